/*
 * Lays out eight guest seat views as two rows of four, with a small action button under them, and
 * animates the seats between that grid and a single row at half size. Seats are addressed by a
 * 0-based data index through mSeatViewListForData, while measuring and layout walk
 * mSeatViewListForLayout; in RTL the data order mirrors each row, so data index 0 sits at the
 * right of the top row. onLayout builds the grid rects, the one-row shrink rects and the button
 * rect from the view width, and the animation methods read those rects by data index, so they rely
 * on a layout having run. mLayoutState, shared by the button handler and the animator end
 * listeners, gates taps while a sequence runs.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.bean.PkTeamInfo;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class GuestSeatGroup extends ViewGroup {

    final static String TAG = "GuestSeatGroup";

    /**
     * Eight seats, filled as two rows of ONE_BATCH_SUM; the RTL reorderings below hard-code the
     * row split at index 4, so they assume SEAT_SUM is twice ONE_BATCH_SUM.
     */
    public static final int SEAT_SUM = 8;
    static final int ONE_BATCH_SUM = 4;
    /**
     * ANIM_GAP is the initial delay of the top-row timer and the period of both timers, and
     * ANIM_BATCH_GAP is the initial delay of the second-row timer, so both rows tick together at
     * 20, 40, 60 and 80 ms.
     */
    static final int ANIM_GAP = 20;
    static final int ANIM_BATCH_GAP = 20;
    /**
     * Seats shrink to half size; SINGLE_ANIM_TIME is the length in ms of every seat and button
     * animation.
     */
    static final float SHRINK_SCALE = 0.5f;
    static final int SINGLE_ANIM_TIME = 200;

    int mSeatWidth;
    int mSeatHeight;

    int mActionBtnSize;
    int mActionBtnMarginTop;
    int mActionBtnMarginRight;
    int mActionBtnShrinkTop;
    int mGameSeatMarginTop;

    int mShrinkSeatWidth;
    int mShrinkSeatHeight;


    IOnGuestSeatClickListener mOnSeatClickListener;

    /**
     * Grid rects in layout order: 0–3 are the top row left to right and 4–7 the second row,
     * rebuilt by computeSeatRect.
     */
    ArrayList<Rect> mOriginRectList = new ArrayList<>(SEAT_SUM);
    /**
     * Index i is placed at mOriginRectList.get(i) in onLayout.
     */
    ArrayList<GuestSeatView> mSeatViewListForLayout = new ArrayList<>(SEAT_SUM);//布局升序，方便记住位置
    /**
     * In LTR this is the very same list object as mSeatViewListForLayout; in RTL data 0–3 map to
     * layout 3..0 and data 4–7 to layout 7..4.
     */
    ArrayList<GuestSeatView> mSeatViewListForData;//由于升降序的不同，此处需要通过mSeatViewListForData.get(index)获取
    /**
     * mOriginRectListForAnim.get(i) is the rect where mSeatViewListForData.get(i) was laid out; in
     * LTR it is the same list object as mOriginRectList.
     */
    ArrayList<Rect> mOriginRectListForAnim = new ArrayList<>(SEAT_SUM);//升降序不同造成的位置不对应，所以做此处理

    View mActionBtn;
    Rect mActionBtnRect;

    /**
     * Half-size targets in one row at the top of the group, in data order, reversed in RTL.
     */
    ArrayList<Rect> mShrinkRectList = new ArrayList<>(SEAT_SUM);
    /**
     * Same row moved down by mGameSeatMarginTop, used by the game variants.
     */
    ArrayList<Rect> mShrinkForGameRectList = new ArrayList<>(SEAT_SUM);

    /**
     * Only the end listeners of seat 7 (to 1) and seat 0 (to 0) move the state out of the
     * in-progress values 2 and 3.
     */
    int mLayoutState = 0;//Expand是否收缩状态 动画未执行0，1收缩状态，2收缩动画中，3展开动画中
    boolean isRtl = false;


    public GuestSeatGroup(Context context) {
        this(context, null);
    }

    public GuestSeatGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestSeatGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: addSeats reads isRtl from initBaseData, and the seats are added before
        // the button, so child indexes 0–7 are the seats.
        initBaseData();
        addSeats();
        addShrinkBtn();
    }

    private void initBaseData() {
        Resources resources = getContext().getResources();
        mSeatWidth = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_width);
        mSeatHeight = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_height);
        mActionBtnSize = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_group_btn_size);
        mActionBtnMarginTop = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_group_btn_margin_top);
        mActionBtnMarginRight = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_group_btn_margin_right);
        mGameSeatMarginTop = resources.getDimensionPixelOffset(R.dimen.livingroom_guest_seat_game_margin_top);

        // Truncating cast: a 201 px seat gives a 100 px shrunken seat.
        mShrinkSeatWidth = (int) (mSeatWidth * SHRINK_SCALE);
        mShrinkSeatHeight = (int) (mSeatHeight * SHRINK_SCALE);

        if (LanguageUtil.isRTL()) {
            isRtl = true;
        }
    }

    private void addSeats() {
        LayoutParams layoutParams = new LayoutParams(mSeatWidth, mSeatHeight);
        for (int i = 0; i < SEAT_SUM; i++) {
            GuestSeatView seatView = new GuestSeatView(getContext());
            mSeatViewListForLayout.add(seatView);
            addView(seatView, layoutParams);
        }
        // Each row is mirrored on its own rather than the whole list, which keeps data 0–3 in the
        // top row in both directions.
        if (!isRtl) {
            mSeatViewListForData = mSeatViewListForLayout;
        } else {
            mSeatViewListForData = new ArrayList<>(SEAT_SUM);
            for (int i = 3; i >= 0; i--) {
                mSeatViewListForData.add(mSeatViewListForLayout.get(i));
            }
            for (int i = SEAT_SUM - 1; i >= 4; i--) {
                mSeatViewListForData.add(mSeatViewListForLayout.get(i));
            }
        }

        // Listeners are bound by data index, so the callback gets the same 0-based index in either
        // direction; the final copy is what the lambda captures.
        for (int i = 0; i < SEAT_SUM; i++) {
            final int index = i;
            mSeatViewListForData.get(i).setOnClickListener(v -> GuestSeatGroup.this.onSeatClick(index));
        }
    }

    private void onSeatClick(int index) {
        if (mOnSeatClickListener != null) {
            mOnSeatClickListener.onSeatClick(index);
        }
    }

    private void addShrinkBtn() {
        LayoutParams layoutParams = new LayoutParams(mActionBtnSize, mActionBtnSize);
        mActionBtn = new View(getContext());
        mActionBtn.setBackgroundResource(R.drawable.livingroom_icon_shrink);
        // Starts GONE; onLayout still places it.
        mActionBtn.setVisibility(GONE);
        addView(mActionBtn, layoutParams);

        // The state is set to 2 or 3 before the animation starts, so a second tap during a
        // sequence falls into the default branch and is ignored.
        mActionBtn.setOnClickListener(v -> {
            switch (mLayoutState) {
            case 0:
                mLayoutState = 2;
                startShrinkAnimForGame();
                break;
            case 1:
                mLayoutState = 3;
                startExpandAnimForGame();
                break;
            default://无响应
                break;
            }
        });
    }

    public void setOnSeatClickListener(IOnGuestSeatClickListener listener) {
        mOnSeatClickListener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes the group from its specs; children are then forced to their fixed
        // pixel sizes with EXACTLY specs, whatever the group's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSeat = MeasureSpec.makeMeasureSpec(mSeatWidth, MeasureSpec.EXACTLY);
        int heightSpecSeat = MeasureSpec.makeMeasureSpec(mSeatHeight, MeasureSpec.EXACTLY);

        for (int i = 0; i < SEAT_SUM; i++) {
            mSeatViewListForLayout.get(i).measure(widthSpecSeat, heightSpecSeat);
        }

        int widthSpecBtn = MeasureSpec.makeMeasureSpec(mActionBtnSize, MeasureSpec.EXACTLY);
        int heightSpecBtn = widthSpecBtn;
        mActionBtn.measure(widthSpecBtn, heightSpecBtn);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rects are rebuilt only when the size or position changes. A layout pass that is not a
        // change keeps the old rects and still places children.
        if (changed || mActionBtnRect == null) {
            computeRect();
        }

        // Children always sit on their grid rects; the shrunken look comes only from scale and
        // translation set by the animators, so a relayout does not undo it.
        for (int i = 0; i < SEAT_SUM; i++) {
            Rect rect = mOriginRectList.get(i);
            mSeatViewListForLayout.get(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }

        // Laid out at the expanded position; the shrunken position is reached only through
        // translationY.
        mActionBtn.layout(mActionBtnRect.left, mActionBtnRect.top, mActionBtnRect.right, mActionBtnRect.bottom);
    }

    public void refreshSeatInfos(
            @NonNull SeatInfo seatInfo, @Nullable PkTeamInfo pkTeamInfo, boolean shouldAnim) {
        final int index = seatInfo.index;
        // seatInfo.index is 1-based; 0, negatives and anything above SEAT_SUM are logged and
        // dropped.
        if (index <= 0 || index > SEAT_SUM) {
            KLog.error(TAG, "refreshSeatInfos seatinfo.index = " + index + " seatInfo = " + seatInfo);
            return;
        }

        // Converted to the 0-based data slot: index 1 becomes slot 0, which in RTL is the
        // rightmost seat of the top row.
        mSeatViewListForData.get(index - 1)
                .refreshSeatInfo(seatInfo, pkTeamInfo, index, shouldAnim);
    }

    public void startRipple(final int seatIndex) {
        // Unlike refreshSeatInfos, seatIndex is 0-based here; out-of-range values are ignored
        // without logging.
        if (seatIndex > -1 && seatIndex < SEAT_SUM) {
            mSeatViewListForData.get(seatIndex).startRipple();
        }
    }

    /**
     * Returns a new list of nine views: the seats in data order, then the button.
     */
    public ArrayList<View> getChildViews() {
        ArrayList<View> result = new ArrayList<>();
        result.addAll(mSeatViewListForData);
        result.add(mActionBtn);
        return result;
    }

    private void computeRect() {
        // Seat rects first, because computeActionBtnRect reads mShrinkRectList.get(0).
        computeSeatRect();
        computeActionBtnRect();
    }

    private void computeSeatRect() {

        float gapRatio = 1.0f;
        // Spreads four seats across the full width, flush left and flush right. Example: width
        // 1000, seat 200 gives a gap of about 66.7 and lefts 0, 266, 533, 800, so the last right
        // edge is 1000.
        float gap = gapRatio * (getWidth() - ONE_BATCH_SUM * mSeatWidth) / (ONE_BATCH_SUM - 1);

        mOriginRectList.clear();
        for (int i = 0; i < ONE_BATCH_SUM; i++) {
            int left = (int) (i * (mSeatWidth + gap));
            mOriginRectList.add(new Rect(left, 0, left + mSeatWidth, mSeatHeight));
        }
        // Second row reuses the same columns, one seat height lower.
        for (int i = 4; i < SEAT_SUM; i++) {
            int left = (int) ((i - 4) * (mSeatWidth + gap));
            mOriginRectList.add(new Rect(left, mSeatHeight, left + mSeatWidth, mSeatHeight + mSeatHeight));
        }
        //动画用的矩形按数据顺序排列，RTL 时每行需倒序
        if (!isRtl) {
            mOriginRectListForAnim = mOriginRectList;
        } else {
            // A new list on each pass, holding the same Rect objects reordered per row exactly
            // like mSeatViewListForData.
            mOriginRectListForAnim = new ArrayList<>(SEAT_SUM);
            for (int i = 3; i >= 0; i--) {
                mOriginRectListForAnim.add(mOriginRectList.get(i));
            }
            for (int i = SEAT_SUM - 1; i >= 4; i--) {
                mOriginRectListForAnim.add(mOriginRectList.get(i));
            }
        }

        mShrinkRectList.clear();
        mShrinkForGameRectList.clear();
        // Same spreading for eight half-size seats: width 1000 and shrunken seat 100 give a gap of
        // about 28.6, so the last left is 900 and its right edge 1000.
        gap = gapRatio * (getWidth() - SEAT_SUM * mShrinkSeatWidth) / (SEAT_SUM - 1);
        int topForGame = mGameSeatMarginTop;
        for (int i = 0; i < SEAT_SUM; i++) {
            int left = (int) (i * (mShrinkSeatWidth + gap));
            mShrinkRectList.add(new Rect(left, 0, left + mShrinkSeatWidth, 0 + mShrinkSeatHeight));
            mShrinkForGameRectList.add(
                    new Rect(left, topForGame, left + mShrinkSeatWidth, topForGame + mShrinkSeatHeight));
        }
        // Whole-row reversal, so in RTL data index 0 shrinks to the right end, next to where it
        // sat in the grid.
        if (isRtl) {
            Collections.reverse(mShrinkRectList);
            Collections.reverse(mShrinkForGameRectList);
        }
    }

    private void computeActionBtnRect() {
        int right = getWidth() - mActionBtnMarginRight;
        int left = right - mActionBtnSize;
        // Below both rows, mActionBtnMarginRight in from the right edge.
        int top = mSeatHeight * 2 + mActionBtnMarginTop;
        mActionBtnRect = new Rect(left, top, left + mActionBtnSize, top + mActionBtnSize);

        // Target top when shrunk: the bottom of the one-row layout plus the same top margin.
        mActionBtnShrinkTop = mActionBtnMarginTop + mShrinkRectList.get(0).bottom;

    }

    /**
     * 给游戏用的，其变小后处于空位，不再下移
     */
    public void startShrinkAnimForGame() {
        // The state is set here too, so a direct call also blocks the button until seat 7's
        // animation ends.
        mLayoutState = 2;
        // Top-row timer: ticks at 20, 40, 60 and 80 ms give data indices 0–3, moved onto the main
        // thread so the views are animated on the UI thread; both timers share
        // Schedulers.single().
        Observable.interval(ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startShrinkAnim(aLong.intValue(), true)
                        , throwable -> KLog.debug(TAG, "startShrinkAnim ", throwable));
        // Second-row timer: its ticks give indices 4–7 at the same moments as the top-row seats in
        // their columns.
        Observable.interval(ANIM_BATCH_GAP, ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startShrinkAnim(aLong.intValue() + ONE_BATCH_SUM, true)
                        , throwable -> KLog.debug(TAG, "startShrinkAnim ", throwable));
    }

    /**
     * Same two-row schedule as the game variant, but aimed at mShrinkRectList.
     */
    private void startShrinkAnim() {
        mLayoutState = 2;
        Observable.interval(ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startShrinkAnim(aLong.intValue(), false)
                        , throwable -> KLog.debug(TAG, "startShrinkAnim ", throwable));
        Observable.interval(ANIM_BATCH_GAP, ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startShrinkAnim(aLong.intValue() + ONE_BATCH_SUM, false)
                        , throwable -> KLog.debug(TAG, "startShrinkAnim ", throwable));
    }

    /**
     * Animates one seat, addressed by data index, from its grid rect to its slot in the one-row
     * layout.
     */
    private void startShrinkAnim(int index, boolean isForGame) {
        GuestSeatView seatView = mSeatViewListForData.get(index);
        seatView.shrinkSeat();
        Rect originRect = mOriginRectListForAnim.get(index);
        Rect shrinkRect = mShrinkForGameRectList.get(index);
        if (!isForGame) {
            shrinkRect = mShrinkRectList.get(index);
        }
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(seatView, "scaleX", 1, SHRINK_SCALE);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(seatView, "scaleY", 1, SHRINK_SCALE);
        // Scaling uses the view's pivot, centred unless the view sets its own, so a scaled seat's
        // visible left is originRect.left + (mSeatWidth − mShrinkSeatWidth) / 2; subtracting that
        // offset lands it on shrinkRect.left. Example: seat 200, shrunk 100, origin 266, target
        // 128 gives 128 − 266 − 50 = −188.
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(seatView, "translationX", 0,
                (shrinkRect.left - originRect.left - (mSeatWidth - mShrinkSeatWidth) / 2));
        // Same correction vertically: target top 0, origin top 0, seat height 120 and shrunk 60
        // give 0 − 0 − 30 = −30.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(seatView, "translationY", 0,
                (shrinkRect.top - originRect.top - (mSeatHeight - mShrinkSeatHeight) / 2));

        AnimatorSet animatorSet = new AnimatorSet();
        // Seat 7 is the last tick of the second timer; its end listener marks the group shrunk,
        // and it also starts the button move, which runs alongside it.
        if (index == SEAT_SUM - 1) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    GuestSeatGroup.this.mLayoutState = 1;
                }
            });
            startShrinkActionBtnAnim();
        }
        animatorSet.setDuration(SINGLE_ANIM_TIME);
        animatorSet.playTogether(scaleXAnim, scaleYAnim, translationXAnim, translationYAnim);
        animatorSet.start();
    }

    /**
     * Reverse order: the first timer yields 7, 6, 5, 4 and the second 3, 2, 1, 0, so each row
     * expands from its last seat back to its first.
     */
    public void startExpandAnimForGame() {
        mLayoutState = 3;
        Observable.interval(ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startExpandAnim(SEAT_SUM - aLong.intValue() - 1, true)
                        , throwable -> KLog.debug(TAG, "startExpandAnim ", throwable));
        Observable.interval(ANIM_BATCH_GAP, ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startExpandAnim(ONE_BATCH_SUM - aLong.intValue() - 1, true)
                        , throwable -> KLog.debug(TAG, "startExpandAnim ", throwable));
    }

    /**
     * Non-game counterpart, animating back from mShrinkRectList.
     */
    private void startExpandAnim() {
        mLayoutState = 3;
        Observable.interval(ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startExpandAnim(SEAT_SUM - aLong.intValue() - 1, false)
                        , throwable -> KLog.debug(TAG, "startExpandAnim ", throwable));
        Observable.interval(ANIM_BATCH_GAP, ANIM_GAP, TimeUnit.MILLISECONDS, Schedulers.single())
                .take(ONE_BATCH_SUM)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startExpandAnim(ONE_BATCH_SUM - aLong.intValue() - 1, false)
                        , throwable -> KLog.debug(TAG, "startExpandAnim ", throwable));
    }

    /**
     * Mirror of the shrink step: it starts from the same computed scale and offsets and returns
     * them to identity, so the seat ends exactly on its grid rect.
     */
    private void startExpandAnim(int index, boolean isForGame) {
        GuestSeatView seatView = mSeatViewListForData.get(index);
        seatView.expandSeat();
        Rect originRect = mOriginRectListForAnim.get(index);
        Rect shrinkRect = mShrinkForGameRectList.get(index);
        if (!isForGame) {
            shrinkRect = mShrinkRectList.get(index);
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(seatView, "scaleX", SHRINK_SCALE, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(seatView, "scaleY", SHRINK_SCALE, 1);
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(seatView, "translationX",
                (shrinkRect.left - originRect.left - (mSeatWidth - mShrinkSeatWidth) / 2), 0);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(seatView, "translationY",
                (shrinkRect.top - originRect.top - (mSeatHeight - mShrinkSeatHeight) / 2), 0);

        AnimatorSet animatorSet = new AnimatorSet();
        // Seat 0 is the last tick of the second timer here, so its end resets the state to 0 and
        // re-enables shrinking.
        if (index == 0) {
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    GuestSeatGroup.this.mLayoutState = 0;
                }
            });
        }
        // Seat 7 expands first, so the button starts moving back at the start of the sequence.
        if (index == SEAT_SUM - 1) {
            startExpandActionBtnAnim();
        }
        animatorSet.setDuration(SINGLE_ANIM_TIME);
        animatorSet.playTogether(scaleXAnim, scaleYAnim, translationXAnim, translationYAnim);
        animatorSet.start();
    }

    private void startExpandActionBtnAnim() {
        // Moves from the shrunken offset back to 0, the laid-out position; the icon returns to the
        // shrink drawable only when the move ends.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mActionBtn, "translationY", mActionBtnShrinkTop - mActionBtnRect.top, 0);
        translationYAnim.setDuration(SINGLE_ANIM_TIME);
        translationYAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mActionBtn.setBackgroundResource(R.drawable.livingroom_icon_shrink);
            }
        });
        translationYAnim.start();
    }

    private void startShrinkActionBtnAnim() {
        // The offset is negative when the shrunken row ends above the button's laid-out top, so
        // the button moves up; the icon switches to the expand drawable when the move ends.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mActionBtn, "translationY", 0, mActionBtnShrinkTop - mActionBtnRect.top);
        translationYAnim.setDuration(SINGLE_ANIM_TIME);
        translationYAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mActionBtn.setBackgroundResource(R.drawable.livingroom_icon_expand);
            }
        });
        translationYAnim.start();
    }
}
