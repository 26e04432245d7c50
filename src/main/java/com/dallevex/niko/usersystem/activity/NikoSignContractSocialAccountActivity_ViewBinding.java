/*
 * Connects the activity's annotated view fields to views in its layout and sends clicks on the
 * four social rows to clickToEdit. The constructor does every lookup and listener setup at once.
 * unbind reverses it by nulling the target's fields and detaching each row listener. The row views
 * are kept in their own fields so their listeners can still be removed after the target's
 * references are cleared.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoSignContractSocialAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as already cleared.
   */
  private NikoSignContractSocialAccountActivity target;

  private View facebookView;
  private View twitterView;
  private View instagramView;
  private View youtubeView;

  @UiThread
  public NikoSignContractSocialAccountActivity_ViewBinding(NikoSignContractSocialAccountActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoSignContractSocialAccountActivity_ViewBinding(final NikoSignContractSocialAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is not found in source. The description string names the
    // field and method for that error message.
    target.mLayoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'mLayoutScroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_facebook, "field 'mLayoutFacebook' and method 'clickToEdit'");
    target.mLayoutFacebook = view;
    facebookView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before calling
    // doClick. All four rows share clickToEdit, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_twitter, "field 'mLayoutTwitter' and method 'clickToEdit'");
    target.mLayoutTwitter = view;
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_instagram, "field 'mLayoutInstagram' and method 'clickToEdit'");
    target.mLayoutInstagram = view;
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_youtube, "field 'mLayoutYoutube' and method 'clickToEdit'");
    target.mLayoutYoutube = view;
    youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoSignContractSocialAccountActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutScroll = null;
    target.mLayoutFacebook = null;
    target.mLayoutTwitter = null;
    target.mLayoutInstagram = null;
    target.mLayoutYoutube = null;

    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    youtubeView.setOnClickListener(null);
    youtubeView = null;
  }
}
