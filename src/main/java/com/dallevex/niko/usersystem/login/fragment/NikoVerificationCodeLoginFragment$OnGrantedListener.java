/*
 * Routes the permission library's callbacks to the login fragment. Each of the four callbacks
 * compares the reported permission array with the fine-plus-coarse location pair. On a match it
 * calls the fragment method with the same role. In debug mode any other array throws; otherwise it
 * is ignored.
 */
package com.dallevex.niko.usersystem.login.fragment;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class NikoVerificationCodeLoginFragment$OnGrantedListener implements OnGrantedListener<NikoVerificationCodeLoginFragment> {
    Arrays mArrays;

    public NikoVerificationCodeLoginFragment$OnGrantedListener() {
    }

    @Override
    public void onGranted(NikoVerificationCodeLoginFragment clazz, String[] permissions) {
        // Arrays.equals checks length and order, so the array must hold fine then coarse location
        // exactly as in the fragment's annotations. A reordered or single-permission array falls
        // into the else branch.
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            clazz.granted();
        } else {
            // The exception is thrown only when the PermissionManager singleton reports debug
            // mode. Outside debug mode an unmatched array is dropped without any call on the
            // fragment.
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
            }
        }
    }

    @Override
    public void onNeverAsk(NikoVerificationCodeLoginFragment clazz, String[] permissions) {
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            clazz.onNeverAsk();
        } else {
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
            }
        }
    }

    @Override
    public void onShowRationale(NikoVerificationCodeLoginFragment clazz, String[] permissions) {
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            clazz.onShowRationale();
        } else {
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
            }
        }
    }

    @Override
    public void onDenied(NikoVerificationCodeLoginFragment clazz, String[] permissions) {
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            clazz.onDenied();
        } else {
            if (PermissionManager.getInstance().isDebug()) {
                throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
            }
        }
    }
}
