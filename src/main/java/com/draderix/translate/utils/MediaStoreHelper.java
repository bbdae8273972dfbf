/*
 * Finds files by extension in the external MediaStore files table and maps each row to a Document.
 * getDocs builds one LIKE clause per extension, queries newest first and calls the callback once,
 * on the calling thread, with a list that is empty when no types are given, the cursor is null or
 * nothing matches.
 */
package com.draderix.translate.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.draderix.translate.R;
import com.draderix.translate.bean.Document;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库查找文档
 */
public class MediaStoreHelper {

    /**
     * Columns read from each row; the path, name, size and date columns are looked up by name
     * below.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };

    /**
     * 查询媒体库中扩展名在 fileTypes 里（如 ".pdf"）的文件，结果以 Document 列表交给 callback（在调用线程上）
     */
    public static void getDocs(Context context, List<String> fileTypes, FileResultCallback<Document> callback) {
        List<Document> documents = new ArrayList<>();
        // Without types the loop would leave the selection as "()", so the query is skipped and an
        // empty list is returned.
        if (fileTypes == null || fileTypes.isEmpty()) {
            callback.onResultCallback(documents);
            return;
        }
        // (_data LIKE ? OR _data LIKE ? ...)，扩展名作为参数传入
        StringBuilder selection = new StringBuilder("(");
        String[] args = new String[fileTypes.size()];
        for (int i = 0; i < fileTypes.size(); i++) {
            if (i > 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            // A leading % anchors the match at the end of the path: ".pdf" becomes "%.pdf", which
            // matches "/sdcard/a/b.pdf" but not "/sdcard/b.pdf.bak".
            args[i] = "%" + fileTypes.get(i);
        }
        selection.append(")");

        Uri uri = MediaStore.Files.getContentUri("external");
        Cursor cursor = context.getContentResolver().query(uri, PROJECTION, selection.toString(), args,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                int dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows without a path are skipped rather than producing a Document with a null
                    // path.
                    if (path == null) {
                        continue;
                    }
                    String title = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                    if (title == null) {
                        // Without a display name the last path segment is used, e.g.
                        // "/sdcard/a/b.pdf" gives "b.pdf".
                        title = new File(path).getName();
                    }
                    long size = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : 0;
                    // DATE_MODIFIED 以秒为单位
                    long modified = dateIndex >= 0 ? cursor.getLong(dateIndex) * 1000L : 0;
                    documents.add(new Document(title, path, String.valueOf(size), modified, R.drawable.icon_file_type_pdf));
                }
            } finally {
                // Closed in finally, so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        callback.onResultCallback(documents);
    }
}
