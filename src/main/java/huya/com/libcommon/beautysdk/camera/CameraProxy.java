package huya.com.libcommon.beautysdk.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.duowan.ark.util.KLog;

/**
 * One opened camera of android.hardware.Camera and its settings.
 */
@SuppressWarnings("deprecation")
public class CameraProxy {

    private static final String TAG = "CameraProxy";

    private final Context mContext;
    private Camera mCamera;
    private int mCameraId = -1;
    private final Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();

    public CameraProxy(Context context) {
        mContext = context;
    }

    /** The opened camera, or null. */
    public Camera getCamera() {
        return mCamera;
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /** Opens the camera with the id (a CameraInfo.CAMERA_FACING_* value); getCamera stays null on failure. */
    public boolean openCamera(int cameraId) {
        releaseCamera();
        try {
            mCamera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, mCameraInfo);
            mCameraId = cameraId;
            return true;
        } catch (RuntimeException e) {
            KLog.error(TAG, "openCamera " + cameraId + ": " + e);
            mCamera = null;
            return false;
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
                // Already stopped.
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /** How far the camera's picture is turned clockwise to be upright, in degrees. */
    public int getOrientation() {
        return mCameraInfo.orientation;
    }

    /** Whether the picture is mirrored, as the front camera's is. */
    public boolean isFlipHorizontal() {
        return isFrontCamera();
    }

    public boolean isFrontCamera() {
        return mCamera != null && mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setPreviewSize(int width, int height) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(width, height);
        mCamera.setParameters(parameters);
    }

    /** One of ImageFormat's values, e.g. NV21. */
    public void setPreviewFormat(int format) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewFormat(format);
        mCamera.setParameters(parameters);
    }

    /** Turns the preview to match how the screen is turned now. */
    public void updateDisplayOrientation() {
        if (mCamera == null) {
            return;
        }
        int rotation = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (mCameraInfo.orientation + degrees) % 360) % 360;
        } else {
            result = (mCameraInfo.orientation - degrees + 360) % 360;
        }
        mCamera.setDisplayOrientation(result);
    }

    /** Starts the preview into a texture; false when it can't start. */
    public boolean startPreview(SurfaceTexture surfaceTexture, Camera.PreviewCallback callback) {
        if (mCamera == null) {
            return false;
        }
        try {
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.setPreviewCallback(callback);
            mCamera.startPreview();
            return true;
        } catch (Exception e) {
            KLog.error(TAG, "startPreview: " + e);
            return false;
        }
    }

    /** Starts the preview into a surface; false when it can't start. */
    public boolean startPreview(SurfaceHolder holder, Camera.PreviewCallback callback) {
        if (mCamera == null) {
            return false;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(callback);
            mCamera.startPreview();
            return true;
        } catch (Exception e) {
            KLog.error(TAG, "startPreview: " + e);
            return false;
        }
    }
}
