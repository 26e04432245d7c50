/*
 * Connects eighteen views of the Zilch game panel to ZilchLayout's fields and releases them again.
 * The one-argument constructor searches the layout's own children; the two-argument form searches
 * any given root. unbind nulls every field the constructor set and can run only once.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class ZilchLayout_ViewBinding implements Unbinder {
  private ZilchLayout target;

  @UiThread
  public ZilchLayout_ViewBinding(ZilchLayout target) {
    // Passing the layout as both target and source works because ZilchLayout is itself a View, so
    // the lookups search inside it.
    this(target, target);
  }

  @UiThread
  public ZilchLayout_ViewBinding(ZilchLayout target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, and the typed lookups also cast, so for example
    // rvPlayers must be a SnapPlayRecyclerView and avZilchRound a ZilchRoundAnimView in the
    // layout.
    target.flDiceContainter = Utils.findRequiredViewAsType(source, R.id.flDiceContainter, "field 'flDiceContainter'", FrameLayout.class);
    target.vRoll = Utils.findRequiredViewAsType(source, R.id.vRoll, "field 'vRoll'", TextView.class);
    // Untyped lookups return a plain View without a cast, so these ids may be any kind of view.
    target.vClose = Utils.findRequiredView(source, R.id.vClose, "field 'vClose'");
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.rvPlayers = Utils.findRequiredViewAsType(source, R.id.rvPlayers, "field 'rvPlayers'", SnapPlayRecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    target.vGameRule = Utils.findRequiredView(source, R.id.vGameRule, "field 'vGameRule'");
    target.tvPrizePool = Utils.findRequiredViewAsType(source, R.id.tvPrizePool, "field 'tvPrizePool'", TextView.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.tvFull, "field 'tvFull'", TextView.class);
    target.vZilchInfo = Utils.findRequiredViewAsType(source, R.id.vZilchInfo, "field 'vZilchInfo'", ViewGroup.class);
    target.vZilchZone = Utils.findRequiredViewAsType(source, R.id.vZilchZone, "field 'vZilchZone'", ViewGroup.class);
    target.vOp = Utils.findRequiredViewAsType(source, R.id.vOp, "field 'vOp'", ViewGroup.class);
    target.vEnd = Utils.findRequiredView(source, R.id.vEnd, "field 'vEnd'");
    target.ivSetting = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.vNewGame = Utils.findRequiredView(source, R.id.vNewGame, "field 'vNewGame'");
    target.avZilchRound = Utils.findRequiredViewAsType(source, R.id.avZilchRound, "field 'avZilchRound'", ZilchRoundAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZilchLayout target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a newly bound field needs a line in
    // both places.
    target.flDiceContainter = null;
    target.vRoll = null;
    target.vClose = null;
    target.tvHistory = null;
    target.rvPlayers = null;
    target.tvTips = null;
    target.tvRound = null;
    target.tvCountdown = null;
    target.vGameRule = null;
    target.tvPrizePool = null;
    target.tvFull = null;
    target.vZilchInfo = null;
    target.vZilchZone = null;
    target.vOp = null;
    target.vEnd = null;
    target.ivSetting = null;
    target.vNewGame = null;
    target.avZilchRound = null;
  }
}
