/*
 * Binds a mixed list of feed items to full-screen video rows and sends taps on each row to a
 * HomeScreenClickListener. Only items that are Content get data; for those, binding queues the
 * video URL with the shared PreloadManager under the row's position, and detaching removes it
 * again using the position saved in the holder. Share, download and report taps and clicks on
 * hashtags or mentions in the description go out through the listener, which may be null. Every
 * row uses the same layout and view type.
 */
package com.jaltenor.forfunindia.Home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.jaltenor.forfunindia.Home.widget.TnatanView;
import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.models.response.Content;
import com.jaltenor.forfunindia.utils.CheckNullable;
import com.jaltenor.forfunindia.utils.CommonHelper;
import com.jaltenor.forfunindia.utils.cache.PreloadManager;

import java.util.List;

public class NewVideoAdapter extends RecyclerView.Adapter<NewVideoAdapter.ViewHolder> {
    /**
     * Stored by setAdClickListener; no row in this adapter calls it.
     */
    private AdClickListener adClickListener;

    public interface AdClickListener
    {
        void onAdClick(int position);
    }

    public void setAdClickListener(AdClickListener listener) {
        this.adClickListener = listener;
    }
    private static final String TAG = NewVideoAdapter.class.getCanonicalName();
    /**
     * Entries can be any Object; only Content entries are bound, and the rest keep whatever the
     * recycled view last showed.
     */
    private List<Object> mVideoBeans;
    private HomeScreenClickListener mListener;
    /**
     * Refreshed from the holder's view on every bind, so it is null until the first bind.
     */
    private Context context;
    private boolean fromFollowingPage;

    Animation animation;

    public interface HomeScreenClickListener {
        void onFollowClicked(int postion);

        void onLikeClicked(int postion);

        void onCommentClicked(int postion);

        void onUseSoundClicked(int postion);

        void onShareClicked(int postion);

        void onInfoClicked(int postion);

        void onDownloadClicked(int position);

        void onRightSwiped(int position);
        void onReportClicked(int position);
        void onUsernameClicked(int position);
        void onMentionUserNameClicked(String position);
        void onHashTagClicked(String position);
    }

