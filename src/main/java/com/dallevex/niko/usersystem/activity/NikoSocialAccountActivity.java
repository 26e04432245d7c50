package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.duowan.Show.SocialAccountReq;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.usersystem.presenter.AbsSocialAccountPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSocialAccountPresenterImpl;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.usersystem.view.ISocialAccountView;

import huya.com.libcommon.udb.UserMgr;

/**
 * A user's social accounts. On the user's own page each unbound account can be bound through its
 * sign-in, and a bound one unbound.
 */
public class NikoSocialAccountActivity extends NikoSimpleScreenActivity<ISocialAccountView, AbsSocialAccountPresenter>
        implements ISocialAccountView {

    private static final String KEY_UDB_ID = "udb_id";
    private static final String KEY_FOLLOW = "follow";

    private long mUdbId;
    private SocialAccountReq mAccount;
    private TextView mFacebook;
    private TextView mTwitter;
    private TextView mInstagram;
    private TextView mWhatsApp;

    public static void launch(Context context, long udbId) {
        launch(context, udbId, 0);
    }

    /**
     * @param follow whether the viewer follows the user (iFollow of the user's data)
     */
    public static void launch(Context context, long udbId, int follow) {
        Intent intent = new Intent(context, NikoSocialAccountActivity.class);
        intent.putExtra(KEY_UDB_ID, udbId);
        intent.putExtra(KEY_FOLLOW, follow);
        context.startActivity(intent);
    }

    @Override
    protected AbsSocialAccountPresenter createPresenter() {
        mUdbId = getIntent().getLongExtra(KEY_UDB_ID, 0);
        return new NikoSocialAccountPresenterImpl(mUdbId);
    }

    private boolean isMe() {
        return UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == mUdbId;
    }

    @Override
    protected void initViews() {
        setScreenTitle(R.string.niko_user_homepage_info_social_title);
        ThirdLoginUtil.getInstance().initFacebook(this);
        ThirdLoginUtil.getInstance().initTwitter(this);
        ThirdLoginUtil.getInstance().initIns(this);
        mFacebook = addText("");
        mTwitter = addText("");
        mInstagram = addText("");
        mWhatsApp = addText("");
        mFacebook.setOnClickListener(v -> onAccountClick(NikoSocialAccountPresenterImpl.FACEBOOK));
        mTwitter.setOnClickListener(v -> onAccountClick(NikoSocialAccountPresenterImpl.TWITTER));
        mInstagram.setOnClickListener(v -> onAccountClick(NikoSocialAccountPresenterImpl.INSTAGRAM));
    }

    @Override
    protected void loadData() {
        presenter.querySocialAccount();
    }

    private void onAccountClick(int type) {
        if (!isMe() || mAccount == null) {
            return;
        }
        String bound = type == NikoSocialAccountPresenterImpl.FACEBOOK ? mAccount.sFacebook
                : type == NikoSocialAccountPresenterImpl.TWITTER ? mAccount.sTwitter : mAccount.sInstagram;
        if (TextUtils.isEmpty(bound)) {
            presenter.thirdLogin(type, mAccount);
            return;
        }
        SocialAccountReq unbound = new SocialAccountReq(mAccount.tId, mAccount.iSecrecy, mAccount.sFacebook,
                mAccount.sInstagram, mAccount.sTwitter, mAccount.sWhatsApp, mAccount.sFaceBookId,
                mAccount.sInstagramId, mAccount.sTwitterId);
        if (type == NikoSocialAccountPresenterImpl.FACEBOOK) {
            unbound.sFacebook = "";
            unbound.sFaceBookId = "";
        } else if (type == NikoSocialAccountPresenterImpl.TWITTER) {
            unbound.sTwitter = "";
            unbound.sTwitterId = "";
        } else {
            unbound.sInstagram = "";
            unbound.sInstagramId = "";
        }
        presenter.editSocialAccount(AbsSocialAccountPresenter.TYPE_UNBINDING, unbound);
    }

    private void show(SocialAccountReq account) {
        mAccount = account;
        mFacebook.setText(getString(R.string.sign_contract_social_account_facebook) + "  " + account.sFacebook);
        mTwitter.setText(getString(R.string.sign_contract_social_account_twitter) + "  " + account.sTwitter);
        mInstagram.setText(getString(R.string.sign_contract_social_account_instagram) + "  " + account.sInstagram);
        mWhatsApp.setText("WhatsApp  " + account.sWhatsApp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSocialAccountData(SocialAccountReq msg) {
        if (msg != null) {
            show(msg);
        }
    }

    @Override
    public void onEditResult(int resCode, SocialAccountReq result) {
        if (resCode == 0 && result != null) {
            show(result);
        } else {
            ToastUtil.showShort(R.string.edit_fail);
        }
    }

    @Override
    public void onSocialAccountBind(int resCode, int optType, SocialAccountReq result) {
        if (optType == 0 && result != null) {
            show(result);
        } else {
            ToastUtil.showShort(R.string.edit_fail);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading(null);
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }
}
