/*
 * ButterKnife binding for NikoGiftDialogDivisionFragment: the constructor fills the fragment's
 * three view fields from source by id, and unbind clears them again. findRequiredViewAsType throws
 * if a view is missing or of the wrong class, so the inflated layout must contain all three ids.
 */
package com.dallevex.niko.livingroom.activity.fragment.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.widget.giftdialog.GiftGridView;

public class NikoGiftDialogDivisionFragment_ViewBinding implements Unbinder {
    private NikoGiftDialogDivisionFragment target;

    @UiThread
    public NikoGiftDialogDivisionFragment_ViewBinding(NikoGiftDialogDivisionFragment target, View source) {
        this.target = target;

        target.mGiftGridView = Utils.findRequiredViewAsType(source, R.id.gift_grid_view, "field 'mGiftGridView'", GiftGridView.class);
        target.mLlBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'mLlBackground'", LinearLayout.class);
        target.mEffectLayout = Utils.findRequiredViewAsType(source, R.id.effectLayout, "field 'mEffectLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoGiftDialogDivisionFragment target = this.target;
        // A second unbind fails here, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftGridView = null;
        target.mLlBackground = null;
        target.mEffectLayout = null;
    }
}
