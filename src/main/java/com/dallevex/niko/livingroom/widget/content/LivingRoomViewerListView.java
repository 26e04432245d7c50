/*
 * Horizontal list of the room's online users, rebuilt from sticky online-user notices received
 * over the event bus while attached. The first matching notice creates the adapter, fills it and
 * installs any item-click listener set earlier. Later notices only replace the adapter's data.
 * setOnItemClickListener may be called before or after that first notice, because the listener is
 * stored and applied in both places.
 */
package com.dallevex.niko.livingroom.widget.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顶部用户列表
 */
public class LivingRoomViewerListView extends SnapPlayRecyclerView {
    private NikoLivingRoomTopViewFansAdapter mFansAdapter;
    private NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener mOnViewerItemClickListener;
    /**
     * Room id read at construction; zero turns off the room filter in the notice handler.
     */
    private long mRoomId;

    public LivingRoomViewerListView(Context context) {
        this(context, null);
    }

    public LivingRoomViewerListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingRoomViewerListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        // In right-to-left languages the layout manager is reversed and the whole view is mirrored
        // horizontally with a negative x scale.
        boolean reverseLayout = LanguageUtil.isRTL();

        setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, reverseLayout));
        if (reverseLayout) {
            setScaleX(-1f);
        }

        mRoomId = LivingRoomManager.getInstance().getRoomId();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The stored sticky notice is removed before unregistering, so a list attached later does
        // not start from it.
        EventBusManager.removeStickyEventByClass(RoomOnlineUsersChgNotice.class);
        EventBusManager.unregister(this);
    }

    /**
     * Because the subscription is sticky, it also receives the most recent notice already posted
     * when the view registers on attach.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomOnlineUsersChgNotice roomOnlineUsersChgNotice) {
        if (mRoomId != 0 && roomOnlineUsersChgNotice.lRoomId != mRoomId) {
            KLog.info("OnlineUser---->LivingRoomViewerListView, lRoomId=" + roomOnlineUsersChgNotice.lRoomId + " roomId=" + mRoomId);
            return;
        }
        if (null == mFansAdapter) {
            // The adapter is given the room id read from the manager at this moment, not the
            // stored field.
            mFansAdapter = new NikoLivingRoomTopViewFansAdapter(getContext(), LivingRoomManager.getInstance().getRoomId());
            mFansAdapter.setData(roomOnlineUsersChgNotice.vUserList);
            setAdapter(mFansAdapter);
            mFansAdapter.setOnItemClickListener(mOnViewerItemClickListener);
        } else {
            mFansAdapter.setData(roomOnlineUsersChgNotice.vUserList);
        }
    }

    public void setOnItemClickListener(NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener viewerItemClickListener) {
        mOnViewerItemClickListener = viewerItemClickListener;
        if (null != mFansAdapter) {
            mFansAdapter.setOnItemClickListener(mOnViewerItemClickListener);
        }
    }
}
