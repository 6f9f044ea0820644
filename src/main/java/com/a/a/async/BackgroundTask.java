package com.a.a.async;

import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on an executor thread and routes the result and progress through a shared
 * handler; each instance can be executed only once.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    private static final MessageHandler sHandler = new MessageHandler();

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Set on the first executeOnExecutor call and never cleared, so a second call throws.
     */
    private volatile boolean executed = false;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set once the worker starts; finishResult uses it so a result is posted only once.
     */
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private TaskListener listener;

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    private final TaskCallable<Params, Result> worker =
            new WorkerCallable<Params, Result>(this);

    private final FutureTask<Result> future =
            new TaskFuture<Params, Result>(this, worker);

    /**
     * Called on the calling thread before the task is handed to the executor.
     */
    protected void onPreExecute() {
    }

    /**
     * Called with the result when the task finished without being cancelled.
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Called with the values passed to publishProgress.
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Called instead of onPostExecute when the task was cancelled.
     */
    protected void onCancelledResult(Result result) {
        onCancelled();
    }

    /**
     * Called by onCancelledResult by default.
     */
    protected void onCancelled() {
    }

    /**
     * Whether cancel has been called on this task.
     */
    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Marks the task as cancelled and cancels the underlying future.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled so that finish sees it and calls
        // onCancelledResult even if the worker completes.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public void cancelTask() {
        this.cancel(true);
    }

    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(
            Executor exec, Params... params) {
        if (executed) {
            throw new IllegalStateException(
                    "Cannot execute task: the task is already executed.");
        }

        // Marked before onPreExecute and the executor hand-off, so a reentrant call from
        // onPreExecute also throws.
        executed = true;

        onPreExecute();

        // The params must be stored before the executor can run the worker, which reads them.
        worker.params = params;
        exec.execute(new FutureRunnable(listener, future));

        return this;
    }

    /**
     * Posts the progress values to the handler unless the task is cancelled.
     */
    protected final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            // message 2 carries progress values
            sHandler.obtainMessage(2,
                    new TaskResult<Progress>(this, values)).sendToTarget();
        }
    }

    /**
     * Does the work of the task; called on the executor's thread.
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Posts message 1 and returns the same result, so the worker can return it as the future's
     * value.
     */
    Result postResult(Result result) {
        // message 1 carries the result
        Message message = sHandler.obtainMessage(1,
                new TaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    final void finish(Result result) {
        if (isCancelled()) {
            onCancelledResult(result);
        } else {
            onPostExecute(result);
        }
    }

    /**
     * If the worker never ran, as with a cancel before start, this posts the result; otherwise the
     * worker has already posted it.
     */
    void finishResult(Result result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }
}
