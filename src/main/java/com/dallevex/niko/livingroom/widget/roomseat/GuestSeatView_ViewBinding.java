/*
 * Fills GuestSeatView's six child-view fields from a source view and clears them again. The
 * one-argument constructor uses the target itself as the source. Each lookup throws if the id is
 * missing or the view has another type. unbind nulls every field and drops the target, so a second
 * call throws.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class GuestSeatView_ViewBinding implements Unbinder {
    private GuestSeatView target;

    @UiThread
    public GuestSeatView_ViewBinding(GuestSeatView target) {
        this(target, target);
    }

    @UiThread
    public GuestSeatView_ViewBinding(GuestSeatView target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a lookup fails.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
        target.mTvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'mTvCharm'", TextView.class);
        target.mRvAvatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'mRvAvatar'", RippleView.class);
        target.mIvDecorate = Utils.findRequiredViewAsType(source, R.id.iv_decorate, "field 'mIvDecorate'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestSeatView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the check above.
        this.target = null;

        target.mIvAvatar = null;
        target.mIvState = null;
        target.mTvNick = null;
        target.mTvCharm = null;
        target.mRvAvatar = null;
        target.mIvDecorate = null;
    }
}
