/*
 * Two-button message dialog with a title, an optional message and a positive button whose label
 * can be changed. The chained setters only store values; show() builds a new Dialog on every call
 * and applies them, so setters called after show() take effect on the next show. A button click
 * tells the Listener first and then dismisses. The dismiss listener then reports onDismiss, so a
 * click ends with two callbacks, and Back or an outside tap yields only onDismiss.
 */
package com.dallevex.niko.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dallevex.niko.R;

public class NikoVipTipsDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    private Dialog mDialog;
    private LayoutInflater mInflater;
    /**
     * These view fields are public but assigned only inside show(), so they are null before the
     * first show.
     */
    public TextView positiveButton;
    public TextView tvTitle;
    public TextView tvMessage;
    public TextView negativeButton;

    private Listener mListener;

    private String titleText;
    private String msgText;
    private String positiveText;
    /**
     * Width in dp, scaled by density in show(); zero or negative values are used as raw layout
     * sizes.
     */
    private int mWidth = 295;
    private boolean msgTextVisiable = true;

    private Activity mContext;
    private float mDensity;

    public NikoVipTipsDialog(Activity context) {
        this.mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public NikoVipTipsDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    @TargetApi(17)
    @SuppressLint("InflateParams")
    public void show() {
        // A finishing Activity cannot host a new dialog window, so nothing is shown in that case.
        if (this.mContext == null || mContext.isFinishing()) return;
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        Window window = mDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.DialogAwayAnimationAlphaIn);
        }
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setOnKeyListener(this);
        mInflater = LayoutInflater.from(this.mContext);
        View contentView = mInflater.inflate(R.layout.niko_vip_tips_dialog, null);

        positiveButton = contentView.findViewById(R.id.btn_positive);
        negativeButton = contentView.findViewById(R.id.btn_negative);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvMessage = contentView.findViewById(R.id.tv_message);

        tvTitle.setText(titleText);
        tvMessage.setText(msgText);
        tvMessage.setVisibility(msgTextVisiable? View.VISIBLE : View.GONE);
        // A null or empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(positiveText)){
            positiveButton.setText(positiveText);
        }


        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        mDialog.setContentView(contentView);
        // Fires for every way the dialog closes: the buttons, Back, an outside tap or
        // dismissDialog().
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onDismiss();
            }
        });

        // Read after setContentView(), since the view inflated with a null parent gets layout
        // params only once attached; example: 295 dp on a density-2.0 screen gives 590 px.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (mWidth > 0) {
            layoutParams.width = (int) (mWidth * mDensity);
        } else {
            layoutParams.width = mWidth;
        }
        contentView.setLayoutParams(layoutParams);
        mDialog.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first Back event acts, not its repeats; returning true stops the dialog's
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissDialog();
            return true;
        } else {
            return false;
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; other ids do nothing.
        int i = v.getId();
        if (i == R.id.btn_negative) {
            if (mListener != null) {
                mListener.onNegativeButtonClick(v);
            }
            // The listener runs before dismissal, so the dialog is still showing during the
            // callback and onDismiss follows it.
            dismissDialog();
        } else if (i == R.id.btn_positive) {
            if (mListener != null) {
                mListener.onPositiveButtonClick(v);
            }
            dismissDialog();
        }

    }

    public NikoVipTipsDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public NikoVipTipsDialog setMsgText(String msgText) {
        this.msgText = msgText;
        return this;
    }

    public NikoVipTipsDialog setPositiveText(String positiveText){
        this.positiveText = positiveText;
        return this;
    }

    public NikoVipTipsDialog setMsgTextVisiable(boolean isVisiable) {
        this.msgTextVisiable = isVisiable;
        return this;
    }

    /**
     * For a button click the calls come in this order: the button method, then onDismiss().
     */
    public interface Listener {
        void onNegativeButtonClick(View v);
        void onPositiveButtonClick(View v);
        void onDismiss();
    }
}
