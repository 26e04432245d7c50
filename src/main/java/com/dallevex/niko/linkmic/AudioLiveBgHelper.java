/*
 * Renders the background frame that is pushed in place of camera video during an audio-only live.
 * The frame holds a background image (or a solid colour until that image loads), the given avatar
 * cropped to a circle, and a Lottie wave behind the avatar while the local user is speaking. init
 * registers the volume handler, closes the camera and loads the avatar. Every redraw goes through
 * updateVolumeIndicatorDrawable, which paints into one reused bitmap and hands it, with a fitted
 * viewport, to NikoCameraOffscreenRenderHelper. Volume callbacks start a frame-rate timer that
 * plays the wave once per pass, and the cross-room status moves the avatar between two heights;
 * destroy unregisters the handler and stops pending work.
 */
package com.dallevex.niko.linkmic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.bumptech.glide.load.DecodeFormat;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.BitmapUtil;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.util.NikoCameraOffscreenRenderHelper;
import com.dallevex.niko.broadcast.widget.CameraPushViewForOffScreenRender;
import com.dallevex.niko.common.utils.LottieScaleUtil;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.opengl.util.OpenglScaleUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AudioLiveBgHelper {
    private static final String TAG = "AudioLiveBgHelper";
    /**
     * Side length in pixels that the avatar is scaled to before cropping, also used to centre it
     * on the frame.
     */
    private static final int AVATAR_SIZE = 144;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mFps;

    /**
     * Forces the next redraw to recompute mSize from the current view size; volatile because a
     * posted runnable sets it and the synchronized redraw reads it.
     */
    private volatile boolean mIsNeedCalSize = true;
    private CameraPushViewForOffScreenRender mCameraPushView;
    private String mAvatarUrl;
    private Canvas mCanvas;
    private Bitmap mAvatarBitmap;
    private Bitmap mBgBitmap;
    private Bitmap mCanvasBitmap;
    private LottieComposition mLottieComposition;
    private LottieDrawable mLottieDrawable;

    private Disposable mAnimator;
    private Cancellable mLoadComposition;

    /**
     * Viewport rectangle that fits the video size into the view, passed to the render helper on
     * every redraw.
     */
    private OpenglScaleUtil.Size mSize;

    private Disposable mLoadAvatarUrl;

    /**
     * Latest value from the cross-room subject; CROSS_ROOM_SUCCEED centres the avatar vertically,
     * and any other value places it higher.
     */
    private NikoAnchorPKController.CrossRoomStatus mCrossRoomStatus = NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE;
    private Disposable mCrossRoomStateDisposable;

    private MediaSDKWrapper.SimpleEventHandler mAgoraHandler = new MediaSDKWrapper.SimpleEventHandler() {

        @Override
        public void onVolumeIndication(HYInteractiveLiveProxy.AudioVolumeInfo[] speakers, int totalVolume) {
            super.onVolumeIndication(speakers, totalVolume);
            // Only the first local entry is used, and remote speakers are ignored.
            for (HYInteractiveLiveProxy.AudioVolumeInfo speaker : speakers) {
                // uid 0 is the local user
                if (speaker.uid.getAgoraUid() == 0) {
                    showVolumeIndication(speaker.volume);
                    return;
                }
            }
        }
    };

    public AudioLiveBgHelper(int width, int height, int frame) {
        mVideoWidth = width;
        mVideoHeight = height;
        mFps = frame;

        // Loads the background asynchronously, scaled to the video size; until onSuccess sets
        // mBgBitmap, redraws fill a solid colour instead.
        ImageLoadManager.getInstance().with(getContext())
                .override(mVideoWidth, mVideoHeight)
                .decodeFormat(DecodeFormat.PREFER_ARGB_8888)
                .res(R.drawable.audio_live_bg)
                .asBitmap(new RequestConfig.BitmapListener() {

                    @Override
                    public void onSuccess(Bitmap resource) {
                        mBgBitmap = resource;
                        KLog.debug(TAG, "load bg success");
                    }

                    @Override
                    public void onFail(String errorMessage, Drawable errorRes) {
                        KLog.error(TAG, "load bg failed: " + errorMessage);
                    }
                });

        // Keeps mCrossRoomStatus current so that the next redraw places the avatar for the present
        // PK state; disposed in destroy.
        mCrossRoomStateDisposable = NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.CrossRoomStatus crossRoomStatus) throws Exception {
                        mCrossRoomStatus = crossRoomStatus;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    private Context getContext() {
        return NiMoApplication.getContext();
    }

    /**
     * Undoes init and the constructor: unregisters the volume handler, stops the avatar load and
     * the wave timer, cancels a pending composition load and ends the cross-room subscription.
     */
    public void destroy() {
        MediaSDKWrapper.getInstance().removeHandler(mAgoraHandler);
        if (mLoadAvatarUrl != null && !mLoadAvatarUrl.isDisposed()) {
            mLoadAvatarUrl.dispose();
            mLoadAvatarUrl = null;
        }
        if (mAnimator != null) mAnimator.dispose();
        if (mLoadComposition != null) {
            mLoadComposition.cancel();
            mLoadComposition = null;
        }
        if (mCrossRoomStateDisposable != null && !mCrossRoomStateDisposable.isDisposed()) {
            mCrossRoomStateDisposable.dispose();
            mCrossRoomStateDisposable = null;
        }
    }

    public synchronized void changeCamera(CameraPushViewForOffScreenRender cameraPushView) {
        if (cameraPushView == null) return;
        mCameraPushView = cameraPushView;
        // A view that is not yet laid out reports zero size, which would give a useless fit size,
        // so the recalculation waits for a posted runnable that runs after layout.
        if (mCameraPushView.getWidth() == 0 || mCameraPushView.getHeight() == 0) {
            mCameraPushView.post(new Runnable() {
                @Override
                public void run() {
                    mIsNeedCalSize = true;
                    updateVolumeIndicatorDrawable(-1);
                }
            });
        } else {
            mIsNeedCalSize = true;
            // Passing -1 redraws the static frame without the wave.
            updateVolumeIndicatorDrawable(-1);
        }
    }

    /**
     * Emits exactly one bitmap and then completes, or emits an error; an empty URL loads the
     * bundled round placeholder instead. The disposed checks stop results from reaching a
     * subscription that a newer init or destroy has cancelled.
     */
    private void getAvatarBitmap(final ObservableEmitter<Bitmap> emitter, final String avatarUrl) {
        RequestConfig.RequestConfigureBuilder requestConfigureBuilder = ImageLoadManager
                .getInstance()
                .with(getContext());
        if (TextUtils.isEmpty(avatarUrl)) {
            requestConfigureBuilder.res(R.drawable.place_holder_avatar_circle);
        } else {
            requestConfigureBuilder.url(avatarUrl);
        }
        requestConfigureBuilder.decodeFormat(DecodeFormat.PREFER_ARGB_8888)
                .asBitmap(new RequestConfig.BitmapListener() {

                    @Override
                    public void onSuccess(Bitmap resource) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(resource);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFail(String errorMessage, Drawable errorRes) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new RuntimeException(errorMessage));
                        }
                    }
                });
    }

    public void init(String avatarUrl, CameraPushViewForOffScreenRender pushViewForOffScreenRender) {
        // A load still running from an earlier init is cancelled so that its late result cannot
        // overwrite the new avatar.
        if (mLoadAvatarUrl != null && !mLoadAvatarUrl.isDisposed()) {
            mLoadAvatarUrl.dispose();
        }
        MediaSDKWrapper.getInstance().addHandler(mAgoraHandler);
        mAvatarUrl = avatarUrl;
        mCameraPushView = pushViewForOffScreenRender;

        // Closes the camera before background frames start being supplied through setNoCameraBg.
        NikoCameraOffscreenRenderHelper.getInstance().closeCamera();

        // No scheduler is applied, so the image request starts on the calling thread as soon as
        // subscribe runs.
        mLoadAvatarUrl = Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                getAvatarBitmap(e, mAvatarUrl);
            }
        }).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                mAvatarBitmap = bitmap;
                // Scaling to 144x144 first makes the crop a full circle and matches the fixed
                // placement offsets used in the redraw.
                if (mAvatarBitmap.getWidth() != AVATAR_SIZE || mAvatarBitmap.getHeight() != AVATAR_SIZE) {
                    mAvatarBitmap = BitmapUtil.zoomBitmap(mAvatarBitmap, AVATAR_SIZE, AVATAR_SIZE, true);
                }

                mAvatarBitmap = createCycleAvatarBitmap();
                updateVolumeIndicatorDrawable(-1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the frame is redrawn with the background only, because the avatar and
                // the wave are drawn only while mAvatarBitmap is set.
                mAvatarBitmap = null;
                updateVolumeIndicatorDrawable(-1);
            }
        });


    }

    /**
     * playUpToTimeMs is the time in milliseconds into the wave animation, or negative for a static
     * frame. Each call repaints the whole frame starting from the background, so no earlier frame
     * shows through, and it needs mCameraPushView to be set.
     */
    private synchronized void updateVolumeIndicatorDrawable(long playUpToTimeMs) {
        int viewHeight = mCameraPushView.getHeight();
        int viewWidth = mCameraPushView.getWidth();

        if (mIsNeedCalSize) {
            // Computed only when flagged, so a change in view size is picked up only through
            // changeCamera or the initial true value.
            mSize = OpenglScaleUtil.calcFitSize(mVideoWidth, mVideoHeight, viewWidth, viewHeight, OpenglScaleUtil.ScaleMode.ClipBounds);
            mIsNeedCalSize = false;
        }

        // The canvas and its bitmap are created once at video size and then reused; the same
        // bitmap object is handed to the render helper on every call.
        if (mCanvas == null) {
            mCanvasBitmap = Bitmap.createBitmap(mVideoWidth, mVideoHeight, Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(mCanvasBitmap);
        }

        if (mBgBitmap != null) {
            mCanvas.drawBitmap(mBgBitmap, 0, 0, null);
        } else {
            mCanvas.drawColor(Color.parseColor("#800040"));
        }

        final int avatarCtrY;
        // Example for a 640-pixel-high video: cross-room gives centre 320, otherwise 640*190/640 =
        // 190; a height of 1280 gives 640 or 380.
        if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED) {
            avatarCtrY = mVideoHeight / 2;
        } else {
            avatarCtrY = mVideoHeight * 190 / 640;
        }
        if (mAvatarBitmap != null) {
            // a negative time means redraw without the wave animation
            if (playUpToTimeMs >= 0) {
                // Progress is the elapsed time over the composition duration, capped at 1 because
                // the last ticks can overshoot (at 20 fps and 1000 ms, tick 21 gives 1050 ms).
                float progress = playUpToTimeMs / mLottieComposition.getDuration();
                progress = Math.min(progress, 1f);
                mLottieDrawable.setProgress(progress);
                // The wave is centred horizontally; save and restore keep the translation from
                // shifting the avatar that is drawn next.
                final int lottieLeft = (mVideoWidth - mLottieDrawable.getIntrinsicWidth()) / 2;
                mCanvas.save();
                int lottieTop;
                // The wave centre sits a little below the avatar centre: with centre 190 it is
                // 190*10/9.7 ≈ 195.9, minus half the drawable height.
                if (mCrossRoomStatus == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED) {
                    lottieTop = (int) (avatarCtrY * 10f / 9.81f - mLottieDrawable.getIntrinsicHeight() / 2);
                } else {
                    lottieTop = (int) (avatarCtrY * 10f / 9.7f - mLottieDrawable.getIntrinsicHeight() / 2);
                }
                mCanvas.translate(lottieLeft, lottieTop);
                mLottieDrawable.draw(mCanvas);
                mCanvas.restore();
            }
            // The avatar is drawn after the wave so it sits on top; with a 720-wide video it spans
            // x from 288 to 432.
            final int avatarLeft = mVideoWidth / 2 - AVATAR_SIZE / 2;
            final int avatarTop = avatarCtrY - AVATAR_SIZE / 2;
            mCanvas.drawBitmap(mAvatarBitmap, avatarLeft, avatarTop, null);
        }

        NikoCameraOffscreenRenderHelper.getInstance().setNoCameraBg(mCanvasBitmap);
        NikoCameraOffscreenRenderHelper.getInstance().setViewPort(mSize.x, mSize.y, mSize.width, mSize.height);
    }

    /**
     * Produces a same-size copy whose pixels outside the inscribed circle are transparent: an
     * anti-aliased circle is painted first, then SRC_IN keeps avatar pixels only where the circle
     * was drawn. For a 144x144 avatar the circle has centre (72,72) and radius 72.
     */
    private Bitmap createCycleAvatarBitmap() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        Bitmap dstBitmap = Bitmap.createBitmap(mAvatarBitmap.getWidth(),
                mAvatarBitmap.getHeight(), mAvatarBitmap.getConfig());
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawCircle(mAvatarBitmap.getWidth() / 2, mAvatarBitmap.getHeight() / 2,
                mAvatarBitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mAvatarBitmap, 0, 0, paint);
        paint.setXfermode(null);
        return dstBitmap;
    }

    /**
     * The first call only begins loading the wave composition and returns; the wave plays from a
     * later positive-volume callback once the load has finished. A non-null mLoadComposition stops
     * a second load from starting.
     */
    private void startVolumeWaveAnimator() {
        if (mLottieComposition == null) {
            if (mLoadComposition == null) {
                // The global Lottie scale is lowered for this load and restored in the loaded
                // callback.
                LottieScaleUtil.setLottieScale(0.55f);
                mLoadComposition = LottieComposition.Factory.fromAssetFileName(getContext(), "anim/audio_live_wave_bg.json", new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        mLottieComposition = composition;
                        mLottieDrawable = new LottieDrawable();
                        mLottieDrawable.setComposition(composition);
                        LottieScaleUtil.resetLottieScale();
                    }
                });
            }
            return;
        }
        // One tick per video frame for one pass of the animation: at 20 fps and 1000 ms the
        // interval is 50 ms and repeatCount is 1000/50+2 = 22, with tick n drawing time n*50 ms.
        final int interval = 1000 / mFps;
        final int duration = (int) mLottieComposition.getDuration();
        final int repeatCount = duration / interval + 2;
        // Ticks are produced on the io scheduler but drawn on the main thread; after the last tick
        // the subscription completes and reports disposed, which lets showVolumeIndication start
        // another pass.
        mAnimator = Flowable.intervalRange(0, repeatCount, 0, interval, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateVolumeIndicatorDrawable(aLong * 1000 / mFps);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Only a positive volume with no pass in progress starts the wave; silence does not stop a
     * pass that is already running.
     */
    private synchronized void showVolumeIndication(int volume) {
        if (volume > 0) {
            if (mAnimator == null || mAnimator.isDisposed()) {
                startVolumeWaveAnimator();
            }
        }
    }
}
