/*
 * Binds WebBrowserFragment's three FrameLayout fields to views of the inflated layout by id, and
 * clears them again on unbind. Construction resolves each required view, and unbind may run only
 * once per binding.
 */
package com.dallevex.niko.common.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class WebBrowserFragment_ViewBinding implements Unbinder {
  private WebBrowserFragment target;

  @UiThread
  public WebBrowserFragment_ViewBinding(WebBrowserFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here rather than later
    // in the fragment.
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebViewContainer'", FrameLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.mLayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLayoutWeb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;
    target.videoContainer = null;
    target.mLayoutWeb = null;
  }
}
