/*
 * Connects NikoAudioPkFreeStyleFragment's five view fields to the inflated layout and routes their
 * clicks to its onClick. Each view is looked up by id, cast to its field's type and given a
 * debouncing listener. The views are also kept in private fields so unbind can detach those
 * listeners. unbind clears the fragment's fields and the listeners, and may run only once.
 */
package com.dallevex.niko.audio_pk.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioPkFreeStyleFragment_ViewBinding implements Unbinder {
    private NikoAudioPkFreeStyleFragment target;

    private View view7f090398;
    private View view7f09088b;
    private View view7f090889;
    private View view7f090887;
    private View view7f090888;

    @UiThread
    public NikoAudioPkFreeStyleFragment_ViewBinding(final NikoAudioPkFreeStyleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method, if the
        // layout lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_free_style_cancel, "field 'mIvCancel' and method 'onClick'");
        target.mIvCancel = Utils.castView(view, R.id.iv_free_style_cancel, "field 'mIvCancel'", ImageView.class);
        view7f090398 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one; onClick then applies its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free_style_start, "field 'mIvStart' and method 'onClick'");
        // castView throws if the view is not of the field's type; mIvStart is typed ImageView, so
        // tv_free_style_start must inflate as one.
        target.mIvStart = Utils.castView(view, R.id.tv_free_style_start, "field 'mIvStart'", ImageView.class);
        view7f09088b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free_style_red_tips, "field 'mIvRed' and method 'onClick'");
        target.mIvRed = Utils.castView(view, R.id.tv_free_style_red_tips, "field 'mIvRed'", TextView.class);
        view7f090889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free_style_blue_tips, "field 'mIvBlue' and method 'onClick'");
        target.mIvBlue = Utils.castView(view, R.id.tv_free_style_blue_tips, "field 'mIvBlue'", TextView.class);
        view7f090887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free_style_full_tips, "field 'mIvFull' and method 'onClick'");
        target.mIvFull = Utils.castView(view, R.id.tv_free_style_full_tips, "field 'mIvFull'", TextView.class);
        view7f090888 = view;
        // The full tip gets a click listener too, though onClick does nothing for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Taking the target and nulling it first makes a second unbind throw instead of touching
        // views again.
        NikoAudioPkFreeStyleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCancel = null;
        target.mIvStart = null;
        target.mIvRed = null;
        target.mIvBlue = null;
        target.mIvFull = null;

        // Detaching each listener drops its reference to the fragment along with the stored view.
        view7f090398.setOnClickListener(null);
        view7f090398 = null;
        view7f09088b.setOnClickListener(null);
        view7f09088b = null;
        view7f090889.setOnClickListener(null);
        view7f090889 = null;
        view7f090887.setOnClickListener(null);
        view7f090887 = null;
        view7f090888.setOnClickListener(null);
        view7f090888 = null;
    }
}
