/*
 * Butter Knife binding that assigns the activity's root view and ViewPager2 from a source view,
 * then nulls them again on unbind.
 */
package com.dallevex.niko.videolist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoMaterialVideoListActivity_ViewBinding implements Unbinder {
  private NikoMaterialVideoListActivity target;

  @UiThread
  public NikoMaterialVideoListActivity_ViewBinding(NikoMaterialVideoListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoMaterialVideoListActivity_ViewBinding(NikoMaterialVideoListActivity target, View source) {
    this.target = target;

    // The findRequired calls throw when the id is absent, naming the field in the message, so a
    // layout missing either view fails at bind time.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoMaterialVideoListActivity target = this.target;
    // A second unbind throws. The target is cleared first so the binding keeps no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mViewPager2 = null;
  }
}
