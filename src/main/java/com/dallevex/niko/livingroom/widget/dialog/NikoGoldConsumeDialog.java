/*
 * Asks the user to confirm spending gold: a fixed-width dialog inflated from a layout shows the
 * needed amount and offers left, right and close buttons. newInstance puts the listener, amount
 * and dismiss flag in instance fields rather than arguments, so they must be set before the view
 * is created. onViewCreated binds the views with ButterKnife and then initView fills them, while
 * onStart sizes and dims the window. Every click goes through onClick, which routes by view id to
 * the listener.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.os.Bundle;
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
import com.dallevex.niko.base.utils.ResourceUtils;

public class NikoGoldConsumeDialog extends FixedDialogFragment implements View.OnClickListener {

    @BindView(R.id.dialog_gold_consume_button_close)
    ImageView mIvClose;
    @BindView(R.id.dialog_gold_consume_button_left)
    TextView mLeftButton;
    @BindView(R.id.dialog_gold_consume_button_right)
    TextView mRightButton;
    @BindView(R.id.dialog_gold_consume_tips)
    TextView mTvGoldSonsumeTips;
    @BindView(R.id.dialog_gold_consume_calculate_diamond)
    TextView mTvDiamondNumCalculate;
    @BindView(R.id.dialog_gold_consume_gold_num)
    TextView mTvGoldNum;
    @BindView(R.id.dialog_gold_consume_calculate_gold)
    TextView mTvGoldNumCalculate;

    /**
     * When false, the left button leaves the dialog open; the right and close buttons dismiss it
     * either way.
     */
    private boolean mIsDismissDialog = true;
    /**
     * Shown as-is in mTvGoldNum by initView.
     */
    private long mNeedGold;
    private OnClickListener mOnClickListener;

    public static NikoGoldConsumeDialog newInstance(OnClickListener listener, long needGold, boolean isDismissDialog) {
        NikoGoldConsumeDialog dialog = new NikoGoldConsumeDialog();
        dialog.setOnClickListener(listener);
        dialog.setNeedGold(needGold);
        dialog.setDismissDialog(isDismissDialog);
        return dialog;
    }

    /**
     * Same as the three-argument factory with the dismiss flag set to true.
     */
    public static NikoGoldConsumeDialog newInstance(OnClickListener listener, long needGold) {
        NikoGoldConsumeDialog dialog = new NikoGoldConsumeDialog();
        dialog.setOnClickListener(listener);
        dialog.setNeedGold(needGold);
        dialog.setDismissDialog(true);
        return dialog;
    }

    public void setNeedGold(long needGold) {
        this.mNeedGold = needGold;
    }

    public void setDismissDialog(boolean isDismissDialog) {
        this.mIsDismissDialog = isDismissDialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.niko_dialog_gold_consume, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // getWindow can return null, and then the size and dim are left to the theme.
        if (dialogWindow == null) {
            return;
        }

        // The width is set in onStart, once the dialog window exists, and the height wraps the
        // content.
        int widthPixels = getResources().getDimensionPixelOffset(R.dimen.dp296);
        dialogWindow.setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Darkens the screen behind the dialog to half.
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        // Not cancelable: back presses and outside taps do nothing, so the buttons are the only
        // way to close it.
        setCancelable(false);

        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ResourceUtils.getString(R.string.niko_dialog_gold_consume_tips));
        // The second tip string is formatted with an empty argument and appended to the first.
        stringBuilder.append(ResourceUtils.getString(R.string.niko_dialog_gold_consume_tips3, ""));
        mTvGoldSonsumeTips.setText(stringBuilder);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        // 所需金额
        mTvGoldNum.setText(String.valueOf(mNeedGold));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close only dismisses; the listener is not told.
            case R.id.dialog_gold_consume_button_close:
                dismiss();
                break;
            case R.id.dialog_gold_consume_button_left:
                if (mOnClickListener != null) {
                    mOnClickListener.onLeftClick();
                }
                if (mIsDismissDialog) {
                    dismiss();
                }
                break;
            case R.id.dialog_gold_consume_button_right:
                if (mOnClickListener != null) {
                    mOnClickListener.onRightClick();
                }
                // The right button always dismisses, unlike the left.
                dismiss();
                break;
        }
    }

    /**
     * Each callback runs before any dismiss the click causes.
     */
    public interface OnClickListener {
        public void onLeftClick();

        public void onRightClick();
    }
}
