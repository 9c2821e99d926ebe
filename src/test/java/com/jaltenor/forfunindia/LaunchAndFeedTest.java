package com.jaltenor.forfunindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import com.jaltenor.forfunindia.Home.NewVideoAdapter;
import com.jaltenor.forfunindia.Main_Menu.MainMenuActivity;
import com.jaltenor.forfunindia.utils.MySharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchAndFeedTest extends AppTestBase {

    @Test
    public void launchStoresDeviceIdAndShowsTheServersFeed() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0d21e4b786");
        MainMenuActivity activity = launchAndPlay();

        assertEquals("5f3a9c0d21e4b786", MySharedPreferences.getInstance().getString("device_id"));
        assertEquals(6, pager(activity).getAdapter().getItemCount());

        NewVideoAdapter.ViewHolder first = page(activity, 0);
        assertEquals("Beach Vibes", text(first, R.id.soundNameTV));
        assertEquals("Sunset dance on the beach #goa #sunset with @ravi_k", text(first, R.id.descriptionTV));
        assertEquals("1.2K", text(first, R.id.shareCountTv));
        assertNotNull(playingPage(activity));
        assertEquals(0, playingPage(activity).mPosition);

        NewVideoAdapter.ViewHolder second = page(activity, 1);
        assertEquals("original sound - Anita Sharma", text(second, R.id.soundNameTV));
        assertEquals("3.4M", text(second, R.id.shareCountTv));
    }
}
