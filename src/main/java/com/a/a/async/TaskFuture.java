/*
 * Completes a BackgroundTask's future by handing its outcome to the task's finishResult, which
 * posts it only when the worker's call never began. An exception thrown by doInBackground is
 * rethrown with its cause, and an interrupted get is only logged.
 */
package com.a.a.async;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.a.a.log.AppLogger;

class TaskFuture<Params, Result> extends FutureTask<Result> {
    final BackgroundTask<Params, ?, Result> task;

    TaskFuture(BackgroundTask<Params, ?, Result> task, Callable<Result> callable) {
        super(callable);
        this.task = task;
    }

    @Override protected void done() {
        try {
            task.finishResult(get());
        } catch (InterruptedException e) {
// inform for debugging.
            AppLogger.debug(e.getMessage());
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            // A future cancelled before its callable ran still reaches finishResult, with null, so
            // a result message is posted even for a task whose worker never started.
            task.finishResult(null);
        }
    }
}
