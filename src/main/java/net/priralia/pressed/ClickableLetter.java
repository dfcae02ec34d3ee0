/*
 * Builds a centred Label inside its image, sized and placed from the theme's clickable tables
 * through ApplicationPanel.getValue. Touch goes only one way: a press disables the letter before
 * telling the panel, and only setEnabled(true) from outside makes it usable again. The two static
 * settings apply to every letter at once.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.ImagePanel;
import net.priralia.android.ui.Label;

/**
 * One of the letters to spell with. A touch disables it and hands it to the panel; a disabled
 * letter shows the theme's disabled colour, or its image faded when alpha is configured.
 */
public class ClickableLetter extends ImagePanel implements LetterComponent {

	/**
	 * Read on each setEnabled, so a change shows on a letter only at its next enable or disable.
	 */
	private static boolean gAlphaWhenDisabled = false;
	private static int gDisabledAlphaValue = 0x60;

	private AbstractWordGamePanel mPanel;
	private WordGameTheme mTheme;
	private Label mLabel;
	private char mLetter = ' ';

	public ClickableLetter(Bitmap bitmap, AbstractWordGamePanel panel, WordGameTheme theme) {
		super(bitmap);
		mPanel = panel;
		mTheme = theme;
		// Uses the resolution class stored at construction; a later change of class does not
		// resize an existing letter.
		mLabel = new Label("", ApplicationPanel.getValue(theme.getClickableFontSize()));
		mLabel.setTypeFace(theme.getTypeface());
		mLabel.setLocation(ApplicationPanel.getValue(theme.getClickableCharX()),
				ApplicationPanel.getValue(theme.getClickableCharY()));
		mLabel.setSize(ApplicationPanel.getValue(theme.getClickableLetterWidth()),
				ApplicationPanel.getValue(theme.getClickableLetterHeight()));
		mLabel.setAlignment(Label.ALIGN_CENTER);
		mLabel.setForeground(theme.getClickableLetterEnabledColor());
		add(mLabel);
	}

	public static void setAlphaWhenDisabled(boolean alphaWhenDisabled) {
		gAlphaWhenDisabled = alphaWhenDisabled;
	}

	public static void setDisabledAlphaValue(int disabledAlphaValue) {
		gDisabledAlphaValue = disabledAlphaValue;
	}

	public void setLetter(char letter) {
		mLetter = letter;
		mLabel.setText(String.valueOf(letter));
		invalidate();
	}

	public char getLetter() {
		return mLetter;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (gAlphaWhenDisabled) {
			// Alpha mode leaves the label colour alone; 0xff is fully opaque.
			setAlpha(enabled ? 0xff : gDisabledAlphaValue);
		} else {
			mLabel.setForeground(enabled ? mTheme.getClickableLetterEnabledColor()
					: mTheme.getClickableLetterDisabledColor());
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!isEnabled()) {
			return false;
		}
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Disabled before the panel is told, so repeat presses are refused and the panel sees
			// the letter already used.
			setEnabled(false);
			mPanel.letterClicked(this);
		}
		return true;
	}
}
