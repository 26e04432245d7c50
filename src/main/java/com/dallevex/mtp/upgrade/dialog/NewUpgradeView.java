/*
 * Builds the upgrade prompt from the dialog_upgrade_view layout and offers setters for its text,
 * colors, drawables and listeners, plus a small state machine for the download button. Callers
 * drive that button through onStart, onProgress, onPause, onFail and onFinish: onStart shows the
 * progress bar and disables the button, onProgress writes the percentage into the button label,
 * and onFail or onFinish hide the bar and re-enable it. onFail restores the label held in
 * mUpgradeNowTextRes, and onFinish changes that label, so the order of these calls decides the
 * text shown.
 */
package com.dallevex.mtp.upgrade.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.dallevex.mtp.upgrade.R;
import com.dallevex.mtp.upgrade.util.SystemUiUtils;
import com.dallevex.mtp.utils.NetworkUtils;

import java.util.Locale;

public class NewUpgradeView extends FrameLayout {
    private TextView mTvVersionName;
    private ImageButton mUpgradeCancel;
    private TextView mUpgradeInfoPrompts;
    private Button mUpgradeNow;
    private ProgressBar mUpgradeProgress;
    private ImageView mUpgradeBanner;
    private View mVUpgradeContentBg;

    /**
     * Both constructors inflate the layout and look up the child views at once, so the setters
     * below can be called right after construction.
     */
    public NewUpgradeView(Context context) {
        super(context);

        init();
    }

    public NewUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    /**
     * Label that onFail restores. It starts as update_now and becomes update_immediately once
     * onFinish has run.
     */
    private int mUpgradeNowTextRes = R.string.update_now;

    public void setUpdatePatchNote(String ps) {
        mUpgradeInfoPrompts.setText(ps);
    }

    public void setUpdateVersion(String version) {
        mTvVersionName.setText(version);
    }

    public void setUpdateNowListener(OnClickListener listener) {
        mUpgradeNow.setOnClickListener(listener);
    }

    public void setUpdateCancelListener(OnClickListener listener) {
        mUpgradeCancel.setOnClickListener(listener);
    }

    public void setUpdateCancelButtonVisibility(int vis) {
        mUpgradeCancel.setVisibility(vis);
    }

    /**
     * Only ever shrinks the upgrade_layout child. Each dimension is replaced when the given
     * maximum is smaller: a width of 800 with maxWidth 600 becomes 600. MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) are never above a non-negative maximum, so they stay as they are. The
     * method returns without changes when the child has no layout params.
     */
    public void adjustSize(int maxWidth, int maxHeight) {
        View view = findViewById(R.id.upgrade_layout);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            return;
        }

        boolean changed = false;
        if (maxWidth < lp.width) {
            lp.width = maxWidth;
            changed = true;
        }

        if (maxHeight < lp.height) {
            lp.height = maxHeight;
            changed = true;
        }

