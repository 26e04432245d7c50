/*
 * Posts a user moment (text, images or video) and tracks its progress through one shared State.
 * Each post builds a NikoDynamicInfoBean and saves it as JSON in shared preferences as a pending
 * draft. Media posts then prepare local files (watermarked images or a copied video), upload them
 * and swap local paths for remote URLs before realPost submits the moment. notifyState publishes
 * each state change, drops the draft on FAILED, SUCCESS or CANCEL, and stops upload helpers on
 * CANCEL. getMomentInfoMore turns the saved draft into a displayable moment while the post is
 * still running.
 */
package com.dallevex.niko.dynamic.manager;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CosRsp;
import com.duowan.Show.ImageInfo;
import com.duowan.Show.MomPosition;
import com.duowan.Show.MomUserInfo;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.MomentKeyword;
import com.duowan.Show.PostMomentRsp;
import com.duowan.Show.SearchNearbyInfo;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.VideoInfo;
import com.duowan.Show.VodSignatureRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.common.utils.MediaUtil;
import com.dallevex.niko.common.utils.WaterMarkHelper;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.bean.NikoDynamicInfoBean;
import com.dallevex.niko.dynamic.video_upload.NikoVideoUploadHelper;
import com.dallevex.niko.dynamic.video_upload.bean.NikoVideoUploadRsp;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Disposables returned by subscribe are never kept, so stopping a post relies on the CANCEL
 * state checks and the upload helpers' cancel methods rather than on disposing.
 */
@SuppressLint("CheckResult")
public class NikoPostDynamicManager {
    /**
     * Lazily created singleton, built under the class lock on the first getInstance call.
     */
    private static NikoPostDynamicManager mNikoPostDynamicManager;
    private static final String KEY_CONFIG_NAME = "NikoPostDynamicManager";
    private static final String KEY_LAST_POST_DYNAMIC_INFO = "last_post_dynamic_info";
    /**
     * Folder for watermarked JPEG copies of images; the path is built from the application context
     * when the class loads.
     */
    private static final String WATER_IMAGE_TEMP_FOLDER = CommonApplication.getContext().getFilesDir().getAbsolutePath() + "/dynamic/images";
    /**
     * Folder for copied videos; only clearSavedDynamicInfo empties either temp folder.
     */
    private static final String WATER_VIDEO_TEMP_FOLDER = CommonApplication.getContext().getFilesDir().getAbsolutePath() + "/dynamic/videos";
    /**
     * Current post state, shared by every post path. Background callbacks read it without the lock
     * to check for CANCEL, and postImage and the login observer also write it directly, bypassing
     * notifyState.
     */
    State mState = State.IDLE;
    /**
     * Kept so notifyState(CANCEL) can stop the running video upload; replaced on each video post.
     */
    NikoVideoUploadHelper mUploadVideoHelper;
    /**
     * Observable copy of the state, starting at IDLE; only notifyState updates it.
     */
    private DependencyProperty<State> mStateProperty = DependencyProperty.createDefault(mState);
    private static String TAG = NikoPostDynamicManager.class.getSimpleName();
    /**
     * Helper of the latest image post, kept so a cancel can reach it.
     */
    private NikoMediaUploadHelper mUploadImageHelper;
    /**
     * Decremented once per built bean, so it goes 0, -1, -2 and so on; getMomentInfoMore uses its
     * current value as the draft moment's id.
     */
    private int mDynamicIndex;


    /**
     * The unsynchronized null check skips the lock once the instance exists; the second check
     * inside the lock stops two threads from both creating one.
     */
    public static NikoPostDynamicManager getInstance() {
        if (mNikoPostDynamicManager == null) {
            synchronized (NikoPostDynamicManager.class) {
                if (mNikoPostDynamicManager == null) {
                    mNikoPostDynamicManager = new NikoPostDynamicManager();
                }
            }
        }
        return mNikoPostDynamicManager;
    }

