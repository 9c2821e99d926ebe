/*
 * Hosts a view pager with a single trending feed page and listens on the default EventBus while
 * its view exists. onCreateView inflates the layout, binds the pager field through ButterKnife,
 * builds the pager adapter and only then registers for events. onDestroyView unregisters, so
 * string events reach onMessageEvent only while viewPager is set. A close-profile message moves
 * the pager to index 1, and losing user visibility posts a sticky stop-playing message for
 * whichever subscriber controls playback.
 */
package com.jaltenor.forfunindia.Home;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltenor.forfunindia.Main_Menu.Custom_ViewPager;
import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.adapters.viewpager.HomePagerAdapter;
import com.jaltenor.forfunindia.utils.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment
{
    private static final String TAG = HomeFragment.class.getCanonicalName();

    @BindView(R.id.viewPager)
    public Custom_ViewPager viewPager;

    private HomePagerAdapter mPagerAdapter;
    private View mView;

    /**
     * Held for callers that set it through setProfileSate; nothing in this class reads it.
     */
    ProfileSate profileSate;

    private TrendingFragment trendingFragment;

    public void setProfileSate(ProfileSate profileSate) {
        this.profileSate = profileSate;
    }

    /**
     * Runs on the main thread because it changes the pager; the match ignores case, and any other
     * string posted to the bus is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equalsIgnoreCase(Constants.CLOSE_OTHER_PROFILE)) {
            viewPager.setCurrentItem(1);
        }
    }

    public HomeFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before setupviewpager, which calls methods on viewPager and would
        // fail on a null field.
        ButterKnife.bind(this, mView);

        //Setup pager
        setupviewpager();

        // The check keeps a recreated view from registering the same fragment instance a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mView;
    }

    public void setupviewpager()
    {
        trendingFragment = new TrendingFragment();

        //setup the adapter
        mPagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        // The adapter uses the child fragment manager, so the trending page lives inside this
        // fragment's lifecycle; the page title is empty.
        mPagerAdapter.addFragment(trendingFragment,"");

        //setup the pager
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position)
            {
                Log.d(TAG, "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Selects index 1 as the start page, the same index the close-profile event returns to.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unregistering here, not in onDestroy, matches registration in onCreateView, so no event
        // arrives between view teardown and rebinding.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        LogHelper.d(TAG,"visible to user>>>" + isVisibleToUser);
        // Posted sticky so that a subscriber which registers later still gets the most recent stop
        // request.
        if(!isVisibleToUser)
        {
            EventBus.getDefault().postSticky(Constants.EVENT_STOP_PLAYING);
        }
    }

    /**
     * Takes the status bar height as the top of the visible display frame and the title bar height
     * as the content view's top minus that; with a frame top of 63 and a content top of 63 the
     * title bar height is 0.
     */
    private void marginStatusBar()
    {
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight= contentViewTop - statusBarHeight;

    }
}
