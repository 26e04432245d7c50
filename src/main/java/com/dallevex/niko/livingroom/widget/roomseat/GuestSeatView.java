/*
 * Shows one guest seat: a round avatar with a ripple ring, a state icon, a nickname line, a charm
 * line and a PK decoration. refreshSeatInfo is the main entry point. It picks a state index for
 * updateState, fills the avatar, name and charm, then calls refreshPkInfo to set the ripple colour
 * and the decoration. The constructor inflates the layout into this view before init binds the
 * child fields and builds the five-entry state resource list, so the list exists before any
 * refresh. shrinkSeat and expandSeat toggle the text lines through mLayoutState, and
 * getCenterPoint caches the avatar's centre in window coordinates.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.bean.PkTeamInfo;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;

import huya.com.image.manager.ImageLoadManager;

import java.util.ArrayList;

/**
 * 副麦位置的封装
 */
public class GuestSeatView extends ConstraintLayout {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.tv_charm)
    TextView mTvCharm;
    @BindView(R.id.rv_avatar)
    RippleView mRvAvatar;
    @BindView(R.id.iv_decorate)
    ImageView mIvDecorate;

    /**
     * Charm icon drawn in front of the count by refreshCharm; its bounds are set once in init,
     * because an ImageSpan draws the drawable at its bounds.
     */
    Drawable mIconDrawable;

    Resources mResources;
    /**
     * Cached avatar centre in window coordinates; see getCenterPoint.
     */
    Point mCenterPoint;

    /**
     * Index into mSeatStateResList that updateState last applied.
     */
    int mSeatState = 1;
    /**
     * 0 means the nickname and charm are shown, 1 means both are hidden; shrinkSeat and expandSeat
     * act only from the other value, so repeated calls do nothing.
     */
    int mLayoutState = 0;

    // indexed by seat state: 0 normal, 1 empty, 2 empty (can go up), 3 locked, 4 muted
    ArrayList<RoomSeatHelper.SeatStateRes> mSeatStateResList = new ArrayList<>();

    public GuestSeatView(Context context) {
        this(context, null);
    }

    public GuestSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resources are read before init because init loads the charm icon and its size from them.
        mResources = context.getResources();
        // Inflating with attachToRoot true puts the layout's children inside this view, so
        // ButterKnife.bind(this) in init can find them.
        View view = LayoutInflater.from(context).inflate(R.layout.livingroom_layout_guest_seat, this, true);
        init(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init(View view) {
        ButterKnife.bind(this);
        // Entry 0 has zero ids, so updateState hides the state icon for an occupied seat.
        mSeatStateResList.add(new RoomSeatHelper.SeatStateRes(0, 0, 0));
        mSeatStateResList.add(new RoomSeatHelper.SeatStateRes(1, R.drawable.livingroom_bg_guest_seat_empty, R.drawable.livingroom_icon_sofa));
        mSeatStateResList.add(new RoomSeatHelper.SeatStateRes(2, R.drawable.livingroom_bg_guest_seat_empty, R.drawable.livingroom_icon_add));
        mSeatStateResList.add(new RoomSeatHelper.SeatStateRes(3, R.drawable.livingroom_bg_guest_seat_lock, R.drawable.livingroom_icon_lock));
        mSeatStateResList.add(new RoomSeatHelper.SeatStateRes(4, R.drawable.livingroom_bg_guest_seat_mute, R.drawable.livingroom_icon_mute));
        mIconDrawable = mResources.getDrawable(R.drawable.livingroom_icon_charm);
        // The icon is a square with the dp12 dimension on each side.
        int wight = mResources.getDimensionPixelSize(R.dimen.dp12);
        mIconDrawable.setBounds(0, 0, wight, wight);
    }

    public void startRipple() {
        mRvAvatar.startRipple();
    }

    public void stopRippleImmediately() {
        mRvAvatar.stopRippleImmediately();
    }

    public void stopRipple() {
        mRvAvatar.stopRipple();
    }

    public void shrinkSeat() {
        if (mLayoutState == 0) {
            mTvNick.setVisibility(GONE);
            mTvCharm.setVisibility(GONE);
            mLayoutState = 1;
        }
    }

    public void expandSeat() {
        if (mLayoutState == 1) {
            mTvNick.setVisibility(VISIBLE);
            mTvCharm.setVisibility(VISIBLE);
            mLayoutState = 0;
        }
    }

    /**
     * 刷新座位
     */
    public void refreshSeatInfo(SeatInfo seatInfo, PkTeamInfo pkTeamInfo, int index, boolean isUpMic) {
        // Muted beats locked, and locked beats empty; an empty seat shows the add icon only when
        // isUpMic is true. Example: a locked seat that is also muted gives 4; an empty, unlocked,
        // unmuted seat gives 2 with isUpMic and 1 without it; an occupied seat gives 0.
        updateState(seatInfo.isForbidSpeak ? 4 : seatInfo.isLocked ? 3 : seatInfo.isEmptySeat ? isUpMic ? 2 : 1 : 0);
        // A seat with no user is treated as empty even when isEmptySeat is false. The avatar is
        // hidden but INVISIBLE keeps its space, the nickname line shows the index number, the
        // ripple stops at once and the charm text is cleared.
        if (seatInfo.isEmptySeat || seatInfo.mcUser == null) {
            mIvAvatar.setVisibility(INVISIBLE);
            mTvNick.setText(index + "");
            stopRippleImmediately();
            refreshCharm(0);
        } else {
            mIvAvatar.setVisibility(VISIBLE);
            ImageLoadManager.getInstance().with(getContext())
                    .asCircle()
                    .url(seatInfo.mcUser.sImageUrl)
                    .error(R.drawable.place_holder_avatar_circle)
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIvAvatar);
            mTvNick.setText(seatInfo.mcUser.sName);
            refreshCharm(seatInfo.score);
        }
        // Runs for empty and occupied seats alike, so a seat that was in a PK is reset when
        // pkTeamInfo is null.
        refreshPkInfo(pkTeamInfo);
    }

    private void refreshPkInfo(PkTeamInfo pkTeamInfo) {
        if (pkTeamInfo != null) {
            // Team 1 gets the red ripple; any other team value gets blue.
            if (pkTeamInfo.mTeam == 1) {
                mRvAvatar.setRippleColor(RoomSeatHelper.RIPPLE_RED_COLOR);
            } else {
                mRvAvatar.setRippleColor(RoomSeatHelper.RIPPLE_BLUE_COLOR);
            }
            // -1 shows the team's colour badge and 0 clears it. 1 means team 1 won and 2 means
            // team 2 won, and each seat shows win or lose by its own team. Example: mPkResult 2
            // with mTeam 1 shows the lose image. Any other value leaves the previous decoration in
            // place.
            switch (pkTeamInfo.mPkResult) {
                case -1:
                    if (pkTeamInfo.mTeam == 1) {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_red);
                    } else {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_blue);
                    }
                    break;
                case 0:
                    mIvDecorate.setImageDrawable(null);
                    break;
                case 1:
                    if (pkTeamInfo.mTeam == 1) {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_win);
                    } else {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_lose);
                    }
                    break;
                case 2:
                    if (pkTeamInfo.mTeam == 2) {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_win);
                    } else {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_lose);
                    }
                    break;
            }
        } else {
            mIvDecorate.setImageDrawable(null);
            mRvAvatar.setRippleColor(RoomSeatHelper.RIPPLE_NORMAL_COLOR);
        }
    }

    private void refreshCharm(int count) {
        if (count > 0) {
            // The leading "A" is only a one-character slot that the ImageSpan below replaces with
            // the charm icon, so the text shows the icon followed by the formatted count.
            String countStr = "A" + NumberConvertUtil.formatNumberText(count);
            SpannableString spanString = new SpannableString(countStr);
            spanString.setSpan(new ImageSpan(mIconDrawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCharm.setText(spanString);
        } else {
            // A zero or negative count shows nothing.
            mTvCharm.setText("");
        }
    }

    @NonNull
    public Point getCenterPoint() {
        // A point at the origin is treated as not yet measured and is computed again; any other
        // cached point is returned as is on later calls.
        if (mCenterPoint != null && (mCenterPoint.x != 0 || mCenterPoint.y != 0)) {
            return mCenterPoint;
        }
        mCenterPoint = CommonViewUtil.getCenterOfViewLocationInWindow(mIvAvatar);
        return mCenterPoint;
    }


    private void updateState(int seatState) {
        mSeatState = seatState;
        // seatState must be 0 to 4, the size of the list built in init; any other value makes get
        // throw.
        RoomSeatHelper.SeatStateRes stateRes = mSeatStateResList.get(mSeatState);
        // The icon shows only when both the background id and the icon id are set, which excludes
        // entry 0.
        if (stateRes.mBgId != 0 && stateRes.mSrcId != 0) {
            mIvState.setVisibility(VISIBLE);
            mIvState.setImageResource(stateRes.mSrcId);
            mIvState.setBackgroundResource(stateRes.mBgId);
        } else {
            mIvState.setVisibility(GONE);
        }
    }
}
