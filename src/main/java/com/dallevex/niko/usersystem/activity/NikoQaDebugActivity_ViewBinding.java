/*
 * Wires the QA debug screen's four bound fields. The constructor looks each id up under the given
 * root and assigns the view to the activity, and unbind later sets those fields to null.
 * findRequiredView fails with the quoted field description when an id is absent, and
 * findRequiredViewAsType also fails when the view is not of the expected class. unbind may run
 * only once: a second call throws because target is already null.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoQaDebugActivity_ViewBinding implements Unbinder {
  private NikoQaDebugActivity target;

  @UiThread
  public NikoQaDebugActivity_ViewBinding(NikoQaDebugActivity target) {
    // Using the decor view as the root searches the whole window, not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoQaDebugActivity_ViewBinding(NikoQaDebugActivity target, View source) {
    this.target = target;

    target.mLayoutCountryCode = Utils.findRequiredView(source, R.id.layout_country_code, "field 'mLayoutCountryCode'");
    target.mSwitchCountryCode = Utils.findRequiredViewAsType(source, R.id.switch_country_code, "field 'mSwitchCountryCode'", Switch.class);
    target.mEtCountryCode = Utils.findRequiredViewAsType(source, R.id.et_country_code, "field 'mEtCountryCode'", EditText.class);
    target.mSwitchCountryCodeDefault = Utils.findRequiredViewAsType(source, R.id.switch_country_code_default, "field 'mSwitchCountryCodeDefault'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoQaDebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCountryCode = null;
    target.mSwitchCountryCode = null;
    target.mEtCountryCode = null;
    target.mSwitchCountryCodeDefault = null;
  }
}
