/*
 * Homepage list of follows or fans built on NikoBaseFollowFansListFragment, replacing its adapter,
 * layout and loading view. newInstance stores the udb id, the list type and the click flag through
 * the base class's bundle builder. createAdapter passes the type held in mType to
 * NikoHomepageFollowOrFansAdapter. The loading state is a freshly inflated loading layout on a
 * white background that shows the given message.
 */
package com.dallevex.niko.usersystem.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoAbsFollowFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoHomepageFollowOrFansAdapter;
import com.dallevex.niko.usersystem.adapter.followOrFans.NikoIFollowOrFansAdapter;

public class NikoHomepageFollowOrFansListFragment extends NikoBaseFollowFansListFragment {
    public static NikoHomepageFollowOrFansListFragment newInstance(long udbId, @NikoIFollowOrFansAdapter.Type int type) {
        // Items can be clicked by default; the three-argument form lets callers turn that off.
        return newInstance(udbId, type, true);
    }

    public static NikoHomepageFollowOrFansListFragment newInstance(long udbId, @NikoIFollowOrFansAdapter.Type int type, boolean canClickItem) {
        NikoHomepageFollowOrFansListFragment fragment = new NikoHomepageFollowOrFansListFragment();
        fragment.setArguments(fragment.buildBuidle(udbId, type, canClickItem));
        return fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected NikoAbsFollowFansAdapter createAdapter() {
        return new NikoHomepageFollowOrFansAdapter(getContext(), mType);
    }

    @Override
    public void showLoading(String message) {
        // Nothing is shown while the base class's view helper controller is still null.
        if (mVaryViewHelperController != null) {
            mVaryViewHelperController.getHelper().showLayout(inflateLoadingView(message));
        }
    }

    private View inflateLoadingView(String message) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.common_loading_layout, null);
        inflate.setBackgroundColor(Color.WHITE);
        // A dp200 bottom padding lifts the loading content upward. If the layout has no
        // loading_text view, the message is simply not shown.
        inflate.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp200));
        TextView textView = inflate.findViewById(R.id.loading_text);
        if (textView != null) {
            textView.setText(message);
        }
        return inflate;
    }

    public int getType(){
        return mType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_niko_homepage_follow_or_list2;
    }
}
