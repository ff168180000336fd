package com.a.a.i.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.f.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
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
        k.a<List<String>> pool = FactoryPools.a();
        List<String> list = pool.a();
        list.add("stale");

        assertTrue(pool.a(list));
        List<String> again = pool.a();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void poolableIsCreatedWhenEmptyAndMarkedOnAcquireAndRelease() {
        k.a<Item> pool = FactoryPools.a(2, factory);

        Item item = pool.a();
        assertEquals(1, created);
        assertEquals(Arrays.asList(false), item.states);

        assertTrue(pool.a(item));
        assertSame(item, pool.a());
        assertEquals(1, created);
        assertEquals(Arrays.asList(false, true, false), item.states);
    }

    @Test
    public void releaseRefusesAnObjectTwiceAndIntoAFullPool() {
        k.a<Item> pool = FactoryPools.b(1, factory);
        Item first = pool.a();
        Item second = pool.a();
        assertEquals(2, created);

        assertTrue(pool.a(first));
        assertFalse(pool.a(second));
        try {
            pool.a(first);
            fail("an object already in the pool was taken again");
        } catch (IllegalStateException expected) {
        }
    }

    static class Item implements FactoryPools.Poolable {
        final List<Boolean> states = new ArrayList<Boolean>();
        private final b state = new b() {
            @Override
            public void a(boolean isReleased) {
                states.add(isReleased);
            }
        };

        @Override
        public b a_() {
            return state;
        }
    }
}
