/*
 * Drives the feed's share, download, report and like actions through their buttons and dialogs,
 * and checks both the screen and the ApiServer's stored data. Each test points the app folder at
 * this run's storage first. launchOnPage grants storage permission when asked to, launches the app
 * and waits until the chosen page plays. Page 0 holds video 101, page 1 video 102 and page 2 video
 * 103.
 */
package com.jaltenor.forfunindia.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltenor.forfunindia.AppTestBase;
import com.jaltenor.forfunindia.Main_Menu.MainMenuActivity;
import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.dialogs.ReportDialog;
import com.jaltenor.forfunindia.dialogs.ShareContentDialog;
import com.jaltenor.forfunindia.models.response.Content;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

public class ActionsTest extends AppTestBase {

    @Before
    public void appFolderOfThisRun() {
        // Each test has its own storage, as each start of the app would.
        Constants.app_folder = Environment.getExternalStorageDirectory() + "/" + Constants.folder_name;
        // Empties FileProvider's static sCache, so that the next getUriForFile builds its paths
        // for this run's storage instead of reusing those of an earlier test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    private MainMenuActivity launchOnPage(int position, boolean storageGranted) {
        if (storageGranted) {
            // Granted before launch, so the share and download actions find the permission already
            // held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        MainMenuActivity activity = launchAndPlay();
        // Without smooth scrolling, the page changes at once and the player moves on the next
        // layout.
        pager(activity).setCurrentItem(position, false);
        waitFor(() -> playingPage(activity) != null && playingPage(activity).mPosition == position);
        return activity;
    }

    private static File videoFile(String id) {
        // Same path as ShareHelper.getVideoFile.
        return new File(Constants.app_folder, Constants.tag + id + ".mp4");
    }

    /**
     * Video 103's share count is 7 before the share, as the cancel test confirms, so a counted
     * share shows "8" both on screen and on the server.
     */
    private Intent shareOn(int button) {
        MainMenuActivity activity = launchOnPage(2, true);
        page(activity, 2).itemView.findViewById(R.id.sharedLayout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareContentDialog);
        sheet.findViewById(button).performClick();
        // The sheet closes on the click, before the download and watermark finish.
        assertFalse(sheet.isShowing());

        // peek leaves the intent queued, so the getNextStartedActivity call below still returns
        // it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("8", text(page(activity, 2), R.id.shareCountTv));
        waitFor(() -> "8".equals(server.video("103").getAsJsonObject("count").get("share_count").getAsString()));
        assertTrue(videoFile("103").isFile());
        // After watermarking, only the watermarked copy remains.
        assertFalse(new File(Constants.app_folder, "103no_watermark.mp4").exists());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sharingOnWhatsAppSendsTheWatermarkedVideoAndCountsTheShare() {
        Intent share = shareOn(R.id.shareWABtn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Wow! I found a great video."));
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jaltenor.forfunindia.fileprovider", video.getAuthority());
    }

    @Test
    public void sharingWithMoreOpensTheChooser() {
        Intent share = shareOn(R.id.moreBtn);
        // "More" wraps the send intent in a chooser, so its inner intent names no app.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(inner.getPackage());
    }

    @Test
    public void cancelOnlyClosesTheShareSheetAndWithoutPermissionNoSheetOpens() throws Exception {
        MainMenuActivity activity = launchOnPage(2, false);
        page(activity, 2).itemView.findViewById(R.id.sharedLayout).performClick();
        // Without storage permission, tapping share opens no sheet at all.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page(activity, 2).itemView.findViewById(R.id.sharedLayout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.cancelBtn).performClick();
        assertFalse(sheet.isShowing());
        // Real time lets any stray count request reach the server; the count staying at 7 shows
        // that cancel sent nothing.
        Thread.sleep(300);
        idle();
        assertEquals("7", server.video("103").getAsJsonObject("count").get("share_count").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadSavesTheWatermarkedVideoToTheMediaStore() {
        MainMenuActivity activity = launchOnPage(0, true);
        page(activity, 0).itemView.findViewById(R.id.downloadLayout).performClick();

        waitFor(() -> "Video Downloaded Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(videoFile("101").isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(videoFile("101").getAbsolutePath()));
        // The latest dialog is the download loader, which must be closed once the toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedDownloadOrShareDismissesTheLoaderAndDeletesThePartialFile() throws Exception {
        // Points video 102 at a file the server does not have, so its download fails.
        server.video("102").addProperty("video", "http://api.example/videos/gone.mp4");
        MainMenuActivity activity = launchOnPage(0, true);
        File partial = new File(Constants.app_folder, "102no_watermark.mp4");
        partial.getParentFile().mkdirs();
        // A 100-byte leftover at the no-watermark path; the failed download must remove it.
        java.nio.file.Files.write(partial.toPath(), new byte[100]);
        page(activity, 1).itemView.findViewById(R.id.downloadLayout).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());

        waitFor(() -> !loader.isShowing());
        assertFalse(partial.exists());
        assertFalse(videoFile("102").exists());

        // Sharing the same video downloads it again, fails again, and so closes its loader without
        // starting any app.
        page(activity, 1).itemView.findViewById(R.id.sharedLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareWABtn).performClick();
        Dialog shareLoader = ShadowDialog.getLatestDialog();
        assertTrue(shareLoader.isShowing());
        waitFor(() -> !shareLoader.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reportSendsThePickedReasonAndRefusesAConfirmWithoutOne() {
        // Reporting works without storage permission.
        MainMenuActivity activity = launchOnPage(0, false);
        page(activity, 0).itemView.findViewById(R.id.reportLayout).performClick();
        ReportDialog dialog = (ReportDialog) ShadowDialog.getLatestDialog();
        // Lets the reason list lay out its rows before one is clicked.
        idle();

        dialog.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Please select a reason", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        RecyclerView reasons = dialog.findViewById(R.id.reportRV);
        // The second row is the reason the server then stores, "Nudity or sexual content".
        reasons.getChildAt(1).performClick();
        idle();
        dialog.findViewById(R.id.confirmBtn).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> server.reports.size() == 1);
        assertEquals("101", server.reports.get(0).get("video_id").getAsString());
        assertEquals("Nudity or sexual content", server.reports.get(0).get("reason").getAsString());

        page(activity, 0).itemView.findViewById(R.id.reportLayout).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // back_iv closes a second report dialog without sending, and the report count stays at 1
        // as far as this test goes.
        again.findViewById(R.id.back_iv).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void likeTogglesAndLikeOnlyOnlyEverLikes() {
        MainMenuActivity activity = launchOnPage(0, false);
        TrendingFragment trending = trending(activity);
        Content video = (Content) trending.dataList.get(0);
        JsonObject count = server.video("101").getAsJsonObject("count");

        // With false, likeVideo toggles: the unliked video starts at 120 likes, so liking it gives
        // "1" and 121, both locally and on the server.
        trending.likeVideo(0, video, false);
        assertEquals("1", video.getLiked());
        assertEquals("121", video.getCount().getLikeCount());
        waitFor(() -> "121".equals(count.get("like_count").getAsString()));

        // With true, the call only ever likes, so on an already liked video nothing changes; the
        // false call after it unlikes, back to 120.
        trending.likeVideo(0, video, true);
        trending.likeVideo(0, video, false);
        assertEquals("0", video.getLiked());
        assertEquals("120", video.getCount().getLikeCount());
        waitFor(() -> "120".equals(count.get("like_count").getAsString()));

        trending.likeVideo(0, video, true);
        assertEquals("1", video.getLiked());
        // Like-only sets the flag and sends the like, so the server reaches 121, but the local
        // count stays at 120.
        assertEquals("120", video.getCount().getLikeCount());
        waitFor(() -> "121".equals(count.get("like_count").getAsString()));
    }
}
