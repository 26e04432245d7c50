/*
 * Fallback permission callbacks for LoginActivity. None of the four callbacks touches the target
 * activity. When the permission manager reports debug mode, each one throws a RuntimeException
 * that names the affected permissions, formatted with Arrays.toString. Outside debug mode each
 * callback returns without doing anything, so the permission result is simply dropped.
 */
package com.dallevex.niko.usersystem.login.activity;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

/**
 * Provides helper methods for Activity that permissions(huya.com.anotation.PermissionsGranted)
 * */
public final class LoginActivity$OnGrantedListener implements OnGrantedListener<LoginActivity> {
    Arrays mArrays;

    /**
     * All four callbacks follow the same pattern. A granted result causes no call on
     * LoginActivity, and it is visible at all only in debug mode, where it becomes an exception.
     */
    @Override
    public void onGranted(LoginActivity target, String[] strings) {
        //ignore @PermissionsGranted methods do not exist
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(strings)));
        }
    }

    @Override
    public void onNeverAsk(LoginActivity target, String[] strings) {
        //ignore @PermissionsNeverAsk methods do not exist
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(strings)));
        }
    }

    @Override
    public void onShowRationale(LoginActivity target, String[] strings) {
        //ignore @PermissionsShowRationale methods do not exist
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(strings)));
        }
    }

    @Override
    public void onDenied(LoginActivity target, String[] strings) {
        //ignore @PermissionsDenied methods do not exist
        if (PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(strings)));
        }
    }
}
