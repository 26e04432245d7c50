/*
 * Shows a pager of activity rank cards that turns pages by itself, with a row of dot indicators,
 * and keeps its data fresh by polling. bindView stores the response, fills the adapter and starts
 * a 30-second timer. Each tick calls load, which asks the controller given to setControler for new
 * data and feeds the result back through the adapter. Each adapter update, page selection or
 * finger lift posts a delayed message, and the handler turns it into a step to the next page;
 * touches cancel the pending step. mCurrentPosition is shared by the handler, the page listener
 * and the dot painter, and detaching cancels both the pending step and the poll timer.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityRsp;
import com.duowan.Show.LiveRoomRankInfoRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.LivingRoomEntranceMgr;
import com.dallevex.niko.activityentrace.controler.AudioActivityEntranceControler;
import com.dallevex.niko.activityentrace.controler.BaseActivityEntranceControler;
import com.dallevex.niko.activityentrace.controler.VideoActivityEntranceControler;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.utils.RxClickUtils;

import huya.com.libcommon.view.ui.BaseLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ActivityOvertLayout extends BaseLayout implements View.OnTouchListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.vDotContainer)
    LinearLayout mDotContainer;

    /**
     * Index of the shown page. The handler advances it, onPageSelected overwrites it, and
     * updateDotBg uses it to pick the highlighted dot.
     */
    int mCurrentPosition;

    OvertPagerAdapter mAdapter;

    /**
     * Message code for the auto-advance step, used only by the handler and by the send and remove
     * calls.
     */
    private static final int EVENT_NEXT = 100000;

    /**
     * Wait before the pager advances by itself after an update, a page change or a finger lift.
     */
    private static final int DELAY_TIME = 15_000;//ms

    /**
     * Seconds between polls. Observable.interval also waits this long before its first tick, so
     * the first refresh comes 30 s after bindView.
     */
    private static final int PERIOD_LOAD_TIME = 30;//s

    /**
     * Latest response, replaced by each successful load. The handler reads it for the page count
     * and selectTabIndex reads it for the tabs.
     */
    ActivityRsp mActivityRsp;

    BaseActivityEntranceControler mControler;

    /**
     * Subscription of the poll timer, kept so onDetachedFromWindow can stop it.
     */
    Disposable disposable;

    /**
     * Once true, later bindView calls keep the running timer instead of starting another.
     */
    boolean isStartPeriodLoad = false;//是否启动周期请求

    public ActivityOvertLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ActivityOvertLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ActivityOvertLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Uses mViewPager at once, so the views must already be bound when the superclass constructor
     * returns. An offscreen limit of 3 keeps up to three pages on each side of the current one
     * alive.
     */
    private void init() {
        mAdapter = new OvertPagerAdapter();
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnTouchListener(this);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subject emits a weight. Depending on the controller type, a positive weight hides
        // this layout and zero or less shows it again. INVISIBLE keeps the layout's space
        // reserved.
        addDisposable(LivingRoomEntranceMgr.getInstance().getExtraActivitySubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aFloat -> {
                    KLog.info("ActivityOvertLayout weight=" + aFloat);
                    if(mControler instanceof AudioActivityEntranceControler) {//语音房隐藏
                        if (aFloat > 0) {
                            setVisibility(View.INVISIBLE);
                        } else {
                            setVisibility(View.VISIBLE);
                        }
                    }else if(mControler instanceof VideoActivityEntranceControler){
                        if(mControler != null && mControler.isCrossRoomStatus()) {//连麦时隐藏
                            if (aFloat > 0) {
                                setVisibility(View.INVISIBLE);
                            } else {
                                setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, throwable -> {
                    KLog.error("throwable="+throwable.getMessage());
                }));
    }

    /**
     * Ignores null data or an empty rank list, so the pager is never emptied through here. Polling
     * starts only on the first accepted call.
     */
    public void bindView(ActivityRsp data) {
        if (data == null || data.vLiveRoomRankInfoList == null || data.vLiveRoomRankInfoList.size() <= 0) {
            return;
        }
        mActivityRsp = data;
        mAdapter.update(mActivityRsp.vLiveRoomRankInfoList);
        periodLoad();
    }

    /**
     * 请求活动数据
     */
    private void load(){
        if(mControler == null || mActivityRsp == null){
            return;
        }
        KLog.info("ActivityOvertLayout.load");
        // The request runs on the io scheduler and its result is applied on the main thread, where
        // the adapter and views may be touched.
        addDisposable(mControler.request(mActivityRsp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only the first entry of vList is used, and only when it has a rank list. Any
                    // other reply leaves the pages and mActivityRsp as they were.
                    if(data != null && data.vList != null && data.vList.size() > 0
                            && data.vList.get(0) != null && data.vList.get(0).vLiveRoomRankInfoList != null){
                        mActivityRsp = data.vList.get(0);
                        mAdapter.update(mActivityRsp.vLiveRoomRankInfoList);
                        // The controller gets the same fresh response, so its state matches what
                        // the pager shows.
                        mControler.updateActivityData(mActivityRsp);
                    }
                }, throwable -> {
                    KLog.error("ActivityOvertLayout throwable="+throwable);
                }));
    }

    private void periodLoad(){
        if(!isStartPeriodLoad){
            if(disposable != null && !disposable.isDisposed()){
                disposable.dispose();
            }
            isStartPeriodLoad = true;
            // The timer ticks on io but load runs on main. With PERIOD_LOAD_TIME 30, loads come at
            // 30 s, 60 s, 90 s and so on.
            disposable = Observable.interval(PERIOD_LOAD_TIME, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        load();
                    }, throwable -> {
                        KLog.info("throwable=",throwable);
                    });
        }
    }

    private BaseActivityOvertView createItem(LiveRoomRankInfoRsp data){
        BaseActivityOvertView view = null;
        // iRankModuleType picks the card class through ModuleType: 1 anchor, 2 cp, 3 heat. Any
        // other value only logs and yields null, and no card is added for it.
        if(data.iRankModuleType == ModuleType.ANCHOR_RANK.getValue()){
            view = new ActivityOvertAnchorView(getContext());
        }else if(data.iRankModuleType == ModuleType.CP.getValue()){
            view = new ActivityOvertCpView(getContext());
        }else if(data.iRankModuleType == ModuleType.HEAT.getValue()){
            view = new ActivityOvertHeatView(getContext());
        }else{
            KLog.error("ActivityOvertLayout.createItem iRankModuleType error" + data.iRankModuleType);
        }
        if(view != null) {
            view.setData(data);
            view.setOnClickListener(v -> {
                // Taps that RxClickUtils.isFastClick flags with a 1000 window are dropped.
                if (RxClickUtils.isFastClick(1000)) {
                    return;
                }
                if(mControler != null) {
                    // mActivityRsp is read at click time, so the panel gets the latest polled
                    // response rather than the one the card was built from.
                    mControler.showPanel(mActivityRsp,selectTabIndex(data));//弹出活动面板
                }
            });
        }
        return view;
    }

    /**
     * Returns the position of the tab whose iTabId equals the card's, or 0 when none matches. For
     * example, tab ids 5, 7, 9 and a card with iTabId 7 give 1.
     */
    private int selectTabIndex(LiveRoomRankInfoRsp data){
        if(mActivityRsp == null || mActivityRsp.vActivityTabEntityList == null
                || (mActivityRsp.vActivityTabEntityList.size() <= 0 && data == null)){
            return 0;
        }
        for(int i = 0;i < mActivityRsp.vActivityTabEntityList.size();i++){
            if(mActivityRsp.vActivityTabEntityList.get(i).iTabId == data.iTabId){
                return i;
            }
        }
        return 0;
    }


    /**
     * Rank module codes that createItem compares with iRankModuleType.
     */
    enum ModuleType {
        ANCHOR_RANK(1),//主榜
        CP(2),//cp
        HEAT(3);//全场热度

        int value;

        ModuleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Builds pages on demand from the list through createItem, and uses each card view itself as
     * its page key.
     */
    private class OvertPagerAdapter extends PagerAdapter {

        ArrayList<LiveRoomRankInfoRsp> list = new ArrayList<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // True only for the card that instantiateItem returned, since that view is the key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LiveRoomRankInfoRsp item = list.get(position);
            // createItem may return null; then nothing is added to the container and null is
            // returned as the key.
            BaseActivityOvertView view = createItem(item);
            if(view != null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            KLog.info("ActivityOvertLayout.destroyItem " + position);
            container.removeView((View)object);
        }

        /**
         * Keeps the given list by reference, rebuilds the dots and posts a new auto-advance step
         * 15 s later.
         */
        public void update(ArrayList<LiveRoomRankInfoRsp> list){
            KLog.info("ActivityOvertLayout.update list=" + list);
            // A null list here would make getCount throw; bindView and load only pass non-null
            // lists.
            this.list = list;
            notifyDataSetChanged();
            createDots(list);
            mHandler.sendEmptyMessageDelayed(EVENT_NEXT, DELAY_TIME);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so the cards
            // reflect the new list.
            return POSITION_NONE;
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_overt_layout;
    }

    /////////////////////////////////////////////////指示器///////////////////////////////////////

    private void createDots(ArrayList<LiveRoomRankInfoRsp> list){
        mDotContainer.removeAllViews();
        if(list == null || list.size() <= 0){
            return;
        }
        for(int i = 0;i < list.size();i++){
            mDotContainer.addView(createDot(i == (list.size() - 1)));
        }
        updateDotBg();
    }

    /**
     * Makes a 3 dp square with a 3 dp start margin. Only the last dot also gets a 3 dp end margin,
     * so the row has equal padding at both ends.
     */
    private View createDot(boolean isLast){
        int len = DensityUtil.dip2px(3);
        View view = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(len,len);
        layoutParams.setMarginStart(DensityUtil.dip2px(3));
        if(isLast) {
            layoutParams.setMarginEnd(DensityUtil.dip2px(3));
        }else{
            layoutParams.setMarginEnd(DensityUtil.dip2px(0));
        }
        view.setLayoutParams(layoutParams);
        return view;
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // Runs both for swipes and for the handler's setCurrentItem, and each time it posts
            // the next auto-advance step.
            mCurrentPosition = i;
            updateDotBg();
            mHandler.sendEmptyMessageDelayed(EVENT_NEXT, DELAY_TIME);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Only the dot at mCurrentPosition gets the selected drawable; if that index is past the last
     * dot, no dot is highlighted.
     */
    private void updateDotBg(){
        int childCount = mDotContainer.getChildCount();
        for(int i = 0;i < childCount;i++){
            View view = mDotContainer.getChildAt(i);
            if(mCurrentPosition == i){
                view.setBackgroundResource(R.drawable.activity_overt_dot_select);
            }else{
                view.setBackgroundResource(R.drawable.activity_overt_dot_unselect);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d("ActivityOvertLayout onDetachedFromWindow");
        // Stops the pending auto-advance and the polling so neither runs against a detached view.
        mHandler.removeMessages(EVENT_NEXT);
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == EVENT_NEXT){
                if(mActivityRsp != null && mActivityRsp.vLiveRoomRankInfoList != null && mActivityRsp.vLiveRoomRankInfoList.size() > 0){
                    // Steps forward and wraps around: with 3 items, position 2 becomes (2 + 1) % 3
                    // = 0. Queued copies are removed so only the step posted by the next
                    // onPageSelected remains.
                    mCurrentPosition = (mCurrentPosition + 1) % mActivityRsp.vLiveRoomRankInfoList.size();
                    mHandler.removeMessages(EVENT_NEXT);
                    // No animation, so the jump from the last page back to the first is instant.
                    mViewPager.setCurrentItem(mCurrentPosition ,false);
                }
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing or dragging cancels the pending step; lifting or a cancelled gesture starts a
        // fresh 15 s wait.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mHandler.removeMessages(EVENT_NEXT);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mHandler.sendEmptyMessageDelayed(EVENT_NEXT, DELAY_TIME);
                break;
            default:
                break;
        }
        // Returning false lets the ViewPager still handle the touch and the swipe.
        return false;
    }

    /**
     * Must be set for load and card clicks to do anything. Its type also decides how
     * onAttachedToWindow sets visibility.
     */
    public void setControler(BaseActivityEntranceControler controler){
        mControler = controler;
    }


}
