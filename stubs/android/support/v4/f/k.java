// Stand-in for the support library's object pools under their obfuscated names, as FactoryPools
// calls them. It hands on to android.support.v4.util.Pools, so that library's rules hold.
package android.support.v4.f;

import android.support.v4.util.Pools;

public final class k {

    private k() {
    }

    public interface a<T> {
        /** Acquires an object, or null when the pool is empty. */
        T a();

        /** Releases an object; false when the pool is full. */
        boolean a(T instance);
    }

    /** A pool for one thread. */
    public static class b<T> implements a<T> {
        private final Pools.Pool<T> pool;

        public b(int maxPoolSize) {
            this(new Pools.SimplePool<T>(maxPoolSize));
        }

        b(Pools.Pool<T> pool) {
            this.pool = pool;
        }

        @Override
        public T a() {
            return pool.acquire();
        }

        @Override
        public boolean a(T instance) {
            return pool.release(instance);
        }
    }

    /** A pool that several threads share. */
    public static class c<T> extends b<T> {
        public c(int maxPoolSize) {
            super(new Pools.SynchronizedPool<T>(maxPoolSize));
        }
    }
}
