/*
 * Shows a bottom-anchored popup, as wide as the screen, with one text field and a confirm button,
 * and reports non-empty input to a callback. The constructor inflates the layout, builds a
 * focusable PopupWindow and wires the click, dismiss and text listeners. show() displays the popup
 * and raises the keyboard; confirming and any other dismissal both hide the keyboard again. show()
 * casts the stored context to Activity, so the dialog must be built with an Activity context.
 */
package com.dallevex.niko.usersystem.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;

public class NikoSocialAccountInputDialog {

    private PopupWindow mDialog;
    private EditText mEtCount;
    private TextView mBtnConfirm;
    private Context mContext;
    private OnCountListener mOnCountListener;

    public NikoSocialAccountInputDialog(Context context, OnCountListener onCountListener) {
        this.mContext = context;
        this.mOnCountListener = onCountListener;

        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.niko_social_input_dialog, null);
        mEtCount = rootView.findViewById(R.id.et_count);
        mBtnConfirm = rootView.findViewById(R.id.tv_confirm);
        mBtnConfirm.setSelected(false);

        // The last argument makes the popup focusable, which the EditText needs in order to
        // receive keyboard input.
        mDialog = new PopupWindow(rootView, CommonUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mDialog.setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setOutsideTouchable(true);
        mDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including outside taps. The field is made unfocusable,
                // and the keyboard is hidden once through the field's window token and again
                // through the root view's token.
                showSoftKeyBoard(mEtCount, false);
                InputMethodManager imm = (InputMethodManager) NiMoApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        });

        // Resizing for the soft keyboard keeps the bottom-anchored popup visible above the
        // keyboard.
        mDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = mEtCount.getText().toString();
                // Empty input is not reported, but the popup still clears the field and closes, so
                // the next show() starts with an empty field.
                if (!TextUtils.isEmpty(num)) {
                    mOnCountListener.onCount(num);
                }
                mEtCount.setText("");
                showSoftKeyBoard(mEtCount, false);
                mDialog.dismiss();
            }
        });

        mEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selected state follows whether the field has text: typing "5" selects the
                // button and deleting it deselects it. The click handler does its own emptiness
                // check and ignores this state.
                mBtnConfirm.setSelected(s.toString().length() > 0);
            }
        });

    }

    /**
     * Hiding removes focusability from the field, so it cannot be refocused until a later call
     * with isShow true restores it, requests focus and asks the input method to show.
     */
    private void showSoftKeyBoard(final EditText inputEt, final boolean isShow) {
        if (inputEt == null) {
            return;
        }
        inputEt.setFocusable(isShow);
        inputEt.setFocusableInTouchMode(isShow);
        InputMethodManager imm = (InputMethodManager) NiMoApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!isShow) {
            imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
        } else {
            inputEt.requestFocus();
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.showSoftInput(inputEt, InputMethodManager.SHOW_FORCED);
        }
    }

    public void show() {
        // The isShowing guard stops a second call from re-showing the popup or toggling the
        // keyboard again.
        if (!mDialog.isShowing()) {
            // Anchoring to the decor view with Gravity.BOTTOM pins the popup to the bottom of the
            // activity window.
            mDialog.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            showSoftKeyBoard(mEtCount, true);
        }
    }

    /**
     * Receives the raw text exactly as typed, and only when it is non-empty.
     */
    public interface OnCountListener {
        void onCount(String num);
    }
}
