/*
 * Connects NikoGiftPositionCardFragment to its layout. The constructor finds each required view in
 * the source view, assigns the fragment's fields, and routes clicks on the mic, offline, follow
 * and details views to the fragment's onClick through DebouncingOnClickListener. The
 * view2131297220-style fields keep those clickable views so unbind can detach their listeners.
 * unbind clears every field and can run only once.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoGiftPositionCardFragment_ViewBinding implements Unbinder {
  private NikoGiftPositionCardFragment target;

  /**
   * Holds the mic view so unbind can remove its click listener; the next three fields do the same
   * for the offline, follow and details views.
   */
  private View view2131297220;

  private View view2131297233;

  private View view2131297172;

  private View view2131297146;

  @UiThread
  public NikoGiftPositionCardFragment_ViewBinding(final NikoGiftPositionCardFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has another type, so the layout
    // must contain each of these ids.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'mTvCharm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mic, "field 'mIvMic' and method 'onClick'");
    target.mIvMic = Utils.castView(view, R.id.iv_mic, "field 'mIvMic'", ImageView.class);
    view2131297220 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on a button reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_offline, "field 'mIvOffline' and method 'onClick'");
    target.mIvOffline = Utils.castView(view, R.id.iv_offline, "field 'mIvOffline'", ImageView.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow' and method 'onClick'");
    target.mIvFollow = Utils.castView(view, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The details view has no field in the fragment; it is kept here only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_details, "method 'onClick'");
    view2131297146 = view;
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
    NikoGiftPositionCardFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvPosition = null;
    target.mTvNickName = null;
    target.mTvCharm = null;
    target.mIvMic = null;
    target.mIvOffline = null;
    target.mIvFollow = null;

    // Listeners are removed so that the views no longer reach the fragment after unbinding.
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
  }
}
