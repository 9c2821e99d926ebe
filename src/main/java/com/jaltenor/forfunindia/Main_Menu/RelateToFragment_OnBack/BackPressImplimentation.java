/*
 * Decides whether a fragment consumes a back press. Child fragments get the first chance; if none
 * of them handles it, the fragment's child back stack is popped. A false result tells the caller
 * to go on with its own back handling.
 */
package com.jaltenor.forfunindia.Main_Menu.RelateToFragment_OnBack;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Back handling of a fragment: a visible child fragment that handles back acts first, else the
 * fragment's own child back stack is popped. Returns whether the press was handled.
 */
public class BackPressImplimentation implements OnBackPressListener {

    /**
     * The fragment whose children are checked; null makes every press unhandled.
     */
    private final Fragment parentFragment;

    public BackPressImplimentation(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public boolean onBackPressed() {
        if (parentFragment == null) return false;

        // Only the child manager is used, so the parent's own back stack is never touched here.
        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
        for (Fragment child : childFragmentManager.getFragments()) {
            // Hidden children are skipped, and the first child that returns true stops the loop. A
            // child that returns false lets the rest be tried.
            if (child instanceof OnBackPressListener && child.isVisible()
                    && ((OnBackPressListener) child).onBackPressed()) {
                return true;
            }
        }

        if (childFragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the top entry is removed after this returns; the
            // press still counts as handled.
            childFragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
