/*
 * Routes permission results for NikoAccountLoginFragment. Each of the four callbacks checks
 * whether the result is for exactly the fine-plus-coarse location pair and, if so, forwards to the
 * fragment method of the same kind. Any other array is ignored unless PermissionManager is in
 * debug mode, in which case it throws.
 */
package com.dallevex.niko.usersystem.login.fragment;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class NikoAccountLoginFragment$OnGrantedListener implements OnGrantedListener<NikoAccountLoginFragment> {
  Arrays mArrays;

  @Override
  public void onGranted(NikoAccountLoginFragment target, String[] permissions) {
    // Arrays.equals compares length and each element in order, so {COARSE, FINE} or a lone FINE
    // does not match and falls to the debug branch.
    if (Arrays.equals(permissions, new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
      target.granted();
    } else if (PermissionManager.getInstance().isDebug()) {
      // Only in debug mode does an unrouted permission array surface as a crash; otherwise the
      // result is silently dropped and the fragment is never told.
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onNeverAsk(NikoAccountLoginFragment target, String[] permissions) {
    // Same pair check as onGranted, so a permanently refused location request reaches
    // target.onNeverAsk only for this exact array.
    if (Arrays.equals(permissions, new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
      target.onNeverAsk();
    } else if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onShowRationale(NikoAccountLoginFragment target, String[] permissions) {
    // Routed with the same exact-order comparison; the fragment decides what rationale to show.
    if (Arrays.equals(permissions, new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
      target.onShowRationale();
    } else if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onDenied(NikoAccountLoginFragment target, String[] permissions) {
    // A plain denial goes to target.onDenied.
    if (Arrays.equals(permissions, new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
      target.onDenied();
    } else if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }
}
