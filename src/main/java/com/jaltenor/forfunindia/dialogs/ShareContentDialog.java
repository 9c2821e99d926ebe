/*
 * Shows a transparent, cancelable share sheet for one video and reports the user's choice to a
 * ShareEventsListener. onCreate inflates the layout and binds the buttons. A tap on any of the
 * four share targets passes the same fixed share text, plus an event type from
 * Constants.ShareEvents, to the listener. The cancel button only closes the sheet. Every click
 * path ends in dismiss, so the dialog closes after a single choice.
 */
package com.jaltenor.forfunindia.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.SimpleClasses.Constants;

public class ShareContentDialog extends Dialog {
    private Activity context;

    @BindView(R.id.shareWABtn)
    ImageView shareWABtn;
    @BindView(R.id.shareFBBtn)
    ImageView shareFBBtn;
    @BindView(R.id.shareInstaBtn)
    ImageView shareInstaBtn;
    @BindView(R.id.moreBtn)
    ImageView moreBtn;

    private String video_id;
    private String shareLink;

    /**
     * Starts as true, but both constructors overwrite it.
     */
    private Boolean duetAllowed = true;

    /**
     * Callbacks the host implements; of these, only onShareClicked is called from this class.
     */
    public interface ShareEventsListener {
        void onShareClicked(String text, String eventType);

        void onDuetClicked();

        void onDownloadClicked();

        void onReportClickeed();
    }

    private ShareEventsListener mListener;
    View view;

    public ShareContentDialog(Activity mContext, String video_id, String shareLink, ShareEventsListener mListener) {
        super(mContext, R.style.mydialog_100);
        this.context = mContext;
        this.video_id = video_id;
        this.duetAllowed = false;
        this.mListener = mListener;
    }

    public ShareContentDialog(Activity mContext, String video_id, Boolean duetAllowed, ShareEventsListener mListener) {
        super(mContext, R.style.mydialog_100);
        this.context = mContext;
        this.video_id = video_id;
        // A null duetAllowed is treated as false, which avoids unboxing a null Boolean.
        this.duetAllowed = duetAllowed != null ? duetAllowed : false;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.fragment_video_action);
        // Binding must follow setContentView, because the bound ids live in that layout.
        ButterKnife.bind(this);
        setCancelable(true);
        generateShareLink();
    }

    private void generateShareLink() {
    }

    /**
     * The message holds nothing specific to the video, so every share target gets the same text,
     * ending with the app's store page address.
     */
    private String getVideoShareTextMessage() {
        return "Wow! I found a great video. Tap to view it!\n"
                + "\uD83D\uDC47 \uD83D\uDC47 \uD83D\uDC47"
                + "\n\n"
                + "Download short video app *4fun India* for more amazing videos like this."
                + "\n\n"
                + "Link: https://play.google.com/store/apps/details?id=com.jaltenor.forfunindia";
    }

    @OnClick({R.id.shareWABtn, R.id.shareFBBtn, R.id.shareInstaBtn, R.id.moreBtn, R.id.cancelBtn})
    public void onViewClicked(View view) {
        // cancelBtn has no case and goes straight to dismiss; a null listener also skips to
        // dismiss with no callback.
        switch (view.getId()) {
            case R.id.shareWABtn:
                if (mListener != null) {
                    mListener.onShareClicked(getVideoShareTextMessage(), Constants.ShareEvents.SHARE_ON_WA);
                }
                break;
            case R.id.shareFBBtn:
                if (mListener != null) {
                    mListener.onShareClicked(getVideoShareTextMessage(), Constants.ShareEvents.SHARE_ON_FB);
                }
                break;
            case R.id.shareInstaBtn:
                if (mListener != null) {
                    mListener.onShareClicked(getVideoShareTextMessage(), Constants.ShareEvents.SHARE_ON_INSTAGRAM);
                }
                break;
            case R.id.moreBtn:
                if (mListener != null) {
                    mListener.onShareClicked(getVideoShareTextMessage(), Constants.ShareEvents.SHARE_MORE);
                }
                break;
        }
        dismiss();
    }
}
