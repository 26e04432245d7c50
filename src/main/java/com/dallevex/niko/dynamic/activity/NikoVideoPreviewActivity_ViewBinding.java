/*
 * Connects the video preview screen's views to its activity. The constructor looks up ten views by
 * id and assigns them to the activity's fields, then attaches click handlers to the video
 * container, confirm text, play-or-pause icon and close icon, and each handler forwards to the
 * activity's single onClick. Those four clickable views are also held here, so unbind can null the
 * activity's fields and then detach their listeners. The one-argument constructor searches the
 * window's decor view, so the content view must be set before binding.
 */
package com.dallevex.niko.dynamic.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.player.view.NikoAspectRadioContainer;
import com.dallevex.niko.common.widget.NikoAnimationView;
import com.dallevex.niko.dynamic.widget.NoDragSeekBar;

public class NikoVideoPreviewActivity_ViewBinding implements Unbinder {
  private NikoVideoPreviewActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the activity holds its own typed
   * reference.
   */
  private View nikoVideoContainerView;

  private View tvSureView;

  private View ivPlayOrPauseView;

  private View ivCloseView;

  @UiThread
  public NikoVideoPreviewActivity_ViewBinding(NikoVideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoVideoPreviewActivity_ViewBinding(final NikoVideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // FrameLayout. The quoted strings name the field in those errors.
    view = Utils.findRequiredView(source, R.id.niko_video_container, "field 'mNikoVideoContainer' and method 'onClick'");
    target.mNikoVideoContainer = Utils.castView(view, R.id.niko_video_container, "field 'mNikoVideoContainer'", FrameLayout.class);
    nikoVideoContainerView = view;
    // The debouncing listener drops a click that comes too soon after another debounced click. It
    // passes the clicked view on, so onClick can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "field 'mIvPlayOrPause' and method 'onClick'");
    target.mIvPlayOrPause = Utils.castView(view, R.id.iv_play_or_pause, "field 'mIvPlayOrPause'", ImageView.class);
    ivPlayOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so each one is found and cast in a single call and needs no
    // extra field here.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", NoDragSeekBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mSeekPanelView = Utils.findRequiredView(source, R.id.ll_seek_panel, "field 'mSeekPanelView'");
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", NikoAnimationView.class);
    target.mVideoCoverBg = Utils.findRequiredViewAsType(source, R.id.iv_cover_bg, "field 'mVideoCoverBg'", ImageView.class);
    target.mVideoCoverBgContainer = Utils.findRequiredViewAsType(source, R.id.video_cover_bg_container, "field 'mVideoCoverBgContainer'", NikoAspectRadioContainer.class);
    // The close icon is bound only for its click, and the activity keeps no field for it.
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
    NikoVideoPreviewActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNikoVideoContainer = null;
    target.mTvSure = null;
    target.mIvPlayOrPause = null;
    target.mSbProgress = null;
    target.mTvTime = null;
    target.mTvDuration = null;
    target.mSeekPanelView = null;
    target.mLoadingView = null;
    target.mVideoCoverBg = null;
    target.mVideoCoverBgContainer = null;

    // Listeners are removed before the references are dropped, so views still in the window no
    // longer call back into the unbound activity.
    nikoVideoContainerView.setOnClickListener(null);
    nikoVideoContainerView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivPlayOrPauseView.setOnClickListener(null);
    ivPlayOrPauseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
