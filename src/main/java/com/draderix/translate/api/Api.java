/*
 * Builds one Retrofit client per host type, keeps it, and returns its ApiService. It also supplies
 * the Cache-Control value that every ApiService call takes. getDefault looks the type up in a
 * shared SparseArray under that array's lock. On a miss, the constructor builds an OkHttp client
 * with a disk cache and resolves the base URL through getHost. MyApplication.context must already
 * be set before either static method runs.
 */
package com.draderix.translate.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

import com.draderix.translate.R;
import com.draderix.translate.global.MyApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 入口：每种 host 类型一个实例，地址取自 res/values/config.xml（api_host_1、api_host_3）
 */
public class Api {

    /**
     * Both timeouts are counted in seconds, because the builder passes TimeUnit.SECONDS.
     */
    public static final int READ_TIME_OUT = 10;
    public static final int CONNECT_TIME_OUT = 10;

    /**
     * 有网络时不读缓存
     */
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    /**
     * 没有网络时只读缓存，缓存两天内有效
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    /**
     * CACHE_STALE_SEC works out to 172800 seconds (60*60*24*2), so a cached reply up to two days
     * stale can be served without the network.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;

    /**
     * The map is keyed by host type and is only touched while holding its own monitor, because
     * SparseArray does no locking of its own.
     */
    private static final SparseArray<Api> sRetrofitManager = new SparseArray<>();

    public Retrofit retrofit;
    public ApiService apiService;

    private Api(int hostType) {
        Context context = MyApplication.context;
        File cacheFile = new File(context.getCacheDir(), "http_cache");
        // 1024 * 1024 * 10 caps the http_cache directory at 10,485,760 bytes.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .cache(cache)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(getHost(context, hostType))
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * @param hostType 1 或 3，对应 config.xml 里的 api_host_1 / api_host_3
     */
    public static ApiService getDefault(int hostType) {
        synchronized (sRetrofitManager) {
            Api retrofitManager = sRetrofitManager.get(hostType);
            // If getHost throws, the exception leaves before put runs, so nothing is stored. For
            // example, getDefault(2) throws on every call.
            if (retrofitManager == null) {
                retrofitManager = new Api(hostType);
                sRetrofitManager.put(hostType, retrofitManager);
            }
            return retrofitManager.apiService;
        }
    }

    private static String getHost(Context context, int hostType) {
        switch (hostType) {
            case 1:
                return context.getString(R.string.api_host_1);
            case 3:
                return context.getString(R.string.api_host_3);
            default:
                throw new IllegalArgumentException("unknown host type " + hostType);
        }
    }

    /**
     * 请求头 Cache-Control 的值：有网络时 max-age=0，没有网络时只读缓存
     */
    public static String getCacheControl() {
        return isNetConnected(MyApplication.context) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    private static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the device counts as offline, so getCacheControl returns the
        // cache-only value.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
