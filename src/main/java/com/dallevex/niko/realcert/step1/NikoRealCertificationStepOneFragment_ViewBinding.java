/*
 * Binds the step-one fragment's views and clicks using ButterKnife. The constructor fills the
 * fragment's two Group fields and its preview ImageView. It also puts debounced click listeners on
 * the add and upload views, which call clickAdd and clickUpload on the fragment. unbind undoes all
 * of this and may run only once per binding, because it clears target first and throws if target
 * is already null.
 */
package com.dallevex.niko.realcert.step1;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoRealCertificationStepOneFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private NikoRealCertificationStepOneFragment target;

    /**
     * Kept only so unbind can detach the listener that was put on this view.
     */
    private View ivAddView;

    private View tvUploadView;

    @UiThread
    public NikoRealCertificationStepOneFragment_ViewBinding(final NikoRealCertificationStepOneFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at bind time instead of leaving a null field, so a layout
        // without these ids breaks as soon as the binding is built.
        target.mGroupUpload = Utils.findRequiredViewAsType(source, R.id.group_upload, "field 'mGroupUpload'", Group.class);
        target.mGroupPreview = Utils.findRequiredViewAsType(source, R.id.group_preview, "field 'mGroupPreview'", Group.class);
        target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'clickAdd'");
        ivAddView = view;
        // The listener captures target, so the fragment stays reachable from this view until
        // unbind removes the listener. DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload, "method 'clickUpload'");
        tvUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUpload();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the fields below can still be
        // reset after this.target is null.
        NikoRealCertificationStepOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupUpload = null;
        target.mGroupPreview = null;
        target.mIvPreview = null;

        // Detaching the listeners drops the views' references to the fragment through the
        // anonymous listeners.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        tvUploadView.setOnClickListener(null);
        tvUploadView = null;
    }
}
