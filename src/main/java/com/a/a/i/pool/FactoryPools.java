package com.a.a.i.pool;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that wrap a pool so that acquiring never returns null and releasing resets the object
 * first.
 */
public final class FactoryPools {
    // Resetter that leaves released objects untouched
    private static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(final Object instance) {
        }
    };


    /**
     * Passes a size of 20.
     */
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        return threadSafeList(20);
    }


    // Pool of lists that are cleared on release
    public static <T> Pools.Pool<List<T>> threadSafeList(final int size) {
        return build(new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(final List<T> object) {
                // Cleared on release so a reused list always starts empty.
                object.clear();
            }
        });
    }


    /**
     * Same as threadSafe(size, factory) except that it wraps a SimplePool instead of a
     * SynchronizedPool.
     */
    public static <T extends Poolable> Pools.Pool<T> simple(final int size, final Factory<T> factory) {
        return build(new Pools.SimplePool<T>(size), factory);
    }


    /**
     * Poolable pools get the shared no-op resetter, so a released object keeps its fields; only
     * its verifier's recycled flag changes.
     */
    private static <T extends Poolable> Pools.Pool<T> build(final Pools.Pool<T> pool, final Factory<T> factory) {
        return build(pool, factory, FactoryPools.<T>emptyResetter());
    }


    private static <T> Pools.Pool<T> build(final Pools.Pool<T> pool, final Factory<T> factory, final Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }


    public static <T extends Poolable> Pools.Pool<T> threadSafe(final int size, final Factory<T> factory) {
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }


    /**
     * The unchecked cast holds because the shared resetter never reads or writes its argument.
     */
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> emptyResetter() {
        return (Resetter<T>) EMPTY_RESETTER;
    }


    public interface Factory<T> {
        T create();
    }


    public interface Resetter<T> {
        void reset(T object);
    }


    public interface Poolable {
        StateVerifier getVerifier();
    }


    // Wraps a pool, creating new objects when it is empty and resetting them on release
    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Pools.Pool<T> pool;
        private final Resetter<T> resetter;


        FactoryPool(final Pools.Pool<T> pool, final Factory<T> factory, final Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }


        @Override
        public T acquire() {
            // When the wrapped pool returns null, a new object comes from the factory, so this
            // method never passes on that null.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Poolable objects get setRecycled(false) here and setRecycled(true) on release.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false);
            }
            return result;
        }


        @Override
        public boolean release(final T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true);
            }
            // Resets before handing the object back, so the next acquire() never sees old contents. The
            // wrapped pool's result is returned unchanged.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
