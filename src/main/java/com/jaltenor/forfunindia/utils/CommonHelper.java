/*
 * Helpers for the video feed. One formats counts as short text, one checks whether a user id is
 * stored, and one downloads a video with a visible loader. The download gets its target file from
 * ShareHelper and drives CommonApiHelper's loader through show, progress and, on error, cancel;
 * then it reports to the caller's listener.
 */
package com.jaltenor.forfunindia.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.jaltenor.forfunindia.SimpleClasses.CommonApiHelper;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.models.response.Content;
import com.jaltenor.forfunindia.utils.helper.ShareHelper;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Static helpers only.
 */
public class CommonHelper {

    /**
     * Callbacks for downloadVideo. On completion, url is the video's address and outputDir is
     * Constants.app_folder, not the file's own folder.
     */
    public interface DownloadListener {
        void onDownloadComplete(String url, String outputDir, Content video);

        void onError(Error error);
    }

    /**
     * Each index is one power of 1000, and B is the largest; bigger counts stay in B, e.g.
     * 5000000000000 gives "5000B".
     */
    private static final String[] COUNT_UNITS = {"", "K", "M", "B"};

    /**
     * Shows a count in short form, cut to one decimal: 999, 1.2K, 15.5K, 3.4M, 2.5B. A count that
     * is not a number is shown as it is.
     */
    public static void getFormattedCountMetrics(String count, TextView textView) {
        try {
            // count must not be null: trim() would throw NullPointerException, which is not
            // caught.
            BigDecimal value = new BigDecimal(count.trim());
            int unit = 0;
            // For example, "15540" is divided once, to 15.54 with unit 1. The loop stops at B.
            while (value.abs().compareTo(BigDecimal.valueOf(1000)) >= 0 && unit < COUNT_UNITS.length - 1) {
                // Dividing by 1000 always gives an exact decimal, so divide() needs no rounding
                // mode.
                value = value.divide(BigDecimal.valueOf(1000));
                unit++;
            }
            // Below 1000 no decimal is kept, e.g. "12.7" gives 12. Otherwise one digit is cut, not
            // rounded, so 15.54 becomes 15.5, while 1.0 is stripped to 1, giving "1K".
            value = value.setScale(unit == 0 ? 0 : 1, RoundingMode.DOWN).stripTrailingZeros();
            // toPlainString avoids forms like 1E+2 that stripTrailingZeros gives for 100.
            textView.setText(value.toPlainString() + COUNT_UNITS[unit]);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as "", is shown unchanged.
            textView.setText(count);
        }
    }

    public static boolean isUserLoggedIn() {
        // A missing key reads as "", so both missing and empty ids count as logged out.
        return !TextUtils.isEmpty(MySharedPreferences.getInstance().getString(Constants.u_id));
    }

    /**
     * Downloads the video into the app folder, without its watermark yet, showing the determinate
     * loader as it goes.
     */
    public static void downloadVideo(Content video, Activity activity, DownloadListener listener) {
        // The target file comes from ShareHelper; its folder and name are passed on to
        // PRDownloader.
        File file = ShareHelper.getNoWatermarkFile(video);
        // The loader is shown before the download starts, so progress events have a dialog to
        // update.
        CommonApiHelper.Show_determinent_loader(activity);
        PRDownloader.download(video.getVideo(), file.getParent(), file.getName())
                .build()
                .setOnProgressListener(progress -> {
                    // An unknown total (0 or less) skips the update, which also avoids dividing by
                    // zero.
                    if (progress.totalBytes > 0) {
                        // Long arithmetic before the cast, e.g. 512 of 2048 bytes gives 25.
                        CommonApiHelper.Show_loading_progress((int) (progress.currentBytes * 100 / progress.totalBytes));
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // This code leaves the loader showing when the download completes.
                        listener.onDownloadComplete(video.getVideo(), Constants.app_folder, video);
                    }

                    @Override
                    public void onError(Error error) {
                        // On error the loader is closed before the listener hears of it.
                        CommonApiHelper.cancel_determinent_loader();
                        listener.onError(error);
                    }
                });
    }
}
