/*
 * Builds a centered congratulation dialog for a ranking award entirely in code, with the award
 * amount, a dated description and an OK button, all filled from mAwardNotice. onCreateView sizes
 * the window and builds the views once, keeping mRootLayout so a later view creation reuses it;
 * onViewCreated then calls bindData to set the texts. Tapping OK passes the notice to the
 * OnAwardListener and dismisses the dialog, and onDismiss tells the listener whether the close
 * came from that tap. mAwardNotice must be non-null before the view is created, because bindData
 * reads its fields without a check.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixedDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.Show.NrAnchorAwardNotice;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

import huya.com.libcommon.utils.StatusBarUtil;

public class RankAwardDialogFragment extends FixedDialogFragment implements View.OnClickListener {

    /**
     * Source of every value bindData shows, and the object handed back on OK.
     */
    private NrAnchorAwardNotice mAwardNotice;
    private LinearLayout mContentLayout;
    private FrameLayout mRootLayout;

    private TextView mAwardTextView;
    private TextView mDescView;
    private TextView mActiveButton;

    /**
     * Set in onClick so onDismiss can tell an OK tap from any other close, and reset after being
     * reported.
     */
    private boolean isDismissByClick;

    /**
     * For one OK tap, onOkButtonClick fires before the dismissal and onDismiss after it.
     */
    public interface OnAwardListener {
        void onOkButtonClick(NrAnchorAwardNotice notice);
        void onDismiss(boolean dismissByClick);
    }

    /**
     * iRankType value that selects the daily text template; any other value uses the weekly one.
     */
    private static final int TYPE_DYAILIY_RANK = 1;
    private OnAwardListener mAwardListener;


    public static RankAwardDialogFragment newInstance() {
        RankAwardDialogFragment dialog = new RankAwardDialogFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is applied here so it is in place before the dialog is created.
        setStyle(FixedDialogFragment.STYLE_NO_TITLE, R.style.Dialog_HalfBlackBg_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Width 278 dp and centering are applied on every view creation, including when the cached
        // root is reused.
        Window window = getDialog().getWindow();
        StatusBarUtil.immersiveStatusBar(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp278);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // A root kept from an earlier view creation is detached from its old parent first, because
        // a view can have only one parent and adding it again would throw.
        if (mRootLayout != null) {
            if (mRootLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootLayout.getParent()).removeView(mRootLayout);
            }
            return mRootLayout;
        }
        // Layers follow add order (content card, award badge, title, bottom strip, button), so
        // each later view draws over the earlier ones.
        mRootLayout = new FrameLayout(getContext());
        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout.setBackgroundResource(R.drawable.niko_bg_white_radius12);
        mContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.dp32);
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.dp24);
        mContentLayout.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingTop);

        mDescView = new TextView(getContext());
        mDescView.setTextColor(0xff4a4a4a);
        mDescView.setGravity(Gravity.CENTER_HORIZONTAL);
        mDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Adds 3 dp between lines on top of the normal line height, with multiplier 1.
        mDescView.setLineSpacing(CommonUtil.dp2px(3f), 1);
        LinearLayout.LayoutParams descLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        descLayout.topMargin = getResources().getDimensionPixelSize(R.dimen.dp6);
        mContentLayout.addView(mDescView, descLayout);

        mAwardTextView = new TextView(getContext());
        mAwardTextView.setTextColor(0xffffbe49);
        mAwardTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mAwardTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // The award amount is held to a single line.
        mAwardTextView.setMaxLines(1);
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.topMargin = getResources().getDimensionPixelSize(R.dimen.dp9);
        mContentLayout.addView(mAwardTextView, titleLayout);

        FrameLayout.LayoutParams contentLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card starts 76 dp down, under the 96 dp badge, so the badge covers its top 20 dp.
        // The 46 dp bottom margin means the 78 dp bottom strip overlaps the card's lowest 32 dp.
        contentLayout.topMargin = getResources().getDimensionPixelSize(R.dimen.dp76);
        contentLayout.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp46);
        mRootLayout.addView(mContentLayout, contentLayout);

        ImageView awardView = new ImageView(getContext());
        awardView.setImageResource(R.drawable.icon_rank_award_bg);
        FrameLayout.LayoutParams awardParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp230),
                getResources().getDimensionPixelSize(R.dimen.dp96), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mRootLayout.addView(awardView, awardParams);

        TextView title = new TextView(getContext());
        title.setText(R.string.rank_congrats);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTextColor(0xffffffff);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 54 dp from the top places the white title inside the 96 dp badge.
        titleParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp54);
        mRootLayout.addView(title, titleParams);

        View bottomBg = new View(getContext());
        bottomBg.setBackgroundResource(R.drawable.bg_rank_bottom_bg);
        FrameLayout.LayoutParams layoutBgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dp78), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mRootLayout.addView(bottomBg, layoutBgParams);

        mActiveButton = new TextView(getContext());
        mActiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mActiveButton.setTextColor(0xffffffff);
        mActiveButton.setBackgroundResource(R.drawable.bg_rank_award_button);
        // The click is handled by this fragment's onClick.
        mActiveButton.setOnClickListener(this);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The button sits 20 dp above the bottom edge, on the 78 dp strip.
        btnParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp20);
        mRootLayout.addView(mActiveButton, btnParams);
        return mRootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindData runs after the views exist; with a reused root it overwrites the earlier texts.
        bindData();
    }

    public void setOnAwardListener(OnAwardListener listener) {
        mAwardListener = listener;
    }

    private void bindData() {
        // Amount followed by the store string with no separator. For example, iAwardValue 500
        // gives "500" directly joined to that string.
        mAwardTextView.setText(mAwardNotice.iAwardValue + getResources().getString(R.string.gemstore_text));
        if (mDescView != null) {
            String msg;
            if (mAwardNotice.iRankType == TYPE_DYAILIY_RANK) {
                // The date is month-day without padding, so iMonth 3 and iDay 7 give "3-7". The
                // template receives date, rank position and award amount as three strings, in that
                // order.
                msg = String.format(ResourceUtils.getString(R.string.daily_rank_award_content),
                        mAwardNotice.iMonth + "-"+mAwardNotice.iDay,
                        String.valueOf(mAwardNotice.iPos), String.valueOf(mAwardNotice.iAwardValue));
            } else {
                msg = String.format(ResourceUtils.getString(R.string.weekly_rank_award_dialog),
                        mAwardNotice.iMonth + "-"+mAwardNotice.iDay,
                        String.valueOf(mAwardNotice.iPos), String.valueOf(mAwardNotice.iAwardValue));
            }
            SpannableString string = new SpannableString(msg);
            mDescView.setText(string);
        }
        if (mActiveButton != null) {
            mActiveButton.setText(R.string.ok);
        }
    }

    @Override
    public void onClick(View v) {
        // With no notice or no listener the tap does nothing and the dialog stays open.
        if (mAwardNotice != null && mAwardListener != null) {
            mAwardListener.onOkButtonClick(mAwardNotice);
            // Set before the dismissal so that onDismiss, which runs as a result, reports true.
            isDismissByClick = true;
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is reset only after it has been reported, so a later close without a tap
        // reports false; with no listener it keeps its value.
        if (mAwardListener != null) {
            mAwardListener.onDismiss(isDismissByClick);
            isDismissByClick = false;
        }
    }

    public boolean bindDataAndShow(NrAnchorAwardNotice item, FragmentManager fragmentManager) {
        return true;
    }



}
