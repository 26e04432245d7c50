/*
 * Reward detail page of the rank dialog: a header with a back button sits above a frame that hosts
 * a WebBrowserFragment loading the url from the arguments. Back asks the parent IPageControl to
 * return to the page the detail was opened from. That page comes from the "from" argument and is
 * updated by switchToUrl when the page is reused. The frame's id is kept across recreation so the
 * child web fragment can be put back into it.
 */
package com.dallevex.niko.livingroom.activity.fragment.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevex.niko.R;
import com.dallevex.niko.common.webview.WebBrowserFragment;

public class RankAwardWebFragment extends Fragment {


    private WebBrowserFragment mWebFragment;
    private LinearLayout mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = new LinearLayout(getContext());
        mRootView.setBackgroundColor(0xF2190A1E);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.layout_header_country_rank, mRootView);
        // This page uses only the back button of the shared header, so the switch icon is hidden.
        mRootView.findViewById(R.id.iv_switch).setVisibility(View.GONE);
        FrameLayout view = new FrameLayout(getContext());
        // The container needs a view id for the child fragment transaction; hashCode gives an id
        // that is not taken from resources.
        // The id is kept for the fragment's lifetime and saved with its state, so a restored
        // child fragment finds its container again.
        if (fragmentContainerViewId == 0) {
            fragmentContainerViewId = savedInstanceState != null
                    ? savedInstanceState.getInt("containerViewId", view.hashCode()) : view.hashCode();
        }
        view.setId(fragmentContainerViewId);
        mRootView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return mRootView;
    }

    /**
     * fromPage is the dialog page index that back returns to.
     */
    private int fragmentContainerViewId, fromPage;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the container id so onCreateView can read it back after recreation.
        outState.putInt("containerViewId", fragmentContainerViewId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView.findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick());
        // Arguments must be set, as webData does; a missing "from" defaults to page 1.
        fromPage = getArguments().getInt("from", 1);
        // The web fragment is created and added once per instance. commitAllowingStateLoss lets
        // the transaction run even after state is saved, at the cost of not restoring it.
        if (mWebFragment == null) {
            mWebFragment = WebBrowserFragment.newInstance(getArguments().getString("url")).setAlpha(0);
            getChildFragmentManager().beginTransaction()
                    .replace(fragmentContainerViewId, mWebFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void onBackClick() {
        if (getParentFragment() instanceof IPageControl) {
            ((IPageControl) getParentFragment()).switchTo(fromPage);
        }
    }

    public void switchToUrl(String url, int fromPage) {
        // The url reloads only once the web fragment exists; the return page is updated either
        // way.
        if (mWebFragment != null) {
            mWebFragment.reLocateUrl(url);
        }
        this.fromPage = fromPage;
    }
}
