/*
 * Connects five buttons in NikoPostCameraFragment's layout to the fragment's single onClick method
 * through ButterKnife, and unbind removes those listeners again. Every listener passes the clicked
 * view along, so onClick tells the buttons apart by id. No fields of the fragment are assigned.
 */
package com.dallevex.niko.broadcast.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoPostCameraFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private NikoPostCameraFragment target;

  private View ivSwitchCameraView;
  private View ivTakePhotoView;
  private View llAlbumView;
  private View llBeautyView;
  private View ivCloseView;

  @UiThread
  public NikoPostCameraFragment_ViewBinding(final NikoPostCameraFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    ivSwitchCameraView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap cannot post two permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onClick'");
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onClick'");
    llAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onClick'");
    llBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the reference is dropped, because the fragment has no bound fields to clear; what
    // remains is detaching the listeners.
    target = null;

    ivSwitchCameraView.setOnClickListener(null);
    ivSwitchCameraView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    llAlbumView.setOnClickListener(null);
    llAlbumView = null;
    llBeautyView.setOnClickListener(null);
    llBeautyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
