/*
 * Stand-in for the device's EGL: the natives of the framework's EGL10 and GL implementations
 * (com.google.android.gles_jni.EGLImpl, GLImpl) that setting them up calls, which a device's
 * runtime registers. The GPU is a device
 * that isn't here. build/aar.groovy builds it for this machine as libEGL; the host loads it, and
 * on loading it registers them, as a device's runtime does, on the classes of the class loader
 * that holds EGL10 (the host's own). The classes set up and holds no display: a GL view's thread
 * waits for a surface that never comes here and draws nothing.
 */
#include <jni.h>

static void nativeClassInit(JNIEnv *env, jclass cls) {
}

/* Registers the set-up of one class of the loader that holds EGL10. */
static jint registerClassInit(JNIEnv *env, jobject loader, jmethodID loadClass, const char *name) {
    jclass cls = (jclass) (*env)->CallObjectMethod(env, loader, loadClass, (*env)->NewStringUTF(env, name));
    JNINativeMethod methods[] = {{"_nativeClassInit", "()V", (void *) nativeClassInit}};
    return cls == NULL ? JNI_ERR : (*env)->RegisterNatives(env, cls, methods, 1);
}

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    jclass loaders = (*env)->FindClass(env, "java/lang/ClassLoader");
    jobject loader = (*env)->CallStaticObjectMethod(env, loaders,
            (*env)->GetStaticMethodID(env, loaders, "getSystemClassLoader", "()Ljava/lang/ClassLoader;"));
    jmethodID loadClass = (*env)->GetMethodID(env, loaders, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;");
    if (registerClassInit(env, loader, loadClass, "com.google.android.gles_jni.EGLImpl") != JNI_OK
            || registerClassInit(env, loader, loadClass, "com.google.android.gles_jni.GLImpl") != JNI_OK) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}
