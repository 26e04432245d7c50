/*
 * Shows the dice icon for a living room's dice game and lets the user roll it or, for the anchor,
 * cycle which die face is shown. On creation the exchange control is shown only to the anchor, and
 * the presenter fetches the current number, which comes back through onDiceNum. Tapping the icon
 * starts a three-second countdown on screen, sends the roll through the presenter and logs a
 * tracking event. Tapping exchange steps mNumDice through 1, 3 and 5, updates the icon and sends
 * the new value to the server. mNumDice is the state that both click paths and onDiceNum read and
 * write.
 */
package com.dallevex.niko.livingroom.game.dice;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NikoGameDiceFragment extends BaseFragment<INikoGameDiceView, NikoGameDicePresenter>
        implements INikoGameDiceView, View.OnClickListener {
    /**
     * Modulus for the exchange cycle: stepping by 2 from 1 gives 1, 3, 5, then (5 + 2) % 6 = 1
     * again.
     */
    private static final int MAX_DICE_NUM = 6;
    @BindView(R.id.iv_game_dice_icon)
    ImageView mIvGameDice;
    @BindView(R.id.tv_game_dice_title)
    TextView mTvGameDiceTitle;
    @BindView(R.id.tv_game_dice_exchange)
    TextView mTvGameDiceExchange;
    @BindView(R.id.tv_game_dice_count_down)
    TextView mTvGameDiceCountDown;


    /**
     * Icons indexed by (num - 1) / 2, so index 0 serves 1, index 1 serves 3 and index 2 serves 5.
     */
    private int [] mResIcon = new int []{ R.drawable.niko_game_dice_one, R.drawable.niko_game_dice_three, R.drawable.niko_game_dice_five,};
    /**
     * Number shown on the icon and sent with a roll; starts at 1 and changes only through
     * onDiceNum or the exchange click.
     */
    private int mNumDice = 1;

    public static NikoGameDiceFragment newInstance() {
        Bundle bundle = new Bundle();
        NikoGameDiceFragment fragment = new NikoGameDiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_layout_game_dice;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvGameDiceExchange.setVisibility(LivingRoomManager.getInstance().isMeAnchor() ? View.VISIBLE : View.GONE);
        mTvGameDiceCountDown.setOnClickListener(this);
        // The reply arrives later through onDiceNum; until then the layout's own icon and the
        // starting value of 1 stand.
        presenter.queryDiceNum();
    }

    @Override
    public NikoGameDicePresenter createPresenter() {
        return new NikoGameDicePresenter();
    }

    @Override
    public void onDiceNum(int num) {
        KLog.info("onDiceNum num is " + num);
        // Integer division folds pairs: 1 and 2 give 0, 3 and 4 give 1, 5 and 6 give 2, 7 gives 3.
        // Because Java truncates toward zero, 0 also gives index 0.
        int index = (num - 1) / 2;
        // A number with no icon is dropped before mNumDice is touched, so the stored number and
        // the icon stay in step.
        if ( index >= mResIcon.length || index < 0) return;
        mNumDice = num;
        mIvGameDice.setImageResource(mResIcon[index]);
    }

    private void startCountDown() {
        final int DICE_SECONDS = 3;
        KLog.info("startCountDown");
        mTvGameDiceCountDown.setVisibility(View.VISIBLE);
        // intervalRange(0, 4, 0, 1s) emits 0, 1, 2, 3 at once and then one per second, so the text
        // reads 3s, 2s, 1s, 0s before completion.
        this.addDisposable(Observable.intervalRange(0, DICE_SECONDS + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                        // Skips updates once the fragment is no longer attached to a context.
                        if (getContext() == null) return;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(DICE_SECONDS - aLong + "s");
                        // Sizes only the last character, the trailing "s", at 14sp; for "3s" the
                        // span covers index 1 to 2.
                        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(14)),
                                spannableStringBuilder.length() - 1,
                                spannableStringBuilder.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mTvGameDiceCountDown.setText(spannableStringBuilder);
                }, throwable -> {
                    KLog.error(throwable.getMessage());
                }, () -> {
                    // Hides the countdown again when the fourth tick has been emitted.
                    mTvGameDiceCountDown.setVisibility(View.GONE);
                }));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    @OnClick({R.id.iv_game_dice_icon, R.id.tv_game_dice_exchange})
    public void onClick(View view) {
        // The countdown view is also routed here in initViewsAndEvents, but no case matches its
        // id, so its clicks do nothing.
        switch (view.getId()){
            case R.id.iv_game_dice_icon://丢骰子
                // The countdown starts before the request and does not wait for the server's
                // reply.
                startCountDown();
                presenter.goDice(mNumDice);
                // Reports the face as 1, 2 or 3: with mNumDice 5, (5 - 1) / 2 + 1 = 3.
                NikoTrackerManager.getInstance().onEvent(EventEnum.ROOM_DICE_CLICK, "dice", String.valueOf(((mNumDice - 1) / 2) + 1));
                break;
            case R.id.tv_game_dice_exchange://图片切换
                // From 3 this gives 5; onDiceNum then sets the matching icon before the new value
                // is sent to the server.
                mNumDice = (mNumDice + 2) % MAX_DICE_NUM;
                onDiceNum(mNumDice);
                presenter.setAnchorDiceNum(mNumDice);
                break;
        }
    }
}
