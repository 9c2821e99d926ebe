/*
 * Video controller with no content of its own; only its context constructor is defined.
 */
package com.jaltenor.forfunindia.Home.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The feed's player controller: it has no view of its own, the pages' TnatanViews are its
 * components.
 */
public class TnatanController extends BaseVideoController {

    public TnatanController(@NonNull Context context) {
        super(context);
    }
}
