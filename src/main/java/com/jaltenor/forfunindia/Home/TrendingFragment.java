/*
 * Runs a vertically paged feed of short videos, backed by a list of items fetched from the server
 * or restored from a cached response when offline. A single shared VideoView is detached from one
 * page and reattached to another: the page-change callback posts startPlay, which finds the bound
 * holder for the selected position, attaches the player and wires its touch, controller and
 * pagination hooks. The controller component reacts to player states by toggling the loader and
 * pausing when the fragment is hidden, and reports progress so each item's view is counted once.
 * Visibility, EventBus messages and the lifecycle all pause, resume or release that one player.
 * Share and download go through a storage permission check, then a download, watermark and share
 * or media-scan chain.
 */
package com.jaltenor.forfunindia.Home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jaltenor.forfunindia.Home.widget.TnatanController;
import com.jaltenor.forfunindia.Home.widget.Utils;
import com.jaltenor.forfunindia.Home.widget.render.TnatanRenderViewFactory;
import com.jaltenor.forfunindia.R;
import com.jaltenor.forfunindia.SimpleClasses.API_CallBack;
import com.jaltenor.forfunindia.SimpleClasses.ApiRequest;
import com.jaltenor.forfunindia.SimpleClasses.Callback;
import com.jaltenor.forfunindia.SimpleClasses.CommonApiHelper;
import com.jaltenor.forfunindia.SimpleClasses.Constants;
import com.jaltenor.forfunindia.dialogs.ReportDialog;
import com.jaltenor.forfunindia.dialogs.ShareContentDialog;
import com.jaltenor.forfunindia.models.eventmodels.Events;
import com.jaltenor.forfunindia.models.response.Content;
import com.jaltenor.forfunindia.models.response.VideoResponseModel;
import com.jaltenor.forfunindia.utils.ApiUtility;
import com.jaltenor.forfunindia.utils.CommonHelper;
import com.jaltenor.forfunindia.utils.LogHelper;
import com.jaltenor.forfunindia.utils.MessagesUtils;
import com.jaltenor.forfunindia.utils.MySharedPreferences;
import com.jaltenor.forfunindia.utils.cache.PreloadManager;
import com.jaltenor.forfunindia.utils.helper.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home Screen
 */
public class TrendingFragment extends VideoBaseFragment<VideoView> {

    private static final String TAG = TrendingFragment.class.getName();
    @BindView(R.id.playerLayout)
    RelativeLayout playerLayout;


    @BindView(R.id.p_bar)
    ProgressBar progressLoader;

    @BindView(R.id.videoViewPager)
    ViewPager2 mViewPager;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    private RecyclerView mViewPagerImpl;
    private TnatanController mController;

    /**
     * Holds every feed entry as a plain Object; only entries that are Content instances get
     * played, liked or shared by the code below.
     */
    ArrayList<Object> dataList = new ArrayList<>();

    /**
     * Set by pull-to-refresh so the next response replaces the list instead of being appended, and
     * so playback restarts at the first page.
     */
    private boolean isRandomSwiped = false;
    private NewVideoAdapter newVideoAdapter;
    /**
     * Position whose page currently holds the player, or -1 before anything has played;
     * onPageSelected skips a reselect of this position.
     */
    private int mCurPos = -1;
    /**
     * Holder of the page last inspected by startPlay. The like, share, comment and tap handlers
     * update this holder's views, so they reflect whichever page startPlay last reached.
     */
    private NewVideoAdapter.ViewHolder viewHolder;
    /**
     * Updated on every scroll callback; -1 marks an initial load or a refresh, which changes the
     * request body and makes the response rebind the whole adapter.
     */
    private int currentSelectedPosition = -1;
    private Context context;
    private PreloadManager mPreloadManager;
    /**
     * Mirrors setUserVisibleHint and the stop-playing event; startPlay and the player state
     * handler check it so nothing plays while the fragment is hidden.
     */
    private boolean isVisibleToUser = false;
    private int previousPositionToLog = 0;
    private int adIntervals;
    private int adPlacementIndex;
    private int adIndexToPut = 0;

    boolean dec = false;

