/*
 * Shows a centred award dialog for a task item, built entirely in code in one of two layouts
 * chosen by the taskCompleted argument; only the in-progress layout has a row of award digits.
 * Callers create it with newInstance, attach a listener, then call bindDataAndShow, which stores
 * the TaskItem and shows the dialog. onViewCreated then writes the texts: fixed sign-in texts for
 * a SignTask, bindData for any other item. The content view is cached in mContentLayout and reused
 * by later onCreateView calls. A button click reports the item to the listener and dismisses, and
 * isDismissByClick keeps that dismissal from also reaching the listener's onDismiss.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.Show.TaskItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.livingroom.widget.normal_gift.ComboNumberLayout;

import huya.com.libcommon.utils.StatusBarUtil;

import java.util.Arrays;

/**
 * 主播任务特效
 */
public class AnchorAwardDialogFragment extends FixedDialogFragment implements View.OnClickListener{

    private static final String BUNDLE_KEY_TASK_STATUS = "task_status";

    private ComboNumberLayout mNumberLayout;
    private TextView mDescView;
    private TextView mTitleView;
    private TextView mActiveButton;
    private LinearLayout mContentLayout;
    /**
     * Set only by bindDataAndShow; while it is null, onViewCreated leaves the texts empty and a
     * button click does nothing.
     */
    private TaskItem mTaskData;
    private OnAwardListener mAwardListener;

    /**
     * Read from the arguments in onCreate; onCreateView uses it to decide whether to build the
     * digit row and how to style the description.
     */
    private boolean isTaskCompleted;
    /**
     * 是否是按钮被点击,导致对话框dismiss
     */
    private boolean isDismissByClick;


    public static AnchorAwardDialogFragment newInstance(boolean taskCompleted) {
        AnchorAwardDialogFragment dialogFragment=new AnchorAwardDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean(BUNDLE_KEY_TASK_STATUS, taskCompleted);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
        // getArguments is not null-checked here, so the fragment has to be created through
        // newInstance.
        isTaskCompleted = getArguments().getBoolean(BUNDLE_KEY_TASK_STATUS, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Window window=getDialog().getWindow();
        StatusBarUtil.immersiveStatusBar(window);

        WindowManager.LayoutParams layoutParams=window.getAttributes();
        // The dialog is a fixed dp278 wide and centred, and its height follows the content.
        layoutParams.width=getResources().getDimensionPixelSize(R.dimen.dp278);
        layoutParams.gravity= Gravity.CENTER;
        window.setAttributes(layoutParams);

        // A layout kept from an earlier view creation is detached from its old parent and returned
        // with its texts intact, so the building code below only runs the first time.
        if(mContentLayout != null){
            if(mContentLayout.getParent() instanceof ViewGroup){
                ((ViewGroup) mContentLayout.getParent()).removeView(mContentLayout);
            }
            return mContentLayout;
        }

        mContentLayout=new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        //bg
        mContentLayout.setBackgroundResource(R.drawable.bg_anchor_living_award);
        //content gravity
        mContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        //content padding
        int paddingVertical=getResources().getDimensionPixelSize(R.dimen.dp32);
        int paddingHorizontal=getResources().getDimensionPixelSize(R.dimen.dp24);
        mContentLayout.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);

        //title
        mTitleView = new TextView(getContext());
        mTitleView.setTextColor(getResources().getColor(R.color.white));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setLineSpacing(CommonUtil.dp2px(3),1);
        mTitleView.setMaxLines(2);
        mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams titleLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.bottomMargin=getResources().getDimensionPixelSize(R.dimen.dp12);
        titleLayoutParams.gravity=Gravity.CENTER_HORIZONTAL;
        mContentLayout.addView(mTitleView,titleLayoutParams);

        //number layout
        if(!isTaskCompleted){
            // Only the in-progress layout gets the digit row; with taskCompleted set,
            // mNumberLayout stays null and setAwardNumber does nothing.
            mNumberLayout=new ComboNumberLayout(getContext());
            mNumberLayout.setLayoutDirection(LinearLayout.HORIZONTAL);
            // The digit drawables are listed in order from 0 to 9.
            mNumberLayout.setNumberResList(Arrays.asList(R.drawable.ic_award_0, R.drawable.ic_award_1,
                    R.drawable.ic_award_2, R.drawable.ic_award_3, R.drawable.ic_award_4,
                    R.drawable.ic_award_5,R.drawable.ic_award_6,
                    R.drawable.ic_award_7, R.drawable.ic_award_8, R.drawable.ic_award_9));
            mContentLayout.addView(mNumberLayout,ViewGroup.LayoutParams.WRAP_CONTENT,getResources().getDimensionPixelSize(R.dimen.dp70));
        }

        //content
        mDescView=new TextView(getContext());
        // The completed layout uses white 14sp text and the in-progress layout light red 12sp; the
        // SignTask branch in onViewCreated switches an in-progress layout to the completed look.
        mDescView.setTextColor(isTaskCompleted ? Color.WHITE:0xFFFFC4C0);
        mDescView.setGravity(Gravity.CENTER_HORIZONTAL);
        mDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP,isTaskCompleted ? 14:12);
        mDescView.setLineSpacing(CommonUtil.dp2px(3),1);
        LinearLayout.LayoutParams desViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        desViewLayoutParams.topMargin=getResources().getDimensionPixelSize(R.dimen.dp6);
        desViewLayoutParams.bottomMargin=getResources().getDimensionPixelSize(R.dimen.dp16);
        mContentLayout.addView(mDescView,desViewLayoutParams);

