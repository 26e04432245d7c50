/*
 * Runs the camera preview through face tracking and beauty effects on a GLSurfaceView render
 * thread, and draws the result into an off-screen framebuffer whose texture goes to a listener and
 * to the subclass's drawOnScreen hook. Most public setters store a value on the caller's thread
 * and post the GL work through queueEvent, so effect, texture and camera changes run on the render
 * thread. Each onDrawFrame takes the camera path (initBKRenderWrapper, processData, drawCamera)
 * while the camera is open, or draws a colour or bitmap background otherwise, then serves any
 * pending capture. Calling openCamera before onSurfaceChanged only sets a pending flag, which
 * onSurfaceChanged consumes. The preview callback copies each frame into a byte array guarded by
 * mImageDataLock, and processData passes that array to the tracker.
 */
package huya.com.libcommon.beautysdk.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.beautykit.BKCommon;
import com.dallevex.beautykit.BKRenderWrapper;
import com.dallevex.beautykit.HBKFace;
import com.dallevex.niko.base.utils.ToastUtil;

import huya.com.libcommon.beautysdk.camera.CameraProxy;
import huya.com.libcommon.beautysdk.facedetect.STTracker;
import huya.com.libcommon.beautysdk.glutils.GlUtil;
import huya.com.libcommon.beautysdk.glutils.OpenGLUtils;
import huya.com.libcommon.beautysdk.glutils.TextureRotationUtil;
import huya.com.libcommon.beautysdk.inter.OnBeautyProcessListener;
import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.beautysdk.inter.PostFrameProcessListener;
import huya.com.libcommon.beautysdk.utils.Accelerometer;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.opengl.util.OpenglUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 负责Camera的开关
 * 负责分辨率的选择
 * 负责渲染循环
 * 负责录制回调
 * 负责美颜滤镜处理
 * 负责背景图切换
 * 负责美颜和滤镜开关控制
 * 确定camera preview 大小,高宽比,位置
 */
public abstract class CameraBaseRender implements GLSurfaceView.Renderer{

    protected static final String TAG = "Camera_Render";

    /**
     * Maximum number of faces handed to the tracker's initTracker in the constructor.
     */
    private static final int FACE_COUNT = 1;

    /**
     * Starts on the front camera; switchCameraImpl picks the other camera with 1 - mCameraID,
     * which works because the platform's back and front constants are 0 and 1.
     */
    private int mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Read from the proxy after each successful open and passed to the tracker and to
     * STGLRender.adjustTextureBuffer.
     */
    private int mCameraOrientation;
    private boolean mCameraFlipHorizontal;

    /**
     * -1 means no preview texture exists; drawCamera skips every frame while it is -1.
     */
    private int mTextureId = -1;
    private SurfaceTexture mSurfaceTexture;
    /**
     * True from the creation of a new SurfaceTexture until its first frame-available event reaches
     * the GL thread, so drawCamera never samples an empty texture.
     */
    private boolean mWaitPreviewTextureUpdate = false;
    /**
     * Set when a frame arrives and cleared after updateTexImage succeeds, so the texture is
     * updated at most once per delivered frame.
     */
    private boolean mNeedUpdateTexture = false;
    /**
     * Master switch: when false, processData skips tracking and setBeautyParam drops the value
     * without storing it.
     */
    private boolean mEnableBeauty = false;
    /**
     * Wanted states of effect groups 21 and 256, kept so initBKRenderWrapper can reapply them
     * whenever the wrapper is rebuilt.
     */
    private boolean mNeedBeautify = false;
    private boolean mNeedFilter = false;

    /**
     * Guarded by the instance monitor; written on the GL thread and double-checked by openCamera
     * on the caller's thread.
     */
    private boolean mSurfaceCreated = false;
    private boolean mIsPaused = false;
    /**
     * Set when openCamera runs before the surface exists; onSurfaceChanged opens the camera and
     * clears it, closeCameraImpl also clears it.
     */
    private boolean mOpenCameraPending = false;
    /**
     * Selects the camera path over the background path in onDrawFrame; true only after
     * openCameraImpl fully succeeds.
     */
    private boolean mCameraOpened = false;
    /**
     * While true, onDrawFrame draws nothing and processData does not pass faces to the wrapper.
     */
    private boolean mCameraChanging = false;
    protected int mSurfaceWidth, mSurfaceHeight;
    private BKRenderWrapper mBKRenderWrapper;
    protected OnBeautyProcessListener mOnBeautyProcessListener;

    /**
     * Solid background used when no bitmap is set; its width and height size the
     * BackgroundRenderer on first use and are reported to the listener.
     */
    private int mNoCameraBgColor;
    private int mNoCameraBgColorWidth;
    private int mNoCameraBgColorHeight;
    private BackgroundRenderer mColorBgRenderer;
    /**
     * When non-null, drawBackground shows this bitmap instead of the colour.
     */
    private Bitmap mNoCameraBg;
    protected TextureBlitRenderer mTextureBlitRenderer;
    /**
     * One-element GL texture name holding the uploaded background bitmap; null until
     * drawBackground first needs it.
     */
    private int[] mNoCameraBgTexture;
    /**
     * Optional blit rectangle for the background; a zero width or height means the whole surface
     * is used.
     */
    private int mX, mY;
    private int mViewPortWidth, mViewPortHeight;

