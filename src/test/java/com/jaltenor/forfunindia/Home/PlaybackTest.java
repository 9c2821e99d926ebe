/*
 * Checks how the feed's single shared VideoView plays, moves between pages and preloads. player
 * returns the TrendingFragment's one VideoView, which select moves into the chosen page's
 * container. PreloadManager writes upcoming videos into the video-cache folder and hands out local
 * play URLs. Other tests cover view counting, loading more videos at the end of the feed, control
 * through EventBus events and restoring progress through the progress manager.
 */
package com.jaltenor.forfunindia.Home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager2.widget.ViewPager2;

import com.dueeeke.videoplayer.player.VideoView;
import com.jaltenor.forfunindia.AppTestBase;
import com.jaltenor.forfunindia.Main_Menu.MainMenuActivity;
import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.models.eventmodels.Events;
import com.jaltenor.forfunindia.models.response.Content;
import com.jaltenor.forfunindia.utils.cache.PreloadManager;
import com.jaltenor.forfunindia.utils.cache.ProxyVideoCacheManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

public class PlaybackTest extends AppTestBase {

    private static VideoView<?> player(MainMenuActivity activity) {
        return trending(activity).mVideoView;
    }

    private static String url(MainMenuActivity activity, int position) {
        // The video's remote URL from the feed, as opposed to the local play URL PreloadManager
        // returns.
        return ((Content) trending(activity).dataList.get(position)).getVideo();
    }

    private void select(MainMenuActivity activity, int position) {
        pager(activity).setCurrentItem(position, false);
        waitFor(() -> playingPage(activity) != null && playingPage(activity).mPosition == position);
    }

    @Test
    public void selectingAPageMovesThePlayerIntoItAndPlaysItsPreloadedCopy() {
        MainMenuActivity activity = launchAndPlay();
        PreloadManager preloads = PreloadManager.getInstance(activity);
        waitFor(() -> preloads.isPreloaded(url(activity, 2)));

        select(activity, 2);

        NewVideoAdapter.ViewHolder page = page(activity, 2);
        assertSame(player(activity), page.mPlayerContainer.getChildAt(0));
        // The player is given the preloaded copy's URL, never the remote one.
        assertEquals(preloads.getPlayUrl(url(activity, 2)), player(activity).getUrl());
        assertNotEquals(url(activity, 2), player(activity).getUrl());
        // Only the playing page hides its thumbnail; page 0, left behind, shows its thumbnail
        // again.
        assertEquals(View.GONE, page.mThumb.getVisibility());
        assertEquals(View.VISIBLE, page(activity, 0).mThumb.getVisibility());
    }

    @Test
    public void boundPagesPreloadTheirVideosAndClosingClearsTheCache() throws Exception {
        MainMenuActivity activity = launchAndPlay();
        PreloadManager preloads = PreloadManager.getInstance(activity);
        waitFor(() -> preloads.isPreloaded(url(activity, 4)));
        // After launch, pages up to position 4 are bound and preloaded, but position 5 is not yet.
        assertFalse("page 5 is not bound yet", preloads.isPreloaded(url(activity, 5)));

        select(activity, 3);
        // Selecting page 3 binds page 5, which starts its preload.
        waitFor(() -> preloads.isPreloaded(url(activity, 5)));
        // The play URL is a file path whose bytes equal the server's v106.mp4.
        assertArrayEquals(server.videoBytes("v106.mp4"), Files.readAllBytes(Paths.get(preloads.getPlayUrl(url(activity, 5)))));

        // Controller 1 is MainMenuActivity, since controller 0 is the splash; destroying it
        // empties the cache folder.
        activities.get(1).pause().stop().destroy();
        assertEquals(0, ProxyVideoCacheManager.getCacheDir(activity).list().length);
        // Removed so that closeApp does not destroy it twice.
        activities.remove(1);
    }

