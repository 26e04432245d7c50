/*
 * Binds the post container of the own-dynamic fragment and its debounced click, on top of the
 * parent binding's work. The constructor calls the parent first, and unbind clears its own field
 * and listener before calling the parent's unbind.
 */
package com.dallevex.niko.usersystem.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.NikoDynamicFragment_ViewBinding;

public class NikoMineDynamicFragment_ViewBinding extends NikoDynamicFragment_ViewBinding {
    private NikoMineDynamicFragment target;

    private View vPostContainerClickView;

    @UiThread
    public NikoMineDynamicFragment_ViewBinding(final NikoMineDynamicFragment target, View source) {
        // The parent binding runs first so the inherited list views are bound before this class
        // adds the post button.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.vPostContainer, "field 'vPostContainer' and method 'onClickPost'");
        target.vPostContainer = view;
        vPostContainerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPost(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NikoMineDynamicFragment target = this.target;
        // A second call throws because the target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPostContainer = null;

        vPostContainerClickView.setOnClickListener(null);
        vPostContainerClickView = null;

        super.unbind();
    }
}
