/*
 * Drives the security center screen from the login service's security info property. On subscribe
 * it shows loading if the property has no value yet, then listens for info updates. An update that
 * is not a query result, arriving before any update has been handled, starts one security status
 * query through the login service. Every other update hides loading and renders the mobile prompt,
 * header image, header text and password prompt for the reported level. The mIsQuery flag limits
 * the query to one per presenter, and the subscription is handed to addDisposable.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.login.bean.NikoSecurityLevel;
import com.dallevex.niko.usersystem.login.eventbean.NikoSecurityInfo;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.presenter.NikoAbsSecurityCenterPresenter;

import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoSecurityCenterPresenter extends NikoAbsSecurityCenterPresenter {

    private static String TAG = "NikoSecurityCenterPresenter";

    /**
     * Set by the first delivered info, whether or not it started a query, so at most one query is
     * ever started.
     */
    private boolean mIsQuery = false; //是否触发过查询

    @Override
    public void subscribe() {
        NikoSecurityInfo tempInfo = ServiceCenter.getService(INikoLoginService.class).getSecurityInfoProperty().getValue();
        // Shows loading when the property holds no value yet.
        if(tempInfo == null){
            getView().showLoading("");
        }
        addDisposable(ServiceCenter.getService(INikoLoginService.class).getSecurityInfoProperty()
                .compose(RxThreadComposeUtil.<NikoSecurityInfo>applySchedulers())
                .subscribe(new Consumer<NikoSecurityInfo>() {
                    @Override
                    public void accept(NikoSecurityInfo info) throws Exception {
                        // Example: the first emission has mIsQueryResult false, so the query fires
                        // and loading stays up. A later emission with mIsQueryResult true renders
                        // the level. Once mIsQuery is set, even a non-result emission renders
                        // instead of querying again.
                        if (!info.mIsQueryResult && !mIsQuery) {
                            getView().showLoading("");
                            ServiceCenter.getService(INikoLoginService.class).getUserSecurityStatus(info.mUdbId,info.mMobileMask);
                            mIsQuery = true;
                            return;
                        }
                        getView().hideLoading();
                        mIsQuery = true;
                        // Level_1 and any unrecognised level share the same low-level rendering,
                        // with the red bind-phone prompt.
                        if (info.mSecurityLevel == NikoSecurityLevel.Level_1) {
                            getView().updateMobilePrompt(ResourceUtils.getString(R.string.niko_please_bind_phone), ResourceUtils.getColor(R.color.color_ff5364));
                            getView().updateHeaderImage(R.drawable.niko_security_center_1);
                            getView().updateHeaderText(R.string.niko_security_level_low_text);
                            getView().updatePswPrompt(ResourceUtils.getString(R.string.niko_please_set_psw));
                        } else if (info.mSecurityLevel == NikoSecurityLevel.Level_2) {
                            getView().updateMobilePrompt(info.mMobileMask, ResourceUtils.getColor(R.color.color_9b9b9b));
                            getView().updateHeaderImage(R.drawable.niko_security_center_2);
                            getView().updateHeaderText(R.string.niko_security_level_middle_text);
                            getView().updatePswPrompt(ResourceUtils.getString(R.string.niko_please_set_psw));
                        } else if (info.mSecurityLevel == NikoSecurityLevel.Level_100) {
                            getView().updateMobilePrompt(info.mMobileMask, ResourceUtils.getColor(R.color.color_9b9b9b));
                            getView().updateHeaderImage(R.drawable.niko_security_center_3);
                            getView().updateHeaderText(R.string.niko_security_level_height_text);
                            getView().updatePswPrompt("");
                        } else {
                            getView().updateMobilePrompt(ResourceUtils.getString(R.string.niko_please_bind_phone), ResourceUtils.getColor(R.color.color_ff5364));
                            getView().updateHeaderImage(R.drawable.niko_security_center_1);
                            getView().updateHeaderText(R.string.niko_security_level_low_text);
                            getView().updatePswPrompt(ResourceUtils.getString(R.string.niko_please_set_psw));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error renders the low-level layout with the security prompt text in place
                    // of the bind-phone text. Loading is not hidden on this path.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG,throwable);
                        getView().updateMobilePrompt(ResourceUtils.getString(R.string.niko_mine_security_prompt), ResourceUtils.getColor(R.color.color_ff5364));
                        getView().updateHeaderImage(R.drawable.niko_security_center_1);
                        getView().updateHeaderText(R.string.niko_security_level_low_text);
                        getView().updatePswPrompt(ResourceUtils.getString(R.string.niko_please_set_psw));
                    }
                }));
    }


}
