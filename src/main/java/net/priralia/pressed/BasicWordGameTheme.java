/*
 * Supplies the colours and layout tables a WordGameTheme hands to letters and word signs. Colours
 * start at fixed defaults and can be replaced through setters, while the tables are fixed. Each
 * table has only its class-0 entry, so ApplicationPanel.getValue scales it for every other
 * resolution class.
 */
package net.priralia.pressed;

import android.graphics.Color;

/**
 * The plain theme: each colour with its setter, and tables that fit the standard art (65 px
 * letters, 26 px word-sign tiles).
 */
public class BasicWordGameTheme extends WordGameTheme {

	/**
	 * One entry each: at class 3 the 65 px letter width becomes 98 (97.5 rounded up), at class 1
	 * it becomes 43.
	 */
	private static final int[] CLICKABLE_CHAR_X = { 0 };
	private static final int[] CLICKABLE_CHAR_Y = { 10 };
	private static final int[] CLICKABLE_LETTER_WIDTH = { 65 };
	private static final int[] CLICKABLE_LETTER_HEIGHT = { 65 };
	private static final int[] CLICKABLE_FONT_SIZE = { 60 };

	/**
	 * Word-sign tiles are wider than tall, 26 by 20, with the font size equal to the tile height.
	 */
	private static final int[] WORD_SIGN_CHAR_X = { 0 };
	private static final int[] WORD_SIGN_CHAR_Y = { 5 };
	private static final int[] WORD_SIGN_LETTER_HEIGHT = { 20 };
	private static final int[] WORD_SIGN_LETTER_WIDTH = { 26 };
	private static final int[] WORD_SIGN_FONT_SIZE = { 20 };

	/**
	 * Defaults each instance starts with; a setter changes only its own instance.
	 */
	private int mBackgroundColor = Color.parseColor("#1b2a48");
	private int mWordSignFoundColor = Color.parseColor("#1b6e20");
	private int mWordSignNotFoundColor = Color.parseColor("#fff59d");
	private int mWordSquareFontColor = Color.BLACK;
	private int mClickableLetterEnabledColor = Color.BLACK;
	private int mClickableLetterDisabledColor = Color.parseColor("#9e9e9e");

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		mBackgroundColor = backgroundColor;
	}

	public int getWordSignFoundColor() {
		return mWordSignFoundColor;
	}

	public void setWordSignFoundColor(int foundColor) {
		mWordSignFoundColor = foundColor;
	}

	public int getWordSignNotFoundColor() {
		return mWordSignNotFoundColor;
	}

	public void setWordSignNotFoundColor(int notFoundColor) {
		mWordSignNotFoundColor = notFoundColor;
	}

	public int getWordSquareFontColor() {
		return mWordSquareFontColor;
	}

	/**
	 * Sets the colour getWordSquareFontColor returns.
	 */
	public void setWordSquareTextColor(int color) {
		mWordSquareFontColor = color;
	}

	public int getClickableLetterEnabledColor() {
		return mClickableLetterEnabledColor;
	}

	/**
	 * Sets the enabled colour, the one ClickableLetter uses at construction and while a letter can
	 * be touched.
	 */
	public void setClickableLetterTextColor(int color) {
		mClickableLetterEnabledColor = color;
	}

	public int getClickableLetterDisabledColor() {
		return mClickableLetterDisabledColor;
	}

	public void setClickableLetterDisabledColor(int color) {
		mClickableLetterDisabledColor = color;
	}

	/**
	 * Each table getter returns the shared static array itself, so all instances read the same
	 * entries.
	 */
	public int[] getClickableCharX() {
		return CLICKABLE_CHAR_X;
	}

	public int[] getClickableCharY() {
		return CLICKABLE_CHAR_Y;
	}

	public int[] getClickableLetterWidth() {
		return CLICKABLE_LETTER_WIDTH;
	}

	public int[] getClickableLetterHeight() {
		return CLICKABLE_LETTER_HEIGHT;
	}

	public int[] getClickableFontSize() {
		return CLICKABLE_FONT_SIZE;
	}

	public int[] getWordSignCharX() {
		return WORD_SIGN_CHAR_X;
	}

	public int[] getWordSignCharY() {
		return WORD_SIGN_CHAR_Y;
	}

	public int[] getWordSignLetterHeight() {
		return WORD_SIGN_LETTER_HEIGHT;
	}

	public int[] getWordSignLetterWidth() {
		return WORD_SIGN_LETTER_WIDTH;
	}

	public int[] getWordSignFontSize() {
		return WORD_SIGN_FONT_SIZE;
	}
}
