/*
 * Plays a one-shot lucky-pool win effect. start builds the two-line tips text and loads the user
 * and anchor avatars. Once both avatars are ready, it swaps them into the Lottie animation and
 * plays it. The Lottie listener drives the rest: it fades in the tips text when playback begins,
 * and when playback ends it hides the view, stops pending work through destroy and removes the
 * view from its parent. The avatar bitmaps are shared between the load pipeline, which writes
 * them, and the image asset delegate, which hands them to Lottie for two asset ids.
 */
package com.dallevex.niko.livingroom.widget.luckypool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.NiMoAnimationView;

import huya.com.image.util.CustomSizeUrl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;

final class NikoLuckyPoolWinView extends ConstraintLayout {

    private static final String TAG = "NikoLuckyPoolWinView";
    /**
     * 中奖了礼物提示
     */
    private NiMoAnimationView mVLottie;
    private TextView mTvTips;

    /**
     * Circular avatars produced by start. The asset delegate returns them for image_4 and image_6,
     * and they are set back to null when loading fails.
     */
    private Bitmap mLuckyPoolWinUserAvatarBitmap;
    private Bitmap mLuckyPoolWinAnchorAvatarBitmap;
    /**
     * Subscription of the current avatar load. start and destroy dispose it, so an older load
     * cannot play the animation after a newer call or after teardown.
     */
    private Disposable mLuckyPoolWinAvatarDisposable;
    /**
     * Tips text animators, kept so cancelLuckyPoolWinTipsAnim can stop them on restart or
     * teardown.
     */
    private Animator mLuckyPoolWinTipsEnterAnim;
    private Animator mLuckyPoolWinTipsExitAnim;

