// Stand-in for the word2html library's WordUtils (com.shy.poi.word2html): writes text as a
// Word-readable document. The file is RTF, which Word opens under a .doc name: one paragraph per
// line, with backslash and braces escaped and every non-ASCII character written as an RTF
// unicode escape (backslash, "u", the signed 16-bit code, "?").
package com.shy.poi.word2html;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class WordUtils {
    private static WordUtils instance;

    private WordUtils() {
    }

    public static synchronized WordUtils getInstance() {
        if (instance == null) {
            instance = new WordUtils();
        }
        return instance;
    }

    /**
     * 把文本写成 Word 可以打开的文档，失败时返回 false
     */
    public boolean writeWordDoc(Context context, String path, String content) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(toRtf(content).getBytes(StandardCharsets.US_ASCII));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String toRtf(String content) {
        StringBuilder rtf = new StringBuilder();
        // fcharset134 (GB2312) with SimSun so Word picks a font that has the Chinese glyphs
        rtf.append("{\\rtf1\\ansi\\ansicpg936\\deff0{\\fonttbl{\\f0\\fnil\\fcharset134 SimSun;}}\n");
        rtf.append("\\uc1\\pard\\f0\\fs24 ");
        String text = content == null ? "" : content;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '{' || c == '}') {
                rtf.append('\\').append(c);
            } else if (c == '\n') {
                rtf.append("\\par\n");
            } else if (c == '\r') {
                // \r\n ends a line once; a lone \r is dropped
            } else if (c == '\t') {
                rtf.append("\\tab ");
            } else if (c < 0x20) {
                // other control characters have no place in the document
            } else if (c < 0x80) {
                rtf.append(c);
            } else {
                // RTF takes a signed 16-bit number; surrogate pairs are written as two units
                rtf.append("\\u").append((int) (short) c).append('?');
            }
        }
        rtf.append("\\par\n}");
        return rtf.toString();
    }
}
