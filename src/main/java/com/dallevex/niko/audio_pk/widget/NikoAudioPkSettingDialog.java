/*
 * Bottom dialog where the PK host picks a length (5, 10 or 15 minutes) and types or randomly draws
 * a punishment, then starts the PK through NikoAudioPkSettingPresenter. The last choice and text
 * are loaded from the presenter in initView and saved back in onDismiss, so each opening starts
 * from the last one. A keyboard state helper made in onAttach tracks whether the soft keyboard is
 * open. While it is open, the decor view's touch listener closes it on a touch-down.
 */
package com.dallevex.niko.audio_pk.widget;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.presenter.NikoAudioPkSettingPresenter;
import com.dallevex.niko.audio_pk.view.INikoAudioPkSettingView;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

public class NikoAudioPkSettingDialog extends NikoBaseDialogFragment<INikoAudioPkSettingView, NikoAudioPkSettingPresenter> implements View.OnClickListener, INikoAudioPkSettingView {
    @BindView(R.id.layout_audio_pk_punishment_time)
    ViewGroup mllPunishmentTime;
    /**
     * Index of the selected time child: 0 is 5 minutes, 1 is 10 and 2 is 15. It is replaced in
     * initView by the presenter's saved value.
     */
    private int mTimeItem = 1;
    private String mRandomString;
    @BindView(R.id.edit_audio_pk_setting)
    EditText mEtPunishment;
    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;

    /**
     * 键盘是否显示中。只有键盘支持打开状态下，才支持点击空白区域关闭键盘
     */
    private boolean isSoftKeyboardShow;
    /**
     * Each time child carries its index as an Integer tag (set in initView), which picks the
     * selected time.
     */
    private View.OnClickListener mTimeOnClickListener = view -> {
        Integer minuteItem = (Integer) view.getTag();
        updatePunishmentState(minuteItem.intValue());
    };

    public NikoAudioPkSettingDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_audio_pk_dialog_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Labels are 5, 10 and 15 followed by the unit string for children 0, 1 and 2. Any extra child
     * is labelled 5 but keeps its own index as its tag.
     */
    private void initView() {
        int childCount = mllPunishmentTime.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView child = (TextView) mllPunishmentTime.getChildAt(i);
            switch (i) {
                case 1:
                    child.setText(10 + ResourceUtils.getString(R.string.niko_cross_room_competition_time_unit));
                    break;
                case 2:
                    child.setText(15 + ResourceUtils.getString(R.string.niko_cross_room_competition_time_unit));
                    break;
                case 0:
                default:
                    child.setText(5 + ResourceUtils.getString(R.string.niko_cross_room_competition_time_unit));
                    break;
            }
            child.setTag(i);
            child.setOnClickListener(mTimeOnClickListener);
        }

