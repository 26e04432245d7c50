/*
 * Edit field for a verification code that draws one rounded box per expected character and paints
 * each typed character centred in its box, in place of the normal text layout. Attributes set the
 * box count, spacing, colours, stroke and corner radius; onMeasure splits the width into equal
 * boxes, and onDraw lays them out from that size. The field watches its own text: every change
 * triggers a redraw, completion is reported once when the length reaches the box count, extra
 * characters are cut off, and dropping below the count clears the error border. On RTL locales on
 * Huawei devices or API 26, the custom drawing is skipped and the plain EditText rendering is used
 * with a background and RTL text direction.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dallevex.niko.R;

import java.util.Locale;

/**
 * 验证码输入界面
 */
public class VerificationInputView extends AppCompatEditText implements TextWatcher {

    /**
     * Item默认背景颜色
     */
    private final static int DEFAULT_ITEM_BACKGROUND_COLOR = R.color.verify_item_background;
    /**
     * 边框线默认宽度
     */
    private final static int DEFAULT_STROKE_WIDTH = 1;
    /**
     * Receives every text change, plus a single completion callback each time the length reaches
     * mNumberCount.
     */
    private OnVerificationCodeChangedListener onCodeChangedListener;
    /**
     * 画的时候,每一个验证码的间隔
     */
    private int mVerCodeMargin;
    /**
     * Corner radius in pixels for both the fill and the border of each box.
     */
    private int mItemCorner;

    /**
     * 验证码的个数,默认是四个
     */
    private int mNumberCount;

    /**
     * 单个验证码与边框线的颜色
     */
    private int mNormalBoundColor;
    private int mErrorBoundColor;

    /**
     * Item的背景颜色
     */
    private int mItemBackgroundColor;
    /**
     * 每个格子的边长,wrap_content时也用作高度
     */
    private int mEachRectLength;
    /**
     * 边框线的像素宽度
     */
    private int mStrokePxWidth;
    /**
     * Stroke width as read from attributes; initPaint converts it as dp into mStrokePxWidth.
     */
    private int mStrokeWidth;
    /**
     * 背景画笔
     */
    private Paint mBackgroundPaint;
    /**
     * 边框线画笔
     */
    private Paint mBoundPaint;
    /**
     * 该错误的时候,就是边框线为红色
     */
    private boolean mIsError = false;
    /**
     * 是否已输入完成
     */
    private boolean mIsComplete = false;
    /**
     * 每个验证码格子的区域
     */
    private RectF[] mRectSet;
    /**
     * 当前的位置,在哪个格子中绘制字符
     */
    private int mCurrentPosition = 0;

    public VerificationInputView(Context context) {
        this(context, null);
    }

