/*
 * Binds the country row holder's grid RecyclerView from the inflated row and later releases it,
 * following ButterKnife's Unbinder contract. The lookup is required, so a layout without that id
 * fails in the constructor with the field named in the message.
 */
package com.dallevex.niko.explore.adapter.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class CountryCodeDelegate$CountryViewHolder_ViewBinding implements Unbinder {
  private CountryCodeDelegate.CountryViewHolder target;

  @UiThread
  public CountryCodeDelegate$CountryViewHolder_ViewBinding(CountryCodeDelegate.CountryViewHolder target,
      View source) {
    this.target = target;

    target.countryCodeRv = Utils.findRequiredViewAsType(source, R.id.rv_country_code, "field 'countryCodeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeDelegate.CountryViewHolder target = this.target;
    // target doubles as the still-bound flag, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryCodeRv = null;
  }
}
