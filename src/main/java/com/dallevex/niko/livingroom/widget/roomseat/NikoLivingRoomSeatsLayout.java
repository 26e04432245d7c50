/*
 * Builds the audio-room seat area from an anchor seat and a guest seat group, and keeps it in step
 * with a view model scoped to the given fragment. LiveData observers tied to the fragment redraw
 * the seats when the seat list, PK info or anchor changes. They also start speaking ripples and
 * turn dice results and game clean-ups into EventBus events that carry seat centre points. Seat
 * numbers are 0 for the anchor and 1 to 8 for guests, matching positions in getSeatViews.
 * setGameState shrinks or expands the guest seats and hides a child gift animation fragment while
 * a game runs.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.DiceResult;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.bean.PkTeamInfo;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.activity.fragment.viewmodels.NikoLivingRoomSeatsFragmentViewModel;
import com.dallevex.niko.livingroom.game.event.GameClearItemViewEvent;
import com.dallevex.niko.livingroom.game.event.GameDiceResultEvent;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoGiftPositionAnimationFragment;
import com.dallevex.niko.utils.GotoNimoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版直播间，麦位相关的操作
 */

public class NikoLivingRoomSeatsLayout extends ConstraintLayout {

    static final String TAG = "NikoLivingRoomSeatsLayout";

    /**
     * Seat number of the anchor; guest seats start at 1.
     */
    static final int ANCHOR_INDEX = 0;

    @BindView(R.id.sv_anchor)
    AnchorSeatView mAnchorSeatView;

    @BindView(R.id.sg_guests)
    GuestSeatGroup mGuestSeatGroup;

    IOnSeatClickListener mOnSeatClickListener;

    NikoLivingRoomSeatsFragmentViewModel mViewModel;

    /**
     * Lazily built list of seat views: the anchor at position 0, then the guest views in group
     * order.
     */
    ArrayList<View> mViewList;

    long mAnchorId;
    boolean mIsAnchor;
    /**
     * True while a game is running; the dice and clean-up observers do nothing while it is set.
     */
    boolean mIsZilchStart = false;
    Fragment mFragment;


    public NikoLivingRoomSeatsLayout(long anchorId, boolean isAnchor, Fragment fragment) {
        super(fragment.getContext());
        mAnchorId = anchorId;
        mIsAnchor = isAnchor;
        mFragment = fragment;
        // Views are bound before the observers are added, because observe can call the refresh
        // methods right away when the fragment is already started and the LiveData holds a value.
        initView(fragment.getContext());
        initData(fragment);
        FragmentTransaction fragmentTransaction = mFragment.getChildFragmentManager().beginTransaction();
        // The tag is the class's simple name, which updateAnimationFragment uses to find this
        // fragment again.
        fragmentTransaction.add(R.id.frame_layout_guest_gift_animation, NikoGiftPositionAnimationFragment.newInstance(), NikoGiftPositionAnimationFragment.class.getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.niko_liviving_room_audio_seats, this, true);
        ButterKnife.bind(this);

        mAnchorSeatView.setOnClickListener((view) -> {
            // When showGotoNimoDialog returns true the tap stops there; otherwise the listener
            // gets the anchor's current SeatInfo.
            if (!GotoNimoUtil.showGotoNimoDialog((Activity) this.getContext(), mAnchorId, "userdetails")) {
                if (null != mOnSeatClickListener) {
                    mOnSeatClickListener.onAnchorSeatClick(mViewModel.getAnchorSeatInfo().getValue());
                }
            }
        });

        mGuestSeatGroup.setOnSeatClickListener((index) -> {
            if (null == mOnSeatClickListener) {
                return;
            }
            if (GotoNimoUtil.showGotoNimoDialog((Activity) this.getContext(), mAnchorId, "userdetails")) {
                return;
            }
            SeatInfo seatInfo = mViewModel.getSeatInfo(index);
            if (seatInfo == null) {
                return;
            }
            // The group reports a 0-based index, while listeners get a 1-based seat number, so
            // index 0 becomes seat 1. A tap is dropped when no listener is set, when
            // showGotoNimoDialog returns true, or when the view model has no SeatInfo for the
            // index.
            mOnSeatClickListener.onSeatClick(seatInfo, index + 1);
        });

    }

