/*
 * Connects NikoGameDiceFragment's annotated fields to views in the inflated layout and routes
 * clicks on the icon and exchange views to its onClick. The constructor looks up each view and
 * fails if one is missing or has the wrong type. unbind reverses this once, clearing the fields
 * and listeners.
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

public class NikoGameDiceFragment_ViewBinding implements Unbinder {
  private NikoGameDiceFragment target;

  /**
   * Keeps the icon view so unbind can remove its click listener.
   */
  private View view7f09039a;

  /**
   * Keeps the exchange view so unbind can remove its click listener.
   */
  private View view7f090890;

  @UiThread
  public NikoGameDiceFragment_ViewBinding(final NikoGameDiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_game_dice_icon, "field 'mIvGameDice' and method 'onClick'");
    target.mIvGameDice = Utils.castView(view, R.id.iv_game_dice_icon, "field 'mIvGameDice'", ImageView.class);
    view7f09039a = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not roll
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as a field only; it gets no listener.
    target.mTvGameDiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_dice_title, "field 'mTvGameDiceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_game_dice_exchange, "field 'mTvGameDiceExchange' and method 'onClick'");
    target.mTvGameDiceExchange = Utils.castView(view, R.id.tv_game_dice_exchange, "field 'mTvGameDiceExchange'", TextView.class);
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here; the fragment attaches its own in initViewsAndEvents.
    target.mTvGameDiceCountDown = Utils.findRequiredViewAsType(source, R.id.tv_game_dice_count_down, "field 'mTvGameDiceCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoGameDiceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGameDice = null;
    target.mTvGameDiceTitle = null;
    target.mTvGameDiceExchange = null;
    target.mTvGameDiceCountDown = null;

    // Clearing the listener drops the anonymous class's reference back to the fragment.
    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
  }
}
