package com.a.a.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers results (message 1) and progress (message 2) on the main thread.
 */
class MessageHandler extends Handler {

    MessageHandler() {
        super(Looper.getMainLooper());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
            case 1:
                result.task.finish(result.data[0]);
                break;
            case 2:
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}
