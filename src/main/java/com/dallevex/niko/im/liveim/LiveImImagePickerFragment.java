/*
 * Picks an image inside the live-room IM dialog and hands it back through an event rather than a
 * result. send posts an ImageCheckEvent carrying the chosen image and then goes back. Going back
 * either pops this screen and ends immersive mode, or closes the whole dialog when nothing is
 * beneath it.
 */
package com.dallevex.niko.im.liveim;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.im.imagepicker.ImagePickerFragment;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.im_base.events.ImageCheckEvent;
import com.dallevex.niko.im_base.events.ImmersiveEvent;

import huya.com.libcommon.utils.StatusBarUtil;

public class LiveImImagePickerFragment extends ImagePickerFragment {
    public final static String TAG = "LiveImImagePickerFragment";

    @Override
    protected void send() {
        // Without the adapter there is nothing to send from, so the picker stays open.
        if (mPickerAdapter3 == null) {
            KLog.debug(TAG, "send image adapter is null");
            return;
        }

        // With no image chosen, a toast is shown and the picker stays open.
        if (mCheckImageBean == null) {
            ToastUtil.showLong(R.string.niko_select_send_image);
            return;
        }

        // The event is posted before going back, so its receiver gets the image before this screen
        // is popped.
        ArkUtils.send(new ImageCheckEvent(mCheckImageBean));
        onBackPressed();
    }

    @Override
    protected void initMessageBarView() {
        super.initMessageBarView();
        // On 5.0 and later, StatusBarUtil adjusts the action bar. On 4.4 the root layout gets
        // extra top padding equal to the status bar height. Older versions get no change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            StatusBarUtil.setHeightAndPadding(getActivity(), findViewById(R.id.action_bar));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            View view = findViewById(R.id.ll_image_picker_fragment);
            view.setPadding(view.getPaddingLeft(),view.getPaddingTop() + StatusBarUtil.getStatusBarHeight(getContext()),
                        view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    protected void onBackPressed() {
        FragmentManager fm = getParentManager();
        // More than one entry means another IM screen lies below. ImmersiveEvent(false) undoes the
        // ImmersiveEvent(true) that the message list posts when it opens this picker.
        if(fm.getBackStackEntryCount() > 1) {
            EventBusManager.post(new ImmersiveEvent(false));
            fm.popBackStackImmediate();
        } else {
            EventBusManager.post(new CloseImDialogEvent());
        }
    }
}
