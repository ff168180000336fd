// Stand-in for the image loader's pooled-object state: FactoryPools marks a Poolable object
// recycled (true) or in use (false). Glide's own StateVerifier keeps setRecycled to its package,
// so this package cannot use it. The pooled objects that implement FactoryPools.Poolable belong
// to the library's callers and bring their own.
package com.a.a.i.pool;

/**
 * Has neither throwIfRecycled nor newInstance, unlike Glide's.
 */
public abstract class StateVerifier {

    public abstract void setRecycled(boolean isRecycled);
}
