/*
 * Wraps an Android CountDownTimer that fires every second. Each tick and the final zero go through
 * showAndTell, which stores the time, updates the label and notifies listeners in the order they
 * were added. restart is the only way to start a count, and it cancels any running one first, so
 * at most one timer runs.
 */
package net.priralia.android.ui;

import android.os.CountDownTimer;

import java.util.Vector;

/**
 * Counts a round down, showing the time left as m:ss and telling its listeners each second, and
 * with 0 when the time is up.
 */
public class TimerPanel extends Label
{
    private Vector<TimerListener> mTimerListeners = new Vector<TimerListener>();
    private CountDownTimer mTimer;
    private long mMillisRemaining = 0;

    private class RoundTimer extends CountDownTimer {

        public RoundTimer(long millisInFuture) {
            // The interval is fixed at 1000 ms, so listeners hear about once a second.
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showAndTell(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Cleared before listeners hear 0, so stop() then finds nothing to cancel and a
            // listener may call restart from timerTicked(0).
            mTimer = null;
            showAndTell(0);
        }
    }

    public TimerPanel(ApplicationPanel panel, int fontSize)
    {
        super(format(0), fontSize);
    }

    /**
     * Whole seconds rounded up, so 150000 shows 2:30 and 500 shows 0:01.
     */
    private static String format(long millis)
    {
        // Adding 999 rounds up, so 61000 gives 61 seconds, shown as 1:01 with the padded zero.
        long seconds = (millis + 999) / 1000;
        return (seconds / 60) + ":" + ((seconds % 60) < 10 ? "0" : "") + (seconds % 60);
    }

    private void showAndTell(long millis)
    {
        mMillisRemaining = millis;
        setText(format(millis));
        for (int i = 0; i < mTimerListeners.size(); i++)
        {
            mTimerListeners.get(i).timerTicked(millis);
        }
    }

    public void addTimerListener(TimerListener listener)
    {
        mTimerListeners.add(listener);
    }

    public void restart(long millis)
    {
        stop();
        // Stored and shown at once rather than waiting for the first tick.
        mMillisRemaining = millis;
        setText(format(millis));
        mTimer = new RoundTimer(millis).start();
    }

    public void stop()
    {
        // With no count running this does nothing; the remaining time keeps its last value either
        // way.
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public long getMillisRemaining()
    {
        return mMillisRemaining;
    }
}
