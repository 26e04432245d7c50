/*
 * Shows a user's occupation text and a wrapping list of hobby labels inside views found under a
 * given root view. The constructor binds the fields. initVocationAndHobbyLayout must run next to
 * create the layout manager and adapter. After that, showVocationAndHobby can be called with each
 * UserDataRsp to toggle visibility and refill the hobby list.
 */
package com.dallevex.niko.usersystem.activity.label;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.TagObj;
import com.duowan.Show.UserDataRsp;
import com.dallevex.niko.R;

import java.util.ArrayList;

public class VocationHobbyLayout {

    @BindView(R.id.vHobbyContainer)
    View vHobbyContainer;
    @BindView(R.id.tvVocation)
    TextView tvVocation;

    @BindView(R.id.rxUserLabel)
    RecyclerView hobbyRecyclerView;

    /**
     * Both are null until initVocationAndHobbyLayout runs; showing hobbies before that fails on
     * the null adapter.
     */
    private FlowLayoutManager hobbyLabelLayoutManager;
    private UserHobbyAdapter hobbyLabelAdapter;

    public VocationHobbyLayout(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    public void initVocationAndHobbyLayout(Context context) {
        // The override only delegates to super, so it lays out exactly like FlowLayoutManager.
        hobbyLabelLayoutManager = new FlowLayoutManager() {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        hobbyLabelLayoutManager.setIsSingleLine(false);
        hobbyRecyclerView.addItemDecoration(new UserLabelItemDecoration());
        hobbyRecyclerView.setLayoutManager(hobbyLabelLayoutManager);

        hobbyLabelAdapter = new UserHobbyAdapter(context);
        // Starts the adapter with an empty list, so it has data before the first response arrives.
        hobbyLabelAdapter.set(new ArrayList<>());
        hobbyRecyclerView.setAdapter(hobbyLabelAdapter);

    }

    private void updateHobbyLayout(UserDataRsp userDataRsp) {
        // Hands the response's interest list straight to the adapter.
        hobbyLabelAdapter.set(userDataRsp.interestList);

    }

    public void showVocationAndHobby(UserDataRsp userDataRsp) {
        // A null response returns early and leaves the views as they were.
        if (userDataRsp == null) {
            return;
        }
        LogUtils.d("UserLabel showVocationAndHobby=" + userDataRsp.interestList);
        // Example: occupation value "Designer" with an empty interest list gives hasVocation true
        // and hasHobby false. The text is shown and the hobby container is hidden.
        boolean hasHobby = userDataRsp.interestList != null && userDataRsp.interestList.size() > 0;
        boolean hasVocation = userDataRsp.occupation != null && !TextUtils.isEmpty(userDataRsp.occupation.value);
        if (!hasVocation && !hasHobby) {
            tvVocation.setVisibility(View.GONE);
            vHobbyContainer.setVisibility(View.GONE);
        } else {
            if (hasVocation) {
                tvVocation.setVisibility(View.VISIBLE);
                tvVocation.setText(userDataRsp.occupation.value);
            } else {
                tvVocation.setVisibility(View.GONE);
            }
            if (hasHobby) {
                vHobbyContainer.setVisibility(View.VISIBLE);
                updateHobbyLayout(userDataRsp);
            } else {
                vHobbyContainer.setVisibility(View.GONE);
            }
        }
    }
}
