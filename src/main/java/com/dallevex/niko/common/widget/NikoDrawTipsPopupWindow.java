/*
 * Shows a small tip bubble above an anchor view and closes it when tapped or after 8 seconds.
 * Callers use showDrawTipText, which reuses the window passed in or creates one, sets its text,
 * and, only if the window is not already showing, places it above the anchor. It then starts an
 * 8-second RxJava timer on the io scheduler and switches to the main thread to dismiss. The
 * timer's Disposable is kept on the window so the next show can cancel a pending timer before
 * starting a new one.
 */
package com.dallevex.niko.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 画笔教程Tips  长时间停留在一面停在8秒
 */
public class NikoDrawTipsPopupWindow extends PopupWindow {

    private TextView mTvTips;
    private View mVArrow;
    private Disposable drawTipTextDisposable;

    public NikoDrawTipsPopupWindow(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.common_tip_pop_window, null));
        getContentView().setOnClickListener(v -> dismiss());
        mTvTips = getContentView().findViewById(R.id.tv_tips);
        mVArrow = getContentView().findViewById(R.id.v_arrow);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background is what lets setOutsideTouchable close the window on older Android
        // versions; color 0 keeps it fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(CommonUtil.dp2px(150));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both specs are 0, which is UNSPECIFIED mode, so the content gets its natural size.
        // showDrawTipText reads its offsets from this one measurement, taken before any text is
        // set.
        getContentView().measure(0, 0);
    }

    public void setText(@StringRes int txt){
        mTvTips.setText(txt);
    }

    public void setText(String txt){
        mTvTips.setText(txt);
    }

    /**
     * Pass back the instance returned by the previous call, or null to create a new one. The
     * return value must be kept for the next call so the same window and timer are reused.
     */
    public static NikoDrawTipsPopupWindow showDrawTipText(NikoDrawTipsPopupWindow tipTextWindow, Activity activity, View anchor, String txt){
        if (tipTextWindow == null){
            tipTextWindow = new NikoDrawTipsPopupWindow(activity);
        }
        tipTextWindow.setText(txt);
        // If the window is already visible, only its text changes. Its position and the running
        // 8-second timer are left as they are.
        if (!tipTextWindow.isShowing()){
            int[] locations = new int[2];
            anchor.getLocationOnScreen(locations);
            // This centres the bubble on a point 20 dp to the right of the anchor's left edge. For
            // example, with the anchor at x=300, a measured width of 400 and dp2px(20)=60, the
            // offset is 300-200+60=160.
            int xOffset = locations[0] - tipTextWindow.getContentView().getMeasuredWidth() / 2 + CommonUtil.dp2px(20);
            // Lifts the bubble by its own measured height, so its bottom edge sits on the anchor's
            // top edge.
            int yOffset = locations[1] - tipTextWindow.getContentView().getMeasuredHeight();
            tipTextWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, xOffset, yOffset);
            // Cancels a timer left over from an earlier show. Otherwise that timer could close
            // this new show before its 8 seconds are up.
            if (tipTextWindow.drawTipTextDisposable != null && !tipTextWindow.drawTipTextDisposable.isDisposed()){
                tipTextWindow.drawTipTextDisposable.dispose();
            }
            // The parameter is reassigned above, so the anonymous consumers need this effectively
            // final copy.
            NikoDrawTipsPopupWindow finalTipTextWindow = tipTextWindow;
            tipTextWindow.drawTipTextDisposable = Observable.timer(8, TimeUnit.SECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (finalTipTextWindow != null && finalTipTextWindow.isShowing()){
                        finalTipTextWindow.dismiss();
                    }
                }
            }, new Consumer<Throwable>() {
                // A timer error also closes the bubble, so it never stays up indefinitely.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    if (finalTipTextWindow != null && finalTipTextWindow.isShowing()){
                        finalTipTextWindow.dismiss();
                    }
                }
            });
        }
        return tipTextWindow;
    }

    public Disposable getDrawTipTextDisposable() {
        return drawTipTextDisposable;
    }

    public void setDrawTipTextDisposable(Disposable drawTipTextDisposable) {
        this.drawTipTextDisposable = drawTipTextDisposable;
    }
}
