/*
 * Stand-in for the video player library's player interface (not served under this name): the
 * calls a VideoView makes on a media player, and the events the player reports back.
 */
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {

    public interface PlayerEventListener {
        void onPrepared();

        void onError();

        void onCompletion();
    }

    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public abstract void setDataSource(String path);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract boolean isPlaying();

    public abstract void setLooping(boolean isLooping);
}
