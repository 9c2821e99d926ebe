/*
 * Launch screen that stores the device's ANDROID_ID in shared preferences, then opens
 * MainMenuActivity right away and finishes. Any extras the launch intent carried are copied onto
 * the main menu intent. hitGetVideoApi offers a delayed path to the same navigation, used only
 * when there is no internet connection.
 */
package com.jaltenor.forfunindia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;

import butterknife.ButterKnife;

import com.jaltenor.forfunindia.Main_Menu.MainMenuActivity;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.base.BaseActivity;
import com.jaltenor.forfunindia.utils.ApiUtility;
import com.jaltenor.forfunindia.utils.MySharedPreferences;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds used by the offline path in hitGetVideoApi.
     */
    private int SPLASH_DELAY = 200;

    private String TAG = SplashActivity.class.getCanonicalName();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handleDeepLink();

        // Read through the application instance, which MyApplication.onCreate sets before any
        // activity runs.
        String deviceID = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        MySharedPreferences.getInstance().putString(Constants.device_id, deviceID);

        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        navigateToHome();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void hitGetVideoApi() {
        if (!ApiUtility.isInternetConnected(SplashActivity.this))
        {
            // When a connection exists, nothing is scheduled and this method does not navigate.
            new Handler().postDelayed(() -> {
                navigateToHome();
            }, SPLASH_DELAY);
        }


    }


    private void navigateToHome()
    {
        Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
        if (getIntent().getExtras() != null)
        {
            intent.putExtras(getIntent().getExtras());
            // Clearing the intent means a later getIntent call returns null, so the extras are
            // forwarded only once.
            setIntent(null);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // Finishing the splash screen keeps Back in the main menu from returning to it.
        finish();
    }

    private void handleDeepLink() {
    }

}
