/*
 * Base for players: holds an index, a running flag, the last status and three listener fields,
 * plus shared status and error codes. Subclasses call setAndSendStatus to record a status and pass
 * it to the status listener and then the manager listener, both on the calling thread. Here
 * resume, pause and stopPlayback do nothing, and releasePlayer only logs.
 */
package com.dallevex.sdk.live.file;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class IPlayer {
    public long idx = 0;
    /**
     * Null until a subclass sets it; until then isRunning throws NullPointerException.
     */
    public AtomicBoolean mRunning = null;

    //播放之前的准备失败了
    public final static int ERROR_STUDIO_REPLAY_PREPARE_ERROR = -3;
    //播放过程出错
    public final static int ERROR_STUDIO_PLAYBACK_ERROR = -4;
    //引擎出错
    public final static int ERROR_AUDIOENGINE_ERROR = -2;
    //打开文件失败了，出错了
    public final static int ERROR_OPEN_FILE_FAIL = -1;

    //Nothing
    public final static int ERROR_NO_ERROR = -100;

    //空闲状态
    public final static int STATUS_IDLE = 0;
    //发起启动播放，有可能会失败
    public final static int STATUS_START = 1;
    //只有在起来播放后，才会有这个停止
    public final static int STATUS_STOP = 2;
    //只有在起来播放后才有播放完成，如果失败了，怎么也不会播放完所以也不会有这个事件
    public final static int STATUS_PLAYBACK_FINISHED = 3;
    //释放我自己吧，尽早，这个文件的资源
    public final static int STATUS_RELEASE_ME = 100;
    //出错了
    public final static int STATUS_ERROR = 101;

    //状态
    public int mPlaybackStatus;

    /**
     * Listeners are read each time a status is sent, so one set later misses earlier changes.
     */
    public void setStatusUpdateHandler(IPlayerStatusUpdate listener){
        mPlayerStatusUpdateHandler = listener;
    }

    public void setProgressUpdateHandler(IProgressUpdate listener){
        mProgressUpdateHandler = listener;
    }

    public void setPlayerManagerUpdateHandler(IPlayerManagerUpdate listener){
        mPlayerManagerUpdateHandler = listener;
    }

    public IPlayerStatusUpdate mPlayerStatusUpdateHandler = null;
    public IProgressUpdate mProgressUpdateHandler = null;
    public IPlayerManagerUpdate mPlayerManagerUpdateHandler = null;

    public void resume(){}
    public void pause(){}
    public void stopPlayback(){};

    public interface IPlayerStatusUpdate{
        void onStatusUpdate(long idx, int _new, int errCode);
    }

    public interface IProgressUpdate{
        void onProgressUpdate(long idx, int ratio, int position);
    }

    public interface IPlayerManagerUpdate {
        void onUpdate(long idx, int _new, int errCode);
    }

    public interface IDownloadStatusUpdate{
        void onDownloadStatusUpdate(long idx, int status);
    }
    public long getIndex(){
        return idx;
    }

    public boolean isRunning(){
        return mRunning.get();
    }

    public void setAndSendStatus(int status, int errCode)
    {
        YCLog.debug(this, "status change " + status);
        // The status is stored before any listener runs, so a listener reading mPlaybackStatus
        // sees the new value.
        mPlaybackStatus = status;
        if (mPlayerStatusUpdateHandler!=null) {
            // If the status listener throws, the manager listener below is not called.
            mPlayerStatusUpdateHandler.onStatusUpdate(idx, status, errCode);
        }

        if(mPlayerManagerUpdateHandler != null){
            mPlayerManagerUpdateHandler.onUpdate(idx, status, errCode);
        }
    }

    public void releasePlayer(){
        YCLog.debug(this, "Relase Handler and HandlerThread thread");
    }
}
