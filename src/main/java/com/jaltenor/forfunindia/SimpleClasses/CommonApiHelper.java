/*
 * Video API calls and one shared progress dialog. The four calls build their body with
 * videoParams(), which adds the stored user id and the video id, and then post it through
 * ApiRequest. Only the like call passes its result back to the caller. The determinate loader is
 * held in static fields: Show_determinent_loader builds and shows it, Show_loading_progress
 * updates it, and cancel_determinent_loader closes it. The progress call needs a dialog that is
 * already shown.
 */
package com.jaltenor.forfunindia.SimpleClasses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltenor.forfunindia.models.response.Content;
import com.jaltenor.forfunindia.utils.MessagesUtils;
import com.jaltenor.forfunindia.utils.MySharedPreferences;

/**
 * The video calls made from the feed, and the determinate loader shown while a video downloads.
 */
public class CommonApiHelper {

    /**
     * There is at most one loader dialog at a time across the app; null means none is shown.
     */
    private static Dialog determinantDialog;
    private static ProgressBar determinantProgress;
    private static TextView determinantText;

    /**
     * The callback is null, so the response is ignored.
     */
    public static void Call_Api_For_update_view(Activity activity, String videoId) {
        ApiRequest.Call_Api(activity, Constants.updateVideoView, videoParams(videoId), null);
    }

    /** action is "1" to like and "0" to unlike. */
    public static void Call_Api_For_like_video(Activity activity, String videoId, String action, final API_CallBack callBack) {
        // The body holds fb_id, video_id and action, e.g. {fb_id, video_id, action:"1"} for a
        // like.
        JsonObject params = videoParams(videoId);
        params.addProperty("action", action);
        // The wrapper forwards the result only when a callback was given, so callBack may be null.
        ApiRequest.Call_Api(activity, Constants.likeDislikeVideo, params, new Callback() {
            @Override
            public void Responce(String resp) {
                if (callBack != null) callBack.OnSuccess(resp);
            }

            @Override
            public void onFailure(String msg) {
                if (callBack != null) callBack.OnFail(msg);
            }
        });
    }

    /**
     * video must not be null, because its id is read here.
     */
    public static void reportVideo(final Activity activity, Content video, String reason) {
        JsonObject params = videoParams(video.getId());
        params.addProperty("reason", reason);
        // Only success is reported, with a toast; a failure is passed over in silence.
        ApiRequest.Call_Api(activity, Constants.reportVideo, params, new Callback() {
            @Override
            public void Responce(String resp) {
                MessagesUtils.showToastSuccess(activity, "Video Reported");
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * As with the view update, the response is ignored.
     */
    public static void updateShare(Context context, Content video) {
        ApiRequest.Call_Api(context, Constants.updateShareCount, videoParams(video.getId()), null);
    }

    private static JsonObject videoParams(String videoId) {
        JsonObject params = new JsonObject();
        // If no user id is stored, fb_id is sent as "0".
        params.addProperty("fb_id", MySharedPreferences.getInstance().getString(Constants.u_id, "0"));
        params.addProperty("video_id", videoId);
        return params;
    }

    public static void Show_determinent_loader(Context context) {
        // Any dialog already showing is closed first, so repeated calls never stack dialogs.
        cancel_determinent_loader();
        // Passing progressBarStyleHorizontal as defStyleAttr makes it a bar, not a spinner.
        determinantProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 lets a percentage be used as the progress value directly.
        determinantProgress.setMax(100);
        determinantText = new TextView(context);
        determinantText.setGravity(Gravity.CENTER);
        determinantText.setText("0%");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(determinantProgress);
        layout.addView(determinantText);
        determinantDialog = new Dialog(context);
        // Back and outside taps cannot close it; only cancel_determinent_loader does.
        determinantDialog.setCancelable(false);
        determinantDialog.setContentView(layout);
        determinantDialog.show();
    }

    /**
     * Sets bar and label together, e.g. 37 moves the bar to 37 and shows "37%".
     */
    public static void Show_loading_progress(int percent) {
        // This is a no-op when the loader has not been shown or was cancelled, so a late progress
        // event is harmless.
        if (determinantDialog == null) return;
        determinantProgress.setProgress(percent);
        determinantText.setText(percent + "%");
    }

    /**
     * Safe to call when nothing is shown: dismiss is skipped and the field is cleared anyway.
     */
    public static void cancel_determinent_loader() {
        if (determinantDialog != null && determinantDialog.isShowing()) {
            determinantDialog.dismiss();
        }
        determinantDialog = null;
    }
}
