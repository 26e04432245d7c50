/*
 * Connects NikoGameZilchFragment's icon and countdown fields to views in the inflated layout and
 * routes icon clicks to its onClick. The constructor fails if either view is missing or has the
 * wrong type. unbind may run once, clearing both fields and the icon's listener.
 */
package com.dallevex.niko.livingroom.game.dice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoGameZilchFragment_ViewBinding implements Unbinder {
  private NikoGameZilchFragment target;

  /**
   * Keeps the icon view so unbind can remove its click listener.
   */
  private View view7f09039a;

  @UiThread
  public NikoGameZilchFragment_ViewBinding(final NikoGameZilchFragment target, View source) {
    this.target = target;

    View view;
    // The countdown is bound as a field only; the fragment attaches its own listener.
    target.mTvGameDiceCountDown = Utils.findRequiredViewAsType(source, R.id.tv_game_dice_count_down, "field 'mTvGameDiceCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_game_dice_icon, "field 'mTvGameDiceIcon' and method 'onClick'");
    target.mTvGameDiceIcon = Utils.castView(view, R.id.iv_game_dice_icon, "field 'mTvGameDiceIcon'", ImageView.class);
    view7f09039a = view;
    // Debounced so rapid repeat taps do not post the game events twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoGameZilchFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGameDiceCountDown = null;
    target.mTvGameDiceIcon = null;

    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
  }
}
