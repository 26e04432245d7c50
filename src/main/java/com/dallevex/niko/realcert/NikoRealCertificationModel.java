/*
 * Tracks whether the logged-in user has passed real-name certification and runs the two
 * face-upload steps that can establish it. One instance, created through the Singleton helper,
 * holds the state. Its constructor sets up hyfacerecognition and follows the login state: it
 * queries the server on login and clears the flag on logout. Every status query, and a successful
 * second-step verification, goes through setRealCertResult, which updates both the boolean read by
 * isRealCert and the subject behind getRealCertResultSubject. The two upload methods return cold
 * Completables, so nothing is read, encoded or sent until a caller subscribes.
 */
package com.dallevex.niko.realcert;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.QueryImmortalReq;
import com.duowan.Show.QueryImmortalRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.utils.IOUtils;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.hy.hyfacerecognition.hyfacerecognition;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.manager.file.FileUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.DeviceIdUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.FileInputStream;

public final class NikoRealCertificationModel {


    /**
     * Status value only named here; the model and the presenter compare iStatus solely against
     * QUERY_REAL_CERT_RESULT_PASSED, so this value and FAILED both count as not certified.
     */
    public static final int QUERY_REAL_CERT_RESULT_EXPIRE = -1;

    /**
     * 实名认证过，但没通过
     */
    public static final int QUERY_REAL_CERT_RESULT_FAILED = 0;

    /**
     * 实名认证过，且已通过
     */
    public static final int QUERY_REAL_CERT_RESULT_PASSED = 1;

    public static final int ERROR_CODE_SYS = 100;
    public static final int ERROR_CODE_UNLOGIN = 2005;


    public static final int ERROR_CODE_OUT_OF_FREQ = 50101;//达到调用上限
    public static final int ERROR_CODE_SERVER_TIMEOUT =50096 ;//服务错误：nService异常（网络超时）
    public static final int ERROR_CODE_STEP_ONE_NO_FACE = 50097;//底图错误：底图中无人脸
    public static final int ERROR_CODE_STEP_ONE_MORE_THAN_ONE_FACE = 50098;//底图错误：底图中多张人脸
    public static final int ERROR_CODE_STEP_TWO_NO_FACE = 50099;//只能实时活体图片中包含1张正常人脸
    public static final int ERROR_CODE_STEP_TWO_MORE_THAN_ONE_FACE = 50100;//实时活体图片中包含1张以上人脸

    /**
     * The Void argument is ignored by newInstance; all setup lives in the private constructor.
     */
    private static final Singleton<NikoRealCertificationModel, Void> sInstance =
            new Singleton<NikoRealCertificationModel, Void>() {
                @Override
                protected NikoRealCertificationModel newInstance(Void aVoid) {
                    return new NikoRealCertificationModel();
                }
            };

    public static NikoRealCertificationModel getInstance() {
        return sInstance.getInstance();
    }

    private Uri mStepOneUri;

