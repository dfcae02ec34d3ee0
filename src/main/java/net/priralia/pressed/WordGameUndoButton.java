/*
 * Word game button whose release calls undoButtonUp on the game panel given at construction,
 * instead of printing the base debug line.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;

/**
 * A button for the Word Game.
 */
public class WordGameUndoButton extends WordGameButton {

	private AbstractWordGamePanel mGamePanel;

	public WordGameUndoButton(AbstractWordGamePanel gamePanel, Bitmap bg, Bitmap pressedBitmap) {
		super(bg, pressedBitmap);
		mGamePanel = gamePanel;
	}
	
	protected void buttonUp() {
		mGamePanel.undoButtonUp();
	}
}
