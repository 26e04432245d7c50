/*
 * Shows a dialog where the user picks a dice count (1, 3 or 5) and a diamond amount (10, 50 or
 * 100). Clicking an option image writes the choice into ZilchSettingViewModel. The LiveData
 * observers registered in initView then redraw the images so that only the chosen option shows the
 * selected drawable. Confirm posts a ToStartZilchEvent with both current values, logs a tracker
 * event, calls saveData and closes the dialog. The view model is created in onCreate, before
 * onViewCreated binds the views and registers the observers.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.game.event.ToStartZilchEvent;
import com.dallevex.niko.livingroom.game.zilch.service.ZilchSettingViewModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;

public class ZilchSettingDialog extends FixedDialogFragment {


    @BindView(R.id.v_close)
    View mViewClose;
    @BindView(R.id.tv_confirm)
    View mTvConfirm;
    @BindView(R.id.iv_setting_dice1)
    ImageView mIvDice1;
    @BindView(R.id.iv_setting_dice3)
    ImageView mIvDice3;
    @BindView(R.id.iv_setting_dice5)
    ImageView mIvDice5;
    @BindView(R.id.iv_setting_diamond10)
    ImageView mIvDiamond10;
    @BindView(R.id.iv_setting_diamond50)
    ImageView mIvDiamond50;
    @BindView(R.id.iv_setting_diamond100)
    ImageView mIvDiamond100;

    /**
     * Each call builds a new dialog with no arguments; the selections come from the view model,
     * not from the caller.
     */
    public static void showZilchSettingDialog(FragmentManager manager) {
        ZilchSettingDialog dialog = new ZilchSettingDialog();
        dialog.show(manager, "ZilchSettingDialog");
    }

    /**
     * Obtained from ViewModelProviders.of(this), so it is scoped to this dialog and kept across
     * its configuration changes.
     */
    ZilchSettingViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ZilchSettingViewModel.class);
        // setStyle must run before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A null window skips both the fixed size and the dimming.
        Window window = getDialog().getWindow();
        if (window == null) return;
        // The fixed width and height come from dimension resources and replace the size given by
        // the full-screen theme.
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.zilch_setting_dialog_width),
                getResources().getDimensionPixelOffset(R.dimen.zilch_setting_dialog_height));


        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind the dialog to half; dimAmount runs from 0 (no dim) to 1 (fully
        // dark).
        params.dimAmount = 0.5f;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zilch_dialog_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because the observers that initView registers write to the
        // bound image views.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {

        // LiveData delivers any value it already holds to a new active observer, so a stored
        // selection is drawn without a click.
        mViewModel.getDiceSum().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                // o is unboxed to int here, so a null value would throw NullPointerException.
                setDiceSum(o);
            }
        });

        mViewModel.getDiamondSum().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                setDiamondSum(o);
            }
        });


    }

    @OnClick({R.id.v_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Both values are read at click time; getValue() returns null if the LiveData
                // never received a value.
                EventBusManager.post(new ToStartZilchEvent(mViewModel.getDiceSum().getValue(),
                        mViewModel.getDiamondSum().getValue()));
                // The values go to the tracker as strings; concatenating with "" turns a null into
                // the text "null" instead of throwing.
                HashMap<String, String> data = new HashMap<>();
                data.put("num", mViewModel.getDiceSum().getValue() + "");
                data.put("price", mViewModel.getDiamondSum().getValue() + "");
                NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_SETTING_CONFIRM_ROOM,
                        data);
                // The event and the tracker use the current values first, then saveData runs, then
                // the dialog closes.
                mViewModel.saveData();
                dismiss();
                break;
        }
    }

    @OnClick({R.id.iv_setting_dice1, R.id.iv_setting_dice3, R.id.iv_setting_dice5})
    public void onDiceSelected(View view) {
        // Maps dice1 to 1, dice3 to 3 and dice5 to 5. The images change only when the dice-sum
        // LiveData emits to the observer in initView.
        switch (view.getId()) {
            case R.id.iv_setting_dice1:
                mViewModel.setDiceSum(1);
                break;
            case R.id.iv_setting_dice3:
                mViewModel.setDiceSum(3);
                break;
            case R.id.iv_setting_dice5:
                mViewModel.setDiceSum(5);
                break;
        }
    }

    private void setDiceSum(int diceSum) {
        // All three are cleared first so that at most one shows the selected drawable. For
        // example, 3 clears all three and then marks only mIvDice3; a value such as 2 leaves all
        // three empty.
        mIvDice1.setImageDrawable(null);
        mIvDice3.setImageDrawable(null);
        mIvDice5.setImageDrawable(null);
        switch (diceSum) {
            case 1:
                mIvDice1.setImageResource(R.drawable.zilch_setting_dice_selected);
                break;
            case 3:
                mIvDice3.setImageResource(R.drawable.zilch_setting_dice_selected);
                break;
            case 5:
                mIvDice5.setImageResource(R.drawable.zilch_setting_dice_selected);
                break;
        }
    }

    @OnClick({R.id.iv_setting_diamond10, R.id.iv_setting_diamond100, R.id.iv_setting_diamond50})
    public void onDiamondSelected(View view) {
        // Maps diamond10 to 10, diamond50 to 50 and diamond100 to 100; as with dice, the redraw
        // comes only through the observer.
        switch (view.getId()) {
            case R.id.iv_setting_diamond10:
                mViewModel.setDiamondSum(10);
                break;
            case R.id.iv_setting_diamond100:
                mViewModel.setDiamondSum(100);
                break;
            case R.id.iv_setting_diamond50:
                mViewModel.setDiamondSum(50);
                break;
        }
    }

    private void setDiamondSum(int diamondSum) {
        // Uses the same clear-then-set steps as setDiceSum, and the diamond images reuse the dice
        // selection drawable. A value such as 20 matches no case and leaves none selected.
        mIvDiamond10.setImageDrawable(null);
        mIvDiamond50.setImageDrawable(null);
        mIvDiamond100.setImageDrawable(null);

        switch (diamondSum) {
            case 10:
                mIvDiamond10.setImageResource(R.drawable.zilch_setting_dice_selected);
                break;
            case 100:
                mIvDiamond100.setImageResource(R.drawable.zilch_setting_dice_selected);
                break;
            case 50:
                mIvDiamond50.setImageResource(R.drawable.zilch_setting_dice_selected);
                break;
        }
    }

}
