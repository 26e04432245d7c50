/*
 * Routes the four outcome callbacks of the permission framework to the matching methods on
 * NikoPersonalInfoActivity, but only for the exact camera-plus-read-storage request.
 */
package com.dallevex.niko.usersystem.activity;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class NikoPersonalInfoActivity$OnGrantedListener implements OnGrantedListener<NikoPersonalInfoActivity> {
  Arrays mArrays;

  @Override
  public void onGranted(NikoPersonalInfoActivity source, String[] permissions) {
    // Arrays.equals checks order and length, so a request that lists storage before camera, or
    // only one of the two, falls through here.
    if(Arrays.equals(permissions, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
      source.permissionAllow();
      return;
    }
    // An unmatched permission set throws only when PermissionManager is in debug mode. Otherwise
    // the callback is silently dropped and the activity gets no notice.
    if (PermissionManager.getInstance().isDebug()) throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }

  @Override
  public void onNeverAsk(NikoPersonalInfoActivity source, String[] permissions) {
    // Uses the same exact match as onGranted and forwards to permissionNeverAsk. The unmatched
    // path behaves as in onGranted.
    if(Arrays.equals(permissions, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
      source.permissionNeverAsk();
      return;
    }
    if (PermissionManager.getInstance().isDebug()) throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }

  @Override
  public void onShowRationale(NikoPersonalInfoActivity source, String[] permissions) {
    if(Arrays.equals(permissions, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
      source.permissionShowRationale();
      return;
    }
    if (PermissionManager.getInstance().isDebug()) throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }

  @Override
  public void onDenied(NikoPersonalInfoActivity source, String[] permissions) {
    // A denial maps to permissionNotAllow, again only for the exact two-permission array.
    if(Arrays.equals(permissions, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})) {
      source.permissionNotAllow();
      return;
    }
    if (PermissionManager.getInstance().isDebug()) throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }
}
