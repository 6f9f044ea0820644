package com.a.a.async;

import java.util.concurrent.FutureTask;

/**
 * Runs a task's future on the executor thread and tells the listener, if any, around it.
 */
class FutureRunnable<Result> implements Runnable {
    private final TaskListener listener;
    private final FutureTask<Result> future;

    FutureRunnable(TaskListener listener, FutureTask<Result> future) {
        this.listener = listener;
        this.future = future;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onStart();
        }
        try {
            future.run();
        } finally {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
