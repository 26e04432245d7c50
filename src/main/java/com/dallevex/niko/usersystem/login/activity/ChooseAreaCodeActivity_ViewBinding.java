/*
 * Binds ChooseAreaCodeActivity's recycler_view into mRecyclerView. The one-argument constructor
 * searches the window's decor view, so the content view must already be set or the required lookup
 * throws. unbind nulls the field and throws IllegalStateException if called twice.
 */
package com.dallevex.niko.usersystem.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ChooseAreaCodeActivity_ViewBinding implements Unbinder {
  private ChooseAreaCodeActivity target;

  @UiThread
  public ChooseAreaCodeActivity_ViewBinding(ChooseAreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAreaCodeActivity_ViewBinding(final ChooseAreaCodeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAreaCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
