package com.a.a.i.pool;

import android.support.v4.f.k;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that wrap a pool so that acquiring never returns null and releasing resets the object
 * first.
 */
public final class FactoryPools {
    // Resetter that leaves released objects untouched
    private static final Resetter<Object> a = new Resetter<Object>() {
        @Override
        public void reset(final Object instance) {
        }
    };


    /**
     * Passes a size of 20.
     */
    public static <T> k.a<List<T>> a() {
        return a(20);
    }


    // Pool of lists that are cleared on release
    public static <T> k.a<List<T>> a(final int size) {
        return a(new k.c<List<T>>(size), new Factory<List<T>>() {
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
     * Same as b(size, factory) except that it wraps a k.b instead of a k.c.
     */
    public static <T extends Poolable> k.a<T> a(final int size, final Factory<T> factory) {
        return a(new k.b<T>(size), factory);
    }


    /**
     * Poolable pools get the shared no-op resetter, so a released object keeps its fields; only
     * its a_() flag changes.
     */
    private static <T extends Poolable> k.a<T> a(final k.a<T> pool, final Factory<T> factory) {
        return a(pool, factory, FactoryPools.<T>b());
    }


    private static <T> k.a<T> a(final k.a<T> pool, final Factory<T> factory, final Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }


    public static <T extends Poolable> k.a<T> b(final int size, final Factory<T> factory) {
        return a(new k.c<T>(size), factory);
    }


    /**
     * The unchecked cast holds because the shared resetter never reads or writes its argument.
     */
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> b() {
        return (Resetter<T>) a;
    }


    public interface Factory<T> {
        T create();
    }


    public interface Resetter<T> {
        void reset(T object);
    }


    public interface Poolable {
        b a_();
    }


    // Wraps a pool, creating new objects when it is empty and resetting them on release
    private static final class FactoryPool<T> implements k.a<T> {
        private final Factory<T> factory;
        private final k.a<T> pool;
        private final Resetter<T> resetter;


        FactoryPool(final k.a<T> pool, final Factory<T> factory, final Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }


        @Override
        public T a() {
            // When the wrapped pool returns null, a new object comes from the factory, so this
            // method never passes on that null.
            T result = pool.a();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Poolable objects get a(false) here and a(true) on release.
            if (result instanceof Poolable) {
                ((Poolable) result).a_().a(false);
            }
            return result;
        }


        @Override
        public boolean a(final T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).a_().a(true);
            }
            // Resets before handing the object back, so the next a() never sees old contents. The
            // wrapped pool's result is returned unchanged.
            resetter.reset(instance);
            return pool.a(instance);
        }
    }
}
