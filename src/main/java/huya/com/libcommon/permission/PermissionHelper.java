/*
 * Runs a stateful permission flow that keeps one listener and one request code in fields and
 * reports results through four callbacks. requestPermission reports permissions that are already
 * held as allowed. If a rationale should be shown, it reports that without asking the system;
 * otherwise it starts the system request. The host must pass its own result callback to
 * onRequestPermissionsResult, which drops results whose code differs from the stored one. It then
 * splits the rest, per permission, into granted, denied-but-askable and never-ask groups.
 * Overloads that take a listener or code overwrite the stored one for all later calls.
 */
package huya.com.libcommon.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {

    /**
     * Request code used until a requestCode overload replaces it.
     */
    private final static int DEFAULT_REQUEST_PERMISSION_CODE = 1000;

    /**
     * Overwritten by the requestCode overloads and never reset, so a later call without a code
     * reuses the last code set.
     */
    private int mRequestPermissionCode = DEFAULT_REQUEST_PERMISSION_CODE;
    private OnPermissionListener mPermissionListener;

    public interface OnPermissionListener {
        void onAllowPermission(int requestCode, String[] permission);
        void onDisallowPermission(int requestCode, String[] permission);
        void onShowRationalePermission(int requestCode, String[] permission);
        void onNeverAskPermission(int requestCode, String[] permission);
    }

    public void setOnPermissionListener(OnPermissionListener permissionListener) {
        mPermissionListener = permissionListener;
    }

    /**
     * Accepts an Activity or a Fragment, using getAttachActivity for RxPermissionFragment; any
     * other object yields null, which makes the calling request methods do nothing.
     */
    private Activity getActivity(Object request) {
        Activity activity = null;

        //get Activity
        if(request instanceof android.app.Activity) {
            activity = (Activity) request;
        } else if(request instanceof Fragment) {
            //兼容RxFragment
            if(request instanceof RxPermissionFragment) {
                activity = ((RxPermissionFragment)request).getAttachActivity();
            }else {
                activity  = ((Fragment) request).getActivity();
            }
        }

        return activity;
    }

    /**
     * Uses whatever listener is stored. In the rationale case no system request is made; the
     * caller only gets onShowRationalePermission and has to request again, for example through
     * requestPermissionNoRationale.
     */
    public void requestPermission(Object request, String...permissions) {
        Activity activity = getActivity(request);

        if(activity != null) {
            //check self permissions
            if(PermissionUtils.hasSelfPermissions(activity,permissions)) {
                //allow
                allowPermission(permissions);
            }else {
                //eg - if the permission is denied, should show rational, and need request permission.
                if(PermissionUtils.shouldShowRequestPermissionRationale(activity,permissions)) {
                    //show what you intend to do with each permission
                    showRationalePermission(permissions);
                }else {
                    //request permission
                    realRequestPermission(request,permissions);
                }
            }
        }
    }

    /**
     * Below API 23 this passes the resolved activity to requestPermissionNoRationale. If the
     * permissions are not held, realRequestPermission then reports them as never-ask, because
     * runtime requests are not possible there.
     */
    public void requestPermission(Object request, OnPermissionListener permissionListener, String...permissions) {
        Activity activity = getActivity(request);

        if(activity != null) {
            if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //for version under 23 - android 6.0, no rational
                requestPermissionNoRationale(activity,permissionListener,permissions);
                return;
            }
            //for version greater than 23
            mPermissionListener = permissionListener;
            //check self permissions
            if(PermissionUtils.hasSelfPermissions(activity,permissions)) {
                //allow - all permissions has been granted before
                allowPermission(permissions);
            }else {
                //eg - if the permission is denied, should show rational, and need request permission.
                if(PermissionUtils.shouldShowRequestPermissionRationale(activity,permissions)) {
                    //show what you intend to do with each permission
                    showRationalePermission(permissions);
                }else {
                    //request permission
                    realRequestPermission(request,permissions);
                }
            }
        }
    }

    /**
     * The code is kept after this call returns, and onRequestPermissionsResult matches results
     * against it.
     */
    public void requestPermission(Object request, int requestCode, String... permissions) {
        mRequestPermissionCode = requestCode;
        requestPermission(request,permissions);
    }

    /**
     * Skips the rationale check: if any permission is missing, the system request starts directly.
     */
    public void requestPermissionNoRationale(Object request, String... permissions) {
        Activity activity = getActivity(request);

        if(activity != null) {
            if(PermissionUtils.hasSelfPermissions(activity,permissions)) {
                //allow - all permissions has been granted before
                allowPermission(permissions);
            }else {
                realRequestPermission(request,permissions);
            }
        }
    }

    public void requestPermissionNoRationale(Object request, OnPermissionListener permissionListener, String... permissions) {
        mPermissionListener = permissionListener;
        requestPermissionNoRationale(request,permissions);
    }

    public void requestPermissionNoRationale(Object request, int requestCode, String... permissions) {
        mRequestPermissionCode = requestCode;
        requestPermissionNoRationale(request,permissions);
    }

    /**
     * On API 23 and above, only an Activity or a Fragment can start a request; any other object
     * makes this a no-op with no callback.
     */
    private void realRequestPermission(Object request,String...permissions) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // if the target version smaller than 23, can not call the request permission.
            neverAskPermission(permissions);
        }else {
            if(request instanceof Activity) {
                ActivityCompat.requestPermissions((Activity)request, permissions, mRequestPermissionCode);
            }else if(request instanceof Fragment) {
                ((Fragment) request).requestPermissions(permissions, mRequestPermissionCode);
            }
        }
    }

    public void onRequestPermissionsResult(Object request, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Activity activity = null;

        //get Activity
        if(request instanceof android.app.Activity) {
            activity = (Activity) request;
        } else if(request instanceof Fragment) {
            activity  = ((Fragment) request).getActivity();
        }

        // Example: after requestPermission(host, 7, ...), a result with code 1000 is ignored; only
        // code 7 is handled, until another call sets a new code.
        if(activity == null || requestCode != mRequestPermissionCode) {
            return;
        }


        //A situation where the request result changes suddenly.
        if (PermissionUtils.getTargetSdkVersion(activity) < 23 && !PermissionUtils.hasSelfPermissions(activity,permissions)) {
            // When the app targets an API below 23, the grant results are not used. The
            // permissions are checked again, and if they are not held, the whole requested set is
            // reported as disallowed.
            disallowPermission(permissions);
            return;
        }

        // grantResults[i] belongs to permissions[i], so the loop needs the two arrays to have the
        // same length.
        List<String> grantedPermissions = new ArrayList<>();
        List<String> showRequestPermissions = new ArrayList<>();
        List<String> foreverDisallowPermissions = new ArrayList<>();

        for(int i = 0; i < permissions.length; i++) {
            // Example: CAMERA granted, and RECORD_AUDIO denied with no rationale to show, gives
            // onAllowPermission([CAMERA]) and then onNeverAskPermission([RECORD_AUDIO]). A denial
            // that still shows a rationale is reported through onDisallowPermission instead.
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            }else {
                //check whether this permission show again selection has been flagged
                if(PermissionUtils.shouldShowRequestPermissionRationale(activity,permissions[i])) {
                    showRequestPermissions.add(permissions[i]);
                }else {
                    //this permission cannot be granted forever.
                    foreverDisallowPermissions.add(permissions[i]);
                }
            }
        }

        //allow action callback
        if(grantedPermissions.size() > 0) {
            // The callbacks run in the order allow, disallow, never-ask, each only for a non-empty
            // group, so one result can cause up to three callbacks.
            String[] tempPermissions = new String[grantedPermissions.size()];
            grantedPermissions.toArray(tempPermissions);
            allowPermission(tempPermissions);
        }

        //disallow action callback
        if(showRequestPermissions.size() > 0) {
            String[] tempPermissions = new String[showRequestPermissions.size()];
            showRequestPermissions.toArray(tempPermissions);
            disallowPermission(tempPermissions);
        }

        //the permission can not show again, should remind the user to open the permission list in setting.
        if(foreverDisallowPermissions.size() > 0) {
            String[] tempPermissions = new String[foreverDisallowPermissions.size()];
            foreverDisallowPermissions.toArray(tempPermissions);
            neverAskPermission(tempPermissions);
        }
    }

    /**
     * These four dispatchers do nothing when no listener is set, and each reports the currently
     * stored request code.
     */
    private void allowPermission(String[] permissions) {
        if(mPermissionListener != null) {
            mPermissionListener.onAllowPermission(mRequestPermissionCode,permissions);
        }
    }

    private void disallowPermission(String[] permissions) {
        if(mPermissionListener != null) {
            mPermissionListener.onDisallowPermission(mRequestPermissionCode,permissions);
        }
    }

    private void showRationalePermission(String[] permissions) {
        if(mPermissionListener != null) {
            mPermissionListener.onShowRationalePermission(mRequestPermissionCode,permissions);
        }
    }

    private void neverAskPermission(String[] permissions) {
        if(mPermissionListener != null) {
            mPermissionListener.onNeverAskPermission(mRequestPermissionCode,permissions);
        }
    }

}
