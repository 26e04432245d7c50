/*
 * Shows the live room's rank pages in a bottom dialog. A non-swipeable pager, half the display
 * height, holds a fan rank page. It also holds two country rank pages when LivingRoomManager
 * reports a country rank, and a reward detail web page that is appended on demand. Child pages
 * drive navigation back through nextPage, prePage, switchTo and onAwardDetailClick, and get the
 * room id and anchor flag through copies of this fragment's arguments. show stores the requested
 * page, which a posted setCurrPage applies after the adapter is set. A one-second timer, shared by
 * registered listeners, starts on the first registration and stops in onDestroyView.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.livingroom.bean.NikoRankBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomRankView;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.NimoNoScrollViewPager;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItem;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItemAdapter;
import huya.com.libcommon.widget.smarttablayout.v4.FragmentPagerItems;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 直播间主榜单
 */
public class NikoLivingRankDialogFragment extends FixedDialogFragment implements
        View.OnTouchListener, IPageControl, NikoLivingRoomRankView.OnItemClickListener {

    static final String TAG = "NikoLivingRankDialogFragment";
    /**
     * Argument key for the room id; NikoLivingRoomRankFragment reads it back from its copy of the
     * arguments.
     */
    public static final String ROOM_ID = "roomId";
    /**
     * Key set by buildData only for country rank pages: true for the streamer country page at
     * index 1, false for the fan country page at index 2.
     */
    public static final String RANK_TYPE = "rankTypeStreamer";
    //默认
    public static final int CHILD_PAGE_DEFAULT = 0;
    //主播榜
    public static final int CHILD_PAGE_STEAMER = 1;
    //外部网页
    public static final int CHILD_PAGE_WEB = 3;

    /**
     * Argument key for the anchor flag, which picks the source label used when a user card is
     * opened.
     */
    private static final String IS_ANCHOR = "isAnchor";


    private FrameLayout mRootLayout;
    private NimoNoScrollViewPager mViewPager;
    /**
     * Page requested through show: 1 selects the streamer country rank, 2 the fan country rank,
     * and any other value leaves the pager where it is.
     */
    private int currPage;

    private boolean isAnchor;

    /**
     * The room id and anchor flag stored here are copied into every child page's arguments by
     * buildData and webData.
     */
    public static NikoLivingRankDialogFragment newInstance(long roomId, boolean isAnchor) {
        NikoLivingRankDialogFragment fragment = new NikoLivingRankDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ANCHOR, isAnchor);
        bundle.putLong(ROOM_ID, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAnchor = getArguments() != null && getArguments().getBoolean(IS_ANCHOR, false);
        setStyle(FixedDialogFragment.STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is pinned to the bottom at full width with a transparent, undimmed
        // background, so only the pager looks like a sheet and the screen above it stays visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0);

        // The root fills the window while the pager takes the bottom half of the display height;
        // the empty area above the pager is what onTouch treats as outside.
        mRootLayout = new FrameLayout(getContext());
        mViewPager = new NimoNoScrollViewPager(getContext());
        // Swiping is off, so pages change only through setCurrentItem calls from this class and
        // from its child pages.
        mViewPager.setScanScroll(false);
        // A view id is needed for the pager to save and restore its state.
        mViewPager.setId(R.id.niko_view);
        mRootLayout.addView(mViewPager,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (SystemUI.getDisplayHeight() * 0.5), Gravity.BOTTOM));
        mRootLayout.setPaddingRelative(0, 0, 0, 0);
        mRootLayout.setOnTouchListener(this);
        return mRootLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press that lands above the pager's top edge dismisses the dialog and is consumed;
        // every other event returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击事件到达内层
            if (event.getY() < mViewPager.getTop()) {
                dismiss();
                return true;
            }
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The height wraps the root view, and each start puts the pager back on the fan rank page.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Listeners called on each tick; the contains check keeps a listener from being added twice.
     */
    private List<ITimerListener> mTimerListener = new ArrayList<>();
    private Disposable mTimeDisposable;
    /**
     * Last tick value, counting seconds from when the current timer subscription began.
     */
    private long mCurrTime;

    @Override
    public long registerTimer(ITimerListener listener) {
        // Only the first registration while no timer runs starts one; later ones share it. The
        // return value is the last tick already delivered: after ticks 0 to 12 a new listener gets
        // 12, then 13 on its next callback.
        if (!mTimerListener.contains(listener)) {
            mTimerListener.add(listener);
        }
        if (mTimeDisposable == null || mTimeDisposable.isDisposed()) {
            // Emits 0, 1, 2 and so on once per second on the io scheduler with no initial delay;
            // delivery on the main thread lets listeners update views.
            mTimeDisposable = Observable.intervalRange(0, Integer.MAX_VALUE, 0L, 1, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mCurrTime = aLong;
                        for (ITimerListener timerListener : mTimerListener) {
                            timerListener.onTimeChanged(mCurrTime);
                        }
                    }, throwable -> KLog.error(throwable.getMessage()));
        }
        return mCurrTime;
    }

    private FragmentPagerItemAdapter mAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fan rank is always page 0. The two country pages are added only when a country rank
        // exists, so there are 1 or 3 pages before any web page is appended.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext())
                .add("粉丝榜", NikoLivingRoomRankFragment.class, buildData(CHILD_PAGE_DEFAULT));
        if (LivingRoomManager.getInstance().hasAnchorCountryRank()) {
            creator.add("主播国家棒", LivingCountryRankFragment.class, buildData(CHILD_PAGE_STEAMER))
                    .add("粉丝国家榜", LivingCountryRankFragment.class, buildData(2));
        }
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side alive, so the country pages and a web page are not
        // recreated when switching between them.
        mViewPager.setOffscreenPageLimit(3);
        // The requested page is applied on a later main-thread pass through post, not during view
        // setup.
        mViewPager.post(NikoLivingRankDialogFragment.this::setCurrPage);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the country pages are tracked: 1 logs to_streamer and 2 logs to_fans; the
                // fan page and the web page at index 3 log nothing.
                if (position > 0 && position < 3) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_PAGE_SWITCH, "type", position == 1 ? "to_streamer" : "to_fans");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each child gets its own copy of the dialog arguments. Rank 0 adds nothing, so the fan page
     * has no RANK_TYPE; rank 1 stores true and rank 2 stores false.
     */
    private Bundle buildData(int rank) {
        Bundle data = new Bundle();
        if (getArguments() != null) {
            data.putAll(getArguments());
        }
        if (rank > 0) {
            data.putBoolean(RANK_TYPE, 1 == rank);//是否是主播榜
        }
        return data;
    }

    /**
     * The web page also gets the url, and under "from" the index it was opened from, which its
     * back button returns to.
     */
    private Bundle webData(String url) {
        Bundle data = new Bundle();
        if (getArguments() != null) {
            data.putAll(getArguments());
        }
        data.putString("url", url);
        data.putInt("from", mViewPager.getCurrentItem());
        return data;
    }

    @Override
    public void onItemClick(NikoRankBean.Rank rank) {
        // The user card opens in this dialog's child fragment manager, labelled AnchorLiveRoom for
        // the anchor and LiveRoom otherwise.
        LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(),
                rank.udbUserId,
                isAnchor ? "AnchorLiveRoom" : "LiveRoom", true);
    }

    public void show(FragmentManager fragmentManager, int current) {
        // When isShownByMe reports true, the call is logged and ignored, and currPage keeps its
        // old value.
        if (isShownByMe()) {
            KLog.error(TAG, "isShownByMe return");
            return;
        }
        // Stored before showing because the pager does not exist yet; setCurrPage reads it once
        // the adapter is set.
        currPage = current;
        super.show(fragmentManager, getTag());
    }

    private void setCurrPage() {
        if (mViewPager == null) {
            return;
        }
        // Requested page 1 opens the country pager on its first sub-page, and 2 opens it on its
        // second.
        switch (currPage) {
            case 1:
                switchToStreamerRank(0);
                break;
            case 2:
                switchToStreamerRank(1);
                break;
            default:
                break;
        }
    }

    private void switchToStreamerRank(int type) {
        // getChildCount counts attached page views, so with only the fan page present nothing
        // moves.
        if (mViewPager.getChildCount() > 1) {
            // When page 1 is already current, nothing changes, not even the sub-page.
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1, false);
                // The sub-page is set on the fragment the adapter holds for index 1, after the
                // pager has moved there.
                Fragment currPageFragment = mAdapter.getPage(1);
                if (currPageFragment instanceof LivingCountryRankFragment) {
                    ((LivingCountryRankFragment) currPageFragment).setCurrPage(type);
                }
            }
        }
    }

    @Override
    public void onAwardDetailClick(int timeType) {
        // Fills the topRankUrl template with reward, then anchor on page 1 or user otherwise, then
        // daily for timeType 0 or weekly for any other value, then the region code. From page 2
        // with timeType 1 the pieces are reward, user, weekly.
        String weekRankUrl = String.format(NikoEnv.topRankUrl(), "reward",
                mViewPager.getCurrentItem() == 1 ? "anchor" : "user",
                timeType == 0 ? "daily" : "weekly",
                UserRegionLanguageMgr.getRegionCode());

        // A web page already at index 3 is reused and given the new url and return page; otherwise
        // a new web page is appended with both in its arguments.
        if (mAdapter.getCount() > CHILD_PAGE_WEB
                && mAdapter.getPage(CHILD_PAGE_WEB) instanceof RankAwardWebFragment) {
            ((RankAwardWebFragment) mAdapter.getPage(CHILD_PAGE_WEB)).switchToUrl(weekRankUrl, mViewPager.getCurrentItem());
        } else {
            mAdapter.appendItem(FragmentPagerItem.of("奖励详情", RankAwardWebFragment.class, webData(weekRankUrl)));
        }
        mViewPager.setCurrentItem(CHILD_PAGE_WEB);
    }

    @Override
    public void nextPage() {
        // ViewPager clamps a request past the last page to the last page, so on the last page this
        // stays put.
        mViewPager.setCurrentItem(Math.min(mAdapter.getCount(), mViewPager.getCurrentItem() + 1));
    }

    @Override
    public void prePage() {
        // Stops at the first page.
        mViewPager.setCurrentItem(Math.max(0, mViewPager.getCurrentItem() - 1));
    }

    @Override
    public void switchTo(int index) {
        // Only indices 1 to count minus 1 are accepted; 0 and out-of-range values are ignored.
        if (index > 0 && index < mAdapter.getCount()) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the shared timer and drops all listeners with the view, so the next registerTimer
        // starts a fresh timer.
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
        mTimerListener.clear();
        super.onDestroyView();
    }
}
