/*
 * ViewPager subclass with only the XML constructor, so it is inflated from layouts and not built
 * in code.
 */
package com.jaltenor.forfunindia.Main_Menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's pager, inflated from fragment_home.
 */
public class Custom_ViewPager extends ViewPager {

    public Custom_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
