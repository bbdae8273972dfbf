package com.draderix.translate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared test steps: the stub servers, waiting for work done on other threads, what a screen shows. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the local back end and translate server (once per JVM). */
    public static void startServers() {
        stubserver.StubServers.start();
    }

    /** Runs the main looper (and lets worker threads go on) until the condition holds; fails after 20 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast, or null. */
    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text on the activity's screen, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second click until it has). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the position of a list, scrolled into view first. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " on screen");
        }
        return holder.itemView;
    }

    /** The app's greenDAO session (the stored rows). */
    public static com.draderix.translate.database.greenDao.db.DaoSession daoSession() {
        return ((com.draderix.translate.global.MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /**
     * Taps the host's language button, runs the ChooseLanguageActivity it started, taps the row there (for a
     * negative row its back button) and hands the chooser's result back to the host.
     */
    public static void pickLanguage(Activity host, View button, int row) {
        click(button);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        nextStarted();
        if (started == null || !started.intent.getComponent().getClassName().endsWith(".ChooseLanguageActivity")) {
            throw new AssertionError("the language chooser was not started");
        }
        Activity chooser = org.robolectric.Robolectric.buildActivity(
                com.draderix.translate.ui.main.activity.ChooseLanguageActivity.class, started.intent).setup().get();
        click(row < 0 ? chooser.findViewById(R.id.tv_activity_choose_language_back)
                : row(chooser.findViewById(R.id.rv_activity_choose_language), row));
        if (!chooser.isFinishing()) {
            throw new AssertionError("the chooser stayed open");
        }
        shadowOf(host).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static com.sun.net.httpserver.HttpServer testBackend;

    /**
     * Points the app's back end (Api.getDefault(3)) at a server made here that answers every request with
     * json, or, when json is null, at a loopback port with nothing behind it. Undo with backendReset().
     */
    public static void backendAnswering(String json) throws Exception {
        backendReset();
        int port;
        if (json == null) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        } else {
            testBackend = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
            testBackend.createContext("/", exchange -> {
                byte[] body = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            testBackend.start();
            port = testBackend.getAddress().getPort();
        }
        com.draderix.translate.api.Api.getDefault(3);
        com.draderix.translate.api.Api api = (com.draderix.translate.api.Api) apis().get(3);
        api.apiService = new retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .build().create(com.draderix.translate.api.ApiService.class);
    }

    /** Stops the server of backendAnswering and lets Api build its services from config.xml again. */
    public static void backendReset() throws Exception {
        if (testBackend != null) {
            testBackend.stop(0);
            testBackend = null;
        }
        apis().clear();
    }

    private static android.util.SparseArray<?> apis() throws Exception {
        java.lang.reflect.Field field = com.draderix.translate.api.Api.class.getDeclaredField("sRetrofitManager");
        field.setAccessible(true);
        return (android.util.SparseArray<?>) field.get(null);
    }

    /**
     * androidx's FileProvider keeps each authority's roots in a static cache, but every test has storage folders
     * of its own: drops the cache, so that the app's provider takes this test's roots.
     */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Grants every permission the activity last asked for and hands it the result, as the system does. */
    public static void grantRequested(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }
}
