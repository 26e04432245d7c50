/*
 * Connects the social account screen's views to its fields and routes taps on the Facebook,
 * Twitter and Instagram texts to clickFacebook, clickTwitter and clickInstagram. The one-argument
 * constructor looks in the window's decor view, so the content view must already be set. A view
 * that is missing, or is not a TextView, makes Utils throw with the description string. The
 * clickable views are also kept here so unbind can take their listeners off.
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

public class NikoSocialAccountActivity_ViewBinding implements Unbinder {
  private NikoSocialAccountActivity target;

  private View tvFacebookView;

  private View tvTwitterView;

  private View tvInstagramView;

  @UiThread
  public NikoSocialAccountActivity_ViewBinding(NikoSocialAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoSocialAccountActivity_ViewBinding(final NikoSocialAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    view = Utils.findRequiredView(source, R.id.tv_facebook, "field 'mTvFacebook' and method 'clickFacebook'");
    target.mTvFacebook = Utils.castView(view, R.id.tv_facebook, "field 'mTvFacebook'", TextView.class);
    tvFacebookView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // only on the next main-thread post. Two quick taps, even on different rows, therefore give
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twitter, "field 'mTvTwitter' and method 'clickTwitter'");
    target.mTvTwitter = Utils.castView(view, R.id.tv_twitter, "field 'mTvTwitter'", TextView.class);
    tvTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instagram, "field 'mTvInstagram' and method 'clickInstagram'");
    target.mTvInstagram = Utils.castView(view, R.id.tv_instagram, "field 'mTvInstagram'", TextView.class);
    tvInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstagram();
      }
    });
    target.mTvWhatsApp = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp, "field 'mTvWhatsApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSocialAccountActivity target = this.target;
    // A second unbind throws, since the first already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvFacebook = null;
    target.mTvTwitter = null;
    target.mTvInstagram = null;
    target.mTvWhatsApp = null;

    // The listeners hold the target, so they are removed along with the view references.
    tvFacebookView.setOnClickListener(null);
    tvFacebookView = null;
    tvTwitterView.setOnClickListener(null);
    tvTwitterView = null;
    tvInstagramView.setOnClickListener(null);
    tvInstagramView = null;
  }
}
