/*
 * Fills the four view fields of a TrendingFragment from its inflated layout and clears them again.
 * The constructor looks up each view by id and assigns it to the fragment. unbind() releases the
 * fragment and nulls the same four fields. unbind() must come after the constructor and may run
 * once only.
 */
package com.jaltenor.forfunindia.Home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenor.forfunindia.R;

/**
 * Sets the fragment's player layout, loader, pager and refresh layout on bind and nulls them on
 * unbind. A second unbind throws.
 */
public class TrendingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null on the first unbind(), and that null is how a
   * second call is detected.
   */
  private TrendingFragment target;

  public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view has another type,
    // so a layout change fails here, at bind time.
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", RelativeLayout.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.p_bar, "field 'progressLoader'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.videoViewPager, "field 'mViewPager'", ViewPager2.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled after this.target is gone.
    TrendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping its old views once they are unbound.
    target.playerLayout = null;
    target.progressLoader = null;
    target.mViewPager = null;
    target.swiperefresh = null;
  }
}
