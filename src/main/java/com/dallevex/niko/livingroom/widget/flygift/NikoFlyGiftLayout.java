/*
 * A container view that hosts fly-gift animations and owns their controller. Setup has two phases.
 * init reads, in posted runnables, the container's screen position and, unless in anchor mode, the
 * target view's position and size. realInit then computes the start point once the data it needs
 * is present. initHelper builds the FlyGiftHelper only when both that start point and a non-zero
 * measured size exist. The controller is created on the first successful realInit. addGift picks a
 * random drawable from a lock-guarded pool and hands a new ImageView to the helper.
 */
package com.dallevex.niko.livingroom.widget.flygift;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.widgetlifecycle.IWidgetLifecycle;

import java.io.InputStream;

/**
 * 飞礼物动画的完整布局
 */

public class NikoFlyGiftLayout extends FrameLayout implements IWidgetLifecycle {

    private boolean isInit = false;   //  是否已完成了mLoc 和 targetLoc
    private boolean isMeasureInit = false;  // onMeasure函数是否已走   宽和高是否已经有了有效值
    private boolean isAnchor;
    private int mWidth, mHeight; //  容器宽高
    private FlyGiftHelper mFlyGiftHelper;  //动画的工具类

    private int mStartX, mStartY, mTargetWidth, mTargetHeight, mGiftWidth, mGiftHeight, mDuration, mDurationRange; //  Helper需要的变量
    private Drawable[] mDrawablePool;  //  礼物的资源池
    private final Object mDrawablePoolLocker = new Object(); //  锁
    private int[] mLoc; //  记录容器Loc
    private View mTargetView; //  目标View
    private int[] mTargetLoc; //  记录目标loc

    private static final int DEFAULT_DURATION_RANGE = 200;  //  默认动画持续时间范围  200毫秒
    private static final int DEFAULT_DURATION = 1000;   //  默认动画时间 1000毫秒
    private static final int DEFAULT_MAX_IN_ANIMATION = 100; //  默认最大并发量 意为同一时刻飞礼物动画不能超过这个数量

    private NikoFlyGiftController mCtrl;

    private long mRoomId;

    private boolean mHasDestory = false;

    public NikoFlyGiftLayout(@NonNull Context context) {
        this(context, null);
    }

