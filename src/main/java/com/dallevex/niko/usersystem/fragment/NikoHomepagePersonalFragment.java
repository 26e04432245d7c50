/*
 * Shows the personal-info tab of a user's homepage: gender and age badge, the real-person mark,
 * social account icons, occupation and hobbies, and signature. The fragment reads the user id from
 * its arguments in createPresenter, works out in init whether the page belongs to the logged-in
 * user, and in lazyLoad builds the occupation and hobby helper and asks the presenter for data.
 * The presenter answers through onData, which caches the response and sets each section's content
 * and visibility. The two click handlers open the social account or real-person certification
 * screens, using the cached response and the own-profile flag.
 */
package com.dallevex.niko.usersystem.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.SocialAccountReq;
import com.duowan.Show.UserDataRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.realcert.NikoRealCertificationActivity;
import com.dallevex.niko.realcert.NikoRealCertificationModel;
import com.dallevex.niko.usersystem.activity.NikoSocialAccountActivity;
import com.dallevex.niko.usersystem.activity.label.VocationHobbyLayout;
import com.dallevex.niko.usersystem.presenter.impl.NikoHomepagePersonalPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoIPersonalView;
import com.dallevex.niko.usersystem.widget.NikoSocialAccountView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseLazyFragment;

public class NikoHomepagePersonalFragment extends BaseLazyFragment<NikoIPersonalView, NikoHomepagePersonalPresenterImpl> implements NikoIPersonalView {

    /**
     * Bundle key under which newInstance stores the user id and createPresenter reads it back.
     */
    private static final String KEY_UDBID = "key_udb_id";
    @BindView(R.id.homepage_personal_layout_root)
    View mLayoutRoot;

    @BindView(R.id.tv_sex_age)
    TextView mTvSexAge;
    @BindView(R.id.niko_view_social_account)
    NikoSocialAccountView mNikoSocialAccountView;
    @BindView(R.id.niko_tv_signature)
    TextView mTvSignature;
    @BindView(R.id.iv_real_time_state)
    View mRealTimeState;
    @BindView(R.id.real_time_state_container)
    View mRealTimeStateConstainer;
    @BindView(R.id.social_account_container)
    View mSocialAccountContainer;
    @BindView(R.id.vocation_container)
    View mVocationContainer;
    @BindView(R.id.signature_container)
    View mSignatureContainer;
    @BindView(R.id.hobby_container)
    View mHobbyContainer;

    /**
     * Built in lazyLoad from the root view, so it is null until lazyLoad has run.
     */
    VocationHobbyLayout mVocationHobbyLayout;

    /**
     * Filled only from the arguments in createPresenter; it stays 0 if the fragment was created
     * without arguments.
     */
    private long mUdbId;
    /**
     * Last response passed to onData; clickSocial does nothing while it is still null.
     */
    private UserDataRsp mUserData;

    /**
     * True when the shown user id equals the logged-in user's id; set in init.
     */
    private boolean isMyself;

