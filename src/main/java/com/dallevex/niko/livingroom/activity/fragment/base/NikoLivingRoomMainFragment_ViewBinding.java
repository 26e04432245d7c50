/*
 * ButterKnife view binding for the main living-room fragment. The constructor looks up the
 * required views in the source layout, assigns them to the fragment's fields and wires three click
 * handlers. unbind clears the same fields and listeners, so the fragment holds no views after its
 * view goes away.
 */
package com.dallevex.niko.livingroom.activity.fragment.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NikoLivingRoomMainFragment_ViewBinding implements Unbinder {

    private NikoLivingRoomMainFragment target;

    /**
     * Each click view is kept separately so unbind can detach its listener after the fragment's
     * field has been nulled.
     */
    private View gotoNimoContainerClickView;

    private View nimoLottieClickView;

    private View closeClickView;

    @UiThread
    public NikoLivingRoomMainFragment_ViewBinding(final NikoLivingRoomMainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted text names the field in the error.
        target.mContentFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'mContentFragmentContainer'", FrameLayout.class);
        target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.fl_living_room_fragment, "field 'mPlayerContainer'", FrameLayout.class);
        target.mVsGuideClearScreen = Utils.findRequiredViewAsType(source, R.id.vs_guide_clear_screen, "field 'mVsGuideClearScreen'", ViewStub.class);

        View view;
        // This view backs both a field and a click method, so it is found once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.fl_goto_nimo_container, "field 'mGotoNimoContainer' and method 'onGotoNimoClick'");
        target.mGotoNimoContainer = Utils.castView(view, R.id.fl_goto_nimo_container, "field 'mGotoNimoContainer'", FrameLayout.class);
        gotoNimoContainerClickView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before its posted reset
        // runs, so a rapid double tap calls onGotoNimoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGotoNimoClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_lottie, "field 'mNiMoAnimationView' and method 'onGotoNimoLottieClick'");
        target.mNiMoAnimationView = Utils.castView(view, R.id.v_lottie, "field 'mNiMoAnimationView'", NiMoAnimationView.class);
        nimoLottieClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGotoNimoLottieClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onClick'");
        target.closeView = view;
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NikoLivingRoomMainFragment t = target;
        // A second unbind throws because target was already cleared.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        t.mContentFragmentContainer = null;
        t.mPlayerContainer = null;
        t.mVsGuideClearScreen = null;
        t.mGotoNimoContainer = null;
        t.mNiMoAnimationView = null;
        t.closeView = null;

        // Listeners are removed so the views no longer reference the fragment through the
        // anonymous click handlers.
        gotoNimoContainerClickView.setOnClickListener(null);
        gotoNimoContainerClickView = null;
        nimoLottieClickView.setOnClickListener(null);
        nimoLottieClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