    private void initData(Fragment fragment) {
        mViewModel = ViewModelProviders.of(fragment).get(NikoLivingRoomSeatsFragmentViewModel.class);
        mViewModel.init(mIsAnchor);
        mViewModel.getSeatListLiveData().observe(mFragment, (seatInfos) -> {
            refreshSeatInfos();
        });
        // PK changes affect the ripple colours and decorations of both the guests and the anchor,
        // so both are redrawn.
        mViewModel.getPkTeamInfoList().observe(mFragment, (pkTeamInfoList) -> {
            refreshSeatInfos();
            refreshAnchorSeat();
        });

        mViewModel.getAnchorSeatInfo().observe(mFragment, (seatInfo) -> {
            refreshAnchorSeat();
        });

        mViewModel.getAnchorSpeaking().observe(mFragment, (isSpeaking) -> {
            // Only a true value starts the ripple; false and null change nothing here.
            if (isSpeaking != null && isSpeaking) {
                mAnchorSeatView.startRipple();
            }
        });
        mViewModel.getSeatVoiceList().observe(mFragment, (seats) -> {
            if (seats != null) {
                for (int seat : seats) {
                    // Seats from the view model are 1-based while the group is 0-based, so seat 3
                    // ripples the group's view at index 2.
                    mGuestSeatGroup.startRipple(seat - 1);
                }
            }
        });

        Observer<DiceResult> diceObserver = (DiceResult result) -> {
            if (isGameStart()) {
                return;
            }
            int seat = mViewModel.getUserIndex(result.userinfo);
            // When getPoint returns null for an out-of-range seat, no event is posted.
            Point point = getPoint(seat);
            if (null != point) {
                EventBusManager.post(new GameDiceResultEvent(result, point, seat == ANCHOR_INDEX));
            }
        };
        // These observers are tied to the fragment's lifecycle, like the ones above.
        mViewModel.getDiceResult().observe(mFragment, diceObserver);

        Observer<Integer> dirtyViewObserver = (Integer toPosition) -> {
            if (isGameStart()) {
                return;
            }
            Point toPoint = getPoint(toPosition);
            // Unlike the dice observer, this one posts even when getPoint returns null.
            EventBusManager.post(new GameClearItemViewEvent(toPoint));
        };
        mViewModel.getCleanGameView().observe(mFragment, dirtyViewObserver);
    }


    private void refreshSeatInfos() {
        List<SeatInfo> seatInfos = mViewModel.getSeatListLiveData().getValue();
        boolean isUpMic = mViewModel.isUpMicState();
        for (SeatInfo seatInfo : seatInfos) {
            if (seatInfo != null) {
                // Seats without a user look up PK info with uid 0.
                long lInfoId = 0;
                if (seatInfo.mcUser != null) {
                    lInfoId = seatInfo.mcUser.lUid;
                }
                PkTeamInfo pkTeamInfo = mViewModel.getPkTeamInfo(lInfoId);
                // Each non-null SeatInfo is handed to the group, which places it; null entries are
                // skipped.
                mGuestSeatGroup.refreshSeatInfos(seatInfo, pkTeamInfo, isUpMic);
            }
        }
    }

    private void refreshAnchorSeat() {
        SeatInfo anchorSeatInfo = mViewModel.getAnchorSeatInfo().getValue();
        if (null != anchorSeatInfo) {
            long lInfoID = 0;
            if (anchorSeatInfo.mcUser != null) {
                lInfoID = anchorSeatInfo.mcUser.lUid;
            }
            PkTeamInfo pkTeamInfo = mViewModel.getPkTeamInfo(lInfoID);
            mAnchorSeatView.refreshAnchor(anchorSeatInfo, pkTeamInfo);
        }
    }

    private Point getPoint(int seat) {
        if (seat == ANCHOR_INDEX) return mAnchorSeatView.getCenterPoint();
        // Seats 1 to 8 index getSeatViews directly because position 0 holds the anchor; for
        // example, seat 2 is the second guest view. Any other number is logged and gives null.
        if (seat > 0 && seat <= 8) {
            return ((GuestSeatView) getSeatViews().get(seat)).getCenterPoint();
        }
        KLog.error(TAG, "getPoint error index = " + seat);
        return null;

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the view model release what it holds for this view.
        mViewModel.onDestroyView();
    }

    @NonNull
    public ArrayList<View> getSeatViews() {
        // Built once on the first call, so guest views added to the group later are not picked up.
        if (null == mViewList) {
            mViewList = new ArrayList<>();
            mViewList.add(mAnchorSeatView);
            mViewList.addAll(mGuestSeatGroup.getChildViews());
        }
        return mViewList;
    }

    public void setOnSeatClickListener(@Nullable IOnSeatClickListener onSeatClickListener) {
        mOnSeatClickListener = onSeatClickListener;
    }

    public void setGameState(boolean isZilchStart) {
        // The gift animation fragment's visibility is set on every call, even when the state is
        // unchanged; only the shrink or expand animation depends on a change.
        updateAnimationFragment(isZilchStart);
        if (mIsZilchStart == isZilchStart) {
            return;
        }
        mIsZilchStart = isZilchStart;
        if (mIsZilchStart) {
            mGuestSeatGroup.startShrinkAnimForGame();
        } else
            mGuestSeatGroup.startExpandAnimForGame();
    }

    private void updateAnimationFragment(boolean isZilchStart) {
        if (mFragment == null) {
            return;
        }
        Fragment fragment = mFragment.getChildFragmentManager().findFragmentByTag(NikoGiftPositionAnimationFragment.class.getSimpleName());
        // The instanceof check also covers a missing fragment, for which findFragmentByTag returns
        // null.
        if (fragment instanceof NikoGiftPositionAnimationFragment) {
            ((NikoGiftPositionAnimationFragment) fragment).setIsShow(!isZilchStart);
        }
    }

    public boolean isGameStart() {
        return mIsZilchStart;
    }

}
