/*
 * Lets the invited player accept or refuse a PK invitation before a countdown ends. The caller
 * supplies a punishment text and a countdown in the arguments, which onCreate reads. initView
 * makes the dialog non-cancelable, asks NikoPkInvitedPresenter for both players' data (returned
 * through onInfoData) and, on a later main-thread pass, starts a per-second countdown on the
 * accept label. Button taps call acceptInvite with true or false; the outcome comes back through
 * the commit callbacks, which log events, toast and dismiss. If the countdown completes first, it
 * logs a timeout and dismisses. onDetach stops the countdown.
 */
package com.dallevex.niko.crossroom.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.crossroom.presenter.NikoPkInvitedPresenter;
import com.dallevex.niko.crossroom.view.INikoPkInvitedView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Dialog of submiting playerTwo state.
 */

public class NikoPkInvitedDialog extends NikoBaseDialogFragment<INikoPkInvitedView, NikoPkInvitedPresenter>
        implements INikoPkInvitedView, View.OnClickListener {
    /**
     * Argument keys: KEY_PUNISHMENT holds the punishment string and KEY_COUNT_DOWN holds the
     * countdown length in seconds.
     */
    public static final String KEY_PUNISHMENT = "punishment";
    public static final String KEY_COUNT_DOWN = "count_down";

    @BindView(R.id.niko_cross_room_dialog_pk_invited_positive)
    TextView mPositiveButton;
    @BindView(R.id.niko_cross_room_dialog_pk_invited_negative)
    TextView mNegativeButton;
    @BindView(R.id.niko_cross_room_dialog_pk_invited_pk_player_one)
    NikoAvatarView mPlayerOne;
    @BindView(R.id.niko_cross_room_dialog_pk_invited_pk_player_two)
    NikoAvatarView mPlayerTwo;
    @BindView(R.id.niko_cross_room_dialog_pk_invited_pk_content)
    TextView mPunishmentContent;
    @BindView(R.id.niko_cross_room_dialog_pk_invited_pk_tips)
    TextView mPunishmentTitle;
    /**
     * Held so that onDetach can stop the countdown; mCountDown stays 0 when the argument is
     * missing, which leads to the 20-second fallback.
     */
    private Disposable mCountdownDisposable;
    private String mStrPunishment;
    private int mCountDown;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
        // With no arguments, mStrPunishment stays null, which hides the punishment rows, and
        // mCountDown stays 0.
        Bundle args = getArguments();
        if (args != null) {
            mStrPunishment = args.getString(KEY_PUNISHMENT);
            mCountDown = args.getInt(KEY_COUNT_DOWN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_cross_room_dialog_pk_invited, container, false);
    }

    @Override
    protected NikoPkInvitedPresenter createPresenter() {
        return new NikoPkInvitedPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        if (window == null)
            return;
        // Fixes the width to the dp296 dimension with wrapped height, and dims the content behind
        // to half.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.dp296), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the interval so its completion action cannot toast and dismiss, and no label
        // updates run, after the fragment has left its activity.
        if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed())
            mCountdownDisposable.dispose();
    }

    private void initView() {
        // Back press and outside touch cannot close this dialog; only an answer's callback or the
        // timeout does.
        this.setCancelable(false);
        mPresenter.getInfoData();
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
        // The countdown starts from a posted Runnable, so it begins on a later main-thread pass
        // rather than inside onViewCreated.
        mPositiveButton.post(new Runnable() {
            @Override
            public void run() {
                startPositiveButtonCounting();
            }
        });
    }

    @Override
    public void onInfoData(String active, String passive,
                           List<UserActivityPrivilege> listActive, List<UserActivityPrivilege> listPassive) {
        // Each avatar's widget is cleared, then set from the first avatar-widget privilege whose
        // resource list is not empty; the break stops the search there. Medal privileges are not
        // shown in this dialog.
        mPlayerOne.setAvatarUrl(active);
        mPlayerOne.setWidgetResId(0);
        if (!FP.empty(listActive)) {
            for (UserActivityPrivilege privilege : listActive) {
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(list)) {
                        mPlayerOne.setWidgetUrl(list.get(0).getUrl());
                        break;
                    }
                }
            }
        }
        mPlayerTwo.setAvatarUrl(passive);
        mPlayerTwo.setWidgetResId(0);
        if (!FP.empty(listPassive)) {
            for (UserActivityPrivilege privilege : listPassive) {
                if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                    if (!FP.empty(list)) {
                        mPlayerTwo.setWidgetUrl(list.get(0).getUrl());
                        break;
                    }
                }
            }
        }

        // The punishment text comes from the arguments, not the presenter; the title and content
        // are shown or hidden together.
        if (!TextUtils.isEmpty(mStrPunishment)) {
            mPunishmentContent.setText(mStrPunishment);
            mPunishmentContent.setVisibility(View.VISIBLE);
            mPunishmentTitle.setVisibility(View.VISIBLE);
        } else {
            mPunishmentContent.setVisibility(View.GONE);
            mPunishmentTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAcceptCommitSuccess() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_BEINVITED_ACCEPT, "result", "succese");
        // The dialog closes with no toast on a successful accept.
        dismiss();
    }

    @Override
    public void onRejectCommitSuccess() {
        ToastUtil.showShort(R.string.niko_pk_invitation_rejected);
        dismiss();
    }

    @Override
    public void onCommitFailed() {
        // A failed commit logs the result, shows an error toast and closes. onNetError only
        // toasts, so the player can retry while the countdown runs.
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_BEINVITED_ACCEPT, "result", "faild（overtime）");
        ToastUtil.showShort(R.string.niko_cross_room_competition_inviting_error_tips);
        dismiss();
    }

    @Override
    public void onNetError() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_BEINVITED_ACCEPT, "result", "faild（network error）");
        ToastUtil.showShort(R.string.network_error);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.niko_cross_room_dialog_pk_invited_positive) {
            // The accept tap is logged before the presenter call; dismissal waits for the commit
            // callback.
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_BEINVITED_ACCEPT);
            mPresenter.acceptInvite(true);
        } else if (id == R.id.niko_cross_room_dialog_pk_invited_negative) {
            performNegativeClick();
        }
    }

    private void performNegativeClick() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_BEINVITED_REFUSE_CLICK);
        mPresenter.acceptInvite(false);
    }

    private void startPositiveButtonCounting() {
        // Counts below 5, including the 0 left by a missing argument, become 20. intervalRange
        // emits 0 through countDown, the first value at once and then one per second on the io
        // scheduler, observed on the main thread. With countDown 10 the label reads 10, 9, and so
        // on down to 0: eleven emissions over ten seconds, then onComplete.
        int totalCount = mCountDown < 5 ? 20 : mCountDown;
        // A final copy is needed because the anonymous Consumer below reads it.
        final int countDown = totalCount;
        mCountdownDisposable = Observable.intervalRange(0, countDown + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mPositiveButton.setText(ResourceUtils.getString(R.string.niko_cross_room_accept, "" + (countDown - aLong)));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error message is toasted only when NikoEnv.isOfficial() is false;
                        // otherwise the error is dropped silently.
                        if (!NikoEnv.isOfficial()){
                            ToastUtil.showShort(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion means nobody answered in time, so this counts as an overtime
                        // and shows the rejected toast. dismissAllowingStateLoss is used because
                        // completion can arrive after the fragment's state has been saved.
                        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_BEINVITED_OVERTIME);
                        ToastUtil.showShort(R.string.niko_pk_invitation_rejected);
                        dismissAllowingStateLoss();
                    }
                });
    }
}
