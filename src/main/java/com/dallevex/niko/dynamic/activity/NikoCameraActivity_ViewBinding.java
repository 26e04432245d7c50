/*
 * This class binds NikoCameraActivity's views for ButterKnife. It looks up the required
 * CameraPushView under a root view, which defaults to the window's decor view, and assigns it to
 * the activity's field. unbind clears that field and can be called only once.
 */
package com.dallevex.niko.dynamic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.widget.CameraPushView;

public class NikoCameraActivity_ViewBinding implements Unbinder {
    private NikoCameraActivity target;

    @UiThread
    public NikoCameraActivity_ViewBinding(NikoCameraActivity target) {
        // Without an explicit source, the lookup searches the whole window hierarchy starting at
        // the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoCameraActivity_ViewBinding(NikoCameraActivity target, View source) {
        this.target = target;

        // An exception is thrown if camera_push_view is missing from the source or is not a
        // CameraPushView.
        target.mCameraPushView = Utils.findRequiredViewAsType(source, R.id.camera_push_view, "field 'mCameraPushView'", CameraPushView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before clearing the field, so a second unbind finds null and throws.
        NikoCameraActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCameraPushView = null;
    }
}
