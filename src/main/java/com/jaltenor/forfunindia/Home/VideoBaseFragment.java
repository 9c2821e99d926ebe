/*
 * Base fragment that inflates a layout and holds one video player. Subclasses give the layout id,
 * find their views in initView(), and assign mVideoView. The play, pause and destroy calls all act
 * on that player and do nothing while it is null.
 */
package com.jaltenor.forfunindia.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * A fragment that shows its layout and owns one player, released with the fragment.
 */
public abstract class VideoBaseFragment<T extends VideoView> extends Fragment {

    /**
     * The root view from onCreateView; it is already set by the time initView() runs.
     */
    protected View view;
    /**
     * This class never assigns the player; until a subclass does, every play call here does
     * nothing.
     */
    protected T mVideoView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutResId(), container, false);
        // initView() runs after view is set, so subclasses can look up their children from it.
        initView();
        return view;
    }

    /**
     * Layout resource id that onCreateView inflates.
     */
    protected abstract int getLayoutResId();

    /**
     * Hook for subclasses; the default does nothing.
     */
    protected void initView() {
    }

    /** Goes on with the paused video. */
    protected void startPlaying() {
        if (mVideoView != null) mVideoView.resume();
    }

    /**
     * Null-guarded like startPlaying().
     */
    protected void pausePlaying() {
        if (mVideoView != null) mVideoView.pause();
    }

    /** Whether another fragment is stacked over this one. */
    public abstract boolean is_fragment_exits();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy(), only if a subclass set one.
        if (mVideoView != null) mVideoView.release();
    }
}
