/*
 * Gives the theme fixed sizes for the clickable letters: 65 by 65 boxes offset 0 across and 10
 * down, with a 60 font size, each in a one-element array.
 */
package net.priralia.seven;

import net.priralia.pressed.BasicWordGameTheme;

public class PressedForSevenTheme extends BasicWordGameTheme {
	
	private static final int[] SEVEN_CLICKABLE_CHAR_WIDTH = { 65 };
	private static final int[] SEVEN_CLICKABLE_CHAR_HEIGHT = { 65 };
	private static final int[] SEVEN_CLICKABLE_CHAR_Y = { 10 };
	private static final int[] SEVEN_CLICKABLE_CHAR_X = { 0 };
	private static final int[] SEVEN_CLICKABLE_FONT_SIZE = { 60 };

	/**
	 * Each getter returns the shared static array itself, so a caller that writes into it changes
	 * the value for every later call.
	 */
	public int[] getClickableFontSize() {
		return SEVEN_CLICKABLE_FONT_SIZE;
	}

	public int[] getClickableCharX() {
		return SEVEN_CLICKABLE_CHAR_X;
	}

	public int[] getClickableCharY() {
		return SEVEN_CLICKABLE_CHAR_Y;
	}

	public int[] getClickableLetterWidth() {
		return SEVEN_CLICKABLE_CHAR_WIDTH;
	}

	public int[] getClickableLetterHeight() {
		return SEVEN_CLICKABLE_CHAR_HEIGHT;
	}

}
