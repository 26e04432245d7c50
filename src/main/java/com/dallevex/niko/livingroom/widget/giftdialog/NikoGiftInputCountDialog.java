/*
 * Shows a bottom popup where the user types a custom gift count, and hands the parsed number to an
 * OnCountListener on confirm. The constructor wires three parts: a confirm click that parses the
 * text and dismisses the popup, a text watcher that stops the field from starting with zero and
 * tracks the button's selected state, and a dismiss listener that hides the keyboard. show() opens
 * the popup and raises the keyboard. Each confirm clears the field, so the next show starts empty.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.content.Context;
import android.graphics.Color;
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

public class NikoGiftInputCountDialog {

    private PopupWindow mDialog;
    private EditText mEtCount;
    private TextView mBtnConfirm;
    private OnCountListener mOnCountListener;

    public NikoGiftInputCountDialog(Context context, OnCountListener onCountListener) {
        mOnCountListener = onCountListener;
        View popView = LayoutInflater.from(context).inflate(R.layout.niko_gift_input_count_dialog, null);
        mEtCount = popView.findViewById(R.id.et_count);
        mBtnConfirm = popView.findViewById(R.id.tv_confirm);
        mBtnConfirm.setSelected(false);
        // The popup is as wide as the screen, and the last argument makes it focusable so the
        // EditText can take keyboard input.
        mDialog = new PopupWindow(popView, CommonUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A PopupWindow needs a background drawable before outside touches can dismiss it; a
        // transparent one leaves the layout's own look unchanged.
        mDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setOutsideTouchable(true);
        // Runs however the popup closes, by an outside touch or by confirm. It removes the field's
        // focusability and hides the keyboard through both the field's window token and the popup
        // root's token.
        mDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showSoftKeyBoard(mEtCount,false);
                InputMethodManager imm =
                        (InputMethodManager) NiMoApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(popView.getWindowToken(), 0);
            }
        });
        // Resizes the popup content so the keyboard does not cover it.
        mDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = mEtCount.getText().toString();
                // An empty field closes the popup without calling the listener. A number too large
                // for an int is rejected the same way.
                if (!TextUtils.isEmpty(count)) {
                    // A number too large for an int, such as "99999999999", throws here, and the
                    // -1 sentinel then skips the listener.
                    int customCount;
                    try {
                        customCount = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        customCount = -1;
                    }
                    if (customCount != -1) {
                        mOnCountListener.onCount(customCount);
                    }
                }
                // The field is cleared before dismissing, so a reopened popup starts empty and the
                // confirm button starts unselected.
                mEtCount.setText("");
                showSoftKeyBoard(mEtCount,false);
                mDialog.dismiss();

            }
        });
        mEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text that begins with "0" is wiped whole, whether "0" is typed first or a 0
                // is put in front of "5". The setText call runs this watcher again with empty
                // text, which does not start with "0", so the clearing stops after one pass.
                if (s.toString().startsWith("0")) {
                    mEtCount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is marked selected only while the field holds text.
                mBtnConfirm.setSelected(s.toString().length() > 0);
            }
        });
    }

    /**
     * With show true, this restores focusability, requests focus, and then asks the input method
     * manager to toggle and force the keyboard open. With false, it removes focusability so the
     * field cannot take focus again, then hides the keyboard through the field's window token. A
     * null field does nothing.
     */
    private void showSoftKeyBoard(EditText editText,boolean show) {
        if (editText == null)
            return;
        editText.setFocusable(show);
        editText.setFocusableInTouchMode(show);
        InputMethodManager imm = (InputMethodManager) NiMoApplication.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!show){
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }else {
            editText.requestFocus();
            // 自动弹出系统软键盘（需要上面代码的支持，才能成功弹出键盘）
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // 显示系统软键盘
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Ignored while the popup is already showing. Otherwise the popup is placed at the bottom of
     * v's window with no offset, and the keyboard is opened for the count field.
     */
    public void show(View v) {
        if (!mDialog.isShowing()) {
            mDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            showSoftKeyBoard(mEtCount,true);
        }
    }

    /**
     * Receives the count parsed from the field; it is not called when the entry is empty or cannot
     * be parsed.
     */
    public interface OnCountListener {
        void onCount(int count);
    }
}
