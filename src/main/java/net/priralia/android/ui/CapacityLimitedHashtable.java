/*
 * Caches values in a Hashtable while keeping the summed size of stored values, as measured by the
 * subclass's getObjectSize, within a fixed capacity. put and get update a key list ordered from
 * most to least recently used. put evicts from the least recent end of that list until the new
 * value fits.
 */
package net.priralia.android.ui;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public abstract class CapacityLimitedHashtable extends Hashtable
{
    private long mCapacity;
    /**
     * Index 0 is the most recently used key, and the last element is evicted first.
     */
    private Vector<Object> mOrderedKeys;

    /**
     * Static, so puts, gets and removes across every instance share one lock.
     */
    private static Object gLock = new Object();

    public CapacityLimitedHashtable(long capacity)
    {
        mCapacity = capacity;
        mOrderedKeys = new Vector<Object>();
    }

    public abstract long getObjectSize(Object data);

    /**
     * Recomputes the total on every call by asking getObjectSize for each stored value.
     */
    public int currentSize()
    {
        int size = 0;

        Iterator objectIterator = values().iterator();
        while(objectIterator.hasNext())
        {
            Object data = objectIterator.next();
            size += getObjectSize(data);
        }

        return size;
    }

    public Object remove(Object key)
    {
        synchronized(gLock)
        {
            mOrderedKeys.removeElement(key);
            return super.remove(key);
        }
    }

    public Object put(Object key, Object data)
    {
        synchronized(gLock)
        {
            long dataSize = getObjectSize(data);
            // A value bigger than the whole capacity is dropped and null is returned. If a
            // subclass overrides singleElementExceedsAllowed to return true, the loop below
            // empties the cache and stores the value anyway.
            if (dataSize > mCapacity && !singleElementExceedsAllowed())
            {
                System.out.println("For key: " + key + ", data size(" + dataSize + ") > capacity (" + mCapacity + ")." +
                    " Not caching");
                return null;
            }

            //
            // make sure there's room
            //
            while (mOrderedKeys.size() > 0 && (currentSize() + dataSize > mCapacity))
            {
                // Example: with capacity 100 holding B (30, most recent) and A (40), putting C
                // (50) sees 70 + 50 > 100, evicts A, and then 30 + 50 fits.
                Object staleKey = mOrderedKeys.elementAt(mOrderedKeys.size()-1);
                super.remove(staleKey);
                mOrderedKeys.removeElement(staleKey);
            }

            // Removing first keeps a re-put key from appearing twice in the order list.
            mOrderedKeys.removeElement(key);
            mOrderedKeys.insertElementAt(key, 0);

            return super.put(key, data);
        }
    }

    protected boolean singleElementExceedsAllowed()
    {
        return false;
    }

    public void printKeys()
    {
        System.out.println("Cache Keys:");

        for (int i = 0; i < mOrderedKeys.size(); i++)
        {
            System.out.println("    " + mOrderedKeys.elementAt(i) + ", ");
        }
    }

    public Object get(Object key)
    {
        synchronized(gLock)
        {
            // Only keys already present are moved to the front; a miss leaves the order unchanged
            // and the Hashtable returns null.
            if (mOrderedKeys.removeElement(key))
            {
                mOrderedKeys.insertElementAt(key, 0);
            }

            return super.get(key);
        }
    }
}
