/*
 * Fills the five @BindView fields of FastLinkMicInviteView from a source view, and clears them
 * again in unbind.
 */
package com.dallevex.niko.linkmic.fast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

public class FastLinkMicInviteView_ViewBinding implements Unbinder {
    private FastLinkMicInviteView target;

    @UiThread
    public FastLinkMicInviteView_ViewBinding(FastLinkMicInviteView target) {
        // The one-argument form uses the view itself as the root to search for child views.
        this(target, target);
    }

    @UiThread
    public FastLinkMicInviteView_ViewBinding(FastLinkMicInviteView target, View source) {
        this.target = target;

        // ButterKnife's findRequired calls throw if a view with the id is missing or has the wrong
        // type; the quoted text names the field in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", NikoAvatarView.class);
        target.tvAnchor = Utils.findRequiredViewAsType(source, R.id.tvAnchor, "field 'tvAnchor'", TextView.class);
        target.vText = Utils.findRequiredViewAsType(source, R.id.vText, "field 'vText'", TextView.class);
        target.btnReject = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject'");
        target.btnAccept = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FastLinkMicInviteView target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvAnchor = null;
        target.vText = null;
        target.btnReject = null;
        target.btnAccept = null;
    }
}
