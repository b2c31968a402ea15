/*
 * Runs a task's doInBackground on a shared cached thread pool and posts its result to
 * onPostExecute on the main looper; execute stores the arguments, and run computes and posts.
 */
package com.garmeno.frame.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a background thread, then onPostExecute with its result on the main
 * thread.
 */
public abstract class AsyncTask<Params, Progress, Result> implements ITask {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Params[] params;

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        // Stored before the task is queued, because run on the pool thread reads params through
        // the untyped doInBackground.
        this.params = params;
        EXECUTOR.execute(this);
    }

    @Override
    public Object doInBackground() {
        return doInBackground(params);
    }

    @Override
    public void run() {
        @SuppressWarnings("unchecked")
        final Result result = (Result) doInBackground();
        // If doInBackground throws, this post is never reached and onPostExecute is not called.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }
}
