/*
 * Background panel holding six swipable letter tiles, each placed at a fixed position and paired
 * with its own glow panel. During a drag, each move is shifted into the panel's coordinates, and
 * the first enabled tile the finger has moved well into is pressed, which notifies the game panel.
 * Lifting the finger forwards to the game panel's handleEnterClicked. enableAll makes every tile
 * selectable again, and setLetters relabels the tiles by index.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Component;
import net.priralia.android.ui.ImagePanel;

public class SwipingPanel extends ImagePanel {

	/**
	 * Tile positions, passed to ApplicationPanel.getValue. Indices 0 to 5 run north-west, north,
	 * north-east, south-west, south and south-east, matching the glow panel each tile is given in
	 * the constructor.
	 */
	public static final int[] LOCATION_0_X = new int[] {140};
	public static final int[] LOCATION_0_Y = new int[] {50};
	public static final int[] LOCATION_1_X = new int[] {210};
	public static final int[] LOCATION_1_Y = new int[] {5};
	public static final int[] LOCATION_2_X = new int[] {290};
	public static final int[] LOCATION_2_Y = new int[] {50};
	public static final int[] LOCATION_3_X = new int[] {140};
	public static final int[] LOCATION_3_Y = new int[] {135};
	public static final int[] LOCATION_4_X = new int[] {210};
	public static final int[] LOCATION_4_Y = new int[] {180};
	public static final int[] LOCATION_5_X = new int[] {290};
	public static final int[] LOCATION_5_Y = new int[] {135};

	/**
	 * Glow panel positions, resolved the same way; each one is a few pixels off its tile's
	 * position.
	 */
	private static final int[] GLOW_PANEL_NW_X = new int[] {130};
	private static final int[] GLOW_PANEL_NW_Y = new int[] {32};

	private static final int[] GLOW_PANEL_N_X = new int[] {198};
	private static final int[] GLOW_PANEL_N_Y = new int[] {12};
	
	private static final int[] GLOW_PANEL_NE_X = new int[] {282};
	private static final int[] GLOW_PANEL_NE_Y = new int[] {32};

	private static final int[] GLOW_PANEL_SW_X = new int[] {131};
	private static final int[] GLOW_PANEL_SW_Y = new int[] {137};

	private static final int[] GLOW_PANEL_S_X = new int[] {195};
	private static final int[] GLOW_PANEL_S_Y = new int[] {175};

	private static final int[] GLOW_PANEL_SE_X = new int[] {279};
	private static final int[] GLOW_PANEL_SE_Y = new int[] {137};

	/**
	 * Package-visible and always six entries; setLetters writes into it by index.
	 */
	SwipableTile[] mTiles;
	private AbstractWordGamePanel mGamePanel;

	private ImagePanel glowPanelNW;
	private ImagePanel glowPanelN;
	private ImagePanel glowPanelNE;
	private ImagePanel glowPanelSW;
	private ImagePanel glowPanelS;
	private ImagePanel glowPanelSE;
	
	
	public SwipingPanel(Bitmap bg, Bitmap swipablePlain, 
			Bitmap swipablePressed, AbstractWordGamePanel gamePanel, 
			Bitmap glowPanelNWBitmap, 
			Bitmap glowPanelNBitmap, 
			Bitmap glowPanelNEBitmap, 
			Bitmap glowPanelSWBitmap, 
			Bitmap glowPanelSBitmap, 
			Bitmap glowPanelSEBitmap) {
		super(bg);

		// Glow panels are added before the tiles. They are ImagePanels, not SwipableTiles, so the
		// move handler skips them.
		glowPanelNW = new ImagePanel(glowPanelNWBitmap);
		glowPanelNW.setLocation(ApplicationPanel.getValue(GLOW_PANEL_NW_X), ApplicationPanel.getValue(GLOW_PANEL_NW_Y));
		add(glowPanelNW);
		
		glowPanelN = new ImagePanel(glowPanelNBitmap);
		glowPanelN.setLocation(ApplicationPanel.getValue(GLOW_PANEL_N_X), ApplicationPanel.getValue(GLOW_PANEL_N_Y));
		add(glowPanelN);

		glowPanelNE = new ImagePanel(glowPanelNEBitmap);
		glowPanelNE.setLocation(ApplicationPanel.getValue(GLOW_PANEL_NE_X), ApplicationPanel.getValue(GLOW_PANEL_NE_Y));
		add(glowPanelNE);

		glowPanelSW = new ImagePanel(glowPanelSWBitmap);
		glowPanelSW.setLocation(ApplicationPanel.getValue(GLOW_PANEL_SW_X), ApplicationPanel.getValue(GLOW_PANEL_SW_Y));
		add(glowPanelSW);

		glowPanelS = new ImagePanel(glowPanelSBitmap);
		glowPanelS.setLocation(ApplicationPanel.getValue(GLOW_PANEL_S_X), ApplicationPanel.getValue(GLOW_PANEL_S_Y));
		add(glowPanelS);

		glowPanelSE = new ImagePanel(glowPanelSEBitmap);
		glowPanelSE.setLocation(ApplicationPanel.getValue(GLOW_PANEL_SE_X), ApplicationPanel.getValue(GLOW_PANEL_SE_Y));
		add(glowPanelSE);

		mGamePanel = gamePanel;
		mTiles = new SwipableTile[6];
		
		// Every tile shares the same two bitmaps and reports presses to the same game panel.
		for (int i = 0; i < mTiles.length; i++) {
			mTiles[i] = new SwipableTile(swipablePlain, 
					swipablePressed, gamePanel); 
			add(mTiles[i]);
		}

		// setGlowPeer is what makes setState usable on each tile, so these pairings must stay
		// ahead of any state change.
		mTiles[0].setLocation(ApplicationPanel.getValue(LOCATION_0_X), ApplicationPanel.getValue(LOCATION_0_Y));
		mTiles[0].setGlowPeer(glowPanelNW);
		mTiles[1].setLocation(ApplicationPanel.getValue(LOCATION_1_X), ApplicationPanel.getValue(LOCATION_1_Y));
		mTiles[1].setGlowPeer(glowPanelN);
		mTiles[2].setLocation(ApplicationPanel.getValue(LOCATION_2_X), ApplicationPanel.getValue(LOCATION_2_Y));
		mTiles[2].setGlowPeer(glowPanelNE);
		mTiles[3].setLocation(ApplicationPanel.getValue(LOCATION_3_X), ApplicationPanel.getValue(LOCATION_3_Y));
		mTiles[3].setGlowPeer(glowPanelSW);
		mTiles[4].setLocation(ApplicationPanel.getValue(LOCATION_4_X), ApplicationPanel.getValue(LOCATION_4_Y));
		mTiles[4].setGlowPeer(glowPanelS);
		mTiles[5].setLocation(ApplicationPanel.getValue(LOCATION_5_X), ApplicationPanel.getValue(LOCATION_5_Y));
		mTiles[5].setGlowPeer(glowPanelSE);
	}
		
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// While the panel is disabled, moves are neither handled nor passed to super.
			if (!isEnabled()) {
				return false;
			}
			// Event coordinates are shifted by the inherited xOffset and yOffset before they are
			// compared with the tiles' locations.
			Point p = new Point((int) event.getX(), (int) event.getY());
			Point pTranslated = 
				new Point(p.x + xOffset, p.y + yOffset);
			// Walks components from last to first and stops at the first tile that becomes
			// pressed. An already pressed tile returns false from movedIntoBeforeClicked, so the
			// loop continues; if no tile changes, the event falls through to super.onTouchEvent.
			for (int i = mComponents.size() - 1; i > -1; i--) {
				Component c = mComponents.get(i);
				if (c != null && c instanceof SwipableTile && c.isVisible()) {
					SwipableTile swipable = (SwipableTile) c;
					if (swipable.swipedInto(pTranslated)) {
						if (swipable.movedIntoBeforeClicked()) {
							return true;
						}
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Lifting the finger ends the swipe: the game panel is told through
			// handleEnterClicked, and false is returned without calling super.
			handleEnterClicked();
			return false;
		}
		return super.onTouchEvent(event);
	}
	
	public void handleEnterClicked() {
		mGamePanel.handleEnterClicked();
	}


	/**
	 * Sets every tile back to enabled, which also hides each glow and lets swipes select the tiles
	 * again.
	 */
	public void enableAll() {
		for (int i = 0; i < mTiles.length; i++) {
			mTiles[i].setState(SwipableTile.STATE_ENABLED);
		}
	}

	/**
	 * Letters are assigned by index. An array longer than six throws
	 * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining tiles with their
	 * previous letters.
	 */
	public void setLetters(char[] letters) {
		for (int i = 0; i < letters.length; i++) {
			mTiles[i].setLetter(letters[i]);
		}
	}
}
