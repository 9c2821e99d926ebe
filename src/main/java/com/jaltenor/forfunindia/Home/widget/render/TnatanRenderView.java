/*
 * Render view that forwards every IRenderView call, unchanged, to the render view it wraps.
 */
package com.jaltenor.forfunindia.Home.widget.render;

import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.render.IRenderView;

/**
 * The feed's render view: it hands every call to the render view it wraps.
 */
public class TnatanRenderView implements IRenderView {

    /**
     * The wrapped view that receives each call.
     */
    private final IRenderView mProxyRenderView;

    /**
     * Package-private, so only classes in this render package can create one.
     */
    TnatanRenderView(IRenderView renderView) {
        this.mProxyRenderView = renderView;
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        mProxyRenderView.attachToPlayer(player);
    }

    @Override
    public void setScaleType(int scaleType) {
        mProxyRenderView.setScaleType(scaleType);
    }

    @Override
    public View getView() {
        return mProxyRenderView.getView();
    }

    @Override
    public void release() {
        mProxyRenderView.release();
    }
}
