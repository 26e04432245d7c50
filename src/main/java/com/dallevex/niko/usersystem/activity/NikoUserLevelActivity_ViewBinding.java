/*
 * Fills the level screen's root, avatar, title, level, progress bar and experience text fields
 * from a view tree, and nulls them on unbind. The one-argument constructor searches the window's
 * decor view, which holds these views only after the content view is set. A missing view, or one
 * of another type such as a non-ProgressBar at progress_experience, makes Utils throw naming the
 * field.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

public class NikoUserLevelActivity_ViewBinding implements Unbinder {
  private NikoUserLevelActivity target;

  @UiThread
  public NikoUserLevelActivity_ViewBinding(NikoUserLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoUserLevelActivity_ViewBinding(final NikoUserLevelActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    // The view is cast to NikoAvatarView, so the layout must use that widget at avatar_view.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", NikoAvatarView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mProgressExperience = Utils.findRequiredViewAsType(source, R.id.progress_experience, "field 'mProgressExperience'", ProgressBar.class);
    target.mTvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'mTvExperience'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoUserLevelActivity target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mAvatarView = null;
    target.mTvTitle = null;
    target.mTvLevel = null;
    target.mProgressExperience = null;
    target.mTvExperience = null;
  }
}
