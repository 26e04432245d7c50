/*
 * Lists the WhatsApp name and the Facebook, Twitter and Instagram names of the user whose udb id
 * came in the launch intent. On the signed-in user's own page, each of the three can be bound or
 * unbound by tapping it. loadData asks the presenter for the accounts, and every answer that
 * carries accounts goes through show, which fills the texts and stores the record in mAccount. A
 * tap on an empty name starts third-party sign-in through the presenter with the stored record,
 * while a tap on a filled one sends an edited copy with that network cleared. ThirdLoginUtil is
 * set up with this activity for all three networks and receives every activity result.
 */
package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.SocialAccountReq;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.presenter.AbsSocialAccountPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoSocialAccountPresenterImpl;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.usersystem.view.ISocialAccountView;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseActivity;

/**
 * A user's social accounts. On the user's own page each unbound account can be bound through its
 * sign-in, and a bound one unbound.
 */
public class NikoSocialAccountActivity extends BaseActivity<ISocialAccountView, AbsSocialAccountPresenter>
        implements ISocialAccountView {

    private static final String KEY_UDB_ID = "udb_id";
    private static final String KEY_FOLLOW = "follow";

    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.tv_facebook)
    TextView mTvFacebook;
    @BindView(R.id.tv_twitter)
    TextView mTvTwitter;
    @BindView(R.id.tv_instagram)
    TextView mTvInstagram;
    @BindView(R.id.tv_whatsapp)
    TextView mTvWhatsApp;
    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    private long mUdbId;
    private SocialAccountReq mAccount;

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
    public AbsSocialAccountPresenter createPresenter() {
        // Passes mUdbId as it is held at this moment: it carries the launched id only if
        // handleIntent has already run, and is 0 otherwise.
        return new NikoSocialAccountPresenterImpl(mUdbId);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // A missing extra gives 0.
        mUdbId = intent.getLongExtra(KEY_UDB_ID, 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_social_account;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    private boolean isMe() {
        // True only when someone is signed in and the shown udb id is theirs; every bind or unbind
        // tap is ignored otherwise.
        return UserMgr.getInstance().isLogged() && UserMgr.getInstance().getUserUdbId() == mUdbId;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(R.string.niko_user_homepage_info_social_title);
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ThirdLoginUtil.getInstance().initFacebook(this);
        ThirdLoginUtil.getInstance().initTwitter(this);
        ThirdLoginUtil.getInstance().initIns(this);
    }

    @Override
    protected void loadData() {
        presenter.querySocialAccount();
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

    @OnClick(R.id.tv_facebook)
    public void clickFacebook() {
        onAccountClick(NikoSocialAccountPresenterImpl.FACEBOOK);
    }

    @OnClick(R.id.tv_twitter)
    public void clickTwitter() {
        onAccountClick(NikoSocialAccountPresenterImpl.TWITTER);
    }

    @OnClick(R.id.tv_instagram)
    public void clickInstagram() {
        onAccountClick(NikoSocialAccountPresenterImpl.INSTAGRAM);
    }

    private void onAccountClick(int type) {
        // Taps on another user's page, or before the first accounts answer arrives (mAccount
        // null), do nothing.
        if (!isMe() || mAccount == null) {
            return;
        }
        // Any type other than FACEBOOK or TWITTER is read as Instagram, both here and in the
        // clearing below.
        String bound = type == NikoSocialAccountPresenterImpl.FACEBOOK ? mAccount.sFacebook
                : type == NikoSocialAccountPresenterImpl.TWITTER ? mAccount.sTwitter : mAccount.sInstagram;
        // No name yet means the account is unbound, so the tap starts a sign-in for that network
        // instead of an unbinding.
        if (TextUtils.isEmpty(bound)) {
            presenter.thirdLogin(type, mAccount);
            return;
        }
        // Works on a new record, so mAccount keeps showing the old state until the server answers.
        // All other fields go out unchanged: for example, unbinding Twitter keeps the Facebook,
        // Instagram and WhatsApp values as they are.
        SocialAccountReq unbound = new SocialAccountReq(mAccount.tId, mAccount.iSecrecy, mAccount.sFacebook,
                mAccount.sInstagram, mAccount.sTwitter, mAccount.sWhatsApp, mAccount.sFaceBookId,
                mAccount.sInstagramId, mAccount.sTwitterId);
        // Both the shown name and the id of the chosen network are blanked, so the server gets an
        // empty pair for it.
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
        // mAccount is replaced by every record shown, so later taps work from the server's latest
        // answer.
        mAccount = account;
        mTvFacebook.setText(getString(R.string.sign_contract_social_account_facebook) + "  " + account.sFacebook);
        mTvTwitter.setText(getString(R.string.sign_contract_social_account_twitter) + "  " + account.sTwitter);
        mTvInstagram.setText(getString(R.string.sign_contract_social_account_instagram) + "  " + account.sInstagram);
        mTvWhatsApp.setText("WhatsApp  " + account.sWhatsApp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code, so the sign-in flows set up in
        // initViewsAndEvents can finish.
        ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSocialAccountData(SocialAccountReq msg) {
        // A null answer leaves the screen and mAccount as they were.
        if (msg != null) {
            show(msg);
        }
    }

    @Override
    public void onEditResult(int resCode, SocialAccountReq result) {
        // resCode 0 with a record counts as success; anything else keeps the old record and shows
        // a toast.
        if (resCode == 0 && result != null) {
            show(result);
        } else {
            ToastUtil.showShort(R.string.edit_fail);
        }
    }

    @Override
    public void onSocialAccountBind(int resCode, int optType, SocialAccountReq result) {
        // optType 0 with a record is shown; any other case shows the same failure toast as an
        // edit.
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