    @Test
    public void hidingTheFeedPausesAndDropsThePreloadsAndShowingItResumes() throws Exception {
        MainMenuActivity activity = launchAndPlay();
        TrendingFragment trending = trending(activity);
        PreloadManager preloads = PreloadManager.getInstance(activity);
        waitFor(() -> preloads.isPreloaded(url(activity, 4)));
        // Emptied first, so any file found later was written after the feed was hidden.
        ProxyVideoCacheManager.clearAllCache(activity);

        trending.setUserVisibleHint(false);
        assertFalse(player(activity).isPlaying());
        // Even an explicit resume writes nothing within 500 real ms while the feed is hidden.
        preloads.resumePreload(-1, false);
        Thread.sleep(500);
        assertEquals(0, ProxyVideoCacheManager.getCacheDir(activity).list().length);

        trending.setUserVisibleHint(true);
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void aTapPausesThePlayingVideoAndAnotherResumesIt() {
        MainMenuActivity activity = launchAndPlay();
        View overlay = page(activity, 0).mTnatanView;

        tap(overlay);
        assertFalse(player(activity).isPlaying());
        assertEquals(VideoView.STATE_PAUSED, player(activity).getCurrentPlayState());
        tap(overlay);
        assertTrue(player(activity).isPlaying());
    }

    /**
     * Sends a down and an up 50 ms apart, then runs the clock past the double-tap timeout, so the
     * gesture counts as one confirmed tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        advance(ViewConfiguration.getDoubleTapTimeout() + 100);
    }

    @Test
    public void moreThanThreeSecondsOfPlayReportsOneView() {
        MainMenuActivity activity = launchAndPlay();
        String id = ((Content) trending(activity).dataList.get(0)).getId();

        // The count starts at 1500; after 2.5 s of play nothing has been sent yet.
        advance(2500);
        idle();
        assertEquals("1500", server.video(id).getAsJsonObject("count").get("view").getAsString());
        // At 4 s of play, past the 3 s mark, exactly one view is sent.
        advance(1500);
        waitFor(() -> "1501".equals(server.video(id).getAsJsonObject("count").get("view").getAsString()));
        advance(5000);
        // A condition that is true at once runs the looper a single time, enough for a second view
        // to arrive if one were sent.
        waitFor(() -> true);
        assertEquals("1501", server.video(id).getAsJsonObject("count").get("view").getAsString());
    }

    @Test
    public void reachingTheLastVideoFetchesMoreThatASwipeReaches() {
        MainMenuActivity activity = launchAndPlay();

        select(activity, 5);
        // Page 5 is the last of the first 6 videos, so reaching it fetches 6 more, 12 in all.
        waitFor(() -> trending(activity).dataList.size() == 12);
        // A swipe, unlike setCurrentItem, starts no layout, so it reaches the fetched videos only
        // if the adapter was told of them.
        ViewPager2 pager = pager(activity);
        pager.beginFakeDrag();
        // Dragging up by 60 % of the page height moves past half a page, so the pager settles on
        // the next page.
        pager.fakeDragBy(-pager.getHeight() * 0.6f);
        pager.endFakeDrag();
        waitFor(() -> playingPage(activity) != null && playingPage(activity).mPosition == 6);
    }

    @Test
    public void eventsFromOtherScreensDriveThePlayer() {
        MainMenuActivity activity = launchAndPlay();
        TrendingFragment trending = trending(activity);

        // EVENT_LOGIN_USER_RECENT pauses and EVENT_START_PLAYING resumes.
        EventBus.getDefault().post("EVENT_LOGIN_USER_RECENT");
        assertFalse(player(activity).isPlaying());
        EventBus.getDefault().post("EVENT_START_PLAYING");
        assertTrue(player(activity).isPlaying());

        EventBus.getDefault().post("onBackPressedHome");
        // onBackPressedHome moves the feed to the next page.
        waitFor(() -> playingPage(activity).mPosition == 1);
        // The comment count event updates the video on screen, here the one at index 1.
        EventBus.getDefault().post(new Events("EVENT_TYPE_COMMENT", 77));
        assertEquals("77", ((Content) trending.dataList.get(1)).getCount().getVideoCommentCount());

        EventBus.getDefault().post("SCROLL_TO_TOP_HOME_SCREEN");
        // The scroll to the top is delayed, so the clock must run before page 0 plays.
        advance(1000);
        waitFor(() -> playingPage(activity) != null && playingPage(activity).mPosition == 0);

        EventBus.getDefault().post("EVENT_STOP_PLAYING");
        assertFalse(player(activity).isPlaying());
        EventBus.getDefault().post("EVENT_START_PLAYING");
        // After EVENT_STOP_PLAYING, only setUserVisibleHint(true) resumes playback.
        assertFalse("stopping hides the feed until it is shown again", player(activity).isPlaying());
        trending.setUserVisibleHint(true);
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void theProgressOfAVideoIsRestoredWhenItPlaysAgain() {
        MainMenuActivity activity = launchAndPlay();
        PreloadManager preloads = PreloadManager.getInstance(activity);
        waitFor(() -> preloads.isPreloaded(url(activity, 1)) && preloads.isPreloaded(url(activity, 2)));

        select(activity, 1);
        advance(2000);
        select(activity, 2);
        select(activity, 1);
        // Two seconds were played on page 1, so the restored position is at least 2000 ms once the
        // page plays again.
        assertTrue(player(activity).getCurrentPosition() >= 2000);
    }
}
