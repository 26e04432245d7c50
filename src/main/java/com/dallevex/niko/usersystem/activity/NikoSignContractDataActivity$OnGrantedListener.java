package com.dallevex.niko.usersystem.activity;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

/**
 * Sends permission results to the sign-contract data screen (its picture pick or capture). It only
 * acts on a request for exactly CAMERA and READ_EXTERNAL_STORAGE.
 */
public final class NikoSignContractDataActivity$OnGrantedListener implements OnGrantedListener<NikoSignContractDataActivity> {
  private static final String[] PICTURE = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  @Override
  public void onGranted(NikoSignContractDataActivity source, String[] permissions) {
    if (Arrays.equals(permissions, PICTURE)) {
      source.permissionAllow();
      return;
    }
    unmatched(permissions);
  }

  @Override
  public void onNeverAsk(NikoSignContractDataActivity source, String[] permissions) {
    if (Arrays.equals(permissions, PICTURE)) {
      source.permissionNeverAsk();
      return;
    }
    unmatched(permissions);
  }

  @Override
  public void onShowRationale(NikoSignContractDataActivity source, String[] permissions) {
    if (Arrays.equals(permissions, PICTURE)) {
      source.permissionShowRationale();
      return;
    }
    unmatched(permissions);
  }

  @Override
  public void onDenied(NikoSignContractDataActivity source, String[] permissions) {
    if (Arrays.equals(permissions, PICTURE)) {
      source.permissionNotAllow();
      return;
    }
    unmatched(permissions);
  }

  /** An unmatched request is ignored, but throws in debug mode so that a missing callback shows. */
  private static void unmatched(String[] permissions) {
    if (PermissionManager.getInstance().isDebug()) throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
  }
}
