/*
 * Overlay view that a player controller drives through IControlComponent. attach() stores the
 * controller's wrapper, and getView() hands the controller this same view to host. The only
 * callback with behaviour is onPlayStateChanged, which shows or hides the thumbnail child.
 */
package com.jaltenor.forfunindia.Home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.jaltenor.forfunindia.R;

/**
 * The overlay of a feed page. It joins the player's controller while its page plays, and shows the
 * page's thumb until the video plays.
 */
public class TnatanView extends FrameLayout implements IControlComponent {

    /**
     * Null until attach() runs; getmControlWrapper() returns it as it is.
     */
    private ControlWrapper mControlWrapper;

    public TnatanView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets other code reach the controller this overlay is attached to.
     */
    public ControlWrapper getmControlWrapper() {
        return mControlWrapper;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    /**
     * Returns the overlay itself, so the view the controller shows is this FrameLayout.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * Idle shows the thumb and playing hides it. Any other state leaves it as it was: after
     * playing then pausing, the thumb stays hidden.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        // The layout must contain a child with id iv_thumb; otherwise thumb is null and the calls
        // below throw.
        View thumb = findViewById(R.id.iv_thumb);
        if (playState == VideoView.STATE_IDLE) {
            thumb.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
