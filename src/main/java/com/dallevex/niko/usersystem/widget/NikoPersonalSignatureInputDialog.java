package com.dallevex.niko.usersystem.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;

/**
 * Edits the personal signature, starting from the "text" argument; confirming hands the new text
 * to the listener.
 */
public class NikoPersonalSignatureInputDialog extends DialogFragment {

    private static final String KEY_TEXT = "text";

    private OnCountListener mOnCountListener;

    public void setOnCountListener(OnCountListener onCountListener) {
        mOnCountListener = onCountListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = CommonUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        final EditText editText = new EditText(inflater.getContext());
        String text = getArguments() != null ? getArguments().getString(KEY_TEXT) : null;
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        root.addView(editText);
        Button confirm = new Button(inflater.getContext());
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(v -> {
            if (mOnCountListener != null) {
                mOnCountListener.onCount(editText.getText().toString().trim());
            }
            dismissAllowingStateLoss();
        });
        root.addView(confirm);
        return root;
    }

    public interface OnCountListener {
        /**
         * The signature the user confirmed.
         */
        void onCount(String signature);
    }
}
