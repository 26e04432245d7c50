/*
 * Bottom-anchored dialog where the user picks one of three punishment durations, types or randomly
 * fills a punishment text, and commits both through the presenter. initView labels the duration
 * row, tags each child with its index and restores the last saved index and text. mTimeItem holds
 * the selected index and is shared by the duration click listener, commit and dismiss. Every
 * close, whether by cancel or by the commitSuccess, commitFailed and showNetError callbacks, goes
 * through dismiss, which saves the current text and index first. A keyboard-state helper, created
 * in onAttach and destroyed in onDetach, keeps isSoftKeyboardShow current for the window touch
 * listener.
 */
package com.dallevex.niko.crossroom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.crossroom.presenter.NikoPunishmentEditPresenter;
import com.dallevex.niko.crossroom.view.INikoPunishmentEditView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

public class NikoPunishmentEditDialog extends NikoBaseDialogFragment<INikoPunishmentEditView, NikoPunishmentEditPresenter> implements View.OnClickListener, INikoPunishmentEditView {

    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.niko_cross_room_punishment_tips)
    ImageView mIvPunishmentTips;
    @BindView(R.id.niko_cross_room_punishment_time)
    ViewGroup mllPunishmentTime;
    @BindView(R.id.niko_cross_room_competition_punishment_random)
    TextView mTvPunishmentRandom;
    @BindView(R.id.niko_cross_room_punishment_edit)
    EditText mEtPunishment;
    @BindView(R.id.niko_cross_room_punishment_commit)
    TextView mTvPunishmentCommit;
    @BindView(R.id.rl_content_panel)
    View mContentPanel;
    @BindView(R.id.niko_cross_room_competition_content)
    TextView mTvCompetitionContent;

    /**
     * Index of the selected duration child (0, 1 or 2), not minutes; initView replaces this
     * default with the saved index.
     */
    private int mTimeItem = 1;
    /**
     * Last text returned by the presenter's randomString; commit compares it with the submitted
     * text to tell a system punishment from a custom one.
     */
    private String mRandomString;
    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;
    /**
     * Written by the keyboard helper listener and read by the decor-view touch listener in
     * onStart.
     */
    private boolean isSoftKeyboardShow;

    public static NikoPunishmentEditDialog getInstance() {
        return new NikoPunishmentEditDialog();
    }

    @Override
    protected void onRefreshClick(INikoStateViewHelper.State refreshState) {
        // Refresh here only hides the loading state; nothing is reloaded.
        hideLoading();
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading overlay covers only the content panel.
        return mContentPanel;
    }

    @Override
    protected NikoPunishmentEditPresenter createPresenter() {
        return new NikoPunishmentEditPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_cross_room_dialog_punishment_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, content height, pinned to the bottom with the background dimmed by half.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        } else {
            if (getContext() != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.dimAmount = 0.5f;
                window.setAttributes(windowParams);
                getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                // A touch while the soft keyboard is shown only hides the keyboard
                window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isSoftKeyboardShow) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // Needs a focused view with a window token and an attached
                                // activity; otherwise the touch falls through to normal handling.
                                if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null && getActivity() != null) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        // Returning true consumes this touch, so the tap only
                                        // closes the keyboard.
                                        return true;
                                    }
                                }
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {
        // Saving here lets the next opening restore the trimmed text and index, on every close
        // path.
        String userContent = mEtPunishment.getText().toString().trim();
        mPresenter.savePunishment(userContent);
        mPresenter.savePunishmentMinItem(mTimeItem);
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_SETTING_STARTPK, "result", "cancel");
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back-press and outside-touch cancels are routed through dismiss so the save and tracking
        // still run.
        dismiss();
    }

    private void initView() {
        mTvCompetitionContent.setEllipsize(TextUtils.TruncateAt.MARQUEE); // 选择跑马灯模式
        // The marquee only scrolls while the text is single-line and selected.
        mTvCompetitionContent.setSingleLine(true);
        mTvCompetitionContent.setSelected(true);
        mTvCompetitionContent.setFocusable(true);
        mTvCompetitionContent.setFocusableInTouchMode(true);

        // Each child is cast to TextView; child 0 shows 5, 1 shows 10, 2 shows 15, and any further
        // child keeps the default 5.
        int childCount = mllPunishmentTime.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) mllPunishmentTime.getChildAt(i);
            int timeItem = 5;
            switch (i) {
                case 0:
                    timeItem = 5;
                    break;
                case 1:
                    timeItem = 10;
                    break;
                case 2:
                    timeItem = 15;
                    break;
            }

            textView.setText(timeItem + ResourceUtils.getString(R.string.niko_cross_room_competition_time_unit));
            // The tag stores the index, not minutes; mTimeOnClickListener reads it back.
            textView.setTag(i);
            textView.setOnClickListener(mTimeOnClickListener);
        }

        // updatePunishmentState also sends the duration tracking event on every opening.
        mTimeItem = mPresenter.loadLastPunishmentMinItem();
        updatePunishmentState(mTimeItem);
        String lastPunishment = mPresenter.loadLastPunishment();
        // Only non-empty saved text is restored, with the cursor placed at its end.
        if (!TextUtils.isEmpty(lastPunishment) && lastPunishment.length() > 0) {
            mEtPunishment.setText(lastPunishment);
            mEtPunishment.setSelection(lastPunishment.length());
        }
        mIvPunishmentTips.setOnClickListener(this);
        mTvPunishmentRandom.setOnClickListener(this);
        mTvPunishmentCommit.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The helper takes an Activity, so the context is cast to one.
        if (getContext() == null) return;
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper((Activity) getContext());
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int height) {
                // Only SHOW and HIDDEN change the flag; other states leave it as it was.
                switch (state) {
                    case SHOW:
                        isSoftKeyboardShow = true;
                        break;
                    case HIDDEN:
                        isSoftKeyboardShow = false;
                        break;
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the helper created in onAttach.
        if (mNikoSoftKeyboardStateHelper != null)
            mNikoSoftKeyboardStateHelper.destroy();
    }

    private View.OnClickListener mTimeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unboxes the Integer index set as the tag in initView.
            int index = (int) v.getTag();
            updatePunishmentState(index);
        }
    };

    /**
     * Stores the index and selects only the child at that position, clearing the rest; an index
     * outside the child range leaves none selected.
     */
    private void updatePunishmentState(int index) {
        mTimeItem = index;

        // Reports the index plus one, so index 2 is sent as "3min".
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_SETTING_TIME, "type", String.valueOf(mTimeItem + 1) + "min");

        int count = mllPunishmentTime.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = mllPunishmentTime.getChildAt(i);
            if (i == index) {
                childAt.setSelected(true);
            } else {
                childAt.setSelected(false);
            }
        }
    }

    @Override
    public void commitFailed() {
        // Shows the error toast, then dismiss saves the current input.
        ToastUtil.showShort(R.string.niko_cross_room__punishment_commit_error_tips);
        dismiss();
    }

    @Override
    public void commitSuccess() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_SETTING_STARTPK, "result", "succese");
        dismiss();
    }

    @Override
    public void showNetError() {
        ToastUtil.showShort(R.string.network_error);
        dismiss();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.niko_cross_room_punishment_tips:
                // Opens the rules dialog on top of this one.
                NikoCrossRoomRuleDialog.newInstance().show(getFragmentManager(), NikoCrossRoomRuleDialog.class.getSimpleName());
                break;
            case R.id.niko_cross_room_competition_punishment_random:
                // An empty random result leaves the text unchanged; otherwise it replaces the text
                // and moves the cursor to the end.
                mRandomString = mPresenter.randomString();
                if (!TextUtils.isEmpty(mRandomString)) {
                    mEtPunishment.setText(mRandomString);
                    mEtPunishment.setSelection(mEtPunishment.length());
                }
                break;
            case R.id.niko_cross_room_punishment_commit:
                // Index 1 gives (1 + 1) * 300 = 600 seconds.
                String punishmentContent = mEtPunishment.getText().toString().trim();
                // duration in seconds: 5, 10 or 15 minutes
                int second = (mTimeItem + 1) * 300;
                // Commit does not close the dialog; the commitSuccess, commitFailed and
                // showNetError callbacks each dismiss it.
                mPresenter.commitPunishment(second, punishmentContent);

                boolean isRandomPunishment;
                // Counts as a system punishment only when a random text exists and the submitted
                // text equals it exactly; editing it after randomizing makes it custom.
                if (!TextUtils.isEmpty(mRandomString) && !TextUtils.isEmpty(punishmentContent)) {
                    isRandomPunishment = TextUtils.equals(punishmentContent, mRandomString);
                } else {
                    isRandomPunishment = false;
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.PK_SETTING_PUNISHMENT, "type",
                        isRandomPunishment ? "system_punishment" : "Custom_punishment");
                // A second event with no parameters follows the punishment-type event.
                NikoTrackerManager.getInstance().onEvent(EventEnum.PK_SETTING_STARTPK);
                break;
        }
    }

}
