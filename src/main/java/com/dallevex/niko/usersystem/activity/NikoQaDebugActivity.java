/*
 * Builds the QA debug screen. initViewsAndEvents first sets up the toolbar. Then, only in a debug
 * package, it fills two switches and a text field from QADebugMgr's getters. It also attaches
 * listeners that write each change straight into the "qa_debug" preference file. There is no save
 * step, so every toggle and every edit is stored as it happens. The other BaseActivity hooks are
 * empty or return null or false, so the screen has no presenter, loading view or network handling.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.util.QADebugMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * The QA switches of a debug package, read by QADebugMgr: a manual country code, or the default
 * one. A release package shows nothing.
 */
public class NikoQaDebugActivity extends BaseActivity {

    /**
     * Preference file name. The three keys written below are is_open, country_code and
     * country_code_default.
     */
    private static final String SP_NAME = "qa_debug";

    @BindView(R.id.layout_country_code)
    View mLayoutCountryCode;
    @BindView(R.id.switch_country_code)
    Switch mSwitchCountryCode;
    @BindView(R.id.et_country_code)
    EditText mEtCountryCode;
    @BindView(R.id.switch_country_code_default)
    Switch mSwitchCountryCodeDefault;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_qa_debug;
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
        // These ids are looked up in mToolbar, not in the content layout, so they must exist among
        // the toolbar's views.
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.qa_debug_title);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        QADebugMgr mgr = QADebugMgr.getInstance();
        // In a release package the whole country-code block is hidden and the method returns
        // before any listener is attached, so nothing is written to the preferences from this
        // screen.
        if (!mgr.isDebugPackage()) {
            mLayoutCountryCode.setVisibility(View.GONE);
            return;
        }
        // The initial state is set before the listener is attached. In the reverse order,
        // setChecked would fire the listener and write the current value straight back.
        mSwitchCountryCode.setChecked(mgr.getIsOpen());
        mSwitchCountryCode.setOnCheckedChangeListener((v, checked) ->
                SharedPreferenceManager.WriteBooleanPreferences(SP_NAME, "is_open", checked));
        mEtCountryCode.setText(mgr.getDebugCountryCode());
        mEtCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing "US" writes "U" and then "US". Surrounding
                // spaces are trimmed before saving.
                SharedPreferenceManager.WriteStringPreferences(SP_NAME, "country_code", s.toString().trim());
            }
        });
        mSwitchCountryCodeDefault.setChecked(mgr.getDebugCountryCodeDefault());
        mSwitchCountryCodeDefault.setOnCheckedChangeListener((v, checked) ->
                SharedPreferenceManager.WriteBooleanPreferences(SP_NAME, "country_code_default", checked));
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
        return null;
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
}
