/*
 * Stand-in for the video player library's render view interface (not served under this name).
 */
package com.dueeeke.videoplayer.render;

import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public interface IRenderView {

    void attachToPlayer(AbstractPlayer player);

    void setScaleType(int scaleType);

    View getView();

    void release();
}
