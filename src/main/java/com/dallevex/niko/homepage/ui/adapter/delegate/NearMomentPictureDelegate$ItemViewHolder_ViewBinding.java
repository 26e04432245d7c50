/*
 * Binds the picture-moment holder's panel, three square frames and three image views by id once
 * the base holder binding has run, and nulls all seven on unbind. Calling unbind twice throws
 * IllegalStateException.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.shape.NiMoSquareShapeView;

public class NearMomentPictureDelegate$ItemViewHolder_ViewBinding extends BaseNearDelegate$BaseNearViewHolder_ViewBinding {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private NearMomentPictureDelegate.ItemViewHolder target;

  @UiThread
  public NearMomentPictureDelegate$ItemViewHolder_ViewBinding(
      NearMomentPictureDelegate.ItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mLLPicturePanel = Utils.findRequiredViewAsType(source, R.id.ll_picture_panel, "field 'mLLPicturePanel'", LinearLayout.class);
    // Frames and images are bound as separate fields because the bind step toggles visibility on
    // the frames and loads pictures into the images, slot by slot.
    target.mSvMulPicOne = Utils.findRequiredViewAsType(source, R.id.sv_mul_pic_cover1, "field 'mSvMulPicOne'", NiMoSquareShapeView.class);
    target.mSvMulPicTwo = Utils.findRequiredViewAsType(source, R.id.sv_mul_pic_cover2, "field 'mSvMulPicTwo'", NiMoSquareShapeView.class);
    target.mSvMulPicThree = Utils.findRequiredViewAsType(source, R.id.sv_mul_pic_cover3, "field 'mSvMulPicThree'", NiMoSquareShapeView.class);
    // As with the frames, a missing id or a view of another type makes the lookup fail.
    target.mIvMulPicOne = Utils.findRequiredViewAsType(source, R.id.iv_mul_pic_cover1, "field 'mIvMulPicOne'", ImageView.class);
    target.mIvMulPicTwo = Utils.findRequiredViewAsType(source, R.id.iv_mul_pic_cover2, "field 'mIvMulPicTwo'", ImageView.class);
    target.mIvMulPicThree = Utils.findRequiredViewAsType(source, R.id.iv_mul_pic_cover3, "field 'mIvMulPicThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearMomentPictureDelegate.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the same binding cannot be unbound twice.
    this.target = null;

    target.mLLPicturePanel = null;
    target.mSvMulPicOne = null;
    target.mSvMulPicTwo = null;
    target.mSvMulPicThree = null;
    target.mIvMulPicOne = null;
    target.mIvMulPicTwo = null;
    target.mIvMulPicThree = null;

    super.unbind();
  }
}
