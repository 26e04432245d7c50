/*
 * A Lottie animation view whose draw and onDraw catch any Exception from the parent class instead
 * of letting it propagate. Each caught exception goes to uploadError. uploadError logs it, builds
 * a diagnostic text and logs that too. The text holds the view id or entry name, the context, the
 * image asset folder, two private LottieAnimationView fields read by reflection, and the loaded
 * composition. It then starts a log upload through AutoAnalyzeLogReport, with a listener that logs
 * completion or failure.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ReflectUtil;

import huya.com.report.uploadLog.logautoanalyze.AutoAnalyzeLogReport;
import huya.com.report.uploadLog.logautoanalyze.function.UploadLogTask;

import java.lang.reflect.Field;

public class NiMoAnimationView extends LottieAnimationView {
    private static final String TAG = "NiMoAnimationView";

    public NiMoAnimationView(Context context) {
        super(context);
    }

    public NiMoAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NiMoAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An exception here is caught and reported, so super.draw's call into onDraw never reaches
     * draw's own catch; that catch only sees failures from the rest of the draw pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            uploadError("onDraw", e);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            uploadError("draw", e);
        }
    }

    /**
     * Runs for every caught exception, so an animation that fails on each frame builds a report
     * and starts an upload on each frame.
     */
    private void uploadError(String method, @NonNull Exception e) {
        KLog.error(TAG, e);

        StringBuilder msg = new StringBuilder();
        msg.append("LottieAnimationView Error in ").append(method).append("\n");
        String entryName = null;
        try {
            entryName = getResources().getResourceEntryName(getId());
        } catch (Throwable ex) {
            // A view made in code has no id, so no entry name: its number is reported below.
        }

        // Falls back to the numeric id when no entry name was found, for example NO_ID on a view
        // built in code.
        msg.append("id :").append(TextUtils.isEmpty(entryName) ? getId() : entryName).append("\n");
        Context context = getContext();
        if (context != null) {
            msg.append("context :").append(context.toString()).append("\n");
        }

        String imageAssetsFolder = getImageAssetsFolder();
        if (TextUtils.isEmpty(imageAssetsFolder)) {
            msg.append("imageAssetsFolder is null!").append("\n");
        } else {
            msg.append("imageAssetsFolder :").append(imageAssetsFolder).append("\n");
        }

        // Private fields are looked up by name on LottieAnimationView. Each one is appended only
        // when the lookup returns a field and its value is non-null.
        Field field = ReflectUtil.getField(LottieAnimationView.class, "animationResId");
        if (field != null) {
            Object o = ReflectUtil.getFieldValueIgnoreAccessible(this, field);
            if (o != null) {
                msg.append("animationResId:").append(o.toString()).append("\n");
            }
        }

        Field field2 = ReflectUtil.getField(LottieAnimationView.class, "animationName");
        if (field2 != null) {
            Object o2 = ReflectUtil.getFieldValueIgnoreAccessible(this, field2);
            if (o2 != null) {
                msg.append("animationName:").append(o2.toString()).append("\n");
            }
        }


        Drawable drawable = getDrawable();
        // The drawable is cast only after the instanceof check, which also rules out null.
        if (drawable != null && drawable instanceof LottieDrawable) {
            LottieComposition composition = ((LottieDrawable) drawable).getComposition();
            if (composition != null) {
                msg.append("lottieComposition :").append(composition.toString()).append("\n");
            }
        }
        KLog.info(TAG, msg.toString());
        AutoAnalyzeLogReport.sendFeedback("Lottie动画主动上报", null, "log", null, new UploadLogTask.IProgressListener() {
            @Override
            public void progress(long finishedSize, long totalSize) {
                // Logs only once the upload reaches its total, so intermediate progress calls
                // write nothing.
                if (finishedSize >= totalSize) {
                    KLog.info(TAG, "finishedSize: " + finishedSize + "  totalSize: " + totalSize);
                }
            }

            @Override
            public void fail() {
                KLog.info(TAG, "fail");
            }
        });
    }
}
