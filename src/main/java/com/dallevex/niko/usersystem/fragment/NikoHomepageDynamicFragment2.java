/*
 * Shows one user's feed of moments in a pull-to-refresh, load-more list and turns taps on its
 * items into follow, chat, delete, like, share, image, video and detail actions. The uid and
 * pull-refresh flag come from the fragment arguments, and the presenter is built with that uid.
 * Refresh and load-more ask the presenter for a first or a next page, and it answers through
 * showRefreshData, showMoreData, showLoadMoreError and showNetError. Rx subjects from
 * NikoDynamicHelper and event-bus events push item replacements, removals, follow results and
 * share counts into the same adapter, all on the main thread except the share-result handler.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.comment.NikoHomeActivitiesGuideManager;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.dynamic.NikoDelegateAdapter;
import com.dallevex.niko.dynamic.activity.NikoDynamicDetailActivity;
import com.dallevex.niko.dynamic.activity.NikoImageViewerActivity;
import com.dallevex.niko.dynamic.activity.NikoVideoPreviewActivity2;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.delegate.BaseDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.EmptyDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.MultiImageDynamicDelegate;
import com.dallevex.niko.dynamic.delegate.SingleImageDynamicDelegate;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.view.imagewatcher.ImageHelper;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.widget.share.EventShareResult;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.event.OnLanguageChangedEvent;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.presenter.impl.NikoHomepageDynamicPresenter;
import com.dallevex.niko.usersystem.util.QADebugMgr;
import com.dallevex.niko.usersystem.view.IHomepageDynamicView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.EventInfo;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.udb.event.LoginStateEvent;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.OnLoadMoreListener;
import huya.com.libcommon.widget.OnRefreshListener;
import huya.com.libcommon.widget.SnapPlayRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoHomepageDynamicFragment2 extends BaseFragment<IHomepageDynamicView, NikoHomepageDynamicPresenter> implements IHomepageDynamicView, OnRefreshListener, OnLoadMoreListener, BaseDynamicDelegate.OnItemClickListener {
    /**
     * Argument keys written by newInstance and read back in initArguments.
     */
    private static final String BUNDLE_KEY_REFRESH = "refresh";
    private static final String BUNDLE_KEY_ID = "id";
    private static String TAG = NikoHomepageDynamicFragment2.class.getSimpleName();

    @BindView(R.id.layout_container)
    public ViewGroup mLayoutContainer;
    protected SnapPlayRecyclerView mRecyclerView;
    private CommonLoaderMoreView mLoadMoreView;
    private NikoDelegateAdapter mAdapter;
    private ImageHelper mImageHelper;
    /**
     * Uid whose feed is shown; it is also compared with a moment's author so that tapping the page
     * owner's own header does nothing.
     */
    private long mUdbId;
    /**
     * When false, refresh uses the full-screen loading state instead of the list's pull-down
     * spinner, and the list view itself is disabled.
     */
    private boolean enablePullRefresh;
    /**
     * Created lazily the first time a load-more returns nothing, then only shown or hidden after
     * that.
     */
    private View mEndFooterView;

    /**
     * Holds the current scrolling state, starting at false, and only emits when the value actually
     * flips; onFirstPositionTop also forces it back to false.
     */
    private BehaviorSubject<Boolean> mScrollSubject = BehaviorSubject.createDefault(false);

    public NikoHomepageDynamicFragment2() {
    }

    /**
     * Only the arguments Bundle carries the uid and flag, so the values are still there when the
     * system recreates the fragment from its saved state.
     */
    public static NikoHomepageDynamicFragment2 newInstance(long uid, boolean enablePullRefresh) {
        Bundle args = new Bundle();
        args.putLong(BUNDLE_KEY_ID, uid);
        args.putBoolean(BUNDLE_KEY_REFRESH, enablePullRefresh);
        NikoHomepageDynamicFragment2 fragment = new NikoHomepageDynamicFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // With no arguments the fields keep their Java defaults, false and 0. With arguments, a
        // missing flag falls back to true and a missing uid to 0.
        if (getArguments() != null) {
            enablePullRefresh = getArguments().getBoolean(BUNDLE_KEY_REFRESH, true);
            mUdbId = getArguments().getLong(BUNDLE_KEY_ID, 0);
        }
    }

    @Override
    public NikoHomepageDynamicPresenter createPresenter() {
        // Reads mUdbId, which initArguments fills in. A presenter created before that would get a
        // uid of 0.
        return new NikoHomepageDynamicPresenter(mUdbId);
    }

    @Override
    protected void initViewsAndEvents() {
        // The list is built in code and added into the bound container. mLoadMoreView is the
        // footer view that MySnapPlayRecyclerView inflated, cast so its loading status can be read
        // and set.
        mRecyclerView = new MySnapPlayRecyclerView(getContext());
        mLayoutContainer.addView(mRecyclerView);
        mLoadMoreView = (CommonLoaderMoreView) mRecyclerView.getLoadMoreFooterView();
        // The anonymous subclass also catches IllegalArgumentException during prefetch and only
        // logs it, so a bad prefetch request skips that prefetch instead of throwing.
        mRecyclerView.setLayoutManager(new TryCatchLinearLayoutManager(getContext()) {
            @Override
            public void collectAdjacentPrefetchPositions(int dx, int dy,
                                                         RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
                try {
                    super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
                } catch (IllegalArgumentException r) {
                    KLog.error("catch exception");
                }

            }
        });
        // With no item animator, replacing or changing items redraws them straight away.
        mRecyclerView.setItemAnimator(null);
        // Disabling the view when pull refresh is off stops the pull gesture, while refresh
        // support itself stays switched on.
        mRecyclerView.setEnabled(enablePullRefresh);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any state other than idle, whether dragging or settling, counts as scrolling.
                boolean scroll = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (mScrollSubject.getValue() != scroll) {
                    mScrollSubject.onNext(scroll);
                    KLog.info("on Scroll state changed ->" + scroll);
                }
            }
        });
        // Replaces the refresh header that the MySnapPlayRecyclerView constructor set.
        mRecyclerView.setRefreshHeaderView(R.layout.common_refresh_header_layout);
        mAdapter = new NikoDelegateAdapter();
        // Four delegates share one adapter. The empty delegate is the one intended for the
        // placeholder row that showRefreshData adds when a refresh returns nothing.
        mAdapter.addDelegate(new MultiImageDynamicDelegate(this, false))
                .addDelegate(new SingleImageDynamicDelegate(this, false))
                .addDelegate(new BaseDynamicDelegate(this))
                .addDelegate(new EmptyDynamicDelegate(this, 1));

        mRecyclerView.setRecycleViewAdapter(mAdapter);

        // Both subscriptions are handed to addDisposable, so the helper's pushes reach the adapter
        // while the fragment holds them.
        observeDynamicItemUpdate();
        observeDynamicItemRemove();
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * LinearLayoutManager that swallows an IndexOutOfBoundsException thrown while laying out
     * children. It prints the stack trace, and that layout pass ends early instead of crashing.
     */
    public class TryCatchLinearLayoutManager extends LinearLayoutManager {
        public TryCatchLinearLayoutManager(Context context) {
            super(context);
        }

        public TryCatchLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException r) {
                r.printStackTrace();
            }
        }
    }

    /**
     * Recycler view set up entirely in code: fills its parent, shows no overscroll glow, and has
     * load-more and refresh enabled with their footer and header layouts from the start.
     */
    private static class MySnapPlayRecyclerView extends SnapPlayRecyclerView {

        public MySnapPlayRecyclerView(@NonNull Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setOverScrollMode(OVER_SCROLL_NEVER);
            setLoadMoreEnabled(true);
            setRefreshEnabled(true);
            setLoadMoreFooterView(R.layout.common_load_more_layout);
            setRefreshHeaderView(R.layout.layout_dynamic_refresh_header);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes visibility on to the presenter, guarded because this can be called before the
        // presenter exists.
        if (presenter != null) {
            presenter.setVisibleToUser(isVisibleToUser);
        }
    }

    @Override
    public void showNetError() {
        // Stops whichever loading indicator is in use for this mode, the pull spinner or the
        // loading state view, before the base class shows the network error view.
        if (mRecyclerView != null && enablePullRefresh) {
            mRecyclerView.setRefreshing(false);
        } else {
            hideLoading();
        }
        super.showNetError();
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State state) {
        // Only the network-error retry button reloads; taps on the other state views are ignored
        // here.
        if (state == INikoStateViewHelper.State.NETWORK_ERROR) {
            hideNetWorkError();
            refresh();
        }
    }

    private void refresh() {
        if (mRecyclerView == null) return;
        // A fast repeated trigger is dropped, so a language change and a login arriving close
        // together, for example, load only once.
        if (RxClickUtils.isFastClick(mRecyclerView)) {
            return;
        }
        if (enablePullRefresh) {
            // In pull mode a reload only starts when the list reports status 0. It then scrolls to
            // the top and shows the spinner before asking for the first page.
            if (mRecyclerView.getStatus() == 0) {
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setRefreshing(true);
                onRefresh();
            }
        } else {
            showLoading(null);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // false asks the presenter for the first page, and showRefreshData replaces the list.
        // onLoadMore passes true and gets showMoreData.
        presenter.loadDynamicList(false);
        // Debug-only toast showing the current region code and app channel on every refresh.
        if (QADebugMgr.getInstance().isDebugPackage() && QADebugMgr.getInstance().getIsOpen()) {
            ToastUtil.showLong("当前为手动设置的国家码：" + UserRegionLanguageMgr.getRegionCode() + "  当前渠道为" + ApkChannelUtil.getAppChannel());
        }
    }

    @Override
    public void onLoadMore() {
        // Skips a load-more while one is already in progress, so the same next page is not
        // requested twice.
        if (mLoadMoreView.getStatus().equals(CommonLoaderMoreView.Status.LOADING)) {
            return;
        }
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.LOADING);
        presenter.loadDynamicList(true);
    }

    @Override
    public void showLoadMoreError() {
        // Clears both indicators, because a load error can arrive while a refresh is still shown.
        mRecyclerView.setRefreshing(false);
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);
        ToastUtil.showShort(R.string.query_error_tips);
    }

    @Override
    public void showRefreshData(List<MomentInfoMore> dynamicList) {
        if (mRecyclerView == null) return;
        mRecyclerView.setRefreshing(false);
        hideLoading();


        // An empty or null result becomes a one-element list whose entry has a null momentInfo,
        // and load-more is turned off. For example, showRefreshData(null) leaves the adapter with
        // exactly one placeholder row.
        if (dynamicList == null || dynamicList.isEmpty()) {
            List<MomentInfoMore> dynamicList2 = new ArrayList<>();
            MomentInfoMore momentInfoMore = new MomentInfoMore();
            momentInfoMore.momentInfo = null;
            dynamicList2.add(momentInfoMore);
            KLog.info(TAG, "updateData ");
            mAdapter.updateData(dynamicList2);
            mRecyclerView.setLoadMoreEnabled(false);
            return;
        }
        KLog.info(TAG, "updateData ");
        mAdapter.updateData(dynamicList);
        mRecyclerView.setLoadMoreEnabled(true);
        // A new first page counts as sitting at the top, so the scroll subject is reset to not
        // scrolling.
        onFirstPositionTop(0);

        // Hides the end-of-list footer left over from a previous page run, because a fresh first
        // page may have more pages after it.
        if (mEndFooterView != null) {
            mEndFooterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreData(List<MomentInfoMore> dynamicList) {
        // Returns before touching views when the fragment is no longer attached, since a late
        // presenter callback could arrive after that.
        if (getActivity() == null) return;
        mLoadMoreView.setStatus(CommonLoaderMoreView.Status.GONE);

        // An empty page marks the end of the list: load-more is turned off and the footer is added
        // the first time, or shown again on later runs.
        if (dynamicList == null || dynamicList.isEmpty()) {
            mRecyclerView.setLoadMoreEnabled(false);
            // 没有数据了：1 没有，2 添加，3设置可见
            if (mEndFooterView == null) {
                try {
                    mEndFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer_view, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If inflation failed, load-more stays off but no footer is shown.
                if (mEndFooterView == null) {
                    return;
                }
                TextView footerTip = mEndFooterView.findViewById(R.id.tv_footer_tip);
                footerTip.setText(R.string.niko_no_more_dynamic_data);
                mEndFooterView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                mRecyclerView.addFooterView(mEndFooterView);
            } else {
                mEndFooterView.setVisibility(View.VISIBLE);
            }
        } else {
            KLog.info(TAG, "updateData ");
            // A non-empty page is appended and load-more stays on, so the next scroll to the
            // bottom asks for the page after it.
            mAdapter.appedData(dynamicList);
            mRecyclerView.setLoadMoreEnabled(true);
            if (mEndFooterView != null) {
                mEndFooterView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUserHeaderClick(MomentInfoMore moment) {
        // A guarded tap first needs the user to be logged in; otherwise a toast appears and the
        // login screen opens with a "from" extra and the given request code.
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }
        if (!UserMgr.getInstance().isLogged()) {
            ToastUtil.showShort(R.string.login_first);
            Bundle bundle = new Bundle();
            bundle.putString("from", "dynamic");
            LoginActivity.launch(getActivity(), 3366, bundle);
            return;
        }
        // Tapping the author of a moment on that same author's page does nothing, since that
        // profile is already on screen.
        if (mUdbId == moment.momentInfo.lUid) return;
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_HOMEPAGE_CLICK);
        NikoPersonalHomepageActivity.launch(getActivity(), moment.momentInfo.lUid , "");
    }

    @Override
    public void onActionClick(int action, MomentInfoMore moment) {
        // Action 0 follows the author (login required), 1 opens the chat with the author, and 2
        // opens the options sheet for the moment. Any other value is ignored.
        switch (action) {
            case 0:
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                if (!UserMgr.getInstance().isLogged()) {
                    ToastUtil.showShort(R.string.login_first);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "dynamic");
                    LoginActivity.launch(getActivity(), 1122, bundle);
                    return;
                }
                presenter.follow(moment);
                break;
            case 1:
                // Chat needs the author's uid, nickname, avatar and level, so a moment missing its
                // user info is logged and skipped.
                if (moment == null || moment.momentInfo == null || moment.momentInfo.userInfo == null) {
                    KLog.error("user info is none, please try agin! " + moment);
                    return;
                }
                RouterHelper.startIMMessageList(
                        (AppCompatActivity) getActivity(), moment.momentInfo.lUid,
                        moment.momentInfo.userInfo.sNickName, moment.momentInfo.userInfo.sAvatarUrl,
                        moment.momentInfo.userInfo.iLevel);
                break;
            case 2:
                if (moment == null || moment.momentInfo == null || moment.momentInfo.userInfo == null) {
                    KLog.error("user info is none, please try agin! " + moment);
                    return;
                }
                showOwnDynamicOption(moment.momentInfo.lMomId);
                break;
        }
    }

    private void showOwnDynamicOption(long momId) {
        // One-item bottom sheet whose only row is delete. The click listener checks the position
        // again before asking the presenter to delete this moment id.
        final NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setItemCount(1);
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setDismissTitle(true);
        dialog.setOnBindItemViewListener(new NikoBottomSelectDialog.OnBindItemViewListener() {
            @Override
            public void OnBindItemView(View view, final int position) {
                TextView titleTv = view.findViewById(R.id.tv_title);
                ImageView icon = view.findViewById(R.id.iv_icon);
                icon.setVisibility(View.GONE);
                if (position == 0) {
                    titleTv.setText(R.string.message_center_delete);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position == 0) {
                            presenter.deleteDynamic(momId);
                        }

                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void onDynamicRemoveSucceed(long momId) {
        if (mAdapter == null) return;
        List<MomentInfoMore> list = mAdapter.getDataList();
        if (list == null) return;

        int removeIndex = -1;
        // The whole list is scanned, and rows with a null momentInfo, like the placeholder, are
        // skipped. If several rows share the id, the last match decides, and its position comes
        // from indexOf.
        for (MomentInfoMore dynamicItem : list) {
            if (dynamicItem.momentInfo != null) {
                if (dynamicItem.momentInfo.lMomId == momId) {
                    removeIndex = list.indexOf(dynamicItem);
                }
            }
        }

        if (removeIndex != -1) {
            KLog.info(TAG, "removeData ");
            mAdapter.removeData(removeIndex);
        }

        // Checks the list fetched before the removal. When it reports empty, the placeholder row
        // is shown through showRefreshData(null), which also turns load-more off.
        if (list.isEmpty()) {
            showRefreshData(null);
        }
    }

    @Override
    public void onDynamicRemoveFailed(String msg) {
        // Shows the server's message when there is one, and otherwise a generic error text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg, Toast.LENGTH_SHORT);
        } else {

            ToastUtil.show(R.string.query_error_tips, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void reloadImage() {
        if (mAdapter != null) {
            KLog.info(TAG, "reloadImage ");
            mAdapter.reloadImage();
        }
    }

    @Override
    public boolean onBackPress() {
        // An open image viewer gets the back press first. Only when it does not consume it does
        // the base fragment handle it.
        return (mImageHelper != null && mImageHelper.handleBackPressed()) || super.onBackPress();
    }

    @Override
    public void onContentClick(MomentInfoMore moment) {
        // Moments with an id of 0 or less do not open the detail page.
        if (moment.momentInfo.lMomId <= 0) return;
        NikoTrackerManager.getInstance().onEvent(EventEnum.HOMEPAGE_DYNAMIC_CLICK);
        NikoDynamicHelper.getInstance().reportDynamicUnfoldEvent(moment, "clear_area");
        NikoDynamicDetailActivity.launch(getActivity(), moment);
    }

    @Override
    public void onImageClick(int pos, boolean singleImage, ImageView imageView, MomentInfoMore moment) {
        if(RxClickUtils.isFastClick()){
            return;
        }

        // One image helper is created on first use and reused; onDestroy releases it.
        if (mImageHelper == null) {
            mImageHelper = new ImageHelper(getActivity());
        }
        LogUtils.i("pos:" + pos);
        // For multi-image items the viewer is given a callback that redraws only this adapter
        // position with payload 4. Single-image items get no callback.
        ImageHelper.OnRefreshImageListener onRefreshImage = !singleImage ? () -> {
            if (mRecyclerView.getAdapter() == null) {
                return;
            }
            mRecyclerView.getAdapter().notifyItemChanged(pos, 4);
        } : null;
        // The second argument is true when the moment has at most one image URL.
        mImageHelper.show(imageView, moment.momentInfo.vImageUrl.size() <= 1, onRefreshImage);
        NikoHomeActivitiesGuideManager.getInstance().hidePopTip();
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_PHOTO_CLICK);
    }

    @Override
    public void onImageClick2(int pos, MomentInfoMore moment) {
        if(RxClickUtils.isFastClick()){
            return;
        }
        // Collects every image URL of the moment in order and opens the full-screen viewer at the
        // tapped index.
        ArrayList<String> list = new ArrayList<>();
        for (ImageInfo imageInfo : moment.momentInfo.vImageUrl) {
            list.add(imageInfo.sImageUrl);
        }
        NikoImageViewerActivity.launch(getContext(), list, pos);
        NikoHomeActivitiesGuideManager.getInstance().hidePopTip();
        NikoTrackerManager.getInstance().onEvent(EventEnum.SQUARE_FIND_PHOTO_CLICK);
    }

    @Override
    public void onVideoClick(MomentInfoMore moment) {
        NikoVideoPreviewActivity2.launch(getActivity(), moment.momentInfo.tVideoInfo, EventEnum.EVENT_DYNAMIC_WATCH_VIDEO.eventId);
    }

    @Override
    public void onTopicClick(MomentInfoMore moment) {
        if (moment != null) {
            if (moment.tMomentKeyword == null) {
                return;
            }
        }
    }

    @Override
    public void onPraiseClick(MomentInfoMore moment) {
        // A like needs a guarded tap and a logged-in user, the same as follow and share.
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }
        if (!UserMgr.getInstance().isLogged()) {
            ToastUtil.showShort(R.string.login_first);
            Bundle bundle = new Bundle();
            bundle.putString("from", "dynamic");
            LoginActivity.launch(getActivity(), 1122, bundle);
            return;
        }
        presenter.praise(moment);
    }

    private void observeDynamicItemUpdate() {
        addDisposable(NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data != null) {
                        if (mAdapter != null) {
                            KLog.info(TAG, "updateData ");
                            mAdapter.updateData(data);
                        }
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

    private void observeDynamicItemRemove() {
        addDisposable(NikoDynamicHelper.getInstance()
                .getDynamicItemRemoveSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Pushed moments without momentInfo are ignored; otherwise their id goes
                    // through the same removal path as a delete.
                    if (data != null && data.momentInfo != null && mAdapter != null) {
                        onDynamicRemoveSucceed(data.momentInfo.lMomId);
                    }
                }, throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));

        addDisposable(NikoDynamicHelper.getInstance()
                .getDynamicItemRemoveByMonIdSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // This stream already carries the moment id and is passed on directly.
                    onDynamicRemoveSucceed(data);
                }, throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                }));
    }

    @Override
    public void onCommentClick(MomentInfoMore moment) {
        // Same id check as onContentClick; only the reported unfold source differs.
        if (moment.momentInfo.lMomId <= 0) return;
        NikoDynamicHelper.getInstance().reportDynamicUnfoldEvent(moment, "comment_button");
        NikoDynamicDetailActivity.launch(getActivity(), moment);
    }

    @Override
    public void onSharedClick(MomentInfoMore moment) {
        if (RxClickUtils.isFastClick(1000)) {
            return;
        }
        if (!UserMgr.getInstance().isLogged()) {
            ToastUtil.showShort(R.string.login_first);
            Bundle bundle = new Bundle();
            bundle.putString("from", "dynamic");
            LoginActivity.launch(getActivity(), 1122, bundle);
            return;
        }
        // The share is tracked with "from" set to "profile". The resulting share count comes back
        // through onEventShareResult and onEventUpdateShareCount.
        ShareUtil.shareDynamic(getFragmentManager(), moment, new EventInfo(EventEnum.DYNAMIC_SHARE_CLICK)
                .addEventParams("from", "profile"));
    }

    @Override
    public void onFirstPositionTop(int scrollY) {
        // Only emits when the stored state is true, so repeated calls while already idle send
        // nothing.
        if (mScrollSubject.getValue()) {
            mScrollSubject.onNext(false);
            KLog.info(scrollY + " on Scroll state changed ->false");
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // Lazy loading is enabled, so this first-visible hook is where the initial refresh spinner
        // is shown.
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the image viewer before the base class tears the fragment down.
        if (mImageHelper != null) {
            mImageHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error views are placed over the bound container rather than the whole
        // fragment.
        return mLayoutContainer;
    }

    @Subscribe
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {
        if (event != null) {
            if (mAdapter != null) {
                // Only successful follow results reach the adapter, which updates rows for that
                // anchor with the new follow state.
                if (event.isSuccess) {
                    KLog.info(TAG, "onFollow ");
                    mAdapter.onFollow(event.anchorId, event.isFollow);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(OnLanguageChangedEvent event) {
        if (event != null) {
            LogUtils.d("OnLanguageChangedEvent ");
            // A language change only reloads while the fragment is visible to the user.
            if (getUserVisibleHint()) {
                refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent loginEvent) {
        if (loginEvent != null) {
            // Only login-state event code 1 triggers a reload, and only while the fragment is
            // visible.
            if ((loginEvent.getEventCode() == 1)) {
                LogUtils.d("LoginStateEvent ");
                if (getUserVisibleHint()) {
                    refresh();
                }
            }
        }
    }

    /**
     * Runs on a background thread, so nothing here touches views; it only passes the share to the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventShareResult(EventShareResult eventShareResult) {
        // Only successful shares that the hosting activity started, matched by its simple class
        // name, are reported. Shares from other screens are ignored.
        if (eventShareResult.result.equals("success") && getActivity() != null
                && eventShareResult.activityName.equals(getActivity().getClass().getSimpleName())) {
            presenter.shareMoment(eventShareResult.lMomId, eventShareResult.channel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateShareCount(EventUpdateShareCount eventShareResult) {
        if (mAdapter != null) {
            KLog.info(TAG, "updateData ");
            // Updates the share count of the row with this moment id.
            mAdapter.updateData(eventShareResult.momId, eventShareResult.shareCount);
        }
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        return new NikoStateViewHelper.Builder(getContext())
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(isShowRetryButton())
                .setPaddingBottom(CommonUtil.dp2px(200))
                .setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each retry button carries its state as the view tag, which
                        // onRefreshClick uses to decide whether to reload.
                        onRefreshClick((INikoStateViewHelper.State) v.getTag());
                    }
                }).build();
    }

    @Override
    public void onScroll(int parent, int child, boolean isScrollUp) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.homepage_fragment_dynamic;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true makes the base class register this fragment with the event bus, so the
        // @Subscribe handlers above receive events.
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        // Together with onFirstUserVisible, this delays the first load until the page is actually
        // shown.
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

}
