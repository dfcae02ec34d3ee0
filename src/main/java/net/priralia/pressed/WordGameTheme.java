/*
 * Abstract set of colors and layout tables that letter widgets read when they build their labels.
 * Subclasses supply the colors and the int arrays. WordSign passes its arrays to
 * ApplicationPanel.getValue to get one value, and WordSign and WordSquare take their typeface from
 * here. The typeface is the only concrete state: it is null until setTypeface runs, and
 * getTypeface cannot be overridden.
 */
package net.priralia.pressed;

import android.graphics.Typeface;

public abstract class WordGameTheme {
	
	private Typeface mTypeface;
	
	public abstract int getBackgroundColor();
	public abstract void setBackgroundColor(int backgroundColor);

	public abstract int getWordSignFoundColor();
	public abstract void setWordSignFoundColor(int foundColor);
	
	public abstract int getWordSignNotFoundColor();
	public abstract void setWordSignNotFoundColor(int notFoundColor);
	
	public abstract int getWordSquareFontColor();
	public abstract void setWordSquareTextColor(int color);
	
	public abstract int getClickableLetterEnabledColor();
	public abstract void setClickableLetterTextColor(int color);
	
	public abstract void setClickableLetterDisabledColor(int color);
	public abstract int getClickableLetterDisabledColor();

	public abstract int[] getClickableCharX();
	public abstract int[] getClickableCharY();
	public abstract int[] getClickableLetterWidth();
	public abstract int[] getClickableLetterHeight();
	public abstract int[] getClickableFontSize();

	/**
	 * WordSign passes each of these arrays whole to ApplicationPanel.getValue rather than indexing
	 * it.
	 */
	public abstract int[] getWordSignCharX();
	public abstract int[] getWordSignCharY();
	public abstract int[] getWordSignLetterHeight();
	public abstract int[] getWordSignLetterWidth();
	public abstract int[] getWordSignFontSize();

	public void setTypeface(Typeface typeface) {
		mTypeface = typeface;
	}
	
	public final Typeface getTypeface() {
		return mTypeface;
	}
}
