/*
 * A DialogFragment that shows an optional title, a message and two stacked buttons. Builder puts
 * the texts and cancel flags into the fragment arguments and sets the click listener directly on
 * the new instance. onViewCreated binds the views and reads the arguments, hiding any text view
 * whose text is empty. onStart runs afterwards; it applies the cancel flags and sizes the window
 * to its content. Either button calls the listener and then dismisses, while back or an outside
 * touch, when allowed, reports onCancel instead.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;

/**
 * 标题、内容及上下两个按钮（top / bottom）的对话框
 */
public class NikoNormalVerticalDialog extends BaseDialogFragment {

    /**
     * Bundle keys shared by Builder.build and onViewCreated; both sides must use the same names.
     */
    private static final String ARGS_KEY_TOP = "top";
    private static final String ARGS_KEY_BOTTOM = "bottom";
    private static final String ARGS_KEY_CONTENT = "content";
    private static final String ARGS_KEY_TITLE = "title";
    private static final String ARGS_KEY_CANCELABLE = "cancelable";
    private static final String ARGS_KEY_CANCELEDONTOUCHOUTSIDE = "canceledOnTouchOutside";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_top_btn)
    TextView mTvTopBtn;
    @BindView(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;
    /**
     * Held only as a field, not in the arguments, so it comes from Builder.build or
     * setOnClickListener.
     */
    private OnClickListener mListener;
    /**
     * These defaults match the ones used when the arguments lack the keys; onViewCreated
     * overwrites them and onStart applies them.
     */
    private boolean isCancelable = true;
    private boolean isCanceledOnTouchOutside = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the no-title style and the theme take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_normal_vertical, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Without arguments, all four views keep the layout's text and both cancel flags stay
        // true.
        if (getArguments() != null) {
            setText(mTvTitle, getArguments().getString(ARGS_KEY_TITLE));
            setText(mTvContent, getArguments().getString(ARGS_KEY_CONTENT));
            setText(mTvTopBtn, getArguments().getString(ARGS_KEY_TOP));
            setText(mTvBottomBtn, getArguments().getString(ARGS_KEY_BOTTOM));
            isCancelable = getArguments().getBoolean(ARGS_KEY_CANCELABLE, true);
            isCanceledOnTouchOutside = getArguments().getBoolean(ARGS_KEY_CANCELEDONTOUCHOUTSIDE, true);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Window settings go in onStart because the dialog and its window exist by then, and the
        // flags from onViewCreated are already read.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(isCancelable);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // Cancel fires only for back or an outside touch; the button paths call dismiss(), which
        // does not report a cancel.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    @OnClick(R.id.tv_top_btn)
    public void clickTopBtn() {
        if (mListener != null) {
            mListener.onTopClick();
        }
        // The listener runs first, then the fragment dismisses itself.
        dismiss();
    }

    @OnClick(R.id.tv_bottom_btn)
    public void clickBottomBtn() {
        if (mListener != null) {
            mListener.onBottomClick();
        }
        dismiss();
    }

    /**
     * Null or empty text hides the view entirely; for example, leaving the bottom button's text
     * unset gives a one-button dialog.
     */
    private void setText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void onTopClick();

        void onBottomClick();

        void onCancel();
    }

    public static class Builder {

        private Context mContext;
        private String mTopBtnText;
        private String mBottomBtnText;
        private String mContentText;
        private String mTitleText;
        private OnClickListener mListener;
        private boolean isCancelable = true;
        private boolean isCanceledOnTouchOutside = true;


        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitleText = title;
            return this;
        }

        public Builder setTitle(@StringRes int titleRes) {
            mTitleText = mContext.getString(titleRes);
            return this;
        }

        public Builder setTopBtnText(String btnText) {
            mTopBtnText = btnText;
            return this;
        }

        public Builder setTopBtnText(@StringRes int topTextId) {
            mTopBtnText = mContext.getString(topTextId);
            return this;
        }


        public Builder setBottomBtnText(String btnText) {
            mBottomBtnText = btnText;
            return this;
        }

        public Builder setBottomBtnText(@StringRes int bottomTextId) {
            mBottomBtnText = mContext.getString(bottomTextId);
            return this;
        }


        public Builder setContent(String contentStr) {
            mContentText = contentStr;
            return this;
        }

        public Builder setContent(@StringRes int contentId) {
            mContentText = mContext.getString(contentId);
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Packs the collected values into a Bundle; unset texts are stored as null and later hide
         * their views.
         */
        public NikoNormalVerticalDialog build() {
            Bundle args = new Bundle();
            args.putString(ARGS_KEY_TOP, mTopBtnText);
            args.putString(ARGS_KEY_BOTTOM, mBottomBtnText);
            args.putString(ARGS_KEY_CONTENT, mContentText);
            args.putString(ARGS_KEY_TITLE, mTitleText);
            args.putBoolean(ARGS_KEY_CANCELABLE, isCancelable);
            args.putBoolean(ARGS_KEY_CANCELEDONTOUCHOUTSIDE, isCanceledOnTouchOutside);


            NikoNormalVerticalDialog dialog = new NikoNormalVerticalDialog();
            dialog.setOnClickListener(mListener);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
