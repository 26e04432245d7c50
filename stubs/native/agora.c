/*
 * Stand-in for the Agora RTC engine's native libraries (agora-rtc-sdk; agora-core, agora-ffmpeg,
 * agora-fdkaac, agora-mpg123 and agora-soundtouch are empty, from standin.c): the engine is a
 * device that isn't here. build/aar.groovy builds it for this machine. The engine sets up (one
 * engine, a handle of 1) and takes each setting that the app gives it (a video source among them)
 * with a success code (0); it joins no channel and does no media work. Whether texture encoding
 * is supported the engine's Java side answers from the device (yes on this SDK level); its log
 * takes nothing.
 */
#include <stdint.h>

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeClassInit(void *env, void *cls) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeLog(void *env, void *cls, int32_t level, void *message) { return 0; }

int64_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeObjectInit(void *env, void *self, void *context, void *appId,
        void *a, void *b, void *c, void *d, void *e) { return 1; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeSetParameters(void *env, void *self, int64_t handle, void *parameters) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeSetChannelProfile(void *env, void *self, int64_t handle, int32_t profile) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeSetClientRole(void *env, void *self, int64_t handle, int32_t role) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeEnableVideo(void *env, void *self, int64_t handle) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeSetAudioProfile(void *env, void *self, int64_t handle, int32_t profile, int32_t scenario) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeRemovePublishStreamUrl(void *env, void *self, int64_t handle, void *url) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeLeaveChannel(void *env, void *self, int64_t handle) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeAddVideoCapturer(void *env, void *self, int64_t handle, void *source, int32_t type) { return 0; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeEnableLocalAudio(void *env, void *self, int64_t handle, uint8_t enabled) { return 0; }
