/*
 * Shows a full-screen, half-black-background dialog that loops a Lottie animation from the assets
 * folder and closes itself when tapped or five seconds after it appears. onCreate sets the style,
 * and onCreateView inflates the layout and keeps its root. onViewCreated then starts the animation
 * and registers both dismiss paths, and onStart gives the window a fixed width, centers it and
 * dims what lies behind it. The auto-close timer waits on the io scheduler, delivers on the main
 * thread and is handed to addDisposable.
 */
package com.dallevex.niko.livingroom.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieDrawable;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 直播间切换引导
 */
public class NikoLivingRoomSwitchGuideDialog extends NikoBaseDialogFragment {

    /**
     * Set in onCreateView; initView dereferences it, which works because onViewCreated runs after
     * onCreateView has stored it.
     */
    @Nullable
    private View mRootView;

    /**
     * Bound from the inflated layout by the id v_lottie; it must be bound before initView runs.
     */
    @BindView(R.id.v_lottie)
    NiMoAnimationView mNiMoAnimationView;

    public NikoLivingRoomSwitchGuideDialog() {
    }

    /**
     * The dialog has no presenter and no loading view, so this hook and the next both return null.
     */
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
        // setStyle has to run in onCreate, before the fragment builds its dialog, or the style is
        // not applied.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    private void initView() {
        // Tells Lottie where the images referenced by data.json live inside assets.
        mNiMoAnimationView.setImageAssetsFolder("anim/living_room_switch_guide/images");
        mNiMoAnimationView.setAnimation("anim/living_room_switch_guide/data.json");
        mNiMoAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // INFINITE keeps the animation looping until the dialog is dismissed.
        mNiMoAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        mNiMoAnimationView.playAnimation();

        mRootView.setOnClickListener(v -> dismiss());
        // The timer starts on show rather than on view creation, so the five seconds count from
        // display. If getDialog() is null, only tap-to-dismiss is wired.
        if (getDialog() != null) {
            // An error from the timer is only logged; the dialog then stays until tapped.
            getDialog().setOnShowListener(dialog -> addDisposable(Observable.timer(5, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> dismiss(), throwable -> KLog.error(throwable.getMessage()))));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.niko_dialog_living_room_switch_guide, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips window setup when the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Width comes from the dp295 dimension and height wraps the content.
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp295), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // A dim amount of 0.5 darkens the area behind the window by half.
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
    }
}
