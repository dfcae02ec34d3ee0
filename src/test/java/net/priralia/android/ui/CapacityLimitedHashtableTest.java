/*
 * Checks that a cache whose entry sizes come from an overridden measure drops its least recently
 * used entries when an insertion would pass its capacity, and that put refuses an entry too large
 * on its own. Each test builds a fresh cache through cacheOf.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The cache drops its least recently used entries to stay within its capacity.
 */
public class CapacityLimitedHashtableTest {
    /**
     * Each value's size is its string length, so with capacity 10 three four-letter values (12 in
     * all) cannot all fit.
     */
    private static CapacityLimitedHashtable cacheOf(long capacity) {
        return new CapacityLimitedHashtable(capacity) {
            public long getObjectSize(Object data) {
                return ((String) data).length();
            }
        };
    }

    @Test
    public void dropsTheLeastRecentlyUsedEntriesToStayWithinCapacity() {
        CapacityLimitedHashtable cache = cacheOf(10);
        cache.put("a", "aaaa");
        cache.put("b", "bbbb");
        // Reading a leaves b as the least recently used entry, so putting c (4 + 4 + 4 = 12, over
        // 10) must drop b and leave 4 + 4 = 8.
        cache.get("a");

        cache.put("c", "cccc");

        assertTrue(cache.containsKey("a"));
        assertFalse(cache.containsKey("b"));
        assertTrue(cache.containsKey("c"));
        assertEquals(8, cache.currentSize());
    }

    @Test
    public void refusesAnEntryLargerThanTheCapacity() {
        CapacityLimitedHashtable cache = cacheOf(10);
        cache.put("a", "aaaa");

        // Eleven characters pass the capacity of 10 by themselves, so put returns null, stores
        // nothing and keeps a.
        assertNull(cache.put("big", "bbbbbbbbbbb"));

        assertFalse(cache.containsKey("big"));
        assertTrue(cache.containsKey("a"));
    }
}
