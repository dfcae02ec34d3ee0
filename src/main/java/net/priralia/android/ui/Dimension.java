/*
 * Width and height pair, set once at construction and only read afterwards.
 */
package net.priralia.android.ui;

public class Dimension
{
    private int mWidth;
    private int mHeight;

    public Dimension(int width, int height)
    {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth()
    {
        return mWidth;
    }

    public int getHeight()
    {
        return mHeight;
    }
}
