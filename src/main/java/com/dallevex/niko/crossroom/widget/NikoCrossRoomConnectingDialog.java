/*
 * A bottom-anchored dialog fragment for an anchor's cross-room invitation. It shows the other
 * party's avatar, avatar widget, medal and nickname, plus one negative button whose text and
 * action depend on the connecting state. Callers may set the state before the view exists; it is
 * stored and applied once initView runs. Button clicks go to the presenter, which answers through
 * the view-interface methods here: confirm dialogs, or results of cancelling an invitation. Both
 * confirm dialogs share one listener, and its positive button asks the presenter to disconnect.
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
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.presenter.NikoCrossRoomConnectingPresenter;
import com.dallevex.niko.crossroom.util.NikoCrossRoomDialogUtil;
import com.dallevex.niko.crossroom.view.INikoCrossRoomConnectingView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.udb.bean.PrivilegeResBean;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.List;

public class NikoCrossRoomConnectingDialog extends NikoBaseDialogFragment<INikoCrossRoomConnectingView, NikoCrossRoomConnectingPresenter> implements INikoCrossRoomConnectingView, View.OnClickListener {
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
    /**
     * Set in onCreateView. While it is null, setConnectingState only stores the state and does not
     * touch the views.
     */
    private View mRootView;

    /**
     * Defaults to inviting, which is what the dialog shows when its views are first built unless a
     * state was set earlier.
     */
    private ConnectingState mConnectingState = ConnectingState.STATE_INVITING;

    public enum ConnectingState {
        STATE_INVITING, STATE_CONNECTING, STATE_FAILED,
    }

    public NikoCrossRoomConnectingDialog() {
        super();
    }

    @Override
    public void setConnectingState(ConnectingState state) {
        mConnectingState = state;

        if (mRootView == null) {
            return;
        }
        updateConnectingState();
    }

    /**
     * Maps the state to a title and a button label. A zero title id hides the title, and a zero
     * button id leaves the button's current text unchanged.
     */
    private void updateConnectingState() {
        int titleId = 0;
        int negativeBtnTextId = 0;
        switch (mConnectingState) {
            case STATE_INVITING:
                titleId = R.string.niko_cross_room_connecting_dialog_title_inviting;
                negativeBtnTextId = R.string.cancel;
                break;
            case STATE_CONNECTING:
                titleId = R.string.niko_cross_room_connecting_dialog_title_connecting;
                negativeBtnTextId = R.string.niko_cross_room_disconnect;
                break;
            case STATE_FAILED:
                titleId = R.string.niko_cross_room_connecting_dialog_title_failed;
                negativeBtnTextId = R.string.niko_cross_room_connecting_dialog_negative_invite_other;
                break;
        }

        if (titleId != 0) {
            mTitleTextView.setText(titleId);
            mTitleTextView.setVisibility(View.VISIBLE);
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }

        if (negativeBtnTextId != 0) {
            mNegativeButton.setText(negativeBtnTextId);
        }

    }

    /**
     * Inviting cancels the invitation, connecting ends the link, and failed re-invites. Only the
     * failed branch dismisses right away; cancelling waits for onCancelInviteSucceed or
     * onCancelInviteFailed, and both of those dismiss.
     */
    private void performNegativeClick() {
        if (mConnectingState == ConnectingState.STATE_INVITING) {
            //取消
            mPresenter.cancelInviting();
        } else if (mConnectingState == ConnectingState.STATE_CONNECTING) {
            //结束连线
            mPresenter.connectedClick();
        } else if (mConnectingState == ConnectingState.STATE_FAILED) {
            //重新邀请
            mPresenter.invitedFailed();
            dismiss();
        }
    }

    @Override
    public void showCrossRoomCancelConfirmConfirmDialog() {
        // Uses the child fragment manager so the confirm dialog is owned by this dialog, and
        // passes the shared listener.
        NikoCrossRoomDialogUtil.showCrossRoomCancelConfirmConfirmDialog(getChildFragmentManager(), listener);
    }

    @Override
    public void showEndPkConfirmDialog() {
        NikoCrossRoomDialogUtil.showEndPkConfirmDialog(getChildFragmentManager(), listener);
        // Logs the disconnect event each time this confirm dialog is shown, tagged as coming from
        // the line panel.
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_LINE_DISCONNECT, "from", "line_panel");
    }

    @Override
    public void onCancelInviteSucceed() {
        // Resets the controller's cross-room status to none before closing.
        NikoAnchorPKController.getInstance().changeCrossRoomStatus(NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE);
        dismiss();
    }

    @Override
    public void onCancelInviteFailed() {
        // The dialog closes even on failure, after a short network error toast.
        ToastUtil.showShort(R.string.network_error);
        dismiss();
    }


    public static NikoCrossRoomConnectingDialog newInstance() {
        return new NikoCrossRoomConnectingDialog();
    }


    @Override
    protected NikoCrossRoomConnectingPresenter createPresenter() {
        return new NikoCrossRoomConnectingPresenter();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back press or outside touch simply dismisses the fragment.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, and kept so setConnectingState can tell
        // whether the views exist.
        mRootView = inflater.inflate(R.layout.niko_cross_room_dialog_connecting, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the bound views and mPresenter, so it runs after super.onViewCreated.
        initView();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so this dialog supplies no loading target view.
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart, where the dialog's window is available. It gets no
        // dim, bottom gravity, full width and content height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0f;         // 去掉灰色阴影
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * The widget and medal are cleared first so a previous call's decorations do not linger. Each
     * privilege whose resource list is empty is skipped. Otherwise the first resource URL goes to
     * the avatar widget or the medal by type id, and a later privilege of the same type overwrites
     * an earlier one. An empty nickname leaves the current text as it is.
     */
    @Override
    public void updateData(String nickName, String avatar, List<UserActivityPrivilege> userActivityPrivilegeList) {
        mAvatarImageView.setAvatarUrl(avatar);
        mAvatarImageView.setWidgetResId(0);
        mIvMedal.setImageResource(0);
        if (!FP.empty(userActivityPrivilegeList)) {
            for (UserActivityPrivilege activePrivilege : userActivityPrivilegeList) {
                List<PrivilegeResBean> resList = UserActivityPrivilegeUtil.getPrivilegeResList(activePrivilege.sPicUrl);
                if (FP.empty(resList)) {
                    continue;
                }
                if (activePrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    //装扮
                    mAvatarImageView.setWidgetUrl(resList.get(0).getUrl());
                } else if (activePrivilege.iTypeId == Constant.PrivilegeType.MEDAL.getType()) {
                    //勋章
                    ImageUtil.loadPrivilegeMedalSVGA(resList.get(0).getUrl(), mIvMedal);
                }
            }
        }
        if (!TextUtils.isEmpty(nickName)) {
            mNickNameTextView.setText(nickName);
        }
    }

    /**
     * Attaches the click listener, asks the presenter for data, and then applies whatever
     * connecting state is stored.
     */
    private void initView() {
        mNegativeButton.setOnClickListener(this);
        mPresenter.getData();
        updateConnectingState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tracking event is sent after every negative click, whatever the current state.
        if (id == R.id.niko_cross_room_dialog_negative) {
            performNegativeClick();
            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_PANEL_SHOW, "form", "inviteother");
        }
    }

    /**
     * Shared by both confirm dialogs. The negative button only logs, the positive button
     * disconnects through the presenter and logs whether this anchor is the inviter or the
     * acceptor, and dismissal does nothing.
     */
    private NikoCrossRoomNormalDialog.Listener listener = new NikoCrossRoomNormalDialog.Listener() {
        @Override
        public void onNegativeButtonClick(View v) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_STATUSBUTTON_CLICK, "result", "cancel_panel");
        }

        @Override
        public void onPositiveButtonClick(View v) {
            mPresenter.disconnect();
            if (NikoAnchorPKController.getInstance().isInviter()) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_END_ALERT_CLICK, "from", "inviter");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_END_ALERT_CLICK, "from", "acceptor");
            }
        }

        @Override
        public void onDismiss() {

        }
    };
}
