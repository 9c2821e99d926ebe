/*
 * Connects HomeFragment's viewPager field to a view found in the inflated layout, and clears that
 * field again through unbind.
 */
package com.jaltenor.forfunindia.Home;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltenor.forfunindia.Main_Menu.Custom_ViewPager;
import com.jaltenor.forfunindia.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Looks up R.id.viewPager under source and casts it to Custom_ViewPager; the field description
    // string is used in the error raised when the view is missing or has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", Custom_ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
