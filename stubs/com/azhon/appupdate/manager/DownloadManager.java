// Stand-in for the AppUpdate library's DownloadManager (com.azhon.appupdate.manager): downloads
// apkUrl into downloadPath/apkName on a background thread with HttpURLConnection. No
// notification and no install step: the finished file is left where it was asked to go.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate.DownloadManager";
    private static DownloadManager manager;

    private Context context;
    private String apkUrl = "";
    private String apkName = "";
    private String downloadPath;
    private int smallIcon = -1;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.downloadPath = this.context.getExternalCacheDir() != null
                ? this.context.getExternalCacheDir().getPath()
                : this.context.getCacheDir().getPath();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /**
     * The notification icon of the library; kept, but this stand-in shows no notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /**
     * Starts the download; throws IllegalArgumentException when the url or the name is missing.
     */
    public void download() {
        if (TextUtils.isEmpty(apkUrl)) {
            throw new IllegalArgumentException("apkUrl can not be empty!");
        }
        if (TextUtils.isEmpty(apkName)) {
            throw new IllegalArgumentException("apkName can not be empty!");
        }
        final String url = apkUrl;
        final File target = new File(downloadPath, apkName);
        // Unlike the library, which reports progress and failure through its download listener and
        // notification, this thread tells no caller anything. Success and failure reach only the
        // log, and a failed file is deleted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, target);
                    Log.i(TAG, "downloaded " + url + " to " + target);
                } catch (IOException e) {
                    Log.e(TAG, "download of " + url + " failed", e);
                    target.delete();
                }
            }
        }, "app-update-download").start();
    }

    private static void fetch(String url, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(30 * 1000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
