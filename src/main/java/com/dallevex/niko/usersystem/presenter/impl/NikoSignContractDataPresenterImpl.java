/*
 * Presenter for a contract-signing form: it fills the view from previously saved sign data, tracks
 * upload state for a front and back identity-card picture and for a map of life photos keyed by
 * path, and submits the collected fields with the uploaded urls. Each upload goes through the
 * model's uploadImage stream, runs on the schedulers from RxThreadComposeUtil and is bound to the
 * activity's DESTROY event. Success moves an entry to UPLOADED with its url; failure shows a toast
 * and resets that entry through the matching delete method. checkUploading and
 * checkLifePhotoUploaded read the same state the upload callbacks write.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.duowan.Show.CommitSignReq;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.usersystem.activity.NikoSignContractSocialAccountActivity;
import com.dallevex.niko.usersystem.login.util.AreaCodeUtil;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsSignContractDataPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NikoSignContractDataPresenterImpl extends NikoAbsSignContractDataPresenter {

    private static final String TAG = NikoSignContractDataPresenterImpl.class.getName();
    /**
     * Cap on life photos. When the count reaches it, the boolean passed to the view becomes false;
     * for example 8 photos pass true and 9 pass false.
     */
    private static final int MAX_LIFE_PHOTO_COUNT = 9;

    private NikoISignContractModel mModel;

    private String mAddress;

    /**
     * Default phone area code until subscribe copies sPhoneNationCode from a saved request or
     * setPhoneAreaCode replaces it; submit sends whatever value is held here.
     */
    private String mPhoneAreaCode = "62";

    private String mCountryName;
    private String mCountryCode;
    /**
     * Kept so setCountry can dispose a lookup that is still running before it starts a new one, so
     * only the latest country's area code reaches the view.
     */
    private Disposable mGetAreaCodeDisposable;

    //上传成功后的图片地址
    private HashMap<String, UploadData> mLifePhotoUploadUrlMap = new HashMap<>();

    /**
     * Both card sides start IDLE with no url and no path; subscribe, the setter, delete and the
     * upload callbacks replace or mutate these two objects.
     */
    private UploadData mIdentityCardPicFrontData = new UploadData(UploadType.IDLE, null, null);
    private UploadData mIdentityCardPicBackData = new UploadData(UploadType.IDLE, null, null);

    public NikoSignContractDataPresenterImpl() {
        mModel = NikoSignContractModel.getInstance();
    }

    @SuppressLint("CheckResult")
    @Override
    public void subscribe() {
        // A non-null request holds earlier sign data. Its fields and photos are pushed to the
        // view, and its photos are marked UPLOADED with url and path both set to the stored
        // string.
        CommitSignReq req = mModel.getUpdateSignData();
        if (req != null) {
            mCountryCode = req.sCountryCode;
            mPhoneAreaCode = req.sPhoneNationCode;
            // The country name arrives asynchronously. On failure the country code is cleared as
            // well, so submit then sends a null country code.
            mModel.getUpdateSignCountryName()
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String nation) throws Exception {
                            KLog.info(nation);
                            NikoSignContractDataPresenterImpl.this.mCountryName = nation;
                            NikoSignContractDataPresenterImpl.this.getView().setupCountryName(nation);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KLog.error(TAG, throwable);
                            NikoSignContractDataPresenterImpl.this.mCountryCode = null;
                            NikoSignContractDataPresenterImpl.this.mCountryName = null;
                            NikoSignContractDataPresenterImpl.this.getView().setupCountryName("");
                        }
                    });
            // The stored address also prefills mAddress, which submit sends as its own argument
            // beside the address passed to submit.
            mAddress = req.sAddress;

            if (!TextUtils.isEmpty(req.sIdCardPhotos)) {
                // Card photos are stored as one ';'-joined string, front first and back second;
                // "a;b" sets front a and back b, while "a" sets only the front and leaves the back
                // IDLE.
                String[] photos = req.sIdCardPhotos.split(";");
                if (photos.length >= 1) {
                    mIdentityCardPicFrontData = new UploadData();
                    mIdentityCardPicFrontData.filePath = photos[0];
                    mIdentityCardPicFrontData.url = photos[0];
                    mIdentityCardPicFrontData.uploadType = UploadType.UPLOADED;
                }
                if (photos.length >= 2) {
                    mIdentityCardPicBackData = new UploadData();
                    mIdentityCardPicBackData.filePath = photos[1];
                    mIdentityCardPicBackData.url = photos[1];
                    mIdentityCardPicBackData.uploadType = UploadType.UPLOADED;
                }

            }

            // Each stored life photo becomes a map entry keyed by its own url. A value repeated in
            // the string collapses into one map entry but appears twice in lifePhotos.
            List<String> lifePhotos = new ArrayList<>();
            if (!TextUtils.isEmpty(req.sPhotos)) {
                String[] photos = req.sPhotos.split(";");
                mLifePhotoUploadUrlMap.clear();
                UploadData uploadData;
                for (String photo : photos) {
                    lifePhotos.add(photo);
                    uploadData = new UploadData();
                    uploadData.filePath = photo;
                    uploadData.url = photo;
                    uploadData.uploadType = UploadType.UPLOADED;
                    mLifePhotoUploadUrlMap.put(photo, uploadData);
                }
            }
            getView().setupData(req.sRealName, req.iGender == 1, req.sIdCardNum, req.sEmail,
                    req.sAddress, req.sPhoneNationCode, req.sPhoneNum,0, req.sPayoneer, req.sAgency);
            getView().setupIdentityCardPic(mIdentityCardPicFrontData.url, mIdentityCardPicBackData.url);

            // Both sides are reported to the view as uploaded even when a url is null, for example
            // when sIdCardPhotos was empty.
            getView().setupUploadedIdentifyCard(true, mIdentityCardPicFrontData.url, true);
            getView().setupUploadedIdentifyCard(false, mIdentityCardPicBackData.url, true);
            // With 9 stored photos the second argument is false.
            getView().setupLifePhoto(lifePhotos, lifePhotos.size() < MAX_LIFE_PHOTO_COUNT);
        }

        // The permission type picks the protocol: PERSONAL hides it, and each agency type shows it
        // with its own url.
        switch (mModel.getUserSignPermission()) {
            case PERSONAL:
                getView().setupProtocol(false, null);
                break;
            case AGENCY_FINANCIAL_TRUSTEESHIP:
                getView().setupProtocol(true, UrlUtil.getSignContractAgencyProtocol());
                break;
            case AGENCY_NO_FINANCIAL_TRUSTEESHIP:
                getView().setupProtocol(true, UrlUtil.getSignContractPersonalProtocol());
                break;
        }
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public HashMap<String, UploadData> getLifePictureData() {
        return mLifePhotoUploadUrlMap;
    }

    @Override
    public UploadType getIdentityCardPicUploadType(boolean isFront) {
        return isFront ? mIdentityCardPicFrontData.uploadType : mIdentityCardPicBackData.uploadType;
    }

    @Override
    public UploadData getIdentityCardPicUploadData(boolean isFront) {
        return isFront ? mIdentityCardPicFrontData : mIdentityCardPicBackData;
    }

    @Override
    public void setIdentityCardPicUploadData(UploadData frontData, UploadData backData) {
        mIdentityCardPicFrontData = frontData;
        mIdentityCardPicBackData = backData;


        if (mIdentityCardPicFrontData.uploadType != UploadType.UPLOADED) {
            this.mIdentityCardPicFrontData = new UploadData(UploadType.IDLE, null, null);
        }
        if (mIdentityCardPicBackData.uploadType != UploadType.UPLOADED) {
            this.mIdentityCardPicBackData = new UploadData(UploadType.IDLE, null, null);
        }

        getView().setupIdentityCardPic(mIdentityCardPicFrontData.url, mIdentityCardPicBackData.url);

        if (!TextUtils.isEmpty(mIdentityCardPicFrontData.url)) {
            getView().setupUploadedIdentifyCard(true, mIdentityCardPicFrontData.url, true);
        }
        if (!TextUtils.isEmpty(mIdentityCardPicBackData.url)) {
            getView().setupUploadedIdentifyCard(false, mIdentityCardPicBackData.url, true);
        }
    }

    @Override
    public void deleteIdentityCardPic(boolean isFront) {
        if (isFront) {
            mIdentityCardPicFrontData = new UploadData(UploadType.IDLE, null, null);
        } else {
            mIdentityCardPicBackData = new UploadData(UploadType.IDLE, null, null);
        }
        getView().setupUploadedIdentifyCard(isFront, null, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadIdentityCardPic(final boolean isFront, final String path) {
        // Marks the side UPLOADING before the request starts, so checkUploading returns true while
        // it runs.
        if (isFront) {
            mIdentityCardPicFrontData.uploadType = UploadType.UPLOADING;
        } else {
            mIdentityCardPicBackData.uploadType = UploadType.UPLOADING;
        }

        mModel.uploadImage(path)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        KLog.info(TAG, "url = %s", url);
                        if (isFront) {
                            mIdentityCardPicFrontData.url = url;
                            mIdentityCardPicFrontData.uploadType = UploadType.UPLOADED;
                            // The view gets the local path for display, while the remote url is
                            // kept for submit.
                            getView().setupUploadedIdentifyCard(true, path, true);
                        } else {
                            mIdentityCardPicBackData.url = url;
                            mIdentityCardPicBackData.uploadType = UploadType.UPLOADED;
                            getView().setupUploadedIdentifyCard(false, path, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        ToastUtil.showShort(R.string.sign_contract_data_upload_idcard_failed);
                        // On failure the side goes back to IDLE, and any url it held before is
                        // dropped.
                        deleteIdentityCardPic(isFront);
                    }
                });
    }

    @Override
    public void deleteLifePhoto(String photoPath) {
        // Unknown paths are ignored. The entry is reset to IDLE before removal, and the view
        // receives IDLE, its file path and true.
        UploadData uploadData = mLifePhotoUploadUrlMap.get(photoPath);
        if (uploadData == null) {
            return;
        }
        uploadData.uploadType = UploadType.IDLE;
        uploadData.url = null;
        mLifePhotoUploadUrlMap.remove(photoPath);
        getView().notifyLifePhoto(uploadData.uploadType, uploadData.filePath, true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadLifePhoto(final String picPath) {
        // The entry is added as UPLOADING before the request. The last argument is false once the
        // map holds exactly MAX_LIFE_PHOTO_COUNT entries, for example when the ninth upload
        // starts.
        UploadData uploadData = new UploadData(UploadType.UPLOADING, null, picPath);
        mLifePhotoUploadUrlMap.put(picPath, new UploadData(UploadType.UPLOADING, null, picPath));
        getView().notifyLifePhoto(uploadData.uploadType, uploadData.filePath, mLifePhotoUploadUrlMap.size() != MAX_LIFE_PHOTO_COUNT);
        mModel.uploadImage(picPath)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        KLog.info(TAG, "url = %s", url);
                        // If the photo was deleted while it was uploading, the lookup is null and
                        // the late result is dropped.
                        UploadData uploadData = mLifePhotoUploadUrlMap.get(picPath);
                        if (uploadData == null) {
                            return;
                        }
                        uploadData.uploadType = UploadType.UPLOADED;
                        uploadData.url = url;
                        getView().notifyLifePhoto(uploadData.uploadType, uploadData.filePath, mLifePhotoUploadUrlMap.size() != MAX_LIFE_PHOTO_COUNT);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        ToastUtil.showShort(R.string.sign_contract_data_upload_life_photo_failed);
                        // Failure removes the entry completely rather than keeping it for a retry.
                        deleteLifePhoto(picPath);
                    }
                });
    }

    @Override
    public void setLifePhotoData(HashMap<String, UploadData> uploadDataHashMap) {
        // Keeps only UPLOADED entries and removes the others from the passed map in place, then
        // adopts that same map as the presenter's state. The view is updated only when at least
        // one uploaded photo remains.
        List<String> filePathList = new ArrayList<>();
        if (uploadDataHashMap.size() > 0) {
            Iterator<Map.Entry<String, UploadData>> iterator = uploadDataHashMap.entrySet().iterator();
            Map.Entry<String, NikoSignContractDataPresenterImpl.UploadData> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (entry.getValue().uploadType == UploadType.UPLOADED) {
                    filePathList.add(entry.getKey());
                } else {
                    iterator.remove();
                }
            }
            if (filePathList.size() > 0) {
                getView().setupLifePhoto(filePathList, filePathList.size() < MAX_LIFE_PHOTO_COUNT);
            }
        }
        mLifePhotoUploadUrlMap = uploadDataHashMap;
    }

    @Override
    public void setSocialAccount(NikoSignContractSocialAccountActivity.SocialAccount account) {
    }

    @Override
    public NikoSignContractSocialAccountActivity.SocialAccount getSocialAccount() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void submit(String name, boolean isMale, String birthday, String email, String address, String payoneer, String bankInfo) {
        getView().showLoading("");
        // Only the SIGN_ILLEGAL status sends the commit as an edit; every other status sends it as
        // a new request.
        boolean isEdit = mModel.getCurrentSignStatus() == NikoISignContractModel.SignStatus.SIGN_ILLEGAL;
        // Front and back card urls go as a two-item list in that order; an IDLE side adds null.
        List<String> iDCardPhotos = new ArrayList<>();
        iDCardPhotos.add(mIdentityCardPicFrontData.url);
        iDCardPhotos.add(mIdentityCardPicBackData.url);
        List<String> photos = new ArrayList<>();
        // Life photo urls follow HashMap iteration order, not the order in which they were added.
        for (UploadData uploadData : mLifePhotoUploadUrlMap.values()) {
            photos.add(uploadData.url);
        }
        // Country code and phone area code come from presenter state, not from the arguments.
        mModel.commitSignData(isEdit, name, isMale, birthday, email, mCountryCode, mPhoneAreaCode, address,null, null , null, null, payoneer, bankInfo,
                mAddress, iDCardPhotos, photos)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<TafNoReturnRsp>() {
                    @Override
                    public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                        getView().hideLoading();
                        // A non-zero response code is handled like a thrown error: loading hides,
                        // a toast shows, and the view stays on the form.
                        if (tafNoReturnRsp.code == 0) {
                            getView().goToVerifyPage();
                        } else {
                            KLog.error("error code:" + tafNoReturnRsp.code);
                            ToastUtil.showShort(R.string.sign_contract_data_submit_failed);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        KLog.error(TAG, throwable);
                        ToastUtil.showShort(R.string.sign_contract_data_submit_failed);
                    }
                });
    }

    @Override
    public boolean checkUploading() {
        if (mIdentityCardPicFrontData.uploadType == UploadType.UPLOADING) {
            return true;
        }
        if (mIdentityCardPicBackData.uploadType == UploadType.UPLOADING) {
            return true;
        }
        if (mLifePhotoUploadUrlMap.size() > 0) {
            for (UploadData uploadData : mLifePhotoUploadUrlMap.values()) {
                if (uploadData.uploadType == UploadType.UPLOADING) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean checkLifePhotoUploaded() {
        if (mLifePhotoUploadUrlMap.size() == 0) {
            return false;
        }
        for (UploadData uploadData : mLifePhotoUploadUrlMap.values()) {
            if (uploadData.uploadType != UploadType.UPLOADED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void setAddress(String address) {
        mAddress = address;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public void setCountry(String countryCode, String countryName) {
        // Stores the chosen country, then looks up its phone area code. The result is passed to
        // the view but not stored in mPhoneAreaCode, and lookup errors are only logged.
        this.mCountryCode = countryCode;
        this.mCountryName = countryName;
        if (null != mGetAreaCodeDisposable && !mGetAreaCodeDisposable.isDisposed()) {
            mGetAreaCodeDisposable.dispose();
        }
        // Also bound to DESTROY, and kept in the field so the next call can cancel it.
        mGetAreaCodeDisposable = AreaCodeUtil.getPhoneAreaCodeByCountryCode(countryCode)
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String areaCode) throws Exception {
                        getView().setupAreaCode(areaCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    @Override
    public void setPhoneAreaCode(String phoneAreaCode) {
        this.mPhoneAreaCode = phoneAreaCode;
    }

    @Override
    public String getPhoneAreaCode() {
        return this.mPhoneAreaCode;
    }
}
