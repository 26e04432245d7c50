package huya.com.libcommon.beautysdk.display;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The camera renderer of an on-screen GLSurfaceView: it renders the view (an ES 2 context) and its
 * GL work runs on the view's GL thread.
 */
public class CameraNormalRender extends CameraBaseRender {

    private final GLSurfaceView mGLSurfaceView;

    public CameraNormalRender(Context context, String beautyEffectPath, GLSurfaceView glSurfaceView) {
        super(context, beautyEffectPath);
        mGLSurfaceView = glSurfaceView;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
    }

    @Override
    protected void queueEvent(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }

    @Override
    protected boolean isOffscreenRender() {
        return false;
    }
}
