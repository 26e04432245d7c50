/*
 * Connects ZilchSettingDialog to its layout. The constructor finds eight required views by id and
 * stores them in the dialog's fields, casting the six option views to ImageView. It attaches a
 * DebouncingOnClickListener to each view that forwards the click to onViewClicked, onDiceSelected
 * or onDiamondSelected. It also keeps its own reference to each view, so unbind can remove the
 * listeners after it has nulled the dialog's fields. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class ZilchSettingDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ZilchSettingDialog target;

  /**
   * These private copies of the clickable views are separate from the dialog's fields, so unbind
   * can still reach them after it nulls those fields.
   */
  private View closeView;

  private View confirmView;

  private View dice1View;

  private View dice3View;

  private View dice5View;

  private View diamond10View;

  private View diamond50View;

  private View diamond100View;

  @UiThread
  public ZilchSettingDialog_ViewBinding(final ZilchSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so a layout
    // missing any of these views fails at bind time, not on the first click.
    view = Utils.findRequiredView(source, R.id.v_close, "field 'mViewClose' and method 'onViewClicked'");
    target.mViewClose = view;
    closeView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks, so a quick double
    // tap is normally handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id to tell close from confirm.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = view;
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_dice1, "field 'mIvDice1' and method 'onDiceSelected'");
    // castView throws if the view found for this id is not an ImageView; setDiceSum relies on
    // these fields being ImageViews.
    target.mIvDice1 = Utils.castView(view, R.id.iv_setting_dice1, "field 'mIvDice1'", ImageView.class);
    dice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiceSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_dice3, "field 'mIvDice3' and method 'onDiceSelected'");
    target.mIvDice3 = Utils.castView(view, R.id.iv_setting_dice3, "field 'mIvDice3'", ImageView.class);
    dice3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiceSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_dice5, "field 'mIvDice5' and method 'onDiceSelected'");
    target.mIvDice5 = Utils.castView(view, R.id.iv_setting_dice5, "field 'mIvDice5'", ImageView.class);
    dice5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiceSelected(p0);
      }
    });
    // The diamond options follow the same steps and forward clicks to onDiamondSelected.
    view = Utils.findRequiredView(source, R.id.iv_setting_diamond10, "field 'mIvDiamond10' and method 'onDiamondSelected'");
    target.mIvDiamond10 = Utils.castView(view, R.id.iv_setting_diamond10, "field 'mIvDiamond10'", ImageView.class);
    diamond10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiamondSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_diamond50, "field 'mIvDiamond50' and method 'onDiamondSelected'");
    target.mIvDiamond50 = Utils.castView(view, R.id.iv_setting_diamond50, "field 'mIvDiamond50'", ImageView.class);
    diamond50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiamondSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_diamond100, "field 'mIvDiamond100' and method 'onDiamondSelected'");
    target.mIvDiamond100 = Utils.castView(view, R.id.iv_setting_diamond100, "field 'mIvDiamond100'", ImageView.class);
    diamond100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiamondSelected(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZilchSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any use of them in the dialog would throw
    // NullPointerException, so the dialog must not touch them after unbind.
    target.mViewClose = null;
    target.mTvConfirm = null;
    target.mIvDice1 = null;
    target.mIvDice3 = null;
    target.mIvDice5 = null;
    target.mIvDiamond10 = null;
    target.mIvDiamond50 = null;
    target.mIvDiamond100 = null;

    // Removing each listener drops that listener's reference to the dialog; the local copy is then
    // nulled so the binding holds no views.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    dice1View.setOnClickListener(null);
    dice1View = null;
    dice3View.setOnClickListener(null);
    dice3View = null;
    dice5View.setOnClickListener(null);
    dice5View = null;
    diamond10View.setOnClickListener(null);
    diamond10View = null;
    diamond50View.setOnClickListener(null);
    diamond50View = null;
    diamond100View.setOnClickListener(null);
    diamond100View = null;
  }
}
