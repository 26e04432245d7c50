/*
 * Renders a share image as a cold Observable. The setters store the text fields, and build()
 * defers all drawing to subscription time, on whatever scheduler the caller subscribes with.
 * Layout values are written in 375x250 design units, scaled onto a 1500x1000 RGB_565 canvas, drawn
 * in a fixed sequence over a stretched background, and then scaled to 750x500. Failures reach the
 * subscriber as BuilderException carrying a numeric code rather than being thrown.
 */
package com.dallevex.niko.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dallevex.niko.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;

public class Activity2019ShareBitmapBuilder {

    /** 2019 邀请分享原图尺寸 */
    private static final int ORIGIN_HEIGHT = 250;
    /**
     * Design-space size: every position and text size in the draw methods is expressed in this
     * 375x250 space.
     */
    private static final int ORIGIN_WIDTH = 375;

    /**
     * Pixel size of the working canvas, four times the design space on each axis.
     */
    private static final int REAL_WIDTH = 1500;
    private static final int REAL_HEIGHT = 1000;

    /**
     * Design-to-pixel divisors: 375/1500 = 0.25 and 250/1000 = 0.25, so dividing a design value by
     * them multiplies it by 4. For example, text size 12 becomes 48 px.
     */
    private final float mWidthRatio;
    private final float mHeightRatio;

    /**
     * Held weakly, so if the context is collected before subscription, the Observable emits
     * CODE_CONTEXT_NULL instead of drawing.
     */
    private final WeakReference<Context> mContextRef;

    /**
     * The fields are read when a subscriber runs the drawing, not when build() is called. Setter
     * calls made after build() but before subscribe therefore still show up in the image.
     */
    private String mUserName;
    private String mMoney;
    private String mInviteCode;
    private String mStartDate;
    private String mEndDate;

    public Activity2019ShareBitmapBuilder(Context context) {
        mContextRef = new WeakReference<>(context);

        mWidthRatio = (float) ORIGIN_WIDTH / REAL_WIDTH;
        mHeightRatio = (float) ORIGIN_HEIGHT / REAL_HEIGHT;
    }

    public Activity2019ShareBitmapBuilder setUserName(String userName) {
        mUserName = userName;
        return this;
    }

    public Activity2019ShareBitmapBuilder setMoney(String money) {
        mMoney = money;
        return this;
    }

    public Activity2019ShareBitmapBuilder setInviteCode(String inviteCode) {
        mInviteCode = inviteCode;
        return this;
    }

    public Activity2019ShareBitmapBuilder setDate(String startDate, String endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /**
     * Each subscription redraws from scratch and allocates a new bitmap, and exactly one terminal
     * event is emitted per subscription.
     */
    public Observable<Bitmap> build() {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Context context = mContextRef.get();
                if (context == null) {
                    emitter.onError(new BuilderException(BuilderException.CODE_CONTEXT_NULL));
                    return;
                }

                Bitmap bitmap = null;
                try {
                    // RGB_565 has no alpha channel and uses 2 bytes per pixel, so this allocates
                    // 1500*1000*2 = 3,000,000 bytes.
                    bitmap = Bitmap.createBitmap(REAL_WIDTH, REAL_HEIGHT, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    // The background must be drawn first so the text lands on top. The single
                    // Paint is shared and its state carries over between calls: drawMoney turns
                    // fake-bold on, drawInviteTips turns it off, and drawDate leaves it as
                    // drawInviteCode set it, which is on.
                    drawBackground(context, canvas, paint);
                    drawUserName(context, canvas, paint);
                    drawMoney(canvas, paint);
                    drawInviteTips(context, canvas, paint);
                    drawInviteCode(canvas, paint);
                    drawDate(canvas, paint);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    emitter.onError(new BuilderException(BuilderException.CODE_UNKNOWN, e.getMessage()));
                    return;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    emitter.onError(new BuilderException(BuilderException.CODE_OOM, e.getMessage()));
                    return;
                }
                if (bitmap != null) {
                    // Halves both dimensions, from 1500x1000 to 750x500, before emitting.
                    bitmap = ImageUtil.scaleBitmap(bitmap, 750, 500);
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new BuilderException(BuilderException.CODE_BITMAP_NULL));
                }
            }
        });
    }

    private void drawBackground(Context context, Canvas canvas, Paint paint) {
        // The source rect covers the whole decoded drawable and the destination covers the whole
        // canvas, so the background is stretched to 1500x1000 whatever its own aspect ratio.
        Bitmap bgSrc = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_2019_lucky_share_bg);
        Rect src = new Rect(0, 0, bgSrc.getWidth(), bgSrc.getHeight());
        Rect dst = new Rect(0, 0, REAL_WIDTH, REAL_HEIGHT);
        canvas.drawBitmap(bgSrc, src, dst, paint);
    }

    private void drawUserName(Context context, Canvas canvas, Paint paint) {
        String text = context.getString(R.string.activity_2019_share_bonus_tips, mUserName);
        paint.setTextSize(12 / mWidthRatio);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment, x = 375/2/0.25 = 750 px, the canvas midline. The baseline y =
        // 57/0.25 = 228 px.
        canvas.drawText(text, 375 / 2f / mWidthRatio, 57 / mHeightRatio, paint);
    }

    private void drawMoney(Canvas canvas, Paint paint) {
        // The amount is followed by "USD" with no space, so "12.5" becomes "12.5USD". A null
        // amount formats as "nullUSD".
        String text = String.format("%1$sUSD", mMoney);
        paint.setTextSize(20 / mWidthRatio);
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        canvas.drawText(text, 375 / 2f / mWidthRatio, 79 / mHeightRatio, paint);
    }

    private void drawInviteTips(Context context, Canvas canvas, Paint paint) {
        paint.setTextSize(12 / mWidthRatio);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(false);
        // The baseline is 98/0.25 = 392 px, between the money line (316 px) and the code line (560
        // px).
        canvas.drawText(context.getString(R.string.activity_2019_share_invite_code), 375 / 2f / mWidthRatio, 98 / mHeightRatio, paint);
    }

    private void drawInviteCode(Canvas canvas, Paint paint) {
        String text = mInviteCode;
        // Largest text on the image: 28/0.25 = 112 px, drawn in black.
        paint.setTextSize(28 / mWidthRatio);
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        canvas.drawText(text, 375 / 2f / mWidthRatio, 140 / mHeightRatio, paint);
    }

    private void drawDate(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#ffffff"));
        // RIGHT alignment at x = 344/0.25 = 1376 px makes both dates end at the same edge. Their
        // baselines are 140 px and 176 px, and the text size is 8/0.25 = 32 px.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(8 / mWidthRatio);
        canvas.drawText(mStartDate, 344 / mWidthRatio, 35 / mHeightRatio, paint);
        canvas.drawText(mEndDate, 344 / mWidthRatio, 44 / mHeightRatio, paint);
    }

    /**
     * Failure type emitted by build(). Negative codes are generic and positive codes name a
     * specific cause. The constructors are package-private, so only code in this package creates
     * it.
     */
    public static class BuilderException extends Exception {

        public static final int CODE_UNKNOWN = -1;
        public static final int CODE_UNCAUGHT = -2;
        public static final int CODE_CONTEXT_NULL = 1;
        public static final int CODE_OOM = 2;
        public static final int CODE_BITMAP_NULL = 3;

        private int mCode;

        BuilderException(int code) {
            mCode = code;
        }

        BuilderException(int code, String detailMessage) {
            super(detailMessage);
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
