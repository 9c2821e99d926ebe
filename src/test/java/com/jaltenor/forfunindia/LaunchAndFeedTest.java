/*
 * Covers the app's start and its feed: the device id kept at launch, what the first pages show,
 * the splash forwarding its extras, and exiting with a double back press. It also covers an
 * offline start that reads the cached reply, pull to refresh, and a reply with code 201. The data
 * comes from the ApiServer; page 0 holds video 101 and page 1 video 102.
 */
package com.jaltenor.forfunindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltenor.forfunindia.Home.NewVideoAdapter;
import com.jaltenor.forfunindia.Main_Menu.MainMenuActivity;
import com.jaltenor.forfunindia.SimpleClasses.ApiRequest;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.utils.MySharedPreferences;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


public class LaunchAndFeedTest extends AppTestBase {

    @Test
    public void launchStoresDeviceIdAndShowsTheServersFeed() {
        // Set before launch, so the app reads this ANDROID_ID and stores it as device_id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0d21e4b786");
        MainMenuActivity activity = launchAndPlay();

        assertEquals("5f3a9c0d21e4b786", MySharedPreferences.getInstance().getString("device_id"));
        // The server's first page holds six videos.
        assertEquals(6, pager(activity).getAdapter().getItemCount());
        assertEquals(0, playingPage(activity).mPosition);

        NewVideoAdapter.ViewHolder first = page(activity, 0);
        assertEquals("Beach Vibes", text(first, R.id.soundNameTV));
        assertEquals("Sunset dance on the beach #goa #sunset with @ravi_k", text(first, R.id.descriptionTV));
        // The screen shows counts abbreviated, as "1.2K" here.
        assertEquals("1.2K", text(first, R.id.shareCountTv));

        NewVideoAdapter.ViewHolder second = page(activity, 1);
        assertEquals("original sound - Anita Sharma", text(second, R.id.soundNameTV));
        assertEquals("3.4M", text(second, R.id.shareCountTv));
        // A video without a description hides the view rather than showing it empty.
        assertEquals(View.GONE, page(activity, 2).itemView.findViewById(R.id.descriptionTV).getVisibility());
        assertEquals("original sound - Arjun Patel", text(page(activity, 3), R.id.soundNameTV));
    }

    @Test
    public void splashForwardsTheLaunchExtrasToTheMainMenuAndFinishes() {
        SplashActivity splash = launch(SplashActivity.class, new Intent().putExtra("video_id", "104")).get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("video_id"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnceMovesTheFeedOnAndTwiceWithinTwoSecondsExits() {
        MainMenuActivity activity = launchAndPlay();

        // The first press shows the toast and moves the feed one page on instead of exiting.
        activity.onBackPressed();
        assertEquals("Tap Again To Exit", ShadowToast.getTextOfLatestToast());
        waitFor(() -> playingPage(activity) != null && playingPage(activity).mPosition == 1);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartDoNotExit() throws Exception {
        MainMenuActivity activity = launchAndPlay();

        activity.onBackPressed();
        // 2100 real ms is past the two-second window, so the second press counts as a new first
        // press.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineStartShowsTheFeedCachedFromTheLastReply() throws Exception {
        MainMenuActivity online = launchAndPlay();
        // The splash is dropped from the list and the online MainMenuActivity is destroyed, so
        // closeApp only touches the offline launch's controllers.
        activities.remove(0);
        activities.remove(0).pause().stop().destroy();
        idle();

        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the server stopped and no active network, the feed can only come from the stored
        // last reply.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainMenuActivity offline = launchApp();
        idle();

        assertEquals(6, pager(offline).getAdapter().getItemCount());
        assertEquals("Beach Vibes", text(page(offline, 0), R.id.soundNameTV));
        // A running server again, so that closeApp's stop has one to stop.
        server = new apiserver.ApiServer().start();
    }

    @Test
    public void pullToRefreshReloadsTheFeedAndPlaysFromTheFirstVideo() {
        MainMenuActivity activity = launchAndPlay();
        // Changed on the server after launch; the refreshed page then shows it as "5K".
        server.video("101").getAsJsonObject("count").addProperty("share_count", "5000");

        View refresh = trending(activity).getView().findViewById(R.id.swiperefresh);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 50, 0));
        // Moves from y=50 down to y=450 in 30-pixel steps, which is far enough to start the
        // refresh spinner.
        for (int y = 60; y <= 450; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 450, 0));
        // The pull starts the spinner; the refresh listener is called when the spinner's animation
        // ends, which needs a drawn screen, so the test calls it as the spinner would.
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        CompositeDisposable requests = ReflectionHelpers.getStaticField(ApiRequest.class, "mCompositeDisposable");
        // Counts the requests held before the refresh; dropping back to this number shows that the
        // refresh request has finished.
        int held = requests.size();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();

        waitFor(() -> "5K".equals(text(page(activity, 0), R.id.shareCountTv)));
        waitFor(() -> requests.size() == held);
        assertEquals(6, pager(activity).getAdapter().getItemCount());
        // The feed waits this long after a refresh before playing, and then starts again from page
        // 0.
        advance(Constants.VIEWPAGER_DELAY);
        waitFor(() -> playingPage(activity) != null);
        assertEquals(0, playingPage(activity).mPosition);
    }

    @Test
    public void replyWithCode201ShowsParameterMissingAndStopsTheRefreshSpinner() {
        MainMenuActivity activity = launchAndPlay();
        // An empty user id makes the server reply with code 201.
        MySharedPreferences.getInstance().putString(Constants.u_id, "");
        SwipeRefreshLayout refresh = trending(activity).getView().findViewById(R.id.swiperefresh);
        // The spinner is set by hand, so the test can see that the error path stops it.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();

        waitFor(() -> "Parameter Missing".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
    }
}
