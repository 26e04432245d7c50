package com.dallevex.niko.usersystem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.presenter.NikoAbsEditNamePresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoEditNamePresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIEditNameView;

/**
 * Edits the nickname. With "isCallApi" false the name is only handed back in "nickname";
 * otherwise it is sent to the server first.
 */
public class NikoEditNameActivity extends NikoSimpleScreenActivity<NikoIEditNameView, NikoAbsEditNamePresenter>
        implements NikoIEditNameView {

    private static final String KEY_IS_CALL_API = "isCallApi";
    private static final String KEY_NICKNAME = "nickname";

    private EditText mEditText;
    private boolean mIsCallApi;

    @Override
    protected NikoAbsEditNamePresenter createPresenter() {
        return new NikoEditNamePresenterImpl();
    }

    @Override
    protected void initViews() {
        setScreenTitle(R.string.nickname);
        mIsCallApi = getIntent().getBooleanExtra(KEY_IS_CALL_API, true);
        mEditText = new EditText(this);
        mEditText.setSingleLine(true);
        mContent.addView(mEditText);
        Button save = new Button(this);
        save.setText(R.string.confirm);
        save.setOnClickListener(v -> save());
        mContent.addView(save);
    }

    @Override
    protected void loadData() {
        String nickname = getIntent().getStringExtra(KEY_NICKNAME);
        if (!TextUtils.isEmpty(nickname)) {
            presenter.setDefaultNickName(nickname);
        }
    }

    private void save() {
        String name = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(R.string.nickname_can_not_null);
            return;
        }
        if (!mIsCallApi) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_NICKNAME, name));
            finish();
            return;
        }
        if (presenter.isSameName(name)) {
            finish();
            return;
        }
        presenter.updateNickName(name);
    }

    @Override
    public void setupUserName(String name) {
        mEditText.setText(name);
        if (name != null) {
            mEditText.setSelection(name.length());
        }
    }

    @Override
    public void showEditNameSuccess() {
        setResult(RESULT_OK, new Intent().putExtra(KEY_NICKNAME, mEditText.getText().toString().trim()));
        finish();
    }

    @Override
    public void showEditNameFailed(int code, String msg) {
        ToastUtil.showShort(TextUtils.isEmpty(msg) ? getString(R.string.edit_fail) : msg);
    }
}
