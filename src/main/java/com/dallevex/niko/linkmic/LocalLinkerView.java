/*
 * A FrameLayout that publishes the local user's camera for a link-mic session through
 * MediaSDKWrapper, with a CameraPushView placed under an inflated layout of name, menu and
 * countdown views. Each camera frame texture goes to the SDK through onFrameUpdate, and a timer
 * ticking every 1000 / fps milliseconds asks the camera view to render. Volume events from the
 * registered SDK handler drive one of two indicators. With the camera open, a Lottie wave is drawn
 * into a GL texture over each frame. With it closed, a background bitmap with the avatar and wave
 * is rebuilt and handed to the camera view. Callers build it with Builder, call startPublishing
 * and forward onResume and onPause; detaching tears everything down unless it comes within one
 * second of attaching.
 */
package com.dallevex.niko.linkmic;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.widget.CameraPushView;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.beautysdk.display.TextureBlitRenderer;
import huya.com.libcommon.beautysdk.glutils.GlUtil;
import huya.com.libcommon.beautysdk.inter.PostFrameProcessListener;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.view.ui.BaseActivity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 上麦发布端
 */
public class LocalLinkerView extends FrameLayout implements CameraPushView.FrameListener, View.OnClickListener, ILinkerView {
    private static final String TAG = "LocalLinkerView";

    private static final String KEY_CONFIG = "LocalLinkerView";
    private static final String KEY_IS_AUDIO_MODE = "isAudioMode";
    /**
     * Video width and height set the publish size and the size of the overlay and background
     * bitmaps.
     */
    private final int mVideoWidth;
    private final int mVideoHeight;
    /**
     * Must be positive: 1000 / mFps is integer division, so the default 15 gives a 66 ms tick.
     */
    private int mFps;
    /**
     * Passed twice as is and once halved to setPublishConfig; the default 500000 gives 250000 for
     * the halved value.
     */
    private final int mBitrate;
    /**
     * True means the camera is kept closed; the menu buttons set it, and onResume reads it to
     * decide whether to open the camera.
     */
    private boolean mAudioMode = false;
    private Listener mListener;
    private CameraPushView mCameraPushView;
    private FrameLayout mContainer;
    private long mRoomId;
    private int mMyAgoraId = 0;
    /**
     * Render timer; stopRenderTimer disposes it but leaves the reference in place.
     */
    private Disposable mTimer;
    /**
     * Registered in init and removed in onDetachedFromWindow, so volume and publish events reach
     * this view only between those points.
     */
    private MediaSDKWrapper.SimpleEventHandler mAgoraHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onVolumeIndication(HYInteractiveLiveProxy.AudioVolumeInfo[] speakers, int totalVolume) {
            super.onVolumeIndication(speakers, totalVolume);
            for (HYInteractiveLiveProxy.AudioVolumeInfo speaker : speakers) {
                // The entry whose uid equals 0 is treated as the local speaker; the loop stops at
                // the first such entry.
                if (speaker.uid.equals(0)) {
                    showVolumeIndication(speaker.volume, totalVolume);
                    break;
                }

            }
        }

        @Override
        public void onLocalVideoStats(HYInteractiveLiveProxy.LocalVideoStats stats) {
            KLog.info("LivingRoom--> LocalLinkerView onLocalVideoStats:" + stats.sentBitrate);
        }

