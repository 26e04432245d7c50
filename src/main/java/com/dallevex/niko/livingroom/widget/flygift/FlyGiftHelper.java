/*
 * Launches fly-gift animations. Each startAnim call adds the given view to the container at the
 * gift size, picks a path from the path creator or a cache, and moves the view along that path for
 * a randomised duration. Progress for each frame goes to an optional callback, which the owner
 * uses for scale and alpha. When an animation ends, the view is removed on the main thread. A
 * shared atomic counter tracks how many animations are running, so callers can cap how many run at
 * once before starting another.
 */
package com.dallevex.niko.livingroom.widget.flygift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.FloatRange;

import com.dallevex.niko.livingroom.widget.flygift.pathcreator.AbsFlyGiftPathCreator;
import com.dallevex.niko.livingroom.widget.flygift.pathcreator.FlyGiftPathFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于处理飞礼物的动画的帮助类
 */

final class FlyGiftHelper
{
    //动画路径的缓存数量
    private static final int MAX_PATH_CACHE = 10;
    //开始坐标
    private int mStartX;
    private int mStartY;
    //底部目标View的宽、高
    private int mTargetWidth;
    /**
     * Size given to each gift view when it is added; the path creator receives the same size as
     * part of its config.
     */
    private int mTargetHeight;
    //View容器的宽、高
    private int mContainerWidth;
    private int mContainerHeight;
    //动画的执行时间
    private int mDuration;
    //动画时间的浮动范围
    private int mDurationRange;
    //用于回调动画的进度
    private FlyGiftAnimCallBack mCallback;
    //当前在执行的动画数量
    private final AtomicInteger mInAnimationCount = new AtomicInteger(0);
    //路径创建器
    private final AbsFlyGiftPathCreator mPathCreator;
    //路径的缓存
    private final List<Path> mPathCache = new ArrayList<>(MAX_PATH_CACHE);
    //用于post到主线程运行
    private Handler mHandler;

