/*
 * Shows a fixed-width confirm dialog whose texts, icon and callbacks come from a Builder passed to
 * newInstance. onCreateView inflates the layout, and onViewCreated binds the annotated views and
 * fills them from the builder. onStart sizes and dims the window and hooks up the dismiss
 * callback. Either button calls its listener method and then dismisses the dialog.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;

public class NikoCrossRoomNormalDialog extends FixedDialogFragment implements View.OnClickListener {
    /**
     * Held only as a field, and checked for null at each use, so without it the dialog keeps the
     * layout's own texts and reports nothing.
     */
    private Builder mBuilder;
    private View mRootView;
    @BindView(R.id.niko_cross_room_tv_title)
    TextView mTitleTextView;
    @BindView(R.id.niko_cross_room_tv_message)
    TextView mMessageTextView;
    @BindView(R.id.niko_cross_room_btn_negative)
    TextView mNegativeButton;
    @BindView(R.id.niko_cross_room_btn_positive)
    TextView mPositiveButton;
    @BindView(R.id.niko_cross_room_iv_icon)
    ImageView mIvIconBg;

    public static NikoCrossRoomNormalDialog newInstance(Builder builder) {
        NikoCrossRoomNormalDialog dialog = new NikoCrossRoomNormalDialog();
        dialog.setBuilder(builder);
        return dialog;
    }

    public void setBuilder(Builder builder) {
        this.mBuilder = builder;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar and a transparent full-screen theme; the dialog's real size is set on the
        // window in onStart.
        setStyle(NikoCrossRoomNormalDialog.STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.niko_cross_room_dialog_normal, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width and dim are applied here, once the dialog's window exists; a dimAmount of 0.5
        // darkens the content behind by half.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(getResources().getDimensionPixelSize(R.dimen.dp295), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        // Reports each dismissal to the listener, including the one that follows a button click.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mBuilder != null && mBuilder.mListener != null)
                    mBuilder.mListener.onDismiss();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Any cancel is handled as a plain dismiss.
        dismiss();
    }

    private void initView() {
        // Back press and outside touch do not close the dialog, so only the buttons do.
        setCancelable(false);
        if (mBuilder != null) {
            // Null or empty texts and a zero icon resource keep what the layout defines.
            if (!TextUtils.isEmpty(mBuilder.mStrTitle))
                mTitleTextView.setText(mBuilder.mStrTitle);

            if (!TextUtils.isEmpty(mBuilder.mStrMessage))
                mMessageTextView.setText(mBuilder.mStrMessage);

            if (!TextUtils.isEmpty(mBuilder.mStrNegative))
                mNegativeButton.setText(mBuilder.mStrNegative);

            if (!TextUtils.isEmpty(mBuilder.mStrPositive))
                mPositiveButton.setText(mBuilder.mStrPositive);

            if (mBuilder.mImgIconBg != 0)
                mIvIconBg.setImageResource(mBuilder.mImgIconBg);
        }
        mNegativeButton.setOnClickListener(this);
        mPositiveButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, while the dialog is still shown; onDismiss then
        // follows through the dismiss listener.
        switch (v.getId()) {
            case R.id.niko_cross_room_btn_negative:
                if (mBuilder != null && mBuilder.mListener != null)
                    mBuilder.mListener.onNegativeButtonClick(v);
                dismiss();
                break;

            case R.id.niko_cross_room_btn_positive:
                if (mBuilder != null && mBuilder.mListener != null)
                    mBuilder.mListener.onPositiveButtonClick(v);
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Collects optional texts, an icon resource and a listener. Instances come only from build(),
     * and each setter returns the builder so calls can be chained.
     */
    public static class Builder {
        String mStrTitle;
        String mStrMessage;
        String mStrPositive;
        String mStrNegative;
        int mImgIconBg;
        Listener mListener;

        private Builder() {

        }

        public static Builder build() {
            return new Builder();
        }

        public Builder setStrTitle(String mStrTitle) {
            this.mStrTitle = mStrTitle;
            return this;
        }

        public Builder setStrMessage(String mStrMessage) {
            this.mStrMessage = mStrMessage;
            return this;
        }

        public Builder setStrPositive(String mStrPositive) {
            this.mStrPositive = mStrPositive;
            return this;
        }

        public Builder setStrNegative(String mStrNegative) {
            this.mStrNegative = mStrNegative;
            return this;
        }

        public Builder setImgIconBg(int mImgIconBg) {
            this.mImgIconBg = mImgIconBg;
            return this;
        }

        public Builder setListener(Listener mListener) {
            this.mListener = mListener;
            return this;
        }

    }

    /**
     * Callbacks for the two buttons and for each dismissal, so onDismiss also follows each button
     * callback.
     */
    public interface Listener {
        void onPositiveButtonClick(View clickView);

        void onNegativeButtonClick(View clickView);

        void onDismiss();

    }
}
