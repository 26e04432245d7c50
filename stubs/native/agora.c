/*
 * Stand-in for the Agora RTC engine's native libraries (agora-rtc-sdk; agora-core, agora-ffmpeg,
 * agora-fdkaac, agora-mpg123 and agora-soundtouch are empty, from standin.c): the engine is a
 * device that isn't here. build/aar.groovy builds it for this machine. Its class set-up reports a
 * failure, so RtcEngine.create answers null and the app goes on without the engine; its log
 * takes nothing.
 */
#include <stdint.h>

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeClassInit(void *env, void *cls) { return -1; }

int32_t Java_io_agora_rtc_internal_RtcEngineImpl_nativeLog(void *env, void *cls, int32_t level, void *message) { return 0; }
