package com.dallevex.sdk.live;

import java.util.HashMap;
import java.util.Map;

/**
 * Paces the decoded frames handed up to the app. A stream's frames pass only between
 * startControl and stopControl on its channel, and only while fewer than MAX_PENDING of them are
 * still held by the app; a frame comes back through release, which feeds its index back here.
 * Frames beyond that are dropped.
 */
public class CallbackFrequencyControl {
    private static final int CHANNEL_VIDEO = 0;
    private static final int CHANNEL_AUDIO = 1;
    private static final int MAX_PENDING = 3;

    private final Map<String, Controller> mControllers = new HashMap<String, Controller>();

    public class Controller {
        private long mNextIndex = 0;
        private int mPending = 0;

        synchronized long acquire() {
            if (mPending >= MAX_PENDING) {
                return -1;
            }
            mPending++;
            return mNextIndex++;
        }

        public synchronized void feedback(long index) {
            if (mPending > 0) {
                mPending--;
            }
        }
    }

    private static String key(int channel, long streamId) {
        return channel + ":" + streamId;
    }

    public synchronized void startControl(int channel, long streamId) {
        String key = key(channel, streamId);
        if (!mControllers.containsKey(key)) {
            mControllers.put(key, new Controller());
        }
    }

    public synchronized void stopControl(int channel, long streamId) {
        mControllers.remove(key(channel, streamId));
    }

    public void callback(int channel, long streamId, Object event) {
        Controller controller;
        synchronized (this) {
            controller = mControllers.get(key(channel, streamId));
        }
        if (controller == null) {
            return;
        }
        long index = controller.acquire();
        if (index < 0) {
            return;
        }
        if (channel == CHANNEL_VIDEO && event instanceof MediaEvent.METDecodedVideoData) {
            HYMedia.getInstance().sendMessage(YCMessage.MsgType.onDecodedVideoData,
                    new YCMessage.DecodedVideoData((MediaEvent.METDecodedVideoData) event, index, controller));
        } else if (channel == CHANNEL_AUDIO && event instanceof MediaEvent.METDecodedAudioData) {
            MediaEvent.METDecodedAudioData audio = (MediaEvent.METDecodedAudioData) event;
            HYMedia.getInstance().sendMessage(YCMessage.MsgType.onDecodedAudioData,
                    new YCMessage.DecodedAudioData(audio.streamId, audio.sampleRate, audio.channels,
                            audio.bitsPerSample, audio.data, index, controller));
        } else {
            controller.feedback(index);
        }
    }
}
