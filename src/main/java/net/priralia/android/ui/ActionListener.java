/*
 * Callback a Button runs on each release, passing itself.
 */
package net.priralia.android.ui;

public interface ActionListener
{
    public void actionPerformed(ActionEvent e);
}
