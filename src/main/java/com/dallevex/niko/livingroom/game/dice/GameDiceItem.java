/*
 * Shows one dice roll inside a GameContainerView. The constructor picks a layout for one, three or
 * five dice from the roll's size and hides the dice and the sum; start adds the layout at the
 * roll's center point and plays an effect animation. When the animation ends, the dice faces and
 * their total appear, a GameDiceResultPublicEvent is posted, and after RESULT_SHOW_TIME the layout
 * is removed and the listener is told. removeSelf removes the layout and cancels that pending
 * removal.
 */
package com.dallevex.niko.livingroom.game.dice;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.widget.PathAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.livingroom.game.GameContainerView;
import com.dallevex.niko.livingroom.game.GameItemBase;
import com.dallevex.niko.livingroom.game.event.GameDiceResultEvent;
import com.dallevex.niko.livingroom.game.event.GameDiceResultPublicEvent;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.utils.StatusBarUtil;

import java.util.ArrayList;

public class GameDiceItem extends GameItemBase<GameDiceResultEvent> {

    RelativeLayout mLayout;
    PathAnimView mPathLottieView;
    ViewGroup mDicesLayout;
    TextView mTvSum;
    ArrayList<View> mDiceViewsList = new ArrayList<>();
    int mStatusBarHeight;
    /**
     * Main-thread handler that runs the delayed removal of the result.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only between the end of the animation and the delayed removal; removeSelf uses it to
     * cancel that removal.
     */
    Runnable mRemoveRunnable;
    boolean mIsAnchor;
    int mDiceSum;

