/*
 * Builds a SwipingPanel from blank tiles, wired to the live game panel of a launched game, and
 * feeds it touch events at its tile positions. Moving across three tiles spells a three-letter
 * anagram into the panel's squares, and the release enters it, after which the squares are empty,
 * the score has risen and the word's sign shows.
 */
package net.priralia.pressed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A swipe across SwipingPanel's tiles spells into a real game panel's squares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHarness.PHONE)
public class SwipingPanelTest {
    private static Bitmap tile() {
        return Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
    }

    private static boolean swipe(SwipingPanel panel, int action, int tile) {
        // Tile 0 unless tile is 1 or 2; adding 30 aims at the middle of a 60-pixel tile placed at
        // the first entry of each location array.
        int x = SwipingPanel.LOCATION_0_X[0] + 30;
        int y = SwipingPanel.LOCATION_0_Y[0] + 30;
        if (tile == 1) {
            x = SwipingPanel.LOCATION_1_X[0] + 30;
            y = SwipingPanel.LOCATION_1_Y[0] + 30;
        } else if (tile == 2) {
            x = SwipingPanel.LOCATION_2_X[0] + 30;
            y = SwipingPanel.LOCATION_2_Y[0] + 30;
        }
        long now = SystemClock.uptimeMillis();
        // The event goes straight to onTouchEvent, and its return value is what the test checks.
        return panel.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aSwipePressesEachTileOnceInOrderAndTheReleaseEntersTheWord() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        String word = null;
        for (Object anagram : h.panel.mWordDataCollection.getAnagrams()) {
            // Keeps the last three-letter anagram seen, so word stays null only if the puzzle has
            // none.
            word = ((String) anagram).length() == 3 ? (String) anagram : word;
        }
        SwipingPanel swiping = new SwipingPanel(tile(), tile(), tile(), h.panel,
                tile(), tile(), tile(), tile(), tile(), tile());
        swiping.setLetters(word.toCharArray());

        assertTrue(swipe(swiping, MotionEvent.ACTION_MOVE, 0));
        // A second move over the same tile returns false, so each tile is pressed only once per
        // swipe.
        assertFalse(swipe(swiping, MotionEvent.ACTION_MOVE, 0));
        assertTrue(swipe(swiping, MotionEvent.ACTION_MOVE, 1));
        assertTrue(swipe(swiping, MotionEvent.ACTION_MOVE, 2));
        assertEquals(word + "    ", h.squares());
        // The middle tile stays pressed while the swipe is still under way.
        assertTrue(swiping.mTiles[1].isPressed());

        // The release returns false but enters the word: the squares empty and 1 + 15 points are
        // added.
        assertFalse(swipe(swiping, MotionEvent.ACTION_UP, 2));
        assertEquals("       ", h.squares());
        assertEquals(String.valueOf(1 + 15), h.scoreLabel().getText());
        assertTrue(h.panel.mWordSignHash.get(word).getComponent(0).isVisible());
    }
}
