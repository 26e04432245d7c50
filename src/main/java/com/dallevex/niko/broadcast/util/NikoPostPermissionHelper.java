/*
 * Checks and requests camera and storage runtime permissions for an activity, and reports one
 * yes-or-no result to a caller's listener. Each public check stores the listener in
 * mOnPermissionListener, answers true at once when the permission is already held, and otherwise
 * starts an Rx request. The request callbacks read mOnPermissionListener only when the result
 * arrives, so a new check made before an earlier result comes back redirects that result. A
 * permanent denial opens AVPermissionDialog, which offers the system settings and reports false
 * when closed. Below Android M both permissions count as held.
 */
package com.dallevex.niko.broadcast.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.broadcast.activity.AVPermissionDialog;

import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.permission.PermissionValue;
import huya.com.libcommon.permission.RxPermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class NikoPostPermissionHelper {

    /**
     * The activity used for permission checks and for opening the settings screens.
     */
    private Activity mContext;
    private RxPermissionHelper mRxPermissionHelper;
    private OnPermissionListener mOnPermissionListener;
    private FragmentManager mFragmentManager;

    private boolean mIsNeedOnCloseOperate = true;

    public NikoPostPermissionHelper(FragmentActivity context, FragmentManager fragmentManager) {
        this.mContext = context;
        mFragmentManager = fragmentManager;
        this.mRxPermissionHelper = new RxPermissionHelper(context);
    }


    public void checkCameraAndStoragePermission(final OnPermissionListener listener) {
        // With a null listener, nothing is checked or requested.
        if (listener == null) return;
        mOnPermissionListener = listener;
        boolean isCameraPermission = hasCameraPermission();
        boolean isStoragePermission = hasStoragehonePermission();
        // Camera is requested before storage; when camera is missing, storage is requested only
        // after camera has been granted.
        if (isCameraPermission && isStoragePermission) {
            mOnPermissionListener.onResult(true);
        } else if (!isCameraPermission) {
            // This wrapper chains the two requests. If camera is granted and storage is missing,
            // it restores the caller's listener and asks for storage. Otherwise the result goes
            // straight to the caller: for example, if camera is denied, the caller gets false and
            // storage is never requested.
            mOnPermissionListener = new OnPermissionListener() {
                @Override
                public void onResult(boolean allow) {
                    if (allow && !hasStoragehonePermission()) {
                        // Storage callbacks report through the field, so restoring it gives the
                        // storage result directly to the caller.
                        mOnPermissionListener = listener;
                        requestStoragePermission();
                    } else {
                        listener.onResult(allow);
                    }
                }
            };
            requestCameraPermission();
        } else {
            // Reached only when camera is held and storage is missing.
            requestStoragePermission();
        }
    }

    public void checkCameraPermission(OnPermissionListener listener) {
        if (listener == null) return;
        mOnPermissionListener = listener;
        boolean isCameraPermission = hasCameraPermission();
        if (isCameraPermission) {
            mOnPermissionListener.onResult(true);
        } else {
            // Unlike the combined check, storage is not considered here.
            requestCameraPermission();
        }
    }

    public void checkStoragePermission(OnPermissionListener listener) {
        if (listener == null) return;
        mOnPermissionListener = listener;
        boolean isStoragePermission = hasStoragehonePermission();
        if (isStoragePermission) {
            mOnPermissionListener.onResult(true);
        } else {
            requestStoragePermission();
        }
    }


    // type: 1 granted, 2 denied, 4 denied without further prompt
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    private void requestStoragePermission() {
        mIsNeedOnCloseOperate = true;
        // A single-permission request yields one PermissionValue. A type other than 1, 2 or 4
        // leaves the listener uncalled.
        mRxPermissionHelper.requestNoRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new io.reactivex.functions.Consumer<PermissionValue>() {
            @Override
            public void accept(PermissionValue permissionValue) throws Exception {
                if (permissionValue.type == 1) {
                    mOnPermissionListener.onResult(true);
                } else if (permissionValue.type == 4) {
                    // The dialog lists camera as well when camera is also missing. Mic is never
                    // listed here.
                    showPermissionDialog(!hasCameraPermission(), false, true, new AVPermissionDialog.Listener() {
                        @Override
                        public void gotoPermissionSettings() {
                            // Falls back to the app details page when the permission settings
                            // screen cannot be opened. Going to settings does not call the
                            // listener; only closing the dialog reports false.
                            if (!PermissionTool.gotoPermissionSetting(mContext)) {
                                PermissionTool.gotoAppDetailSetting(mContext, mContext.getPackageName());
                            }
                        }

                        @Override
                        public void onClose() {
                            mOnPermissionListener.onResult(false);
                        }
                    });
                } else if (permissionValue.type == 2) {
                    mOnPermissionListener.onResult(false);
                }
            }
        });

    }


    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    private void requestCameraPermission() {
        mIsNeedOnCloseOperate = true;
        String[] permissions = {Manifest.permission.CAMERA};
        // The array form yields a list, and only its first entry, the camera result, is read.
        mRxPermissionHelper.requestNoRationale(permissions).subscribe(new io.reactivex.functions.Consumer<List<PermissionValue>>() {
            @Override
            public void accept(List<PermissionValue> permissionValues) throws Exception {
                PermissionValue permissionValue = permissionValues.get(0);
                if (permissionValue.type == 1) {
                    mOnPermissionListener.onResult(true);
                } else if (permissionValue.type == 4) {
                    // This dialog lists only the camera.
                    showPermissionDialog(true, false, false, new AVPermissionDialog.Listener() {
                        @Override
                        public void gotoPermissionSettings() {
                            if (!PermissionTool.gotoPermissionSetting(mContext)) {
                                PermissionTool.gotoAppDetailSetting(mContext, mContext.getPackageName());
                            }
                        }

                        @Override
                        public void onClose() {
                            mOnPermissionListener.onResult(false);
                        }
                    });
                } else if (permissionValue.type == 2) {
                    mOnPermissionListener.onResult(false);
                }
            }
        });
    }


    /**
     * Builds the permissions in the order camera then storage. For example, (true, true) gives
     * [CAMERA, WRITE_EXTERNAL_STORAGE] and (false, false) gives an empty array.
     */
    private String[] convertPermission(boolean camera, boolean storage) {
        List<String> list = new ArrayList<>();
        if (camera) {
            list.add(Manifest.permission.CAMERA);
        }
        if (storage) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] strings = new String[list.size()];
        list.toArray(strings);
        return strings;
    }


    public boolean hasStoragehonePermission() {
        // Below API 23 permissions are granted at install time, so this returns true there.
        // hasCameraPermission works the same way.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PermissionUtils.hasSelfPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) : true;
    }

    public boolean hasCameraPermission() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PermissionUtils.hasSelfPermissions(mContext, Manifest.permission.CAMERA) : true;
    }


    private void showPermissionDialog(boolean hasCamera, boolean hasMic, boolean hasStorage, AVPermissionDialog.Listener listener) {
        AVPermissionDialog avPermissionDialog = AVPermissionDialog.newInstance(hasCamera, hasMic, hasStorage);
        avPermissionDialog.setOnClickListener(listener);
        // The dialog's class name is used as the fragment tag.
        String tag = AVPermissionDialog.class.getName();
        avPermissionDialog.show(mFragmentManager, tag);
    }


    /**
     * allow is true only when the requested permissions end up granted.
     */
    public interface OnPermissionListener {
        void onResult(boolean allow);
    }


}
