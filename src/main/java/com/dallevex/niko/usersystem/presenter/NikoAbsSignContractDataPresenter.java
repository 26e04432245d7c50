/*
 * Declares the presenter contract for a contract-signing form shown through
 * NikoISignContractDataView. The form holds country, address and phone area code fields, identity
 * card pictures kept per side, life photos kept in a map with String keys, and the chosen social
 * account. Every form value then goes to submit as an argument. UploadData carries one picture's
 * upload state, its url and its local file path, and is Serializable.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.activity.NikoSignContractSocialAccountActivity;
import com.dallevex.niko.usersystem.view.NikoISignContractDataView;

import huya.com.libcommon.presenter.AbsBasePresenter;

import java.io.Serializable;
import java.util.HashMap;

public abstract class NikoAbsSignContractDataPresenter extends AbsBasePresenter<NikoISignContractDataView> {

    /**
     * The state of a single picture upload, stored in UploadData.uploadType and reported per
     * identity card side by getIdentityCardPicUploadType.
     */
    public enum UploadType {
        IDLE,
        UPLOADING,
        UPLOADED
    }

    /**
     * The fields are public and mutable, and the no-argument constructor leaves all three null.
     */
    public static class UploadData implements Serializable {
        public UploadType uploadType;
        public String url;
        public String filePath;

        public UploadData() {

        }

        public UploadData(UploadType uploadType, String url, String filePath) {
            this.uploadType = uploadType;
            this.url = url;
            this.filePath = filePath;
        }

        @Override
        public String toString() {
            return "UploadData{" +
                    "uploadType=" + uploadType +
                    ", url='" + url + '\'' +
                    ", filePath='" + filePath + '\'' +
                    '}';
        }
    }

    public abstract void setCountry(String code, String country);

    public abstract void setAddress(String address);

    public abstract void setPhoneAreaCode(String areaCode);

    public abstract String getAddress();

    public abstract String getCountryCode();

    public abstract String getPhoneAreaCode();

    /**
     * Across these methods, the boolean isFront picks the front or back identity card picture,
     * while setIdentityCardPicUploadData sets both sides in one call.
     */
    public abstract void setIdentityCardPicUploadData(UploadData front, UploadData back);

    public abstract void uploadIdentityCardPic(boolean isFront, String filePath);

    public abstract void deleteIdentityCardPic(boolean isFront);

    /**
     * Life photos are addressed by this map's String key, which is the same key deleteLifePhoto
     * takes.
     */
    public abstract void setLifePhotoData(HashMap<String, UploadData> lifePhotoData);

    public abstract UploadData getIdentityCardPicUploadData(boolean isFront);

    public abstract void uploadLifePhoto(String filePath);

    public abstract void deleteLifePhoto(String key);

    public abstract HashMap<String, UploadData> getLifePictureData();

    public abstract UploadType getIdentityCardPicUploadType(boolean isFront);

    public abstract void setSocialAccount(NikoSignContractSocialAccountActivity.SocialAccount value);

    /**
     * The social account arrives here as a String, while setSocialAccount and getSocialAccount
     * work with the SocialAccount type.
     */
    public abstract void submit(String socialAccount,
                                boolean isAgreeRequest,
                                String country,
                                String address,
                                String phoneNum,
                                String phoneAreaCode,
                                String identityCard);

    public abstract boolean checkUploading();

    public abstract boolean checkLifePhotoUploaded();

    public abstract NikoSignContractSocialAccountActivity.SocialAccount getSocialAccount();
}
