/*
 * Each task moves from PENDING to RUNNING to FINISHED. executeOnExecutor marks it running, calls
 * onPreExecute on the caller's thread and runs doInBackground on the executor. It then posts the
 * result to the main looper, where the status becomes FINISHED and one of the two callbacks runs.
 * The cancelled flag is read both before doInBackground and again on the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Runs doInBackground off the main thread and hands its result to onPostExecute on the main
 * thread (onCancelled instead once cancel() was called), in the manner of AsyncTask. A task runs
 * once; execute() runs tasks one after another on a shared thread.
 */
public abstract class BackgroundTask<P, Pr, R> {
    public enum Status { PENDING, RUNNING, FINISHED }

    /**
     * One thread serves all tasks started with execute(), so they run in the order they were
     * started.
     */
    private static final Executor SERIAL = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String name;
    /**
     * Both flags are volatile because the worker thread and the main thread both read them.
     */
    private volatile Status status = Status.PENDING;
    private volatile boolean cancelled;

    protected BackgroundTask(String name) {
        this.name = name;
    }

    protected abstract R doInBackground(P... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(R result) {
    }

    protected void onCancelled(R result) {
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** Keeps doInBackground's result from reaching onPostExecute; a running doInBackground finishes. */
    public final boolean cancel() {
        // Cancelling a running task still returns true; its doInBackground result then goes to
        // onCancelled.
        if (status == Status.FINISHED) {
            return false;
        }
        cancelled = true;
        return true;
    }

    @SafeVarargs
    public final BackgroundTask<P, Pr, R> execute(P... params) {
        return executeOnExecutor(SERIAL, params);
    }

    @SafeVarargs
    public final BackgroundTask<P, Pr, R> executeOnDispatcher(CoroutineDispatcher dispatcher, P... params) {
        return executeOnExecutor(ExecutorsKt.asExecutor(dispatcher), params);
    }

    @SafeVarargs
    public final BackgroundTask<P, Pr, R> executeOnExecutor(Executor executor, P... params) {
        // A second execute on the same task throws, whether that task is running or finished.
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute " + name + ": the task is already "
                    + (status == Status.RUNNING ? "running" : "finished"));
        }
        status = Status.RUNNING;
        onPreExecute();
        executor.execute(() -> {
            // A task cancelled before its turn skips doInBackground, and onCancelled then gets
            // null.
            R result = cancelled ? null : doInBackground(params);
            MAIN.post(() -> {
                status = Status.FINISHED;
                if (cancelled) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }
}
