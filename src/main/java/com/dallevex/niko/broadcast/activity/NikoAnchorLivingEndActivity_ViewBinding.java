/*
 * Binds the live-end screen's views to fields of NikoAnchorLivingEndActivity through ButterKnife
 * and wires three clickable views to the activity's methods. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the activity. Both the back button and the
 * sign-contract back view call backClicked, while the sign-contract view calls clickSignContract.
 * unbind reverses this by nulling the activity's fields and detaching the listeners, and it may be
 * called only once.
 */
package com.dallevex.niko.broadcast.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAnchorLivingEndActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private NikoAnchorLivingEndActivity target;

    /**
     * The clickable views are held here only so unbind can remove their listeners later.
     */
    private View btnBackView;
    private View tvSignContractBackView;
    private View tvSignContractView;

    @UiThread
    public NikoAnchorLivingEndActivity_ViewBinding(NikoAnchorLivingEndActivity target) {
        // Uses the window's decor view as the search root, so every id must be present somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoAnchorLivingEndActivity_ViewBinding(final NikoAnchorLivingEndActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field when the id is missing or the
        // view has another type, so the layout and the fields must stay in step.
        target.txtLiveDuration = Utils.findRequiredViewAsType(source, R.id.txt_live_duration, "field 'txtLiveDuration'", TextView.class);
        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_nick, "field 'txtUserName'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.txtViewers = Utils.findRequiredViewAsType(source, R.id.txt_viewers, "field 'txtViewers'", TextView.class);
        target.tvShares = Utils.findRequiredViewAsType(source, R.id.txt_shares, "field 'tvShares'", TextView.class);
        target.txtGoldCoins = Utils.findRequiredViewAsType(source, R.id.txt_coins, "field 'txtGoldCoins'", TextView.class);
        target.txtFans = Utils.findRequiredViewAsType(source, R.id.txt_fans, "field 'txtFans'", TextView.class);
        // The back button is both a field and a click source, so it is found once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mTvBack' and method 'backClicked'");
        target.mTvBack = Utils.castView(view, R.id.btn_back, "field 'mTvBack'", TextView.class);
        btnBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // backClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.mGroupSignContract = Utils.findRequiredViewAsType(source, R.id.group_sign_contract, "field 'mGroupSignContract'", Group.class);
        target.awardText = Utils.findRequiredViewAsType(source, R.id.txt_award, "field 'awardText'", TextView.class);
        target.awardTotal = Utils.findRequiredViewAsType(source, R.id.tvAwards, "field 'awardTotal'", TextView.class);
        // This view has no field on the activity; it is kept only for its listener, which shares
        // backClicked with the back button.
        view = Utils.findRequiredView(source, R.id.tv_sign_contract_back, "method 'backClicked'");
        tvSignContractBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_contract, "method 'clickSignContract'");
        tvSignContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSignContract();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoAnchorLivingEndActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLiveDuration = null;
        target.txtUserName = null;
        target.imgAvatar = null;
        target.txtViewers = null;
        target.tvShares = null;
        target.txtGoldCoins = null;
        target.txtFans = null;
        target.mTvBack = null;
        target.mGroupSignContract = null;
        target.awardText = null;
        target.awardTotal = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity they captured
        // as target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvSignContractBackView.setOnClickListener(null);
        tvSignContractBackView = null;
        tvSignContractView.setOnClickListener(null);
        tvSignContractView = null;
    }
}
