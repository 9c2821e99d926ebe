/*
 * Plain stand-in for the native media player (a device part, not rebuilt here). It decodes
 * nothing: preparing checks that the source can be read, a video lasts DURATION ms, and while
 * playing the position advances with the clock.
 */
package com.dueeeke.videoplayer.ijk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dueeeke.videoplayer.player.AbstractPlayer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class IjkPlayer extends AbstractPlayer {

    /**
     * Every source reports this same length, whereas the library's player reports the length of
     * the media it opened.
     */
    public static final long DURATION = 15_000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private boolean mLooping;
    private boolean mPlaying;
    private boolean mReleased;
    /** Position when play last started or the player last sought; startedAt is the clock then. */
    private long mPosition;
    private long mStartedAt;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = DURATION;
            mPlaying = false;
            if (mPlayerEventListener != null) mPlayerEventListener.onCompletion();
        }
    };

    @Override
    public void setDataSource(String path) {
        mPath = path;
    }

    /**
     * The library's player opens and buffers the stream here, but this only checks that the file
     * exists or that a HEAD request returns 200, then reports on the main looper unless the player
     * has been released.
     */
    @Override
    public void prepareAsync() {
        final String path = mPath;
        new Thread(() -> {
            boolean readable = canRead(path);
            mHandler.post(() -> {
                if (mReleased || mPlayerEventListener == null) return;
                if (readable) mPlayerEventListener.onPrepared();
                else mPlayerEventListener.onError();
            });
        }).start();
    }

    private static boolean canRead(String path) {
        if (path == null) return false;
        if (!path.startsWith("http")) {
            return new File(path.replaceFirst("^file://", "")).isFile();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setRequestMethod("HEAD");
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void start() {
        if (mPlaying) return;
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    @Override
    public void seekTo(long time) {
        mPosition = Math.max(0, Math.min(time, DURATION));
        mStartedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mPlaying && !mLooping) {
            mHandler.postDelayed(mCompletion, DURATION - mPosition);
        }
    }

    @Override
    public void release() {
        mReleased = true;
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    @Override
    public long getCurrentPosition() {
        if (!mPlaying) return mPosition;
        long position = mPosition + SystemClock.uptimeMillis() - mStartedAt;
        return mLooping ? position % DURATION : Math.min(position, DURATION);
    }

    @Override
    public long getDuration() {
        return DURATION;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void setLooping(boolean isLooping) {
        mLooping = isLooping;
        scheduleCompletion();
    }
}
