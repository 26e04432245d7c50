/*
 * Callback interface through which EGL setup code reports an error as a message string.
 */
package huya.com.libcommon.opengl;

public interface EglListener {

    void onEglError(String error);
}
