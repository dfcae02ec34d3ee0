package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A button whose image has transparent parts, drawn over a colour of its own.
 */
public class TransparentImageButton extends Button
{
    private int mBackgroundColor;

    public TransparentImageButton(Bitmap image, int backgroundColor)
    {
        super(image);
        mBackgroundColor = backgroundColor;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawColor(mBackgroundColor);
        canvas.restore();
        super.onDraw(canvas);
    }
}
