/*
 * Builds the paths of a video's two copies in the app folder, turns the downloaded copy into a
 * watermarked one and then shares or publishes the result. The call order is: the download writes
 * the no-watermark file, applyWatermark encodes it into the video file and deletes the source, and
 * then either shareMultiple or Scan_file acts on the video file. Every caller gets results through
 * WaterMarkListener, which the encoder's callbacks drive.
 */
package com.jaltenor.forfunindia.utils.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.SimpleClasses.CommonApiHelper;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.models.response.Content;
import com.jaltenor.forfunindia.utils.MessagesUtils;

import java.io.File;

import videoencoder.VideoEncoder;

/**
 * The files of a downloaded video in the app folder: as downloaded (no watermark) and watermarked,
 * and what is done with them.
 */
public class ShareHelper {

    /**
     * Must be the authority under which the app's FileProvider is registered; the share test
     * checks that the shared URI carries it.
     */
    private static final String FILE_PROVIDER = "com.jaltenor.forfunindia.fileprovider";

    /**
     * Reports the encoder's outcome; on failure the loader is already dismissed before onFailed
     * runs.
     */
    public interface WaterMarkListener {
        void onWatermarkApplied();

        void onFailed();
    }

    /**
     * For id 103 this is "103no_watermark.mp4"; unlike getVideoFile, no Constants.tag prefix is
     * used.
     */
    public static File getNoWatermarkFile(Content video) {
        return new File(Constants.app_folder, video.getId() + "no_watermark.mp4");
    }

    public static File getVideoFile(Content video) {
        return new File(Constants.app_folder, Constants.tag + video.getId() + ".mp4");
    }

    /** Writes the watermarked video beside the downloaded one, then drops the downloaded one. */
    public static void applyWatermark(Activity activity, Content video, WaterMarkListener listener) {
        File source = getNoWatermarkFile(video);
        // The app name is the watermark text, and the output goes to the same path that
        // shareMultiple and Scan_file later read.
        VideoEncoder.watermark(source, getVideoFile(video), activity.getString(R.string.app_name), new VideoEncoder.Listener() {
            @Override
            public void onCompleted() {
                // The source is deleted only after the encoder reports completion, so the
                // watermarked file already exists before its input goes.
                source.delete();
                listener.onWatermarkApplied();
            }

            @Override
            public void onFailed(Exception e) {
                // On success the loader stays up; the listener's follow-up, such as shareMultiple,
                // dismisses it.
                CommonApiHelper.cancel_determinent_loader();
                listener.onFailed();
            }
        });
    }

    /**
     * Shares the watermarked video and the text with the app that the flag names, or through the
     * chooser for SHARE_MORE.
     */
    public static void shareMultiple(Activity activity, Content video, String flag, String shareBody) {
        // Dismissed first, so the loader is gone even if the URI lookup or the start of the
        // activity fails.
        CommonApiHelper.cancel_determinent_loader();
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, getVideoFile(video));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, shareBody)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A string switch throws NullPointerException on a null flag, so callers must pass one.
        switch (flag) {
            case Constants.ShareEvents.SHARE_ON_WA:
                intent.setPackage("com.whatsapp");
                break;
            case Constants.ShareEvents.SHARE_ON_FB:
                intent.setPackage("com.facebook.katana");
                break;
            case Constants.ShareEvents.SHARE_ON_INSTAGRAM:
                intent.setPackage("com.instagram.android");
                break;
            default:
                // Every flag without a package of its own, SHARE_MORE included, gets the chooser:
                // the result has ACTION_CHOOSER and carries the package-less send intent in
                // EXTRA_INTENT.
                intent = Intent.createChooser(intent, "Share via");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MessagesUtils.showToastError(activity, "The app is not installed");
        }
    }

    /** Adds the watermarked video to the media store. */
    public static void Scan_file(Context context, Content video) {
        // No callback is passed, so the scan runs in the background and its result is never read.
        MediaScannerConnection.scanFile(context, new String[]{getVideoFile(video).getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }

    public static void Delete_file_no_watermark(Content video) {
        getNoWatermarkFile(video).delete();
    }
}
