/*
 * One view helper: detaching a view from its parent so it can be added somewhere else.
 */
package com.jaltenor.forfunindia.Home.widget;

import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /** Takes the view out of its parent, if it has one. */
    public static void removeViewFormParent(View v) {
        // A view or null parent does nothing, and so does a parent that is not a ViewGroup.
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
