/*
 * Shows the audio room header: the room title, a viewer list and a viewer count. The views are
 * bound from the layout returned by getContentLayoutResId into the @BindView fields. initListener
 * then subscribes to the LivingRoomManager room info stream so the title follows the current room.
 * A click on the viewer count goes to an OnTopViewClickListener, and viewer item clicks are handed
 * straight to the viewer list view. setRoomInfo and setIsAnchor only store values on this view.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.bean.PkTeamInfo;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;
import com.dallevex.niko.livingroom.widget.content.AudioRoomTopViewerCountView;
import com.dallevex.niko.livingroom.widget.content.LivingRoomViewerListView;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.NikoBaseConstraintLayoutView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 音聊房房间内的顶部信息
 */
public class NikoAudioRoomTopContainer extends NikoBaseConstraintLayoutView {

    private static final String TAG = "NikoAudioRoomTopContain";

    @BindView(R.id.tv_living_room_title)
    TextView mRoomTheme;
    @BindView(R.id.spv_viewers)
    LivingRoomViewerListView mLivingRoomViewerListView;
    @BindView(R.id.tv_viewer_count)
    AudioRoomTopViewerCountView mTvViewerCount;

    private long mRoomId;
    private long mAnchorId;
    private boolean mIsAnchor = false;

    public NikoAudioRoomTopContainer(@NonNull Context context) {
        this(context, null);
    }

    public NikoAudioRoomTopContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAudioRoomTopContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.mIsAnchor = isAnchor;
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor preview this returns before the base class attach handling runs.
        if (isInEditMode())
            return;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Same preview guard as attach, so the base class detach handling is also skipped in the
        // editor.
        if (isInEditMode())
            return;
        super.onDetachedFromWindow();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_audio_room_top_view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTvViewerCount.setOnClickListener(this);
        // Room updates are moved to the main thread before they touch the TextView, and the
        // subscription is passed to addDisposable rather than kept in a field.
        addDisposable(LivingRoomManager.getInstance().getRoomInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RoomBean>() {
            @Override
            public void accept(RoomBean roomBean) throws Exception {
                // Only a room with a positive id updates the title, so a bean with id 0 or below
                // leaves the previous title on screen.
                if (roomBean.getId() > 0) {
                    updateUI(roomBean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A stream error is only logged and the title stays as it was.
                KLog.error(TAG, throwable);
            }
        }));

        // Outside the official environment, a long press on the title shows a toast with the media
        // SDK flag, the room type, the current user's nickname and that user's PK team, printing
        // "null" for a missing user or team.
        if (!NikoEnv.isOfficial()) {
            mRoomTheme.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
                    PkTeamInfo pkTeamInfo = AudioPkMgr.getInstance().getPkTeamInfoByUid(UserMgr.getInstance().getUserUdbId());
                    ToastUtil.showLong("isUseHysdk=" + MediaSDKWrapper.getInstance().isUseHysdk() + " || liveType="  + LivingRoomManager.getInstance().getLivingRoomType() + " || userName=" + (userInfo != null ? userInfo.nickName : "null") + " || pkTeam=" + (pkTeamInfo != null ? pkTeamInfo.mTeam + "" : "null"));
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // This view runs without a presenter.
        return null;
    }

    private void updateUI(RoomBean roomBean) {
        mRoomTheme.setText(roomBean.getRoomTheme());
    }

    @Override
    public void onClick(View view) {
        // Only the viewer count registers this view as its click listener, and the click is
        // dropped while no OnTopViewClickListener is set.
        if (view == mTvViewerCount) {
            if (mOnTopViewClickListener != null) {
                mOnTopViewClickListener.onViewerCountClick();
            }
        }
    }

    public void setRoomInfo(long roomId, long anchorId) {
        mRoomId = roomId;
        mAnchorId = anchorId;
    }

    private OnTopViewClickListener mOnTopViewClickListener;

    public interface OnTopViewClickListener {
        void onViewerCountClick();
    }

    public void setOnTopViewClickListener(OnTopViewClickListener onTopViewClickListener) {
        mOnTopViewClickListener = onTopViewClickListener;
    }

    /**
     * The listener is not kept here; it is set on the bound viewer list, so that field must
     * already be bound.
     */
    public void setOnViewerItemClickListener(NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener listener) {
        mLivingRoomViewerListView.setOnItemClickListener(listener);
    }
}
