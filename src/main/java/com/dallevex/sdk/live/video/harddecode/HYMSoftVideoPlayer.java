/*
 * Plays a software-decoded stream by connecting a RenderFrameBuffer to one of three renderers and
 * to an Android video view. The constructor picks the renderer from config flags. It installs a
 * render listener that forwards start, stop and destroy events, reports first-frame time, and
 * unpacks the SEI blob held by the frame buffer into per-type callbacks. addVideoLayout creates
 * the matching view and hands its surfaces to the renderer as output surfaces. startPlay links the
 * buffer to the data source's group and stream and queues the matching unlink in mCleanup, which
 * stopPlay flushes, so setDataSource must be called before startPlay.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

/**
 * 软解码播放类
 */

class HYMSoftVideoPlayer extends HYMVideoPlayer {

    static final String TAG = "HYMediaPlayer/SoftVideoPlayer";
    //数据源
    private HYMDataSource mDataSource;

    //渲染回调，外部设置
    private HYMediaPlayer.OnRenderListener mRenderListener = new HYMediaPlayer.OnRenderListener() {
        @Override
        public void onRenderStart() {
        }

        @Override
        public void onRenderStop(long pts) {
        }
    };

    //错误状态回调
    private HYMediaPlayer.OnErrorListener mErrorListener = new HYMediaPlayer.OnErrorListener() {
        @Override
        public void onError(HYConstant.LivePlayerError error) {
        }
    };

    //SEI数据回调，外部设置
    private HYMediaPlayer.OnSeiDataListener mSeiDataListener = new HYMediaPlayer.OnSeiDataListener() {
        @Override
        public void onSeiData(byte[] seiData, int width, int height, int rotation, int frameRate) {
        }

        @Override
        public void onSeiDataAndType(byte[] seiData, int width, int height, int rotation, int frameRate) {
        }

        @Override
        public void onSeiDataEx(byte[] seiEx) {
        }
    };

    //监控 渲染回调，外部设置
    private HYMediaPlayer.OnMonitorListener mMonitorLister = new HYMediaPlayer.OnMonitorListener() {
        @Override
        public void onFirstFrameRendering(int renderType, long timeStamp) {

        }
    };


    //是否使用TextureView
    private boolean mEnableTextureView = false;
    //是否使用GLSurfaceView
    private boolean mEnableGLSurfaceView = false;
    //是否使用VRMode
    private boolean mEnableVRMode = false;


    //Surface容器
    private HYMVideoLayout mVideoLayout;

    /**
     * Holds decoded frames and the latest SEI data for the renderer. It is created in the
     * constructor and set to null once the renderer reports destroy; after that, link, unlink and
     * setSeiDataListener skip it.
     */
    private RenderFrameBuffer mRenderFrameBuffer;

    /**
     * One of HYMGLSurfaceViewRender, HYVRSoftVideoRender or HYMEGLVideoRender, chosen once in the
     * constructor and shared with the GLSurfaceView view in that mode.
     */
    private HYMVideoRender mRender;

    /**
     * Collects teardown steps: startPlay pushes the unlink step here and stopPlay flushes it.
     */
    private HYMCleanup mCleanup = new HYMCleanup("SoftVideoPlayer");

    /**
     * Config description with a leading space, appended to every log line to tell player instances
     * apart.
     */
    private String mDescription;

