package com.dallevex.niko.common.widget.video;

import android.graphics.Bitmap;

import com.duowan.Nimo.CodeLineInfo;
import com.duowan.Nimo.GetPullInfoRsp;

/**
 * A view the live player shows its stream in.
 */
public interface INikoPlayer {

    /** Takes a picture of the frame on screen. */
    void captureScreen(ICaptureScreenListener listener);

    interface ICaptureScreenListener {
        /** Called on the main thread; null when no frame could be taken. */
        void onCaptureScreen(Bitmap bitmap);
    }

    /**
     * What to play: the room and anchor, and either a stream address and name or the pull info
     * with the line chosen from it.
     */
    class PlayParams {
        public long mRoomId;
        public long anchorId;
        public String streamUrl;
        public String stream;
        public GetPullInfoRsp mPullInfoRsp;
        public CodeLineInfo mCodeLineInfo;
        public int mMultiCode;
    }
}
