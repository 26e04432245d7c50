/*
 * Shows a running list of public gifts sent to the current anchor, together with the latest gold
 * coin count. Gift events and message-send results come in through the event bus while the view is
 * attached to a window. A scroll listener keeps mCanScroll true only while the list rests away
 * from its first item. While it is true, new gifts reveal the new-tips image, and tapping that
 * image sends the list back to the top.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftListEvent;
import com.dallevex.niko.livingroom.event.LivingRoomSendPublicMessageEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingPublicGiftListViewAdapter;

import huya.com.libcommon.widget.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoLivingRoomPublicGiftView extends FrameLayout {

    private static String TAG = "LivingRoomPublicGiftView";
    private TextView mTvGoldCoinCount;
    private TextView mTvEmpty;
    private ImageView mImageNewTips;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private NikoLivingPublicGiftListViewAdapter mAdapter;
    /**
     * Set true only when scrolling stops with the first visible item past position 0; any other
     * scroll-state change clears it.
     */
    private boolean mCanScroll = false;
    private Disposable mSayHiTimer;

    public NikoLivingRoomPublicGiftView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLivingRoomPublicGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLivingRoomPublicGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niko_view_living_room_public_gift, this, true);
        mTvGoldCoinCount = view.findViewById(R.id.tv_presents_count);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mImageNewTips = view.findViewById(R.id.image_new_tips);
        // Clears the flag and hides the tip before handing scrolling to the adapter's scroll2Top,
        // so a gift arriving mid-scroll does not re-show it.
        mImageNewTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCanScroll = false;
                mImageNewTips.setVisibility(INVISIBLE);
                mAdapter.scroll2Top();
            }
        });
        mRecyclerView = view.findViewById(R.id.list_view);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(5.0F), 1));
        // With no item animator, appended gifts and changes appear at once instead of animating.
        mRecyclerView.setItemAnimator(null);

        // The adapter is given the RecyclerView itself, not just the context.
        mAdapter = new NikoLivingPublicGiftListViewAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Every state change, including the start of a drag, first resets both flags. Only
                // the settled (idle) state decides the final values: settling on position 3 gives
                // mCanScroll true, and settling on position 0 hides the tip and marks the adapter
                // as at top.
                mCanScroll = false;
                mAdapter.setToTop(false);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isFirstItemPosition()) {
                        mImageNewTips.setVisibility(INVISIBLE);
                        mCanScroll = false;
                        mAdapter.setToTop(true);
                    } else {
                        mCanScroll = true;
                        mAdapter.setToTop(false);
                    }
                }
            }
        });
    }

    private boolean isFirstItemPosition() {
        // Uses <= 0 so that an empty list, where findFirstVisibleItemPosition returns NO_POSITION
        // (-1), also counts as being at the top.
        return mLinearLayoutManager.findFirstVisibleItemPosition() <= 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so events arrive only while the view is on screen;
        // onDetachedFromWindow unregisters it.
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomSendPublicMessageEvent event) {
        // Only a successful send while attached moves the list to its last entry.
        if (isAttachedToWindow() && event.isSuccess) {
            scrollToPositionWithOffsetEnd();
        }
    }

    private void scrollToPositionWithOffsetEnd() {
        // For 5 items this targets position 4. For 0 items the -1 is clamped to 0. An offset of 0
        // aligns the target item's top with the list's top edge.
        int targetPosition = mAdapter.getItemCount() - 1;
        if (targetPosition <= 0) {
            targetPosition = 0;
        }
        mLinearLayoutManager.scrollToPositionWithOffset(targetPosition, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoPublicGiftListEvent event) {
        KLog.info(event.toString());
        // Events for any presenter other than the room's current anchor are dropped before
        // touching the UI.
        if (event.presenterUid != LivingRoomManager.getInstance().getAnchorId()) {
            KLog.info("presenter uid is not anchor");
            return;
        }
        // The counter is replaced with this event's goldCoinCount, not added to, and the empty
        // label gives way to the list on the first gift.
        mTvGoldCoinCount.setText(String.valueOf(event.goldCoinCount));
        mTvEmpty.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        // Both branches append. The flag decides only whether the new-tips image is shown.
        if (mCanScroll) {
            append(event);
            mImageNewTips.setVisibility(VISIBLE);
        } else {
            append(event);
        }
    }

    private void append(NikoPublicGiftListEvent messageEvent) {
        LogUtils.d("messageEvent.quickComboCount=" + messageEvent.quickComboCount);
        // A combo count above 1 is expanded into that many separate rows appended as one batch, so
        // a combo of 3 gives three identical entries. Only the fields copied below are carried
        // over; the rest keep what the no-arg constructor sets. A count of 0 or 1 appends the
        // event itself.
        if (messageEvent.quickComboCount > 1) {
            List<NikoPublicGiftListEvent> list = new ArrayList<>();
            for (int i = 0; i < messageEvent.quickComboCount; i++) {
                NikoPublicGiftListEvent sendGift = new NikoPublicGiftListEvent();
                sendGift.count = messageEvent.count;
                sendGift.giftIcon = messageEvent.giftIcon;
                sendGift.giftName = messageEvent.giftName;
                sendGift.goldCoinCount = messageEvent.goldCoinCount;
                sendGift.goldCoinCountTotal = messageEvent.goldCoinCountTotal;
                sendGift.senderAvatar = messageEvent.senderAvatar;
                sendGift.senderName = messageEvent.senderName;
                sendGift.senderUid = messageEvent.senderUid;
                sendGift.time = messageEvent.time;
                list.add(sendGift);
            }
            mAdapter.append(list);
        } else {
            mAdapter.append(messageEvent);
        }
    }
}
