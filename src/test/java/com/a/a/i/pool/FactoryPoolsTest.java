/*
 * Checks the pools from FactoryPools through the support Pools.Pool interface. A list pool hands
 * back an emptied list. A factory pool creates through its factory only when it is empty and
 * reports recycled state to each object's verifier. A bounded pool refuses extra or repeated
 * releases. Item records every setRecycled call so the tests can assert their order.
 */
package com.a.a.i.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    /**
     * Counts factory calls. JUnit makes a new test instance for each test, so the count starts at
     * 0 every time.
     */
    private int created;

    private final FactoryPools.Factory<Item> factory = new FactoryPools.Factory<Item>() {
        @Override
        public Item create() {
            created++;
            return new Item();
        }
    };

    @Test
    public void listPoolHandsBackAClearedList() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("stale");

        // The same instance comes back, but the "stale" entry must be gone, so the pool clears
        // lists between release and the next acquire.
        assertTrue(pool.release(list));
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void poolableIsCreatedWhenEmptyAndMarkedOnAcquireAndRelease() {
        Pools.Pool<Item> pool = FactoryPools.simple(2, factory);

        Item item = pool.acquire();
        assertEquals(1, created);
        assertEquals(Arrays.asList(false), item.states);

        assertTrue(pool.release(item));
        assertSame(item, pool.acquire());
        assertEquals(1, created);
        // false on the first acquire, true on release, and false again on the reacquire; no second
        // create happens.
        assertEquals(Arrays.asList(false, true, false), item.states);
    }

    @Test
    public void releaseRefusesAnObjectTwiceAndIntoAFullPool() {
        Pools.Pool<Item> pool = FactoryPools.threadSafe(1, factory);
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertEquals(2, created);

        assertTrue(pool.release(first));
        // The single slot is taken by first, so second is not kept.
        assertFalse(pool.release(second));
        try {
            pool.release(first);
            fail("an object already in the pool was taken again");
        } catch (IllegalStateException expected) {
        }
    }

    static class Item implements FactoryPools.Poolable {
        final List<Boolean> states = new ArrayList<Boolean>();
        private final StateVerifier state = new StateVerifier() {
            @Override
            public void setRecycled(boolean isRecycled) {
                states.add(isRecycled);
            }
        };

        @Override
        public StateVerifier getVerifier() {
            return state;
        }
    }
}
