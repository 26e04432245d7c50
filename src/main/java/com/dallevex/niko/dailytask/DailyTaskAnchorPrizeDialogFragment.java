/*
 * Reads the coin count and task level from arguments in onCreate, then shows the level's icon from
 * DailyTaskMgr and the coins as "+N"; the OK button closes it. There is no presenter and no
 * loading view. onStart centers a wrap-content window over a half-dimmed background.
 */
package com.dallevex.niko.dailytask;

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

import com.dallevex.niko.R;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

/**
 * Shows the anchor the coins won by opening a task level's reward. Arguments: "coin", the coins,
 * and "level", the task level.
 */
public class DailyTaskAnchorPrizeDialogFragment extends NikoBaseDialogFragment {

    public static final String ARG_COIN = "coin";
    public static final String ARG_LEVEL = "level";

    /**
     * Both stay 0 when the arguments or their keys are missing. The dialog then shows "+0" and
     * whatever icon DailyTaskMgr gives for level 0.
     */
    private int mCoin;
    private int mLevel;

    public static DailyTaskAnchorPrizeDialogFragment newInstance(Bundle args) {
        DailyTaskAnchorPrizeDialogFragment fragment = new DailyTaskAnchorPrizeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is needed, because the dialog only displays the values passed in.
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
        if (getArguments() != null) {
            mCoin = getArguments().getInt(ARG_COIN);
            mLevel = getArguments().getInt(ARG_LEVEL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.daily_task_prize, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        TextView tvInfo = view.findViewById(R.id.tvInfo);
        // DailyTaskMgr maps the level to its icon resource.
        ivIcon.setImageResource(DailyTaskMgr.getInstance().getLevelResId(mLevel));
        // Example: a coin argument of 20 shows "+20".
        tvInfo.setText("+" + mCoin);
        view.findViewById(R.id.btnOk).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or window, the layout settings are skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Dims what's behind to half. The gravity and dim take effect only when written back
        // through setAttributes.
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
    }
}
