/*
 * newInstance stores the type in the arguments, onCreateView reads it into mType, and
 * onViewCreated binds the views and picks the text and the checkbox visibility from it. Both
 * buttons go to onClick, which hands the dialog, the clicked view and the type to the listener.
 */
package com.dallevex.niko.usersystem.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;

/**
 * Asks an anchor to go on with signing the contract: type 1 for an invitation to sign, type 2 for
 * the electronic signing, which offers not to ask again. The listener decides whether a click
 * closes the dialog.
 */
public class NikoSignContractDialog extends FixedDialogFragment {

    private static final String KEY_TYPE = "type";
    private static final int TYPE_INVITING = 1;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Public so that a listener can read whether the "not show again" box is ticked.
     */
    @BindView(R.id.cb_not_show_again)
    public CheckBox mCbNotShowAgain;

    private OnClickListener mOnClickListener;
    private int mType;

    public static NikoSignContractDialog newInstance(int type) {
        NikoSignContractDialog dialog = new NikoSignContractDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here because onViewCreated, which runs afterwards, depends on it; missing arguments
        // or a missing key fall back to the inviting type.
        mType = getArguments() != null ? getArguments().getInt(KEY_TYPE, TYPE_INVITING) : TYPE_INVITING;
        return inflater.inflate(R.layout.niko_dialog_sign_contract, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Only type 1 counts as inviting; any other value, not just 2, gets the signing text and
        // the checkbox.
        mTvContent.setText(mType == TYPE_INVITING ? R.string.sign_contract_dialog_invite_tips : R.string.sign_contract_dialog_sign_tips);
        mCbNotShowAgain.setVisibility(mType == TYPE_INVITING ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_do_sign, R.id.tv_dismiss_sign})
    public void onClick(View view) {
        // With no listener the dialog closes; otherwise it closes only when the listener returns
        // true, so the listener can keep it open.
        if (mOnClickListener == null || mOnClickListener.onClick(this, view, mType)) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The listener tells the two buttons apart by the view it receives.
     */
    public interface OnClickListener {
        /**
         * @param action the type of the dialog
         * @return true to close the dialog
         */
        boolean onClick(DialogFragment dialog, View view, int action);
    }
}