    /**
     * Reads the textureView, glSurfaceView and VRMode flags and builds the frame buffer and
     * renderer at once, so mRender exists before any view is attached.
     */
    HYMSoftVideoPlayer(HYMediaConfig config, HYMediaPlayer.OnErrorListener listener) {
        mDescription = " " + config.getString("description");
        YCLog.info(TAG, "constructor config:" + config + " listener:" + listener + mDescription);
        mEnableTextureView = config.getBoolean("textureView");
        mEnableGLSurfaceView = config.getBoolean("glSurfaceView");
        mEnableVRMode = config.getBoolean("VRMode");
        // Replaces the no-op default error listener. The other listeners keep their no-op defaults
        // until their setters run, so the null checks below matter only when a setter is given
        // null.
        mErrorListener = listener;
        //初始化RenderFrameBuffer
        if (mRenderFrameBuffer == null) {
            mRenderFrameBuffer = new RenderFrameBuffer(true);
            //创建render
            if (mEnableGLSurfaceView) {
                // GLSurfaceView mode takes precedence over VR mode when both flags are set; with
                // neither flag the EGL render is used.
                mRender = new HYMGLSurfaceViewRender(mDescription, mRenderFrameBuffer);
            } else if (mEnableVRMode) {
                mRender = new HYVRSoftVideoRender(config, mDescription, mRenderFrameBuffer);
            } else {
                mRender = new HYMEGLVideoRender(mDescription, mRenderFrameBuffer);
            }
            // Renderer events pass through this one listener, so mRenderListener, mMonitorLister
            // and mSeiDataListener can be swapped later without touching the render.
            mRender.setRenderListener(new HYMediaPlayer.OnRenderListener() {
                @Override
                public void onRenderStart() {
                    YCLog.info(TAG, "onRenderStart" + mDescription);
                    if (mRenderListener != null) {
                        mRenderListener.onRenderStart();
                    }
                    //监控 第一帧渲染
                    if (mMonitorLister != null) {
                        // Fires on every render start, stamped with wall-clock milliseconds; the 0
                        // marks soft decoding.
                        mMonitorLister.onFirstFrameRendering(0/*软解*/, System.currentTimeMillis());
                    }
                }

                @Override
                public void onRenderStop(long pts) {
                    YCLog.info(TAG, "onRenderStop:" + pts + mDescription);
                    if (mRenderListener != null) {
                        mRenderListener.onRenderStop(pts);
                    }
                }

                @Override
                public void onRenderingInfo(int width, int height, int rotation, int frameRate) {

                    // The buffer's SEI blob is little-endian: a 4-byte entry count, then per entry
                    // a 4-byte type, a 4-byte length and that many bytes. A count, header or
                    // length that runs past the array logs an error and returns, so neither the
                    // SEI callbacks nor onRenderingInfo fire for that frame. Example: 01000000
                    // 05000000 02000000 AA BB (14 bytes) parses to one entry of type 5 holding AA
                    // BB.
                    byte seiData[] = mRenderFrameBuffer.getSeiData();
                    // Blobs of 4 bytes or fewer carry no entries and skip SEI handling, but still
                    // reach mRenderListener below.
                    if (seiData != null && seiData.length > 4 && mSeiDataListener != null) {
                        Vector<MediaEvent.OneVideoSei> oneVideoSeis = new Vector<>();

                        int pos = 0;
                        if (seiData.length >= 4) {
                            int oneVideoSeiSize = ByteBuffer.wrap(seiData, pos, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                            pos += 4;

                            for (int i = 0; i < oneVideoSeiSize; ++i) {
                                MediaEvent.OneVideoSei oneVideoSei = new MediaEvent.OneVideoSei();
                                if (seiData.length >= pos + 8) {
                                    int seiType = ByteBuffer.wrap(seiData, pos, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                                    pos += 4;
                                    oneVideoSei.type = seiType;

                                    int lenSei = ByteBuffer.wrap(seiData, pos, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                                    pos += 4;

                                    // A negative length, or one longer than the bytes left, aborts
                                    // the whole frame rather than keeping the entries already
                                    // parsed.
                                    if (lenSei >= 0 && seiData.length - pos >= lenSei) {
                                        oneVideoSei.sei = new byte[lenSei];
                                        System.arraycopy(seiData, pos, oneVideoSei.sei, 0, lenSei);
                                        pos += lenSei;
                                        oneVideoSeis.add(oneVideoSei);
                                    } else {
                                        YCLog.error(TAG, "SoftVideoPlayer onRenderingInfo seiData size error!");
                                        return;
                                    }
                                } else {
                                    YCLog.error(TAG, "SoftVideoPlayer onRenderingInfo seiData size error!");
                                    return;
                                }

                            }
                        } else {
                            YCLog.error(TAG, "SoftVideoPlayer onRenderingInfo seiData size error!");
                            return;
                        }

                        //按类型分组打包，类型5通过onSeiData回调
                        while (oneVideoSeis.size() > 0) {
                            // Each pass takes the type of the first remaining entry, moves every
                            // entry of that type into one repacked group and removes them, so the
                            // loop ends after one pass per distinct type. A group is a count
                            // followed by each entry's length and bytes, all integers big-endian
                            // via intToBytes. The scratch array can be seiData.length long because
                            // each entry drops its 4-byte type while the header stays 4 bytes, so
                            // a group never outgrows the input.
                            int sei_type = oneVideoSeis.get(0).type;
                            byte sei_type5data[] = new byte[seiData.length];
                            int sei_type5len = 0;
                            int sei_type5len_used = 0;
                            for (int j = 0; j < oneVideoSeis.size(); ++j) {
                                if (oneVideoSeis.get(j).type == sei_type) {
                                    System.arraycopy(intToBytes(oneVideoSeis.get(j).sei.length), 0, sei_type5data, 4 + sei_type5len_used, 4);
                                    sei_type5len_used += 4;
                                    System.arraycopy(oneVideoSeis.get(j).sei, 0, sei_type5data, 4 + sei_type5len_used, oneVideoSeis.get(j).sei.length);
                                    sei_type5len_used += oneVideoSeis.get(j).sei.length;

                                    sei_type5len++;
                                    // Removing at j shifts later entries down, so j is decremented
                                    // to revisit the same index.
                                    oneVideoSeis.remove(j);
                                    --j;
                                }
                            }
                            // The count is written into the first 4 bytes only after the loop,
                            // since entries were written from offset 4. For the example above the
                            // group becomes 00000001 00000002 AA BB, 10 bytes.
                            System.arraycopy(intToBytes(sei_type5len), 0, sei_type5data, 0, 4);
                            byte bytes[] = new byte[4 + sei_type5len_used];
                            System.arraycopy(sei_type5data, 0, bytes, 0, 4 + sei_type5len_used);
                            // Groups of every other type are built and then dropped; only type 5
                            // reaches onSeiData.
                            if (sei_type == 5) {
                                mSeiDataListener.onSeiData(bytes, rotation, frameRate, width, height);
                            }
                        }

                        //全部sei通过onSeiDataAndType投出去
                        mSeiDataListener.onSeiDataAndType(seiData, rotation, frameRate, width, height);
                    }

                    // Runs after the SEI callbacks, and is skipped when the SEI blob is malformed
                    // because of the early returns above.
                    if (mRenderListener != null) {
                        mRenderListener.onRenderingInfo(width, height, rotation, frameRate);
                    }
                }

                // Big-endian, unlike the little-endian parse above: 258 becomes 00 00 01 02.
                public byte[] intToBytes(int n) {
                    byte b[] = new byte[4];
                    b[0] = (byte) (n >> 24);
                    b[1] = (byte) ((n & 0x00ff0000) >> 16);
                    b[2] = (byte) ((n & 0x0000ff00) >> 8);
                    b[3] = (byte) (n & 0x000000ff);
                    return b;
                }

                @Override
                public void onRenderDestroy() {
                    YCLog.info(TAG, "onRenderDestroy" + mDescription);
                    // Unlinks from the stream and from HYMedia before releasing the buffer;
                    // nulling the field makes later link, unlink and setSeiDataListener calls skip
                    // it.
                    if (mRenderFrameBuffer != null) {
                        unlink();
                        mRenderFrameBuffer.release();
                        mRenderFrameBuffer = null;
                    }

                    if (mRenderListener != null) {
                        mRenderListener.onRenderDestroy();
                    }
                }
            });
        }
    }


    @Override
    public void addVideoLayout(Context ctx, HYMVideoLayout layout) {
        // Only a non-null layout different from the current one is handled; passing the current
        // layout again just logs. The view is removed from the previous layout before a new view
        // is made for the new one.
        if (layout != null && !layout.equals(mVideoLayout)) {
            //销毁之前的videoview
            if (mVideoLayout != null) {
                YCLog.info(TAG, "removeVideoView mVideoLayout:" + mVideoLayout + mDescription);
                mVideoLayout.removeVideoView();
            }

            HYMVideoView videoView;
            // TextureView takes precedence over GLSurfaceView; the GLSurfaceView view is given
            // mRender, which the constructor made a HYMGLSurfaceViewRender in that mode.
            if (mEnableTextureView) {
                videoView = new HYMTextureView(mDescription, ctx);
            } else if (mEnableGLSurfaceView) {
                videoView = new HYMGLSurfaceView(mDescription, ctx, (HYMGLSurfaceViewRender) mRender);
            } else {
                videoView = new HYMSurfaceView(mDescription, ctx);
            }

            layout.addVideoView(videoView);
            mVideoLayout = layout;

            // Each surface change gives the renderer a fresh HYOutputSurface carrying the surface,
            // its size, the parent size and the scale mode. On destroy only the surface field is
            // filled in before asking the renderer to remove it.
            videoView.setSurfaceListener(new HYMVideoView.OnSurfaceListener() {
                @Override
                public void onSurfaceChanged(Object surface, int width, int height, int parentWidth, int parentHeight, HYConstant.ScaleMode scaleMode) {
                    HYOutputSurface outputSurface = new HYOutputSurface();
                    outputSurface.surface = surface;
                    outputSurface.width = width;
                    outputSurface.height = height;
                    outputSurface.parentHeight = parentHeight;
                    outputSurface.parentWidth = parentWidth;
                    outputSurface.scaleMode = scaleMode;
                    YCLog.info(TAG, "onSurfaceChanged surface:" + surface + " mRender:" + mRender + mDescription);
                    if (mRender != null) {
                        mRender.addOutputSurface(outputSurface);
                    }
                }

                @Override
                public void onSurfaceDestroyed(Object surface) {
                    HYOutputSurface outputSurface = new HYOutputSurface();
                    outputSurface.surface = surface;
                    YCLog.info(TAG, "onSurfaceDestroyed surface:" + surface + " mRender:" + mRender + mDescription);
                    if (mRender != null) {
                        mRender.removeOutputSurface(outputSurface);
                    }
                }
            });
            YCLog.info(TAG, "addVideoView ctx:" + ctx + " layout:" + layout + " VideoView:" + videoView + mDescription);
        } else {
            YCLog.info(TAG, "addVideoView layout==null || layout equals mVideoLayout:" + mVideoLayout + mDescription);
        }
    }

    @Override
    public void removeVideoLayout(HYMVideoLayout layout) {
        // The view is removed from whichever layout is passed, but the current layout is cleared
        // only when it is that one; once cleared, release frees the renderer even in GLSurfaceView
        // mode.
        if (layout != null) {
            YCLog.info(TAG, "removeVideoView layout:" + layout + " equals:" + layout.equals(mVideoLayout) + mDescription);
            layout.removeVideoView();
            if (layout.equals(mVideoLayout)) {
                mVideoLayout = null;
            }
        } else {
            YCLog.info(TAG, "removeVideoView layout == null" + mDescription);
        }
    }

    @Override
    public void setDataSource(HYMDataSource dataSource) {
        YCLog.info(TAG, "setDataSource:" + dataSource + mDescription);
        // Must be set before startPlay: link reads its group and stream ids without a null check.
        mDataSource = dataSource;
    }

    @Override
    public void enableRender(boolean enable) {
        YCLog.info(TAG, "enableRender:" + enable + mDescription);
        if (mRender != null) {
            mRender.enableRender(enable);
        }
    }

    @Override
    public void setErrorListener(HYMediaPlayer.OnErrorListener listener) {
        YCLog.info(TAG, "setErrorListener:" + listener + mDescription);
        mErrorListener = listener;
    }

    @Override
    public void setRenderListener(HYMediaPlayer.OnRenderListener listener) {
        YCLog.info(TAG, "setRenderListener:" + listener + " render:" + mRender + mDescription);
        mRenderListener = listener;
    }

    @Override
    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener) {
        YCLog.info(TAG, "setSeiDataListener:" + listener + " render:" + mRender + mDescription);
        mSeiDataListener = listener;
        // The listener is also handed to the frame buffer; once the buffer has been released on
        // render destroy, only this player holds it.
        if (mRenderFrameBuffer != null) {
            mRenderFrameBuffer.setSeiDataListener(mSeiDataListener);
        }
    }

    @Override
    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
        YCLog.info(TAG, "setVideoSizeListener:" + listener + "render:" + mRender + mDescription);
        if (mRender != null) {
            mRender.setVideoSizeListener(listener);
        }
    }

    @Override
    public void setMonitorListener(HYMediaPlayer.OnMonitorListener listener) {
        YCLog.info(TAG, "setMonitorListener:" + listener + mDescription);
        mMonitorLister = listener;
    }

    @Override
    public void startPlay() {
        YCLog.info(TAG, "startPlay" + mDescription);
        // The buffer is registered and linked to the stream before the render starts; the queued
        // unlink undoes both when stopPlay flushes mCleanup.
        link();
        if (mRender != null) {
            mRender.start();
        }
        mCleanup.push("startPlay", new Runnable() {
            @Override
            public void run() {
                unlink();
            }
        });
    }

    @Override
    public void stopPlay() {
        YCLog.info(TAG, "stopPlay isLink:" + mDescription);
        mCleanup.flush();
    }

    @Override
    public void release() {
        YCLog.info(TAG, "release" + mDescription);
        // In the kept case mRender stays set, so later setters and a new startPlay still reach the
        // same render.
        if (!(mVideoLayout != null && mEnableGLSurfaceView)) {//复用GLSurfaceView时不能destroy render
            if (mRender != null) {
                mRender.release();
                mRender = null;
            }
        }
    }

    @Override
    public void getScreenshot(HYMediaPlayer.OnScreenshotListener listener) {
        YCLog.info(TAG, "getScreenshot listener:" + listener + " render:" + mRender + " videoLayout:" + mVideoLayout + mDescription);
        // Without a render or an attached layout the listener is answered at once with null, so it
        // must not be null; otherwise the layout's width and height go to the render.
        if (mRender != null && mVideoLayout != null) {
            mRender.getScreenshot(listener, mVideoLayout.getWidth(), mVideoLayout.getHeight());
        } else {
            listener.onScreenshot(null);
        }
    }

    @Override
    public void setUseDoubleScreen(boolean enable) {
        YCLog.info(TAG, "setUseDoubleScreen:" + enable + " vrMode:" + mEnableVRMode + " render:" + mRender + mDescription);
        // VR controls are forwarded only when VRMode was configured and are otherwise just logged;
        // setUseAsteroid, setRotate, setScale and setVRStyle below follow the same rule.
        if (mEnableVRMode) {
            if (mRender != null) {
                mRender.setUseDoubleScreen(enable);
            }
        }
    }

    @Override
    public void setUseAsteroid(boolean enable) {
        YCLog.info(TAG, "setUseAsteroid:" + enable + " vrMode:" + mEnableVRMode + " render:" + mRender + mDescription);
        if (mEnableVRMode) {
            if (mRender != null) {
                mRender.setUseAsteroid(enable);
            }
        }
    }

    @Override
    public void setRotate(float horizontalAngle, float verticalAngle, float xDelat) {
        YCLog.info(TAG, "setRotate horizontalAngle:" + horizontalAngle +
                " verticalAngle:" + verticalAngle +
                " angle:" + xDelat +
                " vrMode:" + mEnableVRMode +
                " render:" + mRender + mDescription);
        if (mEnableVRMode) {
            if (mRender != null) {
                mRender.setRotate(horizontalAngle, verticalAngle, xDelat);
            }
        }

    }

    @Override
    public void setScale(float scale) {
        YCLog.info(TAG, "setScale:" + scale +
                " vrMode:" + mEnableVRMode +
                " render:" + mRender + mDescription);
        if (mEnableVRMode) {
            if (mRender != null) {
                mRender.setScale(scale);
            }
        }
    }

    @Override
    public void setVRStyle(HYConstant.VRStyle style) {
        YCLog.info(TAG, "setVRStyle:" + style +
                " vrMode:" + mEnableVRMode +
                " render:" + mRender + mDescription);
        if (mEnableVRMode) {
            if (mRender != null) {
                mRender.setVRStyle(style);
            }
        }
    }


    private void link() {
        YCLog.info(TAG, "link source:" + mDataSource + " renderFrameBuffer:" + mRenderFrameBuffer + mDescription);
        if (mRenderFrameBuffer != null) {
            // Registers the buffer with HYMedia before linking it to the stream; unlink undoes
            // these in reverse order. Does nothing once the buffer has been released.
            HYMedia.getInstance().addRenderFrameBufferSync(mRenderFrameBuffer);
            mRenderFrameBuffer.linkToStream(mDataSource.getGroupId(), mDataSource.getStreamId());
        }
    }

    private void unlink() {
        YCLog.info(TAG, "unlink source:" + mDataSource + " renderFrameBuffer:" + mRenderFrameBuffer + mDescription);
        // Skips when the buffer was released or no data source was set, so an unlink queued by
        // startPlay after onRenderDestroy does nothing.
        if (mRenderFrameBuffer != null && mDataSource != null) {
            mRenderFrameBuffer.unLinkFromStream(mDataSource.getGroupId(), mDataSource.getStreamId());
            HYMedia.getInstance().removeRenderFrameBufferSync(mRenderFrameBuffer);
        }

    }
}
