/*
 * Connects the dialog's @BindView fields to the views in the inflated layout, and clears them
 * again on unbind. The constructor looks up each id in source. A required lookup fails at once if
 * the id is absent or the view has another type. unbind nulls every field so the dialog no longer
 * holds views from a destroyed layout.
 */
package com.dallevex.niko.crossroom.video_pk.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.video_pk.result.view.VideoPkResultLableView;

public class VideoPkResultDialog_ViewBinding implements Unbinder {
  private VideoPkResultDialog target;

  @UiThread
  public VideoPkResultDialog_ViewBinding(VideoPkResultDialog target, View source) {
    this.target = target;

    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.ivCup, "field 'ivCup'", ImageView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.vBG = Utils.findRequiredViewAsType(source, R.id.vBG, "field 'vBG'", ImageView.class);
    target.vToPageReward = Utils.findRequiredViewAsType(source, R.id.vToPageReward, "field 'vToPageReward'", ImageView.class);
    target.vToPageScore = Utils.findRequiredViewAsType(source, R.id.vToPageScore, "field 'vToPageScore'", ImageView.class);
    target.vResultLable = Utils.findRequiredViewAsType(source, R.id.vResultLable, "field 'vResultLable'", VideoPkResultLableView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'ivRecord'", ImageView.class);
    // Looked up as a plain View, because the field only needs click handling.
    target.vAlpha = Utils.findRequiredView(source, R.id.vAlpha, "field 'vAlpha'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPkResultDialog target = this.target;
    // A second unbind throws. The first call drops the target reference, so later calls can be
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vViewPager = null;
    target.ivCup = null;
    target.ivBanner = null;
    target.vBG = null;
    target.vToPageReward = null;
    target.vToPageScore = null;
    target.vResultLable = null;
    target.tvRecord = null;
    target.ivRecord = null;
    target.vAlpha = null;
  }
}
