/*
 * Finds the back-arrow image and the root view group in a view tree, stores them in the
 * LoginActivity's fields, and sends debounced clicks on the image to backClick. The one-argument
 * constructor uses the window's decor view as that tree, so the activity's layout must already be
 * set. unbind clears the fields and the listener and may run only once.
 */
package com.dallevex.niko.usersystem.login.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Keeps the back image after binding so unbind can detach its click listener.
     */
    private View view7f090352;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the quoted text names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'backClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f090352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        target.mLnRoot = Utils.findRequiredViewAsType(source, R.id.ln_root, "field 'mLnRoot'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mLnRoot = null;

        view7f090352.setOnClickListener(null);
        view7f090352 = null;
    }
}
