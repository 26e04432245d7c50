/*
 * Connects NikoExploreFragment to its inflated layout: the constructor finds each required view by
 * id, stores it in the fragment's fields and wires a debounced click on the search row to
 * launchSearch. unbind undoes this by nulling the same fields and removing that listener, so it
 * must run once, after construction, before the views are released.
 */
package com.dallevex.niko.explore.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

import huya.com.libcommon.widget.SnapPlayRecyclerView;

public class NikoExploreFragment_ViewBinding implements Unbinder {
    private NikoExploreFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's own layout field has
     * been cleared.
     */
    private View searchView;

    @UiThread
    public NikoExploreFragment_ViewBinding(final NikoExploreFragment target, View source) {
        this.target = target;

        target.mSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mSearchHint'", TextView.class);
        View search = Utils.findRequiredView(source, R.id.search, "field 'mSearchLayout' and method 'launchSearch'");
        target.mSearchLayout = Utils.castView(search, R.id.search, "field 'mSearchLayout'", LinearLayout.class);
        searchView = search;
        // The debounced listener ignores clicks that arrive before it re-enables itself, so a
        // rapid double tap does not call launchSearch twice.
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchSearch();
            }
        });
        target.mExploreRV = Utils.findRequiredViewAsType(source, R.id.rcv_explore_list, "field 'mExploreRV'", SnapPlayRecyclerView.class);
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoExploreFragment target = this.target;
        // Clearing target first makes a second unbind fail fast with IllegalStateException instead
        // of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchHint = null;
        target.mSearchLayout = null;
        target.mExploreRV = null;
        target.mContentView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
