/*
 * Button whose disabled look comes from alpha: enabling restores full opacity, and disabling
 * applies a shared alpha. Rapid fire is refused.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;

import net.priralia.android.ui.ActionEvent;
import net.priralia.android.ui.Button;

public class WordGameButton extends Button {

	/**
	 * Shared by every instance; 0xff is fully opaque, so disabled buttons look unchanged until
	 * setDisabledAlpha is called.
	 */
	private static int gDisabledAlpha = 0xff;

	public WordGameButton(Bitmap bg, Bitmap pressedBitmap) {
		super(bg, pressedBitmap);
	}
	
	public static void setDisabledAlpha(int disabledAlpha) {
		gDisabledAlpha = disabledAlpha;
	}
	
	protected void buttonUp() {
		System.err.println("WordGameButton.buttonUp()");
	}
	
	public void setEnabled(boolean enabled) {
		System.err.println("BUTTONS: setEnabledCalled with " + enabled);
		super.setEnabled(enabled);
		if (enabled) {
			setAlpha(0xff);
		} else {
			setAlpha(gDisabledAlpha);
		}
		invalidate();
	}
	
	protected boolean rapidFireAllowed(ActionEvent e) {
		return false;
	}
}
