/*
 * Wires a preview screen's confirm text and close icon to its activity: the constructor finds each
 * view in the source tree, stores the text view in the activity's field and sends both clicks to
 * the activity's one onClick, and unbind undoes all of it. The one-argument constructor takes
 * views from the window's decor view, so it needs the activity's content view to be set already.
 */
package com.dallevex.niko.dynamic.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoVideoPreviewActivity2_ViewBinding implements Unbinder {
  private NikoVideoPreviewActivity2 target;

  private View tvSureView;

  private View ivCloseView;

  @UiThread
  public NikoVideoPreviewActivity2_ViewBinding(NikoVideoPreviewActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoVideoPreviewActivity2_ViewBinding(final NikoVideoPreviewActivity2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source tree, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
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
    NikoVideoPreviewActivity2 target = this.target;
    // The first unbind clears the target, so calling unbind again throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
