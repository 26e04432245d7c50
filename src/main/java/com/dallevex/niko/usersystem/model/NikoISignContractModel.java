/*
 * Declares the contract-signing flow. It covers the signer's permission, derived from an
 * AddSignPermissionReq, and the server's integer status, mapped to SignStatus. It also covers
 * image upload, the commit of the full sign form and the flags that decide whether the pass and
 * invite dialogs appear. Status can be read as a snapshot through getCurrentSignStatus, queried
 * once as an Observable, or followed through a subject.
 */
package com.dallevex.niko.usersystem.model;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.duowan.Show.AddSignPermissionReq;
import com.duowan.Show.CommitSignReq;
import com.dallevex.niko.usersystem.bean.NikoSignContractErrorBean;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import java.util.List;

public interface NikoISignContractModel {

    enum UserSignPermission {
        PERSONAL,
        AGENCY_NO_FINANCIAL_TRUSTEESHIP,
        AGENCY_FINANCIAL_TRUSTEESHIP;
        /**
         * Decides in two steps: an lBussId of zero means PERSONAL whatever the custody flag;
         * otherwise an iFinancialCustody of zero gives the agency without trusteeship, and any
         * other value, negatives included, the agency with it. Example: lBussId 7 and
         * iFinancialCustody 1 give AGENCY_FINANCIAL_TRUSTEESHIP.
         */
        public static UserSignPermission convert(AddSignPermissionReq req){
            if(req.lBussId == 0){
                return UserSignPermission.PERSONAL;
            }else{
                if(req.iFinancialCustody == 0){
                    return UserSignPermission.AGENCY_NO_FINANCIAL_TRUSTEESHIP;
                }else{
                    return UserSignPermission.AGENCY_FINANCIAL_TRUSTEESHIP;
                }
            }
        }
    }

    /**
     * Each constant carries its integer status code; NONE holds -1 and also stands for every code
     * that convert does not recognise.
     */
    enum SignStatus{
        SUCCESS(0),
        INVITING(1),
        VERIFYING(2),
        ELEC_SIGNING(3),
        SIGN_ILLEGAL(4),
        NONE(-1);
        /**
         * The electronic contract not signed yet, after the review passed: ELEC_SIGNING, the status
         * whose dialog asks to sign it.
         */
        public static final SignStatus ELEC_UNPASS = ELEC_SIGNING;
        /**
         * Set once per constant by the constructor and read back through getStatus, so
         * INVITING.getStatus() is 1.
         */
        private int mStatus;
        SignStatus(int status){
            this.mStatus = status;
        }
        public int getStatus(){
            return mStatus;
        }
        /**
         * Maps a code back to its constant by value: 0 to 4 map one to one, and anything else,
         * such as 5 or -1, yields NONE, so every constant survives a round trip through getStatus
         * and convert.
         */
        public static SignStatus convert(int status){
            switch (status){
                case 0:
                    return SUCCESS;

                case 1:
                    return INVITING;

                case 2:
                    return VERIFYING;

                case 3:
                    return ELEC_SIGNING;

                case 4:
                    return SIGN_ILLEGAL;

                default:
                    return NONE;
            }
        }
    }

    UserSignPermission getUserSignPermission();

    CommitSignReq getUpdateSignData();

    @SuppressLint("CheckResult")
    Observable<SignStatus> querySignStatus();

    Observable<String> querySignUrl();

    Observable<String> getUpdateSignCountryName();

    Observable<String> uploadImage(String filePath);

    /**
     * The whole sign form travels as separate arguments: whether the signer is an agent and
     * whether it signs, the country code, the URLs of identity, company and contract images, and
     * the stream and shared picture URL lists.
     */
    Observable<TafNoReturnRsp> commitSignData(boolean isAgent, String countryCode, boolean isSign, String agentIdentityUrl
            , String agreementImage, String agreementImageStatus, String companyIdentityUrl, String companyRegistFormUrl, String contractPartUrl1
            , String contractPartUrl2, String contractPartUrl3, String nikoStreamContractUrl, String idCardBack, String idCardFront, String indentifyUrl, List<String> nikoStreamUrlList, List<String> sharedPictureList);

    /**
     * A stream of SignStatus values, as opposed to the single querySignStatus call and the
     * synchronous getCurrentSignStatus snapshot.
     */
    Observable<SignStatus> getSignStatusSubject();

    /**
     * 是否需要弹出审核通过后的dialog
     */
    boolean isShowPassDialog();

    /**
     * 是否需要弹出邀请填写的dialog
     */
    boolean isShowInviteDialog();

    /**
     * 清除通过后的弹窗标志
     */
    void clearPassDialogFlag();

    /**
     * The pass dialog's "don't show again" box: ticked, the dialog isn't shown after a later login;
     * not ticked, it is.
     */
    void setShowPassDialog(boolean notShowAgain);

    /**
     * 清除邀请弹窗的标志flag
     */
    void clearInviteDialogFlag();

    // 发送电子签约事件
    void postElectronicSignEvent(String status);

    /**
     * May return null, so callers check the bean before reading it.
     */
    @Nullable
    NikoSignContractErrorBean getErrorBean();

    //当前的电子签约状态
    SignStatus getCurrentSignStatus();

    //电子签约的url接口
    @Nullable
    String getContractUrl();

    void signSuccess();

    /**
     * Opens the introduction of the contract an invited user is asked to sign.
     */
    void jumpToAgreementInfoPage(Context context);

    /**
     * Opens the page of the review and the electronic signing.
     */
    void jumpToIdentifyPage(Context context);
}
