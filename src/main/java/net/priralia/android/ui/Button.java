package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.util.Vector;

/**
 * Shows its pressed image while held; a release shows the image again, tells every listener and
 * then runs buttonUp().
 */
public class Button extends ImagePanel
{
    private Bitmap mImage;
    private Bitmap mPressedImage;
    private Vector<ActionListener> mActionListeners = new Vector<ActionListener>();

    public Button(Bitmap image)
    {
        this(image, image);
    }

    public Button(Bitmap image, Bitmap pressedImage)
    {
        super(image);
        mImage = image;
        mPressedImage = pressedImage;
    }

    public void addActionListener(ActionListener listener)
    {
        mActionListeners.add(listener);
    }

    /**
     * A disabled button is never sent touches by its parent, and ignores any it is sent directly.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        if (!isEnabled())
        {
            return false;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN)
        {
            setImage(mPressedImage);
        }
        else if (e.getAction() == MotionEvent.ACTION_UP)
        {
            setImage(mImage);
            for (int i = 0; i < mActionListeners.size(); i++)
            {
                mActionListeners.get(i).actionPerformed(new ActionEvent(this));
            }
            buttonUp();
        }
        return true;
    }

    protected void buttonUp()
    {
    }
}
