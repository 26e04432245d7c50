/*
 * Dialog shell for the report screen. It hosts a NikoReportFragment in its fragment_container with
 * the same arguments, and it closes when a CloseDialogEvent is posted. It listens on the event bus
 * only while its view exists, from onViewCreated to onDestroyView.
 */
package com.dallevex.niko.common.widget.report;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 举报dialogfragment
 */
public class NikoReportDialogFragment extends FixedDialogFragment {

    /**
     * A null Bundle becomes an empty one, so getArguments is non-null both here and in the child
     * fragment this dialog creates.
     */
    public static NikoReportDialogFragment newInstance(Bundle args) {
        NikoReportDialogFragment instance = new NikoReportDialogFragment();
        if (args == null) {
            args = new Bundle();
        }
        instance.setArguments(args);
        return instance;
    }

    protected Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, which gives a dialog with no
        // title and the default animation style. The activity is stored here because onCreateView
        // uses it to inflate.
        this.setStyle(FixedDialogFragment.STYLE_NO_TITLE, R.style.DialogStyleDefaultAnimation);
        mActivity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The report fragment is added as a child, with the same arguments, unless one has
        // already been restored.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.niko_report_dialog_fragment, container, false);
        if (getChildFragmentManager().findFragmentByTag("NikoReportFragment") == null) {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            NikoReportFragment fragment = NikoReportFragment.newInstance(getArguments());
            beginTransaction.add(R.id.fragment_container, fragment, "NikoReportFragment");
            // Allowing state loss means this commit does not throw if the host state is already
            // saved. The cost is that this addition may be lost on restore.
            beginTransaction.commitAllowingStateLoss();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusManager.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBusManager.unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, where dismiss must be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDialogEvent event) {
        dismiss();
    }
}
