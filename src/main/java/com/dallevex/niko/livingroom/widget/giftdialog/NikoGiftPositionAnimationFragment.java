/*
 * Draws gift animations that travel between mic seats in an audio room. The fragment builds a
 * full-size FrameLayout in code and adds two NikoPositionGiftAnimationView instances to it. While
 * attached, it receives NikoLivingRoomAudioGiftAnimEvent on the main thread through EventBus. For
 * each event it maps the sender and receiver uids to seat indices through the audio room manager
 * chosen at setup, converts those indices to pixel points, picks one of the two views and starts
 * it. Seat points come from dimension resources read at setup and from view sizes measured lazily
 * the first time a guest seat point is needed.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.livingroom.event.NikoLivingRoomAudioGiftAnimEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoGiftPositionAnimationFragment extends BaseFragment {

    private static final String TAG = "NikoGiftPositionAnimationFragment";
    /**
     * Number of guest seats per row; getMicSeatPoint splits the row width by this.
     */
    private static final int ONE_BATCH_SUM = 4;
    private static final int SEAT_SUM = 8;// 麦位总数
    private NikoPositionGiftAnimationView mAnimationViewOne;
    private NikoPositionGiftAnimationView mAnimationViewTwo;
    private int mWidthScreen;
    private int mHeightScreen;
    /**
     * Measured sizes of the root view and the first animation view; they stay 0 until
     * initWidthAndHeight finds them measured.
     */
    private int mWidthView, mHeightView;
    private int mWidthAnimationView, mHeightAnimationView;
    private int mHeightSeatGroup;// 第一行和第二行每排麦位的高度
    private int mMarginHorizontalSeatGroup;// 麦位容器控件的左右边距
    private int mAnchorAvatarWidth, mAnchorAvatarHeight;
    private int mAnchorAvatarMarginTop;// 主播头像顶部距离手机顶部的距离
    private int mSeatWidth, mSeatHeight;
    /**
     * Assigned once in initViewsAndEvents, from the anchor-side or audience-side manager depending
     * on whether the current user is the anchor.
     */
    private BaseAudioRoomMgr mBaseAudioRoomMgr; // 提供查询指定uid位于哪个麦位上的函数
    private FrameLayout mFrameLayout;

    public static NikoGiftPositionAnimationFragment newInstance() {
        Bundle args = new Bundle();
        NikoGiftPositionAnimationFragment fragment = new NikoGiftPositionAnimationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a fresh instance without a container, tagged with the simple class name, so
     * onCreateView receives a null container. commitAllowingStateLoss lets the commit go through
     * even after the host's state has been saved.
     */
    public static void init(FragmentManager supportFragmentManager) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        NikoGiftPositionAnimationFragment fragment = new NikoGiftPositionAnimationFragment();
        transaction.add(fragment, NikoGiftPositionAnimationFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 是否显示直播间
     *
     * @param isShow
     */
    public void setIsShow(boolean isShow){
        // While the flag is false, onGiftReceive drops every event; hiding also stops the first
        // animation view.
        mIsShow = isShow;
        if (!isShow){
            mAnimationViewOne.stop();
        }
    }

    /**
     * Starts true, so animations play until setIsShow(false) is called.
     */
    private boolean mIsShow = true;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftReceive(NikoLivingRoomAudioGiftAnimEvent event) {
        if (!mIsShow)
            return;

        // Event types other than 1 and 2 leave both uids at -1, so positionEnd stays -1 and the
        // method returns before touching any view.
        long senderUid = -1 ;
        long presentUid = -1;

        NikoPositionGiftAnimationEvent positionGiftAnimationEvent = null;

        // 1: 普通礼物, 2: 全屏礼物
        if (event.getType() == 1) {
            NikoPublicGiftEffectEvent normalGiftData = event.getNormalGiftData();
            senderUid = normalGiftData.senderUid;
            presentUid = normalGiftData.presentUid;

            positionGiftAnimationEvent = NikoPositionGiftAnimationEvent.build(normalGiftData);
        } else if (event.getType() == 2) {
            PublicGiftEffectEvent fullScreenGiftData = event.getFullScreenGiftData();
            senderUid = fullScreenGiftData.senderUid;
            presentUid = (fullScreenGiftData.presentUid);
            positionGiftAnimationEvent = NikoPositionGiftAnimationEvent.build(fullScreenGiftData);
        }

        // -1 代表麦下观众
        int positionStart = -1;
        int positionEnd = -1;
        if (senderUid != -1){
            SeatInfo infoBySenderUid = getSeatInfoByUid(senderUid);
            if (infoBySenderUid != null) {
                positionStart = infoBySenderUid.index;
            }
        }
        if (presentUid != -1){
            SeatInfo infoByPresenterUid = getSeatInfoByUid(presentUid);
            if (infoByPresenterUid != null) {
                positionEnd = infoByPresenterUid.index;
            }
        }

        KLog.info(TAG, "senderUid is %d,presenterUid is %d,positionStart is %d,positionEnd is %d", senderUid, presentUid, positionStart, positionEnd);

        //没有找到接收者的麦位信息，直接返回，不展示
        if (positionEnd == -1){
            return;
        }

        // startPoint holds the receiver's seat point and endPoint holds the sender's, and start()
        // takes the sender's point first. For a sender off the mic, getMicSeatPoint(-1) still
        // computes a point, but the block below replaces it with the receiver's point.
        Point startPoint = getMicSeatPoint(positionEnd);
        Point endPoint = getMicSeatPoint(positionStart);

        // 此处出现了麦下观众送礼的情况，强制让礼物的起始位置等于终点位置
        if (positionStart == -1){
            endPoint.x = startPoint.x;
            endPoint.y = startPoint.y;
        }


        NikoPositionGiftAnimationView animationView = findAvailableAnimationView(positionGiftAnimationEvent);
        // Clears any dismiss-after-enter flag left on this view by an earlier event, so it stays
        // after entering.
        animationView.setDismissAfterEnter(false);
        animationView.start(positionGiftAnimationEvent, endPoint, startPoint);

        // 另一个席位的接收者相同时，让它在进入动画结束后消失
        NikoPositionGiftAnimationView animationView2 = findTheOtherView(animationView);
        // If the other view also targets this receiver, it leaves once its entry animation
        // finishes, so only one animation stays on that seat.
        if (animationView2.isSameReceiver(positionGiftAnimationEvent)){
            animationView2.setDismissAfterEnter(true);
        }

    }

    private NikoPositionGiftAnimationView findTheOtherView(NikoPositionGiftAnimationView animationView){
        if (animationView == mAnimationViewTwo){
            return mAnimationViewOne;
        }
        return mAnimationViewTwo;
    }

    /**
     * Matching gifts are checked before idle views, so a repeated gift keeps playing on the view
     * that already shows it.
     */
    private NikoPositionGiftAnimationView findAvailableAnimationView(NikoPositionGiftAnimationEvent positionGiftAnimationEvent) {
        // 优先查找动画正在播放且礼物相同的席位，
        // 其次查找progress动画未播/空闲的席位
        // 最后返回一号席位，强制使用一号席位
        if (mAnimationViewOne.isSameGift(positionGiftAnimationEvent)){
            return mAnimationViewOne;
        }
        if (mAnimationViewTwo.isSameGift(positionGiftAnimationEvent)){
            return mAnimationViewTwo;
        }
        if (mAnimationViewOne.isIdle()){
            return mAnimationViewOne;
        }
        if (mAnimationViewTwo.isIdle()){
            return mAnimationViewTwo;
        }

        return mAnimationViewOne;
    }


    /**
     * Anchor seat info is returned for the anchor's uid; for every other uid, the lookup goes
     * through the manager fixed at setup.
     */
    private SeatInfo getSeatInfoByUid(long senderUid) {

        if (senderUid == LivingRoomManager.getInstance().getAnchorId()) {
            // user 是主播
            return mBaseAudioRoomMgr.getAnchorSeatInfo();
        } else {
            // user 在嘉宾麦位上，不在麦上时为null
            SeatInfo seatInfoByUid = mBaseAudioRoomMgr.getSeatInfoByUid(senderUid);
            return seatInfoByUid;
        }
    }

    /**
     * Index 0 maps to the centre of the anchor avatar, mirrored against the screen width in RTL.
     * Guest indices 1 to 8 are lowered by one and split into two rows of four. For example, index
     * 3 becomes 2, which is row 0 and column 2; in RTL the column becomes 3 - 2 = 1.
     */
    private Point getMicSeatPoint(int micIndex) {
        Point result = new Point();
        if (micIndex == 0) {
            int originY = mAnchorAvatarHeight / 2;
            int originX = mAnchorAvatarWidth / 2;
            if (isRTL()){
                originX = mWidthScreen - originX;
            }
            result.set(originX, mAnchorAvatarMarginTop + originY);

        } else {
            micIndex--;
            int batchNo = micIndex / 4;// 批次
            int seatNoInOneBatch = micIndex % 4;// 每个批次中第n个麦位
            if (isRTL()){
                seatNoInOneBatch = 3 - seatNoInOneBatch;
            }
            // Fills in measured sizes on demand, since the views may not have been measured when
            // setup ran.
            initWidthAndHeight();

            // 从底部数起的行号：第二批次在下面一行
            int rowFromBottom = 1;
            if (batchNo == 1) {
                rowFromBottom = 0;
            }

            // This is the seat pitch: seat width plus the gap left over when four seats share the
            // view width. For a 1000 px view and 200 px seats, the gap is (1000-800)/3 ≈ 66.7 px
            // and the pitch is ≈ 266.7 px, so column 2 gives x = 266.7 × 2.5 ≈ 666.
            float deviationX = mSeatWidth + (mWidthView - mSeatWidth * ONE_BATCH_SUM) * 1f / (ONE_BATCH_SUM - 1);

            int originX = (int) (deviationX * (seatNoInOneBatch + 0.5f));
            // For a 2000 px view, a 400 px seat group and a 120 px animation view, the upper row
            // gives 2000 - 300 - 30 = 1670 and the lower row gives 2000 - 100 - 30 = 1870.
            int originY = mHeightView - mHeightSeatGroup * (2 * rowFromBottom + 1) / 4 - mHeightAnimationView / 4;
            result.set(originX, originY);
        }
        return result;
    }

    /**
     * Reads the direction from the default locale, not from any view's layout direction.
     */
    private boolean isRTL(){
        Locale locale = Locale.getDefault();
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Keeps only non-zero sizes and tries again on each call until the views are measured. Once a
     * size is stored, later layout changes do not update it.
     */
    private void initWidthAndHeight() {
        if (getView() != null) {
            if (mHeightView == 0)
                mHeightView = getView().getMeasuredHeight();
            if (mWidthView == 0)
                mWidthView = getView().getMeasuredWidth();
        }

        if (mAnimationViewOne != null) {
            if (mWidthAnimationView == 0)
                mWidthAnimationView = mAnimationViewOne.getMeasuredWidth();
            if (mHeightAnimationView == 0)
                mHeightAnimationView = mAnimationViewOne.getMeasuredHeight();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBusManager.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusManager.unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewsAndEvents();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Uses the inflater for its context, since container is null when there is no parent view.
        mFrameLayout = new FrameLayout(inflater.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout.setLayoutParams(params);
        return mFrameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getContext() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // Setup waits for the FrameLayout from onCreateView, because the animation views need it
        // as their parent.
        if (mFrameLayout == null) {
            return;
        }

        mWidthScreen = CommonUtil.getScreenWidth(getContext());
        mHeightScreen = CommonUtil.getOriginScreenHeight(getContext());

        Resources resources = getResources();
        // Seat group height minus the button size; getMicSeatPoint uses it as the height of the
        // two guest rows.
        mHeightSeatGroup = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_group_height)
                - resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_group_btn_size);
        mMarginHorizontalSeatGroup = getResources().getDimensionPixelOffset(R.dimen.livingroom_guest_seat_group_margin_horizontal);
        mSeatWidth = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_width);
        mSeatHeight = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_height);

        mAnchorAvatarMarginTop = resources.getDimensionPixelOffset(R.dimen.livingroom_anchor_margin_top);
        // Adds a fixed extra offset to the anchor's top margin; the anchor's y is this value plus
        // half the avatar height.
        mAnchorAvatarMarginTop += resources.getDimensionPixelOffset(R.dimen.dp11);
        mAnchorAvatarWidth = resources.getDimensionPixelOffset(R.dimen.livingroom_anchor_seat_size);
        mAnchorAvatarHeight = resources.getDimensionPixelOffset(R.dimen.livingroom_anchor_seat_size);

        mAnimationViewOne = new NikoPositionGiftAnimationView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAnimationViewOne.setLayoutParams(params);
        mAnimationViewTwo = new NikoPositionGiftAnimationView(getContext());
        mAnimationViewTwo.setLayoutParams(params);


        mFrameLayout.addView(mAnimationViewOne);
        mFrameLayout.addView(mAnimationViewTwo);


        // Must run after addView, because the walk follows getParent(). It turns off child
        // clipping from each animation view up through the ancestors present at the time of the
        // call, so an animation can draw outside its own bounds.
        disableClipOnParents(mAnimationViewOne);
        disableClipOnParents(mAnimationViewTwo);


        mBaseAudioRoomMgr = LivingRoomManager.getInstance().isMeAnchor() ?
                AnchorAudioRoomMgr.getInstance() :
                AudienceAudioRoomMgr.getInstance();
    }


    /**
     * Recursive. A ViewGroup passed in has its own clipping turned off too, and the walk stops at
     * the first parent that is not a View.
     */
    private void disableClipOnParents(View v) {
        if (v == null) {
            return;
        }

        if (v instanceof ViewGroup) {
            ((ViewGroup) v).setClipChildren(false);
        }

        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            disableClipOnParents((View) parent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * No presenter is created; the fragment works only through EventBus events and its own views.
     */
    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }
}
