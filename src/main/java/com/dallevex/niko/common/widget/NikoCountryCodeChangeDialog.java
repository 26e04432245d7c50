/*
 * Shows a titled confirmation dialog with a positive and a negative button. Each button notifies
 * the optional Listener and then dismisses. setListener and setTitleText return this so they can
 * be chained, and the title must be set before show(), which builds a new Dialog on every call.
 * Every way of closing the dialog (buttons, back key or a touch outside) ends in onDismiss.
 */
package com.dallevex.niko.common.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dallevex.niko.R;

public class NikoCountryCodeChangeDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    private LayoutInflater mInflater;
    private Activity mContext;
    private Dialog mDialog;
    /**
     * Width in dp, converted to pixels in show(). A value of 0 or less is applied unchanged as a
     * raw layout width.
     */
    private int mWidth = 295;
    private float mDensity;

    public TextView positiveButton;
    public TextView negativeButton;
    public TextView tvTitle;
    private String titleText;

    public NikoCountryCodeChangeDialog(Activity context) {
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    private Listener mListener;

    public NikoCountryCodeChangeDialog setListener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void show() {
        // Does nothing when there is no activity or the activity is finishing, so no window is
        // attached to a screen that is going away.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        mDialog = new Dialog(mContext, R.style.DialogStyle);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAwayAnimationAlphaIn);
        }
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setOnKeyListener(this);

        mInflater = LayoutInflater.from(mContext);
        View layout = mInflater.inflate(R.layout.niko_country_code_change_dialog, null);

        positiveButton = layout.findViewById(R.id.btn_positive);
        negativeButton = layout.findViewById(R.id.btn_negative);
        tvTitle = layout.findViewById(R.id.tv_title);
        // Shows the text set so far. A later setTitleText does not change a dialog that is already
        // built.
        tvTitle.setText(titleText);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        mDialog.setContentView(layout);

        // Runs for every dismissal, whether it comes from a button, the back key or an outside
        // touch.
        mDialog.setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onDismiss();
            }
        });

        // The params exist only after setContentView, because inflating with a null parent
        // attaches none.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // For example, at density 3.0 the default of 295 becomes 885 px.
        if (mWidth > 0) {
            params.width = (int) (mWidth * mDensity);
        } else {
            params.width = mWidth;
        }
        layout.setLayoutParams(params);

        mDialog.show();

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacts only to events that are not repeats of a held key. The key is consumed so the
        // dialog's own back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismissDialog();
            return true;
        }
        return false;
    }

    public void dismissDialog() {
        // The isShowing check makes repeated calls harmless, for example when the back key's down
        // and up events both arrive.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // The listener hears the click before the dialog closes, so onDismiss always follows the
        // button callback.
        switch (v.getId()) {
            case R.id.btn_positive:
                if (mListener != null) {
                    mListener.onPositiveButtonClick(v);
                }
                dismissDialog();
                break;
            case R.id.btn_negative:
                if (mListener != null) {
                    mListener.onNegativeButtonClick(v);
                }
                dismissDialog();
                break;
            default:
                break;
        }
    }

    public interface Listener {
        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);

        void onDismiss();
    }

    public NikoCountryCodeChangeDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }
}
