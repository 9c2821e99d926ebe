/*
 * Stand-in for the video player library's texture renderer (not served under this name). The
 * player stand-in decodes no frames, so this surface shows one plain colour where the video plays,
 * whatever the player and scale type.
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public class TextureRenderView extends View implements IRenderView {

    public TextureRenderView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(38, 50, 56));
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
    }

    @Override
    public void setScaleType(int scaleType) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
    }
}
