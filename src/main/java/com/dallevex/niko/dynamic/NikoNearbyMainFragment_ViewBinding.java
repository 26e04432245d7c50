/*
 * This class binds the fragment's views for ButterKnife. The constructor looks up each required
 * view under the source root and assigns it to the fragment's field. It attaches debounced click
 * handlers that forward to onFilterClick and onClickPost. It keeps the two clickable views so
 * unbind can detach their listeners. unbind must be called only once: it clears the fragment's
 * fields and removes both listeners.
 */
package com.dallevex.niko.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;

import huya.com.libcommon.widget.ScrollableViewPager;

public class NikoNearbyMainFragment_ViewBinding implements Unbinder {
    private NikoNearbyMainFragment target;

    /**
     * Holds the filter view so unbind can remove its click listener.
     */
    private View view7f09038f;

    /**
     * Holds the post container so unbind can remove its click listener.
     */
    private View view7f090a68;

    @UiThread
    public NikoNearbyMainFragment_ViewBinding(final NikoNearbyMainFragment target, View source) {
        this.target = target;

        View view;
        target.mIvPos = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'mIvPos'", ImageView.class);
        target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
        // findRequiredView fails with an exception naming this field and method if the id is
        // missing from the source layout.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mFilterView' and method 'onFilterClick'");
        target.mFilterView = view;
        view7f09038f = view;
        // DebouncingOnClickListener drops extra clicks that arrive too quickly after one another,
        // so a double tap opens the filter only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFilterClick();
            }
        });
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ScrollableViewPager.class);
        view = Utils.findRequiredView(source, R.id.vPostContainer, "field 'vPostContainer' and method 'onClickPost'");
        target.vPostContainer = view;
        view7f090a68 = view;
        // The clicked view is passed through, unlike the filter handler, because onClickPost takes
        // a View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPost(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and then clears the field, so a second unbind hits the null
        // check and throws.
        NikoNearbyMainFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvPos = null;
        target.mTvPos = null;
        target.mFilterView = null;
        target.mLayoutTab = null;
        target.mViewPager = null;
        target.vPostContainer = null;

        // Removing the listeners stops the views' anonymous handlers from keeping a reference to
        // the fragment.
        view7f09038f.setOnClickListener(null);
        view7f09038f = null;
        view7f090a68.setOnClickListener(null);
        view7f090a68 = null;
    }
}
