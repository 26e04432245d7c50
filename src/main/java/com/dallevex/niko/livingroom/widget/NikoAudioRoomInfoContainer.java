/*
 * Shows the anchor header of an audio room: the anchor's name, a follow button (or, for the
 * anchor, a fans-settings button), a heat view, a diamond panel and a daily-task view. Room and
 * follow state arrive from LivingRoomManager streams subscribed in initListener and from
 * NikoLivingRoomFollowEvent on the event bus. Both routes end in updateFollowUI, which sets the
 * follow button's visibility with mIsAnchor in mind. Clicks go through onClick to the
 * OnInfoContainerClickListener set by the host. The diamond panel's start margin is placed just
 * past the daily-task view, once after the first layout and again whenever that view reports a
 * width change.
 */
package com.dallevex.niko.livingroom.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.widget.NikoAudioRoomHeatView;
import com.dallevex.niko.dailytask.NikoDailyTaskView;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomTopViewPresenter;
import com.dallevex.niko.livingroom.utils.NikoDoubleClickFollowAnimationHelper;
import com.dallevex.niko.livingroom.view.INikoLivingRoomTopView;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;
import com.dallevex.niko.livingroom.widget.content.LivingRoomDiamondView;
import com.dallevex.niko.usersystem.event.NikoRefreshFollowListEvent;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.NikoBaseConstraintLayoutView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

/**
 * Title: 顶部主播信息View
 */
public class NikoAudioRoomInfoContainer extends NikoBaseConstraintLayoutView<INikoLivingRoomTopView, NikoLivingRoomTopViewPresenter> implements INikoLivingRoomTopView, NikoDailyTaskView.Listener {
    private static final String TAG = "NikoAudioRoomInfoContainer";

    @BindView(R.id.ll_diamond_panel)
    LivingRoomDiamondView mLivingRoomDiamondView;
    @BindView(R.id.tv_anchor_name)
    TextView mTvAnchorName;
    @BindView(R.id.iv_follow_anchor)
    ImageView mIvFollowAnchor;
    @BindView(R.id.room_heat_view)
    NikoAudioRoomHeatView mRoomHeatView;
    @BindView(R.id.diamond_panel_container)
    FrameLayout mDiamondPanelContainer;
    @BindView(R.id.dailyTaskView)
    NikoDailyTaskView mDailyTaskView;
    /**
     * Set by setIsAnchor; keeps updateFollowUI from showing the follow button to the room's own
     * anchor.
     */
    private boolean mIsAnchor = false;

    //for anchor room
    @BindView(R.id.iv_anchor_fans_setting)
    ImageView mIvAnchorFansSetting;

    private long mRoomId;
    /**
     * Filled by setRoomInfo and stays 0 until then; onClick passes it to
     * GotoNimoUtil.showGotoNimoDialog, and the follow-event handler compares incoming events
     * against it.
     */
    private long mAnchorId;
    private OnInfoContainerClickListener mOnInfoContainerClickListener;

    /**
     * Width of the daily-task view's left part last used to place the diamond panel; 0 means no
     * placement has been measured yet.
     */
    private int mDailyTaskViewWidth;

    private NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener mOnViewerItemClickListener;

    /**
     * Called by the daily-task view as its listener. It skips the relayout only when a width is
     * cached and the left part still has it: cached 240 and current 240 returns early, while
     * current 260, or a cache of 0, recomputes the margin.
     */
    @Override
    public void onWidthChange() {
        if (mDailyTaskViewWidth != 0 && mDailyTaskViewWidth == mDailyTaskView.getFlLeft().getWidth()) {
            return;
        }
        changeTaskViewLayoutParams();
    }

    /**
     * Host callbacks for taps; showDataCardClick and onHeatViewClick must be implemented, while
     * follow and fans taps default to doing nothing.
     */
    public interface OnInfoContainerClickListener {
        void showDataCardClick();

        default void onFollowClick() {

        }

        void onHeatViewClick();

        default void onFansBtnClick() {

        }
    }


    public NikoAudioRoomInfoContainer(@NonNull Context context) {
        this(context, null);
    }

