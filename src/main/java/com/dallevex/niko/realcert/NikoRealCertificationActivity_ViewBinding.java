/*
 * Binds the activity's toast view for ButterKnife. The constructor finds tv_toast under the given
 * source view, or the window's decor view by default, and assigns it to mTvToast, failing if the
 * view is absent. unbind clears that field and can succeed only once.
 */
package com.dallevex.niko.realcert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoRealCertificationActivity_ViewBinding implements Unbinder {
  private NikoRealCertificationActivity target;

  @UiThread
  public NikoRealCertificationActivity_ViewBinding(NikoRealCertificationActivity target) {
    // The decor view spans the whole window, so views in both the content layout and the toolbar
    // are reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NikoRealCertificationActivity_ViewBinding(NikoRealCertificationActivity target,
      View source) {
    this.target = target;

    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTvToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoRealCertificationActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToast = null;
  }
}
