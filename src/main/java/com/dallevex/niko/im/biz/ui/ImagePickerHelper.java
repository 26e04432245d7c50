/*
 * Runs the two ways of sending a chat image: picking from the album and taking a photo. Both entry
 * methods ask for CAMERA and READ_EXTERNAL_STORAGE on the fragment and record which one asked, and
 * the host must forward the permission outcome to permissionAllow or one of the denial methods. On
 * permission, the album path opens the presenter's album page, and the camera path launches a
 * capture intent into a file created beforehand. The host then forwards onActivityResult here.
 * Album images are copied on an IO thread into the chat image directory before the copy's path
 * goes to the presenter, while camera photos are sent from the file they were saved in.
 */
package com.dallevex.niko.im.biz.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.common.utils.UpdateUtil;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.im.imagepicker.ImageBean;
import com.dallevex.niko.im.presenter.ImMessageList3Presenter;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.permission.PermissionCompat;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImagePickerHelper {

    private static final String TAG = "ImagePickerHelper";

    private static final String IMAGE_PATH = "image";

    private static final int REQUEST_CODE_OPEN_CAMERA = 2;

    private static final int REQUEST_CODE_CROP_IMAGE = 3;


    /**
     * Public so the album page result can come back under it; onActivityResult reads the picked
     * image from results with this code.
     */
    public static final int REQUEST_CODE_OPEN_PHOTO = 1;

    /**
     * Set just before the camera launches and passed to it as EXTRA_OUTPUT.
     */
    private Uri mTakePhotoUri;

    private static final int PERMISSION_REQUEST_FROM_ALBUM = 1;
    private static final int PERMISSION_REQUEST_FROM_TAKE_PHOTO = 2;

    private FragmentActivity mActivity;
    private BaseFragment mTargetFragment;
    private ImMessageList3Presenter mPresenter;

    /**
     * Must still hold the created file when the camera result comes back, because onActivityResult
     * sends from this path.
     */
    private File mTakePhotoFile;

    /**
     * Starts at 0, which matches no case, so permissionAllow does nothing until gotoAblbumPage or
     * gotoCameraPage has run.
     */
    private int mCurrentPermissionRequestFrom;

    /**
     * Message shown by every denial dialog; each entry method resets it, so it always follows the
     * latest request.
     */
    private int tipRes = R.string.niko_want_to_visit_your_photo_album;

    public ImagePickerHelper(BaseFragment bf, ImMessageList3Presenter presenter) {
        mTargetFragment = bf;
        mActivity = mTargetFragment.getActivity();
        mPresenter = presenter;
    }


    public void gotoAblbumPage() {
        mCurrentPermissionRequestFrom = PERMISSION_REQUEST_FROM_ALBUM;
        tipRes = R.string.niko_want_to_visit_your_photo_album;
        // Both entry methods ask for the same two permissions; only the recorded origin and the
        // tip message differ.
        PermissionCompat.requestPermission(mTargetFragment,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void gotoCameraPage() {
        mCurrentPermissionRequestFrom = PERMISSION_REQUEST_FROM_TAKE_PHOTO;
        tipRes = R.string.niko_want_to_visit_your_camera;
        PermissionCompat.requestPermission(mTargetFragment,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }


    public void permissionAllow() {

        switch (mCurrentPermissionRequestFrom) {
            case PERMISSION_REQUEST_FROM_ALBUM:
                mPresenter.showAlbumPage();
                break;
            case PERMISSION_REQUEST_FROM_TAKE_PHOTO:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Goes on only when some activity can handle the capture intent; otherwise nothing
                // happens and no file is made.
                if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                    mTakePhotoFile = createImageFile("image");
                    if (mTakePhotoFile != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//适配7.0
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                // The authority must match a provider declared in the manifest; if
                                // getUriForFile throws, the error is logged and the camera is not
                                // started.
                                mTakePhotoUri = FileProvider.getUriForFile(mActivity, "com.dallevex.yome.fileProvider",
                                        mTakePhotoFile);
                            } catch (Exception e) {
                                KLog.error(TAG, " permissionAllow ", e);
                                return;
                            }
                        } else {
                            mTakePhotoUri = Uri.fromFile(mTakePhotoFile);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
                        // Launches through the fragment, so the result arrives in the fragment's
                        // onActivityResult and must be forwarded here.
                        if (UpdateUtil.isIntentUsable(intent)) {
                            mTargetFragment.startActivityForResult(intent, REQUEST_CODE_OPEN_CAMERA);
                        }
                    }
                }
                break;

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_OPEN_PHOTO:
                ImageBean imageBean = data.getParcelableExtra("image_picker_result_data_key");
                if (imageBean == null) {
                    KLog.debug(TAG, "onActivityResult image bean is empty");
                    return;
                }
                sendBitmapFromAlbum(imageBean);
                break;
            case REQUEST_CODE_OPEN_CAMERA:
                // The camera may return OK without writing the file, so the file's existence is
                // checked before sending.
                if (mTakePhotoFile != null && mTakePhotoFile.exists()) {
                    sendBitmapFromPhoto(mTakePhotoFile.getPath());
                } else {
                    KLog.debug(TAG, "send image from camera is error");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建文件
     */
    private File createImageFile(String path) {
        File imageFile = null;
        try {
            // The name has one-second resolution, so two files made in the same second share a
            // name, and the later write replaces the earlier file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            imageFile = new File(getChatImageDirectory(path), imageFileName + ".png");
            // Only builds the File object and registers it for deletion on normal VM exit; the
            // camera or the copy step writes the actual bytes.
            imageFile.deleteOnExit();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imageFile;
    }


    /**
     * All three denial callbacks show the same settings dialog with the current tipRes message.
     */
    public void permissionNotAllow() {
        showPermissionDialog(mActivity,tipRes);
    }

    public void permissionNeverAsk() {
        showPermissionDialog(mActivity,tipRes);
    }

    public void permissionShowRationale() {
        showPermissionDialog(mActivity,tipRes);
    }

    public static File getChatImageDirectory(String path) {
        File file;
        // Uses external app storage, chat/<path>, when it is writable; otherwise it uses internal
        // files, also chat/<path>.
        if (FileUtil.isExternalStorageWritable()) {
            file = new File(CommonApplication.getContext().getExternalFilesDir("chat"), path);
        } else {
            file = new File(CommonApplication.getContext().getFilesDir(), "chat" + "/" + path);
        }
        if (!file.exists()) {
            file.mkdirs();
        } else {
            // A plain file sitting at the directory path is deleted so the directory can be made
            // in its place.
            if (file.isFile()) {
                file.delete();
                file.mkdirs();
            }
        }
        return file;
    }

    public static void showPermissionDialog(Activity activity,int tip) {
        NikoNormalDialog dialog = new NikoNormalDialog(activity);
        // The dialog cannot be dismissed by touching outside it; its only action opens the app's
        // permission settings, and the negative and dismiss callbacks do nothing.
        dialog.setMessage(activity.getString(tip))
                .setPositiveButtonText(activity.getString(R.string.avatar_authority_popup_button1))
                .setOutsideCancelable(false)
                .setListener(new NikoNormalDialog.Listener() {
                    @Override
                    public void onPositiveButtonClick(View v) {
                        PermissionTool.gotoPermissionSetting(activity);
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onNegativeButtonClick(View v) {

                    }
                }).show();
    }

    public static void saveImage(Bitmap bitmap, File file) {
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // Always writes JPEG at quality 100, whatever extension the target file has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendBitmapFromAlbum(ImageBean imageBean) {
        Observable.just(imageBean)
                .observeOn(Schedulers.io())
                .map(new Function<ImageBean, String>() {
                    @Override
                    public String apply(ImageBean imageBean) {
                        // The picked image is copied into the chat directory, so the original
                        // album file stays untouched and the presenter gets the copy's path.
                        File photoFileTemp = createImageFile(IMAGE_PATH);
                        File photoFile = new File(imageBean.path);
                        FileUtil.copyFile(photoFile, photoFileTemp);
                        return photoFileTemp.getPath();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObservableSubscriber<>(new SubscriberObservableListener<String>() {
                    @Override
                    public void onStart() {
                        KLog.debug(TAG, "sendBitmapFromAlbum onStart");
                    }

                    @Override
                    public void onNext(String photoPath) {
                        KLog.debug(TAG, "sendBitmapFromAlbum onNext");
                        if (FP.empty(photoPath)) {
                            KLog.debug(TAG, "sendBitmapFromAlbum photo file is null ");
                            return;
                        }
                        mPresenter.sendImageMsg(photoPath);
                    }

                    @Override
                    public void onError(int type, String value) {
                        KLog.debug(TAG, "sendBitmapFromAlbum onError");
                    }

                    @Override
                    public void onComplete() {
                        KLog.debug(TAG, "sendBitmapFromAlbum onComplete");
                    }
                }));
    }

    private void sendBitmapFromPhoto(String photoFilePath) {

        // No copy is made here, since the camera already wrote into the chat image directory.
        mPresenter.sendImageMsg(photoFilePath);
    }

}
