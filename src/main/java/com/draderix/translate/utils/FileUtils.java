/*
 * Writes a string to a text file, creating missing directories first and reporting any failure as
 * false instead of throwing.
 */
package com.draderix.translate.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 把文本写入 filePath 目录下的 fileName（UTF-8，覆盖原有内容），目录不存在时先创建
     *
     * @return 写入成功返回 true
     */
    public static boolean writeTxtToFile(String strContent, String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        // Append mode false truncates an existing file, and try-with-resources closes the writer
        // and stream even when writing throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            writer.write(strContent);
            writer.flush();
            return true;
        } catch (IOException e) {
            // Failures to open the file, such as an unwritable path, also end up here.
            return false;
        }
    }
}
