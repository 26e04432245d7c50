/*
 * Full-screen vertical pager of short videos. It loads a list in one of three modes (homepage
 * label, deep-link label, or one user's moments) and plays the selected page with a single
 * VideoView that moves between pages. The static start methods put the mode and keys in the
 * Intent, handleIntent reads them back, createPresenter calls loadData, and generateDisposable
 * picks the model fetch whose results are appended to mVideoList, the list the adapter reads. Page
 * changes report the previous clip's watch time, release playback and restart on the new page once
 * scrolling settles. onDestroy releases the model data under the same keys used to fetch it and
 * reports total visible time.
 */
package com.dallevex.niko.videolist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.widget.share.NikoShareTwitterDelegate;
import com.dallevex.niko.usersystem.manager.NikoDeviceFollowMgr;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.videolist.bean.VideoListBean;
import com.dallevex.niko.videolist.cache.ProxyVideoCacheManager;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.manager.normalmanager.BaseAppManager;
import huya.com.libcommon.view.ui.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoMaterialVideoListActivity extends BaseActivity implements NikoShareTwitterDelegate {

    /**
     * Launch modes stored under KEY_TYPE. Zero is not used, so a missing extra (read with default
     * 0) makes handleIntent finish the activity.
     */
    private static final int TYPE_HOMEPAGE = 1;
    private static final int TYPE_DEEP_LINK = 2;
    private static final int TYPE_USER = 3;

    /**
     * Intent extra keys shared by the start methods and handleIntent; each mode writes only the
     * keys its own fetch needs.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_CINFO = "cin_fo";
    private static final String KEY_SINFO = "sin_fo";
    private static final String KEY_LABEL_ID = "label_id";
    private static final String KEY_UDB_ID = "udb_id";
    private static final String KEY_TOP_ID = "top_id";
    private static final String KEY_NUM = "num";
    private static final String KEY_MOM_ID = "mom_id";
    private static final String KEY_DEVICE_FOLLOW = "deviceFollow";
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager2;
    /**
     * Single player instance reused by every page; startPlay detaches it from its old container
     * and inserts it into the current one.
     */
    private VideoView mVideoView;
    private NikoVideoListController mVideoListController;
    private HttpProxyCacheServer mHttpProxyCacheServer;
    private NikoVideoListAdapter mAdapter;
    private @Type
    int mType;
    private long mUdbId;
    private long mMomId;
    private long mLabelId;
    private long mTopId;
    private int mNum;
    private boolean mIsDeviceFollow;
    /**
     * Kept apart from the other disposables so onBackPressed can cancel this one subscription on
     * its own.
     */
    private Disposable mReportDisposable;
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call on mAdapter.
     */
    private List<VideoListBean> mVideoList = new ArrayList<>();
    private long mTimeStartEach;//每段视频计时
    private long mTimeOnCreate = 0;//最近一次 onResume 的时间
    private long mTotalDuration = 0;//总的时间差值
    private String mPreCinfo;
    private String mPreSinfo;

    /**
     * deviceFollow becomes true only for the exact string "1"; null or any other value stores
     * false. Unlike the other two start methods, no fetch is started here.
     */
    public static void startActivityDeepLink(Context context, long labelId, long topId, int num, String deviceFollow) {
        Intent intent = new Intent(context, NikoMaterialVideoListActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_DEEP_LINK);
        intent.putExtra(KEY_LABEL_ID, labelId);
        intent.putExtra(KEY_TOP_ID, topId);
        intent.putExtra(KEY_NUM, num);
        intent.putExtra(KEY_DEVICE_FOLLOW, "1".equals(deviceFollow));
        if (!(context instanceof Activity)) {
            //如果不是activity 的context，需要添加此标志位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the homepage fetch with null consumers before the activity exists; loadData later
     * issues the same fetch, with the same labelId and topId, with consumers attached.
     */
    public static void startActivityHomepage(Context context, long labelId, long topId, String sinFo, String cinFo) {
        NikoVideoListModel.getInstance().fetchHomepageData(labelId, topId, null, null);
        Intent intent = new Intent(context, NikoMaterialVideoListActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_HOMEPAGE);
        intent.putExtra(KEY_SINFO, sinFo);
        intent.putExtra(KEY_CINFO, cinFo);
        intent.putExtra(KEY_LABEL_ID, labelId);
        intent.putExtra(KEY_TOP_ID, topId);
        if (!(context instanceof Activity)) {
            //如果不是activity 的context，需要添加此标志位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the user fetch with null consumers and the same arguments that generateDisposable
     * later passes for this mode.
     */
    public static void startActivityWithUdbId(Context context, long udb, long momId) {
        NikoVideoListModel.getInstance().fetchUserData(udb, momId, false, null, null);
        Intent intent = new Intent(context, NikoMaterialVideoListActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_USER);
        intent.putExtra(KEY_UDB_ID, udb);
        intent.putExtra(KEY_MOM_ID, momId);
        if (!(context instanceof Activity)) {
            //如果不是activity 的context，需要添加此标志位
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // A missing or zero type ends the activity before any key is read. A nonzero value outside
        // the three modes falls through the switch and leaves every field at its default.
        mType = intent.getIntExtra(KEY_TYPE, 0);
        if (mType == 0) {
            finish();
            return;
        }
        switch (mType) {
            case TYPE_HOMEPAGE:
                mLabelId = intent.getLongExtra(KEY_LABEL_ID, 0L);
                mTopId = intent.getLongExtra(KEY_TOP_ID, 0L);
                mPreSinfo = intent.getStringExtra(KEY_SINFO);
                mPreCinfo = intent.getStringExtra(KEY_CINFO);
                break;
            case TYPE_DEEP_LINK:
                mLabelId = intent.getLongExtra(KEY_LABEL_ID, 0L);
                mTopId = intent.getLongExtra(KEY_TOP_ID, 0L);
                // Deep links without a count fall back to 10 items.
                mNum = intent.getIntExtra(KEY_NUM, 10);
                mIsDeviceFollow = intent.getBooleanExtra(KEY_DEVICE_FOLLOW, false);
                break;
            case TYPE_USER:
                mMomId = intent.getLongExtra(KEY_MOM_ID, 0L);
                mUdbId = intent.getLongExtra(KEY_UDB_ID, 0L);
                break;
        }
    }

    /**
     * Maps the mode to its model fetch; an unrecognised mode returns null, which loadData skips
     * instead of tracking.
     */
    private Disposable generateDisposable(Consumer<List<VideoListBean>> consumer, Consumer<Throwable> errorConsumer) {
        switch (mType) {
            case TYPE_HOMEPAGE:
                return NikoVideoListModel.getInstance().fetchHomepageData(mLabelId, mTopId, consumer, errorConsumer);
            case TYPE_DEEP_LINK:
                return NikoVideoListModel.getInstance().fetchLabelData(mLabelId, mTopId, mNum, consumer, errorConsumer);
            case TYPE_USER:
                return NikoVideoListModel.getInstance().fetchUserData(mUdbId, mMomId, false, consumer, errorConsumer);
            default:
                return null;
        }
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        loadData();
    }

    /**
     * Shows the loading view, then hands a successful list to updateData or swaps to the
     * network-error view on failure. The retry button comes back here through onRefreshClick.
     */
    @Override
    protected void loadData() {
        showLoading(null);
        Disposable disposable = generateDisposable((list) -> updateData(list), (e) -> {
            showNetError();
            KLog.error(e.getMessage());
        });
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * Appends rather than replaces, so a second successful load adds to the pages already shown.
     * An empty result shows the no-content tip and returns before hideLoading.
     */
    private void updateData(List<VideoListBean> list) {
        if (list.size() == 0) {
            showNoData(ResourceUtils.getString(R.string.video_moment_no_content_tips));
            return;
        }
        mVideoList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // For a user list opened at a moment, finds that moment so the pager can jump to it. If it
        // appears more than once the last match wins; for example, matches at indices 1 and 4 give
        // 4.
        if (mType == TYPE_USER && mMomId != 0L) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getMomId() == mMomId) {
                    index = i;
                }
            }
            if (index != -1) {
                int position = index;
                // Deferred to a later main-thread message so the pager handles the new item count
                // before the jump.
                mViewPager2.post(() -> {
                    mViewPager2.setCurrentItem(position);
                });
            }
        }
        // Device-follow handling runs only for deep links opened with deviceFollow set to "1".
        if (mType == TYPE_DEEP_LINK && mIsDeviceFollow) {
            NikoDeviceFollowMgr.getInstance().doDeviceFollowVideoListBean(mLabelId, list);
        }
        hideLoading();
    }

    @Override
    public AbsBasePresenter createPresenter() {
        loadData();
        return null;
    }

    /**
     * super finishes the activity first. Disposing the STOP subscription afterwards stops the
     * coming STOP from reporting the same clip again as background or page_jump, since this method
     * reports it as back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mReportDisposable != null && !mReportDisposable.isDisposed()) {
            mReportDisposable.dispose();
        }
        VideoListBean bean = getCurrentBean(mViewPager2.getCurrentItem());
        if (bean != null) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_BACK_VIDEO_MOMENT,
                    "moment_id", String.valueOf(bean.getMomId()));
        }
        reportDuration(mViewPager2.getCurrentItem(), "back");
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing, for example for position -1 or
     * any index past the end of the list.
     */
    private VideoListBean getCurrentBean(int position) {
        if (position >= mVideoList.size() || position < 0) {
            return null;
        }
        return mVideoList.get(position);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_layout_material_video_list;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Root view that the state helper swaps with the loading, empty and error views.
     */
    @Override
    protected View getLoadingTargetView() {
        return mRootView;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setStatusBarTransparent();
        // Proxy whose URLs route playback through the local video cache.
        mHttpProxyCacheServer = ProxyVideoCacheManager.getProxy(this);
        mVideoView = new VideoView(this);
        // Looping is off here because the state listener restarts a finished clip itself.
        mVideoView.setLooping(false);
        mVideoListController = new NikoVideoListController(this);
        // Controller clicks close out the current clip's watch time with the result "click".
        mVideoListController.setOnClickListener(() -> {
            reportDuration(mViewPager2.getCurrentItem(), "click");
        });
        mVideoView.setVideoController(mVideoListController);

        // Selection and playback are split: onPageSelected reports and releases, and
        // onPageScrollStateChanged starts the new clip once the pager is idle, so no video starts
        // mid-swipe.
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // mCurrentPosition is the page last selected and mPlayingPosition the page last
            // started from the idle callback; both begin at -1.
            private int mCurrentPosition = -1;
            private int mPlayingPosition = -1;

            @Override
            public void onPageSelected(int position) {
                KLog.info("position is " + position);
                if (mCurrentPosition == position) return;
                // The first selection has no previous clip to report, so playback starts at once.
                if (mCurrentPosition == -1) {
                    startPlay(position);
                    mCurrentPosition = position;
                    return;
                }
                // Reports before mCurrentPosition changes so the duration is charged to the page
                // being left.
                reportDuration(mCurrentPosition, "slide");
                mCurrentPosition = position;
                mVideoView.release();
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_SLIDE_VIDEO_MOMENT);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                KLog.info("state is " + state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Skips a restart when settling on the page already playing, such as a drag
                    // that snaps back to the same page.
                    if (mPlayingPosition == mCurrentPosition) return;
                    mPlayingPosition = mCurrentPosition;
                    startPlay(mCurrentPosition);
                }
            }
        });
        mAdapter = new NikoVideoListAdapter(mVideoList);
        mViewPager2.setAdapter(mAdapter);
        mVideoView.addOnStateChangeListener(onVideoViewStateChangeListener);
        mVideoView.setOnErrorListener(onErrorListener);
        // skip(1) drops the first emitted login state, so only later login changes rebind every
        // page through notifyDataSetChanged.
        this.addDisposable(
                UserMgr.getInstance().getLoginStateSubject().skip(1).compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(defaultUserInfoBean -> mAdapter.notifyDataSetChanged(),
                                throwable -> KLog.error(throwable.getMessage()))
        );
        // On each STOP, reports the current clip as "background" when this activity is the tail
        // element of BaseAppManager, and as "page_jump" otherwise.
        this.addDisposable(mReportDisposable = getRxActivityLifeManager().lifecycle()
                .filter(activityEvent -> activityEvent == ActivityEvent.STOP)
                .subscribe(activityEvent -> {
                    if (mViewPager2 != null) {
                        boolean isTaskRoot = BaseAppManager.getInstance().getTailElement() == this;
                        reportDuration(mViewPager2.getCurrentItem(), isTaskRoot ? "background" : "page_jump");
                    }
                }, throwable -> KLog.error(throwable.getMessage())));

    }

    /**
     * Sends one watch-time event for the clip at position, measured from mTimeStartEach. Nothing
     * is sent while the timer is 0, which holds from startPlay until playback starts. Example:
     * playback began at 1000 ms and the user swipes at 6500 ms, giving duration 5500 with result
     * "slide".
     */
    private void reportDuration(int position, String result) {
        if (mTimeStartEach <= 0L) return;
        long timeEachDuration = System.currentTimeMillis() - mTimeStartEach;
        VideoListBean bean = getCurrentBean(position);
        if (bean != null) {
            KLog.info("result is " + result + ",duration is " + timeEachDuration + ",momId is " + bean.getMomId());
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_PLAY_VIDEO_MOMENT,
                    "moment_id", String.valueOf(bean.getMomId()),
                    "duration", String.valueOf(timeEachDuration),
                    "pre_sinfo", mPreSinfo,
                    "pre_cinfo", mPreCinfo,
                    "result", result
            );
        }
    }

    /**
     * Drives the per-clip timer that reportDuration reads, and restarts a clip that ends in place
     * of looping.
     */
    private VideoView.OnStateChangeListener onVideoViewStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == 5) {
                // 播放完成后重播
                mVideoView.replay(true);
            } else if (playState == 3) {
                // 开始播放，开始计时
                mTimeStartEach = System.currentTimeMillis();
            }
        }
    };

    /**
     * Both error paths retry the current page after 200 ms, and each new error schedules another
     * attempt.
     */
    private VideoView.OnErrorListener onErrorListener = new VideoView.OnErrorListener() {
        @Override
        public void onError(Exception e) {
            KLog.error("onError :" + e.getMessage());
            mViewPager2.postDelayed(() -> startPlay(mViewPager2.getCurrentItem()), 200);
        }

        @Override
        public void onMediaPlayerError(int what, int extra) {
            KLog.error("onMediaPlayerError :what is " + what + ",extra is " + extra);
            mViewPager2.postDelayed(() -> startPlay(mViewPager2.getCurrentItem()), 200);
        }
    };

    /**
     * Moves the shared VideoView into the current page's container and plays the clip at position
     * through the cache proxy. Precondition: position is a valid index into mVideoList and its
     * video URL is non-null.
     */
    private void startPlay(int position) {
        // Delayed retries from onErrorListener can run after the activity has been destroyed.
        if (isDestroyed()) {
            KLog.error("NikoMaterialVideoListActivity isDestroyed ， startPlay return");
            return;
        }
        // Searches the pager's first child (its internal list view) for an item container; none
        // means no page is laid out yet.
        FrameLayout frameLayout = mViewPager2.getChildAt(0).findViewById(R.id.item_material_container);
        if (frameLayout == null) {
            KLog.error("frameLayout == null ， startPlay return");
            return;
        }

        // Loads the clip's cover image into the controller's thumbnail view, with a solid colour
        // shown while it loads.
        Glide.with(this).load(mVideoList.get(position).getSImageUrl())
                .placeholder(R.color.color_1e1e1e)
                .into(mVideoListController.getThumb());

        // A view can have only one parent, so the player is detached from the previous page before
        // being added here.
        ViewParent viewParent = mVideoView.getParent();
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(mVideoView);
        }
        // Index 1 places the player above the container's first child and below any later ones.
        frameLayout.addView(mVideoView, 1);
        // Clears the previous clip before the new URL is set.
        mVideoView.release();

        String url = mVideoList.get(position).getSVideoUrl();
        if (url.startsWith("http://")) {
            url = url.replace("http://", "https://");
        }
        String proxyUrl = mHttpProxyCacheServer.getProxyUrl(url);

        KLog.info("startPlay: position: " + position + "  url: " + url + " proxyUrl:" + proxyUrl);
        mVideoView.setUrl(proxyUrl);


        mVideoView.setScreenScaleType(0);
        mVideoView.start();
        // Zeroed after start so time before the playing state is not counted; the state listener
        // sets it again.
        mTimeStartEach = 0;
    }

    /**
     * On API 21 and above, lays content under a transparent status bar by replacing the top system
     * inset with 0 while keeping the left, right and bottom insets.
     */
    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        // Adds this visible stretch to the total; for example, resumed at 10000 ms and paused at
        // 25000 ms adds 15000.
        mTotalDuration += (System.currentTimeMillis() - mTimeOnCreate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
        mTimeOnCreate = System.currentTimeMillis();
    }

    /**
     * Releases the model data using the same arguments the matching fetch used, then reports total
     * visible time only if any was accumulated.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
        switch (mType) {
            case TYPE_HOMEPAGE:
                NikoVideoListModel.getInstance().releaseHomepage(mLabelId, mTopId);
                break;
            case TYPE_DEEP_LINK:
                NikoVideoListModel.getInstance().releaseLabel(mLabelId, mTopId, mNum);
                break;
            case TYPE_USER:
                NikoVideoListModel.getInstance().releaseUserId(mUdbId, mMomId, false);
                break;
        }
        if (mTotalDuration > 0) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_SYS_PAGE_VIEW_VIDEO_MOMENT,
                    "duration", String.valueOf(mTotalDuration),//onResume 和 onPause 之间的时间差值累计
                    "pre_sinfo", mPreSinfo,
                    "pre_cinfo", mPreCinfo
            );
        }
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // The empty, error and network views share the try_btn id. Its click passes the view's tag
        // as the state, and onRefreshClick reloads whatever that state is.
        return new NikoStateViewHelper.Builder(this).setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.niko_material_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(isShowTryButton())
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                }).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCenter(EventCenter eventCenter) {
        // For this event code the data must be a Long moment id, and every bean with that id is
        // removed.
        if (eventCenter.getEventCode() == 100004) {
            int index = -1;
            for (int i = 0; i < mVideoList.size(); i++) {
                VideoListBean bean = mVideoList.get(i);
                if (bean.getMomId() == (Long) eventCenter.getData()) {
                    mVideoList.remove(bean);
                    // Keeps the first removed position as the page to resume on.
                    if (index == -1) {
                        index = i;
                    }
                    // Removing shifts later items left, so i steps back to check the item that
                    // moved into slot i.
                    i--;
                }
            }
            if (mVideoList.size() == 0) {
                finish();
                return;
            }
            // Clamps to the new last item; for example, removing the last of three items gives
            // index 2, which is clamped to 1.
            if (index >= mVideoList.size()) index = mVideoList.size() - 1;
            // Index stays -1 when no item matched; the list is unchanged and playback goes on.
            if (index < 0) {
                return;
            }
            mAdapter.notifyDataSetChanged();
            startPlay(index);
        }
    }

    /**
     * Non-null while a Twitter share is in progress. Only then does onActivityResult forward
     * results to ThirdLoginUtil, and it clears this field afterwards.
     */
    private Consumer<Boolean> mPendingShareToTwitter;

    @Override
    public void shareToTwitter(String uid, Uri imgUri, String text, Consumer<Boolean> consumer) {
        mPendingShareToTwitter = consumer;
        ShareUtil.shareToTwitter(this, uid, imgUri, text, consumer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPendingShareToTwitter != null) {
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            mPendingShareToTwitter = null;
        }
    }

    /**
     * Source-only annotation with no members, applied to mType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