        //active Bt
        mActiveButton=new TextView(getContext());
        mActiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mActiveButton.setTextColor(0xFF582F25);
        mActiveButton.setBackgroundResource(R.drawable.bg_living_award_button);
        // This is the only click target wired here, so onClick handles just this button.
        mActiveButton.setOnClickListener(this);
        mContentLayout.addView(mActiveButton,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        return mContentLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A SignTask gets fixed sign-in texts, with "1-8" as the title's format argument instead
        // of its own grade.
        if(mTaskData instanceof SignTask){
            if(mTitleView != null){
                mTitleView.setText(getResources().getString(R.string.living_anchor_award_completed,"1-8"));
            }
            // The visibility check makes the restyle below run once; once the row is gone, a later
            // pass leaves the description styling as it is.
            if(mNumberLayout != null && mNumberLayout.getVisibility() == View.VISIBLE){
                mNumberLayout.setVisibility(View.GONE);
                if(mDescView != null){
                    mDescView.setTextColor(getResources().getColor(R.color.white));
                    mDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mDescView.setPaddingRelative(mDescView.getPaddingStart(),mDescView.getPaddingTop(),
                            mDescView.getPaddingEnd(),getResources().getDimensionPixelSize(R.dimen.dp16));
                }
            }
            if(mDescView != null){
                mDescView.setText(R.string.living_anchor_award_completed_content);
            }
            if(mActiveButton != null){
                mActiveButton.setText(R.string.living_anchor_award_sign);
            }
        }else if(mTaskData != null){
            // bindData reads mTaskData without a null check, so it only runs once bindDataAndShow
            // has set the data.
            bindData();
        }
    }

    /**
     * 设置监听器
     * @param listener
     */
    public void setOnAwardListener(OnAwardListener listener){
        mAwardListener=listener;
    }

    /**
     * 显示数字
     * @param number
     */
    private void setAwardNumber(int number){
        if(mNumberLayout!=null){
            // The last child view is removed before the number is set, and then the dollar prefix
            // drawable is added.
            if(mNumberLayout.getChildCount() > 0){
                mNumberLayout.removeViewAt(mNumberLayout.getChildCount()-1);
            }
            mNumberLayout.setNumber(number);
            //dollar prefix
            mNumberLayout.appPrefix(R.drawable.ic_award_dollar);
        }
    }