    public NewVideoAdapter(List<Object> mVideoBeans, HomeScreenClickListener listener){
        this.mVideoBeans = mVideoBeans;
        this.mListener = listener;
        this.fromFollowingPage = false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TnatanView mTnatanView;
        public TextView mTitle;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        /**
         * Position at the time of the last bind, kept so onViewDetachedFromWindow can find the
         * same list entry; click handlers use getAdapterPosition instead.
         */
        public int mPosition;
        AutoLinkTextView descriptionTV;
        TextView soundNameTV;
        private LinearLayout sharedLayout;
        TextView shareCountTV;
        private LinearLayout downloadLayout;
        private LinearLayout reportLayout;

        /**
         * viewType is accepted but not read, and all child views are looked up once here so
         * binding does no lookups.
         */
        ViewHolder(View itemView,int viewType) {
            super(itemView);
            mTnatanView = itemView.findViewById(R.id.tiktok_View);
            mTitle = mTnatanView.findViewById(R.id.tv_title);
            mThumb = mTnatanView.findViewById(R.id.iv_thumb);
            descriptionTV = mTnatanView.findViewById(R.id.descriptionTV);
            soundNameTV = mTnatanView.findViewById(R.id.soundNameTV);
            sharedLayout = mTnatanView.findViewById(R.id.sharedLayout);
            shareCountTV = mTnatanView.findViewById(R.id.shareCountTv);
            downloadLayout = mTnatanView.findViewById(R.id.downloadLayout);
            reportLayout = mTnatanView.findViewById(R.id.reportLayout);

            mPlayerContainer = itemView.findViewById(R.id.container);
            // Tagging the item view with its holder lets code that only has the view get back to
            // the holder.
            itemView.setTag(this);

            sharedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound to an item, so a listener should be ready for -1.
                    if (mListener != null) {
                        mListener.onShareClicked(getAdapterPosition());
                    }
                }
            });

            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onDownloadClicked(getAdapterPosition());
                    }
                }
            });

            reportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onReportClicked(getAdapterPosition());
                    }
                }
            });

            descriptionTV.setMentionModeColor(Color.RED);
            // Only hashtags and mentions become clickable in the description, and mentions are
            // drawn in red.
            descriptionTV.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION);

            descriptionTV.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
                    // The matched text is passed through as the library gives it, so the listener
                    // gets the hashtag or mention string, not a position, despite the parameter
                    // names.
                    if (autoLinkMode == AutoLinkMode.MODE_HASHTAG) {
                        if(mListener != null) {
                            mListener.onHashTagClicked(matchedText);
                        }
                    }
                    else if(autoLinkMode == AutoLinkMode.MODE_MENTION) {
                        if(mListener != null) {
                            mListener.onMentionUserNameClicked(matchedText);
                        }
                    }
                }
            });

        }

        public void updateShareCount(String shareCount) {
            // The raw count string and the target view go to CommonHelper, which does the
            // formatting and sets the text.
            CommonHelper.getFormattedCountMetrics(shareCount, shareCountTV);
        }

        public void updateFollowButton(String isFollow) {
        }

        public void updateFollowButton(String isFollow, String isMe) {
        }

        public void updateLikedStatus(String isliked) {
        }

        public void updateViewCount(String count) {
        }

        public void updateCommentCount(String count) {
        }

        public void updateLikeCount(String count) {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Both branches inflate the same layout, and getItemViewType always returns 1, so this
        // branch is the one taken.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_layout, parent, false);
            return new ViewHolder(view, viewType);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.item_home_layout, parent, false);
        return new ViewHolder(view, viewType);
    }




    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Captured before any type check so PreloadManager.getInstance has a context even for the
        // first bound row.
        context = holder.itemView.getContext();
        holder.mPosition = position;

        if (mVideoBeans.get(position) instanceof Content)
        {
            Content content = (Content) mVideoBeans.get(position);

            if(content == null) return;

            //Add to prefetch buffer
            if (content.getVideo() != null) {
                PreloadManager preloadManager = PreloadManager.getInstance(context);
                preloadManager.addPreloadTask(content.getVideo(),position);
            }

            // Treats null, an empty string and the literal text "null" as no sound name; in those
            // cases a user with first name "Asha" and last name "Rao" shows "original sound - Asha
            // Rao".
            if (content.getSound().getSoundName() != null && !(content.getSound().getSoundName().equals("")) && !(content.getSound().getSoundName().equals("null"))) {
                holder.soundNameTV.setText(content.getSound().getSoundName());
            } else {
                String originalSound = "original sound - "+content.getUserInfo().getFirstName()+" "+content.getUserInfo().getLastName();
                holder.soundNameTV.setText(originalSound);
            }
            // Selecting the TextView is what lets a marquee ellipsize run, so a long sound name
            // scrolls.
            holder.soundNameTV.setSelected(true);

            // A description that is blank after trimming hides the view entirely instead of
            // leaving an empty line.
            if(CheckNullable.checkNullable(content.getDescription()).trim().length() == 0) {
                holder.descriptionTV.setVisibility(View.GONE);
            } else {
                holder.descriptionTV.setVisibility(View.VISIBLE);
            }
            // Each count is passed through CheckNullable and concatenated with an empty string, so
            // the update methods always get a String whatever the model's count type is.
            holder.updateViewCount(""+CheckNullable.checkNullable(content.getCount().getView()));
            holder.updateShareCount(""+CheckNullable.checkNullable(content.getCount().getShareCount()));
            holder.updateCommentCount(""+CheckNullable.checkNullable(content.getCount().getVideoCommentCount()));
            holder.updateLikeCount(""+CheckNullable.checkNullable(content.getCount().getLikeCount()));
            holder.updateLikedStatus(""+CheckNullable.checkNullable(content.getLiked()));

            // The text is set even when the view was just hidden, so a recycled row never keeps
            // the previous item's description.
            holder.descriptionTV.setAutoLinkText(content.getDescription());
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        // The saved position may no longer be a valid index or hold the same item after the list
        // changes, so any exception is caught and printed instead of crashing the detach.
        try
        {
            if (mVideoBeans.get(holder.mPosition) instanceof Content)
            {
                Content content = (Content) mVideoBeans.get(holder.mPosition);
                PreloadManager preloadManager = PreloadManager.getInstance(holder.itemView.getContext());
                preloadManager.removePreloadTask(content.getVideo());

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    public void setFromFollowingPage(boolean fromFollowingPage) {
        this.fromFollowingPage = fromFollowingPage;
    }

        @Override
    public int getItemViewType(int position)
    {
        // A single view type means every holder can be recycled for any row.
        return 1;
    }

    static final int MIN_DISTANCE = 150;
    private float x1,x2;

}
