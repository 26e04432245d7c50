/*
 * Shows an undimmed bottom dialog while a PK invitation waits for an answer, with a user's avatar,
 * privilege decorations, nickname and a cancel button. After the view is created, initView wires
 * the button, asks NikoPkConnectingPresenter for data and sets the title and button text; the
 * presenter answers through updateData and the INikoPkConnectingView callbacks. A cancel tap goes
 * to the presenter, and the dialog closes only when onCancelInviteSucceed reports back. Cancelling
 * with back or an outside touch just dismisses, without telling the presenter.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.crossroom.presenter.NikoPkConnectingPresenter;
import com.dallevex.niko.crossroom.view.INikoPkConnectingView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.List;

/**
 * Dialog of waitting for PlayerTwo to accept pk invitation
 */

public class NikoPkConnectingDialog extends NikoBaseDialogFragment<INikoPkConnectingView, NikoPkConnectingPresenter>
        implements INikoPkConnectingView, View.OnClickListener {

    /**
     * Filled by NikoPkConnectingDialog_ViewBinding from the inflated layout and set back to null
     * by its unbind.
     */
    @BindView(R.id.niko_cross_room_dialog_title)
    TextView mTitleTextView;
    @BindView(R.id.niko_cross_room_dialog_avatar)
    NikoAvatarView mAvatarImageView;
    @BindView(R.id.niko_cross_room_dialog_nick_name)
    TextView mNickNameTextView;
    @BindView(R.id.niko_cross_room_dialog_negative)
    TextView mNegativeButton;
    @BindView(R.id.iv_medal)
    NikoSVGAAnimView mIvMedal;
    private View mRootView;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is built, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    /**
     * Back press or outside touch only closes the dialog; cancelPkInviting is not called on this
     * path.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.niko_cross_room_dialog_connecting, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView uses the bound views and mPresenter, so it runs after the base class's
        // onViewCreated.
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected NikoPkConnectingPresenter createPresenter() {
        return new NikoPkConnectingPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and the window can be null
        // too; in either case the styling below is skipped.
        if (this.getDialog() == null) {
            return;
        }
        Window window = this.getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The window exists by onStart, so this is where it is pinned to the bottom, made full
        // width with wrapped height, and left with no dimming behind it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCancelInviteSucceed() {
        ToastUtil.showShort(R.string.niko_cross_room_competition_inviting_tips_cancel);
        dismiss();
    }

    @Override
    public void onCancelInviteFailed() {
        // Do nothing.
    }

    @Override
    public void onNetError() {
        // Only a toast here; the dialog stays open so the user can tap cancel again.
        ToastUtil.showShort(R.string.network_error);
    }

    @Override
    public void updateData(String name, String urlAvatar, List<UserActivityPrivilege> listPrivilege) {
        mAvatarImageView.setAvatarUrl(urlAvatar);
        mAvatarImageView.setWidgetResId(0);  // clear.
        mIvMedal.setImageResource(0);
        if (!FP.empty(listPrivilege)) {
            for (UserActivityPrivilege privilege : listPrivilege) {
                List<PrivilegeResBean> list = UserActivityPrivilegeUtil.getPrivilegeResList(privilege.sPicUrl);
                if (!FP.empty(list)) {
                    if (privilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                        mAvatarImageView.setWidgetUrl(list.get(0).getUrl());
                    } else if (privilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                        ImageUtil.loadPrivilegeMedalSVGA(list.get(0).getUrl(), mIvMedal);
                    }
                }
            }
        }
        // An empty or null name leaves whatever nickname text is already shown.
        if (!TextUtils.isEmpty(name))
            mNickNameTextView.setText(name);
    }

    private void initView() {
        // The title and button text are set right away, so they appear before the presenter's data
        // arrives.
        mNegativeButton.setOnClickListener(this);
        mPresenter.getData();
        updateConnectingState();
    }

    @Override
    public void onClick(View v) {
        // Only the negative button is given this listener.
        int id = v.getId();
        if (id == R.id.niko_cross_room_dialog_negative) {
            performNegativeClick();
        }
    }

    private void updateConnectingState() {
        mTitleTextView.setText(R.string.niko_cross_room_competition_inviting_title);
        mNegativeButton.setText(R.string.niko_cross_room_competition_inviting_cancel);
    }

    private void performNegativeClick() {
        // The dialog stays open here; it is dismissed only on the success callback.
        mPresenter.cancelPkInviting();
    }
}
