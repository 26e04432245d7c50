/*
 * Checks the microphone, and the camera as well for a video call, and requests only those that are
 * missing, in a single system request. It folds the per-permission results into one boolean for
 * the listener. When a denial calls for it, it shows AVPermissionDialog instead, whose close
 * reports the refusal.
 */
package com.dallevex.niko.multimedia_chat.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.broadcast.activity.AVPermissionDialog;

import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.permission.PermissionValue;
import huya.com.libcommon.permission.RxPermissionHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for what a call needs (microphone, and the camera for a video call) in one request. A
 * refusal that the system will not ask again shows the settings dialog; the listener gets one
 * overall result, except when the user goes to the settings, after which the caller checks again.
 */
public class NikoMediaCallPermissionHelper {
    private final Activity mContext;
    private final FragmentManager mFragmentManager;
    private final RxPermissionHelper mRxPermissionHelper;
    /**
     * Set to true each time the dialog is shown and to false when the user picks the settings, so
     * onClose then reports nothing.
     */
    private boolean mIsNeedOnCloseOperate = true;

    public NikoMediaCallPermissionHelper(FragmentActivity activity, FragmentManager fragmentManager) {
        mContext = activity;
        mFragmentManager = fragmentManager;
        mRxPermissionHelper = new RxPermissionHelper(activity);
    }

    public void checkCameraAndAudioPermission(OnPermissionListener listener) {
        check(true, listener);
    }

    public void checkAudioPermission(OnPermissionListener listener) {
        check(false, listener);
    }

    /**
     * A null listener ends the check with nothing requested. When nothing is missing, the listener
     * gets true at once and no request is made; for a video call with the camera granted and the
     * microphone not, only RECORD_AUDIO is requested.
     */
    private void check(boolean withCamera, final OnPermissionListener listener) {
        if (listener == null) {
            return;
        }
        final boolean needCamera = withCamera && !hasCameraPermission();
        final boolean needAudio = !hasMicrophonePermission();
        if (!needCamera && !needAudio) {
            listener.onResult(true);
            return;
        }
        mRxPermissionHelper.requestNoRationale(convertPermission(needCamera, needAudio))
                .subscribe(new Consumer<List<PermissionValue>>() {
                    @Override
                    public void accept(List<PermissionValue> permissionValues) throws Exception {
                        // A permission stays in the result only if every value agrees. For
                        // example, types [1, 3] give no grant but the dialog, [1, 2] give false,
                        // and an empty list gives true.
                        boolean allGranted = true;
                        boolean showSettings = false;
                        // type 1 is granted, 2 a plain denial, 3 and 4 a denial the settings
                        // dialog is shown for.
                        for (PermissionValue value : permissionValues) {
                            allGranted &= value.type == 1;
                            showSettings |= value.type == 3 || value.type == 4;
                        }
                        if (allGranted) {
                            listener.onResult(true);
                        } else if (showSettings) {
                            // The dialog is told which permissions were asked for, not which were
                            // refused.
                            showPermissionDialog(needCamera, needAudio, listener);
                        } else {
                            listener.onResult(false);
                        }
                    }
                });
    }

    /**
     * Camera comes before audio; check never calls this with neither needed, so the array is never
     * empty here.
     */
    private String[] convertPermission(boolean needCamera, boolean needAudio) {
        List<String> list = new ArrayList<>();
        if (needCamera) {
            list.add(Manifest.permission.CAMERA);
        }
        if (needAudio) {
            list.add(Manifest.permission.RECORD_AUDIO);
        }
        return list.toArray(new String[0]);
    }

    /**
     * 是否有麦克风权限
     */
    public boolean hasMicrophonePermission() {
        // Before Android M, runtime permissions are granted at install, so the library's own audio
        // check is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.hasSelfPermissions(mContext, Manifest.permission.RECORD_AUDIO);
        } else {
            return PermissionTool.checkAVPermission();
        }
    }

    /**
     * 是否有摄像头权限
     */
    public boolean hasCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.hasSelfPermissions(mContext, Manifest.permission.CAMERA);
        } else {
            // Before Android M, the camera permission is granted at install time.
            return true;
        }
    }

    /**
     * The listener is called only from onClose, and only when the user did not go to the settings.
     */
    private void showPermissionDialog(boolean needCamera, boolean needAudio, final OnPermissionListener listener) {
        mIsNeedOnCloseOperate = true;
        AVPermissionDialog dialog = AVPermissionDialog.newInstance(needCamera, needAudio);
        dialog.setOnClickListener(new AVPermissionDialog.Listener() {
            @Override
            public void gotoPermissionSettings() {
                mIsNeedOnCloseOperate = false;
                // When the permission settings page cannot be opened, this falls back to the app's
                // detail settings.
                if (!PermissionTool.gotoPermissionSetting(mContext)) {
                    PermissionTool.gotoAppDetailSetting(mContext, mContext.getPackageName());
                }
            }

            @Override
            public void onClose() {
                if (mIsNeedOnCloseOperate) {
                    listener.onResult(false);
                }
            }
        });
        dialog.show(mFragmentManager, AVPermissionDialog.class.getName());
    }

    /**
     * Gets the single overall result of a check; no call is made when the user goes to the
     * settings.
     */
    public interface OnPermissionListener {
        void onResult(boolean hasPermission);
    }
}
