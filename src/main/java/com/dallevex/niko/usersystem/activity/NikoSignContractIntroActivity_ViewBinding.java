/*
 * Wires the intro page's two choices to the activity: tv_company calls clickCompany and
 * tv_personal calls clickPersonal, both through DebouncingOnClickListener. No activity fields are
 * assigned. The binding keeps the two views only so unbind can detach their listeners. Lookups use
 * Butterknife's findRequiredView, which throws if either id is missing from the source tree.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

/**
 * @see NikoSignContractIntroActivity
 */
public class NikoSignContractIntroActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which is how a second unbind call is detected.
     */
    private NikoSignContractIntroActivity target;

    /**
     * These are held only to remove the listeners in unbind, because the activity itself has no
     * field for them.
     */
    private View tvCompanyView;
    private View tvPersonalView;

    @UiThread
    public NikoSignContractIntroActivity_ViewBinding(NikoSignContractIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoSignContractIntroActivity_ViewBinding(final NikoSignContractIntroActivity target, View source) {
        this.target = target;

        View view;
        // The description names only the method, since the view is not stored in any activity
        // field.
        view = Utils.findRequiredView(source, R.id.tv_company, "method 'clickCompany'");
        tvCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCompany();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal, "method 'clickPersonal'");
        tvPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPersonal();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        NikoSignContractIntroActivity target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        // Removing each listener drops the captured reference to the activity held by that view.
        tvCompanyView.setOnClickListener(null);
        tvCompanyView = null;
        tvPersonalView.setOnClickListener(null);
        tvPersonalView = null;
    }
}
