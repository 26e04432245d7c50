/*
 * Plays a full-screen Lottie level-up animation over a dimmed background that swallows touches. It
 * puts the current user's avatar into the "image_7" image slot and replaces two text layers with
 * the old and new level. show() sets the texts, then plays at once if a usable avatar bitmap is
 * cached; otherwise it loads the avatar, scales it to 204x204, crops it to a circle and plays once
 * that is done. The view shows itself when the animation starts, hides itself when it ends or is
 * cancelled, and forwards those events to an optional listener. destroy() cancels both the
 * animation and any pending avatar load.
 */
package com.dallevex.niko.livingroom.widget.levelupgrade;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.TextDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.NiMoAnimationView;

import huya.com.image.util.CustomSizeUrl;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

@SuppressLint({"ViewConstructor", "ViewTag"})
final class NikoLevelUpgradeBigView extends ConstraintLayout {

    private final String TAG = "NikoLevelUpgradeBigView";

    private NiMoAnimationView mVLottie;
    private TextDelegate mLottieTextDelegate;

    // Circular avatar served to the "image_7" slot; it is kept between show() calls so later shows
    // skip loading, and it is set back to null when a load fails.
    private Bitmap mAvatarBitmap;

    // Handle of the avatar load in flight; it is disposed before a new load and in destroy() so
    // that a stale load cannot start playback later.
    private Disposable mLoadAvatarBitmapDisposable;

    // Optional outside listener that receives the Lottie start, end and cancel events after this
    // view has updated its own visibility.
    private Animator.AnimatorListener mAnimatorListener;

    public NikoLevelUpgradeBigView(Context context) {
        this(context, null);
    }

    public NikoLevelUpgradeBigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLevelUpgradeBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.niko_layout_user_level_upgrade_liveroom_broadcast, this);
        // Semi-transparent black scrim behind the animation.
        setBackgroundColor(Color.parseColor("#9a000000"));
        // 禁止触摸事件传递到下层的view
        setClickable(true);

        mVLottie = findViewById(R.id.v_lottie_level_upgrade_broadcast);
        mVLottie.setAnimation("anim/level_upgrade/data.json");
        // Lottie asks this delegate for each image asset by id; only "image_7" is answered from
        // memory, and it yields null until the avatar has loaded.
        mVLottie.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String id = asset.getId();
                if(id.equalsIgnoreCase("image_7")) {
                    return mAvatarBitmap;
                } else {
                    try {
                        // Every other id is read from the bundled asset folder as "<id>.png"; a
                        // missing or unreadable file makes that image null instead of throwing.
                        return BitmapFactory.decodeStream(
                                getContext().getAssets().open(
                                        "anim/level_upgrade/images/" + id + ".png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        });
        mVLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view only becomes visible once playback actually begins, so a show() still
                // waiting on the avatar displays nothing.
                setVisibility(VISIBLE);
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both hide the view before notifying the outside listener, which
                // may then detach it.
                setVisibility(GONE);
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setVisibility(GONE);
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationCancel(animation);
                }
            }
        });
        // The TextDelegate swaps text layers by their original string, which is how show()
        // replaces the level labels.
        mLottieTextDelegate = new TextDelegate(mVLottie);
        mVLottie.setTextDelegate(mLottieTextDelegate);
    }

    void setAnimatorListener(Animator.AnimatorListener l) {
        this.mAnimatorListener = l;
    }

    void show(final int level) {
        // Replaces the composition's "Lv.49"/"Lv.50" texts with the old and new level, e.g. level
        // 12 gives "Lv.11" and "Lv.12".
        mLottieTextDelegate.setText("Lv.49", "Lv." + (level - 1));
        mLottieTextDelegate.setText("Lv.50", "Lv." + level);

        // Every font family the animation requests is drawn with the default typeface.
        mVLottie.setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return Typeface.DEFAULT;
            }
        });

        // Drop any earlier load so that two loads cannot each call playAnimation.
        if (mLoadAvatarBitmapDisposable != null && !mLoadAvatarBitmapDisposable.isDisposed()) {
            mLoadAvatarBitmapDisposable.dispose();
        }
        // A cached bitmap is reused only while it has not been recycled.
        if (mAvatarBitmap != null && !mAvatarBitmap.isRecycled()) {
            mVLottie.playAnimation();
        } else {
            // On success the bitmap is cached, pushed into the image_7 layer and playback starts;
            // on error it is only logged and the cache is cleared, so nothing plays.
            mLoadAvatarBitmapDisposable =
                    createAvatarObservable(UserMgr.getInstance().getUserInfo().avatarUrl)
                            .map(bitmap -> ImageUtil.scaleBitmap(bitmap, 204, 204))
                            .map(ImageUtil::cropCircleBitmap)
                            .subscribe(
                                    (bitmap) -> {
                                        mAvatarBitmap = bitmap;
                                        // Pushes the new bitmap straight into the loaded
                                        // composition's image_7 layer, alongside caching it for
                                        // the delegate.
                                        mVLottie.updateBitmap("image_7", mAvatarBitmap);
                                        mVLottie.playAnimation();
                                    },
                                    (throwable) -> {
                                        KLog.error(TAG, throwable);
                                        mAvatarBitmap = null;
                                    });
        }
    }

    void destroy() {
        if (mVLottie != null && mVLottie.isAnimating()) {
            mVLottie.cancelAnimation();
        }
        if (mLoadAvatarBitmapDisposable != null && !mLoadAvatarBitmapDisposable.isDisposed()) {
            mLoadAvatarBitmapDisposable.dispose();
        }
    }

    // Emits one bitmap and then completes. It uses the circular placeholder when the url is null
    // or empty, or when Glide reports a load failure; only a null resource from Glide ends in an
    // error.
    private Observable<Bitmap> createAvatarObservable(String url) {
        return Observable.create(emitter -> {
            if (TextUtils.isEmpty(url)) {
                emitter.onNext(BitmapFactory.decodeResource(getResources(), R.drawable.place_holder_avatar_circle));
                emitter.onComplete();
            } else {
                Glide.with(getContext())
                        .load(new CustomSizeUrl(url, -1, -1))
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(false)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (null == resource) {
                                    emitter.onError(new NullPointerException("load " + url + " bitmap is null!"));
                                } else {
                                    KLog.info(TAG, "load %s success!", url);
                                    emitter.onNext(resource);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                KLog.warn(TAG, "load " + url + " failed!", e);
                                emitter.onNext(BitmapFactory.decodeResource(getResources(), R.drawable.place_holder_avatar_circle));
                                emitter.onComplete();
                            }
                        });
            }
        });
    }
}
