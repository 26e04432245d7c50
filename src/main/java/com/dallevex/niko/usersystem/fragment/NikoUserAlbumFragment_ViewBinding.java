/*
 * Binds the album fragment's container view and routes taps on the delete button to clickDelete.
 * The delete button is kept so that unbind can detach its listener. A second unbind throws because
 * the target is cleared on the first.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoUserAlbumFragment_ViewBinding implements Unbinder {
  private NikoUserAlbumFragment target;

  /**
   * Holds the delete button only so that its listener can be cleared in unbind.
   */
  private View tvDeleteView;

  @UiThread
  public NikoUserAlbumFragment_ViewBinding(final NikoUserAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'");
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'clickDelete'");
    tvDeleteView = view;
    // Debounced, so taps that come in quick succession call clickDelete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoUserAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;

    // Clearing the listener releases the anonymous listener that captures the fragment.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
