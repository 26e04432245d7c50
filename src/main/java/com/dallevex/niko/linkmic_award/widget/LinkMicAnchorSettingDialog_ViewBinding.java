/*
 * Fills each @BindView field of LinkMicAnchorSettingDialog by looking up its id in a source view,
 * and sets them back to null on unbind. A binding object serves one bind and one unbind; a second
 * unbind throws.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.WheelRecyclerView;

public class LinkMicAnchorSettingDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields this binding fills; null once unbind has run, which marks the binding as
   * cleared.
   */
  private LinkMicAnchorSettingDialog target;

  @UiThread
  public LinkMicAnchorSettingDialog_ViewBinding(LinkMicAnchorSettingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type, so a layout change surfaces here rather than as
    // a later null access.
    target.mNikoLinkMicAwardTitle = Utils.findRequiredViewAsType(source, R.id.niko_link_mic_award_title, "field 'mNikoLinkMicAwardTitle'", TextView.class);
    target.mBtnVisibleEmptySwitch = Utils.findRequiredViewAsType(source, R.id.btn_visible_empty_switch, "field 'mBtnVisibleEmptySwitch'", ToggleButton.class);
    target.mLayoutVisibleEmptySwitch = Utils.findRequiredViewAsType(source, R.id.layout_visible_empty_switch, "field 'mLayoutVisibleEmptySwitch'", LinearLayout.class);
    target.mBtnAllowFreeUpSwitch = Utils.findRequiredViewAsType(source, R.id.btn_allow_free_up_switch, "field 'mBtnAllowFreeUpSwitch'", ToggleButton.class);
    target.mLayoutAllowFreeUpSwitch = Utils.findRequiredViewAsType(source, R.id.layout_allow_free_up_switch, "field 'mLayoutAllowFreeUpSwitch'", LinearLayout.class);
    target.mTvLinkMicLevelLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_mic_level_limit_title, "field 'mTvLinkMicLevelLimitTitle'", TextView.class);
    target.mTvLinkMicLevelLimitDesc = Utils.findRequiredViewAsType(source, R.id.tv_link_mic_level_limit_desc, "field 'mTvLinkMicLevelLimitDesc'", TextView.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
    target.mLayoutLinkMicLevel = Utils.findRequiredViewAsType(source, R.id.layout_link_mic_level, "field 'mLayoutLinkMicLevel'", RelativeLayout.class);
    target.mWheelRecyclerLevel = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'mWheelRecyclerLevel'", WheelRecyclerView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mLayoutRecyclerLevel = Utils.findRequiredViewAsType(source, R.id.layout_recycler_level, "field 'mLayoutRecyclerLevel'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkMicAnchorSettingDialog target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer reaches the
    // dialog.
    this.target = null;

    // Nulling every bound field keeps the dialog from holding views of a layout that has been torn
    // down.
    target.mNikoLinkMicAwardTitle = null;
    target.mBtnVisibleEmptySwitch = null;
    target.mLayoutVisibleEmptySwitch = null;
    target.mBtnAllowFreeUpSwitch = null;
    target.mLayoutAllowFreeUpSwitch = null;
    target.mTvLinkMicLevelLimitTitle = null;
    target.mTvLinkMicLevelLimitDesc = null;
    target.mTvUserLevel = null;
    target.mLayoutLinkMicLevel = null;
    target.mWheelRecyclerLevel = null;
    target.mBtnSure = null;
    target.mLayoutRecyclerLevel = null;
    target.mIvBack = null;
  }
}
