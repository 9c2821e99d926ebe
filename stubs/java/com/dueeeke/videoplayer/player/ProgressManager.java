/*
 * Stand-in for the video player library's progress store (not served under this name): a
 * VideoView saves the position of a URL when it stops and seeks back to it when it plays again.
 */
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {

    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
