// Stand-in for the video player library's callback interface: the ten callbacks that
// com.halilibo.bettervideoplayer.utility.EmptyCallback implements as no-ops.
package com.halilibo.bettervideoplayer;

public interface BetterVideoPlayerCallback {
    void a();

    void a(int i);

    void a(BetterVideoPlayer player);

    void a(BetterVideoPlayer player, boolean playing);

    void a(BetterVideoPlayer player, Exception e);

    void b(BetterVideoPlayer player);

    void b();

    void c(BetterVideoPlayer player);

    void d(BetterVideoPlayer player);

    void e(BetterVideoPlayer player);
}
