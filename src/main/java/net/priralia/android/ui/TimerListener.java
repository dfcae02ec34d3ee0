package net.priralia.android.ui;

public interface TimerListener
{
    /**
     * Told each second, and with 0 once the time is up.
     */
    public void timerTicked(long millisRemaining);
}
