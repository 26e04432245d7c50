/*
 * Not-focusable popup built from a clickable toast layout. Tapping it opens the feedback screen,
 * records a click event and closes it. Each showAtLocation records a show event and schedules an
 * automatic dismiss after DISMISS_DURATION milliseconds.
 */
package com.dallevex.niko.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.activity.NewCustomerSystemActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class CrashFeedbackPopWindow extends PopupWindow {

    private final int DISMISS_DURATION = 2 * 1000;

    CrashFeedbackPopWindow(Context context) {
        // Starts with no content view and a fixed dp36 height; the content is set below.
        super(null,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelOffset(R.dimen.dp36),
                false);
        View popView = LayoutInflater.from(context).inflate(R.layout.niko_crash_feedback_clickable_toast,
                null);

        popView.findViewById(R.id.crash_feedback_clickable_button).setOnClickListener(v -> {
            NewCustomerSystemActivity.launchFeedback(v.getContext());

            NikoTrackerManager.getInstance().onEvent(EventEnum.CRASH_TOAST_CLICK);

            dismiss();
        });

        setContentView(popView);
        // Gives the window a background, which PopupWindow needs on older platform versions for
        // outside touches to dismiss it.
        setBackgroundDrawable(new BitmapDrawable(popView.getResources(), (Bitmap) null));
        setOutsideTouchable(true);
    }

    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        super.showAtLocation(anchor, gravity, x, y);
        NikoTrackerManager.getInstance().onEvent(EventEnum.CRASH_TOAST_SHOW);
        // Posted on the content view, so the dismiss runs on the UI thread 2000 ms after each
        // show.
        getContentView().postDelayed(this::dismiss, DISMISS_DURATION);
    }
}
