/*
 * Hosts the home screen. On first creation it puts a HomeFragment into the container, and after a
 * recreation the fragment manager brings that fragment back by itself. When the back stack is
 * empty, back presses use a two-press exit: the second press must come within 2000 ms, and every
 * press that does not exit posts an EventBus event. The proxy video cache is cleared when the
 * activity is destroyed.
 */
package com.jaltenor.forfunindia.Main_Menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltenor.forfunindia.Home.HomeFragment;
import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.base.BaseActivity;
import com.jaltenor.forfunindia.utils.MessagesUtils;
import com.jaltenor.forfunindia.utils.cache.ProxyVideoCacheManager;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class MainMenuActivity extends BaseActivity {

    private static final String TAG = MainMenuActivity.class.getName();
    private HomeFragment homeFragment;
    RelativeLayout container;
    long mBackPressed;
    private static final int REQ_CODE_VERSION_UPDATE = 11;

    public static final int CHANGE_LANGUAGE_BY_SETTING = 123;
    public static final int USER_LANGUAGE_CODE = 456;
    public MainMenuActivity mainMenuActivity;
    private CompositeDisposable mCompositedisposable;

    public static Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        container = findViewById(R.id.container);



        mCompositedisposable = new CompositeDisposable();
        mainMenuActivity = this;

        // Runs only on first creation, because on recreation the FragmentManager restores the
        // fragment and a second replace would throw away the restored one. homeFragment is
        // assigned only inside initScreen, so after a restore it stays null.
        if (savedInstanceState == null) {
            initScreen();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initAnim() {
        // Sets the enter and exit animations for the transition that opened this activity; it is
        // reached from onCreate.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void initScreen() {
        initAnim();
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // mBackPressed starts at 0, so the first press always gets the toast. Trace: a press
            // at time 10000 stores 10000; a press at 11500 sees 12000 > 11500 and exits; a press
            // at 12500 would instead show the toast again and restart the window.
            if (mBackPressed + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
                return;
            } else {
                // The toast and the EVENT_ON_BACK_PRESSED post happen on every press that does not
                // exit, so subscribers see one event per non-exiting press.
                MessagesUtils.showToastInfo(getBaseContext(), "Tap Again To Exit");
                EventBus.getDefault().post(Constants.EVENT_ON_BACK_PRESSED);
            }
            mBackPressed = System.currentTimeMillis();

        } else {
            // With fragments on the back stack, the default handling pops them before the
            // double-press rule applies.
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the cache with this activity as context before the superclass tears the activity
        // down.
        ProxyVideoCacheManager.clearAllCache(this);
        super.onDestroy();

    }

    /**
     * Static launcher that starts this activity with no extras or flags.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainMenuActivity.class);
        context.startActivity(starter);
    }

}
