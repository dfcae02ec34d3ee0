/*
 * Renders CardPanel into bitmaps with native graphics and inspects their pixels: a red-suited
 * queen and a black-suited ten are drawn from plain single-colour images, while a counting sound
 * player records deal sounds. CardPanel's size, images and sound player are set through static
 * setters, so they are in place before any panel is created or drawn.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * CardPanel draws a card in its suit's colour, with the face image for J, Q and K, and
 * plays the deal sound the first time only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardPanelTest {
    /**
     * Filled by the test with twelve distinct colours, so a pixel's colour tells which face image
     * was drawn there.
     */
    private static final int[] FACE_COLORS = new int[12];

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Calls onDraw directly on a canvas over a bitmap of the panel's own size; the panel must
     * already report a non-zero size, since createBitmap rejects zero.
     */
    private static Bitmap draw(CardPanel card) {
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.onDraw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean hasPixel(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Incremented by the sound player only for SOUND_DEAL; every other sound id leaves it alone.
     */
    private int mDeals = 0;

    @Test
    public void drawsTheCardInItsSuitColourWithItsFaceAndDealsOnce() {
        ApplicationPanel.mResolution = 0;
        Bitmap[] faces = new Bitmap[12];
        for (int i = 0; i < faces.length; i++) {
            // Red steps by 20 from 0 to 220 over a fixed green and blue, so all twelve colours
            // differ, and none matches the white background or the gray suit images.
            FACE_COLORS[i] = Color.rgb(20 * i, 200, 100);
            faces[i] = solid(20, 20, FACE_COLORS[i]);
        }
        CardPanel.setStandardSize(new Dimension(73, 98));
        CardPanel.setBackgroundImage(solid(73, 98, Color.WHITE));
        CardPanel.setBigSuitsImages(new Bitmap[] { solid(10, 10, Color.GRAY), solid(10, 10, Color.GRAY),
                solid(10, 10, Color.GRAY), solid(10, 10, Color.GRAY) });
        CardPanel.setFaces(faces);
        CardPanel.setSoundPlayer(soundId -> soundId.equals(CardPanel.SOUND_DEAL) ? ++mDeals : 0);

        CardPanel queen = new CardPanel();
        queen.setCard(new PlayingCard(12, 3), true);
        Bitmap drawn = draw(queen);
        // Drawing the same card a second time must not play the deal sound again, so the count
        // stays at 1.
        draw(queen);

        assertEquals(1, mDeals);
        assertTrue(hasPixel(drawn, CardPanel.RED_SUIT_COLOR));
        assertFalse(hasPixel(drawn, CardPanel.BLACK_SUIT_COLOR));
        // Five pixels in from the face position lies inside the 20-by-20 face image, where the
        // test expects face colour 7 for this card.
        assertEquals(FACE_COLORS[7], drawn.getPixel(CardPanel.FACE_IMAGE_X[0] + 5, CardPanel.FACE_IMAGE_Y[0] + 5));

        // The ten is built through the constructor rather than setCard; it must show no face
        // colour and leave the deal count at 1.
        Bitmap ten = draw(new CardPanel(new PlayingCard(10, 2)));
        assertTrue(hasPixel(ten, CardPanel.BLACK_SUIT_COLOR));
        assertFalse(hasPixel(ten, CardPanel.RED_SUIT_COLOR));
        for (int color : FACE_COLORS) {
            assertFalse(hasPixel(ten, color));
        }
        assertEquals(1, mDeals);
    }
}
