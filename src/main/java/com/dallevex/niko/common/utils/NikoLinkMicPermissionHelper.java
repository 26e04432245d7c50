/*
 * Runs a camera-then-microphone permission flow and reports a single yes or no to an
 * OnPermissionListener. startPermissionCheck answers at once when both permissions are held.
 * Otherwise it asks for the camera first if that is missing, and the camera step then moves on to
 * the microphone, so the reported result normally follows the microphone outcome. Some result
 * types open an AVPermissionDialog, whose buttons either open system settings or ask for the
 * permission again. mIsNeedOnCloseOperate is shared by every dialog in a run.
 */
package com.dallevex.niko.common.utils;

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

public class NikoLinkMicPermissionHelper {
    private Activity mContext;
    private OnPermissionListener mOnPermissionListener;
    /**
     * Set to true at the start of each request and cleared by a dialog's settings button, so that
     * a later onClose on that dialog neither reports nor continues the flow.
     */
    private boolean mIsNeedOnCloseOperate = true;
    private RxPermissionHelper mRxPermissionHelper;
    private FragmentManager mFragmentManager;

    /**
     * The activity is the context for permission checks and for opening settings; the fragment
     * manager hosts the dialogs.
     */
    public NikoLinkMicPermissionHelper(FragmentActivity activity, FragmentManager fragmentManager) {
        mContext = activity;
        mFragmentManager = fragmentManager;
        mRxPermissionHelper = new RxPermissionHelper(activity);
    }

    /**
     * A null listener ends the call with no request and no callback. Each call replaces the stored
     * listener, so results from a flow that started earlier also go to the newest listener.
     */
    public void startPermissionCheck(OnPermissionListener listener) {
        if (listener == null) {
            return;
        }
        mOnPermissionListener = listener;
        boolean hascammer = hasCameraPermission();
        boolean hasmicro = hasMicrophonePermission();
        if (hascammer && hasmicro) {
            mOnPermissionListener.onResult(true);
        }else if(!hascammer){
            requestCameraPermission();
        } else {
            requestAudioPermission();
        }

    }