    /**
     * The path creator is built from the same start point and container geometry as the helper, so
     * paths are in the container's coordinate space. The handler is bound to the main looper so
     * view removal at animation end runs there.
     */
    public FlyGiftHelper(int startX, int startY, int targetWidth, int targetHeight, int containerWidth, int containerHeight, int duration, int durationRange) {
        mStartX = startX;
        mStartY = startY;
        mTargetWidth = targetWidth;
        mTargetHeight = targetHeight;
        mContainerWidth = containerWidth;
        mContainerHeight = containerHeight;
        mDuration = duration;
        mDurationRange = durationRange;
        mPathCreator = FlyGiftPathFactory.getPathCreator(new AbsFlyGiftPathCreator.Config(startX, startY, containerWidth, containerHeight, targetWidth, targetHeight));
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setFlyGiftAnimCallback(FlyGiftAnimCallBack callback) {
        mCallback = callback;
    }

    /**
     * Exposes the path creator's Random so callers pick drawables from the same source that is
     * used for path selection.
     */
    public Random getRandom() {
        return mPathCreator.getRandom();
    }

    /**
     * 为传入的View创建动画
     *
     * @param target       目标View
     * @param container    承载目标View的容器
     */
    public void startAnim(View target, ViewGroup container) {
        // The view is sized to the gift size and attached before animating; it stays in the
        // container until the end listener removes it.
        container.addView(target, new ViewGroup.LayoutParams(mTargetWidth, mTargetHeight));
        // Each of the first ten calls builds and caches a fresh path; from the eleventh call on, a
        // cached path is chosen uniformly by index, so the cost of creating paths is bounded.
        Path path;
        //缓存未满则添加缓存,有缓存时从缓存中获取动画路径
        if (mPathCache.size() < MAX_PATH_CACHE) {
            path = mPathCreator.createPath();
            mPathCache.add(path);
        } else {
            //随机一条路径
            path = mPathCache.get(getRandom().nextInt(MAX_PATH_CACHE));
        }
        //根据给定的浮动范围，计算出当前动画时间
        int duration = (int) ((getRandom().nextDouble() * mDurationRange * 2) - mDurationRange);
        // The offset lies in [-range, range). With range 200 and nextDouble 0.25 it is
        // 0.25*400-200 = -100, so a 1000 ms base becomes 900 ms when createPropertyAnimation sets
        // the duration.
        createPropertyAnimation(target, container, path, duration);
    }

    /**
     * Counts animators between their start and end callbacks, so it reflects animations actually
     * running, not ones merely requested; the layout compares it against its cap.
     */
    public int getInAnimationCount() {
        return mInAnimationCount.get();
    }

    /*
     * 创建将实现进度动画
     *
     * @param target   要添加动画的View
     * @param path     动画的路径
     * @param duration 动画的增加时间
     */
    private void createPropertyAnimation(final View target, final ViewGroup container, final Path path, int duration) {
        ValueAnimator valueAnimator;
        //API>=21时，使用Path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ the animator reads x and y from the path itself and writes them to
            // translationX and translationY; the update listener here only reports progress.
            valueAnimator = ObjectAnimator.ofFloat(target, "translationX", "translationY", path);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = animation.getAnimatedFraction();
                    if (mCallback != null) {
                        mCallback.OnAnim(value, target);
                    }
                }
            });
        } else {
            //低版本的动画处理
            final PathMeasure pathMeasure = new PathMeasure(path, false);
            // Older APIs compute the point at length*fraction along the path on each frame and
            // apply it as translation. For example, fraction 0.5 on a 600 px path samples the
            // point 300 px along it.
            final float[] point = new float[2];
            valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = valueAnimator.getAnimatedFraction();
                    pathMeasure.getPosTan(pathMeasure.getLength() * value, point, null);
                    target.setTranslationX(point[0]);
                    target.setTranslationY(point[1]);
                    if (mCallback != null) {
                        mCallback.OnAnim(value, target);
                    }
                }
            });
        }
        // The end listener detaches the view and lowers the counter. Removal is posted so it runs
        // on the main looper after the current callback returns, and any exception from it is only
        // printed.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (container != null && target != null) {
                                container.removeView(target);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The counter drops at once, before the posted removal runs, so a new gift may be
                // admitted while the finished view is still attached.
                mInAnimationCount.getAndDecrement();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mInAnimationCount.getAndIncrement();
            }
        });
        valueAnimator.setDuration(mDuration + duration);
        // Linear timing keeps the fraction proportional to elapsed time, which the callback's
        // time-based scale and alpha phases rely on.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /*
     * 创建将实现进度动画
     *
     * @param target   要添加动画的View
     * @param path     动画的路径
     * @param duration 动画的增加时间
     */
    private void createAnimation(final View target, final ViewGroup container, Path path, int duration) {

        FlyGiftAnimation animation = new FlyGiftAnimation(path, target);
        animation.setDuration(mDuration + duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (container != null && target != null) {
                                container.removeView(target);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.startAnimation(animation);
    }

    private class FlyGiftAnimation extends Animation {
        private PathMeasure mPathMeasure;
        private float mPathDistance;
        private View mTargetView;

        public FlyGiftAnimation(Path path, View targetView) {
            super();
            mTargetView = targetView;
            mPathMeasure = new PathMeasure(path, false);
            mPathDistance = mPathMeasure.getLength();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            mPathMeasure.getMatrix(mPathDistance * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            if (mCallback != null) {
                mCallback.OnAnim(interpolatedTime, mTargetView);
            }
        }
    }

    /**
     * Receives progress from 0 to 1 and the moving view on each frame; the layout uses it to scale
     * and fade gifts.
     */
    public interface FlyGiftAnimCallBack {
        /**
         * 回调当前执行的动画进度
         *
         * @param interpolatedTime 动画的进度 0 - 1
         * @param target           执行动画的View
         */
        void OnAnim(@FloatRange(from = 0.0, to = 1.0) float interpolatedTime, View target);
    }
}
