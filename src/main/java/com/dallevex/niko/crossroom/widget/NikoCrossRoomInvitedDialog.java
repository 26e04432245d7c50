package com.dallevex.niko.crossroom.widget;

import android.content.DialogInterface;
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
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Invite prompt with an accept button that counts down and closes the dialog with onDismissAuto
 * when the count ends. It cannot be cancelled, so it only closes by a button or the timeout.
 */
public class NikoCrossRoomInvitedDialog extends FixedDialogFragment implements View.OnClickListener {

    private Builder mBuilder;
    private Disposable mCountdownDisposable;

    @BindView(R.id.niko_cross_room_dialog_cross_room_invited_positive)
    TextView mPositiveButton;
    @BindView(R.id.niko_cross_room_dialog_cross_room_invited_negative)
    TextView mNegativeButton;
    @BindView(R.id.niko_cross_room_dialog_cross_room_content)
    TextView mTvContent;
    @BindView(R.id.niko_cross_room_dialog_cross_room_invited_title)
    TextView mTvTitle;
    @BindView(R.id.niko_cross_room_dialog_cross_room_invited_avatar)
    NikoAvatarView mAvatar;

    /**
     * The builder is kept as a field, not in arguments, so it is lost when the fragment is
     * recreated; every use checks it for null.
     */
    public static NikoCrossRoomInvitedDialog newInstance(Builder builder) {
        NikoCrossRoomInvitedDialog dialog = new NikoCrossRoomInvitedDialog();
        dialog.setBuilder(builder);
        return dialog;
    }

    public void setBuilder(Builder builder) {
        this.mBuilder = builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.niko_cross_room_dialog_cross_room_invited, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Fixed width with content height; dim is 0.5.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.dp296), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        // Set in onStart, so it replaces any dismiss listener the dialog had. It fires on every
        // dismissal, after the click or timeout callbacks.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mBuilder != null && mBuilder.mListener != null)
                    mBuilder.mListener.onDismiss();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so no tick or auto-dismiss runs after the fragment leaves its
        // activity.
        if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
            mCountdownDisposable.dispose();
            mCountdownDisposable = null;
        }
    }

    private void initView() {
        setCancelable(false);
        if(mBuilder != null){
            mAvatar.setAvatarUrl(mBuilder.mAvatar);
            mAvatar.setWidgetResId(0);
            // Only the first resource of an AVATAR_WIDGET privilege is used. Privileges with no
            // resources are skipped, and if several match, the last one wins.
            if (!FP.empty(mBuilder.mPrivilegeList)){
                for (UserActivityPrivilege mUserActivityPrivilege : mBuilder.mPrivilegeList){
                    List<PrivilegeResBean> mPrivilegeResBeans = UserActivityPrivilegeUtil.getPrivilegeResList(mUserActivityPrivilege.sPicUrl);
                    if (FP.empty(mPrivilegeResBeans)){
                        continue;
                    }
                    if (mUserActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()){
                        mAvatar.setWidgetUrl(mPrivilegeResBeans.get(0).getUrl());
                    }
                }
            }
            if (!TextUtils.isEmpty(mBuilder.mNickName))
                mTvTitle.setText(mBuilder.mNickName);
        }
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
        // The countdown starts after the view is laid out.
        mPositiveButton.post(new Runnable() {
            @Override
            public void run() {
                startPositiveButtonCounting();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.niko_cross_room_dialog_cross_room_invited_positive:
                if (mBuilder != null && mBuilder.mListener != null)
                    mBuilder.mListener.onPositiveButtonClick(v);
                dismiss();
                break;

            case R.id.niko_cross_room_dialog_cross_room_invited_negative:
                performNegativeClick();
                break;
        }
    }

    private void performNegativeClick() {
        if (mBuilder != null && mBuilder.mListener != null)
            mBuilder.mListener.onNegativeButtonClick(mNegativeButton);
        dismiss();
    }

    private void dismissAuto() {
        if (mBuilder != null && mBuilder.mListener != null)
            mBuilder.mListener.onDismissAuto();

        dismiss();
    }

    /**
     * A missing builder, or a timeout under 5 seconds including an unset 0, gives 15.
     */
    private void startPositiveButtonCounting() {
        int timeOut;
        if(mBuilder == null || mBuilder.mTimeOut < 5){
            timeOut = 15;
        }else{
            timeOut = mBuilder.mTimeOut;
        }
        final int countTime = timeOut;
        // Emits 0..timeOut once per second, starting now, so the label shows timeOut down to 0 and
        // then completes. Example: 15 gives 16 ticks over 15 s, then dismissAuto.
        mCountdownDisposable = Observable.intervalRange(0, timeOut + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {
                        mPositiveButton.setText(ResourceUtils.getString(R.string.niko_cross_room_accept, (countTime - value) + ""));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are shown as a toast only in non-official environments.
                        if(!NikoEnv.isOfficial()){
                            ToastUtil.showShort(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissAuto();
                    }
                });
    }

    /**
     * Fluent builder. Unset strings and lists are left null and the layout defaults stay.
     */
    public static class Builder {
        String mAvatar;
        String mNickName;
        int mTimeOut;
        Listener mListener;
        List<UserActivityPrivilege> mPrivilegeList;

        private Builder() {

        }

        public static Builder build() {
            return new Builder();
        }

        public Builder setAvatar(String mAvatar) {
            this.mAvatar = mAvatar;
            return this;
        }

        public Builder setmNickName(String mNickName) {
            this.mNickName = mNickName;
            return this;
        }

        public Builder setListener(Listener mListener) {
            this.mListener = mListener;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.mTimeOut = timeOut;
            return this;
        }

        public Builder setPrivilegeList(List<UserActivityPrivilege> mPrivilegeList) {
            this.mPrivilegeList = mPrivilegeList;
            return this;
        }
    }

    public interface Listener {
        void onPositiveButtonClick(View clickView);

        void onNegativeButtonClick(View clickView);

        void onDismissAuto();

        void onDismiss();
    }
}