    /**
     * Subscribes to login state for the singleton's lifetime. Logging out cancels any running
     * post. Logging in only resets the mState field to IDLE, so the state property keeps its last
     * value.
     */
    private NikoPostDynamicManager() {
        UserMgr.getInstance().getLoginStateSubject().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    cancel();
                } else {
                    mState = State.IDLE;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
                KLog.error(TAG, throwable);
            }
        });
    }

    private void createWaterImages(List<MediaUtil.MediaInfo> mediaInfos) throws IOException {
        String sNickText = String.format("@%s", UserMgr.getInstance().getUserInfo().nickName);
        Bitmap bmp = BitmapFactory.decodeResource(CommonApplication.getContext().getResources(), R.drawable.ic_dynamic_water_logo);
        // One helper is reused for every image; text color -1 is opaque white as an ARGB int.
        WaterMarkHelper waterMarkHelper = new WaterMarkHelper(332, 420).addWaterWorker(new WaterMarkHelper.ImageTextWaterWorker(16, 393, 13, sNickText, bmp).setTextColor(-1).setTextSize(8));
        File folder = new File(WATER_IMAGE_TEMP_FOLDER);
        if ((!folder.exists()) && (!folder.mkdirs())) {
            throw new IOException("Create WATER_IMAGE_TEMP_FOLDER failed !");
        }
        for (MediaUtil.MediaInfo mediaInfo : mediaInfos) {
            if (mState == State.CANCEL) {
                return;
            }
            File file = new File(mediaInfo.mediaPath);
            boolean fileExists = file.exists();
            Bitmap bitmap;
            if (fileExists) {
                // Images under 1280 on both sides are decoded at their own size, others are
                // bounded by 1280x1280. For example, an 800x600 photo is requested at 800x600,
                // while a 4000x3000 photo is requested at 1280x1280.
                bitmap = (mediaInfo.width < 1280 && mediaInfo.height < 1280) ?
                        BitmapUtil.getBitmapFromFile(file, mediaInfo.width, mediaInfo.height) :
                        BitmapUtil.getBitmapFromFile(file, 1280, 1280);
                int orientation = BitmapUtil.getOrientation(mediaInfo.mediaPath);
                // Any non-zero orientation is rotated into the pixels, since the written JPEG
                // carries no orientation tag.
                if (orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.postRotate(orientation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                }
            } else {
                // missing source file: fall back to a placeholder image without watermark
                bitmap = BitmapUtil.getBitmapFromResId(R.drawable.ic_no_pic);
            }
            // The output name is the MD5 of the source path with no extension, so posting the same
            // source again overwrites the same file.
            String targetPath = WATER_IMAGE_TEMP_FOLDER + File.separator + Md5Util.MD5(mediaInfo.mediaPath);
            if (fileExists) {
                bitmap = waterMarkHelper.create(bitmap);
            }
            // A null bitmap skips writing, and the item keeps its original path.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(targetPath));
                mediaInfo.mediaPath = targetPath;
            }
        }
    }

    /**
     * Starts an image post unless one is already POSTING. mState is set before the async chain
     * runs, so a second call is turned away at once. The chain then reads media info, saves the
     * draft with local paths, watermarks the images, fetches one signed URL per image, uploads the
     * files and calls realPost. Any error before the upload starts ends in FAILED.
     */
    public synchronized void postImage(String content, List<String> images, MomentKeyword momentKeyword, SearchNearbyInfo placeBean, boolean sync2FbMoments) {
        if (mState == State.POSTING) {
            return;
        }
        mState = State.POSTING;
        NikoDynamicInfoBean nikoDynamicInfoBean = createNikoDynamicInfoBean(content, momentKeyword, placeBean, sync2FbMoments);
        // Holds the same MediaInfo objects that createWaterImages rewrites. After watermarking it
        // points at the watermarked files, in the same order as imageInfos.
        List<MediaUtil.MediaInfo> mediaInfoList = new ArrayList<>();
        MediaUtil.getMediaInfo(images).map(new Function<List<MediaUtil.MediaInfo>, List<MediaUtil.MediaInfo>>() {
            @Override
            public List<MediaUtil.MediaInfo> apply(List<MediaUtil.MediaInfo> allMediaInfo) throws Exception {
                mediaInfoList.addAll(allMediaInfo);
                // 2: images only, 3: text with images
                if (TextUtils.isEmpty(content)) {
                    nikoDynamicInfoBean.type = 2;
                } else {
                    nikoDynamicInfoBean.type = 3;
                }
                ArrayList<ImageInfo> imageInfos = new ArrayList<>();

                for (MediaUtil.MediaInfo mediaInfo : allMediaInfo) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.iHeight = mediaInfo.height;
                    imageInfo.iWidth = mediaInfo.width;
                    // A missing file is reported as 498x498 instead of its probed size.
                    if (!FileUtil.isFileExists(mediaInfo.mediaPath)) {
                        imageInfo.iWidth = 498;
                        imageInfo.iHeight = 498;
                    }
                    // The draft keeps the original local path; the watermark step that follows
                    // changes only the MediaInfo.
                    imageInfo.sImageUrl = mediaInfo.mediaPath;
                    imageInfos.add(imageInfo);
                }
                nikoDynamicInfoBean.imageInfos = imageInfos;
                // Saved before watermarking and uploading, so getMomentInfoMore can show the
                // pending moment at once; notifyState(mState) then publishes POSTING to the state
                // property.
                saveDynamicInfoBean(nikoDynamicInfoBean);
                notifyState(mState);
                createWaterImages(allMediaInfo);
                return allMediaInfo;
            }
        }).flatMap(new Function<List<MediaUtil.MediaInfo>, ObservableSource<CosRsp>>() {
            @Override
            public ObservableSource<CosRsp> apply(List<MediaUtil.MediaInfo> imageInfos) throws Exception {
                // The response's vUrlList is read by position: one URL per image, in the order of
                // the list passed here.
                return DynamicApi.getInstance().getUploadImageUrls(imageInfos);
            }
        }).subscribe(new Consumer<CosRsp>() {
            @Override
            public void accept(CosRsp cosRsp) throws Exception {
                ArrayList<ImageInfo> images = nikoDynamicInfoBean.imageInfos;
                List<NikoMediaUploadHelper.UploadInfo> uploadInfoList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    ImageInfo imageInfo = images.get(i);
                    String uploadUrl = cosRsp.vUrlList.get(i);
                    // the published image url is the upload url without its query part
                    int index = uploadUrl.indexOf("?");
                    imageInfo.sImageUrl = uploadUrl.substring(0, index);
                    NikoMediaUploadHelper.UploadInfo uploadInfo = new NikoMediaUploadHelper.UploadInfo();
                    // filePath comes from mediaInfoList, which now names the watermarked copy
                    // rather than the original path kept in the draft.
                    uploadInfo.filePath = mediaInfoList.get(i).mediaPath;
                    uploadInfo.uploadUrl = uploadUrl;
                    // These are the probed sizes (or the 498 fallback), not the possibly
                    // downscaled size of the watermarked file.
                    uploadInfo.originWidth = imageInfo.iWidth;
                    uploadInfo.originHeight = imageInfo.iHeight;
                    uploadInfoList.add(uploadInfo);
                }
                // A cancel during the URL request is caught only here, after the list is built; it
                // reports FAILED, which overwrites CANCEL.
                if (mState == State.CANCEL) {
                    notifyState(State.FAILED);
                    return;
                }
                mUploadImageHelper = new NikoMediaUploadHelper();
                // Only onComplete moves the post forward; per-image errors and cancel are just
                // logged.
                mUploadImageHelper.startUpload(uploadInfoList, new NikoMediaUploadHelper.OnUploadListener() {
                    @Override
                    public void onComplete() {
                        realPost(nikoDynamicInfoBean);
                    }

                    @Override
                    public void onError(NikoMediaUploadHelper.UploadInfo fileInfo, Throwable throwable) {
                        KLog.error("single image upload failed:" + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(NikoMediaUploadHelper.UploadInfo fileInfo) {
                        LogUtils.i("single image upload success:" + fileInfo.uploadUrl);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.i("upload images canceled ");
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reached for errors from media probing, watermarking (including folder creation)
                // or the URL request.
                KLog.error("all image upload failed:" + throwable.getMessage());
                notifyState(State.FAILED);
            }
        });
    }

    /**
     * Last step of every post type; it does nothing once cancelled. Success publishes SUCCESS and
     * sends a "success" event. Failure publishes FAILED, but an event is sent only for a
     * TafException with result code 1; other failures are just logged.
     */
    final synchronized void realPost(final NikoDynamicInfoBean nikoDynamicInfoBean) {
        if (mState == State.CANCEL) {
            return;
        }
        DynamicApi.getInstance().postMoment(nikoDynamicInfoBean)
                .subscribe(new Consumer<PostMomentRsp>() {
                    @Override
                    public void accept(PostMomentRsp postMomentRsp) throws Exception {
                        notifyState(State.SUCCESS);
                        LogUtils.i("dynamic post success");
                        reportDataPoint("success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        notifyState(State.FAILED);
                        if (throwable instanceof TafException) {
                            if (((TafException) throwable).getResultCode() == 1) {
                                reportDataPoint("fail_1");
                            }
                        }
                        KLog.error("dynamic post failed:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sends EVENT_POST_RESULT with the given value under the "result" key.
     */
    private void reportDataPoint(String result) {
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_POST_RESULT, "result", result);
    }

    /**
     * Goes through notifyState, which removes the draft and cancels the upload helpers; later
     * stages see CANCEL and stop.
     */
    public void cancel() {
        notifyState(State.CANCEL);
    }

    /**
     * Text-only post with no media step. It saves the draft, publishes POSTING and goes straight
     * to realPost; unlike postImage, mState becomes POSTING only through notifyState.
     */
    public synchronized void postText(String content, MomentKeyword momentKeyword, SearchNearbyInfo placeBean) {
        if (mState == State.POSTING) {
            return;
        }
        NikoDynamicInfoBean nikoDynamicInfoBean = createNikoDynamicInfoBean(content, momentKeyword, placeBean, false);
        // 1: text only
        nikoDynamicInfoBean.type = 1;
        saveDynamicInfoBean(nikoDynamicInfoBean);
        notifyState(State.POSTING);
        realPost(nikoDynamicInfoBean);
    }

    /**
     * Fills the fields shared by every post type; callers set the type and media. Each call
     * decrements mDynamicIndex.
     */
    private NikoDynamicInfoBean createNikoDynamicInfoBean(String content, MomentKeyword momentKeyword, SearchNearbyInfo placeBean, boolean sync2FbMoments) {
        NikoDynamicInfoBean nikoDynamicInfoBean = new NikoDynamicInfoBean();
        nikoDynamicInfoBean.content = content;
        if (momentKeyword != null) {
            ArrayList<Long> topics = new ArrayList<>();
            // A keyword becomes a one-element topic list plus the title; getMomentInfoMore reads
            // back only the first topic.
            topics.add((long) momentKeyword.iId);
            nikoDynamicInfoBean.topics = topics;
            nikoDynamicInfoBean.title = momentKeyword.sName;
        }
        if (placeBean != null) {
            MomPosition momPosition = new MomPosition();
            // Place coordinates arrive as integers scaled by 10000; for example, iLy 223456
            // becomes latitude 22.3456. Latitude comes from iLy and longitude from iLx.
            momPosition.iLatitude = 0.0001 * placeBean.iLy;
            momPosition.iLongitude = 0.0001 * placeBean.iLx;
            momPosition.sCity = placeBean.sName;
            momPosition.sPoint = placeBean.sVicinity;
            momPosition.sContory = UserRegionLanguageMgr.getRegionCode();
            nikoDynamicInfoBean.location = momPosition;
        }
        nikoDynamicInfoBean.isSyncPhoto = sync2FbMoments;
        mDynamicIndex--;
        return nikoDynamicInfoBean;
    }

    /**
     * Id of the most recently built bean, the same value getMomentInfoMore puts in lMomId.
     */
    public synchronized int getDynamicIndex() {
        return mDynamicIndex;
    }

    /**
     * Starts a video post unless one is POSTING. The probe and copy run on another thread via
     * ThreadUtils, and the state stays as it was until they finish. After that, a VOD signature is
     * fetched, the file is uploaded through NikoVideoUploadHelper, and realPost is called with the
     * remote URLs.
     */
    public synchronized void postVideo(String
                                               content, String videoPath, MomentKeyword momentKeyword, SearchNearbyInfo
                                               placeBean, boolean sync2FbMoments) {
        if (mState == State.POSTING) {
            return;
        }
        ThreadUtils.runOnOtherThread(() -> {
            final NikoDynamicInfoBean nikoDynamicInfoBean = createNikoDynamicInfoBean(content, momentKeyword, placeBean, sync2FbMoments);
            // 4: video only, 5: text with video
            if (TextUtils.isEmpty(content)) {
                nikoDynamicInfoBean.type = 4;
            } else {
                nikoDynamicInfoBean.type = 5;
            }
            File folder = new File(WATER_VIDEO_TEMP_FOLDER);
            // A folder or copy failure ends the post as FAILED before any draft is saved.
            if ((!folder.exists()) && (!folder.mkdirs())) {
                notifyState(State.FAILED);
                return;
            }
            MediaUtil.MediaInfo mediaInfo = MediaUtil.getMediaInfo(videoPath, true);
            // The copy is named by the MD5 of the source path plus ".mp4", and the upload works on
            // this copy.
            String targetPath = WATER_VIDEO_TEMP_FOLDER + File.separator + Md5Util.MD5(videoPath) + ".mp4";
            int result = FileUtil.copyFile(new File(videoPath), new File(targetPath));
            if (result != 0) {
                notifyState(State.FAILED);
                return;
            }
            mediaInfo.mediaPath = targetPath;
            final VideoInfo videoInfo = new VideoInfo();
            videoInfo.sVideoDuration = String.valueOf(mediaInfo.duration);
            // Cover and video fields hold local paths until the upload response replaces them.
            videoInfo.sImageUrl = mediaInfo.videoCoverPath;
            videoInfo.sVideoUrl = mediaInfo.mediaPath;
            videoInfo.iVideoHeight = mediaInfo.height;
            videoInfo.iVideoWidth = mediaInfo.width;
            // Upload time is wall-clock milliseconds, stored as a string.
            videoInfo.sVideoUploadTime = String.valueOf(System.currentTimeMillis());
            videoInfo.iVideoDirection = mediaInfo.rotation;
            // Rotated recordings swap sides so the stored size matches how the video is shown; for
            // example, 1920x1080 with rotation 90 becomes width 1080, height 1920.
            if (videoInfo.iVideoDirection == 90 || videoInfo.iVideoDirection == 270) {
                int temp = videoInfo.iVideoWidth;
                videoInfo.iVideoWidth = videoInfo.iVideoHeight;
                videoInfo.iVideoHeight = temp;
            }
            nikoDynamicInfoBean.videoInfo = videoInfo;
            // This check comes before saving and before POSTING is set, so a cancel during the copy
            // stops the upload and no draft is saved again after notifyState(CANCEL) cleared it.
            if (mState == State.CANCEL) {
                return;
            }
            saveDynamicInfoBean(nikoDynamicInfoBean);
            notifyState(State.POSTING);

            Observable.just(nikoDynamicInfoBean).flatMap(new Function<NikoDynamicInfoBean, ObservableSource<VodSignatureRsp>>() {
                @Override
                public ObservableSource<VodSignatureRsp> apply(NikoDynamicInfoBean nikoDynamicInfoBean) throws Exception {
                    // The signature request is given the local cover path.
                    return DynamicApi.getInstance().getVodSignature(videoInfo.sImageUrl);
                }
            }).flatMap(new Function<VodSignatureRsp, ObservableSource<NikoVideoUploadRsp>>() {
                @Override
                public ObservableSource<NikoVideoUploadRsp> apply(VodSignatureRsp vodSignatureRsp) throws Exception {
                    // Stored in the field before the upload starts, so cancel can reach it.
                    mUploadVideoHelper = new NikoVideoUploadHelper();
                    return mUploadVideoHelper.startUpload(nikoDynamicInfoBean, vodSignatureRsp);
                }
            }).subscribe(new Consumer<NikoVideoUploadRsp>() {
                @Override
                public void accept(NikoVideoUploadRsp nikoVideoUploadRsp) throws Exception {
                    // Swaps the local paths for the uploaded URLs and adds the server's video id,
                    // parsed from a string into lVid, before the moment is submitted.
                    videoInfo.sImageUrl = nikoVideoUploadRsp.coverURL;
                    videoInfo.sVideoUrl = nikoVideoUploadRsp.videoURL;
                    videoInfo.lVid = Long.parseLong(nikoVideoUploadRsp.videoId);
                    LogUtils.i("post video dynamic,lVid:" + videoInfo.lVid);
                    realPost(nikoDynamicInfoBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // After a cancel the state stays CANCEL and is not overwritten with FAILED.
                    if (mState != State.CANCEL) {
                        notifyState(State.FAILED);
                    }
                    KLog.error("video upload failed:" + throwable.getMessage());
                }
            });
        });
    }

    /**
     * There is a single preferences slot, so each save replaces the previous draft.
     */
    private synchronized void saveDynamicInfoBean(NikoDynamicInfoBean nikoDynamicInfoBean) {
        SharedPreferenceManager.WriteStringPreferences(KEY_CONFIG_NAME, KEY_LAST_POST_DYNAMIC_INFO, GsonUtil.toJson(nikoDynamicInfoBean));
    }

    /**
     * Returns null when no draft is stored or the stored string is empty.
     */
    public synchronized NikoDynamicInfoBean getSavedDynamicInfoBean() {
        String dynamicJson = SharedPreferenceManager.ReadStringPreferences(KEY_CONFIG_NAME, KEY_LAST_POST_DYNAMIC_INFO, null);
        if (!TextUtils.isEmpty(dynamicJson)) {
            return GsonUtil.fromJson(dynamicJson, NikoDynamicInfoBean.class);
        }
        return null;
    }

    /**
     * Builds a displayable moment from the saved draft, or returns null if there is none. Its id
     * is the current mDynamicIndex, its time is now in seconds, and its media fields hold the
     * local paths saved in the draft.
     */
    public MomentInfoMore getMomentInfoMore() {
        NikoDynamicInfoBean nikoDynamicInfoBean = getSavedDynamicInfoBean();
        if (nikoDynamicInfoBean == null) {
            return null;
        }
        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
        MomentInfoMore momentInfoMore = new MomentInfoMore();
        momentInfoMore.isSameCity = 1;
        MomentKeyword momentKeyword = null;
        if (nikoDynamicInfoBean.topics != null && nikoDynamicInfoBean.topics.size() > 0) {
            momentKeyword = new MomentKeyword();
            momentKeyword.sName = nikoDynamicInfoBean.title;
            momentKeyword.iId = nikoDynamicInfoBean.topics.get(0).intValue();
        }
        momentInfoMore.tMomentKeyword = momentKeyword;
        MomentInfo momentInfo = new MomentInfo();
        momentInfo.lMomId = mDynamicIndex;
        momentInfo.lUid = userInfo.udbUserId;
        momentInfo.lRoomId = userInfo.userId;
        momentInfo.userInfo = new MomUserInfo();
        // Prefers the detailed profile, where iSexSecrecy 1 maps sex to 99. Without it, basic
        // login info is used, with age 0 and no level.
        UserDataRsp userDataRsp = UserMgr.getInstance().getUserInfoDetailsSubject().getValue();
        if (userDataRsp != null) {
            momentInfo.userInfo.iAge = userDataRsp.iAge;
            momentInfo.userInfo.iSex = userDataRsp.iSexSecrecy == 1 ? 99 : userDataRsp.iSex;
            momentInfo.userInfo.lUserId = userDataRsp.lUserId;
            momentInfo.userInfo.sAvatarUrl = userDataRsp.sAvatarUrl;
            momentInfo.userInfo.sNickName = userDataRsp.sNickName;
            momentInfo.userInfo.iLevel = userDataRsp.iLevel;
        } else {
            momentInfo.userInfo.iAge = 0;
            momentInfo.userInfo.iSex = userInfo.sex;
            momentInfo.userInfo.lUserId = userInfo.userId;
            momentInfo.userInfo.sAvatarUrl = userInfo.avatarUrl;
            momentInfo.userInfo.sNickName = userInfo.nickName;
        }
        // The room id comes from the login info in both branches.
        momentInfo.userInfo.lRoomId = userInfo.userId;
        momentInfo.vKeyWords = nikoDynamicInfoBean.topics;
        momentInfo.tVideoInfo = nikoDynamicInfoBean.videoInfo;
        momentInfo.sTitle = nikoDynamicInfoBean.title;
        momentInfo.sContent = nikoDynamicInfoBean.content;
        momentInfo.vImageUrl = nikoDynamicInfoBean.imageInfos;
        momentInfo.iCTime = (int) (System.currentTimeMillis() / 1000);
        momentInfoMore.momentInfo = momentInfo;
        return momentInfoMore;
    }


    /**
     * Deletes both temp media folders as well as the draft; notifyState removes only the draft.
     */
    public synchronized void clearSavedDynamicInfo() {
        FileUtil.delFolder(WATER_IMAGE_TEMP_FOLDER);
        FileUtil.delFolder(WATER_VIDEO_TEMP_FOLDER);
        SharedPreferenceManager.removePreferences(KEY_CONFIG_NAME);
    }

    /**
     * Records and publishes the state. FAILED, SUCCESS and CANCEL all remove the draft. CANCEL
     * also cancels the most recently created image and video helpers, if any exist.
     */
    public synchronized void notifyState(State state) {
        mState = state;
        mStateProperty.setPropertiesValue(state);
        if (mState == State.FAILED || mState == State.SUCCESS || mState == state.CANCEL) {
            SharedPreferenceManager.removePreferences(KEY_CONFIG_NAME);
        }
        if (mState == State.CANCEL) {
            if (mUploadImageHelper != null) {
                mUploadImageHelper.cancel();
            }
            if (mUploadVideoHelper != null) {
                mUploadVideoHelper.cancel();
            }
        }
    }

    /**
     * Observers watch this property; getState returns the raw field, which can differ from it
     * after a login reset.
     */
    public DependencyProperty<State> getStateProperty() {
        return mStateProperty;
    }

    public State getState() {
        return mState;
    }

    /**
     * IDLE before any post or after a login; POSTING while a post runs; FAILED, SUCCESS and CANCEL
     * each remove the draft when published through notifyState.
     */
    public enum State {IDLE, POSTING, FAILED, SUCCESS, CANCEL}

}
