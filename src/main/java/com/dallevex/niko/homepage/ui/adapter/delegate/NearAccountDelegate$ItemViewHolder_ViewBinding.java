/*
 * Binds NearAccountDelegate's holder on top of the base near-person binding. The base constructor
 * binds the shared views first, then this one finds the account panel and four share icons; unbind
 * clears these five fields and then calls the base unbind.
 */
package com.dallevex.niko.homepage.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NearAccountDelegate$ItemViewHolder_ViewBinding extends BaseNearDelegate$BaseNearViewHolder_ViewBinding {
  private NearAccountDelegate.ItemViewHolder target;

  @UiThread
  public NearAccountDelegate$ItemViewHolder_ViewBinding(NearAccountDelegate.ItemViewHolder target,
      View source) {
    // The base binding runs first and keeps its own target, so both levels can release their
    // fields separately.
    super(target, source);
    this.target = target;

    target.mLLAccountPanel = Utils.findRequiredViewAsType(source, R.id.ll_account_panel, "field 'mLLAccountPanel'", LinearLayout.class);
    target.mIVFacebook = Utils.findRequiredViewAsType(source, R.id.iv_share_facebook, "field 'mIVFacebook'", ImageView.class);
    target.mIVInstagram = Utils.findRequiredViewAsType(source, R.id.iv_share_instagram, "field 'mIVInstagram'", ImageView.class);
    target.mIVTwitter = Utils.findRequiredViewAsType(source, R.id.iv_share_twitter, "field 'mIVTwitter'", ImageView.class);
    target.mIVWhatsApp = Utils.findRequiredViewAsType(source, R.id.iv_share_whatsapp, "field 'mIVWhatsApp'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearAccountDelegate.ItemViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLAccountPanel = null;
    target.mIVFacebook = null;
    target.mIVInstagram = null;
    target.mIVTwitter = null;
    target.mIVWhatsApp = null;

    // Base unbind comes last, after this level's fields are released.
    super.unbind();
  }
}
