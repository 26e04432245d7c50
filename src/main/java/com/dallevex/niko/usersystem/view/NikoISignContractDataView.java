/*
 * Callbacks that fill a contract-signing form with saved personal details, country, area code,
 * identity card images and life photos, then report upload results and move on to verification.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.presenter.NikoAbsSignContractDataPresenter;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

public interface NikoISignContractDataView extends IBaseActivityView {

    void setupData(String familyName,boolean showMaleRadio,String identityNumber,String birthDay,
                   String birthAddress,String phoneNum,String email,int phoneType,
                   String countryName,String updateTime);

    void setupCountryName(String countryName);

    void setupAreaCode(String areaCode);

    void setupIdentityCardPic(String frontUrl,String backUrl);

    void setupLifePhoto(List<String> urls,boolean enable);

    void setupProtocol(boolean check,String countryId);

    /**
     * The upload type comes from the presenter's UploadType, so each result tells which photo
     * upload it belongs to.
     */
    void notifyLifePhoto(NikoAbsSignContractDataPresenter.UploadType uploadType, String url, boolean success);

    /**
     * isFront tells which side of the identity card the result is for.
     */
    void setupUploadedIdentifyCard(boolean isFront, String url, boolean success);

    void goToVerifyPage();
}
