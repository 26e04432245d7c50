/*
 * Setters only record values. show() turns them into a Dialog the first time it runs, and
 * afterwards just shows that same Dialog again, so changes made after the first show do not reach
 * it. The instance is itself the key listener and the listener of both buttons; it turns clicks
 * into listener callbacks followed by dismissDialog. Dismissal in any way reaches the listener's
 * onDismiss through the dismiss listener installed in show().
 */
package com.dallevex.niko.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

/**
 * Configuration holder for the app's common dialog; show() builds the dialog from it. The show
 * type picks the form: 1 a message with confirm and cancel, 12 a title and message with confirm
 * (and cancel when its text is set), 8 a message alone, 7 the caller's own content view.
 */
public class CommonDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    public static final int SHOW_TYPE_MESSAGE = 1;
    public static final int SHOW_TYPE_CUSTOM = 7;
    public static final int SHOW_TYPE_TIPS = 8;
    public static final int SHOW_TYPE_TITLE_MESSAGE = 12;

    public static final int ANIMATION_BOTTOM_IN = 1;
    public static final int ANIMATION_RIGHT_IN = 2;
    public static final int ANIMATION_ALPHA_IN = 3;

    /**
     * The activity hosting the dialog; show() checks whether it is finishing.
     */
    private final Activity mContext;
    /**
     * Read once here from the activity's display metrics, and used to turn the dp width into
     * pixels.
     */
    private final float mDensity;
    /**
     * Created lazily by the first show() that passes the activity check, and kept for the
     * instance's life.
     */
    private Dialog mDialog;
    private int mShowType = SHOW_TYPE_MESSAGE;
    private int mAnimation = ANIMATION_ALPHA_IN;
    private String mTitle;
    private String mMessage;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    /**
     * Applied to the Dialog, and also checked by onKey before a back press dismisses.
     */
    private boolean mCancelable = true;
    private boolean mOutsideCancelable = true;
    private boolean mShowNavigation = true;
    private View mContentView;
    private NormalDialogListener mListener;

    /**
     * A positive width is in dp and is scaled by density in show().
     */
    private int mWidth = 280;

    public interface NormalDialogListener {
        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);

        /** Called for every dismissal, with the dialog's show type. */
        void onDismiss(int showType);
    }

    public CommonDialog(Activity context) {
        mContext = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mDensity = dm.density;
    }

    public CommonDialog setShowType(int showType) {
        mShowType = showType;
        return this;
    }

    public CommonDialog setAnimationType(int animationType) {
        mAnimation = animationType;
        return this;
    }

    public CommonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public CommonDialog setPositiveButtonText(String text) {
        mPositiveButtonText = text;
        return this;
    }

    public CommonDialog setNegativeButtonText(String text) {
        mNegativeButtonText = text;
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public CommonDialog setOutsideCancelable(boolean cancelable) {
        mOutsideCancelable = cancelable;
        return this;
    }

    /** With false the system navigation bar is hidden while the dialog shows. */
    public CommonDialog setShowNavigation(boolean showNavigation) {
        mShowNavigation = showNavigation;
        return this;
    }

    /** The content of a show type 7 dialog. */
    public CommonDialog setContentView(View view) {
        mContentView = view;
        return this;
    }

    public CommonDialog setDialogListener(NormalDialogListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        // Does nothing for a finishing activity, so no window is added for an activity going away.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (mDialog != null) {
            // Shown before: the same dialog is shown again.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
            return;
        }
        // Created only once per instance; from here on, the stored settings are copied into the
        // Dialog.
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        Window window = mDialog.getWindow();
        if (window != null) {
            switch (mAnimation) {
                case ANIMATION_BOTTOM_IN:
                    window.setWindowAnimations(R.style.DialogAwayAnimation);
                    break;
                case ANIMATION_RIGHT_IN:
                    window.setWindowAnimations(R.style.DialogAwayAnimationRightIn);
                    break;
                case ANIMATION_ALPHA_IN:
                    window.setWindowAnimations(R.style.DialogAwayAnimationAlphaIn);
                    break;
                default:
                    break;
            }
            if (!mShowNavigation) {
                // Immersive sticky: navigation and status bars hidden, shown again by a swipe.
                window.getDecorView().setSystemUiVisibility(5894);
            }
        }
        // Window features have to be requested before setContentView, which comes below.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(mOutsideCancelable);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnKeyListener(this);

        // A custom type with no content view set falls back to the standard view.
        View view = mShowType == SHOW_TYPE_CUSTOM && mContentView != null ? mContentView : createNormalView();
        mDialog.setContentView(view);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mListener != null) {
                    // Reads mShowType at dismissal time, so it reports the field's current value.
                    mListener.onDismiss(mShowType);
                }
            }
        });
        // Only standard views are resized. A custom content view keeps the width from its own
        // layout params, and so does the fallback view of a custom type with no content view.
        if (mShowType != SHOW_TYPE_CUSTOM) {
            // The view has layout params only after setContentView.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // 280 dp at density 2.625 gives 735 pixels; the int cast drops any fraction.
            layoutParams.width = (int) (mWidth * mDensity);
            view.setLayoutParams(layoutParams);
        }
        mDialog.show();
    }

    private View createNormalView() {
        // Inflated without a parent, so the view has no layout params until show() sets it as
        // content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.niko_dialog_normal, null);
        TextView btnPositive = view.findViewById(R.id.btn_positive);
        TextView btnNegative = view.findViewById(R.id.btn_negative);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        View closeBtn = view.findViewById(R.id.btn_close);
        if (closeBtn != null) {
            // INVISIBLE rather than GONE, so the close button still takes its place in the layout.
            closeBtn.setVisibility(View.INVISIBLE);
        }

        // The title shows only for type 12 with a non-empty title; any other type never shows it.
        boolean showTitle = mShowType == SHOW_TYPE_TITLE_MESSAGE && !TextUtils.isEmpty(mTitle);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (showTitle) {
            tvTitle.setText(mTitle);
        }
        // Every type gets a message; with none set, the please_confirm string is shown.
        tvMessage.setText(CommonUtil.isEmpty(mMessage) ? ResourceUtils.getString(R.string.please_confirm) : mMessage);

        boolean showButtons = mShowType != SHOW_TYPE_TIPS;
        // Traced: type 8 hides both buttons, type 12 shows cancel only with negative text set, and
        // type 1 or any other type shows both.
        boolean showNegative = showButtons
                && (mShowType != SHOW_TYPE_TITLE_MESSAGE || !CommonUtil.isEmpty(mNegativeButtonText));
        btnPositive.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        btnNegative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        // When no text is set, the buttons show the confirm and cancel strings.
        btnPositive.setText(CommonUtil.isEmpty(mPositiveButtonText) ? ResourceUtils.getString(R.string.confirm) : mPositiveButtonText);
        btnNegative.setText(CommonUtil.isEmpty(mNegativeButtonText) ? ResourceUtils.getString(R.string.cancel) : mNegativeButtonText);
        // Both buttons share this instance as listener; onClick tells them apart by id.
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The first back press is consumed; a dialog that is not cancelable ignores it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mCancelable) {
                dismissDialog();
            }
            // Returning true for the back key keeps the Dialog's own back handling from running.
            return true;
        }
        // Other keys and repeated back events go on to the Dialog's normal handling.
        return false;
    }

    /**
     * Does nothing before the first show or when the dialog is already hidden, so a second call
     * has no further effect.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        // False before the first show() builds the Dialog.
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // The click callback runs before dismissDialog, so onDismiss always follows it.
        int id = v.getId();
        // Clicks from views with other ids are ignored.
        if (id == R.id.btn_positive) {
            if (mListener != null) {
                mListener.onPositiveButtonClick(v);
            }
            dismissDialog();
        } else if (id == R.id.btn_negative) {
            if (mListener != null) {
                mListener.onNegativeButtonClick(v);
            }
            dismissDialog();
        }
    }
}
