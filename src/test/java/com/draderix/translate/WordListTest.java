/*
 * Robolectric test of WordListActivity against an in-memory media store. MediaProvider is
 * registered under MediaStore's authority, and addFile writes real files into the Download folder
 * and indexes them there. The test then checks, in turn, the activity's PDF list, the viewer
 * intent a row opens, and the upload button. The viewer's content uri is queried back through the
 * resolver, so the check covers what the app's FileProvider answers, not only the intent's fields.
 */
package com.draderix.translate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.draderix.translate.ui.main.activity.WordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The PDFs of the media store, newest first; upload opens the chooser after the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class WordListTest {

    /** The device's media store: its files table in memory. */
    public static class MediaProvider extends ContentProvider {
        /**
         * An in-memory database, made in onCreate, that lives as long as the provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The column names match MediaStore.Files.FileColumns, so the activity's projection,
            // selection and sort order run against this table unchanged.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored, and selection, args and order go straight to SQLite. The
            // activity's own filter and sorting therefore decide what it lists.
            return db.query("files", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new row id, or -1 when the insert fails; that value ends the
            // returned uri.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Rows are never removed or changed here: delete and update touch nothing and report 0
            // rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A file in the phone's Download folder, listed in the media store. */
    private static void addFile(String name, long modifiedSeconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        // The file's content is its own name, so its length on disk is the name's UTF-8 byte
        // count. For example, old.pdf is 7 bytes, unlike the 1024 put in the row.
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, file.getPath());
        row.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        row.put(MediaStore.Files.FileColumns.SIZE, 1024);
        row.put(MediaStore.Files.FileColumns.DATE_MODIFIED, modifiedSeconds);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    /** A tapped PDF opens in the system's viewer, through a content uri of the app's FileProvider. */
    @Test
    public void listsPdfsNewestFirstOpensThemAndUploadAsksForStorageFirst() throws Exception {
        AppTestSupport.forgetFileProviderRoots();
        // This must come before addFile, whose insert through the content resolver reaches this
        // provider via MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // notes.txt is the newest file (1.8e9 s) but not a PDF. new.pdf (1.7e9 s) is newer than
        // old.pdf (1.6e9 s), so the expected list is new.pdf, then old.pdf.
        addFile("old.pdf", 1_600_000_000L);
        addFile("notes.txt", 1_800_000_000L);
        addFile("new.pdf", 1_700_000_000L);

        Activity activity = Robolectric.buildActivity(WordListActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (String text : AppTestSupport.texts(activity.findViewById(R.id.rv_activity_file_word))) {
            // Keeps only texts containing a dot, which every file name here has, and drops the
            // rest.
            if (text.contains(".")) {
                names.add(text);
            }
        }
        assertEquals(List.of("new.pdf", "old.pdf"), names);

        // Row 1 of the newest-first list is old.pdf.
        AppTestSupport.click(AppTestSupport.row(activity.findViewById(R.id.rv_activity_file_word), 1));
        Intent view = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("content", view.getData().getScheme());
        try (Cursor file = activity.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("old.pdf", file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            // 7 is the byte length of "old.pdf" as written by addFile, not the 1024 stored in the
            // media row, so the reported size comes from the file itself.
            assertEquals(7, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }

        // Without WRITE_EXTERNAL_STORAGE the click only requests the permission. Robolectric
        // records that request as a started intent with the REQUEST_PERMISSIONS action.
        AppTestSupport.click(activity.findViewById(R.id.btn_upload));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppTestSupport.nextStarted().getAction()); // no chooser yet
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No permission result is delivered to the activity here, so the second click reaching the
        // chooser shows the permission is checked again on each click.
        AppTestSupport.click(activity.findViewById(R.id.btn_upload));
        Intent chooser = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("*/*", pick.getType());
    }
}
