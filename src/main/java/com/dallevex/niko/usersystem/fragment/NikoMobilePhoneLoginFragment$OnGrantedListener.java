/*
 * Routes location permission results back to the phone login fragment. Each of the four callbacks
 * gets the fragment and the permission array, checks that the array is exactly the
 * fine-then-coarse location pair, and calls the fragment's matching handler: granted, onNeverAsk,
 * onShowRationale or onDenied. Any other array is ignored, except in the permission manager's
 * debug mode, where it raises a RuntimeException that names the permissions.
 */
package com.dallevex.niko.usersystem.fragment;

import huya.com.anotation.OnGrantedListener;
import huya.com.manager.PermissionManager;

import java.util.Arrays;

public final class NikoMobilePhoneLoginFragment$OnGrantedListener implements OnGrantedListener<NikoMobilePhoneLoginFragment> {
    Arrays mArrays;

    @Override
    public void onGranted(NikoMobilePhoneLoginFragment target,String []permissions){
        // Arrays.equals checks both order and length. Only a two-element array with fine location
        // first and coarse location second matches, so a reversed pair or a single permission
        // falls through to the else branch.
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            target.granted();
        } else if(PermissionManager.getInstance().isDebug()) {
            // In debug mode an unhandled permission set fails loudly. Otherwise the call does
            // nothing.
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onNeverAsk(NikoMobilePhoneLoginFragment target,String []permissions){
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            target.onNeverAsk();
        } else if(PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onShowRationale(NikoMobilePhoneLoginFragment target,String []permissions){
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            target.onShowRationale();
        } else if(PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }

    @Override
    public void onDenied(NikoMobilePhoneLoginFragment target,String []permissions){
        if (Arrays.equals(permissions, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})) {
            target.onDenied();
        } else if(PermissionManager.getInstance().isDebug()) {
            throw new RuntimeException(String.format("Unable to find callbacks for permissions %s", Arrays.toString(permissions)));
        }
    }
}
