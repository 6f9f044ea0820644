package com.a.a.async;

/**
 * The task a message belongs to, with the result or progress values it carries.
 */
class TaskResult<D> {
    final BackgroundTask task;
    final D[] data;

    TaskResult(BackgroundTask task, D... data) {
        this.task = task;
        this.data = data;
    }
}
