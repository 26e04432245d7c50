/*
 * Shows a screen of three account-security rows (phone, social account and password) and sends
 * each tap to the matching account screen. initViewsAndEvents finds the toolbar views, makes the
 * back arrow finish the activity, and sets up each row through initItem. initItem caches the row's
 * child views in a TitleItemViewHolder stored as the row's tag. Each click handler first sends a
 * user who is not logged in to LoginActivity. Otherwise it opens the target screen, three of them
 * using request code 100, and records a tracking event. The view-interface methods write into the
 * header and the row value labels through the cached holders, so they must only run after
 * initItem.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.presenter.NikoAbsSecurityCenterPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSecurityCenterPresenter;
import com.dallevex.niko.usersystem.view.NikoISecurityCenterView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

public class NikoSecurityCenterActivity extends BaseActivity<NikoISecurityCenterView, NikoAbsSecurityCenterPresenter> implements NikoISecurityCenterView {
    private static String TAG = NikoSecurityCenterActivity.class.getSimpleName();
    @BindView(R.id.layout_mobile)
    View mLayoutMobile;
    @BindView(R.id.layout_social_account)
    View mLayoutSocialAccount;
    @BindView(R.id.layout_change_psw)
    View mLayoutChangePsw;
    /**
     * These toolbar views are not annotation-bound. initViewsAndEvents looks them up in mToolbar,
     * so they stay null until it runs.
     */
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    @BindView(R.id.tv_header)
    TextView mTvHeader;

    //======================================================BaseActivity

    @Override
    public NikoAbsSecurityCenterPresenter createPresenter() {
        return new NikoSecurityCenterPresenter();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_security_center;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = (TextView) mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.niko_security_center);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the phone row shows a divider. The password row's value text uses a different color
        // resource from the other two rows.
        initItem(mLayoutMobile, R.string.phone, R.color.color_9b9b9b, true, true);
        initItem(mLayoutSocialAccount, R.string.niko_user_homepage_info_social_title, R.color.color_9b9b9b, false, true);
        initItem(mLayoutChangePsw, R.string.niko_psw, R.color.color_ff5364, false, true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


    /*BaseActivity=============================================================*/


    /*OnClick=============================================================*/
    @OnClick({R.id.layout_mobile})
    public void clickMobile() {
        // A user who is not logged in goes to the login screen, and the early return means no
        // tracking event is recorded for that tap.
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, -1, null);
            return;
        }
        Bundle bundle = new Bundle();
        // An empty mobileMask means no phone is bound. That case opens BindPhoneActivity with
        // show_type 4 and from "me_info". A non-empty mask opens RebindPhoneActivity with the mask
        // as "number" and show_type 5.
        if (CommonUtil.isEmpty(UserMgr.getInstance().getUserInfo().mobileMask)) {
            bundle.putInt("show_type", 4);
            bundle.putString("from","me_info");
            readyGoForResult(BindPhoneActivity.class, 100, bundle);
        } else {
            bundle.putString("number", UserMgr.getInstance().getUserInfo().mobileMask);
            bundle.putInt("show_type",5);
            readyGoForResult(RebindPhoneActivity.class, 100, bundle);
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.EDIT_PHONE_CLICK);
    }

    @OnClick({R.id.layout_social_account})
    public void clickSocialAccount() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, -1, null);
            return;
        }
        // The social account screen receives the UDB id of the current user instead of a Bundle.
        NikoSocialAccountActivity.launch(this, UserMgr.getInstance().getUserUdbId());
        NikoTrackerManager.getInstance().onEvent(EventEnum.EDIT_SOCIALID_CLICK);
    }

    @OnClick({R.id.layout_change_psw})
    public void clickChangePsw() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(this, -1, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("show_type", 3);
        // The mask is passed without an emptiness check, so it can be empty here, unlike in
        // clickMobile.
        bundle.putString("number", UserMgr.getInstance().getUserInfo().mobileMask);
        readyGoForResult(ModifyPasswordActivity.class, 100, bundle);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EDIT_PW_CLICK);
    }
    /*OnClick=============================================================*/


    /*NikoISecurityCenterView=============================================================*/
    @Override
    public void updateHeaderImage(@DrawableRes int resId) {
        mTvHeader.setBackgroundResource(resId);
    }

    @Override
    public void updateHeaderText(@StringRes int resId) {
        mTvHeader.setText(resId);
    }

    @Override
    public void updateMobilePrompt(String content, @ColorInt int colorId) {
        getItemValueTextView(mLayoutMobile).setText(content);
        // colorId is an already resolved @ColorInt and goes straight to setTextColor. initItem, by
        // contrast, resolves a @ColorRes through ContextCompat.
        getItemValueTextView(mLayoutMobile).setTextColor(colorId);
    }

    @Override
    public void updatePswPrompt(String content) {
        // Only the text changes here; the value color stays as initItem set it for the password
        // row.
        getItemValueTextView(mLayoutChangePsw).setText(content);
    }
    /*NikoISecurityCenterView=============================================================*/



    /*自定义=============================================================*/
    private void initItem(View root, @StringRes int titleResId, @ColorRes int valueColorId, boolean showDivider, boolean showArrow) {
        TitleItemViewHolder holder;
        // Repeated calls on the same row reuse the holder from the tag, so each row's children are
        // looked up only once.
        if (root.getTag() == null) {
            holder = new TitleItemViewHolder(root);
            root.setTag(holder);
        } else {
            holder = (TitleItemViewHolder) root.getTag();
        }
        holder.mTvTitle.setText(titleResId);
        holder.mTvValue.setTextColor(ContextCompat.getColor(this, valueColorId));
        holder.mVDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        holder.mIvArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    private TextView getItemValueTextView(View root) {
        // The cast relies on initItem having stored a holder as this row's tag. Before that,
        // getTag returns null and reading mTvValue fails.
        TitleItemViewHolder holder = (TitleItemViewHolder) root.getTag();
        return holder.mTvValue;
    }

    /**
     * Caches the title, value, divider and arrow children of one row layout. initItem and
     * getItemValueTextView find it through the row's tag.
     */
    private class TitleItemViewHolder {
        TextView mTvTitle;
        TextView mTvValue;
        View mVDivider;
        View mIvArrow;

        public TitleItemViewHolder(View root) {
            mTvTitle = (TextView) root.findViewById(R.id.tv_title);
            mTvValue = (TextView) root.findViewById(R.id.tv_value);
            mVDivider = root.findViewById(R.id.v_divider);
            mIvArrow = root.findViewById(R.id.iv_arrow);
        }
    }
}