        @Override
        public void onPublishError(HYInteractiveLiveProxy.PublishError error) {
            KLog.info("LivingRoom-->LocalLinkerView onPublishError:" +error);
            if (!NikoEnv.isOfficial()){
                ToastUtil.showShort("onPublishError:" + error);
            }
            // Only the soft-encode error ends the link-mic; other errors are logged, and shown as
            // a toast outside the official environment.
            if (error == HYInteractiveLiveProxy.PublishError.PUBLISH_ERROR_SOFT_ENCODE && mListener != null) {
                mListener.stopLinkMic();
            }
        }
    };
    private BaseActivity mBaseActivity;
    /**
     * Set when speech starts with the camera open; postProcessFrame advances the wave only while
     * this is true.
     */
    private boolean mAnimatingVolumeWave;
    /**
     * When set, the camera-mode wave restarts from frame 0 after a full pass instead of stopping.
     */
    private boolean mLoopAnimatingVolumeWave;
    /**
     * Read on detach to skip teardown for views detached within one second of attaching.
     */
    private long mAttachTime;
    private View mMenuContainer;
    private View mBtnOpenCamera;
    private View mBtnSwitchCamera;
    private View mBtnAudioMode;
    /**
     * A live timer means a tap opened the menu; onClick uses this to toggle the menu closed on the
     * next tap.
     */
    private Disposable mDismissMenuTimer;
    private TextView mNickName;
    private TextView mTxtCountDown;
    /**
     * While this countdown is live, taps leave the menu alone.
     */
    private Disposable mCountdownDisposable;
    private View mBtnCloseMenu;
    /**
     * Wave used in the no-camera background, loaded lazily by startVolumeWaveAnimator.
     */
    private LottieDrawable mLottieDrawable;
    private LottieComposition mLottieComposition;
    private String mAvatarUrl;
    /**
     * When null, the background is drawn without the avatar ring and wave.
     */
    private Bitmap mAvatarBitmap;
    private Disposable mLoadAvatarUrl;
    /**
     * Drives the no-camera wave; a new one starts only once the previous one is null or disposed.
     */
    private Disposable mAnimator;
    private Cancellable mLoadComposition;
    private ImageView mIvMicBorder;
    /**
     * Square canvas for the camera-mode wave, with side mVideoWidth * 2 / 9; it is re-uploaded as
     * the overlay texture on every frame.
     */
    private Bitmap mBitmap;
    private int[] mVolumeIndicatorTexture;
    private Canvas mCanvas;
    private LottieComposition mVolumeComposition;
    private LottieDrawable mVolumeAnimation;
    private int mAnimationFrame;
    /**
     * Set by the asset-load callback; postProcessFrame draws nothing until it is true.
     */
    private boolean mVolumeCompositionLoadingComplete = false;
    /**
     * Created on the first processed frame, with quad vertices fixed from that frame's size.
     */
    private TextureBlitRenderer mBlitRenderer;

    /**
     * Column-major 4x4 matrix that maps y to 1 - y and leaves x and z unchanged.
     */
    private static final float[] FLIP_Y_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, -1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 1f, 0f, 1f
    };

    public void setMyAgoraId(int myAgoraId) {
        mMyAgoraId = myAgoraId;
    }

    public int getMyAgoraId() {
        return mMyAgoraId;
    }

    /**
     * onClick fires on every tap of the view. stopLinkMic fires from the close button or a
     * soft-encode error. requestCameraPermission fires when openCamera lacks the permission.
     */
    public interface Listener {
        void onClick();

        void stopLinkMic();

        void requestCameraPermission();
    }

    /**
     * Reached only through Builder; the fields are assigned before init because init sizes the
     * camera view and bitmap from them.
     */
    private LocalLinkerView(@NonNull Context context, int videoWidth, int videoHeight, int fps, int bitrate, long roomId) {
        super(context);
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mFps = fps;
        mBitrate = bitrate;
        mRoomId = roomId;
        init(context);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setNickName(String format) {
        mNickName.setText(format);
    }

    /**
     * Wires the inflated views, the camera view and the click handlers, and starts the async load
     * of the camera-mode wave.
     */
    private void init(Context context) {
        // mBaseActivity stays null for any other kind of context.
        if (context instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) context;
        }
        LayoutInflater.from(context).inflate(R.layout.niko_layout_local_linker_view, this, true);

        mIvMicBorder = findViewById(R.id.iv_mic_border);
        mNickName = findViewById(R.id.txt_name);
        mMenuContainer = findViewById(R.id.menu_container);
        mBtnCloseMenu = findViewById(R.id.btn_close);
        mBtnSwitchCamera = findViewById(R.id.btn_switch_camera);
        mBtnAudioMode = findViewById(R.id.btn_audio_mode);
        mBtnOpenCamera = findViewById(R.id.btn_open_camera);
        mTxtCountDown = findViewById(R.id.txt_count_down);
        mCameraPushView = new CameraPushView(getContext());
        mCameraPushView.setBeautyEnable(true);
        mCameraPushView.addFrameListener(this);
        mCameraPushView.setVideoSize(mVideoWidth, mVideoHeight);
        // Index 0 puts the camera surface behind the inflated name, border and menu views.
        addView(mCameraPushView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MediaSDKWrapper.getInstance().addHandler(mAgoraHandler);
        // Taps on the view itself go to onClick below, which shows or hides the menu.
        setOnClickListener(this);
        mBtnCloseMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the close button does nothing, not even close the menu.
                if (mListener != null) {
                    KLog.info("LivingRoom--> LocalLinkerView click stop link mic");
                    mListener.stopLinkMic();
                    closeMenu();
                }
            }
        });
        mBtnOpenCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears audio mode even when permission is missing; openCamera then asks the
                // listener for permission instead of opening.
                mAudioMode = false;
                openCamera();
                closeMenu();
            }
        });
        mBtnAudioMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudioMode = true;
                // Closing the camera here makes getCamera return null, so the next menu shows only
                // the open-camera button.
                mCameraPushView.closeCamera();

                closeMenu();
                saveCurrentMode();
            }
        });
        mBtnSwitchCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAudioMode = false;
                switchCamera();
                closeMenu();
                saveCurrentMode();
            }
        });
        // Integer division: the default width of 240 gives 480 / 9 = 53 pixels.
        int wh = mVideoWidth * 2 / 9;
        mBitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
        LottieComposition.Factory.fromAssetFileName(getContext(), "anim/linkmic/volume_wave_camera.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                mVolumeComposition = composition;
                mVolumeAnimation = new LottieDrawable();
                mVolumeAnimation.setComposition(mVolumeComposition);
                // The scale makes the composition's width fill the bitmap's width; a composition
                // 106 wide on a 53 pixel bitmap gets 0.5.
                mVolumeAnimation.setScale(1f * mBitmap.getWidth() / mVolumeComposition.getBounds().width());
                mVolumeCompositionLoadingComplete = true;
            }
        });
        // Runs after each camera frame is processed. The GL calls below assume a current GL
        // context in this callback.
        mCameraPushView.setPostFrameProcessListener(new PostFrameProcessListener() {
            @Override
            public void postProcessFrame(int width, int height) {
                if (mVolumeAnimation != null) {
                    if (mVolumeCompositionLoadingComplete) {
                        if (mAnimatingVolumeWave) {
                            // Advances one Lottie frame per rendered camera frame. Past the
                            // composition's duration it wraps to 0 and stays running only if
                            // looping is still requested; with a 30 frame wave, frame 31 resets to
                            // 0.
                            mAnimationFrame++;
                            if (mAnimationFrame > mVolumeComposition.getDurationFrames()) {
                                if (mLoopAnimatingVolumeWave) {
                                    mAnimatingVolumeWave = true;
                                } else {
                                    mAnimatingVolumeWave = false;
                                }
                                mAnimationFrame = 0;
                            }
                        } else {
                            // When idle the wave holds its first frame, and that frame is still
                            // drawn below.
                            mAnimationFrame = 0;
                        }
                        mVolumeAnimation.setFrame(mAnimationFrame);
                        // For a 240x240 frame, ndcX is 1, ndcY is -1 and sx = sy = 4/9. The quad
                        // then spans x 0.56 to 1 and y 0.56 to 1, the top-right corner covering
                        // 2/9 of the frame width, the same ratio as the bitmap.
                        int size = Math.min(width, height);
                        int bitmapSize = Math.min(width, height);
                        float ndcX = 1f * size / width;
                        float ndcY = 1f * -bitmapSize / height;
                        float sx = 4f * size / 9f / width;
                        float sy = 4f * bitmapSize / 9f / height;
                        // The texture is created once, on this GL thread, at two ninths of the
                        // video size; texImage2D below redefines its image from mBitmap on each
                        // frame.
                        if (mVolumeIndicatorTexture == null) {
                            mVolumeIndicatorTexture = new int[1];
                            GLES20.glGenTextures(1, mVolumeIndicatorTexture, 0);
                            GlUtil.initEffectTexture(2 * mVideoWidth / 9, 2 * mVideoHeight / 9, mVolumeIndicatorTexture, GLES20.GL_TEXTURE_2D);
                        }
                        if (mBlitRenderer == null) {
                            mBlitRenderer = new TextureBlitRenderer();
                            mBlitRenderer.init();
                            mBlitRenderer.setVertices(new float[]{ndcX - sx, -ndcY, ndcX - sx, -(ndcY + sy), ndcX, -ndcY, ndcX, -(ndcY + sy)});
                        }
                        if (mCanvas == null) {
                            mCanvas = new Canvas(mBitmap);
                        }
                        // Clearing to transparent stops the previous frame's wave from piling up
                        // in the reused bitmap.
                        mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        mVolumeAnimation.draw(mCanvas);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mVolumeIndicatorTexture[0]);
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
                        // Alpha blending lets the camera show through the wave's transparent
                        // pixels. It is turned off after the draw so later drawing is not blended.
                        GLES20.glEnable(GLES20.GL_BLEND);
                        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        mBlitRenderer.draw(0, 0, width, height, mVolumeIndicatorTexture[0]);
                        GLES20.glDisable(GLES20.GL_BLEND);
                    }
                }
            }


        });
    }

    /**
     * Disposes only a live timer; the null reset lets onClick treat the menu as closed.
     */
    private void stopMenuTimer() {
        if (mDismissMenuTimer != null && !mDismissMenuTimer.isDisposed()) {
            mDismissMenuTimer.dispose();
            mDismissMenuTimer = null;
        }
    }

    private void closeMenu() {
        mMenuContainer.setVisibility(INVISIBLE);
    }


    /**
     * Each call cancels any earlier load. An empty URL loads the placeholder resource. On success
     * or failure the no-camera background is redrawn with a play time of -1, which means no wave.
     * A failure clears the avatar, so no ring is drawn.
     */
    public void setAvatar(String avatar) {
        mAvatarUrl = avatar;
        if (mLoadAvatarUrl != null) {
            mLoadAvatarUrl.dispose();
        }
        mLoadAvatarUrl = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> e) throws Exception {
                if (TextUtils.isEmpty(mAvatarUrl)) {
                    ImageLoadManager.getInstance()
                            .with(getContext())
                            .res(R.drawable.place_holder_avatar_circle)
                            .asBitmap(new RequestConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Bitmap bmp) {
                                    // The disposed check keeps a superseded load from emitting
                                    // after a newer setAvatar has disposed it.
                                    if (!e.isDisposed()) {
                                        e.onNext(bmp);
                                        e.onComplete();
                                    }
                                }

                                @Override
                                public void onFail(String msg, Drawable e1) {
                                    if (!e.isDisposed()) {
                                        e.onError(new RuntimeException(msg));
                                    }
                                }
                            });
                } else {
                    ImageLoadManager.getInstance()
                            .with(getContext())
                            .url(mAvatarUrl, RequestConfig.UrlSize.SMALL)
                            .error(R.drawable.place_holder_avatar_circle)
                            .asBitmap(new RequestConfig.BitmapListener() {
                                @Override
                                public void onSuccess(Bitmap bmp) {
                                    if (!e.isDisposed()) {
                                        e.onNext(bmp);
                                        e.onComplete();
                                    }
                                }

                                @Override
                                public void onFail(String msg, Drawable e1) {
                                    if (!e.isDisposed()) {
                                        e.onError(new RuntimeException(msg));
                                    }

                                }
                            });
                }
            }
        }).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                mAvatarBitmap = bitmap;
                updateVolumeIndicatorDrawable(-1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mAvatarBitmap = null;
                updateVolumeIndicatorDrawable(-1);
            }
        });
    }

    /**
     * Acts only in audio mode, where it closes the camera and hides the menu.
     */
    private void closeCameraIfNeed() {
        if (mAudioMode) {
            mCameraPushView.closeCamera();
            closeMenu();
        }
    }

    /**
     * Restarts the render timer, then configures the SDK before starting the link-mic publish,
     * which relies on that configuration.
     */
    public void startPublishing() {
        startRenderTimer();
        MediaSDKWrapper.getInstance().setPublishConfig("",
                "", mFps, mBitrate, mBitrate, mBitrate / 2, mVideoWidth, mVideoHeight, false);
        KLog.info("LocalLinkerView", "LivingRoom-->LocalLinkerView  startPublish");
        MediaSDKWrapper.getInstance().startPublishLinkMic(null);
    }

    public void stopPublishing() {
        LogManager.i(TAG, "LivingRoom-->LocalLinkerView stopPublishing");
        MediaSDKWrapper.getInstance().stopPublish();
    }

    /**
     * The camera view is resumed before the camera is opened or closed according to audio mode,
     * and rendering restarts last.
     */
    public void onResume() {
        LogManager.i(TAG, "LivingRoom-->LocalLinkerView onResume");
        mCameraPushView.onResume();
        if (!mAudioMode) {
            mCameraPushView.openCamera();
        } else {
            mCameraPushView.closeCamera();
            closeMenu();
        }
        startRenderTimer();
    }

    /**
     * Closes the camera and stops render ticks; onDetachedFromWindow also calls this.
     */
    public void onPause() {
        LogManager.i(TAG, "LivingRoom-->LocalLinkerView onPause");
        mCameraPushView.onPause();
        mCameraPushView.closeCamera();
        stopRenderTimer();
    }

    public void switchCamera() {
        mCameraPushView.switchCamera();
    }

    public void openCamera() {
        // Without the camera permission the camera stays closed and the listener is asked to
        // request it.
        if (PermissionUtils.hasSelfPermissions(getContext(), Manifest.permission.CAMERA)) {
            mCameraPushView.openCamera();
        } else {
            if (mListener != null) {
                mListener.requestCameraPermission();
            }
        }
    }

    private void startRenderTimer() {
        // Stopping first ensures at most one render timer ticks.
        stopRenderTimer();
        // Ticks on the io scheduler; onBackpressureDrop discards ticks that arrive while
        // requestRender is still busy.
        mTimer = Flowable.interval(1000 / mFps, TimeUnit.MILLISECONDS, Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mCameraPushView.requestRender();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void setZOrderMediaOverlay(boolean overlay) {
        mCameraPushView.setZOrderMediaOverlay(overlay);
    }

    private void stopRenderTimer() {
        // Disposing an already disposed RxJava Disposable is a no-op, so repeated calls are
        // harmless.
        if (mTimer != null) {
            mTimer.dispose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachTime = System.currentTimeMillis();
    }

    @Override
    protected void onDetachedFromWindow() {
        long time = System.currentTimeMillis() - mAttachTime;
        LogManager.i(TAG, "LivingRoom-->LocalLinkerView onDetachedFromWindow:" + time);
        super.onDetachedFromWindow();
        // A detach within 1000 ms of the last attach returns here and keeps publishing, the SDK
        // handler and the camera alive. Detaching 800 ms after attaching skips teardown; detaching
        // 1500 ms after tears everything down.
        if (time <= 1000) {
            return;
        }
        stopPublishing();
        MediaSDKWrapper.getInstance().removeHandler(mAgoraHandler);
        stopMenuTimer();


        if (mLoadAvatarUrl != null) {
            mLoadAvatarUrl.dispose();
        }
        if (mAnimator != null) {
            mAnimator.dispose();
        }
        if (mLoadComposition != null) {
            mLoadComposition.cancel();
            mLoadComposition = null;
        }
        mCameraPushView.closeCamera();
        // onPause closes the camera again and also stops the render timer.
        onPause();
    }

    @Override
    public void onFrameUpdate(int width, int height, int textureId, long time) {

        // 此处为上行直播视频
        MediaSDKWrapper.getInstance().onFrameUpdate(width, height, textureId, time);
    }


    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick();
        }
        if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
            return;
        }
        if (mDismissMenuTimer != null && !mDismissMenuTimer.isDisposed()) {
            stopMenuTimer();
            mMenuContainer.setVisibility(INVISIBLE);
            return;
        }
        mMenuContainer.setVisibility(VISIBLE);
        mTxtCountDown.setVisibility(INVISIBLE);
        // A null camera means it is closed, so only the open-camera button is offered.
        if (mCameraPushView.getCamera() == null) {
            mBtnSwitchCamera.setVisibility(INVISIBLE);
            mBtnAudioMode.setVisibility(INVISIBLE);
            mBtnOpenCamera.setVisibility(VISIBLE);
        } else {
            mBtnSwitchCamera.setVisibility(VISIBLE);
            mBtnAudioMode.setVisibility(VISIBLE);
            mBtnOpenCamera.setVisibility(INVISIBLE);
        }
        stopMenuTimer();
        // Fires on io and switches to the main thread for the view change. Once it completes its
        // disposable reports disposed, so the next tap opens the menu again.
        mDismissMenuTimer = Observable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mMenuContainer.setVisibility(INVISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void showPrivilege(ViewGroup root, List<UserActivityPrivilege> list) {
        // The container background is removed only when the helper reports that it showed a mic
        // border.
        if (LinkerViewHelper.showMicBorderView(mIvMicBorder, list)) {
            root.setBackground(null);
        }
    }

    /**
     * Emits 0 to 5, the first at once and then one per second, showing 5 down to 0. Completion or
     * disposal hides the text and menu. The open-camera, switch and audio-mode buttons stay hidden
     * throughout.
     */
    public void startCountdown() {
        mMenuContainer.setVisibility(VISIBLE);
        mTxtCountDown.setVisibility(VISIBLE);
        mBtnOpenCamera.setVisibility(INVISIBLE);
        mBtnSwitchCamera.setVisibility(INVISIBLE);
        mBtnAudioMode.setVisibility(INVISIBLE);
        mCountdownDisposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        mMenuContainer.setVisibility(INVISIBLE);
                        mTxtCountDown.setVisibility(INVISIBLE);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mMenuContainer.setVisibility(INVISIBLE);
                        mTxtCountDown.setVisibility(INVISIBLE);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mTxtCountDown.setText(String.valueOf(5 - aLong));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void showVolumeIndication(int volume, int totalVolume) {
        // With the camera open, sound starts the wave at frame 0, or asks a running wave to loop;
        // silence only clears looping, so the current pass finishes. With it closed, sound starts
        // the background animator if none is running, and silence does nothing.
        LogManager.d(TAG, "showVolumeIndication %d %d", volume, totalVolume);
        if (mCameraPushView.getCamera() != null) {
            if (volume > 0) {
                if (!mAnimatingVolumeWave) {
                    mAnimatingVolumeWave = true;
                    mAnimationFrame = 0;
                } else {
                    mLoopAnimatingVolumeWave = true;
                }
            } else {
                mLoopAnimatingVolumeWave = false;
            }

        } else {
            if (volume > 0) {
                if (mAnimator == null || mAnimator.isDisposed()) {
                    startVolumeWaveAnimator();
                }
            }
        }
    }

    /**
     * Builds a fresh full-size bitmap on each call from the link-mic background, the optional wave
     * and the circled avatar, and hands it to the camera view for when no camera is open. A
     * negative play time skips the wave.
     */
    private void updateVolumeIndicatorDrawable(long playTime) {
        Canvas canvas = new Canvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap = Bitmap.createBitmap(mVideoWidth, mVideoHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_link_mic);
        drawable.setBounds(0, 0, mVideoWidth, mVideoHeight);
        drawable.draw(canvas);
        if (mAvatarBitmap != null) {
            if (playTime >= 0) {
                // Only the animator passes a non-negative time, and it starts only after
                // mLottieComposition has loaded; progress is capped at 1.
                float progress = Math.min(playTime / mLottieComposition.getDuration(), 1f);
                mLottieDrawable.setProgress(progress);
                mLottieDrawable.draw(canvas);
            }
            // At 240x240 the circle is centred at (120, 106.4) with radius 57.3. The avatar
            // rectangle is 62..177 by 49..163, about the circle's bounding box.
            int bitmapSize = Math.min(mVideoWidth, mVideoHeight);
            Path path = new Path();
            path.addCircle(mVideoWidth / 2, 39f * mVideoHeight / 88f, 21f * bitmapSize / 88f, Path.Direction.CCW);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(5f);
            canvas.drawPath(path, paint);
            // save, clipPath and restore confine the avatar to the circle and leave the canvas
            // unclipped for later draws.
            canvas.save();
            canvas.clipPath(path);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(mAvatarBitmap, new Rect(0, 0, mAvatarBitmap.getWidth(), mAvatarBitmap.getHeight()), new Rect(mVideoWidth * 23 / 88, mVideoHeight * 18 / 88, mVideoWidth * 65 / 88, mVideoHeight * 60 / 88), paint);
            canvas.restore();
        }
        mCameraPushView.setNoCameraBg(bitmap);
    }

    private void startVolumeWaveAnimator() {
        // The first call only starts the asset load and returns. The wave plays on a later volume
        // event after the load finishes, and mLoadComposition prevents duplicate loads.
        if (mLottieComposition == null) {
            if (mLoadComposition == null) {
                mLoadComposition = LottieComposition.Factory.fromAssetFileName(getContext(), "anim/linkmic/volume_wave.json", new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        mLottieComposition = composition;
                        mLottieDrawable = new LottieDrawable();
                        mLottieDrawable.setComposition(composition);
                        mLottieDrawable.setScale(1f * mVideoWidth / mLottieComposition.getBounds().width());
                    }
                });
            }
            return;
        }
        int frameMillis = 1000 / mFps;
        int durationMillis = (int) mLottieComposition.getDuration();
        // Tick count is duration / frameMillis + 2. At 15 fps and a 1000 ms wave that is 66 ms per
        // tick and 17 ticks numbered 0..16. The last play time, 16 * 1000 / 15 = 1066 ms, is
        // capped to full progress.
        mAnimator = Flowable.intervalRange(0, durationMillis / frameMillis + 2, 0, 1000 / mFps, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateVolumeIndicatorDrawable(aLong * 1000 / mFps);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        LogManager.i(TAG, "startVolumeWaveAnimator %d %d", frameMillis, durationMillis);
    }

    private void saveCurrentMode() {
    }

    /**
     * Defaults are 240x240 at 15 fps and 500000 bitrate; roomId stays 0 unless set.
     */
    public static class Builder {
        int videoWidth = 240;
        int videoHeight = 240;
        int fps = 15;
        int bitrate = 500_000;
        long roomId;
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder videoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public Builder videoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }

        public Builder fps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder roomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * Each build makes a new view that registers its own SDK handler in init.
         */
        public LocalLinkerView build() {
            return new LocalLinkerView(context, videoWidth, videoHeight, fps, bitrate, roomId);
        }
    }
}
