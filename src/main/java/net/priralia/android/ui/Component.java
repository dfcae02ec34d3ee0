/*
 * Forms a tree of drawable, touchable nodes. Each Component holds a location in its parent's
 * coordinates, a size, and an ordered child list whose order is the stacking order.
 * paintComponents draws children from first to last, so later ones lie on top. onTouchEvent tests
 * them from last to first and hands the touch, shifted into the child's coordinates, to the first
 * that takes it. State changes call invalidate, which passes this component's bounds to the
 * parent's invalidate(Rect).
 */
package net.priralia.android.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Vector;

public class Component
{
    protected Point mLocation;
    private Dimension mSize;
    private Component mParent;
    private boolean mEnabled = true;
    private boolean mVisible = true;
    private int mBackgroundColor = Color.BLACK;
    private int mForegroundColor = Color.WHITE;
    /**
     * Scroll offsets added to touch coordinates before children are hit-tested.
     */
    protected int xOffset = 0;
    protected int yOffset = 0;

    protected Vector<Component> mComponents;

    public Component()
    {
        mComponents = new Vector<Component>();
        mLocation = new Point(0,0);
        mSize = new Dimension(0, 0);
    }

    public int getComponentCount() {
        if(mComponents == null)
        {
            return 0;
        }

        return mComponents.size();
    }

    public Component getComponent(int zOrder)
    {
        return mComponents.get(zOrder);
    }

    public void onDraw(Canvas canvas)
    {
        paintComponents(canvas);
    }

    public void setVisible(boolean visible)
    {
        mVisible = visible;
        this.invalidate();
    }

    /**
     * Only siblings under the same non-null parent are compared, since their locations share one
     * coordinate space. getBounds returns fresh rectangles, so Rect.intersect altering the first
     * one leaves both components unchanged.
     */
    public static boolean componentsIntersect(Component c1, Component c2)
    {
        if (c1.getParent() == null || c2.getParent() == null)
        {
            return false;
        }

        if (c1.getParent() != c2.getParent())
        {
            return false;
        }

        return c1.getBounds().intersect(c2.getBounds());
    }

    public boolean isVisible()
    {
        return mVisible;
    }

    public void setParent(Component parent)
    {
        mParent = parent;
    }

    public Component getParent()
    {
        return mParent;
    }

    public void setBackground(int backgroundColor)
    {
        mBackgroundColor = backgroundColor;
        invalidate();
    }

    public int getBackground()
    {
        return mBackgroundColor;
    }

    public void setForeground(int foregroundColor)
    {
        mForegroundColor = foregroundColor;
        invalidate();
    }

    public int getForeground()
    {
        return mForegroundColor;
    }


    public void invalidate(Rect bounds)
    {
        //
        // Does nothing here; subclasses that repaint override it
        //
    }

    /**
     * Built from a copy of the location, in the parent's coordinates.
     */
    public Rect getBounds()
    {
        return new Rect(getLocation().x, getLocation().y,
            getLocation().x + getWidth(), getLocation().y + getHeight());
    }

    public void invalidate()
    {
        if (mParent != null)
        {
            mParent.invalidate(getBounds());
        }
    }


    public boolean onTouchEvent(MotionEvent e)
    {
        // Example: with yOffset 50, a touch at (10, 20) becomes (10, 70), and a child at (5, 60)
        // that contains it receives (5, 10).
        Point thePoint = new Point((int) e.getX(), (int) e.getY());
        Point scrolledPoint = new Point(thePoint.x + xOffset, thePoint.y + yOffset);
        // The topmost child is tested first. Once one child consumes the event, the children below
        // it get neither the event nor onParentTouchEvent.
        for (int i = mComponents.size() - 1; i > -1; i--)
        {
            Component child = mComponents.get(i);

            if (child != null)
            {
                if (child.isEnabled() && child.isVisible())
                {
                    if (child.containsPoint(scrolledPoint))
                    {
                        MotionEvent translatedEvent = createTranslatedMotionEvent(e, scrolledPoint, child.getLocation() );
                        boolean consumed = child.onTouchEvent(translatedEvent);
                        // The translated event came from MotionEvent.obtain, so it is recycled
                        // once the child returns.
                        translatedEvent.recycle();
                        if (consumed)
                        {
                            return true;
                        }
                    }
                    else
                    {
                        // Children the touch misses still hear of it, through the untranslated
                        // event.
                        child.onParentTouchEvent(e);
                    }
                }
            }
        }

        return false;
    }

    protected MotionEvent createTranslatedMotionEvent(MotionEvent e, Point scrolledPoint, Point location)
    {
        float deltaX = scrolledPoint.x - location.x;
        float deltaY = scrolledPoint.y - location.y;
        MotionEvent translatedEvent = MotionEvent.obtain(
            e.getDownTime(),
            e.getEventTime(),
            e.getAction(),
            deltaX,
            deltaY,
            e.getPressure(),
            e.getSize(),
            e.getMetaState(),
            e.getXPrecision(),
            e.getYPrecision(),
            e.getDeviceId(),
            e.getEdgeFlags());

        return translatedEvent;
    }

