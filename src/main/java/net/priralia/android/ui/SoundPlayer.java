/*
 * Plays a sound by string id; the int result is implementation-defined.
 */
package net.priralia.android.ui;

public interface SoundPlayer
{
    public int playSound(String soundId);
}
