/*
 * Wraps a ScreenSoft built from a fixed four-vertex quad and passes GLHYSoftRender's sizing,
 * offset, scale, rotation and matrix calls through to it. Frame data reaches the textures either
 * as one RGB upload into the Y texture or as separate Y, U and V uploads read from offsets within
 * one ByteBuffer. An optional branch appends the raw planes to a file on external storage.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.soft;

import android.opengl.GLES20;
import android.os.Environment;

import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.screen.ScreenSoft;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class HYMonitor {
    private byte[] yuvByte;
    private ScreenSoft mScreen;

    private boolean mRecordYUVFile = false;

    private FileOutputStream mFileOutputStream;

    public HYMonitor(int handlePosition, int handleTexcoord, float top, float bottom, float z) {
        // Four vertices of five floats each (x, y, z, then texture s and t) in the order top-left,
        // bottom-left, bottom-right, top-right. Texture t is 1 at the top edge and 0 at the
        // bottom.
        float[] vertexData = new float[20];

        vertexData[0] = -1.0f;
        vertexData[1] = top;
        vertexData[2] = z;
        vertexData[3] = 0.0f;  // texture x
        vertexData[4] = 1.0f;

        vertexData[5] = -1.0f;
        vertexData[6] = bottom;
        vertexData[7] = z;
        vertexData[8] = 0.0f;  // texture x
        vertexData[9] = 0.0f;

        vertexData[10] = 1.0f;
        vertexData[11] = bottom;
        vertexData[12] = z;
        vertexData[13] = 1.0f; // texture x
        vertexData[14] = 0.0f;

        vertexData[15] = 1.0f;
        vertexData[16] = top;
        vertexData[17] = z;
        vertexData[18] = 1.0f; // texture x
        vertexData[19] = 1.0f;

        mScreen = new ScreenSoft(vertexData, handlePosition, handleTexcoord);
    }

    public void setSize(int width, int height) {
        mScreen.setScreenSize(width, height);
    }

    public void setRenderFormat(int formatHandle, int format) {
        // The uniform is set on the program currently in use, so the shader must be active when
        // this is called.
        GLES20.glUniform1i(formatHandle, format);
    }

    public void setVideoSize(int width, int height, int pixWidth) {
        mScreen.setVideoSize(width, height, pixWidth);
    }

    public void setVideoOffset(int left,int right,int top,int bottom){
        mScreen.setVideoOffset(left,right,top,bottom);
    }

    public void updateMatrix() {
        mScreen.updateMatrix();
    }

    public float[] getMatrix() {
        return mScreen.getMatrix();
    }

    public float[] getRenderSize() {
        return mScreen.getRenderSize();
    }

    public void updateAsRGB(int width, int height, int type, ByteBuffer buffer) {
        // RGB data goes into the Y texture, which the fragment shader samples directly for formats
        // 0 and 3.
        mScreen.updateY(width, height, GLES20.GL_RGB, type, buffer);
    }

    public void updateAsYUV(RenderFrameBuffer frameBuffer) {
        // format 1 carries interleaved UV in a luminance-alpha texture
        int nFormat = GLES20.GL_LUMINANCE;
        if (1 == frameBuffer.getFrameFormat()) {
            nFormat = GLES20.GL_LUMINANCE_ALPHA;
        }
        // Each upload first moves the shared buffer's position to that plane's offset, so the
        // position is left at the V offset afterwards, or wherever the dump below leaves it.
        ByteBuffer buffer = frameBuffer.getFrame();
        mScreen.updateY(frameBuffer.getWidthY(), frameBuffer.getHeightY(), GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE, buffer.position(frameBuffer.getOffsetY()));
        mScreen.updateU(frameBuffer.getWidthUV(), frameBuffer.getHeightUV(), nFormat,
                GLES20.GL_UNSIGNED_BYTE, buffer.position(frameBuffer.getOffsetU()));
        mScreen.updateV(frameBuffer.getWidthUV(), frameBuffer.getHeightUV(), nFormat,
                GLES20.GL_UNSIGNED_BYTE, buffer.position(frameBuffer.getOffsetV()));

        // When dumping is on, the file is opened once and named after the Y size, for example
        // hyqyuv_1280x720.yuv. Each frame then appends the Y plane, then U, then V, through one
        // scratch array sized to the Y plane.
        if (mRecordYUVFile) {
            try {
                if (null == mFileOutputStream) {
                    String fileName = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/hyqyuv_" + frameBuffer.getWidthY() + "x" + frameBuffer.getHeightY() + ".yuv";

                    yuvByte = new byte[frameBuffer.getWidthY() * frameBuffer.getHeightY()];
                    mFileOutputStream = new FileOutputStream(fileName);
                }
                int capacity = frameBuffer.getWidthY() * frameBuffer.getHeightY();
                buffer.position(frameBuffer.getOffsetY());
                buffer.get(yuvByte, 0, capacity);
                mFileOutputStream.write(yuvByte, 0, capacity);

                capacity = frameBuffer.getWidthUV() * frameBuffer.getHeightUV();

                buffer.position(frameBuffer.getOffsetU());
                buffer.get(yuvByte, 0, capacity);
                mFileOutputStream.write(yuvByte, 0, capacity);

                buffer.position(frameBuffer.getOffsetV());
                buffer.get(yuvByte, 0, capacity);
                mFileOutputStream.write(yuvByte, 0, capacity);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void refresh(int handlePosition, int handleTexcoord, int handleY, int handleU, int handleV) {
        mScreen.refresh(handlePosition, handleTexcoord, handleY, handleU, handleV);
    }

    public void destroy(int handlePosition, int handleTexcoord) {
        mScreen.destroy(handlePosition, handleTexcoord);
    }

    public void setScaleType(Image.ScaleType scaleType) {
        mScreen.setScaleType(scaleType);
    }

    public void setRotate(float rotate) {
        mScreen.setRotate(rotate);
    }
}