    public boolean onParentTouchEvent(MotionEvent e)
    {
        return false;
    }






    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }



    public boolean containsPoint(Point thePoint)
    {
        if (getSize() == null)
        {
            return false;
        }

        if (getLocation() == null)
        {
            return false;
        }

        return containsPoint(getLocation(), getSize(), thePoint);

    }



    /**
     * The strict comparisons exclude edges: for location (0, 0) and size 10 x 10, (5, 5) is inside
     * but (0, 5) and (10, 5) are not.
     */
    public static boolean containsPoint(Point location, Dimension size, Point thePoint)
    {
        if (location == null)
        {
            return false;
        }

        if (size == null)
        {
            return false;
        }

        boolean withinX = (thePoint.x > location.x && thePoint.x < location.x + size.getWidth());
        boolean withinY = (thePoint.y > location.y && thePoint.y < location.y + size.getHeight());

        return withinX && withinY;
    }

    public void add(Component component)
    {
        if (component == null)
        {
            return;
        }

        // Removing first means that adding a child already present moves it to the top of the
        // stacking order instead of listing it twice.
        mComponents.remove(component);
        mComponents.add(component);
        component.setParent(this);
    }

    /**
     * Inserts at zIndex, shifting the child at that index and those after it one place toward the
     * top.
     */
    public void add(Component component, int zIndex)
    {
        mComponents.add(zIndex, component);
        component.setParent(this);
    }

    public void remove(Component component)
    {
        if (component != null)
        {
            // The parent is cleared before invalidate, which then reports this container's bounds,
            // not the removed child's.
            component.setParent(null);
            mComponents.remove(component);
            invalidate();
        }
    }

    public void removeAll()
    {
        while (mComponents.size() > 0)
        {
            Component component = mComponents.get(0);
            if (component != null)
            {
                component.setParent(null);
            }

            mComponents.remove(0);
        }

        invalidate();
    }

    public void setEnabled(boolean enabled)
    {
        mEnabled = enabled;
        this.invalidate();
    }

    public boolean isEnabled()
    {
        return mEnabled;
    }



    public void setSize(int width, int height)
    {
        mSize = new Dimension(width, height);
    }

    public void setSize(Dimension size)
    {
        mSize = new Dimension(size.getWidth(), size.getHeight());
    }




    public void setLocation(Point location)
    {
        setLocation(location.x, location.y);
    }

    /**
     * The old bounds are taken before the move and invalidated in the parent. invalidate then
     * reports the new bounds, so the parent hears of both the vacated area and the new one.
     */
    public void setLocation(int x, int y)
    {
        Rect bounds = null;

        if (getParent() != null && mSize != null && mLocation != null)
        {
            bounds = getBounds();
        }

        mLocation.set(x, y);

        if (bounds != null)
        {
            getParent().invalidate(bounds);
        }

        this.invalidate();
    }


    /**
     * Returns a copy; changing it does not move the component, and only setLocation does.
     */
    public Point getLocation()
    {
        return new Point(mLocation.x, mLocation.y);
    }

    public int getWidth()
    {
        return getSize().getWidth();
    }

    public int getHeight()
    {
        return getSize().getHeight();
    }


    /**
     * Copies are returned, so callers cannot resize the component except through setSize.
     */
    public Dimension getSize()
    {
        if (mSize == null)
        {
            return null;
        }

        return new Dimension(mSize.getWidth(), mSize.getHeight());
    }

    public void paintComponents(Canvas canvas)
    {
        paintComponents(canvas, 0, 0);
    }

    /**
     * The canvas is shifted by the child's offset from the given origin, so the child draws from
     * its own (0, 0). It is shifted back afterwards so the next sibling starts from the same
     * state. Example: with origin (0, 0), a child at (30, 40) draws with the canvas moved by (30,
     * 40).
     */
    public void paintComponents(Canvas canvas, int parentOriginX, int parentOriginY)
    {

        for (int i = 0; i < mComponents.size(); i++)
        {
            Component component = mComponents.get(i);

            if (component != null)
            {
                if (component.isVisible())
                {
                    // (x, y) is our origin, within the parent
                    Point origin = component.getLocation();
                    int deltaX = parentOriginX - origin.x;
                    int deltaY = parentOriginY - origin.y;

                    int translateX = -deltaX;
                    int translateY = -deltaY;
                    canvas.translate(translateX, translateY);
                    component.onDraw(canvas);
                    canvas.translate(-translateX, -translateY);
                }
            }
        }
    }
}
