/*
 * Routes permission results to an ImPhotoViewFragment target. Each callback fires the fragment's
 * matching handler only when the array is exactly the single WRITE_EXTERNAL_STORAGE entry. Any
 * other array is dropped silently, or raises a RuntimeException when PermissionManager is in debug
 * mode.
 */
package com.dallevex.niko.im.fragment;

import java.util.Arrays;

public final class ImPhotoViewFragment$OnGrantedListener implements huya.com.anotation.OnGrantedListener<com.dallevex.niko.im.fragment.ImPhotoViewFragment> {

 Arrays mArrays;

 public void onGranted(com.dallevex.niko.im.fragment.ImPhotoViewFragment target,String[] permissions){
    // The match requires length one. An array that holds WRITE_EXTERNAL_STORAGE plus any other
    // permission does not match.
    if(Arrays.equals(permissions,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})){
      target.permissionAllow();
    }else{
      // A mismatch throws only in debug builds, so it is meant to surface during testing.
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

 public void onNeverAsk(com.dallevex.niko.im.fragment.ImPhotoViewFragment target,String[] permissions){
    if(Arrays.equals(permissions,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})){
      target.permissionNeverAsk();
    }else{
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

 public void onShowRationale(com.dallevex.niko.im.fragment.ImPhotoViewFragment target,String[] permissions){
    if(Arrays.equals(permissions,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})){
      target.permissionShowRationale();
    }else{
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

 public void onDenied(com.dallevex.niko.im.fragment.ImPhotoViewFragment target,String[] permissions){
    if(Arrays.equals(permissions,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})){
      target.permissionNotAllow();
    }else{
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }
}
