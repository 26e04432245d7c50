/*
 * Binds DynamicView's annotated fields to the inflated views by id and can later release them. The
 * two-argument constructor looks up each id under the given source view and requires that the view
 * exists and has the declared type. The one-argument form uses the target itself as the source.
 * unbind nulls every field and the stored target, so a second call throws.
 */
package com.dallevex.niko.dynamic.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.shape.NiMoShapeView;
import com.dallevex.niko.dynamic.ninegridView.NineGridView;

public class DynamicView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; once null, it marks the bindings as cleared.
   */
  private DynamicView target;

  @UiThread
  public DynamicView_ViewBinding(DynamicView target) {
    this(target, target);
  }

  @UiThread
  public DynamicView_ViewBinding(DynamicView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name identifies the field in that error.
    target.mItemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'mItemAvatar'", ImageView.class);
    target.mItemOnlive = Utils.findRequiredViewAsType(source, R.id.item_onlive, "field 'mItemOnlive'", NiMoShapeView.class);
    target.mItemAnchorName = Utils.findRequiredViewAsType(source, R.id.item_anchor_name, "field 'mItemAnchorName'", TextView.class);
    target.mItemAction = Utils.findRequiredViewAsType(source, R.id.item_action, "field 'mItemAction'", ImageView.class);
    target.mItemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'mItemSex'", TextView.class);
    target.mItemLevel = Utils.findRequiredViewAsType(source, R.id.item_level, "field 'mItemLevel'", TextView.class);
    target.mItemReal = Utils.findRequiredViewAsType(source, R.id.item_real, "field 'mItemReal'", ImageView.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nineGridView, "field 'mNineGridView'", NineGridView.class);
    // Here the id and the field name differ (subLayer to mImageLayer), as they do below for
    // item_target to mItemCover.
    target.mImageLayer = Utils.findRequiredViewAsType(source, R.id.subLayer, "field 'mImageLayer'", FrameLayout.class);
    target.mItemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mItemCity = Utils.findRequiredViewAsType(source, R.id.item_city_name, "field 'mItemCity'", TextView.class);
    target.mItemForward = Utils.findRequiredViewAsType(source, R.id.item_forward, "field 'mItemForward'", TextView.class);
    target.mItemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'mItemComment'", TextView.class);
    target.mItemPraise = Utils.findRequiredViewAsType(source, R.id.item_praise, "field 'mItemPraise'", TextView.class);
    target.mItemCover = Utils.findRequiredViewAsType(source, R.id.item_target, "field 'mItemCover'", ImageView.class);
    target.mItemPlay = Utils.findRequiredViewAsType(source, R.id.item_play, "field 'mItemPlay'", ImageView.class);
    target.mVideoViewLayer = Utils.findRequiredViewAsType(source, R.id.video_view_layer, "field 'mVideoViewLayer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicView target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the target's references to its child views.
    target.mItemAvatar = null;
    target.mItemOnlive = null;
    target.mItemAnchorName = null;
    target.mItemAction = null;
    target.mItemSex = null;
    target.mItemLevel = null;
    target.mItemReal = null;
    target.mItemContent = null;
    target.mNineGridView = null;
    target.mImageLayer = null;
    target.mItemTime = null;
    target.mItemCity = null;
    target.mItemForward = null;
    target.mItemComment = null;
    target.mItemPraise = null;
    target.mItemCover = null;
    target.mItemPlay = null;
    target.mVideoViewLayer = null;
  }
}
