/*
 * Binds the address screen's single EditText into mEditText and clears it again on unbind. The
 * one-argument constructor searches from the window's decor view, and findRequiredViewAsType
 * throws if edittext is missing or is not an EditText. No click listeners are set, so unbind only
 * drops the field reference.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

/**
 * @see NikoSignContractEditAddressActivity
 */
public class NikoSignContractEditAddressActivity_ViewBinding implements Unbinder {
    private NikoSignContractEditAddressActivity target;



    @UiThread
    public NikoSignContractEditAddressActivity_ViewBinding(NikoSignContractEditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoSignContractEditAddressActivity_ViewBinding(NikoSignContractEditAddressActivity target,
            View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", EditText.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        NikoSignContractEditAddressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, mEditText in the activity is null.
        target.mEditText = null;

    }
}
