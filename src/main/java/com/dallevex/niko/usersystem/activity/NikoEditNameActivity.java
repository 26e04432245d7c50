/*
 * Lets the user type a nickname and confirm it. The intent can carry a starting name, which
 * loadData hands to the presenter, and a flag, read in handleIntent, that decides whether
 * confirming only returns the name to the caller or goes through the presenter. The presenter
 * answers through setupUserName, showEditNameSuccess or showEditNameFailed. The local path and a
 * successful update both return RESULT_OK with the trimmed name under the nickname key; an
 * unchanged name just closes the screen.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.presenter.NikoAbsEditNamePresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoEditNamePresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIEditNameView;

import huya.com.libcommon.view.ui.BaseActivity;

/**
 * Edits the nickname. With "isCallApi" false the name is only handed back in "nickname";
 * otherwise it is sent to the server first.
 */
public class NikoEditNameActivity extends BaseActivity<NikoIEditNameView, NikoAbsEditNamePresenter>
        implements NikoIEditNameView {

    /**
     * Shared with callers: the flag is read from the starting intent, and the nickname key is used
     * both for the starting name and for the name sent back in the result.
     */
    private static final String KEY_IS_CALL_API = "isCallApi";
    private static final String KEY_NICKNAME = "nickname";

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.et_name)
    EditText mEtName;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    private boolean mIsCallApi;

    @Override
    public NikoAbsEditNamePresenter createPresenter() {
        return new NikoEditNamePresenterImpl();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // Defaults to true, so a caller that sets no flag gets the server update.
        mIsCallApi = intent.getBooleanExtra(KEY_IS_CALL_API, true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_edit_name;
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
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.nickname);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        String nickname = getIntent().getStringExtra(KEY_NICKNAME);
        // An absent or empty starting name is not passed on, so setDefaultNickName is called only
        // with a real name.
        if (!TextUtils.isEmpty(nickname)) {
            presenter.setDefaultNickName(nickname);
        }
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRootLayout;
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

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // Trimmed so that a name of only spaces counts as empty: for example "  " becomes "" and
        // shows the toast.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(R.string.nickname_can_not_null);
            return;
        }
        if (!mIsCallApi) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_NICKNAME, name));
            finish();
            return;
        }
        // An unchanged name closes the screen without a request and without setting a result, so
        // the caller sees RESULT_CANCELED.
        if (presenter.isSameName(name)) {
            finish();
            return;
        }
        presenter.updateNickName(name);
    }

    @Override
    public void setupUserName(String name) {
        mEtName.setText(name);
        // Puts the cursor after the last character; this is skipped for null, whose length cannot
        // be taken.
        if (name != null) {
            mEtName.setSelection(name.length());
        }
    }

    @Override
    public void showEditNameSuccess() {
        // The trimmed name is rebuilt from the field here rather than kept from clickConfirm.
        setResult(RESULT_OK, new Intent().putExtra(KEY_NICKNAME, mEtName.getText().toString().trim()));
        finish();
    }

    @Override
    public void showEditNameFailed(int code, String msg) {
        // Falls back to a generic failure text when the server sends no message.
        ToastUtil.showShort(TextUtils.isEmpty(msg) ? getString(R.string.edit_fail) : msg);
    }
}
