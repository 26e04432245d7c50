/*
 * Connects NikoBurstSucceedDialog to its inflated layout. The constructor looks up each bound view
 * by id, stores it in the dialog's fields, and sends clicks on the close view to the dialog's
 * onClick. unbind reverses this by clearing the fields and the listener, and it may be called only
 * once.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoBurstSucceedDialog_ViewBinding implements Unbinder {
  private NikoBurstSucceedDialog target;

  /**
   * Kept so that unbind can remove the click listener from the close view.
   */
  private View view2131297783;

  @UiThread
  public NikoBurstSucceedDialog_ViewBinding(NikoBurstSucceedDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch shows up at bind time.
    target.mIvPrizeGift = Utils.findRequiredViewAsType(source, R.id.niko_dialog_succeed_gift, "field 'mIvPrizeGift'", ImageView.class);
    target.mTvTipsSucceed = Utils.findRequiredViewAsType(source, R.id.niko_burst_succeed_tips, "field 'mTvTipsSucceed'", TextView.class);
    target.mTvPeriodTime = Utils.findRequiredViewAsType(source, R.id.tv_period_time, "field 'mTvPeriodTime'", TextView.class);
    target.mRVListSucceed = Utils.findRequiredViewAsType(source, R.id.niko_burst_list_succeed, "field 'mRVListSucceed'", RecyclerView.class);
    target.mIvGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mIvGiftIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.niko_dialog_failed_close, "method 'onClick'");
    view2131297783 = view;
    // The debouncing listener drops repeat clicks that come too close together, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoBurstSucceedDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPrizeGift = null;
    target.mTvTipsSucceed = null;
    target.mTvPeriodTime = null;
    target.mRVListSucceed = null;
    target.mIvGiftIcon = null;

    view2131297783.setOnClickListener(null);
    view2131297783 = null;
  }
}
