/*
 * Carries the object that raised an event, read back through getSource.
 */
package net.priralia.android.ui;

public class ActionEvent
{
    Object mSource;

    public ActionEvent(Object source) {
        mSource = source;

    }

    public Object getSource() {
        return mSource;
    }
}
