// Stand-in for the TakePhoto library's TakePhotoImpl: picks several images with the system
// picker (no own gallery, no crop screen, no compression) and reports their file paths as
// TImage originals. Content uris are copied into the app's cache so every image has a path.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system multi-image picker and reports each picked file as a TImage original, copying
 * content uris into the app cache so every image has a path; unlike the library, it never crops or
 * compresses.
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * Request code of the system picker; GeneralActivity's own codes are 101-107, 1001, 1002.
     */
    public static final int RC_PICK_MULTIPLE = 1008;

    private final Activity activity;
    private final TakeResultListener listener;
    private int limit;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The library restores its crop and compress state from the bundle here; this stub ignores the
     * bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // nothing to restore: the picker keeps no state across recreation
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    /**
     * The config is stored but never read and showCompressDialog is ignored, so no compression
     * runs and no dialog shows, where the library compresses each picked image.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        // The crop options are ignored, so images come back uncropped, unlike the library's crop
        // step.
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            activity.startActivityForResult(intent, RC_PICK_MULTIPLE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "no image picker");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                if (limit > 0 && images.size() >= limit) {
                    break;
                }
                images.add(TImage.of(toPath(uri)));
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(images), e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "no image picked");
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    /**
     * file:// uris are used as they are; anything else is copied into cache/takephoto.
     */
    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // the provider may not know DISPLAY_NAME
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "image.jpg";
        }
        return name.replace('/', '_');
    }
}