        // A saved index with no matching child leaves no child selected, though mTimeItem still
        // holds it.
        mTimeItem = mPresenter.loadLastPunishmentMinItem();
        updatePunishmentState(mTimeItem);
        String lastPunishment = mPresenter.loadLastPunishment();
        // An empty saved punishment leaves the field as the layout gives it; otherwise the cursor
        // goes to the end of the restored text.
        if (!TextUtils.isEmpty(lastPunishment) && lastPunishment.length() > 0) {
            mEtPunishment.setText(lastPunishment);
            mEtPunishment.setSelection(lastPunishment.length());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getContext() == null) {
            return;
        }
        // The context is cast to Activity, so this dialog must be attached inside an Activity.
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper(((Activity) getContext()));
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int height) {
                // Only SHOW and HIDDEN change the flag; any other state leaves it as it was.
                switch (state) {
                    case SHOW:
                        isSoftKeyboardShow = true;
                        break;
                    case HIDDEN:
                        isSoftKeyboardShow = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The helper is null when onAttach returned early with no context.
        if (mNikoSoftKeyboardStateHelper != null) {
            mNikoSoftKeyboardStateHelper.destroy();
        }
    }

    /**
     * Stores the index and marks only the child at that index as selected, deselecting the rest.
     */
    private void updatePunishmentState(int minuteItem) {
        mTimeItem = minuteItem;
        int childCount = mllPunishmentTime.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mllPunishmentTime.getChildAt(i);
            if (i == minuteItem) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    @Override
    protected NikoAudioPkSettingPresenter createPresenter() {
        return new NikoAudioPkSettingPresenter();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, content height, pinned to the bottom with half dimming; the decor view gets
        // the touch listener that closes the keyboard.
        Window sWindow = getDialog().getWindow();
        if (sWindow != null && getContext() != null) {
            sWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams addBackgroundLp = sWindow.getAttributes();
            addBackgroundLp.gravity = Gravity.BOTTOM;
            addBackgroundLp.dimAmount = 0.5f;
            sWindow.setAttributes(addBackgroundLp);
            sWindow.getDecorView().setOnTouchListener(onTouchListener);
        }
    }

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a touch-down while the keyboard is open is handled. It returns true (consumed)
            // only when a focused view with a window token exists and the input manager hid the
            // keyboard; every other case returns false and the touch goes on as usual.
            if (isSoftKeyboardShow && event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null && getActivity() != null) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    };

    /**
     * Saves the trimmed punishment text and the time index before the dismiss is passed on;
     * initView reads these back on the next opening.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        String punishment = mEtPunishment.getText().toString().trim();

        if (mPresenter != null) {
            mPresenter.savePunishment(punishment);
            mPresenter.savePunishmentMinItem(mTimeItem);
        }

        super.onDismiss(dialog);
    }

    @OnClick({R.id.tv_audio_pk_setting_commit, R.id.tv_audio_pk_punishment_random, R.id.iv_audio_pk_punishment_tips, R.id.tv_free_style_setting})
    @Override
    public void onClick(View v) {
        // Guards against rapid repeat clicks; the binding's DebouncingOnClickListener also wraps
        // these clicks.
        if (RxClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_free_style_setting:
                showPeopleNumDialog();
                break;
            case R.id.tv_audio_pk_setting_commit: {
                String punishment = mEtPunishment.getText().toString().trim();

                // Seconds from the index: 0 gives 300, 1 gives 600 and 2 gives 900. Outside the
                // official environment only 900 passes the over-600 test, and it becomes 60 with a
                // toast.
                int duration = 300 * (mTimeItem + 1);
                if ((duration > 10 * 60) && (!NikoEnv.isOfficial())) {
                    duration = 60;
                    ToastUtil.show("为了方便测试，这是1分钟pk的选项", Toast.LENGTH_SHORT);
                }
                mPresenter.commitPunishment(duration, punishment);
                // The tracked duration comes from mTimeItem alone, for example index 2 gives
                // "15min". Punishment is tracked as "1" when text is present and "0" when it is
                // empty.
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_PK_START_CHAT_ROOM,
                        "pk_mode", "0",
                        "team1", String.valueOf(AudioPkMgr.getInstance().getRedTeamNum()),
                        "team2", String.valueOf(AudioPkMgr.getInstance().getBlueTeamNum()),
                        "duration", 5 * (mTimeItem + 1) + "min",
                        "punishment", TextUtils.isEmpty(punishment) ? "0" : "1");

                break;
            }
            case R.id.tv_audio_pk_punishment_random:
                // An empty random string leaves the field as it is; the tracking event is sent
                // either way.
                mRandomString = mPresenter.randomString();
                if (!TextUtils.isEmpty(mRandomString)) {
                    mEtPunishment.setText(mRandomString);
                    mEtPunishment.setSelection(mEtPunishment.length());
                }
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_PK_RANDOM_PUNISHMENT_CHAT_ROOM);
                break;
            case R.id.iv_audio_pk_punishment_tips:
                // Opens the PK rule page from NikoEnv in a web dialog, shown through the child
                // fragment manager.
                WebBrowserDialogFragment differentStyle = WebBrowserDialogFragment.newInstance(NikoEnv.audioPkRuleUrl(), 0);
                differentStyle.show(getChildFragmentManager(), WebBrowserDialogFragment.class.getSimpleName());
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_USR_CLICK_PK_QUESTION_MARK_CHAT_ROOM);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPeopleNumDialog() {
        // A new people-number dialog is shown on every call, through the child fragment manager
        // and tagged with its class's simple name.
        NikoAudioPkPeopleNumDialog peopleNumDialog = new NikoAudioPkPeopleNumDialog();
        peopleNumDialog.show(getChildFragmentManager(), NikoAudioPkPeopleNumDialog.class.getSimpleName());
    }
}
