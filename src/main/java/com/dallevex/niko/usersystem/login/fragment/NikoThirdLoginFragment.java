/*
 * Builds a login screen that offers three third-party sign-in buttons and an optional account
 * button, all gated on an agreement checkbox. sortIcon stores one provider package name in the tag
 * of the big button and of each small button. The stored name is the launch login type's provider
 * first, otherwise installed apps in a fixed order. updateIconBig and updateIcon style each button
 * from that tag, and onClick reads the same tag to pick a provider, so sortIcon must run before
 * the others. Accepted clicks go to the hosting activity through Listener, held between onAttach
 * and onDetach.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.FixedLinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.CustomClickSpan;

import java.util.ArrayList;
import java.util.List;

public class NikoThirdLoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * FaceBook
     */
    private static final String PACK_NAME_FACE_BOOK = "com.facebook.katana";
    /**
     * Google
     */
    private static final String PACK_NAME_GOOGLE = "com.google.android.gms";

    /**
     * Twitter
     */
    private static final String PACK_NAME_TWITTER = "com.twitter.android";

    /**
     * Takes the first name in sortIcon's order and is the only button given text and a start icon.
     */
    @BindView(R.id.btn_third_login_big)
    TextView mBtnThirdBig;

    /**
     * Small buttons take the second and third names and only get a background.
     */
    @BindView(R.id.btn_third_login_small_one)
    TextView mBtnSmallOne;

    @BindView(R.id.btn_third_login_small_two)
    TextView mBtnSmallTwo;

    @BindView(R.id.btn_account)
    TextView mBtnAccount;

    /**
     * Shows a drawable picked per app language in initViewsAndEvents.
     */
    @BindView(R.id.login_tips_big)
    ImageView mIvLoginIcon;

    /**
     * Must be checked before any login click is passed to the listener; otherwise a toast is shown
     * instead.
     */
    @BindView(R.id.niko_check_agree)
    CheckBox mCbAgreement;

    @BindView(R.id.niko_text_agree)
    TextView mTvAgreement;

    @BindView(R.id.login_iv_bg)
    ImageView mIvBg;

    /**
     * Set only if the hosting activity implements Listener; stays null otherwise and is cleared on
     * detach, so every use checks for null.
     */
    private Listener mListener;

    private static final String PARAM_LOGIN_TYPE = "loginType";

    /**
     * loginType 1, 2 or 3 puts Twitter, Facebook or Google on the big button; any other value
     * falls back to install-based order.
     */
    public static NikoThirdLoginFragment newInstance(int loginType) {
        NikoThirdLoginFragment fragment = new NikoThirdLoginFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_LOGIN_TYPE, loginType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // An activity that does not implement Listener leaves mListener null, so clicks then only
        // run the agreement check.
        if (activity instanceof Listener) {
            mListener = (Listener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Returning true consumes every touch that reaches the root view, so taps on empty
            // areas are not passed on to views behind it.
            view.setOnTouchListener((v, event) -> true);
        }
        return view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_login_third;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The drawable name is built from the language LCID; getIdentifier returns 0 when no
        // drawable of that name exists.
        int loginBigResId = NiMoApplication.getContext().getResources().getIdentifier("niko_login_icon_" + LanguageUtil.getAppSettingLanguageLCID(), "drawable",
                NiMoApplication.getContext().getPackageName());
        if (loginBigResId == 0) loginBigResId = R.drawable.niko_login_icon_1033;
        // Catching OutOfMemoryError leaves the image empty if it cannot be decoded, instead of
        // crashing the screen.
        try {
            mIvLoginIcon.setImageResource(loginBigResId);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        try {
            mIvBg.setImageResource(R.drawable.niko_login_bg);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // The update calls below read the tags set here and skip a button whose tag is not a
        // String.
        sortIcon();
        updateIconBig(mBtnThirdBig);
        updateIcon(mBtnSmallOne);
        updateIcon(mBtnSmallTwo);
        // Without a listener the account button keeps the visibility from the layout.
        if (mListener != null)
            mBtnAccount.setVisibility(mListener.isShowPwdLogin() ? View.VISIBLE : View.GONE);
        mBtnThirdBig.setOnClickListener(this);
        mBtnSmallOne.setOnClickListener(this);
        mBtnSmallTwo.setOnClickListener(this);
        mBtnAccount.setOnClickListener(this);

        initUserAgreement();
    }

    private void initUserAgreement() {
        String agreement = ResourceUtils.getString(R.string.niko_agreement_prompt);
        String anchor = ResourceUtils.getString(R.string.niko_agreement_anchor);
        String user = ResourceUtils.getString(R.string.niko_agreement_user);
        String priv = ResourceUtils.getString(R.string.niko_agreement_private);
        // The first two labels get two trailing spaces so the links stay apart once placed in the
        // prompt's three placeholders.
        agreement = String.format(agreement, anchor + "  ", user + "  ", priv);
        SpannableString spanString = new SpannableString(agreement);

        // Each span covers the first occurrence of its label text in the formatted prompt.
        int startIndex = agreement.indexOf(anchor);
        int endIndex = startIndex + anchor.length();
        spanString.setSpan(new CustomClickSpan(0xFF00AEFF, true) {
            @Override
            public void onClick(View widget) {
                // Each span opens its own page, passing the same label that is shown in the text.
                WebBrowserActivity.launch(getContext(), UrlUtil.getHostProtocolUrl(), anchor);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = agreement.indexOf(user);
        endIndex = startIndex + user.length();
        spanString.setSpan(new CustomClickSpan(0xFF00AEFF, true) {
            @Override
            public void onClick(View widget) {
                WebBrowserActivity.launch(getContext(), UrlUtil.getUserProtocolUrl(), user);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = agreement.indexOf(priv);
        endIndex = startIndex + priv.length();
        spanString.setSpan(new CustomClickSpan(0xFF00AEFF, true) {
            @Override
            public void onClick(View widget) {
                WebBrowserActivity.launch(getContext(), UrlUtil.getUserPrivacyUrl(), priv);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A link movement method is set so that taps on the spans are handled.
        mTvAgreement.setMovementMethod(new FixedLinkMovementMethod());
        mTvAgreement.setText(spanString);
    }

    /**
     * 将 facebook google twitter 显示的顺序重新定义
     */
    private void sortIcon() {
        // 启动时传入的登录类型参数
        int loginType = getArguments().getInt(PARAM_LOGIN_TYPE);
        // The install checks are made in every case but only used when loginType is outside 1 to
        // 3.
        boolean isInstallFacebook = CommonViewUtil.isAppInstalled(PACK_NAME_FACE_BOOK);
        boolean isInstallTwitter = CommonViewUtil.isAppInstalled(PACK_NAME_TWITTER);
        boolean isInstallGoogle = CommonViewUtil.isAppInstalled(PACK_NAME_GOOGLE);
        List<String> packNameList = new ArrayList<>();
        // E.g. loginType 2 gives [facebook], then the fill-up adds google and twitter; loginType 0
        // with only Twitter installed gives [twitter, facebook, google].
        if (loginType >= 1 && loginType <= 3) {
            // loginType 1 twitter  2facebook 3google
            if (loginType == 1) {
                packNameList.add(PACK_NAME_TWITTER);
            } else if (loginType == 2) {
                packNameList.add(PACK_NAME_FACE_BOOK);
            } else {
                packNameList.add(PACK_NAME_GOOGLE);
            }
        } else {
            if (isInstallFacebook) {
                packNameList.add(PACK_NAME_FACE_BOOK);
            }
            if (isInstallGoogle) {
                packNameList.add(PACK_NAME_GOOGLE);
            }
            if (isInstallTwitter) {
                packNameList.add(PACK_NAME_TWITTER);
            }
        }
        // 补足三个
        if (!packNameList.contains(PACK_NAME_FACE_BOOK)) {
            // Appending missing names in fixed order leaves exactly three distinct entries, which
            // the loop below reads by index 0 to 2.
            packNameList.add(PACK_NAME_FACE_BOOK);
        }
        if (!packNameList.contains(PACK_NAME_GOOGLE)) {
            packNameList.add(PACK_NAME_GOOGLE);
        }
        if (!packNameList.contains(PACK_NAME_TWITTER)) {
            packNameList.add(PACK_NAME_TWITTER);
        }

        // Index 0 maps to the big button and 1 and 2 to the small ones; the tag is the shared
        // state later read by the update methods and the click dispatch.
        for (int i = 0; i < 3; i++) {
            String packName = packNameList.get(i);
            TextView textView;
            switch (i) {
                case 0:
                    textView = mBtnThirdBig;
                    break;
                case 1:
                    textView = mBtnSmallOne;
                    break;
                case 2:
                default:
                    textView = mBtnSmallTwo;
                    break;
            }
            textView.setTag(packName);
        }
    }

    /**
     * 设置大按钮的文字、背景和图标
     */
    private void updateIconBig(TextView tv) {
        // Returns untouched when no name was stored, for example if sortIcon has not run yet.
        Object tag = tv.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        String pkName = (String) tag;
        int drawablRes = 0;
        int bgResId = 0;
        String loginText = null;
        // sortIcon stores only these three names, so one branch always matches and drawablRes is
        // set.
        if (TextUtils.equals(pkName, PACK_NAME_FACE_BOOK)) {
            drawablRes = R.drawable.niko_icon_facebook;
            bgResId = R.drawable.niko_facebook_btn_bg_selector;
            loginText = "Facebook";
        } else if (TextUtils.equals(pkName, PACK_NAME_TWITTER)) {
            drawablRes = R.drawable.niko_icon_twitter;
            bgResId = R.drawable.niko_twitter_btn_bg_selector;
            loginText = "Twitter";
        } else if (TextUtils.equals(pkName, PACK_NAME_GOOGLE)) {
            drawablRes = R.drawable.niko_icon_google;
            bgResId = R.drawable.niko_google_btn_bg_selector;
            loginText = "Google";
        }
        tv.setText(loginText);
        tv.setBackgroundResource(bgResId);
        Drawable drawableStart = getResources().getDrawable(drawablRes);
        // setCompoundDrawablesRelative uses the drawable's current bounds, so without this call
        // the icon would have zero size.
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        // The start slot puts the icon on the left in left-to-right layouts and on the right in
        // right-to-left ones.
        tv.setCompoundDrawablesRelative(drawableStart, null, null, null);
    }

    /**
     * 小按钮只需要设置按钮背景
     */
    private void updateIcon(TextView tv) {
        Object tag = tv.getTag();
        if (!(tag instanceof String)) {
            return;
        }
        String pkName = (String) tag;
        int bgResId = 0;
        if (TextUtils.equals(pkName, PACK_NAME_FACE_BOOK)) {
            bgResId = R.drawable.niko_login_icon_facebook_selector;
        } else if (TextUtils.equals(pkName, PACK_NAME_TWITTER)) {
            bgResId = R.drawable.niko_login_icon_twitter_selector;
        } else if (TextUtils.equals(pkName, PACK_NAME_GOOGLE)) {
            bgResId = R.drawable.niko_login_icon_google_selector;
        }
        // Small buttons keep the text from the layout; only the background changes by provider.
        tv.setBackgroundResource(bgResId);
    }

    @Override
    public void onClick(View v) {
        // The three provider buttons share one path because the tag, not the view id, names the
        // provider.
        switch (v.getId()) {
            case R.id.btn_third_login_big:
            case R.id.btn_third_login_small_one:
            case R.id.btn_third_login_small_two:
                Object tag = v.getTag();
                thirdLoginDispatch(tag);
                break;
            case R.id.btn_account:
                accountLogin();
                break;
        }
    }

    /**
     * A tag that is not one of the three package names is ignored.
     */
    private void thirdLoginDispatch(Object tag) {
        if (!(tag instanceof String)) {
            return;
        }
        String pkName = (String) tag;
        if (TextUtils.equals(pkName, PACK_NAME_FACE_BOOK)) {
            facebookLogin();
        } else if (TextUtils.equals(pkName, PACK_NAME_TWITTER)) {
            twitterLogin();
        } else if (TextUtils.equals(pkName, PACK_NAME_GOOGLE)) {
            googleLogin();
        }
    }


    /**
     * Each login action first requires the agreement checkbox; if it is unchecked, a toast is
     * shown and the listener is not called.
     */
    private void facebookLogin() {
        if (!mCbAgreement.isChecked()) {
            Toast.makeText(getContext(), R.string.niko_agreement_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.facebookLogin();
        }
    }

    private void twitterLogin() {
        if (!mCbAgreement.isChecked()) {
            Toast.makeText(getContext(), R.string.niko_agreement_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.twitterLogin();
        }
    }

    private void googleLogin() {
        if (!mCbAgreement.isChecked()) {
            Toast.makeText(getContext(), R.string.niko_agreement_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.googleLogin();
        }
    }

    /**
     * 用户名登录
     */
    private void accountLogin() {
        // Uses the same agreement gate as the provider logins before asking for account and
        // password login.
        if (!mCbAgreement.isChecked()) {
            Toast.makeText(getContext(), R.string.niko_agreement_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.accountPwdLogin();
        }
    }

    @Override
    protected void onNetworkConnected(int networkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        // This fragment uses no presenter, so null is returned.
        return null;
    }

    /**
     * Implemented by the hosting activity; the login callbacks are called only after the agreement
     * box is checked.
     */
    public interface Listener {
        /**
         * 是否显示密码登录
         */
        boolean isShowPwdLogin();

        void facebookLogin();

        void twitterLogin();

        void googleLogin();

        void accountPwdLogin();
    }
}
