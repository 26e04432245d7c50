/*
 * Static Zilch UI helpers with no shared state: a one-second countdown built on RxJava, a setter
 * that puts a dice icon into a roll label, and a call that opens the rules panel. The countdown
 * returns its Disposable so the caller can stop it early.
 */
package com.dallevex.niko.livingroom.game.zilch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class Zilch {

    public static Disposable countDown(int times, CountDownListener mCountDownListener) {
        // Emits times + 1 ticks on the main thread, one per second with no initial delay, each
        // mapped to times - count. For example, times = 3 sends 3, 2 and 1 to onCountDown and then
        // 0 to onFinish, while times = 0 fires only onFinish, right away.
        return Observable.intervalRange(0, times + 1,0,1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(count -> (times - count))
                .subscribe(aLong -> {
                    if (mCountDownListener != null) {
                        if (aLong > 0) {
                            mCountDownListener.onCountDown(aLong);
                        } else {
                            mCountDownListener.onFinish();
                        }
                    }
                }, throwable -> {
                    KLog.error("throwable=" + throwable);
                });
    }

    public interface CountDownListener {
        void onCountDown(long times);

        void onFinish();
    }

    public static void setRollText(Context context, TextView textView, String text, int i) {
        String beforeText = text;
        // For example, text "Roll" with i = 2 gives "Roll([]2)", and the image span replaces the
        // two bracket characters.
        String allText = beforeText + "([]" + i +")";
        SpannableString spannableString = new SpannableString(allText);
        // dice icon shown in place of the "[]" placeholder
        Drawable drawable;

        drawable = context.getResources().getDrawable(R.drawable.zilch_3);

        // The icon is drawn at its intrinsic size. Without bounds the ImageSpan would draw
        // nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int start = allText.indexOf("[");
        int end = allText.indexOf("]") + 1;
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public static void showRule(LivingRoomBottomPanelMgr liveBottomPanelMgr) {
        if (liveBottomPanelMgr != null) {
            // The rules open in a panel 500dp tall. A null manager makes this call do nothing.
            liveBottomPanelMgr.showBottomPanel("zilch_rule", CommonUtil.dp2px(500),
                    NikoEnv.zilchRuleUrl(0));
        }

    }
}
