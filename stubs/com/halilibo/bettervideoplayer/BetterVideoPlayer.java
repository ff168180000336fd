// Plain stand-in for the video player library's player view, which no registry serves: the
// callbacks in BetterVideoPlayerCallback only name its type.
package com.halilibo.bettervideoplayer;

public class BetterVideoPlayer {
}