        // setLayoutParams is called only when a dimension changed, so an unchanged view does not
        // go through another layout request.
        if (changed) {
            view.setLayoutParams(lp);
        }
    }

    private void init() {
        LayoutInflater lf = LayoutInflater.from(getContext());

        // Attaching the inflated layout to this FrameLayout is what lets the findViewById calls
        // below find the child views.
        lf.inflate(R.layout.dialog_upgrade_view, this);

        if (Locale.getDefault().getLanguage() != null){
            if(Locale.getDefault().getLanguage().trim().equals("ar")){
                Log.e(NewUpgradeView.class.getName(), "init: " );
            }
        }
        mUpgradeBanner = findViewById(R.id.iv_banner);
        mTvVersionName = findViewById(R.id.tv_version_name);
        mUpgradeCancel = findViewById(R.id.upgrade_cancel);
        mUpgradeInfoPrompts = findViewById(R.id.upgrade_info_Prompts);
        mUpgradeNow = findViewById(R.id.upgrade_now);
        mUpgradeProgress = findViewById(R.id.upgrade_progress);
        mVUpgradeContentBg = findViewById(R.id.v_upgrade_content_bg);

        // In right-to-left layouts the version label is shifted left by the dp50 dimension. post
        // queues this on the view's message queue, so it runs later on the UI thread instead of
        // during construction.
        if(SystemUiUtils.isRTL()){
            this.post(new Runnable() {
                @Override
                public void run() {
                    if(mTvVersionName != null){
                        mTvVersionName.setTranslationX(-getResources().getDimensionPixelSize(R.dimen.dp50));
                    }
                }
            });
        }

    }


    public void setBanner(@DrawableRes int res){
        mUpgradeBanner.setImageResource(res);
    }

    public void setUpdateBtnBg(Drawable drawable){
        // The first matching state wins. The disabled entry must come before the empty state set,
        // which matches everything, so a disabled button is transparent and an enabled one uses
        // the given drawable.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.TRANSPARENT));
        stateListDrawable.addState(new int[]{}, drawable);
        mUpgradeNow.setBackground(stateListDrawable);
    }

    public void setCloseBtnDrawable(Drawable drawable) {
        mUpgradeCancel.setBackgroundColor(Color.TRANSPARENT);
        mUpgradeCancel.setImageDrawable(drawable);
    }
    public void setContentBgColor(@ColorInt int color){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Converts 4dp to pixels, for example 8px at density 2.0.
        float radius = 4 * getResources().getDisplayMetrics().density;
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // two bottom corners are rounded.
        drawable.setCornerRadii(new float[]{0,0,0,0,radius,radius,radius,radius});
        mVUpgradeContentBg.setBackground(drawable);
    }

    public void setContentTextColor(@ColorInt int color){
        mUpgradeInfoPrompts.setTextColor(color);
    }
    public void setVersionTextColor(@ColorInt int color){
        mTvVersionName.setTextColor(color);
    }
    public void setUpgradeBtnTextColor(@ColorInt int color){
        mUpgradeNow.setTextColor(color);
    }
    public void setUpgradeProcessBg(Drawable drawable){
        mUpgradeProgress.setProgressDrawable(drawable);
    }

    /**
     * The button stays disabled until onFail or onFinish re-enables it, so it cannot be pressed
     * again while the download runs.
     */
    public void onStart() {
        mUpgradeProgress.setVisibility(VISIBLE);
        mUpgradeNow.setEnabled(false);
    }

    /**
     * The button is disabled first. On any network other than Wi-Fi it stays disabled, and its
     * label explains whether the pause came from no network or from a network that is not Wi-Fi.
     */
    public void onPause() {
        mUpgradeNow.setEnabled(false);
        String type = NetworkUtils.getNetWorkType();
        // The type is lowercased before the comparison, so "WIFI" or "WiFi" also take this branch.
        if (!TextUtils.isEmpty(type) && type.toLowerCase().equals("wifi")) {
            //wifi状态下将按钮恢复为可用状态
            onFail();
        } else {
            // Reached when type is null or empty as well.
            if ("none".equals(type)) {
                mUpgradeNow.setText(R.string.upgrade_no_net_pause);
            } else {
                mUpgradeNow.setText(R.string.upgrade_no_wifi_pause);
            }
        }
    }

    /**
     * Marks the download as complete: it hides the bar, re-enables the button and makes
     * update_immediately the label that any later onFail restores.
     */
    public void onFinish() {
        mUpgradeProgress.setVisibility(GONE);
        mUpgradeNow.setEnabled(true);
        mUpgradeNowTextRes = R.string.update_immediately;
        mUpgradeNow.setText(mUpgradeNowTextRes);
    }

    /**
     * Hides the bar and re-enables the button with the remembered label, which is update_now
     * before any onFinish and update_immediately after it.
     */
    public void onFail() {
        mUpgradeProgress.setVisibility(GONE);
        mUpgradeNow.setEnabled(true);
        mUpgradeNow.setText(mUpgradeNowTextRes);
    }

    /**
     * The progress value is treated as a percentage of a fixed maximum of 100. The button stays
     * disabled while progress arrives.
     */
    public void onProgress(int progress) {
        mUpgradeProgress.setProgress(progress);
        mUpgradeProgress.setMax(100);
        mUpgradeNow.setEnabled(false);
        // Locale.US keeps the digits in ASCII whatever the device locale is. %% prints a literal
        // percent sign, so progress 42 gives the downloading string followed by " 42%".
        mUpgradeNow.setText(String.format(Locale.US,
                "%s %d%%",
                getResources().getString(R.string.upgrade_downloading),
                progress));
    }
}
