/*
 * Full-screen, no-title dialog fragment that asks the viewer to follow, with a positive and a
 * negative text button bound by view injection. Each button click forwards to the optional
 * Listener and then dismisses the dialog. The dismiss listener installed on the underlying dialog
 * also notifies the Listener's onDismiss. onStart sizes the window to a fixed width with wrapped
 * height, centers it and dims the background by half. No presenter or loading view is used.
 */
package com.dallevex.niko.livingroom.focus_guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dallevex.niko.R;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

/**
 * 关注引导
 */
public class NikoFocusGuideDialog extends NikoBaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.niko_cross_room_dialog_pk_invited_positive)
    TextView mTvPositive;
    @BindView(R.id.niko_cross_room_dialog_pk_invited_negative)
    TextView mTvNegative;

    /**
     * Optional; every callback checks it for null, so it can be left unset or set after showing.
     */
    private NikoFocusGuideDialog.Listener mListener;

    @Override protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    public void setListener(NikoFocusGuideDialog.Listener listener) {
        mListener = listener;
    }

    /**
     * Callbacks for the two buttons and for dismissal of the dialog.
     */
    public interface Listener {

        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);

        void onDismiss();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is created.
        this.setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_focus_guide, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout is applied in onStart, when the dialog window exists; a null window or
        // missing context skips all setup, including the dismiss listener.
        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            //设置窗口宽度，高度包裹内容
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp295), ViewGroup.LayoutParams.WRAP_CONTENT);
            //获取窗口属性
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.dimAmount = 0.5f;//设置窗口背景
            //设置窗口属性
            window.setAttributes(layoutParams);

            // Replaces the dialog's dismiss listener, so dismissals not caused by the buttons
            // still reach the Listener and then dismiss the fragment.
            getDialog().setOnDismissListener(dialogInterface -> {
                if (mListener != null) {
                    mListener.onDismiss();
                }
                dismiss();
            });
        }
    }

    private void initView() {
        mTvPositive.setOnClickListener(this);
        mTvNegative.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Clicks on ids other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.niko_cross_room_dialog_pk_invited_positive:
                if (mListener != null) {
                    mListener.onPositiveButtonClick(v);
                }
                dismiss();
                break;
            case R.id.niko_cross_room_dialog_pk_invited_negative:
                if (mListener != null) {
                    mListener.onNegativeButtonClick(v);
                }
                dismiss();
                break;
        }
    }
}
