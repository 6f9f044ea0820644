/*
 * Runs a task's doInBackground at background thread priority and posts the result itself, after
 * marking the task as invoked so TaskFuture's done does not post it a second time.
 */
package com.a.a.async;

import android.os.Process;

class WorkerCallable<Params, Result> extends TaskCallable<Params, Result> {
    final BackgroundTask<Params, ?, Result> task;

    WorkerCallable(BackgroundTask<Params, ?, Result> task) {
        this.task = task;
    }

    @Override
    public Result call() {
        task.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(params));
    }
}
