/*
 * Shows a withdrawal prerequisites dialog whose content depends on two integers: a phone binding
 * state and a payee state. newInstance passes them in as fragment arguments, and onCreate reads
 * them back. onCreateView inflates the layout, and initView then shows or hides the phone and
 * payee controls to match. onClick either sends the user to phone binding, opens a payee binding
 * web page in WebBrowserActivity with a type query of 1 or 2, or closes the dialog. Each handled
 * click ends by dismissing the dialog, and each launch uses request code 100.
 */
package com.dallevex.niko.anchor_center;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.homepage.PageDispatcher;
import com.dallevex.niko.payment.commission.CommissionConstant;
import com.dallevex.niko.payment.commission.data.request.CommissionH5Request;
import com.dallevex.niko.usersystem.activity.BindPhoneActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.HashMap;

public class NikoWithdrawFragmentDialog extends NikoBaseDialogFragment implements View.OnClickListener {

    TextView mTvConditionPayee;
    View mBtnPayeeNoHave;
    View mBtnPayeeExist;
    TextView mBtnRebindPhone;
    TextView mBtnRebindPhoneAlready;
    TextView mTvPayeeStateFailed;
    TextView mTvPayeeStateApproving;
    TextView mBtnClose;

    /**
     * Compared against mStatePhone. Any value other than PHONE_STATUS_BIND shows the rebind
     * button, but the payee click handlers redirect to phone binding only on an exact
     * PHONE_STATUS_NO_BIND.
     */
    public static final int PHONE_STATUS_BIND = 1;
    public static final int PHONE_STATUS_NO_BIND = 0;

    /**
     * Only NO_PAYEE and PROCESSING have their own branch in initView, so PAYEE_STATUS_FAIL and any
     * unlisted value show the failed-state text.
     */
    public static final int PAYEE_STATUS_NO_PAYEE = 2;
    public static final int PAYEE_STATUS_PROCESSING = 4;
    public static final int PAYEE_STATUS_FAIL = 5;

    private View mRootView;
    private int mStatePhone;
    private int mStatePayee;

    /**
     * Keeps both states in the argument bundle, so they come back when the system recreates the
     * fragment. Example: newInstance(PHONE_STATUS_BIND, PAYEE_STATUS_PROCESSING) gives a dialog
     * with the already-bound phone label and the approving text.
     */
    public static NikoWithdrawFragmentDialog newInstance(int statePhone, int statePayee) {
        NikoWithdrawFragmentDialog dialog = new NikoWithdrawFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("statePhone", statePhone);
        bundle.putInt("statePayee", statePayee);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both states are read before super.onCreate. getArguments() is only non-null when the
        // dialog was built through newInstance, so a dialog constructed directly fails here.
        mStatePhone = getArguments().getInt("statePhone");
        mStatePayee = getArguments().getInt("statePayee");
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created to take effect, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the dialog window background to fully transparent (color value 0), so only the
        // inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mRootView = inflater.inflate(R.layout.niko_withdraw_fragment, container, false);
        initView();
        initListener();

        return mRootView;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initView() {
        mTvConditionPayee = mRootView.findViewById(R.id.tv_condition_payoneer);
        mBtnPayeeNoHave = mRootView.findViewById(R.id.btn_payoneer_no_have);
        mBtnPayeeExist = mRootView.findViewById(R.id.btn_payoneer_exist);
        mBtnRebindPhone = mRootView.findViewById(R.id.btn_rebind_phone);
        mBtnRebindPhoneAlready = mRootView.findViewById(R.id.btn_rebind_phone_already);
        mTvPayeeStateFailed = mRootView.findViewById(R.id.tv_payoneer_state_failed);
        mTvPayeeStateApproving = mRootView.findViewById(R.id.tv_payoneer_state_approving);
        mBtnClose = mRootView.findViewById(R.id.btn_close);

        // Joins the two string resources on separate lines of the same text view.
        mTvPayeeStateFailed.setText(String.format("%s\n%s",
                ResourceUtils.getString(R.string.withdraw_dialog_payee_state_failed),
                ResourceUtils.getString(R.string.payonne_bind_fail_prompt)));

        // Only these four views react to clicks. The already-bound phone label and the status
        // texts are display-only.
        mBtnPayeeNoHave.setOnClickListener(this);
        mBtnPayeeExist.setOnClickListener(this);
        mBtnRebindPhone.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);

        // Exactly one of the two phone controls is visible.
        if (mStatePhone == PHONE_STATUS_BIND) {
            // 绑定了
            mBtnRebindPhone.setVisibility(View.GONE);
            mBtnRebindPhoneAlready.setVisibility(View.VISIBLE);
        } else {
            // 没绑定
            mBtnRebindPhone.setVisibility(View.VISIBLE);
            mBtnRebindPhoneAlready.setVisibility(View.GONE);
        }

        // For every payee state, either both action buttons show or exactly one status text shows,
        // never a mix.
        if (mStatePayee == PAYEE_STATUS_NO_PAYEE) {
            mBtnPayeeExist.setVisibility(View.VISIBLE);
            mBtnPayeeNoHave.setVisibility(View.VISIBLE);
            mTvPayeeStateFailed.setVisibility(View.GONE);
            mTvPayeeStateApproving.setVisibility(View.GONE);
        } else if (mStatePayee == PAYEE_STATUS_PROCESSING) {
            mTvPayeeStateFailed.setVisibility(View.GONE);
            mTvPayeeStateApproving.setVisibility(View.VISIBLE);
            mBtnPayeeExist.setVisibility(View.GONE);
            mBtnPayeeNoHave.setVisibility(View.GONE);

        } else {
            mTvPayeeStateFailed.setVisibility(View.VISIBLE);
            mTvPayeeStateApproving.setVisibility(View.GONE);
            mBtnPayeeExist.setVisibility(View.GONE);
            mBtnPayeeNoHave.setVisibility(View.GONE);
        }
    }

