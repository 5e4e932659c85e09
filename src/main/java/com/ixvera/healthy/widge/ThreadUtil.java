/*
 * Moves work between threads: background runnables go to one shared cached pool that reuses idle
 * threads and adds new ones as needed, and UI runnables go through a main-looper Handler.
 */
package com.ixvera.healthy.widge;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACK = Executors.newCachedThreadPool();

    public static void runOnBackThread(Runnable runnable) {
        BACK.execute(runnable);
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
