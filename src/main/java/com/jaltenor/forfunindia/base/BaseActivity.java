package com.jaltenor.forfunindia.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities; fragments come from the support fragment manager.
 */
public class BaseActivity extends FragmentActivity {
}
