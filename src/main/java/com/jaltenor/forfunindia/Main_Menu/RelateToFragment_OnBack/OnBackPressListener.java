/*
 * Contract letting a fragment answer a back press with a boolean result.
 */
package com.jaltenor.forfunindia.Main_Menu.RelateToFragment_OnBack;

public interface OnBackPressListener {      // This is interface for Back Button Click in Fragment

    public boolean onBackPressed();

}