    /**
     * Builds the fragment with the user id stored in its arguments, so the id can be read back
     * when the fragment is re-created from saved state.
     */
    public static NikoHomepagePersonalFragment newInstance(long udbid) {
        NikoHomepagePersonalFragment fragment = new NikoHomepagePersonalFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_UDBID, udbid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onData(UserDataRsp userData) {
        mUserData = userData;
        // An age of 0 gives empty text, so the badge shows only the gender icon.
        mTvSexAge.setText(userData.iAge == 0 ? "" : String.valueOf(userData.iAge));
        updateSexAge(mTvSexAge, userData.iSex, userData.iSexSecrecy == 1);
        // The real-person mark and its container are shown only when iImmortal equals 1; any other
        // value hides both.
        boolean isRealName = userData.iImmortal == 1;
        if (isRealName) {
            mRealTimeState.setVisibility(View.VISIBLE);
            mRealTimeStateConstainer.setVisibility(View.VISIBLE);
        } else {
            mRealTimeState.setVisibility(View.GONE);
            mRealTimeStateConstainer.setVisibility(View.GONE);
        }
        SocialAccountReq socialAccount = userData.socialAccount;
        // If the response has no social account object, the icons are not updated and the
        // container keeps its previous visibility.
        if (socialAccount != null) {
            mNikoSocialAccountView.setData(NikoSocialAccountView.Builder.build()
                    .setFacebook(!TextUtils.isEmpty(socialAccount.sFacebook))
                    .setTwitter(!TextUtils.isEmpty(socialAccount.sTwitter))
                    .setInstagram(!TextUtils.isEmpty(socialAccount.sInstagram))
                    .setWhatsapp(!TextUtils.isEmpty(socialAccount.sWhatsApp))
                    .setWidth(CommonUtil.dp2px(40.0F))
                    .setHeight(CommonUtil.dp2px(40.0F)));
            // The container is hidden only when all four account strings are empty; one non-empty
            // account is enough to show it.
            if (TextUtils.isEmpty(socialAccount.sFacebook) && TextUtils.isEmpty(socialAccount.sTwitter) &&
                    TextUtils.isEmpty(socialAccount.sInstagram) && TextUtils.isEmpty(socialAccount.sWhatsApp)) {
                mSocialAccountContainer.setVisibility(View.GONE);
            } else {
                mSocialAccountContainer.setVisibility(View.VISIBLE);
            }
        }
        //行业爱好布局展示
        boolean isInterestNotEmpty = userData.interestList != null && userData.interestList.size() > 0;
        // Null occupation and an occupation with an empty value are treated the same and both hide
        // the occupation row.
        boolean isOccupationNotEmpty = !(userData.occupation == null || TextUtils.isEmpty(userData.occupation.value));
        mHobbyContainer.setVisibility(isInterestNotEmpty ? View.VISIBLE : View.GONE);
        mVocationContainer.setVisibility(isOccupationNotEmpty ? View.VISIBLE : View.GONE);
        mVocationHobbyLayout.showVocationAndHobby(userData);

        // An empty or null signature hides the whole row; the text is still set below, so a stale
        // signature is overwritten either way.
        if (TextUtils.isEmpty(userData.sAutograph)) {
            mSignatureContainer.setVisibility(View.GONE);
        } else {
            mSignatureContainer.setVisibility(View.VISIBLE);
        }
        mTvSignature.setText(userData.sAutograph);
    }


    /**
     * Chooses the icon and background for the gender and age badge. Secrecy wins over the sex
     * value. Otherwise 1 picks male and 2 picks female, and any other value keeps the male
     * defaults set first. For example sex 2 with secrecy off gives the female icon and background.
     */
    private void updateSexAge(TextView view, int sex, boolean isSexSecrecy) {
        int drawableId = R.drawable.ic_near_person_male;
        int bgRes = R.drawable.niko_bg_near_person_male;
        if (isSexSecrecy) {
            drawableId = R.drawable.ic_near_person_sex_secrecy;
            bgRes = R.drawable.niko_bg_near_person_sex_secrecy;
        } else if (sex == 1) {
            drawableId = R.drawable.ic_near_person_male;
            bgRes = R.drawable.niko_bg_near_person_male;
        } else if (sex == 2) {
            drawableId = R.drawable.ic_near_person_female;
            bgRes = R.drawable.niko_bg_near_person_female;
        }
        if (drawableId != -1) {
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableId);
            if (drawable != null) {
                // Bounds are set to the drawable's own size because setCompoundDrawablesRelative
                // draws with the bounds already on the drawable.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                view.setCompoundDrawablesRelative(drawable, null, null, null);
            }
        }
        if (bgRes != -1) {
            view.setBackgroundResource(bgRes);
        }
    }

    @OnClick(R.id.niko_view_social_account)
    public void clickSocial() {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        if (isMyself) {
            return;
        }
        if (mUserData == null) {
            return;
        }

        // Passes the follow state from the cached response so the opened screen knows the current
        // relationship.
        NikoSocialAccountActivity.launch(getContext(), mUdbId, mUserData.iFollow);
        NikoTrackerManager.getInstance().onEvent(EventEnum.HOMEPAGE_SOCIALID_CLICK);
    }

    @OnClick(R.id.iv_real_time_state)
    public void clickRealName() {
        if (RxClickUtils.isFastClick()) {
            return;
        }
        NikoRealCertificationActivity.launch(getContext(), 1);
        // The tracked type is "0" when the current user is already certified and "1" otherwise.
        NikoTrackerManager.getInstance().onEvent(EventEnum.REALPERSON_AC_ENTRANCE,
                "from", "3",
                "type", (NikoRealCertificationModel.getInstance().isRealCert() ? "0" : "1"));
    }

    @Override
    protected void init(@Nullable Bundle save) {
        isMyself = mUdbId == UserMgr.getInstance().getUserUdbId();
    }

    @Override
    protected void lazyLoad() {
        mVocationHobbyLayout = new VocationHobbyLayout(getView());
        mVocationHobbyLayout.initVocationAndHobbyLayout(getActivity());
        presenter.loadData(mUdbId);
    }

    @Override
    protected View getLoadingContainer() {
        return mLayoutRoot;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.niko_fragment_homepage_personal;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    public NikoHomepagePersonalPresenterImpl createPresenter() {
        if (getArguments() != null) {
            mUdbId = getArguments().getLong(KEY_UDBID);
        }
        return new NikoHomepagePersonalPresenterImpl();
    }
}
