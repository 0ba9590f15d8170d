// Stand-in for LitePal's SaveExecutor: runs saves one after another off the main thread and reports each on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SaveExecutor {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "litepal-save");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SaveCallback callback;
    private boolean finished;
    private boolean success;

    /**
     * The task starts at once on the single shared daemon thread, whether or not listen is called.
     * LitePal holds it until listen, then starts a new thread.
     */
    public void submit(Runnable task) {
        WORKER.execute(task);
    }

    public void listen(SaveCallback callback) {
        synchronized (this) {
            this.callback = callback;
            if (!finished) {
                return;
            }
        }
        post();
    }

    /**
     * Called on the worker thread with the save's result.
     */
    public void finish(boolean success) {
        synchronized (this) {
            this.success = success;
            finished = true;
            if (callback == null) {
                return;
            }
        }
        post();
    }

    private void post() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SaveCallback cb;
                synchronized (SaveExecutor.this) {
                    cb = callback;
                    callback = null;
                }
                if (cb != null) {
                    cb.onFinish(success);
                }
            }
        });
    }
}