    /**
     * Pixel sizes read once when the class loads; the layout height differs between an anchor's
     * roll and a guest's.
     */
    static int mWidth = CommonApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.livingroom_dice_anim_width);
    static int mGuestHeight = CommonApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.livingroom_dice_anim_height);
    static int mAnchorHeight = CommonApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.livingroom_anchor_dice_anim_height);
    static int mLottieHeight = CommonApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.livingroom_dice_lottie_height);
    /**
     * Milliseconds the result stays on screen: 10 * 1000 is ten seconds.
     */
    static int RESULT_SHOW_TIME = 10 * 1000;

    GameContainerView mConerView;

    public GameDiceItem(GameContainerView containerView, GameDiceResultEvent event) {
        super(containerView, event);
        mStatusBarHeight = StatusBarUtil.getStatusBarHeight(CommonApplication.getContext());
        mContainerView = containerView;
        mCenterPoint = event.mCenterPoint;
        mIsAnchor=event.mIsAnchor;
        // Must run before getLayoutId below, which switches on mDiceSum.
        getDiceSum();

        LayoutInflater inflater = LayoutInflater.from(CommonApplication.getContext());
        mLayout = (RelativeLayout) inflater.inflate(getLayoutId(), containerView, false);
        mPathLottieView = mLayout.findViewById(R.id.pl_dice);
        mTvSum = mLayout.findViewById(R.id.tv_dice_sum);
        mTvSum.setVisibility(View.GONE);
        mDicesLayout = mLayout.findViewById(R.id.layout_dice);
        mDicesLayout.setVisibility(View.GONE);
        // Each child of the dice layout is one die view, and each is matched by index with the
        // roll's values.
        int childCount = mDicesLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mDiceViewsList.add(mDicesLayout.getChildAt(i));
        }
    }

    /**
     * Rounds the number of values down to 5, 3 or 1, so four values give 3 and only the first
     * three are shown. An empty list leaves mDiceSum at 0, which the layout and effect lookups
     * treat like one die.
     */
    private void getDiceSum() {
        int size = mData.mDiceList.size();
        if (size >= 5) {
            mDiceSum = 5;
        } else if (size >= 3) {
            mDiceSum = 3;
        } else if (size >= 1) {
            mDiceSum = 1;
        }
    }

    private int getLayoutId() {
        int layoutId = R.layout.niko_layout_game_dice_anim_1;
        switch (mDiceSum) {
            case 1:
                layoutId = R.layout.niko_layout_game_dice_anim_1;
                break;
            case 3:
                layoutId = R.layout.niko_layout_game_dice_anim_3;
                break;
            case 5:
                layoutId = R.layout.niko_layout_game_dice_anim_5;
                break;
            default:
                break;

        }
        return layoutId;
    }

    /**
     * Asset name of the roll animation that matches mDiceSum, falling back to the one-die effect.
     */
    private String getEffectPath() {
        String effectName = "game_dice_1_effect.zip";
        switch (mDiceSum) {
            case 1:
                effectName = "game_dice_1_effect.zip";
                break;
            case 3:
                effectName = "game_dice_3_effect.zip";
                break;
            case 5:
                effectName = "game_dice_5_effect.zip";
                break;
            default:
                break;

        }
        return effectName;
    }


    @Override
    public void start() {
        // Taking off half the width and half the lottie height centers the animation on the point,
        // and the status bar height is taken off as well. For example, a point of (540, 900) with
        // width 200, lottie height 300 and a 60 px status bar puts the layout at (440, 690).
        int height = mIsAnchor?mAnchorHeight:mGuestHeight;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, height);
        mContainerView.addView(mLayout, layoutParams);
        mLayout.setX(mCenterPoint.x - mWidth / 2);
        mLayout.setY(mCenterPoint.y - mLottieHeight / 2 - mStatusBarHeight);
        String effectPath = getEffectPath();
        // The animation, and so the result, is shown only when the effect resource exists;
        // otherwise the layout stays with the dice and the sum hidden.
        if (GiftResourceUtil.isResourceExist(effectPath)) {
            mPathLottieView.setAssetsPath(effectPath);
            mPathLottieView.setProgress(0f);
            mPathLottieView.setListener(new NikoAnimViewListener() {

                @Override
                public void onAnimEnd() {
                    mLayout.removeView(mPathLottieView);
                    mPathLottieView=null;
                    mDicesLayout.setVisibility(View.VISIBLE);
                    int diceValue;
                    int mASum=0;
                    for (int i = 0; i < mDiceSum; i++) {
                        diceValue = mData.mDiceList.get(i);
                        mASum = mASum+diceValue;
                        mDiceViewsList.get(i).setBackgroundResource(getDiceDrawableId(diceValue));
                    }
                    mTvSum.setVisibility(View.VISIBLE);
                    mTvSum.setText(""+mASum);

                    // After the delay the layout leaves the container, and onShowEnd lets the
                    // container drop this item's entry.
                    mRemoveRunnable = () -> {
                        mContainerView.removeView(mLayout);
                        mRemoveRunnable =null;
                        if (mStateListener!=null)
                        {
                            mStateListener.onShowEnd();
                        }
                    };
                    mHandler.postDelayed(mRemoveRunnable, RESULT_SHOW_TIME);
                    GameDiceResultPublicEvent publicEvent = new GameDiceResultPublicEvent(mData.mDiceList, mData.mUserinfo);
                    EventBusManager.post(publicEvent);
                }
            });
            mPathLottieView.play();
        }

    }

    @Override
    public void removeSelf() {
        mContainerView.removeView(mLayout);
        if (mRemoveRunnable != null) {
            mHandler.removeCallbacks(mRemoveRunnable);
        }
    }

    /**
     * Values 1 to 6 map to their own face; any other value shows face 1.
     */
    public static int getDiceDrawableId(int value) {
        int resId = R.drawable.niko_game_dice_1;
        switch (value) {
            case 1:
                resId = R.drawable.niko_game_dice_1;
                break;
            case 2:
                resId = R.drawable.niko_game_dice_2;
                break;
            case 3:
                resId = R.drawable.niko_game_dice_3;
                break;
            case 4:
                resId = R.drawable.niko_game_dice_4;
                break;
            case 5:
                resId = R.drawable.niko_game_dice_5;
                break;
            case 6:
                resId = R.drawable.niko_game_dice_6;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    public void cancel() {

    }

}
