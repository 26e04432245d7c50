/*
 * Wires NikoSecurityCenterActivity to its layout with Butter Knife. The constructor finds each
 * required view in the source view and stores it in the activity's package-visible field. It also
 * gives each of the three rows a debouncing click listener that calls the matching click method.
 * unbind reverses this by clearing the activity fields and the listeners, and a binding can be
 * unbound only once.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoSecurityCenterActivity_ViewBinding implements Unbinder {
  private NikoSecurityCenterActivity target;

  private View layoutMobileView;

  private View layoutSocialAccountView;

  private View layoutChangePswView;

  @UiThread
  public NikoSecurityCenterActivity_ViewBinding(NikoSecurityCenterActivity target) {
    // Using the window's decor view as the source lets the ids be found anywhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoSecurityCenterActivity_ViewBinding(final NikoSecurityCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout_mobile, "field 'mLayoutMobile' and method 'clickMobile'");
    target.mLayoutMobile = view;
    // A separate reference is kept so unbind can still remove the listener after the activity
    // field is nulled.
    layoutMobileView = view;
    // DebouncingOnClickListener ignores clicks that arrive too quickly after a previous one, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_social_account, "field 'mLayoutSocialAccount' and method 'clickSocialAccount'");
    target.mLayoutSocialAccount = view;
    layoutSocialAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSocialAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_psw, "field 'mLayoutChangePsw' and method 'clickChangePsw'");
    target.mLayoutChangePsw = view;
    layoutChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangePsw();
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSecurityCenterActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMobile = null;
    target.mLayoutSocialAccount = null;
    target.mLayoutChangePsw = null;
    target.mTvHeader = null;

    // Removing the listeners drops their anonymous classes' hold on the activity.
    layoutMobileView.setOnClickListener(null);
    layoutMobileView = null;
    layoutSocialAccountView.setOnClickListener(null);
    layoutSocialAccountView = null;
    layoutChangePswView.setOnClickListener(null);
    layoutChangePswView = null;
  }
}