    /**
     * Ties the tips text and the lifetime of this view to Lottie playback.
     */
    private AnimatorListenerAdapter mLottieLuckyPoolWinListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Alpha is reset before the view is shown, so the text stays invisible until the
            // delayed enter animation begins.
            mTvTips.setAlpha(0);
            setVisibility(View.VISIBLE);
            startLuckyPoolWinTipsAnim();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Playback end finishes the view: pending work is cancelled and the view detaches
            // itself, so after one run the instance is no longer in the hierarchy.
            setVisibility(View.GONE);
            mTvTips.setAlpha(0);
            destroy();
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(NikoLuckyPoolWinView.this);
            }
        }
    };

    public NikoLuckyPoolWinView(Context context) {
        this(context, null);
    }

    public NikoLuckyPoolWinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLuckyPoolWinView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.niko_layout_lucky_pool_win, this);

        mVLottie = findViewById(R.id.v_lottie);
        mTvTips = findViewById(R.id.tv_tips);

        // This listener is what makes the view visible and starts the tips text, so it must be
        // attached before any playAnimation call.
        mVLottie.addAnimatorListener(mLottieLuckyPoolWinListener);
        mVLottie.setImageAssetsFolder("anim/lucky_gift_win/images");
        mVLottie.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String id = asset.getId();
                // Asset ids are matched case-insensitively. These two return the loaded avatars,
                // which are still null if Lottie asks before the load finishes; start then pushes
                // them again through updateBitmap.
                if (id.equalsIgnoreCase("image_4")) {
                    return mLuckyPoolWinUserAvatarBitmap;
                } else if (id.equalsIgnoreCase("image_6")) {
                    return mLuckyPoolWinAnchorAvatarBitmap;
                } else {
                    try {
                        // Every other image is decoded from the same assets folder as id plus
                        // .png, e.g. id image_0 reads anim/lucky_gift_win/images/image_0.png. An
                        // IOException falls through to return null.
                        return BitmapFactory.decodeStream(getContext().getAssets().open("anim/lucky_gift_win/images/" + id + ".png"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }
        });
    }

    /**
     * 中奖提示中奖结果动画
     */
    private void startLuckyPoolWinTipsAnim() {
        // Cancelling first keeps a second playback from leaving earlier animators running on the
        // same TextView.
        cancelLuckyPoolWinTipsAnim();

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 1.0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        mLuckyPoolWinTipsEnterAnim = ObjectAnimator.ofPropertyValuesHolder(mTvTips, scaleX, scaleY, alpha);
        // Both animators start together on independent timelines. The text scales from 1.3 to 1.0
        // and fades in from 1000 to 2000 ms, holds fully visible, then fades out from 4680 to 5200
        // ms.
        mLuckyPoolWinTipsEnterAnim.setDuration(1000);
        mLuckyPoolWinTipsEnterAnim.setStartDelay(1000);
        mLuckyPoolWinTipsEnterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The text is made visible only when the delayed enter animation actually begins.
                mTvTips.setVisibility(View.VISIBLE);
            }
        });
        mLuckyPoolWinTipsExitAnim = ObjectAnimator.ofFloat(mTvTips, "alpha", 1.0f, 0.0f);
        mLuckyPoolWinTipsExitAnim.setDuration(520);
        mLuckyPoolWinTipsExitAnim.setStartDelay(4680);
        mLuckyPoolWinTipsEnterAnim.start();
        mLuckyPoolWinTipsExitAnim.start();
    }

    private void cancelLuckyPoolWinTipsAnim() {
        // A null animator means the tips animation was never started on this view.
        if (mLuckyPoolWinTipsEnterAnim != null && mLuckyPoolWinTipsEnterAnim.isRunning()) {
            mLuckyPoolWinTipsEnterAnim.cancel();
        }
        if (mLuckyPoolWinTipsExitAnim != null && mLuckyPoolWinTipsExitAnim.isRunning()) {
            mLuckyPoolWinTipsExitAnim.cancel();
        }
    }

    /**
     * Entry point. It sets the text, then plays the Lottie animation only after both avatars are
     * ready; diamond is shown as its decimal digits. Either URL may be null or empty, in which
     * case the placeholder avatar is used.
     */
    void start(String userAvatarUrl, String anchorAvatarUrl, long diamond) {
        String diamondText = String.valueOf(diamond);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getContext().getString(R.string.lucky_gift_win_tips1))
                .append("\n")
                .append(String.format(ResourceUtils.getString(R.string.lucky_gift_win_tips2), diamondText));
        // The span starts where the digits first appear in the full text and covers
        // diamondText.length() characters; for diamond 500 that is three characters from that
        // index.
        int diamondIndex = stringBuilder.toString().indexOf(diamondText);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEE52")), diamondIndex, diamondIndex + diamondText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTips.setText(stringBuilder);

        // A previous load still in flight is dropped, so only the latest call's avatars reach
        // Lottie.
        if (mLuckyPoolWinAvatarDisposable != null && !mLuckyPoolWinAvatarDisposable.isDisposed()) {
            mLuckyPoolWinAvatarDisposable.dispose();
        }

        // zip emits a pair only once each source has emitted, so playback waits for the slower of
        // the two avatar loads.
        mLuckyPoolWinAvatarDisposable = Observable.zip(createAvatarObservable(userAvatarUrl), createAvatarObservable(anchorAvatarUrl),
                new BiFunction<Bitmap, Bitmap, Pair<Bitmap, Bitmap>>() {
                    @Override
                    public Pair<Bitmap, Bitmap> apply(Bitmap userAvatar, Bitmap anchorAvatar) throws Exception {
                        return Pair.create(userAvatar, anchorAvatar);
                    }
                })
                .map(new Function<Pair<Bitmap, Bitmap>, Pair<Bitmap, Bitmap>>() {
                    @Override
                    public Pair<Bitmap, Bitmap> apply(Pair<Bitmap, Bitmap> bitmapBitmapPair) throws Exception {
                        // Both avatars are scaled to 128 by 128 before the circle crop, so both
                        // crops start from inputs of the same size.
                        return Pair.create(ImageUtil.scaleBitmap(bitmapBitmapPair.first, 128, 128), ImageUtil.scaleBitmap(bitmapBitmapPair.second, 128, 128));
                    }
                })
                .map(new Function<Pair<Bitmap, Bitmap>, Pair<Bitmap, Bitmap>>() {
                    @Override
                    public Pair<Bitmap, Bitmap> apply(Pair<Bitmap, Bitmap> bitmapBitmapPair) throws Exception {
                        return Pair.create(ImageUtil.cropCircleBitmap(bitmapBitmapPair.first), ImageUtil.cropCircleBitmap(bitmapBitmapPair.second));
                    }
                })
                .subscribe(new Consumer<Pair<Bitmap, Bitmap>>() {
                    @Override
                    public void accept(Pair<Bitmap, Bitmap> result) throws Exception {
                        // The bitmaps are stored before updateBitmap, so the asset delegate
                        // returns the same bitmaps if Lottie fetches them again.
                        mLuckyPoolWinUserAvatarBitmap = result.first;
                        mLuckyPoolWinAnchorAvatarBitmap = result.second;

                        mVLottie.updateBitmap("image_4", mLuckyPoolWinUserAvatarBitmap);
                        mVLottie.updateBitmap("image_6", mLuckyPoolWinAnchorAvatarBitmap);
                        mVLottie.playAnimation();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                        // On failure the bitmaps are cleared and playAnimation is not called. The
                        // Lottie listener then never runs, so it neither shows nor removes the
                        // view.
                        mLuckyPoolWinUserAvatarBitmap = mLuckyPoolWinAnchorAvatarBitmap = null;
                    }
                });
    }

    /**
     * Stops the avatar load, the Lottie playback and the tips animators, and is also called from
     * the Lottie end callback. Each step checks its own state first.
     */
    void destroy() {
        if (mLuckyPoolWinAvatarDisposable != null && !mLuckyPoolWinAvatarDisposable.isDisposed()) {
            mLuckyPoolWinAvatarDisposable.dispose();
        }
        if (mVLottie != null) {
            mVLottie.cancelAnimation();
        }
        cancelLuckyPoolWinTipsAnim();
    }

    /**
     * Wraps one Glide load as an Observable: the request starts when it is subscribed, then emits
     * one bitmap and completes, or signals an error.
     */
    private Observable<Bitmap> createAvatarObservable(final String url) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                // A null or empty URL skips Glide and emits the placeholder avatar at once.
                if (TextUtils.isEmpty(url)) {
                    emitter.onNext(BitmapFactory.decodeResource(getResources(), R.drawable.place_holder_avatar_circle));
                    emitter.onComplete();
                } else {
                    // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk, and the
                    // memory cache stays in use.
                    Glide.with(getContext())
                            .load(new CustomSizeUrl(url, -1, -1))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(false)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // A null resource is the only error path here. zip then fails
                                    // the whole load and the animation is skipped.
                                    if (resource == null) {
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
                                    // A failed download is not treated as an error: the
                                    // placeholder is emitted instead, so the animation still
                                    // plays.
                                    emitter.onNext(BitmapFactory.decodeResource(getResources(), R.drawable.place_holder_avatar_circle));
                                    emitter.onComplete();
                                }
                            });
                }
            }
        });
    }
}
