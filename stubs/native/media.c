/*
 * Stand-in for the media SDK's native library (YCloudLive): the streaming engine is a device that
 * isn't here. build/aar.groovy builds it for this machine; it holds the JNI functions that the
 * start and the room jobs call. The library sets up (a handle of 1) and holds no audio devices: a
 * session it is asked to create comes back as 0, which the SDK treats as a failed session. Its
 * player hands out stream ids and, for a stream it is asked to play from a URL, fetches and decodes
 * nothing but reports the stream's first frame rendered (HYMedia.onFirstFrameRenderNotify) a second
 * later, from a thread of its own, as a device's player does once it has connected and decoded a
 * key frame (so does a link-mic stream it is asked to play by name): the room asks for its type
 * (liveui.GetRoomInfo) as the stream starts and builds its screen for that type at the first frame.
 * Its stream manager hands each request for a room's streams to StreamService
 * (stubs/com/dallevex/sdk/live/streamManage), which asks the stand-in server, and each push
 * configuration to it to be answered later; it takes a group's join and quit at once.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* MediaInvoke's event types: a stream id asked for, a stream to play, a link-mic stream to play by name. */
#define GET_STREAM_ID 444
#define START_STREAM 440
#define START_HUYA_STREAM 451

int32_t Java_com_dallevex_sdk_live_MediaInterface_GetSdkVersion(void *env, void *cls) { return 1; }

uint8_t Java_com_dallevex_sdk_live_MediaInterface_NativeSetAndroidAudioDeviceObjects(void *env, void *self, void *context) { return 1; }

int64_t Java_com_dallevex_sdk_live_MediaInterface_InitMediaLibrary(void *env, void *self, int32_t sdkVer, void *libraryPath, void *data) { return 1; }

int32_t Java_com_dallevex_sdk_live_MediaInterface_DeinitMediaLibrary(void *env, void *self) { return 0; }

int32_t Java_com_dallevex_sdk_live_MediaInterface_HandleAppBecomeForeground(void *env, void *self) { return 0; }

int32_t Java_com_dallevex_sdk_live_MediaInterface_HandleAppGotoBackground(void *env, void *self) { return 0; }

int64_t Java_com_dallevex_sdk_live_ChannelSession_nGetTickCount(void *env, void *cls) {
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    return (int64_t) now.tv_sec * 1000 + now.tv_nsec / 1000000;
}

static int64_t streams = 0;

/* HPMarshaller's little-endian fields, read from p. */
static int64_t le(const uint8_t *p, int size) {
    int64_t value = 0;
    for (int i = size - 1; i >= 0; i--) {
        value = value << 8 | p[i];
    }
    return value;
}

/* A first frame to report: the player (HYMedia) and its callback, taken on the caller's thread. */
struct frame {
    JavaVM *vm;
    jobject media;
    jmethodID notify;
    int64_t stream;
};

static void *firstFrame(void *arg) {
    struct frame *frame = arg;
    struct timespec wait = {1, 0};
    nanosleep(&wait, NULL);
    JNIEnv *env;
    (*frame->vm)->AttachCurrentThreadAsDaemon(frame->vm, (void **) &env, NULL);
    struct timespec now;
    clock_gettime(CLOCK_REALTIME, &now);
    (*env)->CallVoidMethod(env, frame->media, frame->notify,
            (jlong) 0, (jlong) frame->stream, (jlong) now.tv_sec * 1000 + now.tv_nsec / 1000000, (jlong) 0, (jint) 0);
    (*env)->DeleteGlobalRef(env, frame->media);
    (*frame->vm)->DetachCurrentThread(frame->vm);
    free(frame);
    return NULL;
}

/* Reports the stream's first frame a second later, from a thread of its own. */
static void reportFirstFrame(JNIEnv *env, int64_t stream) {
    jclass media = (*env)->FindClass(env, "com/dallevex/sdk/live/HYMedia");
    struct frame *frame = malloc(sizeof(struct frame));
    (*env)->GetJavaVM(env, &frame->vm);
    frame->media = (*env)->NewGlobalRef(env, (*env)->CallStaticObjectMethod(env, media,
            (*env)->GetStaticMethodID(env, media, "getInstance", "()Lcom/dallevex/sdk/live/HYMedia;")));
    frame->notify = (*env)->GetMethodID(env, media, "onFirstFrameRenderNotify", "(JJJJI)V");
    frame->stream = stream;
    pthread_t thread;
    pthread_create(&thread, NULL, firstFrame, frame);
    pthread_detach(thread);
}

