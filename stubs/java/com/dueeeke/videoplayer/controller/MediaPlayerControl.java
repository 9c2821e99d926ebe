/*
 * Stand-in for the video player library's player control interface (not served under this name).
 */
package com.dueeeke.videoplayer.controller;

public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();
}
