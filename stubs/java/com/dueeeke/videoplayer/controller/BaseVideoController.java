/*
 * Stand-in for the video player library's controller (not served under this name): it hands the
 * player's state to its control components and, while playing, their progress once a second.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class BaseVideoController extends FrameLayout {

    private static final int PROGRESS_INTERVAL = 1000;

    protected ControlWrapper mControlWrapper;
    private MediaPlayerControl mPlayer;
    /** Each component, and whether it is private (its view stays where it is). */
    private final LinkedHashMap<IControlComponent, Boolean> mComponents = new LinkedHashMap<>();

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int duration = (int) mPlayer.getDuration();
            int position = (int) mPlayer.getCurrentPosition();
            for (IControlComponent component : new ArrayList<>(mComponents.keySet())) {
                component.setProgress(duration, position);
            }
            if (mPlayer.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL - position % PROGRESS_INTERVAL);
            }
        }
    };

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player);
        for (IControlComponent component : mComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        if (!isPrivate && component.getView() != null) {
            addView(component.getView());
        }
    }

    public void removeAllPrivateComponents() {
        mComponents.values().removeIf(isPrivate -> isPrivate);
    }

    /**
     * Only onPlayStateChanged and setProgress reach components in this stub; nothing here calls
     * onVisibilityChanged, onLockStateChanged or onPlayerStateChanged, which the library's
     * controller calls as its controls show, hide and lock and as the player's screen mode
     * changes.
     */
    public void setPlayState(int playState) {
        for (IControlComponent component : new ArrayList<>(mComponents.keySet())) {
            component.onPlayStateChanged(playState);
        }
        removeCallbacks(mShowProgress);
        if (playState == VideoView.STATE_PLAYING) {
            post(mShowProgress);
        }
    }
}
