// Stand-in for the image loader's pooled-object state under its obfuscated name: FactoryPools
// marks a Poolable object released (true) or in use (false). The pooled objects that implement
// FactoryPools.Poolable belong to the library's callers and bring their own.
package com.a.a.i.pool;

public abstract class b {

    public abstract void a(boolean isReleased);
}
