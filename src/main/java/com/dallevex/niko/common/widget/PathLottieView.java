/*
 * Plays a Lottie animation from files on disk. setFilePath() stores a JSON path and an image
 * folder and calls init() on every call. init() installs an image delegate that decodes each image
 * from the folder, then loads the composition asynchronously and plays it when it arrives. Start
 * and end events of the animator go to OnAnimationListener; cancel and repeat are ignored.
 */
package com.dallevex.niko.common.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.duowan.ark.util.KLog;

import java.io.File;
import java.io.FileInputStream;

/**
 * 加载本地动画
 */
public class PathLottieView  extends NiMoAnimationView {
    /**
     * Path of the animation JSON; it is also the cache key given to LottieCompositionFactory.
     */
    private String mJsonPath;
    /**
     * Folder that image asset file names are resolved against.
     */
    private String mImageFolder;
    private OnAnimationListener mOnAnimationListener;
    private static final String TAG = "PathLottieView";

    public PathLottieView(Context context) {
        this(context, null);
    }

    public PathLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    public void setAnimationListener(OnAnimationListener listener) {
        this.mOnAnimationListener = listener;
    }

    private void initListener() {
        // Only start and end are forwarded; the listener reference is read at event time, so it
        // can be set after construction.
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setFilePath(String jsonPath, String imageFolder) {
        mJsonPath = jsonPath;
        mImageFolder = imageFolder;
        init();
    }

    private void init() {
        KLog.info(TAG, "mJsonPath:" + mJsonPath + "\nmImageFolder:" + mImageFolder);
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Bitmap bitmap = null;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = true;
                // Marks each decoded bitmap as having the device's own density.
                opts.inDensity = getContext().getResources().getDisplayMetrics().densityDpi;
                try {
                    // Example: folder "/data/anim" and asset "img_0.png" give
                    // "/data/anim/img_0.png"; a missing file makes decodeFile() return null.
                    bitmap = BitmapFactory.decodeFile(mImageFolder + File.separator + asset.getFileName(), opts);
                } catch (OutOfMemoryError e) {
                    KLog.error(TAG, e);
                    System.gc();
                }
                return bitmap;
            }
        });
        try {
            // A missing JSON file throws at once from the FileInputStream constructor and is
            // caught below; otherwise parsing runs as a LottieTask.
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(mJsonPath), mJsonPath)
                    .addListener(result -> {
                        // On a loaded composition the view clears any running view animation,
                        // swaps in the composition and starts playing.
                        if (result != null) {
                            clearAnimation();
                            setComposition(result);
                            playAnimation();
                        }
                    });
        } catch (Exception e) {
            // Load failures are only logged; no listener method is called for them.
            KLog.info(TAG, "PathLottieView:" + e.getMessage());
        }
    }

    public interface OnAnimationListener {
        void onStart();

        void onEnd();

        void onError();
    }

}
