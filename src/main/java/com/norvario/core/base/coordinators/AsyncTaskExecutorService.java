package com.norvario.core.base.coordinators;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the deprecated AsyncTask: {@link #onPreExecute()} and {@link #onPostExecute(Object)}
 * run on the main thread, {@link #doInBackground(Object)} on a background thread.
 *
 * @param <Params>   parameter type of the background work
 * @param <Progress> unused, kept for the AsyncTask shape
 * @param <Result>   result type of the background work
 */
public abstract class AsyncTaskExecutorService<Params, Progress, Result> {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params params);

    protected void onPostExecute(Result result) {
    }

    /**
     * Runs the task without parameters
     */
    public void execute() {
        handler.post(() -> {
            onPreExecute();
            executor.execute(() -> {
                Result result = doInBackground(null);
                handler.post(() -> onPostExecute(result));
            });
        });
    }
}
