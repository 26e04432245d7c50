/*
 * A FrameLayout that shows one, three or five dice beside the current user's avatar, either at
 * once or after a path animation. Construction only prepares an inflater. initDiceView must run
 * next: it inflates the layout for the dice count, looks up the avatar and dice images, and fills
 * diceList. showReuslt then validates the values and either paints them directly, or hides the
 * static dice, plays the effect asset and paints them when the animation ends. isAnim reports
 * whether that animation is between its start and end callbacks.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.PathAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;

/**
 * 筛子抖动效果
 */
public class ZilchDiceLayout extends FrameLayout {

    private NikoAvatarView ivAvatar;
    private ImageView ivDice1;
    private ImageView ivDice2;
    private ImageView ivDice3;
    private ImageView ivDice4;
    private ImageView ivDice5;
    private PathAnimView vDiceAnim;
    private View vDiveStatic;

    private LayoutInflater inflater;
    /**
     * Always holds five entries in slot order; a lookup for an id absent from the inflated layout
     * gives a null entry, which showDiceResult skips.
     */
    private ArrayList<ImageView> diceList;
    private ArrayList<Integer> result;
    /**
     * Set by initDiceView; it picks the layout and the effect asset, and fixes how many values a
     * result must have.
     */
    private int diceNum;
    private boolean isAnim = false;

    public ZilchDiceLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZilchDiceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZilchDiceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must run before showReuslt or stopAnim, because both use the views found here; inflation
     * attaches to this view, so each call adds another copy of the layout.
     */
    public void initDiceView(int diceNum) {
        this.diceNum = diceNum;
        // Placeholder of diceNum zeros; showReuslt paints from its own argument, not from this
        // field.
        this.result = new ArrayList<>();
        for (int i = 0; i < diceNum; i++) {
            this.result.add(0);
        }

        inflater.inflate(getLayoutId(), this, true);

        ivAvatar = (NikoAvatarView) findViewById(R.id.ivAvatar);
        ivDice1 = (ImageView) findViewById(R.id.ivDice1);
        ivDice2 = (ImageView) findViewById(R.id.ivDice2);
        ivDice3 = (ImageView) findViewById(R.id.ivDice3);
        ivDice4 = (ImageView) findViewById(R.id.ivDice4);
        ivDice5 = (ImageView) findViewById(R.id.ivDice5);
        vDiceAnim = (PathAnimView) findViewById(R.id.vDiceAnim);
        vDiveStatic = findViewById(R.id.vDiveStatic);

        diceList = new ArrayList<>();
        diceList.add(ivDice1);
        diceList.add(ivDice2);
        diceList.add(ivDice3);
        diceList.add(ivDice4);
        diceList.add(ivDice5);

        ivAvatar.setAvatarResId(0);
        ivAvatar.setAvatarUrl(UserMgr.getInstance().getUserAvatarUrl());
    }

    /**
     * 显示筛子摇晃结果
     * @param doAnim 是否需要播放动画
     * @param result 筛子结果
     */
    public void showReuslt(boolean doAnim, ArrayList<Integer> result) {
        // A null list, or one whose size differs from diceNum, is dropped with only a log entry,
        // so nothing on screen changes.
        if (errorData(result)) {
            return;
        }
        if(!doAnim){
            showDiceResult(result);
        }else {
            //按下发送时不显示骰子结果 显示Loading
            vDiveStatic.setVisibility(GONE);
            vDiceAnim.setVisibility(VISIBLE);

            // If the effect asset is missing, the result is shown directly without animation.
            String assetPath = getEffectPath();
            if (GiftResourceUtil.isResourceExist(assetPath)) {
                vDiceAnim.setAssetsPath(assetPath);
                // Progress goes back to 0 so that a repeated roll plays from the beginning.
                vDiceAnim.setProgress(0.f);
                // The listener captures this call's result, which is painted only in onAnimEnd;
                // isAnim stays true from OnAnimStart until then.
                vDiceAnim.setListener(new NikoAnimViewListener() {
                    @Override
                    public void OnAnimStart() {
                        isAnim = true;
                    }

                    @Override
                    public void onAnimEnd() {
                        showDiceResult(result);
                        isAnim = false;
                    }
                });
                vDiceAnim.play();
            } else {
                showDiceResult(result);
            }
        }
    }

    /**
     * 停止Anim
     */
    public void stopAnim(){
        // Acts only while the path view reports that it is running.
        if(vDiceAnim.isRunning()){
            vDiceAnim.clearAnimation();
        }
    }

    /**
     * Besides null and a size other than diceNum, this also rejects more values than there are
     * dice slots, which keeps diceList.get(i) in range. Example: with diceNum 3, [2,5,6] passes
     * and [2,5] fails.
     */
    private boolean errorData(ArrayList<Integer> result) {
        if (result == null || result.size() != diceNum
                || result.size() > diceList.size()) {
            KLog.error("dice data error");
            return true;
        }
        return false;
    }

    private void showDiceResult(ArrayList<Integer> result) {
        if (errorData(result)) {
            return;
        }

        // Reverses the visibility swap that showReuslt makes before playing, so the static dice
        // show again and the animation view is hidden.
        vDiveStatic.setVisibility(VISIBLE);
        vDiceAnim.setVisibility(GONE);

        //显示结果
        for (int i = 0; i < result.size(); i++) {
            ImageView diceIv = diceList.get(i);
            if (diceIv != null) {
                // Example: [3,1,6] paints faces three, one and six into the first three slots.
                diceIv.setBackgroundResource(getDiceDrawableId(result.get(i)));
            }
        }
    }

    /**
     * 获取背景动画路径
     */
    private String getEffectPath() {
        // Counts other than 1, 3 and 5 use the one-die effect, while getLayoutId gives them the
        // five-dice layout.
        switch (diceNum) {
            case 1:
                return "zilch_effect_1.zip";
            case 3:
                return "zilch_effect_3.zip";
            case 5:
                return "zilch_effect_5.zip";
            default:
                return "zilch_effect_1.zip";
        }
    }

    /**
     * Replaces the stored list only; nothing is redrawn, and showReuslt does not read this field.
     */
    public void setResult(ArrayList<Integer> result) {
        this.result = result;
    }

    private int getLayoutId() {
        // Example: diceNum 1 gives the one-die layout, 3 the three-dice layout, and any other
        // value, such as 0 or 4, the five-dice layout.
        return diceNum == 1 ? R.layout.niko_zilch_result_1 : (diceNum == 3 ? R.layout.niko_zilch_result_3 : R.layout.niko_zilch_result_5);
    }

    public boolean isAnim() {
        return isAnim;
    }

    private static int getDiceDrawableId(int index) {
        // Values outside 1 to 6, such as the zeros initDiceView stores, keep this default and show
        // face one.
        int drawable = R.drawable.niko_game_dice_1;
        switch (index) {
            case 1:
                drawable = R.drawable.niko_game_dice_1;
                break;
            case 2:
                drawable = R.drawable.niko_game_dice_2;
                break;
            case 3:
                drawable = R.drawable.niko_game_dice_3;
                break;
            case 4:
                drawable = R.drawable.niko_game_dice_4;
                break;
            case 5:
                drawable = R.drawable.niko_game_dice_5;
                break;
            case 6:
                drawable = R.drawable.niko_game_dice_6;
                break;
        }
        return drawable;
    }
}