    private void initListener() {
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields.
        if (v.equals(mBtnPayeeNoHave)) {
            // Choosing either payee option without a bound phone goes to phone binding first. That
            // path dismisses the dialog but records no tracking event, unlike the web-page path.
            if (mStatePhone == PHONE_STATUS_NO_BIND) {
                goToBindPhoneActivity();
                return;
            }
            // Opens the payee page with type=2, an empty title and a header map built from the
            // current user info, expecting a result under request code 100.
            new PageDispatcher.Builder()
                    .with(getContext())
                    .addStringParams("url", CommissionConstant.BIND_PAYEE_H5_URL + "?type=2")
                    .addStringParams("title", "")
                    .addSerializableValue("header", (HashMap) new CommissionH5Request(UserMgr.getInstance().getUserInfo()).toMap()).build()
                    .launchForResult(WebBrowserActivity.class, 100);
            // Logged after the launch, tagged with which payee option was chosen.
            NikoTrackerManager.getInstance().onEvent(EventEnum.NOTICE_WINDOW_SHOW, "click", "sign_payoneer");
            dismiss();
        } else if (v.equals(mBtnPayeeExist)) {
            if (mStatePhone == PHONE_STATUS_NO_BIND) {
                goToBindPhoneActivity();
                return;
            }
            // Same launch as the branch above, but with type=1 and a different tracking label.
            new PageDispatcher.Builder()
                    .with(getContext())
                    .addStringParams("url", CommissionConstant.BIND_PAYEE_H5_URL + "?type=1")
                    .addStringParams("title", "")
                    .addSerializableValue("header", (HashMap) new CommissionH5Request(UserMgr.getInstance().getUserInfo()).toMap()).build()
                    .launchForResult(WebBrowserActivity.class, 100);
            NikoTrackerManager.getInstance().onEvent(EventEnum.NOTICE_WINDOW_SHOW, "click", "binding_payoneer");
            dismiss();
        } else if (v.equals(mBtnRebindPhone)) {
            // Goes to phone binding regardless of mStatePhone. initView only makes this button
            // visible when the phone state is not PHONE_STATUS_BIND.
            goToBindPhoneActivity();
            NikoTrackerManager.getInstance().onEvent(EventEnum.NOTICE_WINDOW_SHOW, "click", "binding_mobile");
        } else if (v.equals(mBtnClose)) {
            dismiss();
        }
    }

    /**
     * Tags the intent with from=commission, starts it for a result from this fragment with request
     * code 100, then dismisses the dialog.
     */
    private void goToBindPhoneActivity() {
        Intent intent = new Intent(getContext(), BindPhoneActivity.class);
        intent.putExtra("from", "commission");
        startActivityForResult(intent, 100);
        dismiss();
    }
}
