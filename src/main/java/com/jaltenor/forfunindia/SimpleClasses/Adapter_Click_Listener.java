/*
 * Item click callback that passes the view, its position and a model object.
 */
package com.jaltenor.forfunindia.SimpleClasses;

import android.view.View;

public interface Adapter_Click_Listener {
    void onItemClick(View view, int position, Object model);
}
