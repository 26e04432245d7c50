/*
 * Butter Knife binding for NikoCameraFragment. The constructor finds five required views in the
 * source view and sends their clicks to target.onClick, and unbind detaches those listeners. The
 * fragment's camera view is not bound here.
 */
package com.dallevex.niko.dynamic.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoCameraFragment_ViewBinding implements Unbinder {
    private NikoCameraFragment target;

    /**
     * Each viewNNN field holds one bound view only so that unbind can remove its listener.
     */
    private View view2131297285;

    private View view2131297541;

    private View view2131297539;

    private View view2131297283;

    private View view2131297127;

    /**
     * findRequiredView fails if an id is absent from the layout. Each click passes through
     * DebouncingOnClickListener, which drops clicks that arrive too close together, before
     * reaching onClick with the tapped view.
     */
    @UiThread
    public NikoCameraFragment_ViewBinding(final NikoCameraFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
        view2131297285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_photo, "method 'onClick'");
        view2131297541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_album, "method 'onClick'");
        view2131297539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onClick'");
        view2131297283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view2131297127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Works only once: target is cleared first, so a second call throws IllegalStateException.
     * After that, every listener is removed and each view reference is dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297285.setOnClickListener(null);
        view2131297285 = null;
        view2131297541.setOnClickListener(null);
        view2131297541 = null;
        view2131297539.setOnClickListener(null);
        view2131297539 = null;
        view2131297283.setOnClickListener(null);
        view2131297283 = null;
        view2131297127.setOnClickListener(null);
        view2131297127 = null;
    }
}