/*
 * A stream to play (MIEStartStream): evtType, streamType, presenterUid, sid, flvId, url (16-bit
 * length), coderate, flvVpList (16-bit length), p2pMap (count, 16-bit key and value strings), streamId.
 * Answers 1 and reports its first frame when it names a URL, else 0.
 */
static jlong startStream(JNIEnv *env, jbyteArray data) {
    jsize size = (*env)->GetArrayLength(env, data);
    uint8_t buf[size];
    (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) buf);
    const uint8_t *p = buf + 28;
    int url = (int) le(p, 2);
    p += 2 + url + 4;
    p += 2 + le(p, 2);
    int64_t pairs = le(p, 4);
    p += 4;
    for (int64_t i = 0; i < 2 * pairs; i++) {
        p += 2 + le(p, 2);
    }
    int64_t stream = le(p, 8);
    if (url == 0) {
        return 0;
    }
    reportFirstFrame(env, stream);
    return 1;
}

/*
 * Link-mic streams to play by name (MIEStartHuyaStream, a room's streams in a guest's or the
 * anchor's player): evtType, sid, useCase, codeRate, clientType, streamInfo (count, each stream's
 * 16-bit name and 64-bit id), appSysName. Answers 1 and reports each stream's first frame.
 */
static jlong startHuyaStream(JNIEnv *env, jbyteArray data) {
    jsize size = (*env)->GetArrayLength(env, data);
    uint8_t buf[size];
    (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) buf);
    const uint8_t *p = buf + 24;
    int64_t count = le(p, 4);
    p += 4;
    for (int64_t i = 0; i < count; i++) {
        p += 2 + le(p, 2);
        reportFirstFrame(env, le(p, 8));
        p += 8;
    }
    return 1;
}

jlong Java_com_dallevex_sdk_live_ChannelSession_HandleInvokeEvent(JNIEnv *env, jobject self, jlong context, jint evtType, jbyteArray evtData) {
    switch (evtType) {
        case GET_STREAM_ID:
            return ++streams;
        case START_STREAM:
            return startStream(env, evtData);
        case START_HUYA_STREAM:
            return startHuyaStream(env, evtData);
        default:
            return 0;
    }
}

/* The stream manager: one object. */
int64_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeCreateObj(void *env, void *self) { return 1; }

static int32_t requests = 0;

/* Each request to the stream manager gets an id of its own. */
int32_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeGetReqID(void *env, void *self, int64_t obj) { return ++requests; }

/* A stream's play address on a line and bit rate: none, as no stream is pulled from here (a link-mic player plays it by name). */
jbyteArray Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeGetLocalPlayInfo(JNIEnv *env, jobject self, jlong obj, jstring roomId,
        jint streamType, jint bitRate, jint codecType, jint lineId) {
    return NULL;
}

/* The client's extra info that the stream manager would send along: it keeps none, so there is none to remove. */
int32_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeRemoveClientExInfo(void *env, void *self, int64_t obj, void *keys) { return 0; }

/* A published stream to stop: the manager publishes none, so there is nothing to stop and no answer follows. */
int64_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeRemoveMediaStream(void *env, void *self, int64_t obj, int32_t reqId, void *streamName, int64_t anchorUid, int32_t streamType) { return 0; }

/* The client's extra info that the manager would send along with a published stream: it publishes none, so it keeps none. */
int32_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeAddClientExInfo(void *env, void *self, int64_t obj, void *info) { return 0; }

/* onMediaPushConfRsp's event type, and the stream type of the media SDK's own streams. */
#define PUSH_CONF 1
#define HY_STREAM 5

static int put(uint8_t *p, int64_t value, int size) {
    for (int i = 0; i < size; i++) {
        p[i] = (uint8_t) (value >> (8 * i));
    }
    return size;
}

static int putString16(uint8_t *p, const char *s) {
    int n = (int) strlen(s);
    put(p, n, 2);
    memcpy(p + 2, s, n);
    return 2 + n;
}

