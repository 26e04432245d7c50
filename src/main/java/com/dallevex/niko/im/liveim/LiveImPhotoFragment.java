package com.dallevex.niko.im.liveim;

import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.im.fragment.ImPhotoViewFragment;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.im_base.events.ImmersiveEvent;

/**
 * Full-screen photo viewer in the live-room IM dialog. Back pops it and ends immersive mode when
 * another screen is beneath, and closes the whole dialog otherwise.
 */
public class LiveImPhotoFragment extends ImPhotoViewFragment {

    public static final String TAG = "LiveImPhotoFragment";


    @Override
    protected void onBackPressed() {
        FragmentManager fm = getParentManager();
        if(fm.getBackStackEntryCount() > 1) {
            EventBusManager.post(new ImmersiveEvent(false));
            fm.popBackStackImmediate();
        } else {
            EventBusManager.post(new CloseImDialogEvent());
        }
    }
}
