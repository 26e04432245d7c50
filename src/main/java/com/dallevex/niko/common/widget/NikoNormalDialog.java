/*
 * Builds and shows a confirm/cancel dialog on an Activity through a fluent setter chain. The
 * setters only store values. show() creates a new Dialog, applies the window animation, the cancel
 * rules and the key listener, then inflates the layout. It fills the title, message and button
 * texts, falling back to string resources, then sizes the content width and shows the dialog. The
 * instance itself handles the back key and both button clicks and forwards them to the optional
 * Listener, whose onDismiss fires on every dismissal; dismissDialog and isShowing act on the
 * Dialog most recently created by show().
 */
package com.dallevex.niko.common.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

public class NikoNormalDialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Values for setAnimationType; any other value leaves the window's default animation in place.
     */
    public static final int ANIMATION_BOTTOM_IN = 1;
    public static final int ANIMATION_RIGHT_IN = 2;
    public static final int ANIMATION_ALPHA_IN = 3;

    private Activity mContext;
    private String mTitleText;
    private String mMessage;
    private SpannableStringBuilder mSSBMessage;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private boolean isPositiveButtonVisible = true;
    private boolean isNegativeButtonVisible = true;
    /**
     * Display density, read once in the constructor and used to convert mWidth from dp to pixels.
     */
    private float mDensity;
    private Dialog mDialog;
    private int mAnimation = ANIMATION_ALPHA_IN;
    private boolean mCancelable = true;
    private boolean mOutsideCancelable = true;
    private boolean mShowNavigation = true;
    /**
     * Content width in dp, converted to pixels in show().
     */
    private int mWidth = 280;
    private Listener mListener;
    private boolean mShowCloseButton = false;
    /**
     * Zero means no override, so show() keeps the layout's own colour for the message and the
     * title.
     */
    private @ColorInt
    int mMessageColor;
    private @ColorInt
    int mTitleColor;

    public NikoNormalDialog(Activity context) {
        mContext = context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mDensity = dm.density;
    }


    /**
     * @param message 支持传入SpannableStringBuilder
     */
    public NikoNormalDialog setSSBMessage(SpannableStringBuilder message) {
        mSSBMessage = message;
        return this;
    }

    public NikoNormalDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    /**
     * 设置动画类型，默认：alpha渐变
     */
    public NikoNormalDialog setAnimationType(int animationType) {
        mAnimation = animationType;
        return this;
    }

    /**
     * @param title 标题
     */
    public NikoNormalDialog setTitleText(String title) {
        mTitleText = title;
        return this;
    }

    public NikoNormalDialog setPositiveButtonText(String text) {
        mPositiveButtonText = text;
        return this;
    }

    public NikoNormalDialog setNegativeButtonText(String text) {
        mNegativeButtonText = text;
        return this;
    }

    public NikoNormalDialog setPositiveButtonVisible(boolean visible) {
        isPositiveButtonVisible = visible;
        return this;
    }

    public NikoNormalDialog setNegativeButtonVisible(boolean visible) {
        isNegativeButtonVisible = visible;
        return this;
    }

    public NikoNormalDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public NikoNormalDialog setOutsideCancelable(boolean cancelable) {
        mOutsideCancelable = cancelable;
        return this;
    }


    /**
     * 大于0时按dp换算，否则直接作为宽度值
     */
    public NikoNormalDialog setWidth(int width) {
        mWidth = width;
        return this;
    }

    public NikoNormalDialog setListener(Listener listener) {
        this.mListener = listener;
        return this;
    }


    public NikoNormalDialog showCloseButton(boolean showCloseButton) {
        this.mShowCloseButton = showCloseButton;
        return this;
    }

    public NikoNormalDialog setMessageColor(@ColorInt int messageColor) {
        this.mMessageColor = messageColor;
        return this;
    }

    public NikoNormalDialog setTitleColor(@ColorInt int titleColor) {
        this.mTitleColor = titleColor;
        return this;
    }

    /**
     * Created on the first show() and reused by later calls.
     */
    private LayoutInflater mInflater;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void show() {
        // Does nothing if there is no activity or the activity is finishing, rather than showing a
        // dialog on a window that is going away.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        // Each call creates a new Dialog; mDialog then refers only to the newest one, which is the
        // one dismissDialog and isShowing act on.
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
        }
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(mOutsideCancelable);
        mDialog.setCancelable(mCancelable);
        // Routes key events to onKey, which applies mCancelable to the back key itself.
        mDialog.setOnKeyListener(this);

        if (!mShowNavigation) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                //4.4以下
                mDialog.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //4.4以上4.4版本上的沉浸式主要区别就是要可以响应交互(且重新隐藏)
                int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 5894 : 5895;
                mDialog.getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        }

        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        View view = mInflater.inflate(R.layout.niko_dialog_normal, null);

        TextView btnPositive = (TextView) view.findViewById(R.id.btn_positive);
        TextView btnNegative = (TextView) view.findViewById(R.id.btn_negative);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvTitleText = (TextView) view.findViewById(R.id.tv_title);

        // Null or empty button texts fall back to the confirm and cancel string resources.
        btnPositive.setText(CommonUtil.isEmpty(mPositiveButtonText) ? ResourceUtils.getString(R.string.confirm) : mPositiveButtonText);
        btnNegative.setText(CommonUtil.isEmpty(mNegativeButtonText) ? ResourceUtils.getString(R.string.cancel) : mNegativeButtonText);

        //设置标题
        if (TextUtils.isEmpty(mTitleText)) {
            tvTitleText.setVisibility(View.GONE);
        } else {
            tvTitleText.setVisibility(View.VISIBLE);
            tvTitleText.setText(mTitleText);
        }
        if (mTitleColor != 0) {
            tvTitleText.setTextColor(mTitleColor);
        }
        btnPositive.setVisibility(isPositiveButtonVisible ? View.VISIBLE : View.GONE);
        btnNegative.setVisibility(isNegativeButtonVisible ? View.VISIBLE : View.GONE);
        View closeBtn = view.findViewById(R.id.btn_close);
        // INVISIBLE rather than GONE keeps the close button's space in the layout while it is
        // hidden.
        closeBtn.setVisibility(mShowCloseButton ? View.VISIBLE : View.INVISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // A spannable message takes precedence over the plain one; with neither set, a generic
        // please-confirm string is shown.
        if (mSSBMessage != null) {
            tvMessage.setText(mSSBMessage);
        } else {
            tvMessage.setText(CommonUtil.isEmpty(mMessage) ? ResourceUtils.getString(R.string.please_confirm) : mMessage);
        }

        if (0 != mMessageColor) {
            tvMessage.setTextColor(mMessageColor);
        }

        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);

        mDialog.setContentView(view);

        // Runs for every dismissal: the two buttons, the close button, the back key and an outside
        // touch.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mListener != null)
                    mListener.onDismiss();
            }
        });

        // Read after setContentView, which gives the inflated view, created with no parent, its
        // layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, 280 at density 2.0 gives 560 pixels, while a value of 0 or below, such as
        // -2 (WRAP_CONTENT), is passed through unchanged.
        if (mWidth > 0) {
            layoutParams.width = (int) (mWidth * mDensity);
        } else {
            layoutParams.width = mWidth;
        }
        view.setLayoutParams(layoutParams);
        mDialog.show();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, and it is consumed even when the dialog is not
        // cancelable, so back then does nothing. Repeat events and other keys return false and get
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mCancelable) {
                dismissDialog();
            }
            return true;
        }
        return false;
    }

    /**
     * Close the dialog
     */
    public void dismissDialog() {
        // Does nothing before show() or once the dialog has already been dismissed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * @return true if the dialog is showing
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The listener runs before dismissal, so onPositiveButtonClick or
            // onNegativeButtonClick is followed by onDismiss.
            case R.id.btn_positive: {

                if (mListener != null) {
                    mListener.onPositiveButtonClick(v);
                }

                dismissDialog();
            }
            break;
            case R.id.btn_negative: {
                if (mListener != null) {
                    mListener.onNegativeButtonClick(v);
                }
                dismissDialog();
            }
            break;
        }
    }

    /**
     * Callbacks for the two buttons and for any dismissal; the dialog also works with no listener
     * set.
     */
    public interface Listener {
        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);

        void onDismiss();
    }


}