    private void bindData(){
        //title
        if(mTitleView != null){
            // The title is the completed text formatted with the grade, then a line break, then
            // the title text; with iGrade 3 the first line is formatted with "3".
            mTitleView.setText(getResources().getString(R.string.living_anchor_award_completed,String.valueOf(mTaskData.iGrade))+"\n"
                    +getResources().getString(R.string.living_anchor_award_title));
        }
        //show award Number
        setAwardNumber(mTaskData.iAwardDollar);
        //content
        if(mDescView != null){
            // Each amount is found in the formatted text with indexOf, then coloured and made
            // bold; an amount that is not found (index -1) gets no span.
            SpannableString spannableString=new SpannableString(getResources().getString(R.string.living_anchor_award_content,String.valueOf(mTaskData.iCoinAward),""+mTaskData.iAwardDollar));
            int coinFrontIndex=spannableString.toString().indexOf(String.valueOf(mTaskData.iCoinAward));
            // With iCoinAward 500 found at index 10, the span runs from 10 to 13.
            int coinLastIndex=coinFrontIndex+String.valueOf(mTaskData.iCoinAward).length();
            if(coinFrontIndex >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(0xFFFFE99F),coinFrontIndex,coinLastIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),coinFrontIndex,coinLastIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            int nikomoneyFrontIndex=spannableString.toString().indexOf(String.valueOf(mTaskData.iAwardDollar));
            // The dollar span reaches one character past the number: with iAwardDollar 2 found at
            // index 20, it runs from 20 to 22.
            int nikomoneyLastIndex=nikomoneyFrontIndex+1+String.valueOf(mTaskData.iAwardDollar).length();
            if(nikomoneyFrontIndex >= 0){
                spannableString.setSpan(new ForegroundColorSpan(0xFFFFE99F),nikomoneyFrontIndex,nikomoneyLastIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),nikomoneyFrontIndex,nikomoneyLastIndex,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            mDescView.setText(spannableString);
        }
        //button
        if(mActiveButton != null){
            mActiveButton.setText(R.string.living_anchor_award_detail);
        }
    }

    @Override
    public void onClick(View view) {
        // With no data or no listener, the click is ignored and the dialog stays open.
        if(mTaskData != null && mAwardListener != null){
            mAwardListener.onOkButtonClick(mTaskData);
            // The flag is set before dismiss so that onDismiss sees it and skips the listener's
            // onDismiss.
            isDismissByClick=true;
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only dismissals the button did not cause, such as a back press, are passed on to the
        // listener.
        if(!isDismissByClick){
            if(mAwardListener != null){
                mAwardListener.onDismiss(dialog);
            }
        }
        // Reset so that the next showing of this same instance starts unflagged.
        isDismissByClick=false;
    }

    /**
     * Returns false and does nothing for null data; otherwise it stores the item and returns true.
     */
    public boolean bindDataAndShow(TaskItem data,FragmentManager fragmentManager){
        if(data == null){
            return false;
        }
        mTaskData=data;
        KLog.info("on award level completed, level"+data.iGrade);
        // When the dialog is already added and visible, only mTaskData changes: the shown texts
        // stay as they were, but the next button click reports the new item.
        if(isAdded() && isVisible()){
            return true;
        }
        show(fragmentManager,this.getClass().getName());
        return true;
    }

    /**
     * A marker item whose grade is set to 99; onViewCreated matches it by type, not by grade.
     */
    public static class SignTask extends TaskItem{
        public SignTask(){
            setIGrade(99);//表示签到任务
        }
    }

    /**
     * onDismiss receives only dismissals the button did not cause; onOkButtonClick receives the
     * bound item before the dialog closes.
     */
    public interface OnAwardListener extends DialogInterface.OnDismissListener{
        void onOkButtonClick(TaskItem taskItem);
    }
}
