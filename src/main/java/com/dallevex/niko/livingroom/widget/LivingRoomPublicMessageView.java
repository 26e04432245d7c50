/*
 * Shows a live room's public chat as a vertical RecyclerView list and decides which incoming
 * events become rows. The constructor builds the list, reads the broadcaster role and anchor id
 * once, and starts several RxJava timers and two LivingRoomManager subscriptions, observed on the
 * main thread, that inject extra rows or refresh the adapter. EventBus handlers, active only
 * between attach and detach, turn server notices, packets and local events into
 * LivingRoomMessageEvent objects. Every path ends in addMessage, which filters by messageType,
 * appends a row or merges it into the last one, and shows or hides the new-message tip depending
 * on whether the adapter reports being at the bottom. Detaching unregisters from the bus and
 * disposes every stored Disposable.
 */
package com.dallevex.niko.livingroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.MessageNotice;
import com.duowan.Show.NoticeAudioPkApply;
import com.duowan.Show.NoticeAudioPkStart;
import com.duowan.Show.NoticeMcResponse;
import com.duowan.Show.NoticeRoomMcEvent;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.bean.TransDownAnchorPacketRsp;
import com.dallevex.niko.common.bean.TransDownRankTopRsp;
import com.dallevex.niko.common.utils.TransDownPacketUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.dailytask.DailyTaskMgr;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.event.LivingRoomSendPublicMessageEvent;
import com.dallevex.niko.livingroom.game.event.GameDiceResultPublicEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.SharePublicMsgManager;
import com.dallevex.niko.livingroom.view.adapter.LivingPublicListViewAdapter;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomChatViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomFriendStartLivingViewHolder;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.MaxHeightRecyclerView;
import huya.com.libcommon.widget.SpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("RxSubscribeOnError")
public class LivingRoomPublicMessageView extends FrameLayout {

    /**
     * Log tag for the KLog.error calls in the audio-room handlers below.
     */
    private static String TAG = "LivingRoomPublicMessageView";
    private MaxHeightRecyclerView mListView;
    private ImageView mImageNewTips;
    private LinearLayoutManager mLinearLayoutManager;
    private LivingPublicListViewAdapter mAdapter;

    /**
     * Set once from LivingRoomManager in initView and never refreshed; read only by addMessage for
     * the GotoNimoUtil.isNimoBroadcast check.
     */
    private long mAnchorId;

    /**
     * Handles for the constructor's subscriptions; each is disposed in onDetachedFromWindow behind
     * a null check, which matters because mFocusAnchorTimer is never assigned for a broadcaster.
     */
    private Disposable mSayHiTimer;
    private Disposable mFocusAnchorTimer;
    private Disposable mLivingRoomInfoDisposable;
    private Disposable mFansNameDisposable;
    private Disposable mShareInfoTimer;
    private Disposable mBuyVipTimer;

    /**
     * Both shorter constructors pass defaults down the chain, so initView and the timers run once,
     * in the three-argument constructor.
     */
    public LivingRoomPublicMessageView(@NonNull Context context) {
        this(context, null);
    }

    public LivingRoomPublicMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingRoomPublicMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs first because every later subscription calls mAdapter; in the layout
        // editor the method stops here, so the list is built but no timers or subscriptions start.
        initView();
        if (isInEditMode()) {
            return;
        }

