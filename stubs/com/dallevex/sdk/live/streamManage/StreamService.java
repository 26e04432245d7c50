package com.dallevex.sdk.live.streamManage;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the media SDK's link to its stream-management server (part of its native library,
 * whose stand-in, stubs/native/media.c, hands each request for a room's streams here). Each request
 * goes, on the SDK's own thread, to the stream service (SERVICE, the room's id after it), which
 * answers the room's group and the streams published in it; the answer comes back in
 * SMETStreamInfoList's form through streamManagement.onStreamInfoListUpdate on the main thread,
 * where the app's stream callbacks build their views. Each stream has the origin line (4) with one
 * bit rate, the original (0, in H.264 alone), which a link-mic player asks for by name (media.c
 * reports its first frame). A request that gets no answer is not answered. A request for a push
 * configuration, which media.c answers, gets its answer on the main thread too.
 */
final class StreamService {

    /** SMETStreamInfoList's event type, a stream's property (an anchor's own stream), line, bit rate. */
    private static final int STREAM_INFO_LIST = 1, ORIGIN = 1, LINE = 4, ORIGINAL = 0, NO_H265 = -1;
    private static final String SERVICE = "https://live.example/streams/";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** The service's answer. */
    private static final class Answer {
        String room;
        String group;
        List<Stream> streams;
    }

    private static final class Stream {
        String name;
        long uid;
        long id;
    }

    private StreamService() {
    }

    /** Asks the service for the room's streams, answered to the manager under the request's id. */
    static void ask(final streamManagement manager, final int reqId, final String roomId) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final byte[] list;
                try {
                    list = streamInfoList(new Gson().fromJson(fetch(SERVICE + URLEncoder.encode(roomId, "UTF-8")), Answer.class));
                } catch (IOException e) {
                    YCLog.error(StreamService.class, "streams of room " + roomId + ": " + e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        manager.onStreamInfoListUpdate(reqId, list);
                    }
                });
            }
        });
    }

    /**
     * Answers the manager's request for a push configuration (built by media.c) as a server's
     * answer comes, after the request has returned: on the main thread, as a room's streams are.
     */
    static void pushConf(final streamManagement manager, final int reqId, final byte[] conf) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                manager.onMediaPushConfRsp(reqId, conf);
            }
        });
    }

    private static byte[] streamInfoList(Answer answer) {
        HPMarshaller out = new HPMarshaller();
        out.pushInt(STREAM_INFO_LIST);
        out.pushString16(answer.room);
        out.pushString16(answer.group);
        out.pushInt(answer.streams.size());
        for (Stream stream : answer.streams) {
            out.pushString16(stream.name);
            out.pushInt64(stream.uid);
            out.pushInt(ORIGIN);
            out.pushInt64(stream.id);
            out.pushInt(1);
            out.pushInt(LINE);
            out.pushInt(1);
            out.pushInt(ORIGINAL);
            out.pushInt(NO_H265);
        }
        return out.marshall();
    }

    private static String fetch(String url) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