    /**
     * Request code that onActivityResult treats as a return from the comment screen and answers by
     * resuming playback.
     */
    public static final int COMMENT_STATUS = 12;


    /**
     * Registers for EventBus messages only when not already registered, because registering the
     * same subscriber twice makes EventBus throw; the view itself is inflated by the base class.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        playerLayout.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trending;
    }

    /**
     * Binds views, then loads the feed from the network when connected, otherwise falls back to
     * the last cached response. The data load is called before the pager exists because
     * getAllVideosApi returns immediately and handleParseData only touches the adapter in a later
     * callback; the offline path only fills dataList, which initViewPager then hands to the
     * adapter.
     */
    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this, view);
        this.context = getContext();
        mPreloadManager = PreloadManager.getInstance(context);

        // The cached model is read even when online, but it is used only when no connection is
        // available; with no cache the offline feed stays empty.
        VideoResponseModel msgsModel = MySharedPreferences.getInstance().getObj(Constants.VIDEO_TRENDING_DATA, VideoResponseModel.class);
        if (ApiUtility.isInternetConnected(getActivity())) {
            getAllVideosApi();
        } else {
            if (msgsModel != null)
                handlePreviousData(msgsModel);
        }

        swiperefresh.setProgressViewOffset(false, 0, 200);
        swiperefresh.setColorSchemeResources(R.color.black);

        // Pull-to-refresh resets the position to -1 and flags isRandomSwiped, so the fetch sends
        // source_domain and handleParseData clears the list before adding the new page.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentSelectedPosition = -1;
                adPlacementIndex = 0;
                resetValuesOnPullToRefresh();
                getAllVideosApi();
            }
        });

        initViewPager();
        initVideoView();
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Plays the item at the given position by scanning the RecyclerView's attached children for
     * the holder whose mPosition matches. Returns at once when hidden, and stops scanning if a
     * child has no holder tag.
     */
    private void startPlay(int position) {
        if (!isVisibleToUser)
            return;

        int childCount = mViewPagerImpl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mViewPagerImpl.getChildAt(i);
            // Called for every child examined, so the shared player is released before any page
            // gets it, even when the match is further down the child list.
            mVideoView.release();
            viewHolder = (NewVideoAdapter.ViewHolder) child.getTag();

            if (viewHolder == null) {
                return;
            }

            if (viewHolder.mPosition != position)
                continue;

            // Non-Content entries are skipped by this check, so such a page never receives the
            // player.
            if (dataList.get(position) instanceof Content
            ) {
                // The shared VideoView may still sit in the previous page's container; it has to
                // be detached before addView or Android refuses to add a view that already has a
                // parent.
                Utils.removeViewFormParent(mVideoView);

                Content videoModel = (Content) dataList.get(position);

                // Asks the preload manager for the URL to play, so a video it has already started
                // caching can be served from that cache.
                String playUrl = mPreloadManager.getPlayUrl(videoModel.getVideo());

                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTnatanView, true);
                // Index 0 places the video under the page's other children, keeping the overlay
                // controls above it.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                // Recorded only after playback starts, so onPageSelected can ignore a repeat
                // selection of this page.
                mCurPos = position;

                // Each newly played page gets a fresh touch listener, then may load the next batch
                // of the feed.
                handlePlayerTouch(position, (Content) dataList.get(position), viewHolder.mTnatanView);
                showAdLogic(position);
                paginateData();

                break;
            }
        }
    }

    /**
     * Reports one view of the given item to the server; setProgress calls it once per item after
     * enough playback.
     */
    private void updateView(Content video) {
        CommonApiHelper.Call_Api_For_update_view(getActivity(), video.getId() + "");
    }

    /**
     * Requests more items when the scrolled position is exactly ten from the end or at the last
     * item. For a list of 30 that fires at position 20 or 29; any other position does nothing.
     */
    private void paginateData() {
        if (currentSelectedPosition == dataList.size() - 10
                || currentSelectedPosition == dataList.size() - 1) {
            getAllVideosApi();
        }
    }

    private void showAdLogic(int position) {
        if (CommonHelper.isUserLoggedIn()) {
            if (!TextUtils.isEmpty(MySharedPreferences.getInstance().getString(Constants.SELCTED_CITY_NAME, "")))
                return;

            if (position == 4) {
            }
        }
    }


    /**
     * Keeps four pages on either side of the current one laid out, so their holders exist when
     * startPlay scans the children.
     */
    private void initViewPager() {
        mViewPager.setOffscreenPageLimit(4);

        newVideoAdapter = new NewVideoAdapter(dataList, new NewVideoAdapter.HomeScreenClickListener() {
            @Override
            public void onLikeClicked(int position) {
            }

            @Override
            public void onCommentClicked(int position) {
            }

            @Override
            public void onShareClicked(int position) {
                // Share and download both go through the storage permission check first, which
                // then dispatches by type.
                check_permissions(PermissionType.SHARE, position);
            }

            @Override
            public void onDownloadClicked(int position) {
                check_permissions(PermissionType.DOWNLOAD, position);
            }

            @Override
            public void onReportClicked(int position) {
                showReportDialog((Content) dataList.get(position));
            }

            @Override
            public void onRightSwiped(int position) {
            }

            @Override
            public void onInfoClicked(int position) {
            }

            @Override
            public void onHashTagClicked(String checkedHashTag) {

            }

            @Override
            public void onMentionUserNameClicked(String mentionedUserName) {

            }

            @Override
            public void onFollowClicked(int position) {
            }

            @Override
            public void onUsernameClicked(int position) {
            }

            @Override
            public void onUseSoundClicked(int position) {
            }
        });
        mViewPager.setAdapter(newVideoAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Tracks scroll direction for the preload manager and starts playback when a new page
        // settles as selected.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Page index captured when a drag begins, used as the reference point for the
            // direction check.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Any scroll movement updates the shared selected position, which pagination,
                // progress tracking and the comment count all read.
                currentSelectedPosition = position;
                if (position == mCurItem) {
                    return;
                }
                // Direction is judged against the page at drag start, e.g. starting on page 5 and
                // scrolling to 4 marks a reverse scroll.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The loader is shown before the repeat check, so reselecting the current page
                // leaves it showing until the player reports a state that hides it.
                showProgress(true);
                if (position == mCurPos) return;
                LogHelper.d(TAG, "After return>>");

                // Posted to the pager's message queue so the new page's holder is laid out before
                // startPlay searches the children; the selected item is also broadcast on
                // EventBus.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                        EventBus.getDefault().post(dataList.get(position));
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading pauses while the user drags or the pager settles, and resumes around
                // the playing position once scrolling is idle.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; startPlay
        // needs it to reach the page holders.
        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    /**
     * Builds the single player reused for every page: it loops the current video and uses a custom
     * render view factory and controller.
     */
    private void initVideoView() {
        mVideoView = new VideoView<>(context);
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(TnatanRenderViewFactory.create());
        mVideoView.setScreenScaleType(5);

        mController = new TnatanController(context);
        // A component with no view of its own; it exists only to receive player callbacks from the
        // controller.
        mController.addControlComponent(new IControlComponent() {
            @Override
            public void attach(@NonNull ControlWrapper controlWrapper) {

            }

            @Override
            public View getView() {
                return null;
            }

            @Override
            public void onVisibilityChanged(boolean isVisible, Animation anim) {

            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                LogHelper.d(TAG, "player state changed  " + playerState);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                LogHelper.d(TAG, "PlayState " + playState);

                switch (playState) {
                    case VideoView.STATE_IDLE:
                        LogHelper.d(TAG, "STATE_IDLE " + hashCode());
                        break;
                    // A hidden fragment can still reach the playing state when preparation
                    // finishes late, so playback is paused here in that case.
                    case VideoView.STATE_PLAYING:
                        LogHelper.d(TAG, "STATE_PLAYING " + hashCode() + " " + isVisibleToUser);
                        if (!isVisibleToUser) {
                            pausePlaying();
                        }
                        showProgress(false);
                        break;
                    case VideoView.STATE_PAUSED:
                        LogHelper.d(TAG, "STATE_PAUSED " + hashCode());
                        break;
                    case VideoView.STATE_PREPARED:
                        LogHelper.d(TAG, "STATE_PREPARED " + hashCode());
                        break;
                    case VideoView.STATE_ERROR:
                        showProgress(false);
                        LogHelper.d(TAG, "STATE_ERROR " + hashCode());
                        break;
                    // Buffering completed hides the loader, and like playing, it pauses when the
                    // fragment is no longer visible.
                    case VideoView.STATE_BUFFERED:
                        LogHelper.d(TAG, "STATE_BUFFERED " + hashCode() + "   >>> " + isVisibleToUser);
                        showProgress(false);
                        if (!isVisibleToUser) {
                            pausePlaying();
                        }
                        break;
                    case VideoView.STATE_BUFFERING:
                        LogHelper.d(TAG, "STATE_BUFFERING " + hashCode());
                        showProgress(true);
                        break;
                    case VideoView.STATE_PREPARING:
                        LogHelper.d(TAG, "STATE_PREPARING " + hashCode());
                        showProgress(true);
                        break;
                    default:
                        LogHelper.d(TAG, "OTHER_STATE " + playState);
                }
            }

            // Receives playback progress for the item at the selected position and stores it as
            // that item's played duration.
            @Override
            public void setProgress(int duration, final int position) {
                // Any failure, such as currentSelectedPosition still being -1 or a non-Content
                // entry at that position, is caught and only printed.
                try {
                    if (dataList.get(currentSelectedPosition) instanceof Content) {
                        ((Content) dataList.get(currentSelectedPosition)).setPlayedDuration(position);
                    }

                    previousPositionToLog = currentSelectedPosition;


                    // Once playback passes 3000 and the item is not yet marked, the flag is set
                    // before the request so later progress ticks for the same item never report it
                    // again.
                    if (dataList.get(currentSelectedPosition) instanceof Content && position > 3000 && !((Content) dataList.get(currentSelectedPosition)).getViewUpdated()) {
                        ((Content) dataList.get(currentSelectedPosition)).setViewUpdated(true);
                        updateView((Content) dataList.get(currentSelectedPosition));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLockStateChanged(boolean isLocked) {
            }
        });
        mVideoView.setVideoController(mController);
    }

    private void showProgress(boolean isLoading) {
        if (isLoading)
            progressLoader.setVisibility(View.VISIBLE);
        else
            progressLoader.setVisibility(View.GONE);
    }

    /**
     * Appends the cached items without notifying the adapter; it runs before the adapter is
     * created, so the adapter starts with them.
     */
    private void handlePreviousData(VideoResponseModel videoResponseModel) {
        dataList.addAll(videoResponseModel.getMsg());
    }

    /**
     * Fetches a page of the feed and hands the raw response to handleParseData; failure only stops
     * the refresh spinner.
     */
    private void getAllVideosApi() {
        JsonObject jsonObject = new JsonObject();

        try {
            jsonObject.addProperty("fb_id", MySharedPreferences.getInstance().getString(Constants.u_id, "0"));
            // The offset is always sent as 0, so which items come back depends on the server
            // rather than on the list's size.
            jsonObject.addProperty("offset", 0);
            // source_domain is sent only on the first load or right after a refresh, which both
            // leave the position at -1.
            if (currentSelectedPosition == -1) {
                jsonObject.addProperty("source_domain", MySharedPreferences.getInstance().getString(Constants.SOURCE_DOMAIN));
            }
            jsonObject.addProperty("device_id", MySharedPreferences.getInstance().getString(Constants.device_id));
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.Call_Api(context, Constants.showAllVideos, jsonObject, new Callback() {
            @Override
            public void Responce(String resp) {
                swiperefresh.setRefreshing(false);
                handleParseData(resp);
            }

            @Override
            public void onFailure(String resp) {
                swiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Parses a feed response and merges it into the list; a null or malformed body is caught and
     * leaves the list as it was.
     */
    public void handleParseData(String parseData) {
        // After a pull-to-refresh the old items are dropped and the adapter told before the new
        // batch is added.
        if (isRandomSwiped) {
            dataList.clear();
            newVideoAdapter.notifyDataSetChanged();
        }
        try {
            Gson gson = new GsonBuilder().create();
            VideoResponseModel videoResponseModel = gson.fromJson(parseData, VideoResponseModel.class);

            // Marks where new items begin. With 20 items held and 10 returned, the insert notice
            // below covers positions 20 to 29.
            int insertedFrom = dataList.size();
            if (videoResponseModel.getMsg().size() > 0)
                dataList.addAll(videoResponseModel.getMsg());
            LogHelper.d(TAG, "Data List Size >>>>>>> " + dataList.size());
            MySharedPreferences.getInstance().setObj(Constants.VIDEO_TRENDING_DATA, videoResponseModel);

            // Only first loads and refreshes rebind here. Pagination results are appended to the
            // list and announced as inserted, so the bound pages stay as they are.
            if (currentSelectedPosition == -1 || isRandomSwiped) {
                newVideoAdapter.notifyDataSetChanged();
            } else {
                // An empty response gives a range of zero items, which the adapter accepts as a
                // no-op.
                newVideoAdapter.notifyItemRangeInserted(insertedFrom, dataList.size() - insertedFrom);
            }

            // After a refresh, playback restarts at the first page after a delay that gives the
            // pager time to rebind, and the refresh flag is cleared.
            if (isRandomSwiped) {
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(0);
                    }
                }, Constants.VIEWPAGER_DELAY);
                isRandomSwiped = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a listener on the page's overlay that feeds every touch into a gesture detector and
     * consumes it, so the overlay handles taps itself.
     */
    public void handlePlayerTouch(int position, Content videoModel, FrameLayout playerContainer) {
        playerContainer.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    int direction = 0;
                    float length = Math.abs(e1.getX() - e2.getX());
                    if (length > 100f) {
                        if (length < 1000f) {
                            direction = -1;
                        } else {
                            direction = (length == 1000f) ? 0 : 1;
                        }

                    }

                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return super.onDoubleTap(e);
                }

                // A confirmed single tap toggles play and pause through the stored holder's
                // control wrapper; any exception is swallowed.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    super.onSingleTapConfirmed(e);
                    try {
                        if (viewHolder != null)
                            viewHolder.mTnatanView.getmControlWrapper().togglePlay();
                    } catch (Exception ex) {
                    }
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Only sets the refresh flag; the list is actually cleared when the next response arrives.
     */
    private void resetValuesOnPullToRefresh() {
        isRandomSwiped = true;
        LogHelper.d(TAG, "Random Offset");
    }

    /**
     * Updates the like state of the item at a position and sends it to the server. With likeOnly
     * it only ever likes: the request goes out just when the item is not yet liked, and the count
     * is left alone.
     */
    public void likeVideo(int position, Content video, boolean likeOnly) {
        String like = "0";
        String selfLikeStatus = video.getLiked();

        if (likeOnly) {
            if (selfLikeStatus.equals("0")) {
                CommonApiHelper.Call_Api_For_like_video(getActivity(), video.getId() + "", "1", new API_CallBack() {
                    @Override
                    public void OnSuccess(String msg) {

                    }

                    @Override
                    public void OnFail(String msg) {

                    }

                    @Override
                    public void ArrayData(ArrayList arrayList) {

                    }
                });
            }
            selfLikeStatus = "1";
        } else {
            // Toggle mode flips the state and adjusts the count by one locally, e.g. a liked item
            // with count "5" becomes unliked with "4". The count must be a numeric string or
            // parseInt throws.
            if (selfLikeStatus.equals("1")) {
                like = "0";
                selfLikeStatus = "0";
                ((Content) dataList.get(position)).getCount().setLikeCount((Integer.parseInt(video.getCount().getLikeCount()) - 1) + "");
            } else {
                like = "1";
                selfLikeStatus = "1";
                ((Content) dataList.get(position)).getCount().setLikeCount((Integer.parseInt(video.getCount().getLikeCount()) + 1) + "");
            }

            CommonApiHelper.Call_Api_For_like_video(getActivity(), video.getId() + "", like + "", new API_CallBack() {
                @Override
                public void OnSuccess(String msg) {

                }

                @Override
                public void OnFail(String msg) {

                }

                @Override
                public void ArrayData(ArrayList arrayList) {

                }
            });
        }

        ((Content) dataList.get(position)).setLiked(selfLikeStatus);
        // Refreshes the like views only on the holder startPlay last stored, not on whichever page
        // owns the given position.
        if (viewHolder != null) {
            viewHolder.updateLikeCount(((Content) dataList.get(position)).getCount().getLikeCount() + "");
            viewHolder.updateLikedStatus(((Content) dataList.get(position)).getLiked() + "");
        }
    }

    /**
     * Playback resumes when the comment screen returns with the matching request code; other
     * results do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == COMMENT_STATUS) {
            startPlaying();
        }
    }

    /**
     * Shows the report dialog and sends the message entered there, together with the video, to the
     * report request.
     */
    public void showReportDialog(final Content video) {
        new ReportDialog(getActivity(), new ReportDialog.ReportDialogListener() {
            @Override
            public void onDoneClicked(String message) {
                CommonApiHelper.reportVideo(getActivity(), video, message);
            }
        }).show();
    }

    /**
     * Picks what a granted storage permission leads to; only SHARE and DOWNLOAD are handled by the
     * permission listener.
     */
    enum PermissionType {
        SAVE_MUSIC, DOWNLOAD, SHARE
    }

    /**
     * Returns true whenever the activity's fragment back stack holds any entry; it calls
     * getActivity() directly, so it expects the fragment to be attached.
     */
    @Override
    public boolean is_fragment_exits() {
        return getActivity().getSupportFragmentManager().getBackStackEntryCount() != 0;
    }

    public void shareMusic() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unregisters from EventBus if still registered and drops every pending preload task when the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        mPreloadManager.removeAllPreloadTask();
    }

    /**
     * Unregisters here as well, so events stop as soon as the view goes away; the isRegistered
     * check keeps onDestroy from unregistering twice.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Asks for storage write permission through TedPermission; on grant it opens sharing or starts
     * a download for the given position. Denial only shows the configured message.
     */
    public void check_permissions(PermissionType permissionType, int position) {
        String[] permissionGroup = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                if (permissionType.equals(PermissionType.SHARE)) {
                    openShareFragment((Content) dataList.get(position), position);
                } else if (permissionType.equals(PermissionType.DOWNLOAD)) {
                    handleDownload(position);
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
        TedPermission.with(getContext()).setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n can't save video to device").setPermissions(permissionGroup).check();
    }

    /**
     * Handles string commands from other screens on the main thread. Scroll-to-top and back-press
     * paging act only while visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equalsIgnoreCase(Constants.SCROLL_TO_TOP_HOME_SCREEN)) {
            if (isVisibleToUser) {
                currentSelectedPosition = 0;
                mViewPager.setCurrentItem(0, true);
            }
        }

        // A back-press event advances to the next page instead of leaving, as long as the player
        // exists and the fragment is visible.
        if (event.equalsIgnoreCase(Constants.EVENT_ON_BACK_PRESSED)) {
            if (mVideoView != null && isVisibleToUser) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        } else if (event.equalsIgnoreCase(Constants.EVENT_START_PLAYING)) {
            if (mVideoView != null && isVisibleToUser) {
                mVideoView.resume();
            }
        } else if (event.equalsIgnoreCase(Constants.EVENT_STOP_PLAYING)) {
            // A stop event marks the fragment hidden as well, so later playing or buffered states
            // pause again until visibility is restored.
            isVisibleToUser = false;
            if (mVideoView != null)
                mVideoView.pause();
        }

        // A recent-user login event pauses playback if the fragment is visible.
        if (event.equalsIgnoreCase(Constants.EVENT_LOGIN_USER_RECENT)) {
            if (mVideoView != null)
                if (isVisibleToUser)
                    mVideoView.pause();
        }
    }

    /**
     * Applies a new comment count to the item at the selected position, expecting the event value
     * to be an Integer; it is ignored while the fragment is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events events) {
        if (events.getType().equalsIgnoreCase(Constants.EVENT_TYPE_COMMENT)) {

            if (isVisibleToUser) {
                String value = String.valueOf((Integer) events.getValue());

                ((Content) dataList.get(currentSelectedPosition)).getCount().setVideoCommentCount(value);

                if (viewHolder != null) {
                    viewHolder.updateCommentCount(((Content) dataList.get(currentSelectedPosition)).getCount().getVideoCommentCount() + "");
                }

            }
        }
    }

    /**
     * Shares a video through a chain: download, then watermark, then share. Share tracking and the
     * count increase happen as soon as the download finishes, without waiting for the watermark.
     */
    private void openShareFragment(final Content item, final int position) {
        ShareContentDialog shareDialog = new ShareContentDialog(getActivity(), item.getId(), item.getAllowedDuet(), new ShareContentDialog.ShareEventsListener() {
            @Override
            public void onShareClicked(String shareBody, String flag) {
                CommonHelper.downloadVideo(item, getActivity(), new CommonHelper.DownloadListener() {
                    @Override
                    public void onDownloadComplete(String url, String outputDir, Content video) {
                        ShareHelper.applyWatermark(getActivity(), item, new ShareHelper.WaterMarkListener() {
                            @Override
                            public void onWatermarkApplied() {
                                ShareHelper.shareMultiple(getActivity(), item, flag, shareBody);
                            }

                            @Override
                            public void onFailed() {
                                ShareHelper.Delete_file_no_watermark(item);
                            }
                        });

                        // Tells the server about the share and bumps the local share count. A
                        // count that isn't a number is left as it was.
                        CommonApiHelper.updateShare(context, (Content) dataList.get(position));

                        try {
                            int count = Integer.parseInt(((Content) dataList.get(position)).getCount().getShareCount());
                            ((Content) dataList.get(position)).getCount().setShareCount((String.valueOf(++count)));
                        } catch (Exception e) {

                        }

                        if (viewHolder != null) {
                            viewHolder.updateShareCount(((Content) dataList.get(position)).getCount().getShareCount() + "");
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        ShareHelper.Delete_file_no_watermark(item);
                    }
                });
            }

            @Override
            public void onDownloadClicked() {
            }

            @Override
            public void onDuetClicked() {
            }

            @Override
            public void onReportClickeed() {
            }
        });
        // Guards against showing the same dialog instance while it is already showing.
        if (!shareDialog.isShowing())
            shareDialog.show();
    }


    /**
     * Drives playback from page visibility. When hidden it pauses and clears preload tasks, or
     * when shown it resumes; mPreloadManager is null-checked since this can be called before
     * initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogHelper.d(TAG, "visible to user >>>" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (!isVisibleToUser) {
            pausePlaying();
            if (mPreloadManager != null)
                mPreloadManager.removeAllPreloadTask();

        } else {
            startPlaying();
        }
    }

    /**
     * Downloads the item's video and, when finished, scans it into the device media store and
     * shows a success toast.
     */
    private void handleDownload(final int position) {
        final Content item = (Content) dataList.get(position);

        CommonHelper.downloadVideo(item, getActivity(), new CommonHelper.DownloadListener() {
            @Override
            public void onDownloadComplete(String url, String outputDir, Content video) {
                // When the finished URL is the item's own video URL, a watermark is applied before
                // the scan; any other URL is scanned straight away. A failed watermark deletes the
                // unmarked file.
                if (url.equalsIgnoreCase(item.getVideo())) {
                    ShareHelper.applyWatermark(getActivity(), item, new ShareHelper.WaterMarkListener() {
                        @Override
                        public void onWatermarkApplied() {
                            ShareHelper.Scan_file(context, item);
                            CommonApiHelper.cancel_determinent_loader();
                            MessagesUtils.showToastSuccess(context, "Video Downloaded Successfully!");
                        }

                        @Override
                        public void onFailed() {
                            ShareHelper.Delete_file_no_watermark(item);
                        }
                    });
                } else {
                    ShareHelper.Scan_file(context, item);
                    CommonApiHelper.cancel_determinent_loader();
                    MessagesUtils.showToastSuccess(context, "Video Downloaded Successfully!");
                }
            }

            // Download errors close the progress loader and delete any partial file.
            @Override
            public void onError(com.downloader.Error error) {
                CommonApiHelper.cancel_determinent_loader();
                ShareHelper.Delete_file_no_watermark(item);
            }
        });
    }
}
