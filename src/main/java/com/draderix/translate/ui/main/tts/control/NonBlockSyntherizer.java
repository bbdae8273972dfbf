/*
 * Moves MySyntherizer.init onto a thread started in the constructor and makes speak, stop and
 * release wait on a one-shot latch that thread opens.
 */
package com.draderix.translate.ui.main.tts.control;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 在子线程中初始化引擎, 不阻塞主线程。speak 若在初始化完成前到来, 先等初始化结束
 * (最多 INIT_WAIT_SECONDS 秒), 再返回引擎的结果码。
 */
public class NonBlockSyntherizer extends MySyntherizer {

    private static final long INIT_WAIT_SECONDS = 5;

    /**
     * Count 1, opened once by the init thread and never reset.
     */
    private final CountDownLatch initDone = new CountDownLatch(1);

    public NonBlockSyntherizer(Context context, final InitConfig initConfig, Handler mainHandler) {
        super(context, mainHandler);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    init(initConfig);
                } finally {
                    // In finally so the latch opens even when init throws, instead of every caller
                    // waiting out the full timeout.
                    initDone.countDown();
                }
            }
        }, "NonBlockSyntherizer-init").start();
    }

    private void awaitInit() {
        try {
            // Returns after at most INIT_WAIT_SECONDS whether or not init finished; the boolean
            // result is ignored, so the call goes on either way.
            initDone.await(INIT_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and lets the caller continue.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public int speak(String text) {
        awaitInit();
        return super.speak(text);
    }

    @Override
    public int stop() {
        awaitInit();
        return super.stop();
    }

    @Override
    public void release() {
        awaitInit();
        super.release();
    }
}
