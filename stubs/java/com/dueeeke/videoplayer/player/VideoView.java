/*
 * Stand-in for the video player library's VideoView (not served under this name): it makes a
 * player from the configured factory, shows its render view, keeps the play state, tells the
 * controller each change and saves and restores each URL's position through the ProgressManager.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

public class VideoView<P extends AbstractPlayer> extends FrameLayout
        implements MediaPlayerControl, AbstractPlayer.PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    protected P mMediaPlayer;
    protected BaseVideoController mVideoController;
    protected IRenderView mRenderView;
    private RenderViewFactory mRenderViewFactory;
    private int mScreenScaleType;
    private String mUrl;
    private boolean mLooping;
    private int mCurrentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        if (mRenderView != null) mRenderView.setScaleType(screenScaleType);
    }

    /**
     * An earlier controller stays in the view and null is not accepted here, whereas the library's
     * VideoView removes the old controller's view first and takes null to mean no controller.
     */
    public void setVideoController(BaseVideoController controller) {
        mVideoController = controller;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts from idle, or resumes a paused or finished video. */
    @Override
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPrepare();
        } else if (isInPlaybackState()) {
            if (mCurrentPlayState == STATE_PLAYBACK_COMPLETED) mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @SuppressWarnings("unchecked")
    private void startPrepare() {
        if (mUrl == null) return;
        mMediaPlayer = (P) VideoViewManager.getConfig().mPlayerFactory.createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.setLooping(mLooping);
        mRenderView = mRenderViewFactory != null
                ? mRenderViewFactory.createRenderView(getContext())
                : new TextureRenderView(getContext());
        mRenderView.attachToPlayer(mMediaPlayer);
        mRenderView.setScaleType(mScreenScaleType);
        addView(mRenderView.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMediaPlayer.setDataSource(mUrl);
        mMediaPlayer.prepareAsync();
        setPlayState(STATE_PREPARING);
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        ProgressManager progressManager = VideoViewManager.getConfig().mProgressManager;
        if (progressManager != null) {
            mMediaPlayer.seekTo(progressManager.getSavedProgress(mUrl));
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onCompletion() {
        saveProgress(0);
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    /** Pauses a video that is playing. */
    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    /** Goes on with a video that was paused. */
    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Saves the position, drops the player and its render view and goes back to idle. */
    public void release() {
        if (mMediaPlayer == null) return;
        if (mCurrentPlayState != STATE_PLAYBACK_COMPLETED && isInPlaybackState()) {
            saveProgress(mMediaPlayer.getCurrentPosition());
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
        setPlayState(STATE_IDLE);
        if (mVideoController != null) mVideoController.removeAllPrivateComponents();
    }

    private void saveProgress(long position) {
        ProgressManager progressManager = VideoViewManager.getConfig().mProgressManager;
        if (progressManager != null && mUrl != null) progressManager.saveProgress(mUrl, position);
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && (mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_PAUSED
                || mCurrentPlayState == STATE_PREPARED || mCurrentPlayState == STATE_PLAYBACK_COMPLETED);
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }
}
