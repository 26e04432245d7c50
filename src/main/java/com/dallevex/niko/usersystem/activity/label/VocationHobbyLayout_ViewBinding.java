package com.dallevex.niko.usersystem.activity.label;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

/**
 * Fills the three view fields of a VocationHobbyLayout from a source view and clears them again on
 * unbind.
 */
public class VocationHobbyLayout_ViewBinding implements Unbinder {
  private VocationHobbyLayout target;

  @UiThread
  public VocationHobbyLayout_ViewBinding(VocationHobbyLayout target, View source) {
    this.target = target;

    // findRequiredView* throws if the id is missing under source, and the "field ..." text names
    // the field in that error.
    target.hobbyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rxUserLabel, "field 'hobbyRecyclerView'", RecyclerView.class);
    target.vHobbyContainer = Utils.findRequiredView(source, R.id.vHobbyContainer, "field 'vHobbyContainer'");
    target.tvVocation = Utils.findRequiredViewAsType(source, R.id.tvVocation, "field 'tvVocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocationHobbyLayout target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hobbyRecyclerView = null;
    target.vHobbyContainer = null;
    target.tvVocation = null;
  }
}
