/*
 * Fills the anchor's rank, score and gap texts from a rank response and, once a positive score
 * arrives, swaps two panels every PERIOD seconds. setData writes the texts and may start the timer
 * through autoSwitch, which keeps the single Disposable and sets isAutoSwith. onDetachedFromWindow
 * disposes the timer but leaves the flag set. onAttachedToWindow uses that flag to start the timer
 * again, and the shared counter cur keeps the panel order going across restarts.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.LiveRoomRankInfoRsp;
import com.duowan.Show.LiveRoomRankUserEntity;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.util.NumberConvertUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ActivityOvertAnchorView extends BaseActivityOvertView {

    private Disposable disposable;

    @BindView(R.id.vRoot)
    ViewGroup vRoot;
    @BindView(R.id.vInfo)
    View vInfo;
    @BindView(R.id.vSpeed)
    View vSpeed;
    @BindView(R.id.tvNO)
    TextView tvNO;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivDeltaIcon)
    ImageView ivDeltaIcon;
    @BindView(R.id.tvDeltaNum)
    TextView tvDeltaNum;
    @BindView(R.id.ivUp)
    ImageView ivUp;
    @BindView(R.id.tvUpNum)
    TextView tvUpNum;

    /**
     * Seconds used both as the first delay and as the gap between ticks of Observable.interval, so
     * the first swap comes five seconds after the start.
     */
    private static final int PERIOD = 5;

    int cur = 0; // 0 ,显示INFO VIEW， 1 显示速度VIEW

    /**
     * Set once the interval starts; later setData calls never restart the timer, only attaching
     * to the window again does.
     */
    boolean isAutoSwith = false;

    public ActivityOvertAnchorView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_entr_anchor_view;
    }

    public ActivityOvertAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public ActivityOvertAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(LiveRoomRankInfoRsp rank) {

        // Without a response or anchor entry the call returns before the base class sees it, so
        // the views and any running timer keep their previous state.
        if (rank == null || rank.tAnchorInfo == null) {
            return;
        }
        super.setData(rank);

        LiveRoomRankUserEntity anchorInfo = rank.tAnchorInfo;

        // Ranks past the threshold are capped, for example iSort 120 with threshold 100 shows
        // "No.100+", while iSort 7 shows "No.7".
        if (anchorInfo.iSort > rank.sRankThreshold) {
            tvNO.setText("No."+rank.sRankThreshold+"+");
        } else {
            tvNO.setText("No."+anchorInfo.iSort);
        }

        // Score formatting is left to NumberConvertUtil with pattern "0.##" and the argument 7.
        tvNum.setText(NumberConvertUtil.format(anchorInfo.iScore, "0.##",
                7));

        tvDeltaNum.setText(String.valueOf(anchorInfo.iDifferentval));
        // Any rank below first shows the place one step up, capped like the main rank: iSort 5
        // gives "No.4+", and iSort 150 with threshold 100 gives "No.100+". First place, or a sort
        // of 0 or less, takes the else branch and shows the next place down instead, for example
        // iSort 1 gives "No.2+", with the delta icon hidden and a down arrow.
        if(anchorInfo.iSort>1){
            int top=anchorInfo.iSort-1;
            if(top>rank.sRankThreshold){
                tvUpNum.setText("No."+ rank.sRankThreshold+"+");
            }else{
                tvUpNum.setText("No."+top+"+");
            }
            ivDeltaIcon.setVisibility(VISIBLE);
            ivUp.setImageResource(R.drawable.activity_entr_icon_up);
        }else{
            int down=anchorInfo.iSort+1;
            tvUpNum.setText("No."+down+"+");
            ivDeltaIcon.setVisibility(GONE);
            ivUp.setImageResource(R.drawable.activity_entr_icon_down);
        }

        // A score of zero or less does not start the timer, but it does not stop one that is
        // already running either.
        if(anchorInfo.iScore>0){
            autoSwitch();
        }

    }

    /**
     * The flag makes repeated setData calls share one subscription. Ticks arrive on the io
     * scheduler and move to the main thread before views are touched. Errors are only logged, and
     * they end the interval.
     */
    private void autoSwitch() {
        if (isAutoSwith) {
            return;
        }

        // Drops any leftover subscription before the field is overwritten, so two timers never
        // toggle the panels at once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        isAutoSwith = true;
        disposable = Observable.interval(PERIOD, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtils.d("ActivityOvertAnchorView switch ");
                    // An even count shows the speed panel and an odd count shows the info panel,
                    // so starting from 0 the speed panel appears at 5 s and the info panel at 10
                    // s.
                    if (cur % 2 == 0) {
                        vInfo.setVisibility(INVISIBLE);
                        vSpeed.setVisibility(VISIBLE);
                    } else {
                        vInfo.setVisibility(VISIBLE);
                        vSpeed.setVisibility(INVISIBLE);
                    }
                    cur++;
                }, throwable -> KLog.info("throwable=", throwable));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d("ActivityOvertAnchorView onAttachedToWindow");
        // The timer restarts only if it had started before and its subscription is gone. The flag
        // is cleared first because autoSwitch returns early while it is set.
        if (isAutoSwith && (disposable == null || disposable.isDisposed())) {
            isAutoSwith = false;
            autoSwitch();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.d("ActivityOvertAnchorView onDetachedFromWindow");
        // Stops the ticks while the view is off screen. isAutoSwith stays true so reattaching can
        // restart the timer.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }


}
