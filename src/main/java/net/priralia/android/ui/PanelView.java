/*
 * A View that passes drawing, touches, keys and pause and resume calls on to the ApplicationPanel
 * given by setApplicationPanel. Only drawing checks for a missing panel; touch, key, pause and
 * resume calls use it directly, so the panel must be set first. The back key goes to
 * backKeyPressed, which returns false here, and never reaches the panel. Keys the panel does not
 * consume fall through to the View's default handling.
 */
package net.priralia.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class PanelView extends View
{
	private ApplicationPanel mPanel;

	public PanelView(Context context)
	{
        super(context);
	}

	public void setApplicationPanel(ApplicationPanel panel)
	{
		mPanel = panel;
	}
	
	public void paintComponents(Canvas canvas)
	{
		if(mPanel != null)
		{
			mPanel.onDraw(canvas);
		}
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		paintComponents(canvas);
	}


	private MotionEvent createTranslatedMotionEvent(MotionEvent sourceEvent, final Point originPosition)
	{
		float translatedX = sourceEvent.getX() - originPosition.x;
		float translatedY = sourceEvent.getY() - originPosition.y;
		return MotionEvent.obtain(sourceEvent.getDownTime(), sourceEvent.getEventTime(), sourceEvent.getAction(),
				translatedX, translatedY, sourceEvent.getPressure(), sourceEvent.getSize(),
				sourceEvent.getMetaState(), sourceEvent.getXPrecision(), sourceEvent.getYPrecision(),
				sourceEvent.getDeviceId(), sourceEvent.getEdgeFlags());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
        return mPanel.onTouchEvent(event);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Checked before the panel so a subclass can handle back by overriding backKeyPressed.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			return backKeyPressed();
		}
		boolean keyValue = mPanel.onKeyDown(keyCode, event);
		if(!keyValue)
		{
			return super.onKeyDown(keyCode, event); 
		}
		else
		{
			return keyValue;
		}
		
	}
	
    
    public void onPause()
    {
    	mPanel.onPause();
    }
    
    public void onResume()
    {
    	mPanel.onResume();
    }


    public boolean backKeyPressed() {
        return false;
    }

    public void finish() {

    }
}