    public VerificationInputView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VerificationInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);

        // Takes the path chosen by needFix; the setCursorVisible override keeps the cursor hidden
        // on both paths.
        if (needFix()) {
            // 增加背景框
            setBackgroundResource(R.drawable.bg_edit_text);

            setGravity(Gravity.CENTER);
            setPadding(20, 0, 20, 0);
            setLayoutDirection(LAYOUT_DIRECTION_RTL);
            setTextDirection(TEXT_DIRECTION_RTL);
            setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        } else {
            // 去掉默认背景
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            // 隐藏光标
            setCursorVisible(false);
        }

        setFocusableInTouchMode(true);

        initPaint();
        // Registers the view as its own watcher so drawing and callbacks follow every edit.
        super.addTextChangedListener(this);
    }

    private void initPaint(){
        mBackgroundPaint = new Paint();
        mBoundPaint = new Paint();

        mBackgroundPaint.setColor(mItemBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);

        mBoundPaint.setStyle(Paint.Style.STROKE);
        mBoundPaint.setAntiAlias(true);
        // The border colour is chosen from mIsError once here; later colour changes reach the
        // paint only through setIsError.
        mStrokePxWidth = dp2px(mStrokeWidth);
        mBoundPaint.setStrokeWidth(mStrokePxWidth);
        if (mIsError){
            mBoundPaint.setColor(mErrorBoundColor);
        }else {
            mBoundPaint.setColor(mNormalBoundColor);
        }
    }

    /**
     * 初始化输入的属性值
     */
    private void initAttrs(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerCodeEditText);

        // Styleable indexes: 1 is the box count (default 4), 6 the spacing, 4 the normal and 0 the
        // error border colour, 2 the box fill, 5 the stroke width and 3 the corner radius (default
        // 4dp).
        mNumberCount = typedArray.getInteger(1, 4);
        mVerCodeMargin = (int) typedArray.getDimension(6, 0);
        mNormalBoundColor = typedArray.getColor(4,
                getColor(R.color.verify_bound_normal));
        mErrorBoundColor = typedArray.getColor(0,
                getColor(R.color.verify_bound_error));
        mItemBackgroundColor = typedArray.getColor(2,
                getColor(DEFAULT_ITEM_BACKGROUND_COLOR));
        mStrokeWidth = typedArray.getDimensionPixelSize(5, DEFAULT_STROKE_WIDTH);
        mItemCorner = typedArray.getDimensionPixelSize(3, dp2px(4));
        typedArray.recycle();

        // One reusable rectangle per box, so onDraw allocates none.
        mRectSet = new RectF[mNumberCount];
        for(int i = 0; i < mNumberCount; i++){
            mRectSet[i] = new RectF();
        }
    }

    /**
     * 隐藏光标
     * @param visible false
     */
    @Override
    public final void setCursorVisible(boolean visible) {
        super.setCursorVisible(false);
    }

    /**
     * 当布局宽高为matchParent或者具体值的时候,不需要修改,就按照MeasureSpec.EXACTLY走,
     * 当布局宽高为wrapContent的时候，自己计算大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // wrap_content and unspecified widths both fall back to the full screen width.
        if (widthMode != MeasureSpec.EXACTLY) {
            // 当布局中宽度指定为wrap_content时，mode 是 AT_MOST 状态，这时需要自己设置大小
            widthSize = getScreenWidth(getContext());
        }
        // Example: an exact width of 1080, a margin of 24 and four boxes give (1080 - 72) / 4 =
        // 252 per box. With a non-exact height the view is then 252 plus the stroke width tall.
        // The division truncates, so any remainder is left after the last box.
        mEachRectLength = (widthSize - mVerCodeMargin * (mNumberCount - 1)) / mNumberCount;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = mEachRectLength;
        }
        setMeasuredDimension(widthSize, heightSize + mStrokePxWidth);
    }

    private boolean isRtl() {
        // Follows the default locale, not the view's own layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
    }

    private boolean needFix() {
        String manufacturer = Build.MANUFACTURER;
        return isRtl() && (("huawei".equalsIgnoreCase(manufacturer) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needFix()) {
            super.onDraw(canvas);
            return;
        }
        // 每次调用onDraw方法的时候，都将当前的字符长度重置为getText().length()一下，以防被删除之后还会有遗留
        mCurrentPosition = getText().length();
        // Paddings shrink each box, and the box positions below step by this reduced width, not by
        // mEachRectLength.
        int width = mEachRectLength - getPaddingLeft() - getPaddingRight();
        int height = getHeight();
        for (int i = 0; i < mNumberCount ; i++){
            canvas.save();
            // Box i starts at width*i plus i margins. With width 252, margin 24 and stroke 2, box
            // 1 spans 277 to 527 after half the stroke is inset on each side, which keeps the
            // border inside the box.
            int startX = width * i + mVerCodeMargin * i;
            mRectSet[i].set(startX + mStrokePxWidth / 2, mStrokePxWidth / 2,
                            startX + width - mStrokePxWidth / 2, height - mStrokePxWidth / 2);
            // Fill first, then border, so the fill does not cover the border.
            canvas.drawRoundRect(mRectSet[i], mItemCorner, mItemCorner, mBackgroundPaint);
            canvas.drawRoundRect(mRectSet[i], mItemCorner, mItemCorner,mBoundPaint);
            canvas.restore();
        }

        // 输入的字符串
        String text = getText().toString();
        for (int i = 0; i < text.length(); i++) {
            canvas.save();

            int positionX, positionY;
            // 根据是否是RTL方向反转字符位置
            if (isRtl()) {
                // In RTL, the i-th box from the right gets the i-th character from the end: with
                // four boxes and the text "12", box 3 draws '2' and box 2 draws '1'.
                positionY = mNumberCount - 1 - i;
                positionX = text.length() - 1 - i;
            } else {
                positionX = positionY = i;
            }

            // Text is centred horizontally on the box because the paint alignment is set to
            // CENTER.
            float startX = width * positionY  + positionY * mVerCodeMargin + width / 2;
            TextPaint textPaint = getPaint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getCurrentTextColor());
            //计算baseline
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the font's top-to-bottom extent in the view height; top is negative, so
            // subtracting it moves the baseline down from the top of that extent.
            float baseline = (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            canvas.drawText(String.valueOf(text.charAt(positionX)), startX, baseline, textPaint);
            canvas.restore();

        }
    }


    /**
     * 用于在输入字符之前
     * 这里比较特殊,在清空的时候,再次设置字符的时候，才会走这里
     * start = 0, count = 0, after = 0
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // All three watcher methods refresh state and request a redraw; the length checks happen
        // in afterTextChanged.
        mCurrentPosition = getText().length();
        postInvalidate();
    }

    /**
     * start表示输入文字开始的位置
     * count表示已经输入字符的个数,如果是复制一段文字过来,会进行两次beforeTextChanged,onTextChanged,
     * 但是afterTextChanged只会进行一次
     * 第一次在start值为当前EditText文字的长度,count=0；after一堆
     * 第二次在start值为0，count=输入文字的长度；after=0
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mCurrentPosition = getText().length();
        postInvalidate();
        if (onCodeChangedListener != null) {
            // Forwarded on every change, including the one caused by trimming overlong input.
            onCodeChangedListener.onVerCodeChanged(getText(), start, before, count);
        }
    }

    /**
     * 输入字符串改变之后
     */
    @Override
    public void afterTextChanged(Editable s) {
        mCurrentPosition = getText().length();
        postInvalidate();
        // 输入长度等于限制长度
        if (getText().length() == mNumberCount){
            // 是否已经输入完成标识位
            if (!mIsComplete){
                // The flag limits the completion callback to one call until the length drops below
                // the count again.
                mIsComplete = true;
                if (onCodeChangedListener != null) {
                    onCodeChangedListener.onInputCompleted(getText());
                }
            }
        } else if (getText().length() > mNumberCount){ // 输入长度大于限制长度
            Editable e = getText();
            // Text beyond mNumberCount is cut off, and the resulting change runs through the
            // watcher again, which reports completion unless it was already reported.
            e.delete(mNumberCount, e.length());
        } else if (getText().length() < mNumberCount){ // 输入长度小于限制长度
            // Editing below the full length clears any error border and re-arms the completion
            // callback.
            mIsComplete = false;
            // 错误状态下输入
            setIsError(false);
        }
    }

    /**
     * 设置几个验证码
     * @param number 位数
     */
    public void setFigures(int number) {
        this.mNumberCount = number;
        // 位数增加时需要更多的格子区域
        if (number > mRectSet.length) {
            // The array only grows; after a shrink the extra rectangles stay allocated, but onDraw
            // loops only to mNumberCount. Box width is recomputed in onMeasure, not here.
            mRectSet = new RectF[number];
            for (int i = 0; i < number; i++) {
                mRectSet[i] = new RectF();
            }
        }
        postInvalidate();
    }

    /**
     * 设置两个相邻验证码之间的间距
     * @param marginPx 画布像素宽
     */
    public void setVerCodeMargin(int marginPx) {
        this.mVerCodeMargin = marginPx;
        postInvalidate();
    }

    /**
     * 设置是否有错,就是那个边框的颜色不一样
     * @param isError 是否错误
     */
    public void setIsError(boolean isError) {
        this.mIsError = isError;
        if (mIsError){
            mBoundPaint.setColor(mErrorBoundColor);
        }else {
            mBoundPaint.setColor(mNormalBoundColor);
        }
        // Reapplies the stored colours to the border paint, so it also picks up colours set
        // earlier through setNormalBoundColor or setErrorBoundColor.
        postInvalidate();
    }

    /**
     * 设置没有错误的时候的線條顔色
     */
    public void setNormalBoundColor(int normalBoundColor) {
        this.mNormalBoundColor = normalBoundColor;
        postInvalidate();
    }

    public void setErrorBoundColor(int errorBoundColor) {
        this.mErrorBoundColor = errorBoundColor;
        postInvalidate();
    }

    public void setItemBackgroundColor(int itemBackgroundColor) {
        this.mItemBackgroundColor = itemBackgroundColor;
        postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        postInvalidate();
    }

    /**
     * 设置监听事件
     * @param onVerificationCodeChangedListener 监听接口,会将输入完成的字符串回调回去
     */
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener onVerificationCodeChangedListener) {
        this.onCodeChangedListener = onVerificationCodeChangedListener;
    }

    public interface OnVerificationCodeChangedListener{
        /**
         * 输入完成时调用
         */
        void onInputCompleted(CharSequence number);
        /**
         * 内容变化时调用
         */
        void onVerCodeChanged(CharSequence number, int start, int lengthBefore, int lengthAfter);
    }

    private int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    private int dp2px(int dpi) {
        DisplayMetrics display = getResources().getDisplayMetrics();
        // The result is truncated to an int, so fractional pixels are dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, display);
    }

    /**
     * Reads the full pixel width of the default display.
     */
    static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
