// Plain stand-in for the ad service's listener: the ad service is not rebuilt here, and the
// stand-in InterstitialAd never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
