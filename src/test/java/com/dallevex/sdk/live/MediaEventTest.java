/*
 * Builds media-layer event payloads by overriding HPMarshaller.marshall and feeds the resulting
 * bytes to ChannelSessionCallbackImp. Results are observed through a main-looper handler
 * registered on the HYMedia singleton, or through voice-room listeners keyed by stream id. The
 * file also checks that MediaInvoke's request factories put their event type into the payload,
 * that a signal ping reads back what it wrote, and that the publisher's background-music players
 * end up released.
 */
package com.dallevex.sdk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.sdk.api.HYLivePublisher;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;
import com.dallevex.sdk.voiceRoom.IHYVoiceRoomDownloadStreamListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Media events travel as HPMarshaller bytes: the media layer's events in, MediaInvoke's requests out; and the publisher's background music, freed at release. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaEventTest {

    /** An audio-stream-started event from the media layer is read by the session callback and posted by HYMedia. */
    @Test
    public void audioStreamStartedEventReachesHYMediaHandlers() {
        // The payload starts with the event type, followed by the uid as a 64-bit value and the
        // stream id; the reading side expects this order.
        HPMarshaller event = new HPMarshaller() {
            @Override
            public byte[] marshall() {
                pushInt(MediaEvent.evtType.MET_AUDIO_STREAM_STARTED);
                // A value of 2^40 is out of 32-bit range, so the assertion on uid fails if any
                // step keeps only 32 bits.
                pushInt64(1L << 40);
                pushInt64(77);
                return super.marshall();
            }
        };
        MshBuffer mb = new MshBuffer(16, MediaByteBufferPool.get());
        byte[] data = event.HPmarshall(mb);
        mb.freeBuffer();

        // A Message is recycled once handleMessage returns, so a copy made with Message.obtain is
        // stored for the assertions.
        final List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
        // HYMedia is a process-wide singleton, so the handler is removed in finally; otherwise it
        // would keep receiving messages in later tests, or after a throw.
        HYMedia.getInstance().addMsgHandler(handler);
        try {
            new ChannelSessionCallbackImp(new CallbackFrequencyControl())
                    .onMediaEvent(MediaEvent.evtType.MET_AUDIO_STREAM_STARTED, data);
            // Idling the main looper delivers the message HYMedia posted, so the list is filled
            // before the assertions run.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            HYMedia.getInstance().removeMsgHandler(handler);
        }

        assertEquals(1, got.size());
        assertEquals(202, got.get(0).what);
        YCMessage.AudioSpeakerInfo info = (YCMessage.AudioSpeakerInfo) got.get(0).obj;
        assertEquals(1L << 40, info.uid);
        assertEquals(YCMessage.AudioSpeakerInfo.Start, info.state);
        assertEquals(77, info.streamId);
    }

    /** A voice room's download listeners hear a connected login; one that leaves from inside its callback doesn't keep the rest from hearing it. */
    @Test
    public void loginStatusReachesEveryDownloadListenerWhenOneLeaves() {
        HPMarshaller event = new HPMarshaller() {
            @Override
            public byte[] marshall() {
                pushInt(MediaEvent.evtType.MET_MP_LOGIN_STATUS);
                pushInt64(9);
                pushInt64(1);
                pushInt(1);
                pushInt(1);
                return super.marshall();
            }
        };
        // Two 64-bit values and two ints follow the type here, so this buffer starts larger than
        // the 16 bytes used above.
        MshBuffer mb = new MshBuffer(64, MediaByteBufferPool.get());
        byte[] data = event.HPmarshall(mb);
        mb.freeBuffer();

        final ChannelSessionCallbackImp callback = new ChannelSessionCallbackImp(new CallbackFrequencyControl());
        final List<Long> heard = new ArrayList<>();
        // Listeners are registered under stream ids 1 and 2; each one records its id and then
        // unregisters itself from inside onLoginStatus.
        for (final long streamId : new long[] {1, 2}) {
            callback.setVoiceRoomDownloadStreamListener(streamId, new IHYVoiceRoomDownloadStreamListener() {
                @Override
                public void onLoginStatus(long roomId, int status) {
                    heard.add(streamId);
                    callback.setVoiceRoomDownloadStreamListener(streamId, null);
                }

                @Override
                public void onUserChange(long roomId, boolean isJoin, Vector<MediaEvent.RoomUserInfo> userInfo) {
                }

                @Override
                public void onKickByServer(long roomId, long errCode, String errMessage) {
                }
            });
        }
        callback.onMediaEvent(MediaEvent.evtType.MET_MP_LOGIN_STATUS, data);

        // Two entries prove that the dispatch still reached the second listener after the first
        // one had removed itself during the loop.
        assertEquals(2, heard.size());
    }

    /** The one event that encodes itself, the signal ping, reads back what HPmarshall wrote. */
    @Test
    public void signalPingMarshalledReadsBack() {
        MediaEvent.METMedia2SignalPing ping = new MediaEvent.METMedia2SignalPing();
        ping.stamp = 123456;
        MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
        byte[] data = ping.HPmarshall(mb);
        mb.freeBuffer();

        MediaEvent.METMedia2SignalPing back = new MediaEvent.METMedia2SignalPing();
        // unmarshall fills in both the stamp and mEvtType from the bytes that HPmarshall produced.
        back.unmarshall(data);
        assertEquals(123456, back.stamp);
        assertEquals(MediaEvent.evtType.MET_MEDIA_SIGNAL_PING, back.mEvtType);
    }

    /** A render batch that cannot be marshalled makes the factory return null instead of throwing. */
    @Test
    public void factoryReturnsNullWhenMarshallingFails() {
        ArrayList<MediaInvoke.VideoRenderNotify> items = new ArrayList<>();
        items.add(new MediaInvoke.VideoRenderNotify(1, 2, 3, 4));
        MediaInvoke.MediaInvokeEvent ok = MediaInvoke.videoRenderEvent(items);
        assertNotNull(ok);
        assertEquals(434, ok.evtType);
        // One render notify yields a 40-byte payload, written in the code as 4 + 4 + 32.
        assertEquals(4 + 4 + 32, ok.data.length);

        // A null list fails during marshalling, and the factory turns that failure into a null
        // result instead of an exception.
        assertNull(MediaInvoke.videoRenderEvent(null));
    }

    /** The download init and schedule requests name their own types, 500 and 505, in their payloads as on the event. */
    @Test
    public void downloadPayloadsCarryTheEventType() {
        MediaInvoke.MediaInvokeEvent init = MediaInvoke.initDownload("http://proxy".getBytes());
        HPMarshaller read = new HPMarshaller();
        read.unmarshall(init.data);
        assertEquals(init.evtType, read.popInt());
        MediaInvoke.MediaInvokeEvent schedule = MediaInvoke.getDownloadSchedule(1, "http://v".getBytes());
        // The same marshaller is reused here, so this check depends on unmarshall reading from the
        // start of the new array.
        read.unmarshall(schedule.data);
        assertEquals(schedule.evtType, read.popInt());
    }

    /** Music played over music that plays is stopped and freed when the publisher is released. */
    @Test
    public void releaseStopsMusicPlayedOverMusic() {
        List<MediaPlayer> players = new ArrayList<>();
        // A default MediaInfo lets any path be prepared, and the create listener records each
        // player in the order it was created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HYLivePublisher publisher = HYLivePublisher.create();
        publisher.playBGM("/music/a.mp3");
        publisher.playBGM("/music/b.mp3");
        publisher.release();
        // Index 1 is the second player created, the one for b.mp3 that began while a.mp3 was still
        // playing; END is the state a MediaPlayer enters after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }
}