    /**
     * Asks for RECORD_AUDIO alone, and this ends the flow: type 1 reports true, type 2 reports
     * false, and types 3 and 4 show the audio dialog. Any other type reports nothing.
     */
    private void requestAudioPermission() {
        mIsNeedOnCloseOperate = true;
        mRxPermissionHelper.requestNoRationale(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<PermissionValue>() {

                    @Override
                    public void accept(PermissionValue permissionValue) throws Exception {
                        int type = permissionValue.type;
                        if (type == 1) {
                            mOnPermissionListener.onResult(true);
                        } else if (type == 4) {

                            // The settings button here leaves the app for system settings and
                            // sends no result for this run. Only closing the dialog without using
                            // that button reports false.
                            showPermissionDialog(false, true, new AVPermissionDialog.Listener() {
                                @Override
                                public void gotoPermissionSettings() {
                                    mIsNeedOnCloseOperate = false;
                                    // Falls back to the app details screen when the permission
                                    // settings screen could not be opened.
                                    if(!PermissionTool.gotoPermissionSetting(mContext)){
                                        PermissionTool.gotoAppDetailSetting(mContext,mContext.getPackageName());
                                    }
                                }

                                @Override
                                public void onClose() {
                                    if (mIsNeedOnCloseOperate) {
                                        mOnPermissionListener.onResult(false);
                                    }
                                }
                            });
                        }else if(type == 3){
                            showPermissionDialog(false, true, new AVPermissionDialog.Listener() {
                                @Override
                                public void gotoPermissionSettings() {
                                    mIsNeedOnCloseOperate = false;
                                    // Asks for the audio permission again and reports this second
                                    // answer, which is true only for type 1.
                                    String[] permissions = convertPermission(false, true);
                                    mRxPermissionHelper.requestNoRationale(permissions)
                                            .subscribe(new Consumer<List<PermissionValue>>() {
                                                @Override
                                                public void accept(List<PermissionValue> permissionValues) throws Exception {
                                                    // Only one permission was requested, so the list
                                                    // holds a single value at index 0.
                                                    PermissionValue permissionValue = permissionValues.get(0);
                                                    mOnPermissionListener.onResult(permissionValue.type == 1);
                                                }
                                            });
                                }

                                @Override
                                public void onClose() {
                                    if (mIsNeedOnCloseOperate) {
                                        mOnPermissionListener.onResult(false);
                                    }
                                }
                            });

                        } else if (type == 2){
                            mOnPermissionListener.onResult(false);
                        }
                    }
                });
    }
    /**
     * Asks for CAMERA alone. Each handled type goes on to the microphone step, except after the
     * settings button in the type 4 dialog. A camera refusal therefore never reports false by
     * itself.
     */
    private void requestCameraPermission() {

        mIsNeedOnCloseOperate = true;
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        mRxPermissionHelper.requestNoRationale(permissions).subscribe(new Consumer<List<PermissionValue>>() {
            @Override
            public void accept(List<PermissionValue> permissionValueList) throws Exception {
                PermissionValue permissionValue = permissionValueList.get(0);
                int type = permissionValue.type;
                if (type == 1) {
                    // If the microphone is already held the flow ends with true; otherwise the
                    // audio request runs as a second step.
                    if(hasMicrophonePermission()){
                        mOnPermissionListener.onResult(true);
                    }else{
                        requestAudioPermission();
                    }
                } else if (type == 4) {
                    showPermissionDialog(true, false, new AVPermissionDialog.Listener() {
                        @Override
                        public void gotoPermissionSettings() {
                            mIsNeedOnCloseOperate = false;
                            if(!PermissionTool.gotoPermissionSetting(mContext)){
                                PermissionTool.gotoAppDetailSetting(mContext,mContext.getPackageName());
                            }
                        }

                        @Override
                        public void onClose() {
                            // After the settings button, closing the dialog does nothing, so the
                            // flow stops while the user is in system settings.
                            if (!mIsNeedOnCloseOperate) return;
                            if (hasMicrophonePermission()) {
                                mOnPermissionListener.onResult(true);
                            } else {
                                requestAudioPermission();
                            }
                        }
                    });

                } else if (type == 3){
                    showPermissionDialog(true, false, new AVPermissionDialog.Listener() {
                        @Override
                        public void gotoPermissionSettings() {
                            mIsNeedOnCloseOperate = false;
                            // Asks for the camera again. If this retry does not return type 1, the
                            // flow goes straight to the audio request without first checking
                            // whether the microphone is already held.
                            String[] permissions = convertPermission(true, false);
                            mRxPermissionHelper.requestNoRationale(permissions).
                                    subscribe(new Consumer<List<PermissionValue>>() {
                                        @Override
                                        public void accept(List<PermissionValue> permissionValues) throws Exception {
                                            PermissionValue permissionValue = permissionValues.get(0);
                                            if(permissionValue.type == 1){
                                                if(hasMicrophonePermission()){
                                                    mOnPermissionListener.onResult(true);
                                                } else {
                                                    requestAudioPermission();
                                                }
                                            } else {
                                                requestAudioPermission();
                                            }
                                        }
                                    });

                        }

                        @Override
                        public void onClose() {
                            if (!mIsNeedOnCloseOperate) return;
                            if (hasMicrophonePermission()) {
                                mOnPermissionListener.onResult(true);
                            } else {
                                requestAudioPermission();
                            }
                        }
                    });
                } else if (type == 2){
                    // Type 2 leads on to the microphone just as type 1 does, so true can be
                    // reported even though this camera request did not return type 1.
                    if(hasMicrophonePermission()){
                        mOnPermissionListener.onResult(true);
                    }else{
                        requestAudioPermission();
                    }

                }

            }
        });
    }

    /**
     * Builds the array in camera, then audio order. For example, (true, false) gives {CAMERA},
     * (true, true) gives {CAMERA, RECORD_AUDIO}, and (false, false) gives an empty array.
     */
    private String[] convertPermission(boolean needCamera, boolean needAudio) {
        List<String> list = new ArrayList<>();
        if (needCamera) {
            list.add(Manifest.permission.CAMERA);
        }

        if (needAudio) {
            list.add(Manifest.permission.RECORD_AUDIO);
        }

        String[] permissions = new String[list.size()];
        list.toArray(permissions);
        return permissions;
    }

    /**
     * 是否有麦克风权限
     */
    public boolean hasMicrophonePermission() {
        // Runtime grants exist only from Android M onward; older versions hand the check to
        // PermissionTool.checkAVPermission.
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
            // Before M the camera is counted as held, so on those versions startPermissionCheck
            // goes straight to the microphone check.
            return true;
        }
    }


    /**
     * A new dialog is created on every call and shown under its class name as the tag. The
     * listener passed in decides what its buttons do.
     */
    private void showPermissionDialog(boolean needCamera, boolean needAudio, AVPermissionDialog.Listener listener) {
        AVPermissionDialog dialog = AVPermissionDialog.newInstance(needCamera, needAudio);
        dialog.setOnClickListener(listener);
        dialog.show(mFragmentManager, AVPermissionDialog.class.getName());
    }


    public interface OnPermissionListener {
        void onResult(boolean result);
    }

}
