/*
 * Letter tile that the player presses by touching it or by dragging across it. It swaps between an
 * enabled and a pressed bitmap, recolors its centered letter label from black to red, and shows or
 * hides a paired glow panel in step with its state. Each change into the pressed state also calls
 * letterClicked on the owning game panel. Only enabled tiles react, so a tile is reported once
 * until something sets it back to enabled.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Dimension;
import net.priralia.android.ui.ImagePanel;
import net.priralia.android.ui.Label;

public class SwipableTile extends ImagePanel implements LetterComponent {

	public static final int STATE_ENABLED = 0;
	public static final int STATE_PRESSED = 1;

	private AbstractWordGamePanel mPanel;
	private char mLetter;
	/**
	 * Holds STATE_ENABLED or STATE_PRESSED and starts enabled; it decides both which bitmap is
	 * drawn and whether touches are accepted.
	 */
	private int mState;

	private ImagePanel mGlowPeer;

	private Bitmap mPressedBitmap;
	private Bitmap mEnabledBitmap;

    private Label mLabel;
	private int mCol;
	private int mRow;

	/**
	 * Label geometry and font tables; each one is passed to ApplicationPanel.getValue, which
	 * returns the single int used.
	 */
	private static final int[] CHAR_WIDTH = new int[] {48, 26};
	private static final int[] CHAR_HEIGHT = new int[] {34, 34};
	private static final int[] CHAR_Y = new int[] {18, 14};
	private static final int[] CHAR_X = new int[] {10, 7};
	private static final int[] FONT_SIZE = new int[] {60, 40};
	private static final int[] FONT_SIZE_Q = new int[] {50};

	public SwipableTile(Bitmap enabledBitmap, Bitmap pressedBitmap,
			AbstractWordGamePanel panel) {
		super(enabledBitmap);
		mPressedBitmap = pressedBitmap;
		mEnabledBitmap = enabledBitmap;
		mState = STATE_ENABLED;
		mPanel = panel;

        mLabel = new Label("", ApplicationPanel.getValue(FONT_SIZE));
        mLabel.setTypeFace(AbstractWordGamePanel.pressedTypeface);
		mLabel.setLocation(ApplicationPanel.getValue(CHAR_X), ApplicationPanel.getValue(CHAR_Y));
        mLabel.setSize(ApplicationPanel.getValue(CHAR_WIDTH), ApplicationPanel.getValue(CHAR_HEIGHT));
		mLabel.setAlignment(Label.ALIGN_CENTER);
		mLabel.setForeground(Color.BLACK);
		add(mLabel);
	}
	
	public void setEnabled() {
		setState(STATE_ENABLED);
	}
	
	/**
	 * mGlowPeer is dereferenced in both branches, so setGlowPeer must run before the first call.
	 * Any value other than the two constants changes only mState and leaves the tile's look as it
	 * was.
	 */
	public void setState(int state) {
		mState = state;
		if (mState == STATE_ENABLED) {
			mBitmap = mEnabledBitmap;
            mLabel.setForeground(Color.BLACK);
 			mGlowPeer.setVisible(false);
		} else if (mState == STATE_PRESSED) {
			mBitmap = mPressedBitmap;
            mLabel.setForeground(Color.RED);
			mGlowPeer.setVisible(true);
		}
		invalidate();
	}
	
	public char getLetter() {
		return mLetter;
	}
	
	public void setLetter(char letter) {
		mLetter = letter;
		mLabel.setText(String.valueOf(letter));
        mLabel.setFontSize(ApplicationPanel.getValue(FONT_SIZE));
		invalidate();
	}
	
	public boolean onTouchEvent(MotionEvent e) {
		// Returning false for a pressed tile leaves the touch unconsumed, so a pressed tile cannot
		// be pressed again by tapping.
		if (mState != STATE_ENABLED) {
			return false;
		}
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			setState(STATE_PRESSED);
			mPanel.letterClicked(this);
		}
		return true;
	}
	
	public boolean isPressed() {
		return mState == STATE_PRESSED;
	}
	
	/**
	 * Called during a drag; the enabled check stops the same tile from being reported on every
	 * move event while the finger stays over it.
	 */
	public boolean movedIntoBeforeClicked() {
		if (mState == STATE_ENABLED) {
			setState(STATE_PRESSED);
			mPanel.letterClicked(this);
			return true;
		}
		return false;
	}
	
	/**
	 * A null size or a null location counts as a miss, before either the containment test or the
	 * inset test runs.
	 */
	public boolean swipedInto(Point p) {
		if (getSize() == null) {
			return false;
		}
		if (getLocation() == null) {
			return false;
		}
		return containsPoint(getLocation(), getSize(), p) 
			&& swipedInto(getLocation(), getSize(), p);
	}
	
	public static boolean swipedInto(Point cellLocation, Dimension cellSize, Point p) {
		if (cellLocation == null) {
			return false;
		}
		if (cellSize == null) {
			return false;
		}
		// The point must lie at least indent pixels inside the cell on one axis while being merely
		// inside it on the other, and edges are excluded. For a cell at (100,100) sized 80x80, the
		// point (130,105) gives 120<130<160 across and 100<105<180 down, so the result is true.
		// The point (105,105) is inside neither inset band, so the result is false, and a drag
		// that only clips a corner does not select the tile.
		int indent = 20;
		boolean swipedInsideHoriz = 
			p.x > cellLocation.x + indent && p.x < cellLocation.x + cellSize.getWidth() - indent;
			
		boolean swipedInsideVert = 
			p.y > cellLocation.y + indent && p.y < cellLocation.y + cellSize.getHeight() - indent;

		boolean swipedOverHoriz = 
			p.x > cellLocation.x && p.x < cellLocation.x + cellSize.getWidth();
			
		boolean swipedOverVert = 
			p.y > cellLocation.y && p.y < cellLocation.y + cellSize.getHeight();
		
		if (swipedInsideHoriz && swipedOverVert || 
				swipedInsideVert && swipedOverHoriz) {
			return true;
		}
		return false;
	}

	/**
	 * @param glowPeer The glow peer to set.
	 */
	public void setGlowPeer(ImagePanel glowPeer) {
		// Hidden at once so the glow shows only after the tile is pressed.
		mGlowPeer = glowPeer;
		mGlowPeer.setVisible(false);
	}

}
