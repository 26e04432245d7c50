/*
 * ButterKnife binding for NikoGiftDialogFragment: the constructor looks up the pager, the dot row
 * and the root view in source by id and assigns them to the fragment, throwing if any is missing
 * or of another class; unbind nulls them again.
 */
package com.dallevex.niko.livingroom.activity.fragment.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoGiftDialogFragment_ViewBinding implements Unbinder {
    private NikoGiftDialogFragment target;

    @UiThread
    public NikoGiftDialogFragment_ViewBinding(NikoGiftDialogFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mDotContainer = Utils.findRequiredViewAsType(source, R.id.ll_dot_container, "field 'mDotContainer'", LinearLayout.class);
        target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.gift_dialog_fragment_root_view, "field 'mRlRootView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoGiftDialogFragment target = this.target;
        // Unbinding twice fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mDotContainer = null;
        target.mRlRootView = null;
    }
}
