/*
 * Renders the living-room header with the anchor avatar, name, fans count, follow button, viewer
 * count and a PK result entry, and forwards taps to an OnTopViewClickListener. initListener
 * subscribes to the room-info stream, which fills avatar, name and fans, and to the follow-state
 * stream, which toggles the follow button. Two EventBus handlers adjust the fans count, one on
 * follow results and one on websocket viewer-change messages. setRoomInfo supplies the anchor id
 * that follow events are matched against and that the follow tap passes on. The room-info
 * subscription lives in mDisposable and is disposed on detach; the follow subscription goes
 * through addDisposable.
 */
package com.dallevex.niko.livingroom.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.duowan.Nimo.WS_RoomViewerChange;
import com.dallevex.niko.DynamicConfigManager;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomTopViewPresenter;
import com.dallevex.niko.livingroom.utils.NikoDoubleClickFollowAnimationHelper;
import com.dallevex.niko.livingroom.view.INikoLivingRoomTopView;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;
import com.dallevex.niko.livingroom.widget.content.LivingRoomDiamondView;
import com.dallevex.niko.livingroom.widget.content.LivingRoomViewerListView;
import com.dallevex.niko.livingroom.widget.content.TopViewerCountView;
import com.dallevex.niko.usersystem.event.NikoRefreshFollowListEvent;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("RxSubscribeOnError")
public class NikoLivingRoomTopView extends NikoBaseFrameLayoutView<INikoLivingRoomTopView, NikoLivingRoomTopViewPresenter> implements INikoLivingRoomTopView {
    /**
     * When true, updateFollowUI never makes the follow button visible.
     */
    private boolean mIsAnchor = false;

    public void setIsAnchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
        // Views may not be looked up yet if this runs before initView. initView does not read
        // mIsAnchor, so an early call leaves the setting icon as the layout defines it.
        if (mIvAnchorFansSetting != null)
            mIvAnchorFansSetting.setVisibility(isAnchor ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor the base attach logic is skipped entirely, and super is not called.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * Header tap callbacks. Each one is invoked from onClick only when a listener has been set.
     */
    public interface OnTopViewClickListener {
        void onViewerCountClick();

        void onFollowClick();

        void onFansBtnClick();

        void showDataCardClick();

        void showPkWeekRecord();
    }


    private LivingRoomViewerListView mLivingRoomViewerListView;
    private ConstraintLayout mFollowPanel;
    private NikoAvatarView mIvCover;
    private TopViewerCountView mTvViewerCount;
    private TextView mTvAnchorName;
    private ImageView mIvFollowAnchor;
    private LivingRoomDiamondView mLivingRoomDiamondView;
    private TextView mTvFansCount;
    private ImageView mIvLike;
    private TextView mTvPlusOne;
    private OnTopViewClickListener mOnTopViewClickListener;
    private NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener mOnViewerItemClickListener;
    /**
     * Kept apart from addDisposable so onDetachedFromWindow can dispose it directly.
     */
    private Disposable mDisposable;
    private ImageView mIvAnchorFansSetting;
    private TextView mTvPkResult;

    public NikoLivingRoomTopView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLivingRoomTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLivingRoomTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_view_living_room_top;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isInEditMode()) {
            return;
        }

        // Disposing and then nulling means a second detach does nothing here.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void initView() {
        mLivingRoomViewerListView = findViewById(R.id.spv_viewers);
        mFollowPanel = findViewById(R.id.ll_follow_panel);
        mIvCover = findViewById(R.id.iv_cover);
        mTvViewerCount = findViewById(R.id.tv_viewer_count);
        mTvAnchorName = findViewById(R.id.tv_anchor_name);
        mIvFollowAnchor = findViewById(R.id.iv_follow_anchor);
        mLivingRoomDiamondView = findViewById(R.id.ll_diamond_panel);
        mTvFansCount = findViewById(R.id.tv_fans_count);
        mIvLike = findViewById(R.id.iv_like);
        mTvPlusOne = findViewById(R.id.tv_plus_one);
        mIvAnchorFansSetting = findViewById(R.id.iv_anchor_fans_setting);
        mTvPkResult = findViewById(R.id.tv_pk_result);