    /**
     * Mirrors the latest value pushed into mRealCertResultSubject to give a synchronous read for
     * isRealCert; both are written only in setRealCertResult.
     */
    private boolean isRealCert;
    /**
     * Created as a BehaviorSubject seeded with false, so each new subscriber immediately gets the
     * current result, which stays false until a query or verification changes it.
     */
    private Subject<Boolean> mRealCertResultSubject;
    /**
     * Holds the running query from queryRealCertStatus, so a repeated login or call can cancel it
     * before starting another.
     */
    private Disposable mQueryRealCertStatusDisposable;
    private String TAG = NikoRealCertificationModel.class.getSimpleName();

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    private NikoRealCertificationModel() {
        // Initialises the SDK with the device id from the application context before any upload
        // method can reach it; dev mode is switched on for every non-official environment.
        hyfacerecognition.instance().init("1008", DeviceIdUtil.getDeviceId(CommonApplication.getContext()));
        if (!NikoEnv.isOfficial()) {
            hyfacerecognition.instance().setDev(true);
        }
        isRealCert = false;
        mRealCertResultSubject = BehaviorSubject.createDefault(false);
        // Each login emission triggers a fresh server query and each logout clears the result, so
        // the flag is reset when the session ends.
        UserMgr.getInstance().getLoginStateSubject().subscribe(aBoolean -> {
            if (aBoolean) {
                //登录
                queryRealCertStatus();
            } else {
                //登出
                setRealCertResult(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
                KLog.error(TAG, throwable);
            }
        });
    }


    /**
     * Cancels any earlier query still running, then asks the server for the current user's status,
     * retrying as RxUtil.retryWithDelay allows, and stores whether iStatus equals PASSED. Errors
     * are only logged, which leaves the previous result in place.
     */
    public void queryRealCertStatus() {
        if (mQueryRealCertStatusDisposable != null && !mQueryRealCertStatusDisposable.isDisposed()) {
            mQueryRealCertStatusDisposable.dispose();
        }
        mQueryRealCertStatusDisposable = RetrofitManager.getInstance()
                .get(NikoRealCertApi.class)
                .queryImmortal(new QueryImmortalReq(UdbUtil.createRequestUserId(), UserMgr.getInstance().getUserUdbId()))
                .retryWhen(RxUtil.<QueryImmortalRsp>retryWithDelay())
                .compose(RxThreadComposeUtil.<QueryImmortalRsp>applySchedulers())
                .subscribe(queryImmortalRsp -> {
                    LogUtils.i(queryImmortalRsp);
                    setRealCertResult(queryImmortalRsp.iStatus == QUERY_REAL_CERT_RESULT_PASSED);
                }, throwable -> KLog.error(TAG, throwable));
    }

    /**
     * Sends the same request as queryRealCertStatus but hands it to the caller to subscribe. The
     * result is still written to the model in doOnNext, and because this stream is not kept in
     * mQueryRealCertStatusDisposable, it neither cancels nor is cancelled by the other query.
     */
    public Observable<QueryImmortalRsp> queryRealCertStatusObservable() {
        return RetrofitManager.getInstance()
                .get(NikoRealCertApi.class)
                .queryImmortal(new QueryImmortalReq(UdbUtil.createRequestUserId(), UserMgr.getInstance().getUserUdbId()))
                .retryWhen(RxUtil.<QueryImmortalRsp>retryWithDelay())
                .compose(RxThreadComposeUtil.<QueryImmortalRsp>applySchedulers())
                .doOnNext(queryImmortalRsp -> {
                    LogUtils.i(queryImmortalRsp);
                    setRealCertResult(queryImmortalRsp.iStatus == QUERY_REAL_CERT_RESULT_PASSED);
                })
                .doOnError(throwable -> KLog.error(TAG, throwable));
    }

    /**
     * Single write point for the result: the field is updated before the emission, so anything
     * reacting to the emission and calling isRealCert sees the new value.
     */
    private void setRealCertResult(boolean isPassed) {
        isRealCert = isPassed;
        mRealCertResultSubject.onNext(isPassed);
    }

    public boolean isRealCert() {
        return isRealCert;
    }

    public Observable<Boolean> getRealCertResultSubject() {
        // observeOn moves delivery to the Android main thread, so subscribers get values there
        // whichever thread called setRealCertResult.
        return mRealCertResultSubject.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forgets only the step-one image URI; the certification flag is left untouched.
     */
    public void reset() {
        mStepOneUri = null;
    }

    public Uri getStepOneUri() {
        return mStepOneUri;
    }

    /**
     * Runs on subscription. It remembers the URI, copies its file to a fixed temp file, rotates
     * and resizes that copy, then uploads it as Base64 and completes only when the SDK reports
     * returnCode 0. An exception thrown before the upload, such as a failed copy, reaches the
     * subscriber as onError through Completable.create.
     */
    public Completable uploadStepOnePicture(Uri uri) {
        return Completable.create(emitter -> {
            // Set before any file work, so getStepOneUri returns this URI even if the upload later
            // fails.
            mStepOneUri = uri;

            File file = new File(FileUtil.getFilePath(CommonApplication.getContext(), uri));

            // The temp file is deleted and recreated so that no bytes from an earlier attempt
            // remain before the copy.
            File tempFile = createStepOneImageFile();
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();

            com.dallevex.niko.base.utils.FileUtil.copyFile(file, tempFile);
            // Rotates the copy in place by the angle ImageUtil reports, so the uploaded bytes are
            // those of the rotated file.
            int angle = ImageUtil.getBitmapDegree(tempFile.getAbsolutePath());
            if (angle != 0) {
                ImageUtil.rotateBitmapByDegree(tempFile.getAbsolutePath(), angle);
            }

            Pair<Integer, Integer> pair = ImageUtil.decodeBitmapBounds(tempFile.getAbsolutePath());
            // Scales so that the shorter side is at most 1080 px while keeping the aspect ratio.
            // For example, 3000x4000 gives min 3000, rate 0.36 and a target of 1080x1440, while
            // 720x1280 keeps its own size. Both branches re-encode as JPEG with the same 150 and
            // 80 arguments.
            int min = Math.min(pair.first, pair.second);
            if (min > 1080) {
                float rate = 1080f / min;
                ImageUtil.compress(tempFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 150, 80,
                        (int) (pair.first * rate), (int) (pair.second * rate));
            } else {
                ImageUtil.compress(tempFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, 150, 80,
                        pair.first, pair.second);
            }

            FileInputStream inputStream = null;
            byte[] data;
            try {
                inputStream = new FileInputStream(tempFile);
                // The buffer is sized from the length of the file after compression; its length,
                // not the logged read count, decides the empty check below.
                data = new byte[(int) tempFile.length()];
                int length = inputStream.read(data);
                LogUtils.i("len:" + length);
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            } finally {
                IOUtils.closeSilent(inputStream);
            }
            // A read failure or an empty file ends the Completable with an error instead of
            // calling the SDK.
            if (data == null || data.length == 0) {
                emitter.onError(new NullPointerException("target file data is null!"));
                return;
            }
            LogUtils.i("data size:" + data.length / 1024f +"KB");
            String dataStr = Base64.encodeToString(data, Base64.DEFAULT);
            // Both upload methods identify the user by UDB id and bizToken from UserMgr; a null
            // user info throws here and reaches the subscriber as onError.
            hyfacerecognition.instance().uploadPic(UserMgr.getInstance().getUserUdbId(), UserMgr.getInstance().getUserInfo().bizToken, dataStr,
                    (returnCode, desc, nResult) -> {
                        // Any non-zero returnCode becomes a RealCertThrowable, and the error is
                        // emitted only while the subscriber is still attached.
                        if (returnCode == 0) {
                            emitter.onComplete();
                        } else {
                            RealCertThrowable throwable = new RealCertThrowable(returnCode, desc, nResult);
                            KLog.error(TAG, throwable);
                            if (!emitter.isDisposed()) {
                                emitter.onError(throwable);
                            }
                        }
                    });
        });
    }

    /**
     * On subscription, sends the given bytes to verifyFace, Base64-encoded as they are with no
     * resizing.
     */
    public Completable uploadStepTwoPicture(byte[] data) {
        return Completable.create(emitter -> {
            LogUtils.i("file size:" + data.length/1024f + "KB");
            String dataStr = Base64.encodeToString(data, Base64.DEFAULT);
            hyfacerecognition.instance().verifyFace(UserMgr.getInstance().getUserUdbId(),
                    UserMgr.getInstance().getUserInfo().bizToken, dataStr, (returnCode, desc, nResult) -> {
                        LogUtils.i("returnCode:" + returnCode + ",des:" + desc + ",nResult:" + nResult);
                        // Success needs both codes to be zero: returnCode 0 with nResult 0 marks
                        // the user certified and completes. A returnCode of 0 with any other
                        // nResult errors without logging, and a non-zero returnCode errors and is
                        // logged; both errors carry the raw codes in a RealCertThrowable.
                        if (returnCode == 0) {
                            if (nResult == 0) {
                                setRealCertResult(true);
                                emitter.onComplete();
                            } else {
                                RealCertThrowable throwable = new RealCertThrowable(returnCode, desc, nResult);
                                if (!emitter.isDisposed()) {
                                    emitter.onError(throwable);
                                }
                            }
                        } else {
                            RealCertThrowable throwable = new RealCertThrowable(returnCode, desc, nResult);
                            KLog.error(TAG, throwable);
                            if (!emitter.isDisposed()) {
                                emitter.onError(throwable);
                            }
                        }

                    });
        });
    }

    /**
     * The name is fixed, so each step-one upload overwrites the previous file; non-official builds
     * put it in external storage and official builds in the cache directory.
     */
    private File createStepOneImageFile() {
        if (!NikoEnv.isOfficial()) {
            return new File(Environment.getExternalStorageDirectory(), "REAL_CERT_STEP1_JPEG" + ".jpg");
        }
        return new File(FileUtil.getCacheDir(), "REAL_CERT_STEP1_JPEG" + ".jpg");
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to the model. It exposes
     * returnCode, desc and nResult as public fields, and desc is also passed on as the Throwable
     * message.
     */
    public class RealCertThrowable extends Throwable {
        public int returnCode;
        public String desc;
        public int nResult;

        public RealCertThrowable(int returnCode, String desc, int nResult) {
            super(desc);
            this.returnCode = returnCode;
            this.desc = desc;
            this.nResult = nResult;
        }

        @Override
        public String toString() {
            return "RealCertThrowable{" +
                    "returnCode=" + returnCode +
                    ", desc='" + desc + '\'' +
                    ", nResult=" + nResult +
                    '}';
        }
    }
}
