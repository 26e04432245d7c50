/*
 * Binds the topic selection screen's toolbar, list and root container into the activity's fields,
 * and clears them again on unbind. The one-argument constructor looks the views up under the
 * window's decor view. unbind nulls each field and works only once: a second call throws
 * IllegalStateException.
 */
package com.dallevex.niko.dynamic.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoTopicSelectionActivity_ViewBinding implements Unbinder {
  private NikoTopicSelectionActivity target;

  @UiThread
  public NikoTopicSelectionActivity_ViewBinding(NikoTopicSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoTopicSelectionActivity_ViewBinding(NikoTopicSelectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into its error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRcvView = Utils.findRequiredViewAsType(source, R.id.rcv_view_list, "field 'mRcvView'", SnapPlayRecyclerView.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mContainerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoTopicSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRcvView = null;
    target.mContainerView = null;
  }
}
