/*
 * Bottom-styled, full-screen dialog that hosts the weekly PK record React Native page. It carries
 * no arguments: newInstance attaches an empty Bundle. initView passes no parameters to
 * YomeReactMgr.routerFragment, only the presenter's module name and the presenter itself. The
 * embedded fragment goes into rl_content_panel of the niko_dialog_pk_record layout, and tapping
 * the root view dismisses the dialog.
 */
package com.dallevex.niko.react_native.pkRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.react.YomeReactMgr;
import com.dallevex.niko.react_native.pkRecord.presenter.PkWeekRecordPresenter;
import com.dallevex.niko.react_native.pkRecord.view.IPkWeekRecordView;

import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

public class PkWeekRecordDialog extends NikoBaseDialogFragment<IPkWeekRecordView, PkWeekRecordPresenter> implements IPkWeekRecordView {

    @BindView(R.id.root_view)
    View mRootView;


    public static void newInstance(FragmentManager fragmentManager) {
        PkWeekRecordDialog fragment = new PkWeekRecordDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // Uses this class's simple name as the fragment tag.
        fragment.show(fragmentManager, PkWeekRecordDialog.class.getSimpleName());
    }

    @Override
    protected PkWeekRecordPresenter createPresenter() {
        return new PkWeekRecordPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with the Dialog_Bottom theme; the window size is set later in onStart.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_pk_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Returns quietly when there is no dialog, window or context yet.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null || getContext() == null) {
            return;
        }

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims what lies behind the full-screen window to half strength.
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);

    }

    private void initView() {
        mRootView.setOnClickListener(v -> dismiss());

        // With null params the page receives no extra values; the child is added only when a
        // fragment is returned.
        Fragment fragment = YomeReactMgr.routerFragment(mPresenter.getRnModelName(), null, mPresenter, null);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().add(R.id.rl_content_panel, fragment, fragment.getClass().getSimpleName()).commit();
        }
    }
}
