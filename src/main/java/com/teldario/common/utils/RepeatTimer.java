/*
 * Runs a listener on a java.util.Timer background thread, first at once and then every intervalMs
 * milliseconds, until stop; start stops any earlier timer first, and the listener is read on each
 * tick.
 */
package com.teldario.common.utils;

import java.util.Timer;
import java.util.TimerTask;

public class RepeatTimer {
    private int period;
    private Timer timer;
    private TickListener listener;

    public RepeatTimer(int intervalMs) {
        this.period = intervalMs;
    }

    public void start() {
        stop();

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (listener != null) listener.onTick();
            }
        };
        // Timer.schedule throws IllegalArgumentException when the period is zero or negative.
        timer.schedule(task, 0, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {
        public void onTick();
    }
}