    private OnCaptureListener mOnCaptureListener;
    /**
     * Volatile because capture(listener) sets it on the caller's thread while onDrawFrame reads
     * and clears it on the GL thread.
     */
    private volatile boolean mCapture;

    private final Object mImageDataLock = new Object();
    /**
     * Latest preview frame, sized mImageWidth * mImageHeight * 3 / 2 bytes; written by the preview
     * callback under mImageDataLock.
     */
    private byte[] mImageData;
    /**
     * Preview size in portrait terms: a 1280 x 720 camera size gives mImageWidth 720 and
     * mImageHeight 1280.
     */
    protected int mImageWidth;
    protected int mImageHeight;

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Frames that arrive after the camera is released, or empty buffers, are ignored.
            if (mCameraProxy.getCamera() == null || data == null || data.length == 0) {
                return;
            }

            synchronized (mImageDataLock) {
                try {
                    // Reallocates only when the preview size changed: for 720 x 1280 the buffer is
                    // 720 * 1280 * 3 / 2 = 1,382,400 bytes.
                    if (null == mImageData || mImageData.length != mImageHeight * mImageWidth * 3 / 2) {
                        mImageData = new byte[mImageWidth * mImageHeight * 3 / 2];
                    }
                    System.arraycopy(data, 0, mImageData, 0, data.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Created lazily in drawCamera, since the preview size is not known yet when onSurfaceChanged
     * runs; set back to null when the surface is destroyed.
     */
    private STGLRender mGLRender;

    /**
     * Frame counter and window start for the FPS figure computed in drawCamera; mIsFirstCount
     * makes the first frame only start the window.
     */
    private int mCount = 0;
    private long mCurrentTime = 0;
    private float mFps;
    private boolean mIsFirstCount = true;

    /**
     * Surface-sized off-screen framebuffer and its colour texture; -1 means not created, and
     * drawCamera builds them on the next frame.
     */
    protected int mFbo = -1;
    protected int mFboTextureId = -1;

    /**
     * Last values applied to the wrapper, kept so initBKRenderWrapper can restore them on a
     * rebuilt wrapper.
     */
    private String HBKEffectCommonFilterPath;
    private float HBKEffectCommonFilterStrength;
    private String HBKEffectBeautyFacePath;
    private float kWhiteness2Value;
    private float kLocalEnlargeEyesIntensityValue;
    private float kThinFaceValue;

    private float kOpacityValue;

    /**
     * Set by openCamera; for off-screen rendering openCameraImpl refuses to open the camera while
     * it is false.
     */
    private boolean mIsOpenCamera;

    /**
     * Minimum preview size asked of choosePreviewSize, in the camera's landscape orientation.
     */
    private int mVideoWidth = 1280;
    private int mVideoHeight = 720;
    protected Context mContext;
    private CameraProxy mCameraProxy;
    private PostFrameProcessListener mPostFrameProcessListener;
    /**
     * Framebuffer that wraps the wrapper's output texture for the post-process listener; created
     * on first use, deleted in surfaceDestroyed.
     */
    private int[] mPostProcessFbo;

    /**
     * Builds the camera proxy and tracker and creates the effect wrapper right away; if the
     * wrapper is later torn down, onDrawFrame rebuilds it through initBKRenderWrapper.
     */
    CameraBaseRender(Context context, String beautyEffectPath) {
        mContext = context;
        HBKEffectBeautyFacePath = beautyEffectPath;
        mCameraProxy = new CameraProxy(context);
        mSTTracker = new STTracker();
        mSTTracker.initTracker(mContext, FACE_COUNT);
        initBKRenderWrapper();
    }

    //美颜默认kit参数
    private void defaultKitBeautyParam() {
        // These defaults are applied on every wrapper creation, before the stored user values, so
        // user values win.
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kBoneRadius, 1.5f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kBoneRang, 0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kBoneStrength, 0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kChinRadius, 0.6f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kChinRang, 0.7f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kChinStrength, 0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kEyeLength, 1.0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kEyeRadius, 1.0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kFaceRadius, 1.0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kFaceRang, 0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kFaceStrength, 0f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kLeftBone, 5f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kLeftChin, 12f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kLeftFace, 8f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kNose, 46f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kRightBone, 27f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kRightFace, 24f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kRightChin, 20f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kMiddleChinRang, 0.7f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kMiddleChinStrength, 0.7f);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kMiddleChinRadius, 0.45f);
    }


    /**
     * Returns at once when a wrapper already exists or the context is null (after onDestroy); it
     * runs on each camera frame, so a wrapper released by surfaceDestroyed comes back on the next
     * frame with all stored settings.
     */
    private void initBKRenderWrapper() {
        if (mBKRenderWrapper != null || mContext == null) {
            return;
        }

        mBKRenderWrapper = new BKRenderWrapper(mContext);
        mBKRenderWrapper.setEnableLogs(false);
        // The base effect is loaded only when a path was given to the constructor.
        if (!TextUtils.isEmpty(HBKEffectBeautyFacePath)) {
            mBKRenderWrapper.switchEffect(HBKEffectBeautyFacePath, false);
        }
        defaultKitBeautyParam();
        //21: 美颜效果  256: 滤镜效果
        if (mNeedBeautify) {
            mBKRenderWrapper.enableEffects(21);
        } else {
            mBKRenderWrapper.disableEffects(21);
        }

        if (mNeedFilter) {
            mBKRenderWrapper.enableEffects(256);
        } else {
            mBKRenderWrapper.disableEffects(256);
        }

        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kOpacity, kOpacityValue);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kWhiteness2, kWhiteness2Value);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kLocalEnlargeEyesIntensity, kLocalEnlargeEyesIntensityValue);
        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kThinFace, kThinFaceValue);
        // This check settles the filter group's final state: a stored path enables and loads it,
        // an empty or null path disables it, whatever the mNeedFilter branch above chose.
        if (TextUtils.isEmpty(HBKEffectCommonFilterPath)) {
            mBKRenderWrapper.disableEffects(256);
        } else {
            mBKRenderWrapper.enableEffects(256);
            mBKRenderWrapper.switchEffect(HBKEffectCommonFilterPath, true);
        }
        mBKRenderWrapper.setCommonFilterIntensity(HBKEffectCommonFilterStrength);
    }

    /**
     * Plain flag read by processData and setBeautyParam; it affects the next frame and later
     * parameter calls.
     */
    public void setBeautyEnable(boolean beautyEnable) {
        mEnableBeauty = beautyEnable;
    }

    public void enableBeautify(boolean enable) {
        // Stored before queueing so that, if the wrapper is absent when the task runs,
        // initBKRenderWrapper still applies the wanted state when it rebuilds the wrapper.
        mNeedBeautify = enable;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mBKRenderWrapper == null) {
                    return;
                }
                if (mNeedBeautify) {
                    mBKRenderWrapper.enableEffects(21);
                } else {
                    mBKRenderWrapper.disableEffects(21);
                }
            }
        });

    }

    public void enableFilter(boolean enable) {
        // Same pattern as enableBeautify, for effect group 256.
        mNeedFilter = enable;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mBKRenderWrapper == null) {
                    return;
                }
                if (mNeedFilter) {
                    mBKRenderWrapper.enableEffects(256);
                } else {
                    mBKRenderWrapper.disableEffects(256);
                }
            }
        });
    }

    /**
     * Index 1 to 4 select the four face parameters; the value is stored and applied on the GL
     * thread only when beauty is enabled and a wrapper exists, otherwise it is lost.
     */
    public void setBeautyParam(final int index, final float value) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mEnableBeauty && mBKRenderWrapper != null) {
                    if (index == 1) {//磨皮
                        kOpacityValue = value;
                        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kOpacity, kOpacityValue);
                    } else if (index == 2) {//美白
                        kWhiteness2Value = value;
                        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kWhiteness2, kWhiteness2Value);
                    } else if (index == 3) {//大眼
                        kLocalEnlargeEyesIntensityValue = value;
                        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kLocalEnlargeEyesIntensity, kLocalEnlargeEyesIntensityValue);
                    } else if (index == 4) {//瘦脸
                        // The thin-face value is doubled before use: 0.3 is stored and sent as
                        // 0.6.
                        kThinFaceValue = value * 2;
                        mBKRenderWrapper.setFloatParam(BKCommon.BKRenderParams.kThinFace, kThinFaceValue);
                    } else {
                        // Indices outside 1 to 4 are only logged.
                        LogManager.w(TAG, "CameraBaseRender--> setBeautyParam unknown index:" + index + ", value:" + value);
                    }
                }
            }
        });
    }

    /**
     * The path is stored only if a wrapper exists when the task runs; a null or empty path turns
     * the filter group off.
     */
    public void setFilterStyle(final String filterPath) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mBKRenderWrapper == null) {
                    return;
                }
                HBKEffectCommonFilterPath = filterPath;
                if (TextUtils.isEmpty(HBKEffectCommonFilterPath)) {
                    mBKRenderWrapper.disableEffects(256);
                } else {
                    mBKRenderWrapper.enableEffects(256);
                    mBKRenderWrapper.switchEffect(HBKEffectCommonFilterPath, true);
                }
            }
        });
    }

    public void setFilterStrength(final float strength) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mBKRenderWrapper == null) {
                    return;
                }
                // Stored so a rebuilt wrapper gets the same intensity from initBKRenderWrapper.
                HBKEffectCommonFilterStrength = strength;
                mBKRenderWrapper.setCommonFilterIntensity(HBKEffectCommonFilterStrength);
            }
        });
    }

    /**
     * Only logs; the surface is marked ready in onSurfaceChanged.
     */
    public void surfaceCreated() {
        KLog.info(TAG, "CameraBaseRender--> surfaceCreated");
    }

    /**
     * Queued so every release runs on the GL thread with the context current; the renderers and
     * textures are set to null so they are rebuilt lazily on the next surface.
     */
    public void surfaceDestroyed() {
        KLog.info(TAG, "CameraBaseRender--> surfaceDestroyed");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Cleared under the instance lock so a later openCamera sees it and defers the
                // open.
                synchronized (CameraBaseRender.this) {
                    mSurfaceCreated = false;
                }
                KLog.info(TAG, "CameraBaseRender--> surfaceDestroyedImpl");
                closeCameraImpl();

                if (null != mPostProcessFbo) {
                    GLES20.glDeleteFramebuffers(1, mPostProcessFbo, 0);
                    mPostProcessFbo = null;
                }
                // Also releases the effect wrapper; initBKRenderWrapper recreates it on the next
                // camera frame as long as the context is still set.
                deleteTextures();
                mGLRender = null;
                mColorBgRenderer = null;
                mTextureBlitRenderer = null;
                mNoCameraBgTexture = null;
            }
        });
    }

    /**
     * Double-checked under the lock: before the surface exists it only records a pending open;
     * afterwards it queues openCameraImpl with the current camera ID. It returns true in both
     * cases, so the result does not report whether the camera opened.
     */
    public boolean openCamera() {
        if (!mSurfaceCreated) {
            synchronized (this) {
                if (!mSurfaceCreated) {
                    mIsOpenCamera = true;
                    mOpenCameraPending = true;
                    return true;
                }
            }
        }
        KLog.info("CameraBaseRender--> start openCamera");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mIsOpenCamera = true;
                openCameraImpl(mCameraID);
            }
        });
        return true;
    }

    /**
     * Picks the smallest supported size covering both requested dimensions, else the largest one.
     * With 1280 x 720 requested and 1920x1080, 1280x720, 640x480 supported, the fit list holds the
     * first two and 1280x720 wins by area; with 2560x1440 requested nothing fits and 1920x1080 is
     * taken. Returns null if reading the parameters throws.
     */
    private Camera.Size choosePreviewSize(Camera camera) {
        try {
            List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
            List<Camera.Size> fitSizes = new ArrayList<>();
            for (Camera.Size size : sizes) {
                if (size.width >= mVideoWidth && size.height >= mVideoHeight) {
                    fitSizes.add(size);
                }

            }
            if (!fitSizes.isEmpty()) {
                Collections.sort(fitSizes, new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size o1, Camera.Size o2) {
                        // Ascending by pixel area, so index 0 is the smallest fitting size.
                        return Integer.compare(o1.width * o1.height, o2.width * o2.height);
                    }
                });
                return fitSizes.get(0);
            } else {

                Collections.sort(sizes, new Comparator<Camera.Size>() {
                    @Override
                    public int compare(Camera.Size o1, Camera.Size o2) {
                        // Descending by area, so index 0 is the largest supported size.
                        return Integer.compare(o2.width * o2.height, o1.width * o1.height);
                    }
                });
                return sizes.get(0);
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        return null;
    }

    private void initPreviewTexture() {
        // An existing texture and its SurfaceTexture are released first so a camera reopen does
        // not keep the old ones.
        if (mTextureId != -1) {
            deletePreviewTexture();
        }
        mTextureId = OpenGLUtils.getExternalOESTextureID();
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            LogManager.e(TAG, "CameraBaseRender--> initPreviewTexture gl error %d", error);
        }
        KLog.info("CameraBaseRender--> initPreviewTexture,mTextureId:" + mTextureId);
        mSurfaceTexture = new SurfaceTexture(mTextureId);

        mWaitPreviewTextureUpdate = true;
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
                // The frame-available callback may fire off the GL thread; posting the flag
                // changes through queueEvent keeps them on the render thread that reads them.
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mWaitPreviewTextureUpdate = false;
                        mNeedUpdateTexture = true;
                    }
                });
            }
        });
    }

    /**
     * Synchronized with the other camera methods; it picks the preview size, swaps it into
     * portrait order, and starts the preview into a new texture.
     */
    private synchronized void setUpCamera() {
        if (mCameraProxy.getCamera() == null) {
            KLog.info(TAG, "CameraBaseRender-->setupCamera noCamera");
            return;
        }

        int previousWidth = mImageWidth;
        int previousHeight = mImageHeight;
        final Camera.Size previewSize = choosePreviewSize(mCameraProxy.getCamera());
        if (previewSize != null) {
            mCameraProxy.setPreviewSize(previewSize.width, previewSize.height);
            mImageWidth = previewSize.height; //竖屏使用
            mImageHeight = previewSize.width;
        }
        boolean changed = (previousWidth != mImageWidth || previousHeight != mImageHeight);
        KLog.info(TAG, "CameraBaseRender--> choosePreviewSize %d x %d, %d x %d, %d %d %d", previewSize != null ? previewSize.width : 0, previewSize != null ? previewSize.height : 0, mVideoWidth, mVideoHeight, changed ? 1 : 0, mCameraOrientation, mCameraFlipHorizontal ? 1 : 0);
        // A changed preview size drops the off-screen FBO and its texture; drawCamera recreates
        // them on the next frame.
        if (mImageWidth != previousWidth || mImageHeight != previousHeight) {
            deleteInternalTextures();
        }

        initPreviewTexture();
        if (mCameraProxy.startPreview(mSurfaceTexture, mPreviewCallback)) {
            KLog.info("CameraBaseRender--> setUpCamera startPreview success");
            // mGLRender is null on the first open and after surface loss; in those cases
            // drawCamera initialises it with these same values.
            if (mGLRender != null) {
                mGLRender.adjustTextureBuffer(mCameraOrientation, mCameraFlipHorizontal);
                mGLRender.setViewport(mImageWidth, mImageHeight);
                mGLRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight, true);
                KLog.info(TAG, "CameraBaseRender--> setupCamera mGLRenderer %d %d %d %d %d %d", mCameraOrientation, mCameraFlipHorizontal ? 1 : 0, mImageWidth, mImageHeight, mSurfaceWidth, mSurfaceHeight);
            }
            if (mBKRenderWrapper != null) {
                mBKRenderWrapper.setTextureSize(mImageWidth, mImageHeight);
            }
        } else {
            KLog.info("CameraBaseRender--> setUpCamera startPreview failed");
            // Releasing the camera here makes openCameraImpl see a null camera and report failure.
            closeCameraImpl();
        }
    }

    public boolean isFrontCamera() {
        return mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Returns true without reopening when a camera is already held; mCameraOpened is set and
     * mCameraChanging cleared only when the open and the preview setup both succeed.
     */
    private boolean openCameraImpl(int cameraID) {
        //只有离屏渲染需要openCamera方法来进行打开相机，直播渲染不需要openCamera，而在surfaceChanged被调用，打开相机
        if (isOffscreenRender() && !mIsOpenCamera) {
            KLog.info("CameraBaseRender--> openCamera method is not invoke");
            return false;
        }
        KLog.info("CameraBaseRender-->start openCameraImpl");
        if (mCameraProxy.getCamera() != null) {
            KLog.info(TAG, "CameraBaseRender--> camera already opened");
            return true;
        }

        mCameraID = cameraID;
        //检测是否有前后摄像头
        int numberOfCameras = mCameraProxy.getNumberOfCameras();
        // With a single camera the back-facing ID is forced, whatever ID was asked for.
        if(numberOfCameras == 1) {
            mCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        mCameraProxy.openCamera(mCameraID);
        if (mCameraProxy.getCamera() == null) {
            return false;
        }
        KLog.info(TAG, "CameraBaseRender--> openCamera succeed");
        mCameraOrientation = mCameraProxy.getOrientation();
        mCameraFlipHorizontal = mCameraProxy.isFlipHorizontal();
        setUpCamera();
        // setUpCamera may have released the camera after a failed preview start.
        if (mCameraProxy.getCamera() == null) {
            return false;
        }

        mCameraOpened = true;
        mCameraChanging = false;
        return true;
    }

    /**
     * Queued to the GL thread; returns true before the switch has happened.
     */
    public boolean switchCamera() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                switchCameraImpl();
            }
        });
        return true;
    }

    private synchronized boolean switchCameraImpl() {
        // With only one camera and it already open there is nothing to switch to.
        if (Camera.getNumberOfCameras() == 1 && mCameraProxy.getCamera() != null) {
            return true;
        }
        // Set first so frames drawn during the reopen are skipped and the tracker's faces are not
        // applied.
        mCameraChanging = true;
        mCameraProxy.releaseCamera();
        mCameraOpened = false;
        return openCameraImpl(1 - mCameraID);
    }

    public void closeCamera() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                closeCameraImpl();
            }
        });
    }

    /**
     * No-op when no camera is held; otherwise also clears a pending deferred open.
     */
    private synchronized void closeCameraImpl() {
        if (mCameraProxy.getCamera() == null) {
            return;
        }
        KLog.info("CameraBaseRender--> closeCameraImpl");
        mOpenCameraPending = false;
        mCameraOpened = false;
        mCameraProxy.releaseCamera();
    }

    private void deleteTextures() {
        KLog.info(TAG, "CameraBaseRender--> delete textures");
        if (mBKRenderWrapper != null) {
            mBKRenderWrapper.uninit();
            mBKRenderWrapper = null;
        }
        deletePreviewTexture();
        deleteInternalTextures();

    }

    /**
     * The SurfaceTexture is released together with its GL texture; resetting the ID to -1 makes
     * drawCamera skip until a new texture is made.
     */
    private void deletePreviewTexture() {
        if (mTextureId != -1) {
            int[] textures = new int[1];
            textures[0] = mTextureId;
            GLES20.glDeleteTextures(1, textures, 0);
            mSurfaceTexture.release();
        }
        mTextureId = -1;
    }

    /**
     * Resetting both IDs to -1 makes drawCamera build a new FBO at the current surface size.
     */
    private void deleteInternalTextures() {
        OpenglUtil.deleteFrameBufferObject(mFbo);
        mFbo = -1;

        OpenglUtil.deleteTexture(mFboTextureId);
        mFboTextureId = -1;
    }

    public void setPostFrameProcessListener(PostFrameProcessListener listener) {
        mPostFrameProcessListener = listener;
    }

    public void setOnBeautyProcessListener(OnBeautyProcessListener onBeautyProcessListener) {
        mOnBeautyProcessListener = onBeautyProcessListener;
    }

    /**
     * Created once and shared by drawBackground and subclasses; needs the GL thread.
     */
    protected void initTextureBlitRenderer() {
        if (mTextureBlitRenderer == null) {
            mTextureBlitRenderer = new TextureBlitRenderer();
            mTextureBlitRenderer.init();
        }
    }

    private STTracker mSTTracker;

    /**
     * Tracking runs only with the master switch on and at least one effect group wanted; faces
     * reach the wrapper only when not switching and not paused, with the wrapper locked while they
     * are set.
     */
    private void processData() {
        if (!mEnableBeauty) {
            return;
        }

        //使用美颜或者滤镜时才进行人脸识别
        if (mNeedBeautify || mNeedFilter) {
            boolean isFrontCamera = mCameraProxy.isFrontCamera();
            // Device orientation from the accelerometer, passed to the tracker along with the
            // camera facing and mounting orientation.
            int orientation = Accelerometer.getDirection();
            HBKFace[] faces = mSTTracker.processSTTracker(mImageData, mImageWidth, mImageHeight, orientation, isFrontCamera, mCameraOrientation);
            if (!mCameraChanging && !mIsPaused) {
                if (mBKRenderWrapper != null) {
                    synchronized (mBKRenderWrapper) {
                        mBKRenderWrapper.setFaces(faces);
                    }
                }
            }
        }
    }

    /**
     * Updated by drawCamera about every five seconds; 0 until the first window closes.
     */
    public float getFps() {
        return mFps;
    }


    private void drawCamera() {

        // Skips until a preview texture exists, its first frame has arrived and a wrapper exists;
        // after an updateTexImage failure it skips for good.
        if ((mTextureId == -1) || (mWaitPreviewTextureUpdate) || (mBKRenderWrapper == null) || mIsException) {
            return;
        }

        if (mGLRender == null) {
            //初始化，在onSurfaceChanged获取不到预览大小
            mGLRender = new STGLRender(TextureRotationUtil.TEXTURE_ROTATED_180_SCALE_X);
            mGLRender.init();
            mGLRender.setViewport(mImageWidth, mImageHeight);
            mGLRender.adjustTextureBuffer(mCameraOrientation, mCameraFlipHorizontal);
            mGLRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight, true);
            mBKRenderWrapper.setTextureSize(mImageWidth, mImageHeight);

            KLog.info(TAG, "CameraBaseRender--> drawCamera init %d %d %d %d %d %d", mImageWidth, mImageHeight, mSurfaceWidth, mSurfaceHeight, mCameraOrientation, mCameraFlipHorizontal ? 1 : 0);
        }

        if (mNeedUpdateTexture) {
            try {
                mSurfaceTexture.updateTexImage();
                mNeedUpdateTexture = false;
            } catch (RuntimeException e) {
                // Sets the flag that blocks later frames, and finishes the hosting activity when
                // the context is one.
                mIsException = true;
                if (mContext instanceof Activity) {
                    KLog.info("CameraBaseRender--> updateTexImage exception %s", e.getMessage() == null ? "" : e.getMessage());
                    ToastUtil.showShort(e.getMessage());
                    ((Activity) mContext).finish();
                }
                return;
            }
        }

        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            LogManager.e(TAG, "CameraBaseRender--> onDrawFrame error: %d", error);
        }

        // Converts the external preview texture into a texture the wrapper can draw from; the
        // wrapper returns the texture with effects applied.
        int texId = mGLRender.preProcess(mTextureId, null);
        int preProcessError = GLES20.glGetError();
        if (preProcessError != GLES20.GL_NO_ERROR) {
            LogManager.e(TAG, "CameraBaseRender--> onDrawFrame error: %d", preProcessError);
        }

        texId = mBKRenderWrapper.draw(texId);
        if (mPostFrameProcessListener != null) {
            // The framebuffer is made once and attached to the texture the wrapper returned on
            // that frame; later frames only rebind it so the listener works on that attachment.
            if (null == mPostProcessFbo) {
                mPostProcessFbo = new int[1];
                GLES20.glGenFramebuffers(1, mPostProcessFbo, 0);
                GLES20.glBindTexture(GL10.GL_TEXTURE_2D, texId);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mPostProcessFbo[0]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mPostProcessFbo[0]);
            // The listener runs with that framebuffer bound and gets the preview size; binding 0
            // afterwards restores the default framebuffer.
            mPostFrameProcessListener.postProcessFrame(mImageWidth, mImageHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }

        final int INTERVAL = 5000;
        long currentTime = System.currentTimeMillis();
        mCount++;
        if (mIsFirstCount) {
            mCurrentTime = currentTime;
            mIsFirstCount = false;
        } else {
            int time = (int) (currentTime - mCurrentTime);
            if (time >= INTERVAL) {
                mCurrentTime = currentTime;
                // Frames counted times 5000 over elapsed milliseconds: 150 frames in 5000 ms gives
                // 150.0, in 6000 ms gives 125.0.
                mFps = mCount * INTERVAL * 1.0f / time;
                LogManager.d(TAG, "CameraBaseRender--> drawCamera %d, %.2f fps %d", mCount, mFps, mFboTextureId);
                mCount = 0;
            }
        }
        //每帧都将视口重新设置为Surface大小
        GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);

        //绘制最终的显示纹理到离屏FBO
        if (mFbo == -1) {
            // createFBO returns the framebuffer name at index 0 and its colour texture at index 1.
            int[] fbos = OpenglUtil.createFBO(mSurfaceWidth, mSurfaceHeight);
            mFbo = fbos[0];
            mFboTextureId = fbos[1];
        }
        if (mFboTextureId != -1) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo);
            // Renders the effected texture into the FBO; drawOnScreen then runs with the default
            // framebuffer bound.
            mGLRender.onDrawFrame(texId, true);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            //绘制FBO纹理到屏幕
            drawOnScreen();
        }
        // A texture ID of 0 or -1 means no usable FBO texture was created.
        if(mFboTextureId == -1 || mFboTextureId == 0){
            KLog.info(TAG,"CameraBaseRender--> The fbo textureId is error,mFboTextureId:"+mFboTextureId);
        }
        int mainLoopDrawError = GLES20.glGetError();
        if (mainLoopDrawError != GLES20.GL_NO_ERROR) {
            LogManager.e(TAG, "CameraBaseRender--> onDrawFrame error: %d", mainLoopDrawError);
        }
        //这里采用离屏渲染的FBO来为外部提供纹理
        if (mOnBeautyProcessListener != null && mFboTextureId != -1) {
            mOnBeautyProcessListener.onDrawFrame(mFboTextureId, mImageWidth, mImageHeight, System.nanoTime());
            int callbackError = GLES20.glGetError();
            if (callbackError != GLES20.GL_NO_ERROR) {
                LogManager.e(TAG, "CameraBaseRender--> onDrawFrame error: %d", callbackError);
            }
            printDrawCameraLog();
        }else{
            KLog.info(TAG,"CameraBaseRender--> drawCamera else branch,mOnBeautyProcessListener:"+mOnBeautyProcessListener+"   mFboTextureId:"+mFboTextureId);
        }
    }


    private long mFrameIn;
    private long mCurrentTs;

    /**
     * Counts frames delivered to the listener and logs the count every eight seconds; the first
     * call logs at once because mCurrentTs starts at 0.
     */
    private void printDrawCameraLog(){
        long now = System.currentTimeMillis();
        mFrameIn++;
        if(mCurrentTs == 0 || now - mCurrentTs > 8000){
            KLog.info(TAG,"CameraBaseRender--> printDrawCameraLog frameIn:"+mFrameIn+"  texture:"+mFboTextureId);
            mFrameIn = 0;
            mCurrentTs = now;
        }
    }

    private boolean mIsException;

    /**
     * Empty hook that subclasses override to show mFboTextureId on screen; it runs with the
     * default framebuffer bound.
     */
    protected void drawOnScreen(){

    }

    /**
     * Shows the no-camera background: a colour drawn by a lazily built BackgroundRenderer, or a
     * bitmap uploaded once into mNoCameraBgTexture; the result is blitted to the viewport and
     * handed to the listener with the colour or bitmap size.
     */
    private void drawBackground() {
        int textureId;
        int width, height;
        if (mNoCameraBg == null) {
            width = mNoCameraBgColorWidth;
            height = mNoCameraBgColorHeight;
            if (mColorBgRenderer == null) {
                mColorBgRenderer = new BackgroundRenderer();
                // The renderer is sized once, with the colour size current at first use.
                mColorBgRenderer.init(mNoCameraBgColorWidth, mNoCameraBgColorHeight);
            }
            textureId = mColorBgRenderer.draw(mNoCameraBgColor);
        } else {
            width = mNoCameraBg.getWidth();
            height = mNoCameraBg.getHeight();
            if (mNoCameraBgTexture == null) {
                mNoCameraBgTexture = new int[1];
                GlUtil.initEffectTexture(mNoCameraBg.getWidth(), mNoCameraBg.getHeight(), mNoCameraBgTexture, GLES20.GL_TEXTURE_2D);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNoCameraBgTexture[0]);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mNoCameraBg, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            }
            textureId = mNoCameraBgTexture[0];
        }

        initTextureBlitRenderer();
        // Uses the rectangle from setViePort only when both its sides are non-zero.
        if (mViewPortWidth != 0 && mViewPortHeight != 0) {
            mTextureBlitRenderer.draw(mX, mY, mViewPortWidth, mViewPortHeight, textureId);
        } else {
            mTextureBlitRenderer.draw(0, 0, mSurfaceWidth, mSurfaceHeight, textureId);
        }

        if (mOnBeautyProcessListener != null && textureId != -1) {
            mOnBeautyProcessListener.onDrawFrame(textureId, width, height, System.nanoTime());
        }
    }

    /**
     * Stores the bitmap now; if its texture already exists, the queued task uploads the field's
     * current bitmap on the GL thread, otherwise drawBackground uploads it on first use.
     */
    public void setNoCameraBg(Bitmap bitmap) {
        mNoCameraBg = bitmap;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mNoCameraBgTexture != null) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mNoCameraBgTexture[0]);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mNoCameraBg, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                }
            }
        });
    }

    /**
     * Clearing the bitmap sends drawBackground down the colour path; no GL work is needed here.
     */
    public void setNoCameraBg(int color, int previewWidth, int previewHeight) {
        mNoCameraBg = null;
        mNoCameraBgColor = color;
        mNoCameraBgColorWidth = previewWidth;
        mNoCameraBgColorHeight = previewHeight;
    }

    /**
     * Used only by drawBackground; zero width or height falls back to the full surface.
     */
    public void setViePort(int x, int y, int width, int height) {
        mX = x;
        mY = y;
        mViewPortWidth = width;
        mViewPortHeight = height;
    }

    /**
     * Takes effect at the next camera open or switch, when choosePreviewSize runs.
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /**
     * Only records the request; the capture is taken at the end of the next onDrawFrame.
     */
    public void capture(OnCaptureListener listener) {
        mOnCaptureListener = listener;
        mCapture = true;
    }

    /**
     * Draws the FBO texture to the current framebuffer, then reads the whole surface as RGBA into
     * a Bitmap; a 1080 x 1920 surface needs 1080 * 1920 * 4 = 8,294,400 bytes.
     */
    private void capture() {
        if(mGLRender!= null) {
            mGLRender.onDrawFrame(mFboTextureId, false);
        }
        ByteBuffer rgbaBuf = ByteBuffer.allocateDirect(mSurfaceWidth * mSurfaceHeight * 4);
        rgbaBuf.order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, mSurfaceWidth, mSurfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbaBuf);
        Bitmap bitmap = Bitmap.createBitmap(mSurfaceWidth, mSurfaceHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(rgbaBuf);
        rgbaBuf.rewind();
        if (mOnCaptureListener != null) {
            mOnCaptureListener.onCapture(bitmap);
        }
    }

    public int getCameraID() {
        return mCameraID;
    }

    /**
     * Null whenever no camera is open.
     */
    public Camera getCamera() {
        return mCameraProxy.getCamera();
    }

    /**
     * Portrait width, the camera preview height.
     */
    public int getPreviewWidth() {
        return mImageWidth;
    }

    public int getPreviewHeight() {
        return mImageHeight;
    }

    /**
     * Only clears the pause flag; the camera is not reopened here.
     */
    public void onResume() {
        KLog.info(TAG, "CameraBaseRender--> onResume");
        mIsPaused = false;
    }

    /**
     * The flag stops drawing at once; the camera is closed later on the GL thread.
     */
    public void onPause() {
        KLog.info(TAG, "CameraBaseRender--> onPause");
        mIsPaused = true;
        closeCamera();
    }

    /**
     * Clearing the context stops initBKRenderWrapper from recreating the wrapper; the GL teardown
     * and camera release are queued.
     */
    public void onDestroy() {
        mContext = null;
        mSTTracker.release();
        surfaceDestroyed();
        closeCamera();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        GLES20.glEnable(GLES20.GL_DITHER);// 启用抖动。默认开启。
        GLES20.glClearColor(0, 0, 0, 0);// 设置刷新背景时的颜色。
        // Depth testing is enabled, which is why onDrawFrame clears the depth buffer every frame.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);// 允许深度测试，绘制图像时测试深度。
    }

    /**
     * Runs on the GL thread; it records the surface size, refits the vertex buffer if the renderer
     * exists, marks the surface ready under the lock, then runs any deferred open directly.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        KLog.info(TAG, "CameraBaseRender--> onSurfaceChanged %d %d", width, height);
        mSurfaceHeight = height;
        mSurfaceWidth = width;
        if (mGLRender != null) {
            mGLRender.calculateVertexBuffer(mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight, true);
            KLog.info(TAG, "CameraBaseRender--> adjustViewPort %d %d %d %d", mSurfaceWidth, mSurfaceHeight, mImageWidth, mImageHeight);
        }
        synchronized (this) {
            mSurfaceCreated = true;
        }
        if (mOpenCameraPending) {
            mOpenCameraPending = false;
            openCameraImpl(mCameraID);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        //清除屏幕颜色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        //清除颜色缓冲和深度缓冲
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Nothing is drawn while paused or while the camera is switching.
        if (!mIsPaused && !mCameraChanging) {
            if (mCameraOpened) {
                // Rebuilds the wrapper when surfaceDestroyed released it.
                initBKRenderWrapper();
                processData();
                drawCamera();
            } else {
                drawBackground();
            }
        }else{
            KLog.info("CameraBaseRender--> mIsPaused:"+mIsPaused+"  mCameraChanging:"+mCameraChanging);
        }

        // Runs after the frame is drawn; the flag is cleared only after the capture completes.
        if (mCapture) {
            capture();
            mCapture = false;
        }
    }

    /**
     * The runnables passed here make GL calls and change render state, so implementations must run
     * them on the thread that owns the GL context.
     */
    protected abstract void queueEvent(Runnable runnable);

    /**
     * When true, openCameraImpl opens the camera only after openCamera has been called.
     */
    protected abstract boolean isOffscreenRender();
}
