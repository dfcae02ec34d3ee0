/*
 * Interface for a component that carries one letter, has a location and an enabled flag, and can
 * be placed.
 */
package net.priralia.pressed;

import android.graphics.Point;

public interface LetterComponent {

    public char getLetter();

    public Point getLocation();

    public void setEnabled(boolean enabled);

    public void setLocation(int i, int j);
}
