/*
 * Shows a centered reward dialog whose icon and backgrounds follow the ARG_TYPE string in its
 * arguments. onCreate reads the type, onViewCreated binds views with ButterKnife, and initView
 * then applies the artwork, so arguments must be set through newInstance before the fragment is
 * shown. The dialog closes from its OK button or when a live-end event is delivered.
 */
package com.dallevex.niko.dailytask;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.event.NikoLivingRoomLiveEndEvent;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTaskPrizeDialogFragment extends NikoBaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "DailyTaskPrizeDialogFragment";
    /**
     * Argument key read in onCreate; TYPE_LV4 and TYPE_LV5 are the values compared against it.
     */
    public static final String ARG_TYPE = "TYPE";
    public static final String TYPE_LV5 = "lv5";
    public static final String TYPE_LV4 = "lv4";
    /**
     * Null when no arguments or no ARG_TYPE entry were given.
     */
    private String type;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.btnOk)
    View btnOk;
    @BindView(R.id.vPrizeBg)
    View vPrizeBg;

    public static DailyTaskPrizeDialogFragment newInstance(Bundle args) {
        DailyTaskPrizeDialogFragment fragment = new DailyTaskPrizeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar plus the half-black full-screen dialog style; this has to happen in
        // onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.daily_task_prize, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        // Only TYPE_LV4 picks the level-4 art; TYPE_LV5, null and any other string all get the
        // level-5 art.
        if (TYPE_LV4.equals(type)) {
            ivIcon.setImageResource(R.drawable.dialog_prize_icon_lv4);
            tvTitle.setBackgroundResource(R.drawable.dialog_prize_title_bg2);
            vPrizeBg.setBackgroundResource(R.drawable.niko_btn_bg_dialy_task_lv4);
            btnOk.setBackgroundResource(R.drawable.niko_btn_bg_daily_task_prize_lv4);
        } else {
            ivIcon.setImageResource(R.drawable.dialog_prize_icon_lv5);
            tvTitle.setBackgroundResource(R.drawable.dialog_prize_title_bg1);
            vPrizeBg.setBackgroundResource(R.drawable.niko_btn_bg_dialy_task_lv5);
            btnOk.setBackgroundResource(R.drawable.niko_btn_bg_daily_task_prize_lv5);
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host state
        // has been saved.
        btnOk.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onClick(View v) {
        // A click on iv_screenshot does nothing; any other view passed here dismisses the dialog.
        switch (v.getId()) {
            case R.id.iv_screenshot:
                break;
            default:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Returns early without resizing if the dialog window or the context is null.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // Shrinks the window to its content, centers it and dims what lies behind to half.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment from the event bus when it is destroyed.
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLivingRoomLiveEndEvent event) {
        // Ignores null events and fragments no longer added, then closes the dialog when the live
        // stream ends.
        if (event == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }
        dismissAllowingStateLoss();
    }
}
