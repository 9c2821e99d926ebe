/*
 * Placeholder fragment whose whole view is one empty TextView built from the host activity.
 */
package com.jaltenor.forfunindia.Main_Menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltenor.forfunindia.Main_Menu.RelateToFragment_OnBack.RootFragment;

public class BlankFragment extends RootFragment {            // Blank default fragment

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Does not call super, so the commonApiInterface inherited from RootFragment is never set
        // for this fragment.
        return new TextView(getActivity());
    }

}
