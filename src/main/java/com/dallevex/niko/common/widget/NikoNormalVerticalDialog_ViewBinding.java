/*
 * Connects NikoNormalVerticalDialog's annotated fields and click methods to the views of its
 * inflated layout, and undoes this on unbind. The constructor looks each view up by id and fails
 * if one is missing or has the wrong type. It attaches listeners that call clickTopBtn and
 * clickBottomBtn, and it keeps the two button views so unbind can detach those listeners.
 */
package com.dallevex.niko.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoNormalVerticalDialog_ViewBinding implements Unbinder {
  private NikoNormalVerticalDialog target;

  /**
   * Held so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View topBtnView;
  private View bottomBtnView;

  @UiThread
  public NikoNormalVerticalDialog_ViewBinding(final NikoNormalVerticalDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_btn, "field 'mTvTopBtn' and method 'clickTopBtn'");
    target.mTvTopBtn = Utils.castView(view, R.id.tv_top_btn, "field 'mTvTopBtn'", TextView.class);
    topBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in immediate succession, so a rapid
    // repeat tap does not run clickTopBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn' and method 'clickBottomBtn'");
    target.mTvBottomBtn = Utils.castView(view, R.id.tv_bottom_btn, "field 'mTvBottomBtn'", TextView.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoNormalVerticalDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTopBtn = null;
    target.mTvBottomBtn = null;

    topBtnView.setOnClickListener(null);
    topBtnView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