        // Logged-out users see the follow button from the start. For logged-in users, its
        // visibility comes from the follow-state stream.
        if (!UserMgr.getInstance().isLogged()) {
            mIvFollowAnchor.setVisibility(View.VISIBLE);
        }
        // The PK result entry shows only when the dynamic config PK_RESULT_ENTER is non-zero. The
        // default of 0 hides it when the key is absent.
        if (DynamicConfigManager.getIntValue("PK_RESULT_ENTER", 0) == 0) {
            mTvPkResult.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // All these views share onClick, which dispatches by view identity.
        mIvCover.setOnClickListener(this);
        mIvFollowAnchor.setOnClickListener(this);
        mTvAnchorName.setOnClickListener(this);
        mTvViewerCount.setOnClickListener(this);
        mFollowPanel.setOnClickListener(this);
        mTvFansCount.setOnClickListener(this);
        mIvAnchorFansSetting.setOnClickListener(this);
        mTvPkResult.setOnClickListener(this);
        // Delivered on the main thread because updateUI touches views. A RoomBean with id 0 or
        // below is ignored.
        mDisposable = LivingRoomManager.getInstance().getRoomInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RoomBean>() {
            @Override
            public void accept(RoomBean roomBean) throws Exception {
                if (roomBean.getId() > 0) {
                    updateUI(roomBean);
                }
            }
        });
        // Every emission is treated as a successful result, so isSuccess is passed as true.
        addDisposable(LivingRoomManager.getInstance().getIsFollow().compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isFollow) throws Exception {
                updateFollowUI(isFollow, true);
            }
        }));
    }

    /**
     * The fans count is written as a plain integer string, and the follow-event handler later
     * parses this text back.
     */
    private void updateUI(RoomBean roomBean) {
        mIvCover.setAvatarUrl(roomBean.getAnchorAvatarUrl());
        mTvAnchorName.setText(roomBean.getAnchorName());
        mTvFansCount.setText(String.valueOf(roomBean.getFanCount()));
    }

    /**
     * Cases: a successful follow hides the button, and a failed follow shows it. A successful
     * unfollow shows it, and a failed unfollow leaves it unchanged. Neither showing case applies
     * when mIsAnchor is set.
     */
    public void updateFollowUI(boolean isFollow, boolean isSuccess) {
        if (isFollow) {
            if (isSuccess) {
                mIvFollowAnchor.setVisibility(GONE);
            } else {
                if (!mIsAnchor) {
                    mIvFollowAnchor.setVisibility(VISIBLE);
                }
            }
        } else {
            if (isSuccess) {
                if (!mIsAnchor) {
                    mIvFollowAnchor.setVisibility(VISIBLE);
                }
            }
        }
        // The name and the +1 text get 6dp end padding while the follow button is gone, and 0
        // otherwise. For example, after a successful follow the button hides and the name gains
        // 6dp.
        mTvAnchorName.setPaddingRelative(0, 0, DensityUtil.dip2px(mIvFollowAnchor.getVisibility() == GONE ? 6 : 0), 0);
        mTvPlusOne.setPaddingRelative(0, 0, DensityUtil.dip2px(mIvFollowAnchor.getVisibility() == GONE ? 6 : 0), 0);
    }

    @Override
    public void onClick(View v) {
        // Avatar, follow panel, name and fans count all open the data card.
        if (v == mIvCover || v == mFollowPanel || v == mTvAnchorName || v == mTvFansCount) {
            if (mOnTopViewClickListener != null) {
                mOnTopViewClickListener.showDataCardClick();
            }

        } else if (v == mIvFollowAnchor) {
            // onFollowClick runs only when showGotoNimoDialog returns false. The cast requires the
            // view's context to be an Activity.
            if (!GotoNimoUtil.showGotoNimoDialog((Activity) getContext(), mAnchorId, "other")) {
                if (mOnTopViewClickListener != null) {
                    mOnTopViewClickListener.onFollowClick();
                }
            }
        } else if (v == mTvViewerCount) {
            if (mOnTopViewClickListener != null) {
                mOnTopViewClickListener.onViewerCountClick();
            }
        } else if (v == mIvAnchorFansSetting) {
            if (mOnTopViewClickListener != null) {
                mOnTopViewClickListener.onFansBtnClick();
            }
        } else if (v == mTvPkResult) {
            if (mOnTopViewClickListener != null) {
                mOnTopViewClickListener.showPkWeekRecord();
            }
            // The tracking event is logged even when no listener is set.
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_LEADER_BOARD_ICON);
        }
    }

    @Subscribe
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {
        // Only events for this anchor change the count. For example, "120" becomes "121" after a
        // successful follow and "119" after a successful unfollow, and stays "120" on failure. The
        // parse depends on the text being a plain integer.
        if (event.anchorId == mAnchorId) {
            int fansCount = Integer.parseInt(mTvFansCount.getText().toString());
            if (event.isFollow && event.isSuccess) {
                mTvFansCount.setText(String.valueOf(fansCount + 1));
            } else if (!event.isFollow && event.isSuccess) {
                mTvFansCount.setText(String.valueOf(fansCount - 1));
            }
            updateFollowUI(event.isFollow, event.isSuccess);

            // The +1 animation plays only after a successful follow.
            if (event.isFollow && event.isSuccess) {
                NikoDoubleClickFollowAnimationHelper nikoDoubleClickFollowAnimationHelper =
                        new NikoDoubleClickFollowAnimationHelper((Activity) getContext(),
                                mIvLike, mTvPlusOne);
                nikoDoubleClickFollowAnimationHelper.showPlusOneAnimation();
            }
        }
        // Posted for every follow event, including events for other anchors.
        EventBusManager.post(new NikoRefreshFollowListEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomMessageEvent event) {
        // 4: room viewer change
        if (event.messageType == 4) {
            WS_RoomViewerChange ws_roomViewerChange = event.ws_roomViewerChange;
            if (ws_roomViewerChange.bIfAttendeeChange && ws_roomViewerChange.getIAttendee() != 0) {
                ws_roomViewerChange.getIAttendee();
            }
            // The server's absolute fans value replaces any local +1 or -1 adjustment made by the
            // follow handler.
            if (ws_roomViewerChange.bIfFansChange){
                mTvFansCount.setText(String.valueOf(ws_roomViewerChange.getIFans()));
            }
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected NikoLivingRoomTopViewPresenter createPresenter() {
        return new NikoLivingRoomTopViewPresenter();
    }

    /**
     * Uses show() on the like icon and the +1 text, unlike the showPlusOneAnimation used after a
     * follow event. Each call creates a new helper.
     */
    public void doFollowAnimation() {
        NikoDoubleClickFollowAnimationHelper nikoDoubleClickFollowAnimationHelper =
                new NikoDoubleClickFollowAnimationHelper((Activity) getContext(),
                        mIvLike, mTvPlusOne);
        nikoDoubleClickFollowAnimationHelper.show();
    }

    /**
     * Until this is called, mAnchorId is 0, so follow events are matched against 0 and the follow
     * tap passes 0.
     */
    public void setRoomInfo(long roomId, long anchorId) {
        this.mRoomId = roomId;
        this.mAnchorId = anchorId;
    }

    public void setOnTopViewClickListener(OnTopViewClickListener onTopViewClickListener) {
        this.mOnTopViewClickListener = onTopViewClickListener;
    }

    /**
     * Forwards straight to the viewer list found in initView, so it must be called after initView.
     */
    public void setOnViewerItemClickListener(NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener onViewerItemClickListener) {
        mLivingRoomViewerListView.setOnItemClickListener(onViewerItemClickListener);
    }


    private long mRoomId;
    private long mAnchorId;

    /**
     * Returns the diamond view under the LinearLayout type, which the Java typing requires
     * LivingRoomDiamondView to extend.
     */
    public LinearLayout diamondPanel() {
        return mLivingRoomDiamondView;
    }

}
