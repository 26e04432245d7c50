/*
 * Shows one anchor seat in a room: a circular avatar, a mute badge, a charm score with an inline
 * icon, and a PK team ripple color with a result badge. Construction inflates the layout into this
 * view and binds the child views before anything else uses them. Callers push data through
 * refreshAnchor, which updates the mute state, the charm and the PK info in turn. They drive the
 * avatar ripple through the start and stop methods. getCenterPoint caches the avatar's centre
 * position in the window for reuse.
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

import androidx.annotation.Nullable;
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

public class AnchorSeatView extends ConstraintLayout {

    @BindView(R.id.iv_avatar)
    ImageView   mIvAvatar;
    @BindView(R.id.iv_state)
    ImageView   mIvState;
    @BindView(R.id.tv_charm)
    TextView    mTvCharm;
    @BindView(R.id.layout_tv_charm)
    View        mLayoutCharm;

    @BindView(R.id.rv_avatar)
    RippleView  mRvAvatar;
    @BindView(R.id.iv_decorate)
    ImageView   mIvDecorate;

    Resources      mResources;
    Drawable       mIconDrawable;
    /**
     * Cached result of getCenterPoint; it stays null until the first call.
     */
    Point          mCenterPoint;
    /**
     * Last value passed to updateState; 0 hides the badge, and any other value shows the mute
     * resources.
     */
    int            mSeatState = 0;
    /**
     * Background and icon that updateState shows for every nonzero state, whatever its value.
     */
    RoomSeatHelper.SeatStateRes mMuteStateRes = new RoomSeatHelper.SeatStateRes(
            4,
            R.drawable.livingroom_bg_guest_seat_mute,
            R.drawable.livingroom_icon_mute);

    RoomSeatHelper.SeatStateRes mNoneStateRes = new RoomSeatHelper.SeatStateRes(
            0,0,0);

    public AnchorSeatView(Context context) {
        this(context,null);
    }

    public AnchorSeatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorSeatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mResources = context.getResources();
        // Passing true attaches the layout's views as children of this view, which the binding in
        // init needs when it looks them up by id.
        View view = LayoutInflater.from(context).inflate(R.layout.livingroom_layout_anchor_seat,this,true);
        init(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(View view) {
        // Must come after inflation; ButterKnife's required lookups throw if a bound id is absent
        // from the inflated layout.
        ButterKnife.bind(this);
        mIconDrawable = mResources.getDrawable(R.drawable.livingroom_icon_charm_small);
        int width = mResources.getDimensionPixelSize(R.dimen.dp8);
        int height = mResources.getDimensionPixelSize(R.dimen.dp10);
        // ImageSpan draws the drawable within its bounds, which start empty, so without this call
        // the charm icon would take no space.
        mIconDrawable.setBounds(0,0,width,height);
    }
    public void startRipple(){
        mRvAvatar.startRipple();
    }

    public void stopRippleImmediately(){
        mRvAvatar.stopRippleImmediately();
    }

    public void stopRipple(){
        mRvAvatar.stopRipple();
    }

    public void refreshAnchor(SeatInfo seatInfo, PkTeamInfo pkTeamInfo) {
        // Null data returns before any change, so the seat keeps whatever it last showed.
        if( seatInfo == null || seatInfo.mcUser == null) {
            return;
        }

        // Maps the boolean onto the two states updateState handles: 4 when speech is forbidden, 0
        // otherwise.
        updateState(seatInfo.isForbidSpeak? 4: 0);

        // Loads the avatar cropped to a circle and shows the same placeholder while loading and on
        // failure; Glide's SOURCE strategy caches the original downloaded data on disk.
        ImageLoadManager.getInstance()
                .with(getContext())
                .asCircle()
                .url(seatInfo.mcUser.sImageUrl)
                .error(R.drawable.place_holder_avatar_circle)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvAvatar);

        refreshCharm(seatInfo.score);
        refreshPkInfo(pkTeamInfo);
    }

    /**
     * A zero or negative score clears both the text and the background, so no empty badge is left
     * behind.
     */
    private void refreshCharm(int score) {
        if(score > 0){
            // the leading character is replaced by the charm icon
            String scoreStr = "A" + NumberConvertUtil.formatNumberText(score);
            SpannableString spannableString = new SpannableString(scoreStr);
            ImageSpan imageSpan = new ImageSpan(mIconDrawable,ImageSpan.ALIGN_BASELINE);
            // The span covers only index 0, the placeholder character, so for any score the icon
            // comes before the formatted number and the number stays text.
            spannableString.setSpan(imageSpan,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCharm.setText(spannableString);
            mLayoutCharm.setBackgroundResource(R.drawable.livingroom_bg_charm);

        }else {
            mTvCharm.setText("");
            mLayoutCharm.setBackground(null);
        }
    }

    private void refreshPkInfo(PkTeamInfo pkTeamInfo) {
        // Without PK data the decoration is cleared and the ripple returns to the normal color.
        if(pkTeamInfo != null){
            // Team 1 gets red, and every other team value, not only 2, gets blue.
            if(pkTeamInfo.mTeam == 1){
                mRvAvatar.setRippleColor(RoomSeatHelper.RIPPLE_RED_COLOR);
            }else {
                mRvAvatar.setRippleColor(RoomSeatHelper.RIPPLE_BLUE_COLOR);
            }

            // Result -1 shows the team-coloured badge and 0 clears it. Results 1 and 2 name the
            // winning team, so a seat on that team shows win and any other seat shows lose. Any
            // other value leaves the previous badge in place.
            switch (pkTeamInfo.mPkResult){

                case -1:
                    if(pkTeamInfo.mTeam == 1){
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_red);
                    }else {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_blue);
                    }
                    break;

                case 0:
                    mIvDecorate.setImageDrawable(null);

                    break;

                case 1:
                    if(pkTeamInfo.mTeam == 1){
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_win);
                    }else {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_lose);
                    }

                    break;
                // For example, mTeam 1 with result 2 shows lose, while mTeam 2 with result 2 shows
                // win.
                case 2:
                    if(pkTeamInfo.mTeam == 2){
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_win);
                    }else {
                        mIvDecorate.setImageResource(R.drawable.living_room_audio_pk_lose);
                    }

                    break;
            }

        }else {
            mIvDecorate.setImageDrawable(null);
            mRvAvatar.setRippleColor(RoomSeatHelper.RIPPLE_NORMAL_COLOR);
        }
    }

    public Point getCenterPoint() {
        // A (0,0) result counts as not yet known and is recomputed on the next call; any other
        // point is reused, even if the view moves later.
        if(mCenterPoint == null || (mCenterPoint.x == 0 && mCenterPoint.y == 0)){
            mCenterPoint = CommonViewUtil.getCenterOfViewLocationInWindow(mIvAvatar);
        }
        return mCenterPoint;
    }

    private void updateState(int seatState) {
        mSeatState = seatState;

        // Only 0 hides the badge; there is no separate resource for each nonzero value.
        if(mSeatState == 0) {
            mIvState.setVisibility(View.GONE);

        } else {
            mIvState.setVisibility(View.VISIBLE);

            mIvState.setBackgroundResource(mMuteStateRes.mBgId);
            mIvState.setImageResource(mMuteStateRes.mSrcId);
        }
    }
}
