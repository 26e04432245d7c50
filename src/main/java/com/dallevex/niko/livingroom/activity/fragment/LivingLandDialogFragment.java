/*
 * Setters store the hint, text and input settings in fields and push them to the EditText only
 * once it is bound, and onCreateView copies the stored values in, so they can be set before or
 * after the dialog is shown. The IME send action, the Enter key and the send button all lead to
 * send(). The barrage switch shares its state with NikoPaymentBarrageController, which keeps
 * whether paid barrage is chosen and the hint to show.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.manager.LivingInputBarManager;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.payment_barrage.NikoPaymentBarrageController;

/**
 * The room's input bar, shown over the keyboard. Without an input listener the text is sent to
 * the room's public chat under the sender's current rank, as a bullet message (free while the
 * controller counts free ones, else paid) when the barrage switch is on and as a normal barrage
 * otherwise; with one, the text goes to the listener. Either way the bar closes after sending.
 */
public class LivingLandDialogFragment extends DialogFragment {

    private static final String KEY_IS_LAND = "is_land";

    /**
     * Asked for the sender's rank each time a message is sent; without one the rank sent is 0.
     */
    public interface OnGetRankListener {
        int onGetRank();
    }

    @BindView(R.id.et_input)
    EditText mEditText;
    @BindView(R.id.cb_barrage)
    CheckBox mBarrageSwitch;
    private LivingInputBarManager.OnInputListener mOnInputListener;
    private OnGetRankListener mOnGetRankListener;
    private NumberKeyListener mNumberKeyListener;
    private String mHint;
    private String mText;
    /**
     * Applied only while no NumberKeyListener is set.
     */
    private int mInputType = EditorInfo.TYPE_CLASS_TEXT;
    /**
     * Read only in onCreateView, so it must be set before the view is created to hide the barrage
     * switch.
     */
    private boolean mIsAnchor;

    public static LivingLandDialogFragment getInstance(boolean isLand) {
        LivingLandDialogFragment fragment = new LivingLandDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_LAND, isLand);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnInputListener(LivingInputBarManager.OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    public void setOnGetRankListener(OnGetRankListener onGetRankListener) {
        mOnGetRankListener = onGetRankListener;
    }

    /**
     * This hint is also the one restored when the barrage switch is unchecked.
     */
    public void setHint(String hint) {
        mHint = hint;
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
    }

    public void setText(String text) {
        mText = text;
        if (mEditText != null) {
            mEditText.setText(text);
        }
    }

    /**
     * Limits the accepted characters; null accepts all.
     */
    public void setNumberKeyListener(NumberKeyListener numberKeyListener) {
        mNumberKeyListener = numberKeyListener;
        if (mEditText != null) {
            applyInputType();
        }
    }

    /**
     * One of the EditorInfo.TYPE_* values; 1 is plain text.
     */
    public void setInputType(int inputType) {
        // Has no effect while a NumberKeyListener is set, because applyInputType uses the key
        // listener first.
        mInputType = inputType;
        if (mEditText != null) {
            applyInputType();
        }
    }

    public void setAnchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_dialog_living_land_input, container, false);
        // Fills mEditText and mBarrageSwitch; neither may be used before this call.
        ButterKnife.bind(this, view);
        mEditText.setHint(mHint);
        mEditText.setText(mText);
        applyInputType();
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The ACTION_DOWN check keeps one Enter press from sending twice, on down and again on
            // up; event is null for plain IME actions.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                send();
                return true;
            }
            return false;
        });
        NikoPaymentBarrageController barrage = NikoPaymentBarrageController.getInstance();
        // Example: with no input listener, a viewer who is not the anchor and a controller that
        // supports barrage, the switch shows; an anchor or an input listener hides it.
        mBarrageSwitch.setVisibility(mOnInputListener == null && !mIsAnchor && !barrage.isNotSupper() ? View.VISIBLE : View.GONE);
        // A null value from the subject leaves the switch unchecked.
        mBarrageSwitch.setChecked(Boolean.TRUE.equals(barrage.getSubjectBarrageType().getValue()));
        mBarrageSwitch.setOnCheckedChangeListener((v, isChecked) -> {
            barrage.setCheckPayment(isChecked);
            barrage.getSubjectBarrageType().onNext(isChecked);
            mEditText.setHint(isChecked ? barrage.getSubjectInputHint().getValue() : mHint);
        });
        // setChecked above ran before the listener was attached, so the barrage hint is set here
        // by hand.
        if (mBarrageSwitch.isChecked()) {
            mEditText.setHint(barrage.getSubjectInputHint().getValue());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // The dialog or its window can be missing, in which case no layout is applied.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the keyboard open and resizes the window so the bar sits right above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEditText.requestFocus();
    }

    @OnClick(R.id.ib_send)
    public void clickSend() {
        send();
    }

    /**
     * The key listener takes precedence; mInputType applies only when none is set.
     */
    private void applyInputType() {
        if (mNumberKeyListener != null) {
            mEditText.setKeyListener(mNumberKeyListener);
        } else {
            mEditText.setInputType(mInputType);
        }
    }

    private void send() {
        String content = mEditText.getText().toString();
        if (mOnInputListener != null) {
            mOnInputListener.OnInput(content);
        } else if (getActivity() != null) {
            // 0 is the rank used when no rank listener was given.
            int rank = mOnGetRankListener != null ? mOnGetRankListener.onGetRank() : 0;
            // 0 is a normal barrage, 1 a free bullet and 2 a paid one. Example: switch shown and
            // checked with 3 free left gives 1, with 0 left gives 2; a hidden switch gives 0 even
            // if the controller's type is on.
            int showMode = mBarrageSwitch.getVisibility() == View.VISIBLE && mBarrageSwitch.isChecked()
                    ? (NikoPaymentBarrageController.getInstance().getFreeBarrageCount() > 0 ? 1 : 2) : 0;
            LivingRoomUtil.sendPublicMessage(getActivity(), rank, content, showMode);
        }
        // Clearing mText keeps a reshown instance from restoring the text just sent.
        mText = null;
        mEditText.setText(null);
        // Allows dismissing even after the activity's state has been saved, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }
}
