/*
 * Shows the failure result as a fixed-width dialog with a dimmed background that can't be
 * cancelled. The static factory creates and shows it under its class name. The generated binding
 * routes the close view to onClick, and that is the only way the dialog is dismissed.
 */
package com.dallevex.niko.livingroom.widget.burst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.dallevex.niko.R;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

public class NikoBurstFailedDialog extends NikoBaseDialogFragment {
    /**
     * No arguments are needed. The simple class name serves as the fragment tag.
     */
    public static void newInstance(FragmentManager fragmentManager){
        NikoBurstFailedDialog dialog = new NikoBurstFailedDialog();
        dialog.show(fragmentManager,NikoBurstFailedDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, because the style applies only to a dialog that hasn't been built
        // yet.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_living_room_burst_dialog_failed,container,false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing waits until onStart, when the dialog and its window exist. If the window
        // is null, sizing, dimming and the non-cancelable flag are all skipped.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.dp268), ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams params = window.getAttributes();
        // Dims what lies behind the dialog to half strength.
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        // Back press and outside taps no longer dismiss, which leaves the close button as the way
        // out.
        setCancelable(false);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // The dialog has no presenter and no loading view.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Called through the binding's debouncing listener, so rapid repeat taps on close are filtered
     * first.
     */
    @OnClick(R.id.niko_dialog_failed_close)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.niko_dialog_failed_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
