/*
 * Gives every test a running ApiServer and tracks each launched activity controller, so teardown
 * can destroy them before the server stops. launchApp follows SplashActivity's started intent into
 * MainMenuActivity, as a phone would. The static helpers reach through the fragments to the feed's
 * ViewPager2 and its page holders. Because the server answers on other threads, waitFor alternates
 * looper idling with real sleeps until a condition holds.
 */
package com.jaltenor.forfunindia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltenor.forfunindia.Home.NewVideoAdapter;
import com.jaltenor.forfunindia.Home.TrendingFragment;
import com.jaltenor.forfunindia.Main_Menu.MainMenuActivity;
import com.jaltenor.forfunindia.SimpleClasses.Callback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the API server stand-in, launches the app as a phone does (SplashActivity, then the
 * activity it starts) and closes it again after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Recreated before each test; a test that stops it must start a new one, because closeApp
     * calls stop.
     */
    protected ApiServer server;
    /**
     * Every controller launched through launch, in launch order; tests that tear one down early
     * remove it so that closeApp does not destroy it twice.
     */
    protected final List<ActivityController<?>> activities = new ArrayList<>();
    /** What reached {@link #callback}: replies and failure messages, in order. */
    protected final List<String> replies = new ArrayList<>();
    protected final Callback callback = new Callback() {
        @Override
        public void Responce(String resp) {
            replies.add(resp);
        }

        @Override
        public void onFailure(String msg) {
            replies.add(msg);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Started before any activity launches, because SplashActivity and the feed call it right
        // away.
        server = new ApiServer().start();
    }

    @After
    public void closeApp() {
        for (ActivityController<?> controller : activities) {
            // Pause, stop, destroy mirrors the real lifecycle, so any onDestroy cleanup runs.
            controller.pause().stop().destroy();
        }
        // Runs work posted during destroy while the server can still answer it.
        idle();
        server.stop();
    }

    protected <T extends android.app.Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup drives create, start, post-create, resume and a visible layout, so views are
        // measured when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller;
    }

    /** Launches SplashActivity and the MainMenuActivity it starts. */
    protected MainMenuActivity launchApp() {
        SplashActivity splash = launch(SplashActivity.class, null).get();
        // getNextStartedActivity removes the intent from the shadow's queue, so the splash's
        // forwarded intent is used exactly once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return launch(MainMenuActivity.class, next).get();
    }

    /** Launches the app and waits until the feed has videos and the first one plays. */
    protected MainMenuActivity launchAndPlay() {
        MainMenuActivity activity = launchApp();
        waitFor(() -> playingPage(activity) != null);
        return activity;
    }

    protected static TrendingFragment trending(MainMenuActivity activity) {
        // Depends on the layout of fragments: MainMenuActivity's first fragment hosts the
        // TrendingFragment as its first child, and getFragments throws if either list is empty.
        return (TrendingFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
    }

    protected static ViewPager2 pager(MainMenuActivity activity) {
        return trending(activity).getView().findViewById(R.id.videoViewPager);
    }

    /** The holder of the page at this position, if it is laid out. */
    protected static NewVideoAdapter.ViewHolder page(MainMenuActivity activity, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        RecyclerView recyclerView = (RecyclerView) pager(activity).getChildAt(0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Each page view carries its ViewHolder as a tag; a view with some other tag would
            // make this cast fail.
            NewVideoAdapter.ViewHolder holder = (NewVideoAdapter.ViewHolder) recyclerView.getChildAt(i).getTag();
            if (holder.mPosition == position) return holder;
        }
        // Null when that position is not attached, for example a page several swipes away.
        return null;
    }

    /** The page whose container holds a playing player. */
    protected static NewVideoAdapter.ViewHolder playingPage(MainMenuActivity activity) {
        RecyclerView recyclerView = (RecyclerView) pager(activity).getChildAt(0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            NewVideoAdapter.ViewHolder holder = (NewVideoAdapter.ViewHolder) recyclerView.getChildAt(i).getTag();
            View player = holder.mPlayerContainer.getChildAt(0);
            // A page's container can be empty, or hold a paused player, while another page plays,
            // so both the type and isPlaying are checked.
            if (player instanceof com.dueeeke.videoplayer.player.VideoView
                    && ((com.dueeeke.videoplayer.player.VideoView<?>) player).isPlaying()) {
                return holder;
            }
        }
        return null;
    }

    /** The text of a view of a page, as the screen shows it. */
    protected static String text(NewVideoAdapter.ViewHolder page, int id) {
        return ((android.widget.TextView) page.itemView.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        // Runs every task that is due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run on by this many milliseconds. */
    protected static void advance(long millis) {
        // Moves the looper clock forward and runs what comes due, which drives player timers and
        // postDelayed calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the condition holds, for at most 10 s of real time. */
    protected static void waitFor(BooleanSupplier condition) {
        // Real time, because replies come from the server's own threads, which the looper clock
        // does not drive.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                // Gives those threads real time between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the deadline, so a condition that becomes true at the very end
        // still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
