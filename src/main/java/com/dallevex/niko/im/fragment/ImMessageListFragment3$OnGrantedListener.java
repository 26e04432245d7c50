/*
 * Routes permission results to an ImMessageListFragment3 target. Each of the four callbacks checks
 * whether the incoming array is exactly CAMERA followed by READ_EXTERNAL_STORAGE. On a match it
 * calls the target's handler for that outcome. Any other array is ignored, unless
 * PermissionManager reports debug mode, in which case a RuntimeException naming the permissions is
 * thrown.
 */
package com.dallevex.niko.im.fragment;

import java.util.Arrays;

public final class ImMessageListFragment3$OnGrantedListener implements huya.com.anotation.OnGrantedListener<com.dallevex.niko.im.fragment.ImMessageListFragment3> {

 Arrays mArrays;

 public void onGranted(com.dallevex.niko.im.fragment.ImMessageListFragment3 target,String[] permissions){
    // Arrays.equals compares the length and then each element in order. So {READ_EXTERNAL_STORAGE,
    // CAMERA}, CAMERA alone, or a null array all fall to the else branch.
    if(Arrays.equals(permissions,new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"})){
      target.permissionAllow();
    }else{
      // Outside debug mode an unmatched array ends here with no callback at all.
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

 public void onNeverAsk(com.dallevex.niko.im.fragment.ImMessageListFragment3 target,String[] permissions){
    if(Arrays.equals(permissions,new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"})){
      target.permissionNeverAsk();
    }else{
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

 public void onShowRationale(com.dallevex.niko.im.fragment.ImMessageListFragment3 target,String[] permissions){
    if(Arrays.equals(permissions,new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"})){
      target.permissionShowRationale();
    }else{
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }

 public void onDenied(com.dallevex.niko.im.fragment.ImMessageListFragment3 target,String[] permissions){
    if(Arrays.equals(permissions,new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE"})){
      target.permissionNotAllow();
    }else{
      if(huya.com.manager.PermissionManager.getInstance().isDebug()){
        throw new RuntimeException(String.format("Unable to find callbacks for permissions %s",Arrays.toString(permissions)));
      }
    }
  }
}
