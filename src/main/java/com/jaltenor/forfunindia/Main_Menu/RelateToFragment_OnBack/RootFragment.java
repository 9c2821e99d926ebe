/*
 * Base fragment that gives its subclasses a disposable container, a Retrofit-created ApiInterface
 * and back-press handling. commonApiInterface is set only in onCreateView, so a subclass that
 * overrides it must call super first or the field stays null.
 */
package com.jaltenor.forfunindia.Main_Menu.RelateToFragment_OnBack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaltenor.forfunindia.utils.ApiInterface;
import com.jaltenor.forfunindia.utils.ApiUtility;

import io.reactivex.disposables.CompositeDisposable;

public class RootFragment extends Fragment implements OnBackPressListener {

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected ApiInterface commonApiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new service proxy is made each time the view is created, replacing any earlier one.
        commonApiInterface = ApiUtility.getRetrofitInstance().create(ApiInterface.class);
        // No layout id is passed to a constructor, so the default Fragment implementation returns
        // null here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // Builds a new BackPressImplimentation for this fragment on each press and returns its
        // result.
        return (new BackPressImplimentation(this)).onBackPressed();
    }

}
