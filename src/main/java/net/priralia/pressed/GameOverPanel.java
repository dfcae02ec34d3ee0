/*
 * Image panel that shows one of three shared end-of-game bitmaps. The static fields must be set
 * before construction, since the panel starts on the times-up image. Each setter swaps the bitmap
 * and repaints.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;

import net.priralia.android.ui.ImagePanel;

public class GameOverPanel extends ImagePanel {

    static public Bitmap gRoundEndedBitmap;
    static public Bitmap gTimesUpBitmap;
    static public Bitmap gPuzzleCompleteBitmap;

    public void setPuzzleComplete() {
        this.mBitmap = gPuzzleCompleteBitmap;
        invalidate();
    }

    public void setRoundEnded() {
        this.mBitmap = gRoundEndedBitmap;
        invalidate();
    }

    public void setTimesUp() {
        this.mBitmap = gTimesUpBitmap;
        invalidate();
    }

    public GameOverPanel() {
        super(gTimesUpBitmap);
    }
}
