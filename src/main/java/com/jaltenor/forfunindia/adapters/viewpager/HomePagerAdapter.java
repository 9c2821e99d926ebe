/*
 * Fragment pager adapter over a fixed list of page fragments. Pages appear in the order
 * addFragment was called, and getItem returns the very instances that were added.
 */
package com.jaltenor.forfunindia.adapters.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home screen. The pager tells each page whether it is the one shown through
 * setUserVisibleHint.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Backs both getItem and getCount, so a position is an index into this list.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * With this behavior the pager calls setUserVisibleHint on the pages instead of capping their
     * lifecycle state.
     */
    public HomePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /**
     * The title is not stored, so this adapter provides no page titles.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
