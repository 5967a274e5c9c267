/*
 * Checks AsyncTask2 together with the shared ThreadPool. A task whose work runs on a pool thread
 * still delivers its success or failure on the main looper. The pool also accepts another task
 * after as many tasks as its maximum thread count are blocked. Results go into thread-safe lists
 * and are awaited with polling waits.
 */
package com.teldario.common.async;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.branolio.yuechat.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class AsyncTask2Test {

    /** Doubles its number on the shared pool; fails for a negative one. */
    private static class Doubler extends AsyncTask2<Integer, Integer> {
        @Override
        protected void onExecute(Integer data) {
            // The callback is called from a pool thread, which lets the test see whether
            // AsyncTask2 moves the result onto the main thread.
            ThreadPool.getInstance().getExecutor().execute(() -> {
                if (data < 0) {
                    getCallback().onFailure("负数");
                } else {
                    getCallback().onSuccess(data * 2);
                }
            });
        }
    }

    @Test
    public void aTaskOnThePoolReportsOnTheMainThread() {
        List<String> got = new CopyOnWriteArrayList<>();
        AsyncTask2.Callback<Integer> callback = new AsyncTask2.Callback<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                // Records the value and whether the call ran on the main looper, e.g. "42 true"
                // for the input 21.
                got.add(response + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onFailure(String msg) {
                got.add(msg + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        new Doubler().setData(21).setCallback(callback).execute();
        // -1 takes the failure branch, so this task reports 负数.
        new Doubler().setData(-1).setCallback(callback).execute();
        assertTrue(AppDriver.waitFor(() -> got.size() == 2, 5000));
        assertTrue(got.toString(), got.contains("42 true") && got.contains("负数 true"));
    }

    @Test
    public void aTaskSentWhileEveryThreadIsBusyStillRuns() {
        ThreadPoolExecutor executor = ThreadPool.getInstance().getExecutor();
        CountDownLatch release = new CountDownLatch(1);
        List<String> ran = new CopyOnWriteArrayList<>();
        try {
            // One blocking task per allowed thread, so every thread the pool may create can be
            // busy.
            for (int i = 0; i < executor.getMaximumPoolSize(); i++) {
                executor.execute(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            // This task can run only after a thread frees up or if it waits in the queue; if the
            // executor rejected it, execute would throw here.
            executor.execute(() -> ran.add("one more"));
        } finally {
            // In finally, so the blocked threads are freed even if a submission throws.
            release.countDown();
        }
        assertTrue(AppDriver.waitFor(() -> ran.size() == 1, 5000));
    }
}
