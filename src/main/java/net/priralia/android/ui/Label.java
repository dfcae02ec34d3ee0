/*
 * Draws a single line of text inside a component with horizontal and vertical alignment, an
 * optional outline and an alpha, and can hide itself after a delay. Setters only store values;
 * onDraw applies font, color, alpha and alignment to the Paint on every draw. Only setText and
 * setAlpha request a redraw, so the other settings show at the next redraw.
 */
package net.priralia.android.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;

public class Label extends Component
{
	/**
	 * The six alignment values are all distinct, so a horizontal value passed to
	 * setVerticalAlignment matches no vertical case and the text stays at the top.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	
	public static final int VERTICAL_ALIGN_TOP = 3;
	public static final int VERTICAL_ALIGN_MIDDLE = 4;
	public static final int VERTICAL_ALIGN_BOTTOM = 5;

	
	private Paint strokePaint;
    private Typeface mTypeFace = Typeface.DEFAULT;
	private String mText;
    private int mAlignment = ALIGN_LEFT;
	private int mVerticalAlignment = VERTICAL_ALIGN_TOP;
    private int mBorderColor = Color.WHITE;
    private int mBorderWidth = 0;
    private int mFontSize;
	private Paint mPaint;
	private int mPaintAlpha;
	private Rect mEmBounds;
	/**
	 * Only the newest timer is kept; setTextAndHide cancels the previous one before replacing it.
	 */
	private HideTimer mHideTimer;

	private class HideTimer extends CountDownTimer {

        public HideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            setVisible(false);
        }
    }

    public void setAlpha(int alpha)
	{
		mPaintAlpha = alpha;
		invalidate();
	}
	 
	/**
	 * The starting size is 100 wide and fontSize high; it is not fitted to the text.
	 */
	public Label(String text, int fontSize)
	{
        mText = text;
		mFontSize = fontSize;
		int width = 100;
		int height = fontSize;
        setSize(width, height);
		mEmBounds = new Rect();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

		mPaintAlpha = 255;
	}
	
	/**
	 * A white border color is treated as no border, since onDraw draws the outline only for colors
	 * other than white.
	 */
	public void setBorderColor(int borderColor, int borderWidth)
	{
		mBorderColor = borderColor;
		mBorderWidth = borderWidth;
	}
	
	public void setFontSize(int fontSize)
	{
		mFontSize = fontSize;
	}

    public void setTextAndHide(String text, long ttl)
    {
        setText(text);
        setVisible(true);

        // Because the tick interval is Long.MAX_VALUE, no tick occurs before the end. The label
        // just hides after ttl milliseconds; an earlier timer still running is cancelled first.
        if (mHideTimer != null)
        {
            mHideTimer.cancel();
        }
        mHideTimer = new HideTimer(ttl, Long.MAX_VALUE);
        mHideTimer.start();
    }

	public void setVerticalAlignment(int verticalAlignment)
	{
		mVerticalAlignment = verticalAlignment;
	}
	
	/**
	 * @param alignment, the alignment of the text.
	 * Possible values : Label.ALIGN_LEFT, ALIGN_CENTER,  ALIGN_RIGHT.
	 */
	public void setAlignment(int alignment)
	{
		mAlignment = alignment;
	}

    /**
     * Measures with mPaint's current text size and typeface, which are only set in onDraw, so
     * before the first draw the width uses the Paint's defaults.
     */
    public int getStringWidth(String text)
    {
        Rect bounds = new Rect(1, 1, 2, 2);
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public void setTypeFace(Typeface tf)
    {
        mTypeFace = tf;
    }

    public Typeface getTypeface()
    {
        return mTypeFace;
    }

    public int getFontSize()
    {
        return mFontSize;
    }

	public void setText(String text)
	{
		mText = text;
		invalidate();
	}	

	@Override
	public void onDraw(Canvas canvas)
	{
		mPaint.setColor(getForeground());
		mPaint.setAlpha(mPaintAlpha);
        mPaint.setTypeface(mTypeFace);
        mPaint.setTextSize(mFontSize);
		// The height of "M" is used as the distance from the top to the baseline. With an M height
		// of 20 and a component height of 100, MIDDLE gives y = 50 + 10 = 60.
		mPaint.getTextBounds("M", 0, 1, mEmBounds);
		int x = 0;
		int y = mEmBounds.height();

		if(mVerticalAlignment == VERTICAL_ALIGN_MIDDLE)
		{
			y = (getHeight() / 2) + (mEmBounds.height() / 2);
		}

		if(mVerticalAlignment == VERTICAL_ALIGN_BOTTOM)
		{
			y = getHeight();
		}
				
		// x is the anchor that Paint.Align positions the text around; a width of 200 with
		// ALIGN_CENTER gives x = 100 with the text centered on it.
		if(mAlignment == ALIGN_CENTER)
		{
			x = getWidth() / 2;
			mPaint.setTextAlign(Paint.Align.CENTER);
		}
		if(mAlignment == ALIGN_LEFT)
		{
			x = 0;
			mPaint.setTextAlign(Paint.Align.LEFT);
		}
		if(mAlignment == ALIGN_RIGHT)
		{
			x = getWidth();               
			mPaint.setTextAlign(Paint.Align.RIGHT);
		}
	
		if(mText != null && mText.length() > 0)
		{							
			// The outline is drawn first so the filled text is painted over it and only the outer
			// part of the stroke stays visible.
			if(mBorderColor != Color.WHITE)
			{
		        strokePaint.setColor(mBorderColor);
                strokePaint.setTextSize(mFontSize);
                strokePaint.setTypeface(mTypeFace);

				strokePaint.setStrokeWidth(mBorderWidth);
				// Draw the border.
				canvas.drawText(mText, x, y, strokePaint);
			}
			
			// Draw the color of the font.
			canvas.drawText(mText, x, y, mPaint);
		}
	}

    public String getText() {
	    return mText;
    }
}
