/*
 * Connects a country list holder to its flag image and name text, failing if either id is absent
 * from the item view or has another type. unbind nulls both fields and throws if it is called
 * twice.
 */
package com.dallevex.niko.explore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoCountryCodeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NikoCountryCodeAdapter.ItemViewHolder target;

  @UiThread
  public NikoCountryCodeAdapter$ItemViewHolder_ViewBinding(
      NikoCountryCodeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.countryIconIv = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'countryIconIv'", ImageView.class);
    target.countryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'countryNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoCountryCodeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a repeat call is detected and rejected.
    this.target = null;

    target.countryIconIv = null;
    target.countryNameTv = null;
  }
}