        // One-shot 30 second delay counted on the io scheduler, delivered on the main thread
        // because addMessage changes views; the role is checked again when it fires, so a
        // broadcaster gets neither the type 13 row nor the tracker event.
        mSayHiTimer = Observable.timer(30, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!isAnchor()) {
                            LivingRoomMessageEvent event = new LivingRoomMessageEvent();
                            event.messageType = 13;
                            addMessage(event);
                            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_PUBLIC_SCREEN_SAYHI_SHOW);
                        }
                    }
                });
        // The share poll starts for every role; the buy-vip timer starts for every role too, but
        // checks the role only when it fires.
        startShareInfoTimer();

        startBuyVipTimer();
        if (!isAnchor()) {
            // Created only for viewers, with a 120 second delay in the official environment and 5
            // seconds otherwise.
            mFocusAnchorTimer = Observable.timer((NikoEnv.isOfficial() ? 120 : 5), TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (isAnchor()) return;
                            Boolean isFollow = LivingRoomManager.getInstance().getIsFollow().getPropertiesValue();
                            // A null follow value adds nothing; only an explicit false adds a type
                            // 20 row carrying the anchor id read at fire time.
                            if (isFollow != null && !isFollow) {
                                LivingRoomMessageEvent event = new LivingRoomMessageEvent();
                                event.messageType = 20;
                                event.udbUserId = LivingRoomManager.getInstance().getAnchorId();
                                addMessage(event);
                            }
                        }
                    });
        }

        // Every emitted RoomBean updates the adapter's anchor name; an error ends the stream, is
        // ignored, and leaves the last name in place.
        mLivingRoomInfoDisposable = LivingRoomManager.getInstance().getRoomInfo()
                .subscribe(new Consumer<RoomBean>() {
                    @Override
                    public void accept(RoomBean roomInfo) throws Exception {
                        mAdapter.setAnchorName(roomInfo.getAnchorName());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // The emitted value is not used here; each emission only forces a full rebind of all rows.
        mFansNameDisposable = LivingRoomManager.getInstance().getFansNameProperty()
                .subscribe(s -> {
                    mAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Reads the role live from LivingRoomManager on each call, unlike mAnchorId and the adapter's
     * anchor flag, which are captured once in initView.
     */
    private boolean isAnchor() {
        return LivingRoomManager.getInstance().isBroadcast();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bus handlers therefore run only while the view is in a window; the matching unregister
        // is the first step in onDetachedFromWindow.
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this);
        // Each Disposable is checked for null and for being disposed already, so repeated detach
        // calls do no harm.
        if (mSayHiTimer != null && !mSayHiTimer.isDisposed()) {
            mSayHiTimer.dispose();
        }
        if (mFocusAnchorTimer != null && !mFocusAnchorTimer.isDisposed()) {
            mFocusAnchorTimer.dispose();
        }
        if (mShareInfoTimer != null && !mShareInfoTimer.isDisposed()) {
            mShareInfoTimer.dispose();
        }
        if (mBuyVipTimer != null && !mBuyVipTimer.isDisposed()) {
            mBuyVipTimer.dispose();
        }
        if (mLivingRoomInfoDisposable != null && !mLivingRoomInfoDisposable.isDisposed()) {
            mLivingRoomInfoDisposable.dispose();
        }
        if (mFansNameDisposable != null && !mFansNameDisposable.isDisposed()) {
            mFansNameDisposable.dispose();
        }
    }

    /**
     * These listener setters forward straight to mAdapter, which exists as soon as the constructor
     * has run initView.
     */
    public void setOnSenderClickListener(LivingRoomChatViewHolder.OnSenderClickListener listener) {
        mAdapter.setOnSenderClickListener(listener);
    }

    public void setOnFriendLivingClickListener(OnClickListener onFriendLivingClickListener) {
        mAdapter.setOnFriendLivingClickListener(onFriendLivingClickListener);
    }

    public void setOnFriendStartLivingClickListener(NikoLivingRoomFriendStartLivingViewHolder.Listener listener) {
        mAdapter.setOnFriendStartLivingClickListener(listener);
    }

    /**
     * 保存主播id，并告诉适配器当前用户是否为主播
     *
     * @param isBroadcast
     * @param anchorUdbUserId
     */
    private void setAnchorInfo(boolean isBroadcast, long anchorUdbUserId) {
        // Kept for addMessage; the adapter gets only the role flag.
        mAnchorId = anchorUdbUserId;
        mAdapter.setIsAnchor(isBroadcast);
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout into this FrameLayout, so view is this
        // view and the lookups search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_living_room_public, this, true);
        mListView = view.findViewById(R.id.list_view);
        mImageNewTips = view.findViewById(R.id.image_new_tips);

        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mListView.setLayoutManager(mLinearLayoutManager);
        // Adds 5dp of spacing, converted to pixels, between rows; the second argument 1 is passed
        // to SpaceItemDecoration as is.
        mListView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5.0F), 1));
        // With no item animator, appended rows and the in-place updates from notifyFlyGift and
        // notifyShareInfo appear without change animations.
        mListView.setItemAnimator(null);
        mListView.addOnScrollListener(new MessageScrollListener());
        // The adapter receives the list itself and owns the at-bottom flag and scrollToBottom,
        // which this view reads and calls.
        mAdapter = new LivingPublicListViewAdapter(mListView, false);
        mListView.setAdapter(mAdapter);

        mImageNewTips.setOnClickListener(new NewTipsOnClickListener());
        // Role and anchor id are captured here only once, at construction.
        setAnchorInfo(LivingRoomManager.getInstance().isBroadcast(), LivingRoomManager.getInstance().getAnchorId());
    }

    /**
     * On each scroll-state change, a list that can still scroll down clears the adapter's
     * at-bottom flag; once the user reaches the end while the flag is false, the adapter's
     * scrollToBottom is called and the tip is hidden.
     */
    private class MessageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.canScrollVertically(1)) {//大于0的话往下可以滚动
                mAdapter.setIsOnBottom(false);
            } else {
                boolean isOnBottom = mAdapter.getIsOnBottom();
                if (!isOnBottom) {
                    mAdapter.scrollToBottom();
                    mImageNewTips.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The equals check limits the jump to newest and the hiding of the tip to clicks on the tip
     * image.
     */
    private class NewTipsOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.equals(mImageNewTips)) {
                mAdapter.scrollToBottom();
                mImageNewTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Four branches: a fixed set of types is always appended, type 17 depends on the room kind,
     * and types 14 and 21 may merge into the last row; any other type adds no row but still
     * reaches the tip update at the end.
     */
    private void addMessage(LivingRoomMessageEvent event) {
        if (event.messageType == 2
                || event.messageType == 7
                || event.messageType == 1
                || event.messageType == 15
                || event.messageType == 8
                || event.messageType == 10
                || event.messageType == 11
                || event.messageType == 12
                || event.messageType == 16
                || event.messageType == 13
                || event.messageType == 20
                || event.messageType == 18
                || event.messageType == 19
                || event.messageType == 22
                || event.messageType == 23
                || event.messageType == 24
                || event.messageType == 25
                || event.messageType == 26
                || event.messageType == 27
                || event.messageType == 28
                || event.messageType == 29
                || event.messageType == 30
                || event.messageType == 31) {
            LogUtils.i(event);
            mAdapter.append(event, 0);
            // For anchors that isNimoBroadcast accepts, a type 2 event about the logged-in user
            // gets a type 31 row sharing the same messageNotice appended after it; this assumes
            // type 2 events carry messageNotice with tUserInfo.
            if (GotoNimoUtil.isNimoBroadcast(mAnchorId)) {
                UserInfoBean loginBean = UserMgr.getInstance().getUserInfo();
                if (event.messageType == 2 && loginBean != null && loginBean.udbUserId.longValue() == event.messageNotice.tUserInfo.lUid) {//自己进入时追加一条引导消息
                    LivingRoomMessageEvent enterGuideEvent = new LivingRoomMessageEvent();
                    enterGuideEvent.messageType = 31;
                    enterGuideEvent.messageNotice = event.messageNotice;
                    mAdapter.append(enterGuideEvent, 0);
                }
            }
        } else if (event.messageType == 17) {
            // Type 17 is dropped in audio rooms, returning before the tip update.
            if (LivingRoomManager.getInstance().isAudioLiveRoom()) {
                return;
            }
            mAdapter.append(event, 0);
        } else if (event.messageType == 14) {
            // A type 14 event that follows a type 14 row updates that row through notifyFlyGift
            // instead of adding one; for example, three in a row give one row, and the early
            // return leaves the tip unchanged.
            if (mAdapter.getLastData() != null
                    && mAdapter.getLastData().messageType == 14) {
                mAdapter.notifyFlyGift(event);
                return;
            } else {
                mAdapter.append(event, 0);
            }
        } else if (event.messageType == 21) {
            // Type 21 merges the same way through notifyShareInfo when the last row is also type
            // 21.
            if (mAdapter.getLastData() != null && mAdapter.getLastData().messageType == 21) {
                mAdapter.notifyShareInfo(event);
                return;
            } else {
                mAdapter.append(event, 0);
            }
        }
        // The tip is shown whenever the adapter reports not being at the bottom after an append,
        // and hidden otherwise.
        if (mAdapter.getIsOnBottom()) {
            mImageNewTips.setVisibility(GONE);
        } else {
            mImageNewTips.setVisibility(VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomSendPublicMessageEvent event) {
        // After a successful send the list jumps to the last index, clamped at 0: 5 items scroll
        // to index 4, while 0 items give -1, which is clamped to 0.
        if (isAttachedToWindow() && event.isSuccess) {
            int itemCount = mAdapter.getItemCount() - 1;
            itemCount = itemCount <= 0 ? 0 : itemCount;
            mLinearLayoutManager.scrollToPositionWithOffset(itemCount, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomMessageEvent event) {
        // Type 23 is shown only to the broadcaster, together with a daily-task report; viewers
        // drop it. Every other type is left to addMessage's filter.
        if (event.messageType == 23) {
            if (isAnchor()) {
                addMessage(event);
                DailyTaskMgr.getInstance().reportEvent(EventEnum.DAILY_TASK_FOLLOW_REMIND_SHOW);
            }
        } else {
            addMessage(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter event) {
        if (isAttachedToWindow()) {
            // Code 8 becomes a type 7 row with the fan name and code 11 a type 10 row holding the
            // rank packet; each cast relies on getDownPacket returning the packet class that
            // matches the code.
            if (event.getEventCode() == 8) {
                TransDownAnchorPacketRsp rsp =
                        (TransDownAnchorPacketRsp) TransDownPacketUtils.getDownPacket(event);
                LivingRoomMessageEvent message = new LivingRoomMessageEvent();
                message.follower = rsp.getFanName();
                message.messageType = 7;
                addMessage(message);
            } else if (event.getEventCode() == 11) {//排名变化 上榜
                TransDownRankTopRsp rsp = (TransDownRankTopRsp) TransDownPacketUtils.getDownPacket(event);
                LivingRoomMessageEvent message = new LivingRoomMessageEvent();
                message.rankTop = rsp;
                message.messageType = 10;
                addMessage(message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeMcResponse response) {
        // Only in audio rooms, and only for the broadcaster when iRet is 1 and a name is present,
        // a type 25 text row is built with the name plus a trailing space inserted into the format
        // string.
        if (!LivingRoomManager.getInstance().isAudioLiveRoom()) {
            KLog.error(TAG, "return");
            return;
        }

        if (response.iRet == 1 && !TextUtils.isEmpty(response.sName) && isAnchor()) {
            LivingRoomMessageEvent message = new LivingRoomMessageEvent();
            message.messageType = 25;
            MessageNotice messageNotice = new MessageNotice();
            messageNotice.sContent = String.format(ResourceUtils.getString(R.string.niko_public_message_user_refuse_audio_invite), response.sName + " ");
            message.messageNotice = messageNotice;
            addMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameDiceResultPublicEvent extraData) {
        // Dice results are shown only in audio rooms, as type 28 rows that carry the whole event
        // as extraData.
        if (!LivingRoomManager.getInstance().isAudioLiveRoom()) {
            KLog.error(TAG, "onEventMainThread GameDiceResultPublicEvent return");
            return;
        }

        LivingRoomMessageEvent message = new LivingRoomMessageEvent();
        message.messageType = 28;
        message.extraData = extraData;
        addMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeRoomMcEvent event) {
        // Notices for another room or for a non-audio room are dropped before any type is
        // examined; types other than 1, 2, 7 and 8 are then ignored.
        if (event.lRoomId != LivingRoomManager.getInstance().getRoomId()) {
            KLog.error(TAG, "不是当前直播间");
            return;
        }
        if (!LivingRoomManager.getInstance().isAudioLiveRoom()) {
            KLog.error(TAG, "不是语音房间");
            return;
        }

        if (event.type == 1) {
            // Type 1 needs a name and a nonzero iIndex; it becomes a type 26 row with both values.
            if (TextUtils.isEmpty(event.sName) || event.iIndex == 0) {
                return;
            }
            LivingRoomMessageEvent message = new LivingRoomMessageEvent();
            message.messageType = 26;
            message.nickName = event.sName;
            message.markIndex = event.iIndex;
            addMessage(message);
        } else if (event.type == 2) {
            if (TextUtils.isEmpty(event.sName)) {
                return;
            }
            LivingRoomMessageEvent message = new LivingRoomMessageEvent();
            message.messageType = 25;
            MessageNotice messageNotice = new MessageNotice();
            // Reasons 0 and 2 share the leave text and reason 1 uses the kick text with the name
            // padded on both sides; any other reason leaves sContent unset, so the check below
            // adds nothing.
            if (event.iReason == 0 || event.iReason == 2) {
                messageNotice.sContent = String.format(ResourceUtils.getString(R.string.niko_public_message_audio_leave_mic), event.sName + " ");
            } else if (event.iReason == 1) {
                messageNotice.sContent = String.format(ResourceUtils.getString(R.string.niko_public_message_audio_kick_out_mic), " " + event.sName + " ");
            }
            if (!TextUtils.isEmpty(messageNotice.sContent)) {
                message.messageNotice = messageNotice;
                addMessage(message);
            }
        } else if (event.type == 7) {
            LivingRoomMessageEvent message = new LivingRoomMessageEvent();
            message.messageType = 25;
            MessageNotice messageNotice = new MessageNotice();
            // The broadcaster sees the close-mic text for any named user; a viewer sees a fixed
            // text only when lUid is their own udb id, otherwise sContent stays unset and no row
            // is added.
            if (isAnchor()) {
                if (TextUtils.isEmpty(event.sName)) {
                    KLog.error(TAG, "event.sName  is null");
                    return;
                }
                messageNotice.sContent = String.format(ResourceUtils.getString(R.string.niko_public_message_audio_anchor_close_mic), " " + event.sName + " ");
            } else {
                if (event.lUid == UserMgr.getInstance().getUserUdbId()) {
                    messageNotice.sContent = ResourceUtils.getString(R.string.niko_public_message_audio_close_mic);
                }
            }

            if (!TextUtils.isEmpty(messageNotice.sContent)) {
                message.messageNotice = messageNotice;
                addMessage(message);
            }
        } else if (event.type == 8) {
            LivingRoomMessageEvent message = new LivingRoomMessageEvent();
            message.messageType = 25;
            MessageNotice messageNotice = new MessageNotice();
            // Same rule as type 7, with the open-mic strings.
            if (isAnchor()) {
                if (TextUtils.isEmpty(event.sName)) {
                    KLog.error(TAG, "event.sName  is null");
                    return;
                }
                messageNotice.sContent = String.format(ResourceUtils.getString(R.string.niko_public_message_audio_anchor_open_mic), " " + event.sName + " ");
            } else {
                if (event.lUid == UserMgr.getInstance().getUserUdbId()) {
                    messageNotice.sContent = ResourceUtils.getString(R.string.niko_public_message_audio_open_mic);
                }
            }

            if (!TextUtils.isEmpty(messageNotice.sContent)) {
                message.messageNotice = messageNotice;
                addMessage(message);
            }
        }
    }

    private void startShareInfoTimer() {
        // Polls SharePublicMsgManager every 500 ms, first after 500 ms, for as long as the view
        // lives; a returned event is added only when its roomId matches the current room.
        mShareInfoTimer = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LivingRoomMessageEvent event = SharePublicMsgManager.getInstance().get();
                        if (event != null && event.roomId == LivingRoomManager.getInstance().getRoomId()) {
                            addMessage(event);
                        }
                    }
                });
    }

    private void startBuyVipTimer() {
        // One-shot, 300 seconds in the official environment and 5 otherwise; viewers only, checked
        // when it fires, then a type 24 row.
        mBuyVipTimer = Observable.timer((NikoEnv.isOfficial() ? 300 : 5), TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!isAnchor()) {
                            LivingRoomMessageEvent event = new LivingRoomMessageEvent();
                            event.messageType = 24;
                            addMessage(event);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkStart event) {
        LogUtils.d("AudioPk onAudioPkEvent->LivingRoomMessageEvent.TYPE_AUDIO_PK_START event=" + event);
        // Audio PK start notices map to type 29, and apply notices, below, to type 30.
        onAudioPkEvent(29, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkApply event) {
        LogUtils.d("AudioPk onAudioPkEvent->LivingRoomMessageEvent.TYPE_AUDIO_PK_TEAM_START event=" + event);
        onAudioPkEvent(30, event);
    }

    /**
     * Shared path for both PK notices: dropped outside audio rooms, otherwise wrapped with the
     * notice as extraData and passed to addMessage, whose fixed list accepts types 29 and 30.
     */
    private void onAudioPkEvent(int messageType, Object extraData) {
        if (!LivingRoomManager.getInstance().isAudioLiveRoom()) {
            KLog.error(TAG, "当前不是语音房 evnet=" + extraData);
            return;
        }

        LivingRoomMessageEvent message = new LivingRoomMessageEvent();
        message.messageType = messageType;
        message.extraData = extraData;
        addMessage(message);
    }
}
