/*
 * Binds views from the WebBrowserActivity layout into the activity's fields and routes taps on the
 * sign-contract view to the activity's clickSignContract, then releases them all in unbind. The
 * constructor looks up each view by id, and a missing required view raises an error that quotes
 * the field description. unbind may run only once, because a second call throws.
 */
package com.dallevex.niko.common.webview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class WebBrowserActivity_ViewBinding implements Unbinder {
  private WebBrowserActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's own field has
   * been nulled.
   */
  private View mTvSignContractView;

  @UiThread
  public WebBrowserActivity_ViewBinding(WebBrowserActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowserActivity_ViewBinding(final WebBrowserActivity target, View source) {
    this.target = target;

    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'mProgressLoading'", ProgressBar.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebViewContainer'", FrameLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.mLayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLayoutWeb'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign_contract, "field 'mTvSignContract' and method 'clickSignContract'");
    target.mTvSignContract = Utils.castView(view, R.id.tv_sign_contract, "field 'mTvSignContract'", TextView.class);
    mTvSignContractView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still pending, so
    // clickSignContract is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignContract();
      }
    });
    target.mLayoutOtherWeb = Utils.findRequiredViewAsType(source, R.id.layout_other_web_container, "field 'mLayoutOtherWeb'", FrameLayout.class);
    target.vFloatToolbar = Utils.findRequiredViewAsType(source, R.id.vFloatToolbar, "field 'vFloatToolbar'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserActivity target = this.target;
    // Because target is nulled just below, this check is what catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLoading = null;
    target.mWebViewContainer = null;
    target.videoContainer = null;
    target.mLayoutWeb = null;
    target.mTvSignContract = null;
    target.mLayoutOtherWeb = null;
    target.vFloatToolbar = null;

    // Clearing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds the activity.
    mTvSignContractView.setOnClickListener(null);
    mTvSignContractView = null;
  }
}
