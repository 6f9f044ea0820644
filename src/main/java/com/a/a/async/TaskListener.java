package com.a.a.async;

/**
 * Told on the executor thread when a task's work starts and when it has ended.
 */
public interface TaskListener {
    void onStart();

    void onFinish();
}
