package com.dallevex.niko.usersystem.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;

/**
 * Asks an anchor to go on with signing the contract: type 1 for an invitation to sign, type 2 for
 * the electronic signing, which offers not to ask again. The listener decides whether a click
 * closes the dialog.
 */
public class NikoSignContractDialog extends FixedDialogFragment {

    private static final String KEY_TYPE = "type";
    private static final int TYPE_INVITING = 1;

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
        mType = getArguments() != null ? getArguments().getInt(KEY_TYPE, TYPE_INVITING) : TYPE_INVITING;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtil.dp2px(20);
        root.setPadding(padding, padding, padding, padding);
        TextView content = new TextView(inflater.getContext());
        content.setText(mType == TYPE_INVITING ? R.string.sign_contract_dialog_invite_tips : R.string.sign_contract_dialog_sign_tips);
        root.addView(content);
        mCbNotShowAgain = new CheckBox(inflater.getContext());
        mCbNotShowAgain.setText(R.string.sign_contract_dialog_not_show_again);
        mCbNotShowAgain.setVisibility(mType == TYPE_INVITING ? View.GONE : View.VISIBLE);
        root.addView(mCbNotShowAgain);
        root.addView(button(inflater, R.id.tv_do_sign, R.string.confirm));
        root.addView(button(inflater, R.id.tv_dismiss_sign, R.string.cancel));
        return root;
    }

    private TextView button(LayoutInflater inflater, int id, int text) {
        TextView button = new TextView(inflater.getContext());
        button.setId(id);
        button.setText(text);
        int padding = CommonUtil.dp2px(10);
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(v -> {
            if (mOnClickListener == null || mOnClickListener.onClick(this, v, mType)) {
                dismissAllowingStateLoss();
            }
        });
        return button;
    }

    public interface OnClickListener {
        /**
         * @param action the type of the dialog
         * @return true to close the dialog
         */
        boolean onClick(DialogFragment dialog, View view, int action);
    }
}
