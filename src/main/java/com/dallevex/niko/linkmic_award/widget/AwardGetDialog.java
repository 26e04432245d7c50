/*
 * Shows a centred dialog after an award is gained, either a new-audience award or a link-mic
 * award. The caller passes a Bundle through newInstance, with the response under DATA.
 * onViewCreated reads that response and records its kind in mType, then initView fills the texts.
 * A new-audience award shows its amount and how many of the configured times are used. A link-mic
 * award shows its amount, the next award, and how many people and minutes are still missing. The
 * got-it view dismisses the dialog.
 */
package com.dallevex.niko.linkmic_award.widget;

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

import com.duowan.Show.GainJoinMicAwardRsp;
import com.duowan.Show.GainNewAudienceAwardRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.SimpleBaseDialogFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;

import java.io.Serializable;

public class AwardGetDialog extends SimpleBaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle key for the Serializable response, which is either GainNewAudienceAwardRsp or
     * GainJoinMicAwardRsp. Any other type leaves mType as NONE.
     */
    public static final String DATA = "DATA";
    @BindView(R.id.tvAward)
    TextView tvAward;
    @BindView(R.id.tvNextAward)
    TextView tvNextAward;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.vGotIt)
    View vGotIt;
    @BindView(R.id.vNext)
    View vNext;
    @BindView(R.id.vNextTitle)
    View vNextTitle;
    private GainNewAudienceAwardRsp mGainNewAudienceAwardRsp;
    private GainJoinMicAwardRsp mGainJoinMicAwardRsp;
    /**
     * Stays NONE unless a known response is found. With NONE, initView fills no text but still
     * wires the got-it view.
     */
    private Type mType = Type.NONE;

    /**
     * Empty public constructor, because Android re-creates fragments with no arguments. Data is
     * passed through newInstance instead.
     */
    public AwardGetDialog() {
    }

    public static AwardGetDialog newInstance(Bundle bundle) {
        AwardGetDialog dialog = new AwardGetDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.video_link_mic_get_award_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(DATA);
            if (serializable != null) {
                if (serializable instanceof GainNewAudienceAwardRsp) {
                    mGainNewAudienceAwardRsp = (GainNewAudienceAwardRsp) serializable;
                    mType = Type.NEW_AUDIENCE;
                } else if (serializable instanceof GainJoinMicAwardRsp) {
                    mGainJoinMicAwardRsp = (GainJoinMicAwardRsp) serializable;
                    mType = Type.LINK_MIC;
                }
            }
        }
        // initView runs even with no arguments, so the got-it view still closes the dialog.
        initView();
    }

    private void initView() {
        if (mType == Type.NEW_AUDIENCE) {
            if (mGainNewAudienceAwardRsp == null) {
                return;
            }
            // A new-audience award has no next step, so both next-award views are hidden.
            vNext.setVisibility(View.GONE);
            vNextTitle.setVisibility(View.GONE);
            tvAward.setText("x" + mGainNewAudienceAwardRsp.iAwardVal);
            // For example, 2 gained of 3 configured shows the count text with 2 and 3, while 3 of
            // 3 shows the all-gained text.
            if (mGainNewAudienceAwardRsp.iGainTimes < mGainNewAudienceAwardRsp.iConfigTimes) {
                String format = String.format(getResources().getString(R.string.link_mic_award_get2),
                        String.valueOf(mGainNewAudienceAwardRsp.iGainTimes),
                        String.valueOf(mGainNewAudienceAwardRsp.iConfigTimes));
                tvTips.setText(format);
            } else {
                tvTips.setText(R.string.link_mic_award_all_get);
            }

        } else if (mType == Type.LINK_MIC) {
            if (mGainJoinMicAwardRsp == null) {
                return;
            }
            tvAward.setText("x" + mGainJoinMicAwardRsp.iCurrAward);
            // A next award of zero or less hides both next-award views.
            if (mGainJoinMicAwardRsp.iNextAward <= 0) {
                vNext.setVisibility(View.GONE);
                vNextTitle.setVisibility(View.GONE);
            } else {
                vNext.setVisibility(View.VISIBLE);
                vNextTitle.setVisibility(View.VISIBLE);
                tvNextAward.setText("x" + mGainJoinMicAwardRsp.iNextAward);
            }
            // The tip starts with a base text and then appends the people gap, a comma, and the
            // duration gap in minutes. For example, gaps of 2 people and 90 seconds give the base
            // text, the people part with 2, a comma, and the duration part with 2. With both gaps
            // at zero or below, the tip is hidden.
            if (mGainJoinMicAwardRsp.iPeopleGap > 0 || mGainJoinMicAwardRsp.iDurationGap > 0) {
                tvTips.setVisibility(View.VISIBLE);
                String tip = getResources().getString(R.string.link_mic_award_info1);
                if (mGainJoinMicAwardRsp.iPeopleGap > 0) {
                    tip += String.format(getResources().getString(R.string.link_mic_award_info2),
                            String.valueOf(mGainJoinMicAwardRsp.iPeopleGap));
                }
                if (mGainJoinMicAwardRsp.iDurationGap > 0) {
                    if (mGainJoinMicAwardRsp.iPeopleGap > 0) {
                        tip += ",";
                    }
                    tip += String.format(getResources().getString(R.string.link_mic_award_info3),
                            String.valueOf(obtainDurationGap(mGainJoinMicAwardRsp.iDurationGap)));
                }
                tvTips.setText(tip);
            } else {
                tvTips.setVisibility(View.GONE);
            }
        }

        // dismissAllowingStateLoss avoids an exception when the click comes after the activity has
        // saved its state.
        vGotIt.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    // 秒数向上取整为分钟
    private int obtainDurationGap(int value) {
        // The division is done in double so that ceil sees the fraction. For example, 61 gives
        // about 1.017, which rounds up to 2, while 60 stays 1.
        double num = value;
        double numd = num / 60;
        int numCeil = (int) Math.ceil(numd);
        return numCeil;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A missing window or detached context skips the sizing and dim settings entirely.
        Window window = getDialog().getWindow();
        if (window == null || getContext() == null) {
            return;
        }
        //宽为固定值，高为自适应
        int width = getResources().getDimensionPixelSize(R.dimen.dp296);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        //设置背景变暗程度
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected boolean dismissOnRoomChanged() {
        return true;
    }

    @Override
    protected boolean dismissOnLiveStop() {
        return true;
    }

    /**
     * This dialog uses no presenter and no loading target view.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Which response the dialog shows; NONE leaves the texts as inflated.
     */
    enum Type {
        NONE,
        NEW_AUDIENCE,
        LINK_MIC
    }
}
