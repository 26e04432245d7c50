/*
 * Shows the centered, half-dimmed result dialog for the daily-task super reward split, in either a
 * "success" look naming the anchor and the coin amount or a "fail" look. Arguments are read in
 * onCreate, ButterKnife binds the view fields in onViewCreated, and initView then styles those
 * views, so initView relies on binding having run first. The dialog closes when the OK button is
 * tapped, or when a NikoLivingRoomLiveEndEvent reaches the EventBus subscriber while the fragment
 * is still added.
 */
package com.dallevex.niko.dailytask;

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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.event.NikoLivingRoomLiveEndEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTaskSuperPrizeDialogFragment extends NikoBaseDialogFragment implements View.OnClickListener {
    /**
     * Argument keys read in onCreate; a type equal to TYPE_SUCCESS picks the success look, and any
     * other value, including a missing one, picks the fail look.
     */
    public static final String ARG_TYPE = "TYPE";
    public static final String ARG_COIN = "coin";

    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_FAIL = "fail";

    public static final String TAG = "DailyTaskSuperPrizeDialogFragment";

    /**
     * Both values come only from the arguments; without a coin entry Bundle.getInt leaves coin at
     * 0.
     */
    private String type;
    private int coin;

    /**
     * A null presenter and a null loading target are returned because the dialog only displays
     * values passed in its arguments.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    public static DailyTaskSuperPrizeDialogFragment newInstance(Bundle args) {
        DailyTaskSuperPrizeDialogFragment fragment = new DailyTaskSuperPrizeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ivPrizeStarBg)
    ImageView ivPrizeStarBg;
    @BindView(R.id.vPrizeBg)
    View vPrizeBg;
    @BindView(R.id.ivGiftIcon)
    ImageView ivGiftIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.btnOk)
    View btnOk;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because DialogFragment applies it when the dialog is created,
        // which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
        // With no arguments, type stays null and the fail branch is shown.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            coin = getArguments().getInt(ARG_COIN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment puts the returned view into the dialog
        // itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.daily_task_super_prize, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields are null until this call, so it must come before initView.
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {

        String anchorName;
        // A failure anywhere in this lookup chain, such as missing room info, falls back to an
        // empty name so that the success text can still be formatted.
        try {

            anchorName = LivingRoomManager.getInstance().getRoomInfo().getValue().getAnchorName();
        } catch (Exception e) {
            e.printStackTrace();
            anchorName = "";
        }
        if (TYPE_SUCCESS.equals(type)) {
            ivPrizeStarBg.setVisibility(View.VISIBLE);
            ivGiftIcon.setImageResource(R.drawable.daily_task_prize_icon1);

            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5364));
            // The anchor name is the first format argument and the coin count, already turned into
            // a String, is the second, so both placeholders in the resource must accept strings;
            // coin 120 is passed as "120".
            tvInfo.setText(String.format(getString(R.string.niko_daily_task_info30), anchorName, String.valueOf(coin)));

            vPrizeBg.setBackgroundResource(R.drawable.daily_task_prize_bg_1);

            btnOk.setBackgroundResource(R.drawable.niko_btn_bg_base);
        } else {
            ivPrizeStarBg.setVisibility(View.GONE);
            ivGiftIcon.setImageResource(R.drawable.daily_task_prize_icon2);

            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7B8DF1));
            tvInfo.setText(R.string.niko_daily_task_info7);

            vPrizeBg.setBackgroundResource(R.drawable.daily_task_prize_bg_2);

            btnOk.setBackgroundResource(R.drawable.niko_btn_bg_daily_task_prize_lv4);
        }
        // dismissAllowingStateLoss is used so that closing does not throw if the host has already
        // saved its state.
        btnOk.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onClick(View v) {
        // Taps on iv_screenshot are ignored; every other view id closes the dialog.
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
        // The window only exists after the dialog has been created, which is why the layout is
        // adjusted in onStart rather than in onCreate.
        Window window = getDialog().getWindow();
        if (window == null || getContext() == null) {
            return;
        }
        // The window wraps its content, sits at the center and dims what is behind it by half,
        // whatever the style set.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = .5f;
        window.setAttributes(attributes);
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
        // The base registered it in onCreate; a second unregistration is ignored.
        EventBusManager.unregister(this);
    }


    /**
     * Runs on the main thread; a null event is ignored, and isAdded keeps a fragment that is
     * already detached from being dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoLivingRoomLiveEndEvent event) {
        if (event != null) {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }
}
