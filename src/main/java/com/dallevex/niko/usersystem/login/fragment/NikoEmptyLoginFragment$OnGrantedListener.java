/*
 * Permission router for NikoEmptyLoginFragment, which declares no permission handlers. Every
 * callback therefore ignores the array in release and throws a RuntimeException naming it when
 * PermissionManager is in debug mode.
 */
package com.dallevex.niko.usersystem.login.fragment;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class NikoEmptyLoginFragment$OnGrantedListener implements OnGrantedListener<NikoEmptyLoginFragment> {
  Arrays mArrays;

  @Override
  public void onGranted(NikoEmptyLoginFragment target, String[] permissions) {
    // The permissions array is used only to build this message, so any grant result for this
    // fragment counts as unrouted.
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onNeverAsk(NikoEmptyLoginFragment target, String[] permissions) {
    // Same rule for never-ask results: nothing is forwarded to the fragment.
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onShowRationale(NikoEmptyLoginFragment target, String[] permissions) {
    // Rationale requests are likewise dropped in release and crash in debug.
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }

  @Override
  public void onDenied(NikoEmptyLoginFragment target, String[] permissions) {
    // Denials follow the same pattern as the other three callbacks.
    if (PermissionManager.getInstance().isDebug()) {
      throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
    }
  }
}
