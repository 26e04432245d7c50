/*
 * Passes one stream's media notices to a listener. The constructor registers a main-looper handler
 * with HYMedia. onMessage drops notices for any other stream id, then turns a video info state or
 * an audio speaker state into one listener call. Because the handler runs on the main looper,
 * every listener call happens on the main thread. release unregisters the handler and clears what
 * is still queued.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMessage;

/**
 * Follows the media messages for one stream and tells its listener when the video stream arrives,
 * starts and stops, and when audio starts and stops on it.
 */
public class StreamManager {

    public interface StreamManagerListener {
        void videoStreamArrived(long streamId, long groupId);

        void videoStreamStart();

        void videoStreamStop();

        void audioStreamStart(long id, long uid);

        void audioStreamStop(long id, long uid);
    }

    private final StreamManagerListener mListener;
    private final long mStreamId;
    private final Handler mHandler;

    public StreamManager(StreamManagerListener listener, long streamId) {
        mListener = listener;
        mStreamId = streamId;
        // Binding to the main looper means that whichever thread posts a message, onMessage runs
        // on the main thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        };
        // Registration happens inside the constructor, so notices can arrive as soon as it
        // returns.
        HYMedia.getInstance().addMsgHandler(mHandler);
    }

    private void onMessage(Message msg) {
        // Video notices must match both the message type and the payload class.
        if (msg.what == YCMessage.MsgType.onVideoStreamInfoNotify && msg.obj instanceof YCMessage.VideoStreamInfo) {
            YCMessage.VideoStreamInfo info = (YCMessage.VideoStreamInfo) msg.obj;
            // Each manager reacts only to its own mStreamId.
            if (info.streamId != mStreamId) {
                return;
            }
            switch (info.state) {
                case YCMessage.VideoStreamInfo.Arrive:
                    mListener.videoStreamArrived(info.streamId, info.userGroupId);
                    break;
                case YCMessage.VideoStreamInfo.Start:
                    mListener.videoStreamStart();
                    break;
                case YCMessage.VideoStreamInfo.Stop:
                    mListener.videoStreamStop();
                    break;
                // Any other state is ignored.
                default:
                    break;
            }
        } else if (msg.obj instanceof YCMessage.AudioSpeakerInfo) {
            // Audio notices are recognised by payload class alone, whatever msg.what is.
            YCMessage.AudioSpeakerInfo info = (YCMessage.AudioSpeakerInfo) msg.obj;
            if (info.streamId != mStreamId) {
                return;
            }
            // Speaker states other than Start and Stop produce no call.
            if (info.state == YCMessage.AudioSpeakerInfo.Start) {
                mListener.audioStreamStart(info.streamId, info.uid);
            } else if (info.state == YCMessage.AudioSpeakerInfo.Stop) {
                mListener.audioStreamStop(info.streamId, info.uid);
            }
        }
    }

    public void release() {
        HYMedia.getInstance().removeMsgHandler(mHandler);
        // Dropping messages already queued on this handler means none of them reaches the listener
        // after release.
        mHandler.removeCallbacksAndMessages(null);
    }
}