/*
 * A call's push configuration (GetPushConf, asked for when a call joins its channel). There is no
 * streaming server here: the answer (onMediaPushConfRsp: the event type, then the stream name,
 * sequence, stream type, upload URL and extra parameters) names a stream after the room, with its
 * request id as sequence, the SDK's own stream type (so the SDK reports the join itself) and no
 * upload URL. It comes as a server's does, after the call has returned: StreamService (stubs/)
 * hands it to the manager later, as it does a room's streams.
 */
jlong Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeGetPushConf(JNIEnv *env, jobject self, jlong obj, jint reqId,
        jint type, jstring roomId, jstring streamName, jlong anchorUid, jstring extraName, jint bitRate, jint codecType,
        jint streamType, jint flag, jstring extraInfo, jlong extraUid, jint resolution, jint sourceType, jint transId) {
    const char *room = extraName == NULL ? "" : (*env)->GetStringUTFChars(env, extraName, NULL);
    uint8_t buf[64 + strlen(room)];
    int n = put(buf, PUSH_CONF, 4);
    n += putString16(buf + n, room);
    n += put(buf + n, reqId, 8);
    n += put(buf + n, HY_STREAM, 4);
    n += putString16(buf + n, "");
    n += putString16(buf + n, "");
    if (extraName != NULL) {
        (*env)->ReleaseStringUTFChars(env, extraName, room);
    }
    jbyteArray rsp = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, rsp, 0, n, (jbyte *) buf);
    jclass service = (*env)->FindClass(env, "com/dallevex/sdk/live/streamManage/StreamService");
    (*env)->CallStaticVoidMethod(env, service, (*env)->GetStaticMethodID(env, service, "pushConf",
            "(Lcom/dallevex/sdk/live/streamManage/streamManagement;I[B)V"), self, reqId, rsp);
    return 0;
}

/*
 * A room's streams, asked for when a call or a player joins its room. The stream-management
 * service is a server: the request goes to StreamService (stubs/), which asks the stand-in server
 * and answers through onStreamInfoListUpdate.
 */
jlong Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeGetLiveStreamInfoByRoom(JNIEnv *env, jobject self, jlong obj, jint reqId, jstring roomId, jint streamType) {
    jclass service = (*env)->FindClass(env, "com/dallevex/sdk/live/streamManage/StreamService");
    (*env)->CallStaticVoidMethod(env, service, (*env)->GetStaticMethodID(env, service, "ask",
            "(Lcom/dallevex/sdk/live/streamManage/streamManagement;ILjava/lang/String;)V"), self, reqId, roomId);
    return 0;
}

/* onMediaGroupRsp's event type and its actions: a group joined, a group quit. */
#define GROUP 2
#define JOIN_GROUP 1
#define QUIT_GROUP 2

/* A group's join or quit (onMediaGroupRsp: the event type, action, result code and message): taken at once, with result 0. */
static jlong group(JNIEnv *env, jobject self, jint reqId, int action) {
    uint8_t buf[14];
    int n = put(buf, GROUP, 4);
    n += put(buf + n, action, 4);
    n += put(buf + n, 0, 4);
    n += putString16(buf + n, "");
    jbyteArray rsp = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, rsp, 0, n, (jbyte *) buf);
    (*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onMediaGroupRsp", "(I[B)V"), reqId, rsp);
    return 0;
}

/* The room's group, joined once its streams are known (for their changes) and quit when the room is left. */
jlong Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeJoinGroup(JNIEnv *env, jobject self, jlong obj, jint reqId, jobject groups) {
    return group(env, self, reqId, JOIN_GROUP);
}

jlong Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeQuitGroup(JNIEnv *env, jobject self, jlong obj, jint reqId, jobject groups) {
    return group(env, self, reqId, QUIT_GROUP);
}

/* The other side of a call, which the manager would send along with a published stream: it keeps none. */
int32_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeAddLinkInfo(void *env, void *self, int64_t obj, int64_t anchorUid, void *key, void *value) { return 0; }

int32_t Java_com_dallevex_sdk_live_streamManage_streamManagement_nativeRemoveLinkInfo(void *env, void *self, int64_t obj, int64_t anchorUid, void *key) { return 0; }

/* The microphone's volume (a call's mute sets it to 0): there is no microphone here, so it sets nothing. */
void Java_com_dallevex_sdk_live_ChannelSession_NativeSetVirtualMicVolume(void *env, void *self, int32_t volume) { }
