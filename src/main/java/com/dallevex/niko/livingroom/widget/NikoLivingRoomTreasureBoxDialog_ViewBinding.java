/*
 * Connects the treasure-box dialog to its layout when the dialog's onViewCreated calls
 * ButterKnife.bind. The constructor looks up each required view by id, assigns it to the dialog's
 * fields and sends tv_btn clicks to clickBtn. unbind reverses this by nulling the fields and
 * removing the click listener.
 */
package com.dallevex.niko.livingroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoLivingRoomTreasureBoxDialog_ViewBinding implements Unbinder {
  private NikoLivingRoomTreasureBoxDialog target;

  /**
   * Keeps the button view so unbind can remove the click listener it set.
   */
  private View view7f090838;

  @UiThread
  public NikoLivingRoomTreasureBoxDialog_ViewBinding(final NikoLivingRoomTreasureBoxDialog target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent, with the field description in the message.
    target.mVBg = Utils.findRequiredView(source, R.id.v_bg, "field 'mVBg'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvTreasureBox = Utils.findRequiredViewAsType(source, R.id.iv_treasure_box, "field 'mIvTreasureBox'", ImageView.class);
    target.mGroupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'mGroupAvatar'", Group.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'clickBtn'");
    target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    view7f090838 = view;
    // A debouncing listener drops rapid repeat taps before calling clickBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn();
      }
    });
    target.mGuidelineHori = Utils.findRequiredViewAsType(source, R.id.guide_h, "field 'mGuidelineHori'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoLivingRoomTreasureBoxDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVBg = null;
    target.mIvAvatar = null;
    target.mIvTreasureBox = null;
    target.mGroupAvatar = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvBtn = null;
    target.mGuidelineHori = null;

    view7f090838.setOnClickListener(null);
    view7f090838 = null;
  }
}
