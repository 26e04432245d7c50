/*
 * Binds the anchor dialog's three view fields to views found by id in the inflated layout, and
 * clears them on unbind. A lookup throws if its view is missing or has another type.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;

import huya.com.libcommon.widget.ScrollableViewPager;

public class NikoAudioViewerListAnchorDialog_ViewBinding implements Unbinder {

    private NikoAudioViewerListAnchorDialog target;

    @UiThread
    public NikoAudioViewerListAnchorDialog_ViewBinding(NikoAudioViewerListAnchorDialog target, View source) {

        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ScrollableViewPager.class);
        target.tbAutoUpEnable = Utils.findRequiredViewAsType(source, R.id.tbAutoUpEnable, "field 'tbAutoUpEnable'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        NikoAudioViewerListAnchorDialog target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
        target.tbAutoUpEnable = null;
    }
}
