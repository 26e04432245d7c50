/*
 * Binds ActivityOvertLayout's pager and dot container by finding their ids in a source view and
 * casting them to the field types. unbind clears both fields and works only once.
 */
package com.dallevex.niko.activityentrace.ui.view.overt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ActivityOvertLayout_ViewBinding implements Unbinder {
  private ActivityOvertLayout target;

  @UiThread
  public ActivityOvertLayout_ViewBinding(ActivityOvertLayout target) {
    // The layout itself is the source, so its own children are searched.
    this(target, target);
  }

  @UiThread
  public ActivityOvertLayout_ViewBinding(ActivityOvertLayout target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDotContainer = Utils.findRequiredViewAsType(source, R.id.vDotContainer, "field 'mDotContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityOvertLayout target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDotContainer = null;
  }
}
