/*
 * Puts a runtime permission behind an explanation dialog and reports the outcome through an RxJava
 * Subject that the caller supplies. checkPermission emits the permission name at once if it is
 * already held. Otherwise it shows a dialog: the allow button runs the system request and the
 * disallow button completes the subject. The request result becomes onNext when granted and
 * onComplete otherwise, and one result type also offers a dialog that opens the app's permission
 * settings. Callers should treat a value as granted and a bare onComplete as denied or aborted.
 */
package com.dallevex.niko.usersystem.util;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.widget.dialog.NikoDynamicSimpleDialog;

import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.permission.PermissionValue;
import huya.com.libcommon.permission.RxPermissionHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

public class AppPermissionUtils {
    /**
     * Shows a single-button dialog whose button opens the system permission settings page, trying
     * a second time if the first attempt returns false. Does nothing without an activity or
     * fragment manager.
     */
    private static void showGotoSettingDialog(FragmentActivity activity) {
        if (activity == null || activity.getSupportFragmentManager() == null) {
            return;
        }
        NikoDynamicSimpleDialog dialog = new NikoDynamicSimpleDialog();
        dialog.isShowSingleButton(true)
                .setMessage(R.string.niko_no_album_permission_goto_setting)
                .setSureClickListener(() -> {
                    if (!PermissionTool.gotoPermissionSetting(activity)) {
                        //调起系统权限设置页失败，再调一次
                        PermissionTool.gotoPermissionSetting(activity);
                    }
                });
        dialog.showNow(activity.getSupportFragmentManager(), NikoDynamicSimpleDialog.class.getName());
    }
    private static void requestWriteStoragePermission(final FragmentActivity activity,
                                                      final Subject<String> subjectBusiness,  final String permission) {
        // With no usable activity no request is made, so the subject is completed to release the
        // caller.
        if (activity == null || activity.getSupportFragmentManager() == null) {
            subjectBusiness.onComplete();
            return;
        }
        new RxPermissionHelper(activity).requestNoRationale(permission)
                .subscribe(new Consumer<PermissionValue>() {

                    @Override
                    public void accept(PermissionValue permissionValue) throws Exception {
                        boolean granted = false;
                        // Only type 1 counts as granted. Type 4 also shows the settings dialog,
                        // and every result that is not granted ends in onComplete.
                        switch (permissionValue.type) {
                            case 1:     //授权通过
                                granted = true;
                                break;
                            case 4:
                                showGotoSettingDialog(activity);
                                break;
                        }
                        if (granted) {
                            subjectBusiness.onNext(permission);
                        } else {
                            subjectBusiness.onComplete();
                        }
                    }
                });
    }
    public static void checkPermission(final FragmentActivity context, final Subject<String> subjectBusiness,  final String permission) {
        if (context == null || context.getSupportFragmentManager() == null) {
            subjectBusiness.onComplete();
            return;
        }
        // When the permission is already granted, both dialogs are skipped and the permission is
        // emitted; the subject is not completed on this path.
        if (!PermissionUtils.hasSelfPermissions(context, permission)) {
            final NikoDynamicSimpleDialog dynamicSimpleDialog = new NikoDynamicSimpleDialog();
            dynamicSimpleDialog.setMessage(R.string.niko_dynamic_album_permission_tips)
                    .setAllowClickListener(new NikoDynamicSimpleDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The explanation dialog is dismissed before the system prompt is
                            // requested.
                            dynamicSimpleDialog.dismissAllowingStateLoss();
                            requestWriteStoragePermission(context, subjectBusiness, permission);
                        }
                    })
                    .setDisallowClickListener(new NikoDynamicSimpleDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            subjectBusiness.onComplete();
                        }
                    });
            dynamicSimpleDialog.showNow(context.getSupportFragmentManager(), NikoDynamicSimpleDialog.class.getName());
        } else {
            subjectBusiness.onNext(permission);
        }
    }
}
