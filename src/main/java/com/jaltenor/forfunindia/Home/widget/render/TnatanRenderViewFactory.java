/*
 * Supplies the video player library with render views, each one a TnatanRenderView wrapped around
 * a new TextureRenderView. create() is only a static shortcut for the constructor.
 */
package com.jaltenor.forfunindia.Home.widget.render;

import android.content.Context;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

public class TnatanRenderViewFactory extends RenderViewFactory {

    public static TnatanRenderViewFactory create() {
        return new TnatanRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TnatanRenderView(new TextureRenderView(context));
    }
}