    public NikoAudioRoomInfoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Anchor mode shows the fans-settings button in place of the follow button; viewer mode does
     * the reverse. It touches bound views, so call it only after construction.
     */
    public void setIsAnchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
        mIvFollowAnchor.setVisibility(isAnchor ? GONE : VISIBLE);
        mIvAnchorFansSetting.setVisibility(isAnchor ? VISIBLE : GONE);
        mRoomHeatView.init(isAnchor);
    }


    /**
     * The view fields are used right after super, so this relies on the base constructor having
     * already bound them.
     */
    public NikoAudioRoomInfoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A logged-out user gets a visible follow button here; otherwise visibility is left for
        // updateFollowUI or setIsAnchor to decide.
        if (!UserMgr.getInstance().isLogged()) {
            mIvFollowAnchor.setVisibility(View.VISIBLE);
        }

        // Posted so it runs after layout, when the task view's edges are known. In RTL the margin
        // is measured from the right screen edge, so display 1080 and task left 900 give 180 plus
        // the gap. In LTR it is the task view's right edge plus the gap, which is dip2px of the
        // dp2 dimension.
        mDailyTaskView.post(() -> {
            int left;
            if (LanguageUtil.isRTL()) {
                left = DensityUtil.getDisplayWidth() - mDailyTaskView.getLeft() + DensityUtil.dip2px(getContext().getResources().getDimension(R.dimen.dp2));
            } else {
                left = mDailyTaskView.getRight() + DensityUtil.dip2px(getContext().getResources().getDimension(R.dimen.dp2));
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDiamondPanelContainer.getLayoutParams();
            layoutParams.setMarginStart(left);
            mDiamondPanelContainer.setLayoutParams(layoutParams);
        });

        // The listener drives onWidthChange; onDetachedFromWindow removes it again.
        mDailyTaskView.setListener(this);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_audio_room_anchor_info_view;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * The daily-task listener is set only in the constructor, so once it is dropped here, a
     * reattached view no longer gets onWidthChange.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onDetachedFromWindow();
        mDailyTaskView.setListener(null);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Needs an Activity context, since the cast fails otherwise; the animation runs over the
     * follow button.
     */
    public void doFollowAnimation() {
        NikoDoubleClickFollowAnimationHelper helper = new NikoDoubleClickFollowAnimationHelper((Activity) getContext(), mIvFollowAnchor, null);
        helper.show();
    }

    @Override
    protected void initListener() {
        mIvFollowAnchor.setOnClickListener(this);
        mTvAnchorName.setOnClickListener(this);
        mRoomHeatView.setOnClickListener(this);
        mIvAnchorFansSetting.setOnClickListener(this);

        addDisposable(LivingRoomManager.getInstance().getRoomInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RoomBean>() {
                    @Override
                    public void accept(RoomBean roomBean) throws Exception {
                        // Beans with an id of 0 or less are ignored and leave the shown name
                        // unchanged.
                        if (roomBean.getId() > 0) {
                            updateUI(roomBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));


        addDisposable(LivingRoomManager.getInstance().getIsFollow().compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean follow) throws Exception {
                        // Values from this stream count as confirmed: true hides the follow
                        // button, and false shows it for viewers.
                        updateFollowUI(follow, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    private void updateUI(RoomBean roomBean) {
        mTvAnchorName.setText(roomBean.getAnchorName());
    }

    /**
     * Follow with success hides the button. Follow with failure shows it again for viewers.
     * Unfollow with success shows it for viewers. A failed unfollow changes nothing. The anchor
     * never gets the button shown from here.
     */
    public void updateFollowUI(boolean isFollow, boolean isSuccess) {
        // 关注成功不显示
        if (isFollow) {
            if (isSuccess) {
                mIvFollowAnchor.setVisibility(View.GONE);
            } else {
                if (!mIsAnchor) {
                    mIvFollowAnchor.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 取关成功显示
            if (isSuccess && !mIsAnchor) {
                mIvFollowAnchor.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvAnchorName) {
            if (mOnInfoContainerClickListener != null) {
                mOnInfoContainerClickListener.showDataCardClick();
            }
        } else if (v == mIvFollowAnchor) {
            // The follow tap reaches the listener only when showGotoNimoDialog returns false; when
            // it returns true, the tap ends here.
            if (!GotoNimoUtil.showGotoNimoDialog((Activity) getContext(), mAnchorId, "other")) {
                if (mOnInfoContainerClickListener != null) {
                    mOnInfoContainerClickListener.onFollowClick();
                }
            }
        } else if (v == mRoomHeatView) {
            if (mOnInfoContainerClickListener != null) {
                mOnInfoContainerClickListener.onHeatViewClick();
            }
        } else if (v == mIvAnchorFansSetting) {
            if (mOnInfoContainerClickListener != null) {
                mOnInfoContainerClickListener.onFansBtnClick();
            }
        }
    }


    /**
     * Only events for this anchor update the button, but the follow-list refresh is posted for
     * every follow event, whichever anchor it names.
     */
    @Subscribe
    public void onEventMainThread(NikoLivingRoomFollowEvent event) {
        if (event.anchorId == mAnchorId) {
            updateFollowUI(event.isFollow, event.isSuccess);
        }
        //关注 取关 刷新关注列表
        EventBusManager.post(new NikoRefreshFollowListEvent());
    }

    @Override
    protected NikoLivingRoomTopViewPresenter createPresenter() {
        return new NikoLivingRoomTopViewPresenter();
    }

    /**
     * Call before follow taps or follow events arrive, since both depend on mAnchorId.
     */
    public void setRoomInfo(long roomId, long anchorId) {
        mRoomId = roomId;
        mAnchorId = anchorId;
    }

    public void setInfoContainerClickListener(OnInfoContainerClickListener onInfoContainerClickListener) {
        mOnInfoContainerClickListener = onInfoContainerClickListener;
    }

    public LinearLayout diamondPanel() {
        return mLivingRoomDiamondView;
    }


    /**
     * Like the constructor's placement, but this reads the left part's on-screen position and
     * caches its width for onWidthChange. For example, LTR with left 20 and width 240 gives a
     * start margin of 260 plus the gap; RTL on a 1080 display gives 1060 plus the gap.
     */
    private void changeTaskViewLayoutParams() {
        mDailyTaskView.getFlLeft().post(() -> {
            int[] taskViewLoations = new int[2];
            mDailyTaskView.getFlLeft().getLocationOnScreen(taskViewLoations);
            int taskViewLeft = taskViewLoations[0];
            mDailyTaskViewWidth = mDailyTaskView.getFlLeft().getWidth();

            int diamondViewOffset;
            if (LanguageUtil.isRTL()) {
                diamondViewOffset = DensityUtil.getDisplayWidth() - taskViewLeft + DensityUtil.dip2px(getContext().getResources().getDimension(R.dimen.dp2));
            } else {
                diamondViewOffset = taskViewLeft + mDailyTaskViewWidth + DensityUtil.dip2px(getContext().getResources().getDimension(R.dimen.dp2));
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDiamondPanelContainer.getLayoutParams();
            layoutParams.setMarginStart(diamondViewOffset);
            mDiamondPanelContainer.setLayoutParams(layoutParams);
        });
    }
}
