/*
 * Text view that shows the anchor name, a follow prompt and an inline follow button drawn by a
 * background span. setAnchorName stores the name and id and rebuilds the text. While attached, the
 * view subscribes to the room manager's follow state and rebuilds the text on each emission, and
 * it disposes the subscription on detach. When not following, the button uses the normal drawable
 * and color and is clickable. Once following, it shows the followed label with the selected
 * drawable and takes no clicks. A click posts a focus click event unless the go-to dialog helper
 * handles it.
 */
package com.dallevex.niko.livingroom.focus_guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.event.NikoOnFocusAnchorClickEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.BackgroundSpan;

import io.reactivex.disposables.Disposable;

/**
 * 关注 view
 */
public class NikoFocusGuideTextView extends AppCompatTextView {

    private long mAnchorId;
    private String mAnchorName;
    private Disposable disposable;
    /**
     * Last follow state from the subscription; it stays false until the first emission, so the
     * text starts in the not-followed form.
     */
    private boolean isFollow;

    public NikoFocusGuideTextView(Context context) {
        this(context, null);
    }

    public NikoFocusGuideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoFocusGuideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnchorName(String anchorName, long anchorId) {
        mAnchorName = anchorName;
        mAnchorId = anchorId;
        updateText();
    }

    private void updateText() {
        String str = mAnchorName;
        Resources resources = getContext().getResources();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The name is concatenated directly, so a null name renders as the text null.
        builder.append(str + ":" + resources.getString(R.string.living_room_public_msg_focus_anchor));
        // The label is both the text the span draws and the range it covers.
        String asterisks = resources.getString(isFollow ? R.string.has_follow : R.string.follow);
        SpannableString spannableString = new SpannableString(asterisks);
        // Only one size argument changes with state: 26 dp when followed and 30 dp otherwise.
        BackgroundSpan annotationSpan = new BackgroundSpan(resources.getDrawable(isFollow ? R.drawable.niko_bg_focus_anchor_selected : R.drawable.niko_bg_focus_anchor_normal),
                resources.getColor(isFollow ? R.color.color_969696 : R.color.color_FF5364),
                DensityUtil.sp2px(12), DensityUtil.dip2px(isFollow ? 26:30), DensityUtil.dip2px(8),
                DensityUtil.dip2px(2), DensityUtil.dip2px(2), asterisks);
        spannableString.setSpan(annotationSpan, 0, asterisks.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Clickable only while not followed, so a followed label ignores taps.
        if (!isFollow) {
            spannableString.setSpan(mClickableSpan, 0, asterisks.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(spannableString);
        setText(builder);
    }


    /**
     * Field initializers run before the constructor body, so the span exists before any updateText
     * call.
     */
    private ClickableSpan mClickableSpan = new ClickableSpan() {
        @Override public void onClick(@NonNull View widget) {
            // No event is posted when the home activity is gone or the helper returns true after
            // showing its dialog.
            if (NikoHomeActivity.getActivity() != null && !GotoNimoUtil.showGotoNimoDialog(NikoHomeActivity.getActivity(), mAnchorId, "other")) {
                EventBusManager.post(new NikoOnFocusAnchorClickEvent("livroom_screen"));
            }
        }

        @Override public void updateDrawState(@NonNull TextPaint ds) {
            // Not calling super skips the default link color and underline; the span text is
            // painted white.
            ds.setColor(Color.WHITE);
        }
    };

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and disposing on detach ties updates to the window lifetime;
        // re-attaching creates a fresh subscription.
        disposable = LivingRoomManager.getInstance().getIsFollow()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(isFollow -> {
                    this.isFollow = isFollow;
                    updateText();
                });

    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The guard skips a subscription that is null or already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
