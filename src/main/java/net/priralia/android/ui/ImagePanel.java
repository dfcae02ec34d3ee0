/*
 * Draws one bitmap at the component's origin and sizes the component to that bitmap. A single
 * Paint carries the alpha used for drawing.
 */
package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ImagePanel extends Component
{
	protected Bitmap mBitmap;
	private int borderColor = Color.WHITE;
	private Paint mPaint; 

	/**
	 * With a null bitmap the size is left unset and onDraw draws no image.
	 */
	public ImagePanel(Bitmap bitmap)
	{		
		mPaint = new Paint();
		if (bitmap != null)
		{
			mBitmap = bitmap;
			setSize(mBitmap.getWidth(), mBitmap.getHeight());
		}
		
	}
	
	public void setBorderColor(int color)
	{
		borderColor = color;
	}

    public  Bitmap getImage()
    {
        return mBitmap;
    }

    public void setAlpha(int value)
	{
		if(mPaint == null)
		{
			mPaint = new Paint();	
		}
		mPaint.setAlpha(value);
	}

	/**
	 * A null argument keeps the current bitmap and size, but a redraw is still requested.
	 */
	public void setImage(Bitmap bitmap)
	{
        if (bitmap != null)
        {
            mBitmap = bitmap;
            setSize(mBitmap.getWidth(), mBitmap.getHeight());
        }
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		if(mBitmap != null)
		{
			// Drawn before super.onDraw, so anything the base component paints appears on top of
			// the image.
			canvas.drawBitmap(mBitmap, 0, 0, mPaint);
		}
				
		super.onDraw(canvas);
	}
}
