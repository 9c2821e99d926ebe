/*
 * Stand-in for the video player library's control wrapper (not served under this name): what a
 * control component may ask of the player.
 */
package com.dueeeke.videoplayer.controller;

public class ControlWrapper {

    private final MediaPlayerControl mPlayerControl;

    public ControlWrapper(MediaPlayerControl playerControl) {
        mPlayerControl = playerControl;
    }

    public boolean isPlaying() {
        return mPlayerControl.isPlaying();
    }

    public void togglePlay() {
        if (isPlaying()) {
            mPlayerControl.pause();
        } else {
            mPlayerControl.start();
        }
    }
}
