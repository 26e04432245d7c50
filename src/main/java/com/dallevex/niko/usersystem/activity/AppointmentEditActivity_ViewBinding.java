/*
 * Connects AppointmentEditActivity to its layout. The constructor looks up each required view
 * under the source, stores the views the activity keeps as fields, and attaches debounced click
 * listeners that call clickTime, clickSave and clickDelete. The views that carry listeners are
 * kept here so unbind can detach them. unbind also clears the activity's fields and may run only
 * once.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class AppointmentEditActivity_ViewBinding implements Unbinder {
  private AppointmentEditActivity target;

  private View tvTimeView;

  private View btnSaveView;

  private View btnDeleteView;

  @UiThread
  public AppointmentEditActivity_ViewBinding(AppointmentEditActivity target) {
    // The search root is the window's decor view, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentEditActivity_ViewBinding(final AppointmentEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, when the id is absent from the layout. A
    // layout change therefore fails at bind time, not on first use.
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'clickTime'");
    // The time view is both a field and a click target, so a single lookup serves both.
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTime();
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The save button is only a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'clickDelete'");
    target.mBtnDelete = view;
    btnDeleteView = view;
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
    AppointmentEditActivity target = this.target;
    // A second call fails with this exception instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTvTime = null;
    target.mEtContent = null;
    target.mBtnDelete = null;

    // Removing the listeners drops the references that the views held to the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
