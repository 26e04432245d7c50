/*
 * Stand-in for the media SDK's native library (YCloudLive): the streaming engine is a device that
 * isn't here. build/aar.groovy builds it for this machine; it holds the JNI functions that the
 * start calls. The library sets up (a handle of 1) and holds no audio devices or sessions: a
 * session it is asked to create comes back as 0, which the SDK treats as a failed session.
 */
#include <stdint.h>
#include <time.h>

int32_t Java_com_dallevex_sdk_live_MediaInterface_GetSdkVersion(void *env, void *cls) { return 1; }

uint8_t Java_com_dallevex_sdk_live_MediaInterface_NativeSetAndroidAudioDeviceObjects(void *env, void *self, void *context) { return 1; }

int64_t Java_com_dallevex_sdk_live_MediaInterface_InitMediaLibrary(void *env, void *self, int32_t sdkVer, void *libraryPath, void *data) { return 1; }

int32_t Java_com_dallevex_sdk_live_MediaInterface_DeinitMediaLibrary(void *env, void *self) { return 0; }

int32_t Java_com_dallevex_sdk_live_MediaInterface_HandleAppBecomeForeground(void *env, void *self) { return 0; }

int32_t Java_com_dallevex_sdk_live_MediaInterface_HandleAppGotoBackground(void *env, void *self) { return 0; }

int64_t Java_com_dallevex_sdk_live_ChannelSession_HandleInvokeEvent(void *env, void *self, int64_t context, int32_t evtType, void *evtData) { return 0; }

int64_t Java_com_dallevex_sdk_live_ChannelSession_nGetTickCount(void *env, void *cls) {
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    return (int64_t) now.tv_sec * 1000 + now.tv_nsec / 1000000;
}

/* The stream manager: one object, which finds no streams and no configuration. */
int64_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeCreateObj(void *env, void *self) { return 1; }
