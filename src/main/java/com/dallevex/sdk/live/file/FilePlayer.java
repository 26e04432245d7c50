/*
 * Plays an audio file through a native player context and reports state changes and progress
 * through the listener fields inherited from IPlayer. startPlayback first releases any earlier
 * context, then creates a new one bound to this object, reads the total duration and starts
 * playing. stopPlayback stops and releases the context, with mRunning guarding against doing that
 * twice. postAudioPlayerEvent takes an event carrying the player as an Object and routes it to
 * onAudioPlayerEvent for progress and completion reporting.
 */
package com.dallevex.sdk.live.file;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class FilePlayer extends IPlayer {
    /**
     * Handle returned by MediaJobAudioPlayerCreate; it is passed to every later native call and is
     * valid only while mRunning is true.
     */
    private long nativeCtxPointer;

    public FilePlayer(long index){
        super();
        YCLog.debug(this, "FilePlayer " + index);
        idx = index;
        mRunning = new AtomicBoolean(false);
        // Listeners are still null at construction, so this only records and logs the idle status.
        setAndSendStatus(IPlayer.STATUS_IDLE, IPlayer.ERROR_NO_ERROR);
    }

    public boolean startPlayback(String playFileName) {
        // Releases a previous context first; it does nothing when no playback is running.
        stopPlayback();

        mRunning.set(true);

        // The path is passed as bytes in the platform default charset.
        nativeCtxPointer = MediaJobAudioPlayerCreate(this, playFileName.getBytes(), 0);

        int duration = MediaJobAudioPlayerGetTotalDuration(nativeCtxPointer);
        YCLog.debug(this, "Duration %d",duration);
        // Playback starts from position 0; native return codes are ignored here, so this method
        // returns true whatever they are.
        MediaJobAudioPlayerPlay(0,duration,nativeCtxPointer);
        setAndSendStatus(STATUS_START, IPlayer.ERROR_NO_ERROR);

        return true;
    }


    @Override
    public void stopPlayback(){
        // The guard keeps a context from being stopped and released twice; stop comes before
        // release so the player halts before its context is freed.
        if (!mRunning.get()) return;
        YCLog.debug(this, "StopPlayback");
        MediaJobAudioPlayerStop(nativeCtxPointer);
        MediaJobAudioPlayerRelease(nativeCtxPointer);
        mRunning.set(false);
        setAndSendStatus(STATUS_STOP, IPlayer.ERROR_NO_ERROR);
    }

    private void onAudioPlayerEvent(int nType, int position, int nTotalDuration, int nCurrDuration, int nTotalSize, int nCurrSize, int nStatus) {
        YCLog.debug(this, "OnAudioPlayerEvent %d %d %d %d %d %d %d", nType, position, nTotalDuration, nCurrDuration, nTotalSize, nCurrSize, nStatus);
        if(nType == 1) {
            if (mProgressUpdateHandler != null) {
                // Type 1 reports progress as position over nCurrDuration in percent, e.g. 3000 of
                // 12000 gives 25; with nCurrDuration 0 the float division gives infinity or NaN,
                // which the int cast turns into Integer.MAX_VALUE or 0.
                mProgressUpdateHandler.onProgressUpdate(idx, (int)(((float)position / (float)nCurrDuration) * 100), position);
            }
        }else if(nType == 3){
            //play complete
            YCLog.debug(this, "Status::Playback finished");
            // Type 3 marks completion; mRunning stays true, so a later stopPlayback still releases
            // the context. Other event types are only logged.
            setAndSendStatus(STATUS_PLAYBACK_FINISHED, IPlayer.ERROR_NO_ERROR);
        }
    }


    /**
     * callback
     * @param obj
     * @param nType
     * @param position
     * @param nTotalDuration
     * @param nCurrDuration
     * @param nTotalSize
     * @param nCurrSize
     * @param nStatus
     */
    private static void postAudioPlayerEvent(Object obj, int nType, int position, int nTotalDuration, int nCurrDuration, int nTotalSize, int nCurrSize, int nStatus)
    {
        // The object argument is cast back to a player; a null argument is ignored.
        FilePlayer musicPlayer = (FilePlayer) obj;
        if (musicPlayer != null) {
            musicPlayer.onAudioPlayerEvent(nType, position, nTotalDuration, nCurrDuration, nTotalSize, nCurrSize, nStatus);
        }
    }
    //======================== jni call =========================
    private native long MediaJobAudioPlayerCreate(Object client, byte[] file, int msgLoop);
    /**
     * Every binding except create takes the context handle returned by create.
     */
    private native int MediaJobAudioPlayerGetTotalDuration(long ctx);
    private native int MediaJobAudioPlayerPlay(int position, int isAutoPlay, long ctx);
    private native int MediaJobAudioPlayerPause(long ctx);
    private native int MediaJobAudioPlayerResume(long ctx);
    private native int MediaJobAudioPlayerSeek(int position, long ctx);
    private native int MediaJobAudioPlayerStop(long ctx);
    private native int MediaJobAudioPlayerRelease(long ctx);
    private native int MediaJobAudioPlayerReadUserData(long ctx);
    private native int MediaJobAudioPlayerSetAvailableFileLength(int available, long ctx);
}
