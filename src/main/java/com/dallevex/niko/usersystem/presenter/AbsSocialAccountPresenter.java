/*
 * Declares social-account operations for ISocialAccountView presenters: a query, a third-party
 * login by type, an edit by request code and a secrecy edit, each but the query carrying a
 * SocialAccountReq.
 */
package com.dallevex.niko.usersystem.presenter;

import com.duowan.Show.SocialAccountReq;
import com.dallevex.niko.usersystem.view.ISocialAccountView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsSocialAccountPresenter extends AbsBasePresenter<ISocialAccountView> {

    /**
     * Three type codes, 1 to 3, that are static but not final, so comparisons with them hold only
     * while no code reassigns them.
     */
    public static int TYPE_UNBINDING = 1;

    public static int TYPE_BINDING_WHATSAPP = 2;

    public static int TYPE_PRIVACY_EDIT = 3;

    public abstract void querySocialAccount();

    public abstract void thirdLogin(int type, SocialAccountReq request);

    public abstract void editSocialAccount(int requestCode, SocialAccountReq request);

    public abstract void editSocialSecrecy(SocialAccountReq request);

}
