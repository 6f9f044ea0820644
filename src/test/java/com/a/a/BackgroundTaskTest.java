/*
 * Runs BackgroundTask subclasses under Robolectric and checks four things: which thread each
 * callback runs on, that a task cannot run twice, that cancelling a task queued on the serial
 * executor still lets the next one run, and the tag format that AppLogger writes. Square blocks in
 * doInBackground on its latch and records each callback in the shared log, noting whether it ran
 * on the main looper. This lets the tests control when the background work may finish.
 */
package com.a.a;

import static org.junit.Assert.*;

import android.os.Looper;

import com.a.a.async.BackgroundTask;
import com.a.a.log.AppLogger;
import com.a.a.log.LogPrinter;
import com.valravo.hm.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** A caller's use of BackgroundTask, as another program runs it, and of AppLogger. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    /**
     * The log is synchronized because the background thread and the main thread both append to it.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    private class Square extends BackgroundTask<Integer, Integer, String> {
        final CountDownLatch gate = new CountDownLatch(1);

        @Override
        protected void onPreExecute() {
            log.add("pre " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        protected String doInBackground(Integer... params) {
            try {
                // Holds the work until the test counts the gate down or the thread is interrupted.
                gate.await();
            } catch (InterruptedException e) {
                log.add("interrupted");
            }
            publishProgress(params[0]);
            return String.valueOf(params[0] * params[0]);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            log.add("progress " + values[0] + " " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        protected void onPostExecute(String result) {
            log.add("post " + result + " " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        protected void onCancelled() {
            log.add("cancelled");
        }
    }

    @Test
    public void runsInTheBackgroundAndReportsOnTheMainThread() throws Exception {
        Square task = new Square();
        task.executeOnExecutor(BackgroundTask.SERIAL_EXECUTOR, 7);
        // The test expects onPreExecute to have run on the calling main thread before
        // executeOnExecutor returns, so this entry is read without waiting.
        assertEquals("pre true", log.get(0));
        task.gate.countDown();
        StandIn.await(() -> log.size() == 3);
        assertEquals("progress 7 true", log.get(1));
        // 7 squared is 49, reported back on the main thread after the progress entry.
        assertEquals("post 49 true", log.get(2));
        try {
            task.executeOnExecutor(BackgroundTask.SERIAL_EXECUTOR, 7);
            fail("a second execute must throw");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void aCancelledTaskGetsOnCancelledAndTheNextOneStillRuns() throws Exception {
        Square first = new Square();
        Square second = new Square();
        first.executeOnExecutor(BackgroundTask.SERIAL_EXECUTOR, 2);
        second.executeOnExecutor(BackgroundTask.SERIAL_EXECUTOR, 3);
        // first's gate is never counted down, so it can only end through this cancel, and second
        // waits behind it on the serial executor.
        first.cancel(true);
        second.gate.countDown();
        StandIn.await(() -> log.contains("cancelled") && log.contains("post 9 true"));
        // A cancelled task must not reach onPostExecute, even though its doInBackground still
        // returns 4.
        assertFalse(log.contains("post 4 true"));
    }

    @Test
    public void appLoggerTagsTheCallersClassMethodAndLine() {
        final List<String> printed = new ArrayList<String>();
        AppLogger.debugEnabled = true;
        AppLogger.logPrinter = new LogPrinter() {
            public void debug(String tag, String message) { printed.add(tag + " " + message); }
            public void error(String tag, String message) { }
            public void error(String tag, String message, Throwable tr) { }
            public void warn(String tag, Throwable tr) { }
        };
        // The expected line number is the one right after this statement, so the AppLogger.debug
        // call must stay on the very next line.
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        AppLogger.debug("hello");
        assertEquals("BackgroundTaskTest.appLoggerTagsTheCallersClassMethodAndLine(L:" + line + ") hello",
                printed.get(0));
    }
}
