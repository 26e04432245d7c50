/*
 * Shows a lucky-gift win message in one of two styles chosen by setLuckyTips. When luckMP reaches
 * the threshold it uses a centered high style with diamond images, a highlighted number and a
 * generated gradient background; otherwise it shows a padded single-color line. The chosen style
 * is kept in mBgType, and changeBackground paints the matching background from it. The gradient
 * bitmaps need the measured size, so a call made before layout leaves the background unset, and
 * onSizeChanged calls changeBackground again once a positive size is known. setIsFullScreen should
 * be called before setLuckyTips, because the flag is read only in changeBackground and
 * onSizeChanged.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;

import huya.com.libcommon.widget.BackgroundSpan;
import huya.com.libcommon.widget.CenterImageSpan;

public class NikoLuckyGiftTipsView extends AppCompatTextView {
    private boolean mIsFullScreen;

    /**
     * Threshold for the high style: luckMP 100 or more takes the high branch, and 99 or less takes
     * the normal one.
     */
    private static final int MP_TO_SHOW = 100;
    /**
     * Full-screen normal-style gradient, built once at the measured size and then reused; it is
     * rebuilt only when null or recycled.
     */
    private Bitmap mBgFullBitmap;
    /**
     * High-style gradient, cached the same way as mBgFullBitmap.
     */
    private Bitmap mBgHighBitmap;

    public static final int BG_TYPE_NORMAL = 1;
    public static final int BG_TYPE_HIGH = 2;

    /**
     * Current style. changeBackground switches on it, and onSizeChanged uses it to decide which
     * bitmap still needs building.
     */
    @BackgroundType
    private int mBgType = BG_TYPE_NORMAL;

    @IntDef({BG_TYPE_NORMAL, BG_TYPE_HIGH})
    public @interface BackgroundType {
    }

    public NikoLuckyGiftTipsView(Context context) {
        super(context);
    }

    public NikoLuckyGiftTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoLuckyGiftTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Affects only the normal style, and takes effect the next time the background is changed.
     */
    public void setIsFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
    }

    /**
     * Rebuilds text, gravity, padding, bold state and background for a payback amount and a luck
     * level. Example: payBack 20 with luckMP 150 takes the high branch and shows a diamond, the
     * high string with its number replaced by 150, then "(20", a second diamond and ")".
     */
    public void setLuckyTips(long payBack, int luckMP) {
        if (luckMP >= MP_TO_SHOW) {
            setGravity(Gravity.CENTER);
            // The high style clears the padding that the normal branch sets, so switching styles
            // leaves no stale padding.
            setPaddingRelative(0, 0, 0, 0);
            setBackgroundType(BG_TYPE_HIGH);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            // One drawable backs both diamond spans, so bounds set once apply to both. If it is
            // null, the placeholder characters stay as plain text.
            Drawable diamond = ContextCompat.getDrawable(getContext(), R.drawable.ic_diamond);
            // One placeholder character carries each image span, and the span covers exactly that
            // character (0 to 1).
            SpannableString diamondSpannable1 = new SpannableString("$");
            if (diamond != null) {
                diamond.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp18), getResources().getDimensionPixelSize(R.dimen.dp18));
                CenterImageSpan imageSpan1 = new CenterImageSpan(diamond);
                diamondSpannable1.setSpan(imageSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            SpannableString diamondSpannable2 = new SpannableString("$");
            if (diamond != null) {
                CenterImageSpan imageSpan2 = new CenterImageSpan(diamond);
                diamondSpannable2.setSpan(imageSpan2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The literal digits 500 are searched for in the resource text. mpIndex is taken
            // before the replace so that the highlight span starts where the new number lands.
            String oldMPString = String.valueOf(500);
            String newMPString = String.valueOf(luckMP);
            String str = getResources().getString(R.string.lucky_gift_win_high);
            int mpIndex = str.indexOf(oldMPString);
            // Each occurrence becomes the level followed by a left-to-right mark, which keeps the
            // digits in order inside right-to-left text. For luckMP 150 the span runs from mpIndex
            // to mpIndex + 3, covering 150 but not the mark.
            str = str.replace(oldMPString, newMPString + "\u200e");
            SpannableString spannableString = new SpannableString(str);
            Drawable drawableBg = ContextCompat.getDrawable(getContext(), R.drawable.niko_bg_say_hi);
            // The background span receives the number text itself as well as the range it covers.
            BackgroundSpan backgroundSpan = new BackgroundSpan(drawableBg, Color.WHITE, DensityUtil.sp2px(12), DensityUtil.dip2px(8), DensityUtil.dip2px(2), DensityUtil.dip2px(2), newMPString);
            spannableString.setSpan(backgroundSpan, mpIndex, mpIndex + newMPString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Color comes from spans, which override any text color left on the view by the normal
            // branch.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5364")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Bold is set on the view's shared paint, so the normal branch has to switch it back
            // off.
            getPaint().setFakeBoldText(true);

            // "(" and the payback form one span, and ")" is appended after the second diamond. The
            // final order is diamond, message, (payback, diamond, ).
            StringBuilder originCF = new StringBuilder();
            originCF.append("(");
            originCF.append(payBack);
            SpannableString originCFSpannable = new SpannableString(originCF);
            originCFSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5364")), 0, originCF.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString originCFSpannable2 = new SpannableString(")");
            originCFSpannable2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5364")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(diamondSpannable1).append(spannableString).append(originCFSpannable).append(diamondSpannable2).append(originCFSpannable2);

            setText(spannableStringBuilder);
        } else {
            // Normal style: one text color, horizontal padding and plain weight, with payBack
            // inserted into the format string.
            setGravity(Gravity.CENTER_VERTICAL);
            setTextColor(Color.parseColor("#ffee52"));
            setBackgroundType(BG_TYPE_NORMAL);
            int padding = getResources().getDimensionPixelSize(R.dimen.dp16);
            setPaddingRelative(padding, 0, padding, 0);
            getPaint().setFakeBoldText(false);
            setText(String.format(getResources().getString(R.string.lucky_gift_win_normal), String.valueOf(payBack)));
        }

        setSelected(false);
    }

    /**
     * Records the style before painting, so onSizeChanged can finish the job if the view isn't
     * measured yet.
     */
    private void setBackgroundType(@BackgroundType int bgType) {
        mBgType = bgType;
        changeBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBgType == BG_TYPE_HIGH && w > 0 && h > 0 && (mBgHighBitmap == null || mBgHighBitmap.isRecycled())) {
            changeBackground();
        } else if (mBgType == BG_TYPE_NORMAL && mIsFullScreen && w > 0 && h > 0 && (mBgFullBitmap == null || mBgFullBitmap.isRecycled())) {
            changeBackground();
        }
    }

    /**
     * Applies the background for mBgType. The bitmap styles draw a diagonal gradient from the
     * top-left to the bottom-right corner over the whole measured area. The first and last stops
     * have zero alpha, so the band fades at both ends; the normal style uses stops at 0, 10%, 90%
     * and 100%, and the high style adds a middle stop at 50%.
     */
    private void changeBackground() {
        switch (mBgType) {
            case BG_TYPE_NORMAL:
                if (mIsFullScreen) {
                    if (mBgFullBitmap == null || mBgFullBitmap.isRecycled()) {
                        int width = getMeasuredWidth();
                        int height = getMeasuredHeight();

                        if (width <= 0 || height <= 0) {
                            // Not measured yet; onSizeChanged builds it once a size is known.
                            break;
                        }
                        mBgFullBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(mBgFullBitmap);

                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setDither(true);
                        int[] colorList1 = {Color.parseColor("#00190a1e"), Color.parseColor("#b3190a1e"), Color.parseColor("#b3190a1e"), Color.parseColor("#00190a1e")};
                        LinearGradient linearGradient = new LinearGradient(0, 0, width, height, colorList1, new float[]{0F, 0.1F, 0.9F, 1F}, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                        canvas.drawRect(0, 0, width, height, paint);
                    }
                    // Each call wraps the cached bitmap in a new BitmapDrawable; the bitmap itself
                    // is not redrawn.
                    setBackgroundDrawable(new BitmapDrawable(getResources(), mBgFullBitmap));
                } else {
                    // The windowed normal style uses a fixed drawable resource, which needs no
                    // measured size.
                    setBackgroundResource(R.drawable.niko_bg_lucky_gift_normal);
                }
                break;
            case BG_TYPE_HIGH:
                if (mBgHighBitmap == null || mBgHighBitmap.isRecycled()) {
                    int width = getMeasuredWidth();
                    int height = getMeasuredHeight();

                    if (width <= 0 || height <= 0) {
                        // Not measured yet; onSizeChanged builds it once a size is known.
                        break;
                    }
                    mBgHighBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(mBgHighBitmap);

                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    int[] colorList1 = {Color.parseColor("#00ffffff"), Color.parseColor("#ffedaa"), Color.parseColor("#ffffff"), Color.parseColor("#fff1c2"), Color.parseColor("#00ffffff")};
                    LinearGradient linearGradient = new LinearGradient(0, 0, width, height, colorList1, new float[]{0F, 0.1F, 0.5F, 0.9F, 1F}, Shader.TileMode.CLAMP);
                    paint.setShader(linearGradient);
                    canvas.drawRect(0, 0, width, height, paint);
                }

                setBackgroundDrawable(new BitmapDrawable(getResources(), mBgHighBitmap));
                break;
            default:
                break;
        }
    }
}
