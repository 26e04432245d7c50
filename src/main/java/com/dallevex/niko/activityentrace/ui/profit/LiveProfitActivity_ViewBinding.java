/*
 * Connects each @BindView field of LiveProfitActivity to the view with the matching id under a
 * root view, and clears them again on unbind. The one-argument constructor uses the activity's
 * window decor view as that root. unbind can run only once per binding.
 */
package com.dallevex.niko.activityentrace.ui.profit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class LiveProfitActivity_ViewBinding implements Unbinder {
    private LiveProfitActivity target;

    @UiThread
    public LiveProfitActivity_ViewBinding(LiveProfitActivity target) {
        // The decor view is the window's top view, so every id in the content layout and toolbar
        // lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveProfitActivity_ViewBinding(LiveProfitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the stated class.
        // The field name string appears in that error message.
        target.tvProfitTip = Utils.findRequiredViewAsType(source, R.id.tvProfitTip, "field 'tvProfitTip'", TextView.class);
        target.tvYesterdayTab = Utils.findRequiredViewAsType(source, R.id.tvYesterdayTab, "field 'tvYesterdayTab'", TextView.class);
        target.tvTodayTab = Utils.findRequiredViewAsType(source, R.id.tvTodayTab, "field 'tvTodayTab'", TextView.class);
        target.tvWeekTab = Utils.findRequiredViewAsType(source, R.id.tvWeekTab, "field 'tvWeekTab'", TextView.class);
        // Plain View fields need no cast, so findRequiredView is enough for them.
        target.vYesterdayLine = Utils.findRequiredView(source, R.id.vYesterdayLine, "field 'vYesterdayLine'");
        target.vTodayLine = Utils.findRequiredView(source, R.id.vTodayLine, "field 'vTodayLine'");
        target.vWeekLine = Utils.findRequiredView(source, R.id.vWeekLine, "field 'vWeekLine'");
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfit, "field 'tvProfit'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tvNewNum, "field 'tvNewNum'", TextView.class);
        target.tvOnLineNum = Utils.findRequiredViewAsType(source, R.id.tvOnLineNum, "field 'tvOnLineNum'", TextView.class);
        target.rvPlayers = Utils.findRequiredViewAsType(source, R.id.rvPlayers, "field 'rvPlayers'", SnapPlayRecyclerView.class);
        target.vToTop = Utils.findRequiredView(source, R.id.vToTop, "field 'vToTop'");
        target.vPlayerContainer = Utils.findRequiredViewAsType(source, R.id.vPlayerContainer, "field 'vPlayerContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveProfitActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the activity stop pointing at views after unbinding;
        // any use of these fields after that point sees null.
        target.tvProfitTip = null;
        target.tvYesterdayTab = null;
        target.tvTodayTab = null;
        target.tvWeekTab = null;
        target.vYesterdayLine = null;
        target.vTodayLine = null;
        target.vWeekLine = null;
        target.tvDate = null;
        target.tvProfit = null;
        target.tvTotalNum = null;
        target.tvNewNum = null;
        target.tvOnLineNum = null;
        target.rvPlayers = null;
        target.vToTop = null;
        target.vPlayerContainer = null;
    }
}
