package com.dallevex.sdk.live.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.WindowManager;

import com.dallevex.sdk.api.HYCameraStatusListener;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.ChannelSession;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.gpuimage.adapter.DoublescreenRender;
import com.dallevex.sdk.live.utils.ByteArrayPool;
import com.dallevex.sdk.live.utils.MaxFrameRateWhiteList;
import com.dallevex.sdk.live.utils.VideoSizeUtils;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.encode.EncoderListener;

import hy.co.cyberagent.android.gpuimage.GPUImageFilter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements four callback interfaces, but only one surface listener is registered per start:
 * startCamera picks a YCSurfVideoPreview (SurfaceHolder.Callback) when GPU rendering or hardware
 * encoding is on, and a YCTexVideoPreview (SurfaceTextureListener) otherwise.
 */
public class CameraClient implements TextureView.SurfaceTextureListener,
                                     Camera.PreviewCallback,
                                     EncoderListener,
                                     SurfaceHolder.Callback
{
	private static final String TAG = "HYMediaRecorder/CameraClient";

	/**
	 * Called right after a preview size is chosen in openRearCamera and openFrontCamera; its width
	 * and height replace mVidEncoderWidth and mVidEncoderHeight.
	 */
	public static native Size CalcFitSize(int previewWidth, int previewHeight,
										  int videoWidth, int videoHeight);
	/**
	 * Returns the native handle kept in mCameraCtx; every other native call takes it, and
	 * Uninitialize in release frees it.
	 */
	private native long Initialize(int coreNum);
	private native int Uninitialize(long ctx);
	/**
	 * isGpuFrame is true for frames read back from offRender at the encode size with rotation 0,
	 * and false for camera NV21 frames at preview size with the rotate angle from setRotateAngle.
	 */
	private native int PushData(long ctx,
								byte[] data,
								int dataLen,
								long pts,
								int width,
								int height,
								int rotation,
								boolean isGpuFrame);
	public void PushCameraPreviewInfo(int outputWidth,
									  int outputHeight,
									  float fps) {
	}

	public void PushHardwareEncoderVideoInfo(int outputWidth,
											 int outputHeight,
											 float fps,
											 float bitRate) {
	}

	public void NotifyCameraFps(float fps) {
	}
	/**
	 * isHeader and isKeyFrame are passed as 0/1 ints; the header call sends zero pts and dts and a
	 * null extra array.
	 */
	private native int PushEncodedData(long ctx,
									   ByteBuffer data,
									   int offset,
									   int size,
									   long pts,
									   long dts,
									   int isHeader,
									   int isKeyFrame,
									   byte[] extra);

	/**
	 * Defaults used as the requested size and frame rate until startCamera stores the caller's
	 * values.
	 */
	private final int            kPreferVideoWidth = 320;
	private final int            kPreferVideoHeight = 240;
	private final int            kPreferFrameRate = 10;

	private static boolean       sIsGpuRenderEnabled = true; 	// 默认开启gpu渲染

	private Context              mContext = null;
	private Handler              mCallerThreadHandler = null;

	private long                 mCameraCtx = 0;
	/**
	 * Holds a CameraInfo facing constant (not a camera index); setCameraDisplayOrientation and
	 * openFrontCamera match it against info.facing.
	 */
	private int                  mCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;

	private YCVideoPreview       mPreview = null;
	private boolean              mCanTorch = false;
	private boolean              mTorchOn = false;

	private boolean              mIsEncoderStarted = false;

	/**
	 * Requested capture size; startCamera also copies it into mVidEncoderWidth/Height before
	 * CalcFitSize replaces those.
	 */
	private int                  mVideoWidth = kPreferVideoWidth;
	private int                  mVideoHeight = kPreferVideoHeight;
    private int                  mFrameRate = kPreferFrameRate;
	/**
	 * Display orientation computed by setCameraDisplayOrientation; 90 or 270 makes startCamera
	 * swap width and height in the VideoConfig.
	 */
	private int                  mFrameRotation = 90;
    /**
     * Derived from mFrameRotation and the facing by setRotateAngle, and handed to each new
     * VideoEncodeRun for CPU frames.
     */
    private int                  mRotateAngle = 90;
    
	private int                  mBitRate = 800;
	private boolean              mUseHardwareEncode = false;
	private boolean              mUseHEVCHwEncode = false;
	/**
	 * startCamera resets this to 0 on every start; it is passed to each PureHardEncodeWay and
	 * DoublescreenRender.
	 */
	private int                  mEncodeRotation=0;

	/**
	 * Buffer holding the newest camera frame; onPreviewFrame swaps it with the buffer it hands
	 * back to the camera, and PreviewPushTask copies from it.
	 */
	private byte[]               mPreviewBuf = null;
	/**
	 * Tick count of the frame in mPreviewBuf; PreviewPushTask compares it with its own last value
	 * to skip ticks with no new frame.
	 */
	private long                 mPreviewTs = 0;
	/**
	 * Taken by onPreviewFrame for the swap and by PreviewPushTask for the copy, so a buffer is not
	 * handed back to the camera while it is being copied.
	 */
	private final Object         mBufPushLock = new Object();

	/**
	 * Null until the first startCamera; getDstWidth/getDstHeight fall back to the requested size
	 * while it is null.
	 */
	private TextureMovieEncoder.VideoConfig   mVideoConfig;
	/**
	 * Set only on the non-GPU hardware-encode path; every dispatch method (screenshot, key frame,
	 * bitrate, watermark) tries it before offRender.
	 */
	private PureHardEncodeWay    mPureHardEncodeWay;

	/**
	 * Replaced together with veRun on each surface setup, so each encode thread drains its own
	 * queue.
	 */
	private LinkedBlockingQueue<VideoRawFrame> sqframe = null ;
	/**
	 * Five buffers of one NV21 preview frame each; when all five are queued, PreviewPushTask drops
	 * the tick.
	 */
	private ByteArrayPool framePool = null;

	private VideoEncodeRun       veRun;
	private Timer                mTim;
	private PreviewPushTask      mPreviewPushTask;
	/**
	 * Exists only while GPU rendering is on; created and released under mGpuRenderSwitchLock.
	 */
	private DoublescreenRender   offRender = null;
	/**
	 * Copied from the static default when the instance is built, so enableGpuRender affects only
	 * later instances.
	 */
	private boolean              mGpuImageRender = sIsGpuRenderEnabled;
	/**
	 * Toggled by switchRender3; turning it off resets offRender to a plain GPUImageFilter.
	 */
	private boolean              mGpuImageRender2 = false;

	private final Object         mGpuRenderSwitchLock = new Object();

	/**
	 * The TextureView texture seen in onSurfaceTextureAvailable, kept so switchRender2 can rebuild
	 * a path on it; stays null on the SurfaceView path and is cleared in stopCamera.
	 */
	private SurfaceTexture       mTextureviewSurfaceTexture = null;
	private int                  mSurfaceWidth;
	private int                  mSurfaceHeight;
	/**
	 * Preview size chosen by selectPreferredSize; all NV21 buffer sizes are derived from it.
	 */
	private int 				 mPreviewWidth;
	private int 				 mPreviewHeight;
	/**
	 * Display rotation in degrees (0, 90, 180 or 270) from the window manager, passed to
	 * DoublescreenRender.
	 */
	private int                  mDegrees;
	/**
	 * Sensor orientation of the chosen camera, passed to offRender.setOutPicParam on the
	 * TextureView path.
	 */
	private int 				 mRotation;
	/**
	 * Encoder size after CalcFitSize; a following start passes it to selectPreferredSize again,
	 * since startCamera resets it from the requested size first.
	 */
	private int					 mVidEncoderWidth;
	private int 				 mVidEncoderHeight;

	/**
	 * Static, so one camera handle is shared by every CameraClient instance.
	 */
	private static Camera        mCamera = null;
	private final Object         mCameraReleasLock = new Object();	 // 释放压码和采集的锁
	/**
	 * True from a successful startCamera until stopCamera; isCameraStarted reads it.
	 */
	private AtomicBoolean        mIsCameraStarted = new AtomicBoolean(false);
	/**
	 * Re-entry guard for startCamera: getAndSet(true) returns true when another start is under
	 * way.
	 */
	private AtomicBoolean        mIsCameraStarting = new AtomicBoolean(false);

	private HYCameraStatusListener mStatusListener = null;

	/**
	 * Sizes the native context by the processor count; release must be called to free it.
	 */
	public CameraClient(Context context, Handler callerHandler) {
		mContext = context;
		mCallerThreadHandler = callerHandler;

		int cpuNum = Runtime.getRuntime().availableProcessors();
		mCameraCtx = Initialize(cpuNum);
		YCLog.info(TAG, "Camera created, context:" + mCameraCtx +
					" cpu:" + cpuNum);
	}

	/**
	 * 两路预览开关
	 */
	public void switchRender3(boolean close_doubl) {
		// Repeated values are ignored, so the render filter is reset only on a real true-to-false
		// change.
		if (mGpuImageRender2 == close_doubl) {
			return;
		}
		mGpuImageRender2 = close_doubl;

		mGpuImageRender2 = close_doubl;
		// Turning the second preview off replaces the active filter with a plain GPUImageFilter at
		// index 0.
		if (!mGpuImageRender2) {
			if (offRender != null) {
				offRender.setParam(new GPUImageFilter(), 0);
			}
		}
	}
	/**
	 * 打开关闭gpu开关
	 */
	public void switchRender2(boolean open) {
		// Switches between GPU rendering and the direct/hardware paths without reopening the
		// camera: it tears down the timer, the encode thread and the current encoder or render,
		// builds the other path on the remembered surface, then starts a new queue, thread and
		// timer.
		if (mGpuImageRender == open) {
			return;
		}
		mGpuImageRender = open;

		mGpuImageRender = open;
		if (mGpuImageRender) {
			// 打开surface的显示
			synchronized (mCameraReleasLock) {
				// With no camera or VideoConfig the GPU branch returns before the new timer and
				// thread are created, leaving the flag changed but nothing running.
				if (mCamera == null || mVideoConfig == null) {
					return;
				}
				// The camera is detached from its texture; a new one is attached later through
				// setCameraST, reached from onPreviewTextureAvailable.
				mCamera.stopPreview();
				try {
					mCamera.setPreviewTexture(null);
				} catch (IOException e) {
					YCLog.error(this, e.getMessage());
				}

				mPreview.setPicSize(mVideoConfig.mEncodeWidth,
						mVideoConfig.mEncodeHeight,
						mVideoConfig.mPreviewWidth,
						mVideoConfig.mPreviewHeight);
				mPreview.adjustScale();


				// The old timer is cancelled and the old thread is told to exit before the new
				// path exists, so the old thread does not keep pushing frames while the path is
				// rebuilt.
				if (mCamera != null) {
					if (mTim != null) {
						mTim.cancel();
						mPreviewPushTask.cancel();
						mTim = null;
					}
					if (veRun != null) {
						veRun.pushExitMsg();
					}
				}
				if (mPureHardEncodeWay != null) {
					mPureHardEncodeWay.release();
					mPureHardEncodeWay = null;
				}
				// A render is built only when no render exists and a TextureView texture was
				// recorded; on the SurfaceView path mTextureviewSurfaceTexture is null and no
				// render is created here.
				synchronized (mGpuRenderSwitchLock) {
					if (offRender == null) {
						if (mTextureviewSurfaceTexture != null) {
							offRender = new DoublescreenRender(mCallerThreadHandler, this, mDegrees, this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
							offRender.setPrevPicSize(mPreviewWidth, mPreviewHeight);
							offRender.setOutPicParam(mVidEncoderWidth, mVidEncoderHeight, mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT, mRotation);
							offRender.handleSurfaceTextureAvailable(mTextureviewSurfaceTexture, mSurfaceWidth, mSurfaceHeight);
						}
					}
				}
			}
		} else {
			synchronized (mCameraReleasLock) {
				if (mCamera != null) {
					if (mTim != null) {
						mTim.cancel();
						mPreviewPushTask.cancel();
						mTim = null;
					}
					if (veRun != null) {
						veRun.pushExitMsg();
					}
					// offRender is released before preview stops, under its own lock, so
					// PreviewPushTask sees null and returns its buffer instead of reading from a
					// released render.
					synchronized (mGpuRenderSwitchLock) {
						if (offRender != null) {
							offRender.release();
							offRender = null;
						}
					}
					mCamera.stopPreview();
					try {
						mCamera.setPreviewTexture(null);
					} catch (IOException e) {
						YCLog.error(this, e.getMessage());
					}
					// With hardware encode the camera is not attached to the preview here; the new
					// PureHardEncodeWay takes the SurfaceView's holder surface when no texture was
					// recorded, otherwise the recorded texture.
					if (mUseHardwareEncode) {
						if (mPureHardEncodeWay != null) {
							mPureHardEncodeWay.release();
							mPureHardEncodeWay = null;
						}
						mPreview.setPicSize(mVideoConfig.mEncodeWidth,
								mVideoConfig.mEncodeHeight,
									mVideoConfig.mPreviewWidth,
									mVideoConfig.mPreviewHeight);
						if (mTextureviewSurfaceTexture == null && mPreview instanceof YCSurfVideoPreview) {
							mPureHardEncodeWay = new PureHardEncodeWay(
									((YCSurfVideoPreview) mPreview).getHolder().getSurface(),
									mSurfaceWidth, mSurfaceHeight,
									this,
									mVideoConfig,
									mEncodeRotation);
						} else {
							mPureHardEncodeWay = new PureHardEncodeWay(
									mTextureviewSurfaceTexture,
									mSurfaceWidth, mSurfaceHeight,
									this,
									mVideoConfig,
									mEncodeRotation);
						}
					} else {
						// Without hardware encode the camera previews directly to the surface and
						// delivers NV21 frames through onPreviewFrame.
						mPreview.setPicSize(mVideoConfig.mEncodeWidth,
								mVideoConfig.mEncodeHeight,
									mVideoConfig.mPreviewWidth,
									mVideoConfig.mPreviewHeight);
						mPreview.adjustScale();
						try {
							if (mTextureviewSurfaceTexture == null && mPreview instanceof YCSurfVideoPreview) {
								mCamera.setPreviewDisplay(((YCSurfVideoPreview) mPreview).getHolder());
							} else {
								mCamera.setPreviewTexture(mTextureviewSurfaceTexture);
							}
							mCamera.startPreview();
							// With a buffered callback the camera fills only buffers given to
							// addCallbackBuffer; this one buffer plus the spare allocated in
							// onPreviewFrame keep frames flowing.
							mCamera.setPreviewCallbackWithBuffer(this);
							// NV21 uses 12 bits per pixel, so e.g. 640x480 gives 640*480*12/8 =
							// 460800 bytes.
							mCamera.addCallbackBuffer(new byte[mPreviewHeight * mPreviewWidth
									* android.graphics.ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
						} catch (Exception e) {
							YCLog.error(this, e.getMessage());
						}
					}
				}
			}
		}
		// Runs for every branch that did not return early, so each switch starts a fresh queue,
		// encode thread and timer.
		sqframe = new LinkedBlockingQueue<VideoRawFrame>();
		veRun = new VideoEncodeRun(sqframe, mRotateAngle);
		Thread thread = new Thread(veRun);
		mTim = new Timer();
		mPreviewPushTask = new PreviewPushTask();
		// Period is 1000/frameRate ms truncated: 15 fps gives 66 ms, 10 fps gives 100 ms; a rate
		// of 0 gives Infinity, which the cast turns into Long.MAX_VALUE, so the task would run
		// once.
		mTim.schedule(mPreviewPushTask, 0, (long) (1000 / (double) mFrameRate));

		thread.start();
	}

	/**
	 * Changes the GPU flag by a full stop and restart with the stored parameters, so a new preview
	 * widget is created and reported through onPreviewCreated.
	 */
	public void switchRender(boolean open) {

		if (mGpuImageRender == open) {
			return;
		}
		mGpuImageRender = open;

		// stopCamera must run first: startCamera rebuilds mPreview and the surface callbacks,
		// which rely on the old camera and widget being gone.
		doStopCamera();
		doStartCamera();
	}

	/**
	 * 打开关闭gpu开关
	 */
	public static void enableGpuRender(boolean enable) {
		// Only later instances see the change, because mGpuImageRender copies this value when each
		// instance is built.
		YCLog.info(TAG, "enableGpuRender:" + enable);
		sIsGpuRenderEnabled = enable;
	}

	/**
	 * Before the texture change, any stored watermark is pushed to the active encoder or render,
	 * so a watermark set earlier survives a rebuilt path.
	 */
	public void setCameraST(SurfaceTexture surface) {
		if (mWaterMark != null) {
			if (mPureHardEncodeWay != null) {
				mPureHardEncodeWay.setVideoWaterMark(mWaterMark);
			} else if (offRender != null) {
				offRender.setVideoWaterMark(mWaterMark);
			}
		}

		final SurfaceTexture sf = surface;
		// The camera work runs on the caller's handler thread, under the camera lock, so it cannot
		// overlap stopCamera's release.
		mCallerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (mCameraReleasLock) {
					if (mCamera != null) {
						try {
							// Clearing the preview callback stops onPreviewFrame on this path;
							// frames now reach the new texture only.
							mCamera.setPreviewCallback(null);
							mCamera.stopPreview();
							mCamera.setPreviewTexture(null);
							mCamera.setPreviewTexture(sf);
							mCamera.startPreview();
						} catch (Throwable e) {
							YCLog.error(TAG, "Camera start failed, statusListener:" + mStatusListener);
							if (mStatusListener != null) {
								mStatusListener.onPreviewStartFailed();
							}
							YCLog.error(this, e.getMessage());
						}
					}
				}
			}
		});
	}

	/**
	 * TextureView path: records the texture, computes the rotate angle, then wires one of three
	 * setups (hardware encoder on the texture, camera preview to the texture with an NV21
	 * callback, or a GPU render once a camera is open), then starts the timer and encode thread
	 * and reports success; any exception skips the timer and thread and reports
	 * onPreviewStartFailed.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		YCLog.info(TAG, "onSurfaceTextureAvailable w:" + width + " h:" + height +
				" gpu:" + mGpuImageRender + " hw:" + mUseHEVCHwEncode);
		mPreview.setSurfaceSize(width, height);
		try {
			// Must run before the VideoEncodeRun is built, since the run keeps the angle it was
			// given.
			setRotateAngle();
			sqframe = new LinkedBlockingQueue<VideoRawFrame>();
			veRun = new VideoEncodeRun(sqframe, mRotateAngle);
			Thread thread = new Thread(veRun);

			// Kept for switchRender2, which rebuilds a path on this texture later.
			mTextureviewSurfaceTexture = surface;
			mSurfaceWidth = width;
			mSurfaceHeight = height;


			if (!mGpuImageRender) {
				if (mUseHardwareEncode) {

					mPreview.setPicSize(mVideoConfig.mEncodeWidth,
							mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth,
							mVideoConfig.mPreviewHeight);

					mPureHardEncodeWay = new PureHardEncodeWay(
							surface,
							width, height,
							this,
							mVideoConfig,
							mEncodeRotation);

				} else {
					mPreview.setPicSize(mVideoConfig.mEncodeWidth,
							mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth,
							mVideoConfig.mPreviewHeight);

					// The lock keeps stopCamera from releasing the camera between the null check
					// and startPreview.
					synchronized (mCameraReleasLock) {
						if (mCamera != null) {
							mCamera.setPreviewTexture(surface);
							mCamera.startPreview();
							mCamera.setPreviewCallbackWithBuffer(this);
							mCamera.addCallbackBuffer(new byte[mPreviewHeight * mPreviewWidth
									* android.graphics.ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);

						}
					}
				}
			} else {
				//create render
				synchronized (mGpuRenderSwitchLock) {
					// A render is made only once and only with an open camera; a second texture
					// callback reuses the existing render.
					if (offRender == null) {
						if (mCamera != null) {
							offRender = new DoublescreenRender(mCallerThreadHandler, this, mDegrees, this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
							offRender.setPrevPicSize(mPreviewWidth, mPreviewHeight);
							offRender.setOutPicParam(mVidEncoderWidth, mVidEncoderHeight, mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT, mRotation);

							mPreview.setPicSize(mVideoConfig.mEncodeWidth,
									mVideoConfig.mEncodeHeight,
									mVideoConfig.mPreviewWidth,
									mVideoConfig.mPreviewHeight);

							offRender.handleSurfaceTextureAvailable(surface, width, height);
						}
					}
				}
			}

			// The timer starts with zero delay; ticks return early until startVideoEncoder sets
			// mIsEncoderStarted.
			mTim = new Timer();
			mPreviewPushTask = new PreviewPushTask();
			mTim.schedule(mPreviewPushTask, 0, (long) (1000 / (double) mFrameRate));

			thread.start();
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					YCLog.info(TAG, "Camera start success, statusListener:" + mStatusListener);
					if (mStatusListener != null) {
						mStatusListener.onPreviewStartSuccess();
					}
				}
			});
		} catch (Exception e) {
			YCLog.error(this, e.getMessage());
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					YCLog.error(TAG, "Camera preview failed, statusListener:" + mStatusListener);
					if (mStatusListener != null) {
						mStatusListener.onPreviewStartFailed();
					}
				}
			});
		}
	}

	/**
	 * Forwards the new size and the preview's scale mode to whichever encoder or render exists,
	 * then records the size for later rebuilds.
	 */
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		YCLog.info(TAG, "onSurfaceTextureSizeChanged w:" + width + " h:" + height);
		if(mPureHardEncodeWay != null){
			mPureHardEncodeWay.OnPreviewSizeChanged(width, height,mPreview.getScaleMode());
		}
		if(offRender != null)
			offRender.OnPreviewSizeChanged(width, height,mPreview.getScaleMode());

		mSurfaceWidth = width;
		mSurfaceHeight = height;
		mPreview.adjustScale();
	}

	/**
	 * Stops the whole capture; returning true tells the TextureView to release the SurfaceTexture
	 * itself.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		YCLog.info(TAG, "onSurfaceTextureDestroyed timestamp = " + System.currentTimeMillis() + ", threadId = " + Thread.currentThread().getId());
		doStopCamera();
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	/**
	 * Frees the native context made in the constructor; it does not stop the camera.
	 */
	public void release() {
		YCLog.info(TAG, "Camera released:" + mCameraCtx);
		Uninitialize(mCameraCtx);
	}

	public void setStatusListener(HYCameraStatusListener l) {
		YCLog.info(TAG, "Camera statusListener update to:" + l);
		mStatusListener = l;
	}

	/**
	 * Before the first start this is the requested width; afterwards it is the VideoConfig encode
	 * width, which startCamera builds with width and height swapped for 90 and 270 degree
	 * rotation.
	 */
	public int getDstWidth() {
		if (mVideoConfig == null) {
			return mVideoWidth;
		}

		return mVideoConfig.mEncodeWidth;
	}

	public int getDstHeight() {
		if (mVideoConfig == null) {
			return mVideoHeight;
		}
		return mVideoConfig.mEncodeHeight;
	}

	/**
	 * Double-buffer swap: the first call allocates a spare buffer A'; each call hands the
	 * previously held buffer back to the camera and keeps the fresh data as mPreviewBuf with a
	 * tick timestamp. With the one buffer added at setup, exactly two buffers then alternate
	 * between the camera and mPreviewBuf.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames from any camera other than the current static mCamera, such as one already
		// replaced, are dropped.
		if (data != null && camera == mCamera) {
			synchronized (mBufPushLock) {
				if (mPreviewBuf == null) {
					mPreviewBuf = new byte[mPreviewHeight * mPreviewWidth
					       		* android.graphics.ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
				}
				camera.addCallbackBuffer(mPreviewBuf);
				mPreviewBuf = data;
				mPreviewTs = ChannelSession.getTickCountLong();

			}
		}
	}

	/**
	 * Computes the display orientation the usual way for the legacy API. Example: front camera
	 * with sensor orientation 270 and display rotation 0 gives (270+0)%360 = 270, mirrored to
	 * (360-270)%360 = 90; back camera with orientation 90 and rotation 0 gives (90-0+360)%360 =
	 * 90.
	 */
	public void setCameraDisplayOrientation(int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int rotate = 0;
		// Takes the first camera whose facing matches; if none matches, rotate stays 0.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == cameraId) {
				rotate = info.orientation;
				break;
			}
		}
		// Stored for DoublescreenRender.setOutPicParam, along with mDegrees and mFrameRotation
		// below.
		mRotation = rotate;
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		int degrees = 0;
		switch (windowManager.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		int result;
		if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (rotate + degrees) % 360;
			// compensate the mirror
			result = (360 - result) % 360;
		} else {
			// back-facing
			result = (rotate - degrees + 360) % 360;
		}

		// The earlier modulo already keeps the result in 0..359, so adding 360 and reducing again
		// leaves the value unchanged.
		result += 360;
		int displayOrientation = result % 360;

		mDegrees = degrees;
		mFrameRotation = displayOrientation;

		YCLog.info(TAG, "Camera type: %d orientation: %d, ui degrees: %d", cameraId, rotate, degrees);
		camera.setDisplayOrientation(displayOrientation);
	}

	public boolean isTorchOn() {
		return mTorchOn;
	}

	public boolean isCameraStarted() {
		return mIsCameraStarted.get();
	}

	private void doStopCamera() {
		stopCamera();
	}

	/**
	 * Replays the stored parameters, converting the two booleans to the 1/0 flags startCamera
	 * expects.
	 */
	private void doStartCamera() {

		startCamera(this.mCameraType,
					this.mVideoWidth, this.mVideoHeight,
					this.mFrameRate, this.mBitRate,
					this.mUseHardwareEncode ? 1 : 0,
					this.mUseHEVCHwEncode ? 1 : 0);
	}

	/**
	 * True when there are two or more cameras, or exactly one and the device lacks the
	 * front-camera feature.
	 */
	private boolean hasRearCamera() {
		if (Camera.getNumberOfCameras() > 1) {
			return true;
		} else if (Camera.getNumberOfCameras() == 1 &&
				!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
			return true;
		}
		return false;
	}

	/**
	 * Stores the requested parameters, tears down the timer and encode thread, opens the camera
	 * for the facing (reporting failures to the listener and returning), builds the VideoConfig
	 * and a new preview widget, and posts onPreviewCreated. The surface callback registered on
	 * that widget does the remaining setup.
	 */
	private void startCamera(int cameraType,
							 int width, int height, int frameRate,
							 int bitRate, int hardwareEncode, int hevcEncode) {

		try {
			// A second call while one start is under way returns at once without touching state.
			if (mIsCameraStarting.getAndSet(true)) {
				return;
			}

			this.mCameraType = cameraType;

			this.mVideoWidth = width;
			this.mVideoHeight = height;
			// The encoder size starts as the requested size; openRearCamera/openFrontCamera
			// overwrite it with CalcFitSize's result.
			this.mVidEncoderWidth = width;
			this.mVidEncoderHeight = height;

            this.mFrameRate = frameRate;

            this.mBitRate = bitRate;
            this.mUseHardwareEncode = (hardwareEncode == 1);
            this.mUseHEVCHwEncode = (hevcEncode == 1);

			this.mEncodeRotation = 0;   //暂时回到0
			// Java monitors are reentrant, so the open helpers can call doStopCamera and take this
			// lock again on the same thread.
			synchronized (mCameraReleasLock) {
				if (mCamera != null) {
					mCamera.setPreviewCallback(null);
				}
				if (mTim != null) {
					mTim.cancel();
					mPreviewPushTask.cancel();
					mTim = null;
				}
				if (veRun != null) {
					veRun.pushExitMsg();
				}
				// A null camera while matching hardware exists is reported as CAMERA_NOT_GRANTED;
				// a null camera with no such hardware falls through to the UNKNOWN report below.
				if (mCameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
					openRearCamera();
					if (mCamera == null && hasRearCamera()) {
						YCLog.error(TAG, "Camera not granted, statusListener:" + mStatusListener);
						if (mStatusListener != null) {
							mStatusListener.
									onOpenCameraFailed(HYCameraStatusListener.FailReason.CAMERA_NOT_GRANTED,
											"Camera not granted");
						}
						return;
					}
				} else {
					openFrontCamera();
					if (mCamera == null && hasFrontCamera()) {
						YCLog.error(TAG, "Camera not granted, statusListener:" + mStatusListener);
						if (mStatusListener != null) {
							mStatusListener.
									onOpenCameraFailed(HYCameraStatusListener.FailReason.CAMERA_NOT_GRANTED,
											"Camera not granted");
						}
						return;
					}
				}

				if (mCamera == null) {
					YCLog.error(TAG, "Camera create failed, statusListener:" + mStatusListener);
					if (mStatusListener != null) {
						mStatusListener.
								onOpenCameraFailed(HYCameraStatusListener.FailReason.UNKNOWN,
										"Camera create failed!");
					}
					return;
				}
			}

			// AVC is the default; HEVC is chosen only when both hardware encode and HEVC encode
			// are requested.
			String encodeType = MediaFormat.MIMETYPE_VIDEO_AVC;
			if (mUseHardwareEncode) {
				if (mUseHEVCHwEncode) {
					encodeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
				}
			}

			// For 90 or 270 degrees the encode and preview widths and heights are swapped, e.g. a
			// 640x480 preview is described as 480x640.
			if (mFrameRotation == 90 || mFrameRotation == 270) {
				mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderHeight, mVidEncoderWidth,
						mPreviewHeight, mPreviewWidth, mFrameRate,
						mBitRate, mCameraType, encodeType, 0, false);

			} else {
				mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderWidth, mVidEncoderHeight,
						mPreviewWidth, mPreviewHeight, mFrameRate,
						mBitRate, mCameraType, encodeType, 0, false);
			}

			// Marked started before the preview widget exists; stopCamera clears it.
			mIsCameraStarted.set(true);
			// Dropping the old buffer makes onPreviewFrame allocate a spare of the new preview
			// size.
			mPreviewBuf = null;

			// GPU rendering or hardware encode needs a SurfaceView-based preview with this as
			// SurfaceHolder.Callback; otherwise a TextureView-based preview uses this as
			// SurfaceTextureListener. The chosen callback continues the setup.
			if(mGpuImageRender || mUseHardwareEncode){
				framePool = new ByteArrayPool(5, mPreviewWidth * mPreviewHeight * ImageFormat
						.getBitsPerPixel(ImageFormat.NV21)  /8);
				mPreview = new YCSurfVideoPreview(mContext, this);
				mPreview.setVideoEncodeSize(new VideoSizeUtils.Size(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
				((YCSurfVideoPreview)mPreview).getHolder().addCallback(this);
			} else {
				framePool = new ByteArrayPool(5, mPreviewHeight * mPreviewWidth
						* android.graphics.ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8);
				mPreview = new YCTexVideoPreview(mContext);
				mPreview.setVideoEncodeSize(new VideoSizeUtils.Size(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
				((YCTexVideoPreview)mPreview).setSurfaceTextureListener(this);
			}

			// Posted to the caller's handler, so the listener receives the new preview widget on
			// that thread.
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					YCLog.info(TAG, "Camera preview created, statusListener:" + mStatusListener);
					if (mStatusListener != null) {
						mStatusListener.onPreviewCreated(mPreview);
					}
				}
			});
		} finally {
			mIsCameraStarting.set(false);
		}

		YCLog.info(TAG,
				"startCamera type:"      + mCameraType +
				" w:"       + mVideoWidth + ":" + mVidEncoderWidth +
				" h:"       + mVideoHeight + ":" + mVidEncoderHeight +
				" fps:"     + mFrameRate +
				" bitRate:" + mBitRate +
				" rotation:" + mFrameRotation +
				" hw:" + mUseHardwareEncode +
				" hevcHw:" + mUseHEVCHwEncode +
				" gpu:" + mGpuImageRender);
	}

	/**
	 * Teardown order: reconnect and stop preview, unhook the preview widget's callbacks, release
	 * the camera, stop timer and thread, then release the render and hardware encoder, mark
	 * stopped and call onPreviewStopped directly on the calling thread. With no camera open it
	 * returns at once and notifies nothing.
	 */
	private void stopCamera() {
		synchronized (mCameraReleasLock) {
			if(mCamera == null) {
				return;
			}

			YCLog.info(TAG, "stopCamera");

			// A failed reconnect is only logged; teardown continues.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				try {
					mCamera.reconnect();
				} catch (IOException e) {
					YCLog.error(this, e.getMessage());
				}
			}
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();

			// Unhooking the surface listeners keeps a later surface destroy or create from calling
			// back into this client for a widget that is being dropped.
			if (mPreview instanceof YCSurfVideoPreview) {
				((YCSurfVideoPreview)mPreview).getHolder().removeCallback(this);
			} else if (mPreview instanceof YCTexVideoPreview) {
				((YCTexVideoPreview)mPreview).setSurfaceTextureListener(null);
			}

			mPreview = null;

			mCamera.release();
			mCamera = null;

			if (mTim != null) {
				mTim.cancel();
				mPreviewPushTask.cancel();
				mTim = null;
			}
			if (veRun != null) {
				veRun.pushExitMsg();
			}
		}

		// offRender is released outside the camera lock but under its own lock, so PreviewPushTask
		// never reads from a released render.
		synchronized (mGpuRenderSwitchLock) {
			if (offRender != null) {
				offRender.release();
				offRender = null;
			}

			mTextureviewSurfaceTexture = null;
		}
		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.release();
			mPureHardEncodeWay = null;
		}


		mIsCameraStarted.set(false);
		YCLog.info(TAG, "Camera preview stop, statusListener:" + mStatusListener);
		if (mStatusListener != null) {
			mStatusListener.onPreviewStopped();
		}
	}

	/**
	 * The flag is set even when no camera is open yet, so PreviewPushTask starts queueing as soon
	 * as a path exists; the listener is told only when camera and config exist.
	 */
	public void startVideoEncoder() {
		YCLog.info(TAG, "startVideoEncoder");
		mIsEncoderStarted = true;
		if (mCamera == null) {
			return;
		}
		if (mVideoConfig == null) {
			return;
		}

		PushCameraPreviewInfo(mVideoConfig.mPreviewWidth,
							  mVideoConfig.mPreviewHeight,
							  mFrameRate);
		PushHardwareEncoderVideoInfo(mVideoConfig.mEncodeWidth,
									 mVideoConfig.mEncodeHeight,
									 mFrameRate, mBitRate);
		mCallerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mStatusListener != null) {
					mStatusListener.onVideoRecordStarted();
				}
			}
		});
	}

	/**
	 * The listener hears onVideoRecordStopped only when recording was started; the timer keeps
	 * ticking but its ticks return early.
	 */
	public void stopVideoEncoder() {
		YCLog.info(TAG, "stopVideoEncoder");
		if (mIsEncoderStarted) {
			mIsEncoderStarted = false;
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mStatusListener != null) {
						mStatusListener.onVideoRecordStopped();
					}
				}
			});
		}
	}

	/**
	 * Reads the flash mode from the live camera parameters rather than mTorchOn.
	 */
	public boolean getTorch() {
		YCLog.info(TAG, "getTorch can:" + mCanTorch + " cam:" + mCamera);
		if (mCanTorch && mCamera != null) {
			final Camera.Parameters params = mCamera.getParameters();
			return Camera.Parameters.FLASH_MODE_TORCH.equalsIgnoreCase(params.getFlashMode());
		}

		return false;
	}

	/**
	 * Returns true whenever torch is supported and a camera is open, even when setParameters
	 * threw; mTorchOn changes only when the parameters were applied.
	 */
	public boolean setTorch(boolean isOn) {
		YCLog.info(TAG, "setTorch can:" + mCanTorch + " cam:" + mCamera + " torch:" + isOn);
		if (mCanTorch && mCamera != null) {
			try {
				final Camera.Parameters params = mCamera.getParameters();
				params.setFlashMode(isOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				mCamera.setParameters(params);
				mTorchOn = isOn;
			} catch (Throwable e) {
				YCLog.error(this, e.getMessage());
			}
			return true;
		}
		return false;
	}

	/**
	 * Prefers the hardware encoder, then the render; null when neither exists.
	 */
	public Bitmap getPreviewScreenshot(){
		YCLog.info(TAG, "getPreviewScreenshot pure:" + mPureHardEncodeWay + " off:" + offRender);
		if (mPureHardEncodeWay != null) {
			return mPureHardEncodeWay.getPreviewScreenshot();
		} else if (offRender != null) {
			return offRender.getPreviewScreenshot();
		}
		return null;
	}

	/**
	 * Returns 0 when a key frame request reached an encoder or render, -1 when neither exists.
	 */
	public int forceKeyFrame() {
		YCLog.info(TAG, "forceKeyFrame pure:" + mPureHardEncodeWay + " off:" + offRender);
		if (mPureHardEncodeWay != null) {
			mPureHardEncodeWay.forceKeyFrame();
			return 0;
		} else if (offRender != null) {
			offRender.forceKeyFrame();
			return 0;
		}
		return -1;
	}

	/**
	 * Same dispatch order as forceKeyFrame: 0 when passed on, -1 with no encoder or render.
	 */
	private int setTargetBitrate(int bitrate) {
        YCLog.info(TAG, "setTargetBitrate pure:" + mPureHardEncodeWay + " off:" + offRender + " rate:" + bitrate);
		if(mPureHardEncodeWay != null){
			mPureHardEncodeWay.setBitrate(bitrate);
			return 0;
		} else if(offRender != null){
			offRender.setBitrate(bitrate);
			return 0;
		}
		return -1;
	}


	/**
	 * Kept after setWaterMark so setCameraST can push it again to a rebuilt encoder or render.
	 */
	private TextureMovieEncoder.WaterMark mWaterMark;
	/**
	 * Maps the origin code 0..3 to LeftTop, LeftBottom, RightTop, RightBottom; any other code
	 * keeps LeftTop. The watermark is stored and applied to the active path; the method returns 0
	 * in every case.
	 */
	private int setWaterMark(byte[] rgba32data, int width, int height, int offsetx, int offsety, int waterMarkOrigin)
	{
		HYConstant.WaterMarkOrigin origin = HYConstant.WaterMarkOrigin.LeftTop;
		switch (waterMarkOrigin)
		{
		case 0:// LeftTop
			origin = HYConstant.WaterMarkOrigin.LeftTop;
			break;

		case 1: // LeftBottom
			origin = HYConstant.WaterMarkOrigin.LeftBottom;
			break;

		case 2: // RightTop
			origin = HYConstant.WaterMarkOrigin.RightTop;
			break;

		case 3: // RightBottom
			origin = HYConstant.WaterMarkOrigin.RightBottom;
			break;

		default:
			break;
		}

		mWaterMark = new TextureMovieEncoder.WaterMark();
		mWaterMark.rgba32data = rgba32data;
		mWaterMark.width = width;
		mWaterMark.height = height;
		mWaterMark.offsetx = offsetx;
		mWaterMark.offsety = offsety;
		mWaterMark.origin = origin;

		if (mPureHardEncodeWay != null){
			mPureHardEncodeWay.setVideoWaterMark(mWaterMark);
		} else if(offRender != null){
			offRender.setVideoWaterMark(mWaterMark);
		}

		return 0;
	}

	/**
	 * Ignored when GPU rendering is off or no render exists yet; the filter is not stored, so a
	 * render created later starts without it.
	 */
	public void setGPUImageFilter(GPUImageFilter filter) {
		if(!mGpuImageRender){
			return;
		}

		synchronized (mGpuRenderSwitchLock) {
			if(offRender != null){
				offRender.setParam(filter, 0);
			}
		}

	}

	/**
	 * Stops any open camera, opens the default camera through Camera.open(), and sets preview
	 * size, fps range, NV21 format, continuous-video focus and stabilization where supported. On
	 * an exception it retries once without the forced maximum frame rate, then reports UNKNOWN to
	 * the listener.
	 */
	private void openRearCamera() {
		boolean isMaxFrameRate = false;
		doStopCamera();
		// Devices on the whitelist get a fixed fps range with minimum equal to maximum on the
		// first attempt.
		if (MaxFrameRateWhiteList.isBackCameraForceMaxFrameRateSupported()) {
			isMaxFrameRate = true;
		} else {
			isMaxFrameRate = false;
		}
		do {
			try {
				// A null from Camera.open() shows up as an exception on getParameters and takes
				// the catch path.
				mCamera = Camera.open();
				Camera.Parameters params = mCamera.getParameters();
				mCanTorch = supportTorch(params);

				// The size is chosen for the requested encoder size, then CalcFitSize derives the
				// real encoder size from it.
				Camera.Size size = selectPreferredSize(params, mVidEncoderWidth, mVidEncoderHeight);
				mPreviewWidth = size.width;
				mPreviewHeight = size.height;

				Size CalcFitSize = CalcFitSize(mPreviewWidth, mPreviewHeight, mVideoWidth, mVideoHeight);
				mVidEncoderWidth = CalcFitSize.width;
				mVidEncoderHeight = CalcFitSize.height;

				params.setPreviewSize(size.width, size.height);
				int[] fps = getMaxFrameRateRange(params);
				if (fps != null) {
					// Camera fps ranges are scaled by 1000: for a best range [15000, 30000], max
					// mode sets (30000, 30000), otherwise (15000, 30000).
					params.setPreviewFpsRange(fps[isMaxFrameRate ? 1 : 0], fps[1]);
				}
				params.setPreviewFormat(android.graphics.ImageFormat.NV21);
				if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
				{
					if (params.isVideoStabilizationSupported()) {
						params.setVideoStabilization(true);
					}
				}
				mCamera.setParameters(params);

				setCameraDisplayOrientation(mCameraType, mCamera);

				YCLog.info(TAG, "open back camera, w:" + size.width + " h:" + size.height + " fps: " + mFrameRate);
				break;
			} catch (final Exception e) {
				YCLog.error(this, e.getMessage());
				// Releases the half-configured camera so the retry opens a fresh one, and leaves
				// mCamera null for startCamera's checks if no retry follows.
				doStopCamera();
				if (isMaxFrameRate) {
					YCLog.info(TAG, "cannot use max preview fps");
					isMaxFrameRate = false;
					continue;
				}

				mCallerThreadHandler.post(new Runnable() {
					@Override
					public void run() {
						YCLog.error(TAG, "Camera maybe setParameters failed, statusListener:" + mStatusListener);
						if (mStatusListener != null) {
							String errInfo = e != null ? e.getMessage() : "maybe setParameters failed";
							mStatusListener.
									onOpenCameraFailed(HYCameraStatusListener.FailReason.UNKNOWN,
											errInfo);
						}
					}
				});
				break;
			}
		} while (true);
	}

	/**
	 * Same setup as openRearCamera, but opens the front camera by index found through reflection
	 * on Camera and CameraInfo. Any missing piece breaks out of the loop, leaving mCamera null for
	 * startCamera to report.
	 */
	private void openFrontCamera() {
		doStopCamera();


		// hasFrontCamera only checks for at least two cameras; the facing check follows in the
		// loop below.
		if (!hasFrontCamera()) {
			YCLog.error(TAG, "Open front camera failed, camera is not found!");
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					YCLog.error(TAG, "Camera No find Front Camera, statusListener:" + mStatusListener);
					if (mStatusListener != null) {
						mStatusListener.
								onOpenCameraFailed(HYCameraStatusListener.FailReason.NO_FRONT_CAMERA,
										"No Front Camera");
					}
				}
			});
			return;
		}
		boolean isMaxFrameRate = false;
		if (MaxFrameRateWhiteList.isFrontCameraForceMaxFrameRateSupported()) {
			isMaxFrameRate = true;
		}
		do {
			try {
				Class<?> clsCamera = Class.forName("android.hardware.Camera");
				if (clsCamera == null) {
					YCLog.error(TAG, "Open front camera failed, camera class is not found!");
					break;
				}

				Class<?> clsCameraInfo = Class.forName("android.hardware.Camera$CameraInfo");
				if (clsCameraInfo == null) {
					YCLog.error(TAG, "Open front camera failed, camera info class is not found!");
					break;
				}

				Method mthCameraInfo = clsCamera.getMethod("getCameraInfo", Integer.TYPE, clsCameraInfo);
				if (mthCameraInfo == null) {
					YCLog.error(TAG, "Open front camera failed, getCameraInfo method is not found!");
					break;
				}

				Object camInfo = clsCameraInfo.newInstance();
				Field field = camInfo.getClass().getField("facing");

				// Scans cameras in index order and keeps the first one reporting front facing.
				int numberOfCameras = getCameraCount();
				int frontCamIndex = -1;
				for (int i = 0; i < numberOfCameras; i++) {
					mthCameraInfo.invoke(null, i, camInfo);
					if (field.getInt(camInfo) == 1) { // CameraInfo.CAMERA_FACING_FRONT
						frontCamIndex = i;
						break;
					}
				}
				if (frontCamIndex == -1) {
					YCLog.error(TAG, "Front camera is not found!");
					break;
				}

				Method mthOpen = clsCamera.getMethod("open", Integer.TYPE);
				if (mthOpen == null) {
					YCLog.error(TAG, "Open front camera failed, open method is not found!");
					break;
				}

				// Opening by index picks the exact front camera found above.
				mCamera = (Camera) mthOpen.invoke(null, frontCamIndex);

				Camera.Parameters params = mCamera.getParameters();
				mCanTorch = supportTorch(params);

				Camera.Size size = selectPreferredSize(params, mVidEncoderWidth, mVidEncoderHeight);
				mPreviewWidth = size.width;
				mPreviewHeight = size.height;

				Size CalcFitSize = CalcFitSize(mPreviewWidth, mPreviewHeight, mVideoWidth, mVideoHeight);
				mVidEncoderWidth = CalcFitSize.width;
				mVidEncoderHeight = CalcFitSize.height;

				params.setPreviewSize(size.width, size.height);
				int[] fps = getMaxFrameRateRange(params);
				if (fps != null) {
					params.setPreviewFpsRange(fps[isMaxFrameRate ? 1 : 0], fps[1]);
				}
				params.setPreviewFormat(android.graphics.ImageFormat.NV21);
				if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
				{
					if (params.isVideoStabilizationSupported()) {
						params.setVideoStabilization(true);
					}
				}
				mCamera.setParameters(params);

				// Orientation uses mCameraType, so it matches the facing just opened.
				setCameraDisplayOrientation(mCameraType, mCamera);

				YCLog.info(TAG, "open front camera w:" + size.width + " h:" + size.height + " fps:" + mFrameRate);
				break;
			} catch (final Exception e) {
				YCLog.error(TAG, e.getMessage());
				// As in openRearCamera: release and retry once without the forced maximum frame
				// rate, then report UNKNOWN.
				doStopCamera();
				if (isMaxFrameRate) {
					YCLog.info(TAG, "cannot use max preview fps");
					isMaxFrameRate = false;
					continue;
				}
				mCallerThreadHandler.post(new Runnable() {
					@Override
					public void run() {
						YCLog.error(TAG, "Camera maybe setParameters failed, statusListener:" + mStatusListener);
						if (mStatusListener != null) {
							String errInfo = e != null ? e.getMessage() : "maybe setParameters failed";
							mStatusListener.
									onOpenCameraFailed(HYCameraStatusListener.FailReason.UNKNOWN,
											errInfo);
						}
					}
				});
				break;
			}
		} while (true);
	}

	/**
	 * Zoom getters return 0 or false with no camera open, otherwise read the live parameters.
	 */
	public int getZoom() {
		if (mCamera == null) {
			return 0;
		}

		Camera.Parameters params = mCamera.getParameters();
		return params.getZoom();
	}

	public int getMaxZoom() {
		if (mCamera == null) {
			return 0;
		}

		Camera.Parameters params = mCamera.getParameters();
		return params.getMaxZoom();
	}

	public boolean isZoomSupported() {
		if (mCamera == null) {
			return false;
		}

		Camera.Parameters params = mCamera.getParameters();
		return params.isZoomSupported();
	}

	/**
	 * Errors from setParameters, such as a value the camera rejects, are only logged.
	 */
	public void setZoom(int zoom) {
		if (mCamera == null) {
			return ;
		}

		try {
			Camera.Parameters params = mCamera.getParameters();
			params.setZoom(zoom);
			mCamera.setParameters(params);
		} catch (Throwable e) {
			YCLog.error(this, e);
		}
	}

	/**
	 * Chooses the supported preview size closest in aspect ratio to the requested size, then best
	 * by score; an empty list returns null.
	 */
	public static Camera.Size selectPreferredSize(Camera.Parameters params, int prefWidth, int prefHeight) {
		double aspect = prefWidth * 1.0 / prefHeight;

		List<Camera.Size> sizes = params.getSupportedPreviewSizes();
		for (int i = 0, size_num = sizes.size(); i < size_num; i++) {
			Camera.Size s = sizes.get(i);
			YCLog.info(TAG, "camera preview size: " + s.width + "x" + s.height);
		}

		Camera.Size desiredSize = null;
		// Starting values that any real size beats: an aspect difference of 10 and a score below
		// every possible one.
		double minDiffAspect = 10.0;
		int maxScore = -10000;

		// A size whose aspect difference is within 0.1 of the best so far wins only on a higher
		// score; a clearly smaller difference wins outright. Example for 640x480: 1280x720 is
		// taken first (score 10000-880=9120), 640x480 replaces it (difference 0, score 10000), and
		// 800x600 ties on aspect but scores 9720, so 640x480 is returned.
		for (Camera.Size s : sizes) {
			double a = s.width * 1.0 /s.height;
			// Score: sizes at least as large as requested score 10000 minus the excess, so the
			// closest larger size scores highest; any size with a negative total stays negative
			// and loses to them.
			int d = s.width - prefWidth + s.height - prefHeight;
			d = d >= 0 ? 10000 - d : d; // 差为负时惩罚更严重
			// 选择最优宽高
			if (Math.abs(minDiffAspect - Math.abs(aspect - a)) < 0.1) {
				if (d > maxScore) {
					minDiffAspect = Math.abs(aspect - a);
					maxScore = d;
					desiredSize = s;
				}
			} else if (minDiffAspect > Math.abs(aspect - a)) {
				minDiffAspect = Math.abs(aspect - a);
				maxScore = d;
				desiredSize = s;
			}
		}

		return desiredSize;
	}

	/**
	 * Returns the lowest supported rate at or above 10 fps: rates are sorted descending and walked
	 * until one drops below 10, e.g. [30, 15, 10, 7] gives 10; if the highest rate is below 10, it
	 * is returned.
	 */
	private int selectPreferredFrameRate(Camera.Parameters params) {
		List<Integer> rates = params.getSupportedPreviewFrameRates();

		Collections.sort(rates, new Comparator<Integer>() {
			@Override
			public int compare(Integer r1, Integer r2) {
				return r2 - r1;
			}
		});

		int n = rates.size();
		int minDiffRateIdx = 0, minDiffRate = Integer.MAX_VALUE;

		for (int i = 0; i < n; i++) {
			int r = rates.get(i);
			if (r < 10) {
				break;
			}
			// Because walking stops below 10, the difference is never negative here, so the
			// smallest one is the rate closest to 10.
			int tm = r - kPreferFrameRate;
			if (tm < minDiffRate) {
				minDiffRateIdx = i;
				minDiffRate = tm;
			}
		}
		return rates.get(minDiffRateIdx);
	}

	/**
	 * A flash mode counts as torch support when it contains the torch mode string; a null list
	 * means no flash.
	 */
	private boolean supportTorch(Camera.Parameters params) {
		List<String> supportedFlashModes = params.getSupportedFlashModes();
		if (supportedFlashModes != null) {
			for (int i = 0, size = supportedFlashModes.size(); i < size; i++) {
				String flashMode = supportedFlashModes.get(i);
				if (flashMode.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Asks Camera for its number of cameras through reflection; returns 0 on any failure.
	 */
	private int getCameraCount() {
		try {
			Class<?> cls = Class.forName("android.hardware.Camera");
			Method mthGetNum = cls.getMethod("getNumberOfCameras");
			if (mthGetNum != null) {
				return (Integer)mthGetNum.invoke(null);
			}
		} catch (Exception e) {
			YCLog.error(this, e.getMessage());
		}
		return 0;
	}

	/**
	 * Picks the range with the highest maximum, breaking ties by the lowest minimum; e.g.
	 * [15000,15000], [7000,30000], [15000,30000] give [7000,30000]. An empty list returns null,
	 * and callers then skip setting the range.
	 */
	@SuppressWarnings("deprecation")
	private static int[] getMaxFrameRateRange(Camera.Parameters params) {
		int[] maxDefRange = null;
		for (int[] range : params.getSupportedPreviewFpsRange()) {
			if (maxDefRange == null
				|| range[1] > maxDefRange[1] ||
					(range[1] == maxDefRange[1] && range[0] < maxDefRange[0])) {
				maxDefRange = range;
			}
		}

		return maxDefRange;
	}


    /**
     * Result type of the native CalcFitSize.
     */
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * A frame with null data is the exit signal for VideoEncodeRun.
     */
    static class VideoRawFrame{
        public byte[] data;
        public long pts;
    }

    /**
     * Consumer thread: blocks on the queue and pushes each frame to the native context, returning
     * pool-sized buffers to framePool.
     */
    class VideoEncodeRun implements Runnable{
        /**
         * Checked after every take, so once pushExitMsg sets it the next dequeued frame, even a
         * real one, ends the loop.
         */
        boolean isExit = false;
        LinkedBlockingQueue<VideoRawFrame> qframe;
        int rotateAngle;


        public VideoEncodeRun(LinkedBlockingQueue<VideoRawFrame> qf, int rangle){
            qframe = qf;
            rotateAngle = rangle;
        }

        /**
         * Also enqueues a null-data frame so a thread blocked in take wakes and exits.
         */
        public void pushExitMsg(){
            isExit = true;
            VideoRawFrame t = new VideoRawFrame();
            t.data = null;
            try {
                qframe.put(t);
            } catch (Throwable e) {
                YCLog.error(CameraClient.this, e);
            }
        }

        @Override
        public void run() {

            while (true){
                VideoRawFrame frame = null;
                try{
                    frame = qframe.take();
                    if (isExit) {
                        break;
                    }
                    if(frame.data == null){
                        break;
                    }
                    // The length argument is computed from the encode size in both branches, e.g.
                    // 360x640 gives 360*640*3/2 = 345600. GPU frames are sent at the encode size
                    // with rotation 0, camera frames at the preview size with rotateAngle.
                    int ret = mGpuImageRender ?
                              PushData(mCameraCtx, frame.data,
                                       mVideoConfig.mEncodeWidth * mVideoConfig.mEncodeHeight * 3 / 2,
                                       frame.pts,
                                       mVideoConfig.mEncodeWidth,
                                       mVideoConfig.mEncodeHeight,
                                       0, true) :
                              PushData(mCameraCtx, frame.data,
                                       mVideoConfig.mEncodeWidth * mVideoConfig.mEncodeHeight * 3 / 2,
                                       frame.pts,
                                       mPreviewWidth,
                                       mPreviewHeight,
                                       rotateAngle, false);

                    if(0 != ret) {
                        YCLog.error(TAG, "Push video data failed!");
                    }
                    // Only buffers of the pool's size go back into the pool.
                    if (framePool.getBufSize() == frame.data.length) {
                        framePool.ReturnByteArray(frame.data);
                    }
                } catch(Throwable e){
                    YCLog.error(TAG, e);
                }
            }

        }
    }

    /**
     * Runs on the Timer thread once per frame period. With hardware encode it asks the encoder or
     * render for a frame; otherwise it copies the newest camera frame, or reads pixels from
     * offRender, into a pooled buffer and queues it.
     */
    class PreviewPushTask extends TimerTask {
		/**
		 * Timestamp of the last camera frame queued; an equal mPreviewTs means no new frame
		 * arrived.
		 */
		long prevPts = 0;
		@Override
		public void run() {
		    if(!mIsEncoderStarted) {
		    	return;
		    }

			if(mUseHardwareEncode){
				if(mPureHardEncodeWay != null){
					mPureHardEncodeWay.encodeFrame();
				} else if(offRender != null){
					offRender.encodeFrame();
				}
			} else {
                // Snapshot of the current buffer, taken before the lock so the onPreviewFrame swap
                // can continue meanwhile.
                byte[] data = mPreviewBuf;
                // In GPU mode this check is skipped, so every tick reads back a frame from
                // offRender.
                if (!mGpuImageRender && (data == null || prevPts == mPreviewTs)) {
                    return;
                }

                VideoRawFrame videoRawFrame = new VideoRawFrame();
                byte[] frameData = null;
                // The pool holds five buffers; when all are in the queue, this tick is dropped.
                frameData = framePool.BorrowByteArray();
                if (frameData == null) {
                    YCLog.error(TAG, "Can't BorrowByteArray");
                    return;
                }
                long frameTs;
                if (!mGpuImageRender) {
                    prevPts = mPreviewTs;
                    frameTs = mPreviewTs;
                    synchronized (mBufPushLock) {
                        // A size mismatch, e.g. a buffer from before a preview size change, skips
                        // the frame.
                        if (data == null || frameData.length != data.length) {
                            return;
                        }
                        System.arraycopy(data, 0, frameData, 0, data.length);
                    }
                } else {
                    synchronized (mGpuRenderSwitchLock) {
                        if (offRender == null) {
                            framePool.ReturnByteArray(frameData);
                            return;
                        }
                        // The timestamp is taken before the readback and used as the frame's pts.
                        mPreviewTs = ChannelSession.getTickCountLong();
                        boolean ret = offRender.getPreviewData(frameData);
                        if (!ret) {
                            framePool.ReturnByteArray(frameData);
                            return;
                        }
                    }
                    frameTs = mPreviewTs;
                }
                videoRawFrame.data = frameData;
				videoRawFrame.pts = frameTs;

                try {
                    // The queue is unbounded, so put does not block; on any failure the buffer
                    // goes back to the pool.
                    sqframe.put(videoRawFrame);
                } catch (Throwable e) {
                    YCLog.error(CameraClient.this, e);
                    framePool.ReturnByteArray(videoRawFrame.data);
                }
            }
		}

	}

	/**
	 * Counts cameras only: two or more is taken as having a front camera.
	 */
	private boolean hasFrontCamera() {
		return getCameraCount() >= 2;
	}

    /**
     * 90 degrees maps to 270 for front and 90 for back; 270 maps to 90 for front and 270 for back;
     * every other rotation gives 0.
     */
    private void setRotateAngle(){
		if (mFrameRotation == 90 || mFrameRotation == 270) {
			if(mFrameRotation == 90 ){
				if(mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT){
					mRotateAngle = 270;
				} else {
					mRotateAngle = 90;
				}
			} else {
				if (mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					mRotateAngle = 90;
				} else {
					mRotateAngle = 270;
				}
			}
		} else {
			mRotateAngle = 0;
		}
	}

	/**
	 * The header is pushed with isHeader 1 and zero timestamps; headerTimestamp is only received,
	 * not forwarded.
	 */
	@Override
	public void onEncodedHeaderAvailable(ByteBuffer buffer, int offset, int size, long headerTimestamp) {
		PushEncodedData(mCameraCtx, buffer,
						offset, size, 0, 0, 1, 0, null);

		YCLog.info(TAG, "onEncodedHeaderAvailable size:" + size);
	}

	/**
	 * Each encoded frame carries its pts, dts, key-frame flag and extra data to the native
	 * context.
	 */
	@Override
	public void onEncodedDataAvailable(ByteBuffer buffer, int offset, int size, long ts, long decodets, boolean isKeyFrame, long reserved, byte[] extraData) {
		PushEncodedData(mCameraCtx, buffer,
						 offset, size, ts, decodets, 0, isKeyFrame ? 1 : 0, extraData);
	}

	/**
	 * Routes a texture offered by the encoder or render to setCameraST, which restarts the camera
	 * preview on it.
	 */
	@Override
	public void onPreviewTextureAvailable(SurfaceTexture sf) {
		setCameraST(sf);
	}

	/**
	 * Encoder errors are forwarded as an EncoderException message through HYMedia.
	 */
	@Override
	public void onException(String description, long streamId) {
		YCLog.info(TAG, "onEncoderException streamId:" + streamId + ", description:" + description);
		YCMessage.EncoderException encoderException = new YCMessage.EncoderException(streamId, description);
		HYMedia.getInstance().sendMessage(609, encoderException);
	}

    //SurfaceHolder.Callback
	@Override
	public void surfaceCreated(final SurfaceHolder holder)
	{
		// SurfaceView path: like onSurfaceTextureAvailable, but the camera previews through the
		// holder and the render is set up from VideoConfig preview and encode sizes with rotation
		// 0, rather than the raw preview size and mRotation.
		YCLog.info(TAG, "surfaceCreated holder:" + holder);
		try{
            setRotateAngle();
			sqframe = new LinkedBlockingQueue<VideoRawFrame>();
            
			veRun = new VideoEncodeRun(sqframe,mRotateAngle);
			Thread thread = new Thread(veRun);

			// Fixed starting size until surfaceChanged reports the real one.
			mSurfaceWidth = 180;
			mSurfaceHeight = 320;

			if(!mGpuImageRender){

				if(mUseHardwareEncode){

					mPreview.setPicSize(mVideoConfig.mEncodeWidth,
							mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth,
							mVideoConfig.mPreviewHeight);
					mPureHardEncodeWay = new PureHardEncodeWay(
							holder.getSurface(),
							mSurfaceWidth, mSurfaceHeight,
							this,
							mVideoConfig,
							mEncodeRotation);
				} else
				{
					mPreview.setPicSize(mVideoConfig.mEncodeWidth,
							mVideoConfig.mEncodeHeight,
							mVideoConfig.mPreviewWidth,
							mVideoConfig.mPreviewHeight);

					// The lock keeps stopCamera from releasing the camera between the null check
					// and startPreview.
					synchronized (mCameraReleasLock) {
						if(mCamera != null) {
							mCamera.setPreviewDisplay(holder);
							mCamera.startPreview();
							mCamera.setPreviewCallbackWithBuffer(this);
							mCamera.addCallbackBuffer(new byte[mPreviewHeight * mPreviewWidth
									* android.graphics.ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);

						}
					}
				}
			} else
			{
				 //create render
				synchronized (mGpuRenderSwitchLock) {
					if (offRender == null) {
						// As on the TextureView path, a render is made only once and only with an
						// open camera.
						if(mCamera != null){
							offRender = new DoublescreenRender(mCallerThreadHandler, this, mDegrees, this, mVideoConfig, mUseHardwareEncode, mEncodeRotation);
							offRender.setPrevPicSize(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
							offRender.setOutPicParam(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT, 0);


							mPreview.setPicSize(mVideoConfig.mEncodeWidth,
									mVideoConfig.mEncodeHeight,
									mVideoConfig.mPreviewWidth,
									mVideoConfig.mPreviewHeight);

							offRender.handleSurfaceAvailable(holder.getSurface(), mSurfaceWidth, mSurfaceHeight);
						}
					}
				}
			}


	        // Same zero-delay timer as the TextureView path; ticks wait for startVideoEncoder.
	        mTim = new Timer();
	        mPreviewPushTask = new PreviewPushTask();
	        mTim.schedule(mPreviewPushTask, 0, (long) (1000 / (double)mFrameRate));

			thread.start();
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					YCLog.info(TAG, "Camera preview start success, statusListener:" + mStatusListener);
					if (mStatusListener != null) {
						mStatusListener.onPreviewStartSuccess();
					}
				}
			});
		} catch (Exception e){
			YCLog.error(this, e.getMessage());
			mCallerThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					YCLog.info(TAG, "Camera preview start failed, statusListener:" + mStatusListener);
					if (mStatusListener != null) {
						mStatusListener.onPreviewStartFailed();
					}
				}
			});
		}
	}

	/**
	 * Updates the preview widget's size, forwards the size and scale mode to the encoder or
	 * render, and records it for later rebuilds.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		YCLog.info(TAG, "surfaceChanged holder:" + holder + " format:" + format + " w:" + width + " h:" + height);
		mPreview.setSurfaceSize(width, height);

		if(mPureHardEncodeWay != null){
			mPureHardEncodeWay.OnPreviewSizeChanged(width, height,mPreview.getScaleMode());
		}
		if(offRender != null)
			offRender.OnPreviewSizeChanged(width, height,mPreview.getScaleMode());

		mSurfaceWidth = width;
		mSurfaceHeight = height;
		mPreview.adjustScale();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Destroying the surface stops the whole capture, including the camera and encoder paths.
		YCLog.info(TAG, "surfaceDestroyed holder:" + holder);
		doStopCamera();

	}

}
