/*
 * Bottom dialog listing the living room games, with each game fragment placed in the next slot of
 * a row in the layout. Closing the dialog only hides its window, so the fragment and its child
 * fragments stay added. A later show reuses the same dialog, and mIsNeedShow records whether
 * onStart must hide it again. The dialog also closes itself when a DismissZilchRuleEvent arrives.
 */
package com.dallevex.niko.livingroom.game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.game.dice.NikoGameZilchFragment;
import com.dallevex.niko.livingroom.game.event.DismissZilchRuleEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoLivingRoomGameDialog extends NikoBaseDialogFragment<INikoLivingRoomGameView, NikoLivingRoomGamePresenter> implements INikoLivingRoomGameView {

    public static String TAG = NikoLivingRoomGameDialog.class.getSimpleName();

    @BindView(R.id.ll_line_one)
    LinearLayout mLlLineOne;
    /**
     * False after a dismiss has hidden the window, and true again once show is called.
     */
    private boolean mIsNeedShow = true;

    public static NikoLivingRoomGameDialog newInstance() {
        Bundle args = new Bundle();
        NikoLivingRoomGameDialog fragment = new NikoLivingRoomGameDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_living_room_game_dialog_layout, container,false);
    }


    /**
     * The zilch game is the only entry, and it appears only when LivingRoomManager reports that it
     * should be shown; with no entries the row is left untouched.
     */
    private void initView() {
        ArrayList<Fragment> gameLists = new ArrayList<>();
        if (LivingRoomManager.getInstance().isShowGameZilch())
        {
            gameLists.add(NikoGameZilchFragment.newInstance());
        }

        generateIcon(gameLists);
    }

    /**
     * The i-th fragment goes into the i-th child of the row, which must exist and be a
     * FrameLayout. The child's hash code is set as its id so that the transaction can find the
     * container by that id.
     */
    private void generateIcon(ArrayList<Fragment> gameLists) {
        for (int i = 0; i < gameLists.size(); i++) {
            Fragment fragment = gameLists.get(i);
            FrameLayout container = (FrameLayout) mLlLineOne.getChildAt(i);
            container.setId(container.hashCode());
            replaceFragment(container.hashCode(), fragment, fragment.getClass().getSimpleName());
        }
    }


    /**
     * Skips fragments that are already added, and commits right away even after state is saved, so
     * the fragment is in place when this returns.
     */
    private void replaceFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        FragmentManager fm = getChildFragmentManager();
        if (fragment != null && !fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerViewId, fragment, fragmentTag);
            ft.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that the style applies when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (!mIsNeedShow && getDialog() != null) {
                getDialog().hide();
            }
        }
    }

    @Override
    protected NikoLivingRoomGamePresenter createPresenter() {
        return new NikoLivingRoomGamePresenter();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getDialog() != null) {
            getDialog().hide();
            mIsNeedShow = false;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            mIsNeedShow = true;
            getDialog().show();
        } else {
            mIsNeedShow = true;
            showAllowingStateLoss(manager, tag);
        }
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialogEvent(DismissZilchRuleEvent event) {
        dismiss();
    }
}
