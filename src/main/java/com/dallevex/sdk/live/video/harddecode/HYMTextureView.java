/*
 * Wraps a TextureView so that one listener learns when its SurfaceTexture appears, resizes,
 * changes scale mode or goes away. The system callbacks fill the shared fields mSurfaceTexture,
 * mWidth and mHeight. Each notification passes them on together with the parent size and scale
 * mode that the owner last supplied through setParentSize and setVideoScaleMode. A listener set
 * after the surface is already available gets no immediate call, and hears of the surface only on
 * the next callback or scale-mode change. Teardown can come from window detachment or from the
 * destroyed callback, and clearing the field after the first report keeps the second from
 * repeating it.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;

@SuppressLint("ViewConstructor")
public class HYMTextureView extends TextureView implements HYMVideoView{
    private final static String TAG = "HYMediaPlayer/TextureVideoView";
    /**
     * Appended to every log line with no separator, to tell instances apart in the log.
     */
    private String mDescription;

    /**
     * Parent and surface sizes stay 0 until setParentSize and a surface callback supply them, so a
     * notification can carry a zero parent size if the layout has not reported one yet.
     */
    private int mParentWidth = 0;
    private int mParentHeight = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Starts as AspectFit; it is sent with every surface notification and compared against in
     * setVideoScaleMode.
     */
    private HYConstant.ScaleMode mScaleMode = HYConstant.ScaleMode.AspectFit;

    private SurfaceTexture mSurfaceTexture;
    private OnSurfaceListener mSurfaceListener;

    public HYMTextureView(String description, Context context) {
        super(context);
        mDescription = description;
        this.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                YCLog.info(TAG,
                        "onSurfaceTextureAvailable "
                                + "w:" + width + " "
                                + "h:" + height + " "
                                + "surfTex:" + surfaceTexture + " "
                                + "listener:" + mSurfaceListener
                                + mDescription);

                // Stored before notifying, so that a later setVideoScaleMode or teardown acts on
                // the current texture and size.
                mSurfaceTexture = surfaceTexture;
                mWidth = width;
                mHeight = height;
                // With no listener yet, the surface is only recorded; nothing is replayed when a
                // listener is set later.
                if (mSurfaceTexture != null && mSurfaceListener != null) {
                    mSurfaceListener.onSurfaceChanged(mSurfaceTexture, mWidth, mHeight, mParentWidth, mParentHeight,
                            mScaleMode);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                YCLog.info(TAG,
                        "onSurfaceTextureSizeChanged "
                                + "w:" + width + " "
                                + "h:" + height + " "
                                + "surfTex:" + surfaceTexture + " "
                                + "listener:" + mSurfaceListener
                                + mDescription);

                mSurfaceTexture = surfaceTexture;
                mWidth = width;
                mHeight = height;
                if (mSurfaceTexture != null && mSurfaceListener != null) {
                    mSurfaceListener.onSurfaceChanged(mSurfaceTexture, mWidth, mHeight, mParentWidth, mParentHeight,
                            mScaleMode);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

                YCLog.info(TAG,
                        "onSurfaceTextureDestroyed "
                                + "surfTex:" + surfaceTexture + " "
                                + "listener:" + mSurfaceListener
                                + mDescription);

                // Skipped when onDetachedFromWindow already reported this texture and cleared the
                // field, so the listener is not told twice.
                if (mSurfaceListener != null && mSurfaceTexture != null) {
                    mSurfaceListener.onSurfaceDestroyed(mSurfaceTexture);
                }

                mSurfaceTexture = null;
                // Returning true lets TextureView release the SurfaceTexture itself after this
                // callback, so the listener must stop using it inside onSurfaceDestroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        YCLog.info(TAG,
                "onDetachedFromWindow "
                        + "surfTex:" + mSurfaceTexture + " "
                        + "listener:" + mSurfaceListener
                        + mDescription);

        // Notifies and clears before super runs; the nulled field stops the later destroyed
        // callback from repeating the notification.
        if (mSurfaceListener != null && mSurfaceTexture != null) {
            mSurfaceListener.onSurfaceDestroyed(mSurfaceTexture);
            mSurfaceTexture = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void setSurfaceListener(OnSurfaceListener listener) {
        YCLog.info(TAG,
                "setSurfaceListener "
                        + "listener:" + listener
                        + mDescription);
        mSurfaceListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setParentSize(int width, int height) {
        YCLog.info(TAG,
                "setParentSize "
                        + "width:" + width + " "
                        + "height:" + height
                        + mDescription);
        mParentHeight = height;
        mParentWidth = width;
    }

    @Override
    public void setVideoScaleMode(HYConstant.ScaleMode mode) {
        YCLog.info(TAG,
                "setVideoScaleMode "
                        + "mode:" + mode + " "
                        + "mMode:" + mScaleMode + " "
                        + "surf:" + mSurfaceTexture + " "
                        + "listener:" + mSurfaceListener
                        + mDescription);

        // The listener gets the new mode before it is stored. An unchanged mode, or a missing
        // surface or listener, sends nothing, and the stored mode goes out with the next surface
        // callback.
        if (mScaleMode != mode && mSurfaceTexture != null && mSurfaceListener != null) {
            mSurfaceListener.onSurfaceChanged(mSurfaceTexture, mWidth, mHeight, mParentWidth, mParentHeight, mode);
        }

        mScaleMode = mode;
    }

    @Override
    public void setVideoOffset(int offsetLeft, int offsetTop, int offsetRight, int offsetBottom) {

    }
}