    public NikoFlyGiftLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoFlyGiftLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Gift size and timing come from XML; missing duration attributes fall back to 1000 ms
            // and ±200 ms.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NikoFlyGiftLayout, defStyleAttr, 0);
            mGiftWidth = ta.getDimensionPixelSize(R.styleable.NikoFlyGiftLayout_flygift_width, 0);
            mGiftHeight = ta.getDimensionPixelSize(R.styleable.NikoFlyGiftLayout_flygift_height, 0);
            mDuration = ta.getInt(R.styleable.NikoFlyGiftLayout_fly_duration, DEFAULT_DURATION);
            mDurationRange = ta.getInt(R.styleable.NikoFlyGiftLayout_fly_duration_range, DEFAULT_DURATION_RANGE);
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // A zero dimension leaves the helper unbuilt; a later measure pass with real sizes
        // retries.
        isMeasureInit = mWidth != 0 && mHeight != 0;
        // Called on every measure, but initHelper builds the helper at most once, so later size
        // changes do not reach an existing helper.
        initHelper();
    }

    private void realInit() {
        // The container position is required. Both posted runnables in init call this method, so
        // setup completes on whichever call arrives with all the data.
        if (FP.empty(mLoc)) {
            return;
        }
        if (!isAnchor) {
            if (mTargetWidth == 0 || mTargetHeight == 0 || FP.empty(mTargetLoc)) {
                return;
            }
            // Start at the target's horizontal centre, relative to the container, on the
            // container's bottom edge. For a target at screen x 500, a container at 100 and a
            // width of 80, this gives 500-100+40 = 440.
            mStartX = mTargetLoc[0] - mLoc[0] + mTargetWidth / 2;
            mStartY = mHeight;
        } else {
            // Anchor mode has no target and starts at 70% of the width, e.g. 756 in a 1080 px
            // container.
            mStartX = (int) (mWidth * 0.7f);
            mStartY = mHeight;
        }
        isInit = true;
        initHelper();
        // The controller is created once, so the image load and bus registration happen only on
        // the first completed init.
        if (mCtrl == null) {
            mCtrl = new NikoFlyGiftController(this);
            mCtrl.init(mRoomId);
        }
    }

    private void initHelper() {
        // Requires both the start point and the measured size; whichever of onMeasure or realInit
        // arrives second creates the helper.
        if (isInit && isMeasureInit && mFlyGiftHelper == null) {
            mFlyGiftHelper = new FlyGiftHelper(mStartX, mStartY, mGiftWidth, mGiftHeight, mWidth, mHeight, mDuration, mDurationRange);
            mFlyGiftHelper.setFlyGiftAnimCallback(new FlyGiftHelper.FlyGiftAnimCallBack() {
                public void OnAnim(float interpolatedTime, View target) {
                    // Phases are measured against the base duration using the fraction. Scale
                    // grows from 0 to 1.8 over the first 10%, holds at 1.8 until 15%, shrinks to 1
                    // by 60%, then stays at 1 while alpha fades from 1 to 0.
                    float second = interpolatedTime * mDuration;
                    float scale;
                    if (second < 0.1f * mDuration) {
                        scale = interpolation(second, 0, 0.1f * mDuration, 0, 1.8);
                    } else if (second >= 0.15f * mDuration && second < 0.6f * mDuration) {
                        // With a 1000 ms duration, fraction 0.3 gives second 300, so scale =
                        // (300-150)/450*(1-1.8)+1.8 ≈ 1.53.
                        scale = interpolation(second, 0.15f * mDuration, 0.6f * mDuration, 1.8, 1);
                    } else if (second >= 0.6f * mDuration) {
                        scale = 1;
                        // Fraction 0.8 gives alpha (800-600)/400*(0-1)+1 = 0.5.
                        target.setAlpha(interpolation(second, 0.6f * mDuration, 1 * mDuration, 1, 0));
                    } else {
                        scale = 1.8f;
                    }
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                }
            });
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * 设置图片资源
     *
     * @param drawables 资源列表
     */
    void setGiftImagePool(final int[] drawables) {
        if (drawables == null || drawables.length == 0) {
            return;
        }
        // The lock keeps addGift from indexing the pool while it is being replaced.
        synchronized (mDrawablePoolLocker) {
            mDrawablePool = new Drawable[drawables.length];
            for (int i = 0; i < drawables.length; i++) {
                mDrawablePool[i] = getResources().getDrawable(drawables[i]);
            }
        }
    }

    /**
     * Entries are asset names when isAssets is true, otherwise file paths.
     */
    void setGiftImagePool(String[] beans, boolean isAssets) {
        if (beans == null || beans.length == 0) {
            return;
        }
        AssetManager assetMgr = getContext().getAssets();
        synchronized (mDrawablePoolLocker) {
            mDrawablePool = new Drawable[beans.length];
            try {
                for (int i = 0; i < beans.length; i++) {
                    if (isAssets) {
                        InputStream open = assetMgr.open(beans[i]);
                        mDrawablePool[i] = Drawable.createFromStream(open, null);
                    } else {
                        mDrawablePool[i] = Drawable.createFromPath(beans[i]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 在飞礼物队列中添加一个需要飞的礼物
     */
    Drawable addGift() {
        // Returns null when the helper is not built yet, the pool is empty, or 100 animations are
        // running; the controller treats null as nothing sent.
        if (mFlyGiftHelper == null || mDrawablePool == null || mDrawablePool.length == 0 || getInAnimationCount() >= DEFAULT_MAX_IN_ANIMATION) {
            return null;
        }
        synchronized (mDrawablePoolLocker) {
            // Uses the helper's Random, which is shared with path selection.
            Drawable drawable = mDrawablePool[mFlyGiftHelper.getRandom().nextInt(mDrawablePool.length)];

            ImageView view = new ImageView(getContext());
            view.setImageDrawable(drawable);
            // startAnim adds the view to this layout and removes it when the animation ends.
            mFlyGiftHelper.startAnim(view, this);

            return drawable;
        }
    }

    /**
     * 获取正在执行飞礼物动画的个数
     */
    private int getInAnimationCount() {
        return mFlyGiftHelper == null ? 0 : mFlyGiftHelper.getInAnimationCount();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Each child's view animation is cleared before all children are removed.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.clearAnimation();
        }
        removeAllViews();
    }

    public void sendFlyGift() {
        if (mCtrl != null) {
            mCtrl.sendFlyGift();
        }
    }

    @Override
    public void init() {
        // Outside anchor mode a target view must be set first, or init throws.
        if (!isAnchor) {
            if (mTargetView == null) {
                throw new NullPointerException("Target View is Null!!");
            } else {
                // Posted so the target has been laid out and reports a real size and screen
                // position.
                mTargetView.post(() -> {
                    mTargetWidth = mTargetView.getWidth();
                    mTargetHeight = mTargetView.getHeight();
                    mTargetLoc = new int[2];
                    mTargetView.getLocationOnScreen(mTargetLoc);
                    realInit();
                });
            }
        }

        // The container's own position is also read after layout; when a target is used, realInit
        // waits for both results.
        post(() -> {
            mLoc = new int[2];
            getLocationOnScreen(mLoc);
            realInit();
        });
    }

    public void onResume() {

    }

    @Override
    public void destroy() {
        if (mCtrl != null) {
            mCtrl.destroy();
        }
        // The controller checks this flag before it registers on the bus.
        mHasDestory = true;
    }

    @Override
    public void onPause() {

    }

    public boolean hasDestory() {
        return mHasDestory;
    }

    /**
     * realInit reads both values, so set them before init.
     */
    public void setRoomId(long roomId, boolean isAnchorr) {
        mRoomId = roomId;
        isAnchor = isAnchorr;
    }

    public void setTargetView(View targetView) {
        this.mTargetView = targetView;
    }

    /**
     * 对于动画的缩放控制函数
     *
     * @param value 传入时间值
     * @param start 开始的时间值
     * @param end   结束的时间值
     * @param from  开始的缩放大小
     * @param to    要变化到的缩放大小
     * @return 当前应该缩放的大小
     */
    private static float interpolation(double value, double start, double end, double from, double to) {
        // Maps value linearly from [start, end] to [from, to]; values outside that range
        // extrapolate.
        return (float) (((value - start) / (end - start)) * (to - from) + from);
    }
}
