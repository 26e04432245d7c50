/*
 * Backs an image-detail screen: it loads a session's items of one message type for browsing, and
 * saves a chosen image to shared storage. setUpData must run first, because startRefresh queries
 * by the stored session id and focuses the view on the stored message id. Saving downloads the
 * original image through Glide on an IO thread and copies it into a package-named folder on
 * external storage. It then asks the media scanner to index the copy and turns the outcome code
 * into a toast on the main thread.
 */
package com.dallevex.niko.im.presenter;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.im.view.IImImageDetailView;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageDetailPresenter extends AbsBasePresenter<IImImageDetailView> {

    private static final String TAG = "ImageDetailPresenter";
    /**
     * Guards startRefresh: while this is true, further calls return without querying.
     */
    protected boolean mIsRefreshing;
    /**
     * The session id and message id are both read from the screen arguments in setUpData, and are
     * 0 when a key is missing.
     */
    private long mSessionId;
    private Long mMsgId;

    public ImageDetailPresenter() {
    }

    public void startRefresh() {
        // 正在刷新的话，不再发请求
        if (mIsRefreshing) {
            return;
        }

        mIsRefreshing = true;

        // Queries items of type 2 for the stored session. The result goes straight to
        // onMsgDataSuccess on the callback's thread.
        ServiceCenter.getService(IImComponent.class).getImMsgItemByType(mSessionId, 2, new IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgItem>>>() {
            @Override
            public void callBack(int code, Pair<Boolean, List<IImModel.MsgItem>> project) {
                onMsgDataSuccess(code, project);
            }
        });
    }

    private void onMsgDataSuccess(int code, Pair<Boolean, List<IImModel.MsgItem>> response) {
        // Anything other than code 200 with a non-empty list is logged and dropped, so the view
        // keeps what it already had.
        if (code != 200 || response == null || FP.empty(response.second)) {
            KLog.debug(TAG, "onMsgDataSuccess is empty or not success");
            return ;
        }
        int posFocus = findPositionByMsgId(response.second, mMsgId);
        getView().updateData(response.second,  posFocus);
    }

    /**
     * Linear search that returns the first matching index, or 0 when nothing matches, so the view
     * then opens at the first item. Example: ids [5, 9, 12] with msgId 9 give 1; msgId 7 gives 0.
     */
    private int findPositionByMsgId(List<IImModel.MsgItem> msgItems, long msgId) {
        for (int i = 0; i < msgItems.size(); i++) {
            IImModel.MsgItem msg = msgItems.get(i);
            if (msg.getMsgId() == msgId) {
                return i;
            }
        }
        return 0;
    }

    public void setUpData(Bundle bundle) {
        // A null bundle is passed to crashIfDebug and leaves both ids unchanged.
        if (bundle == null) {
            ArkUtils.crashIfDebug("IMMessageListFragment args is null");
            return;
        }
        mSessionId = bundle.getLong("session_id");
        mMsgId = bundle.getLong("msg_item_id");
    }

    public void downloadImage(String imageUri) {
        saveBitmap(imageUri);
    }

    /**
     * Uses a chat/childName folder under the app's external files directory when external storage
     * is writable, and under the internal files directory otherwise. If that path exists as a
     * plain file, the file is deleted and a directory is made in its place. mkdirs results are not
     * checked.
     */
    public static File getChatImageDirectory(String childName) {
        File parent;
        if (FileUtil.isExternalStorageWritable()) {
            parent = new File(CommonApplication.getContext().getExternalFilesDir("chat"), childName);
        } else {
            parent = new File(CommonApplication.getContext().getFilesDir(), "chat/" + childName);
        }
        if (!parent.exists()) {
            parent.mkdirs();
        } else {
            if (parent.isFile()) {
                parent.delete();
                parent.mkdirs();
            }
        }
        return parent;
    }

    /**
     * Builds a File path without creating the file. The name is JPEG_, then a yyyyMMdd_HHmmss
     * stamp, then _.png, and deleteOnExit marks the file for removal when the JVM exits. Any
     * exception yields null.
     */
    private File createImageFile(String subfolder) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getChatImageDirectory(subfolder);
            File image = new File(storageDir, imageFileName + ".png");
            image.deleteOnExit();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveBitmap(final String picPath) {
        // The work runs on Schedulers.io because Glide's get() blocks until the download finishes;
        // the result comes back on the main thread for the toast.
        Observable.just(picPath)
                .observeOn(Schedulers.io())
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) throws Exception {
                        boolean isExist = FileUtil.isExternalStorageWritable();
                        String dirPath;
                        String fileName;
                        if (isExist) {
                            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + CommonApplication.getContext().getPackageName() + "/chatImage/";
                            if (TextUtils.isEmpty(dirPath)) {
                                return -2;
                            }
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            // The stamp has second resolution, and the name ends in _.png.
                            fileName = "JPEG_" + timeStamp + "_" + ".png";
                            File savePicDir = new File(dirPath);
                            if (!savePicDir.exists()) {
                                savePicDir.mkdirs();
                            }
                            try {
                                File dest = new File(savePicDir, fileName);
                                // downloadOnly with SIZE_ORIGINAL fetches the full-size source
                                // into Glide's cache, and get() blocks until that cached file is
                                // ready.
                                File src = Glide.with(CommonApplication.getContext())
                                        .load(s)
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                if (src != null && src.exists()) {
                                    int result = FileUtil.copyFile(src, dest);
                                    // Only a successful copy is handed to the media scanner. The
                                    // MIME type is taken from the file extension so that the copy
                                    // is indexed as an image.
                                    if (result == 0) {
                                        String fileExtent = MimeTypeMap.getFileExtensionFromUrl(dirPath + fileName);
                                        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtent);
                                        MediaScannerConnection.scanFile(CommonApplication.getContext(), new String[]{dirPath + fileName}, new String[]{mimetype}, null);
                                    }
                                    return result;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            return -2;
                        }
                        return -1;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObservableSubscriber<Integer>(new SubscriberObservableListener<Integer>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Integer value) {
                        // -1 and -3 show the same failure toast; any other value not listed shows
                        // nothing.
                        switch (value) {
                            case 0:
                                ToastUtil.showLong(CommonApplication.getContext().getString(R.string.niko_image_download_success));

                                break;
                            case -1:
                                ToastUtil.showLong(CommonApplication.getContext().getString(R.string.niko_image_download_fail));

                                break;
                            case -2:
                                ToastUtil.showLong(CommonApplication.getContext().getString(R.string.niko_install_sdcard));
                                break;
                            case -3:
                                ToastUtil.showLong(CommonApplication.getContext().getString(R.string.niko_image_download_fail));
                                break;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors raised by the stream also end in the failure toast.
                        ToastUtil.showLong(CommonApplication.getContext().getString(R.string.niko_image_download_fail));
                    }
                }));
    }


}
