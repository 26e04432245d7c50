/*
 * A dialog fragment that inflates the signature layout, binds its views with ButterKnife and fills
 * the edit box from the "text" argument. Clicking confirm sends the trimmed text to the
 * OnCountListener, if one is set, and then closes the dialog.
 */
package com.dallevex.niko.usersystem.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;

/**
 * Edits the personal signature, starting from the "text" argument; confirming hands the new text
 * to the listener.
 */
public class NikoPersonalSignatureInputDialog extends FixedDialogFragment {

    private static final String KEY_TEXT = "text";

    @BindView(R.id.et_signature)
    EditText mEtSignature;

    private OnCountListener mOnCountListener;

    public void setOnCountListener(OnCountListener onCountListener) {
        mOnCountListener = onCountListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_personal_signature_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the argument is shown, because binding is what sets
        // mEtSignature.
        ButterKnife.bind(this, view);
        String text = getArguments() != null ? getArguments().getString(KEY_TEXT) : null;
        if (text != null) {
            mEtSignature.setText(text);
            // Puts the cursor after the existing text so that typing appends to it.
            mEtSignature.setSelection(text.length());
        }
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        if (mOnCountListener != null) {
            // Surrounding spaces are dropped: "  hi  " is passed as "hi", and an entry of only
            // spaces is passed as "".
            mOnCountListener.onCount(mEtSignature.getText().toString().trim());
        }
        // Closes even when no listener is set; allowing state loss avoids an exception when the
        // state was already saved.
        dismissAllowingStateLoss();
    }

    public interface OnCountListener {
        /**
         * The signature the user confirmed.
         */
        void onCount(String signature);
    }
}
