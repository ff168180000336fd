/*
 * Holds no state and does no work: each of the ten interface methods has an empty body, so an
 * instance can go wherever a BetterVideoPlayerCallback is required and every call made on it is
 * dropped.
 */
package com.halilibo.bettervideoplayer.utility;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.BetterVideoPlayerCallback;

/**
 * Implements every BetterVideoPlayerCallback method as a no-op, so a subclass overrides only the
 * callbacks it needs.
 */
public class EmptyCallback implements BetterVideoPlayerCallback {
    @Override
    public void a() {

    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(BetterVideoPlayer player) {
    }

    @Override
    public void a(BetterVideoPlayer player, boolean playing) {
    }

    @Override
    public void a(BetterVideoPlayer player, Exception e) {
    }

    @Override
    public void b(BetterVideoPlayer player) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(BetterVideoPlayer player) {
    }

    @Override
    public void d(BetterVideoPlayer player) {

    }

    @Override
    public void e(BetterVideoPlayer player) {
    }
}
