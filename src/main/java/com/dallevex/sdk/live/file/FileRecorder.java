/*
 * Records audio to a file through a native recorder context, doing the native work on pool threads
 * and delivering most listener events on the main thread. The static flags sStart and sStop are
 * shared by all instances, so only one recording may run at a time in the process and only one
 * stop may be in flight. startRecordToFile stores the listener, uid and name, then creates and
 * starts the recorder on a pool thread. stopRecordToFile stops and releases it, clears both flags,
 * waits one second and then reports RECORDER_STOPPED. Static post methods forward volume, time and
 * stop events to the listener.
 */
package com.dallevex.sdk.live.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dallevex.sdk.live.AudioRecPermissionDet;
import com.dallevex.sdk.live.utils.ThreadPool;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileRecorder {

    /**
     * Handler on the main looper, used to move listener calls onto the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static final int RECORDER_STOPPED = 0;
    public static final int RECORDER_STARTED = 1;
    public static final int RECORDER_FULL = 2;

    public static final String VOICE_EXT = ".aud";
    public static final int ERROR_INIT_RECORD_DEVICE = 401;

    private long mCtx = 0;
    private IRecordLocalFileListener mCb = null;
    private long mUid = 0;
    /**
     * Passed to the native recorder at creation, so a change takes effect only on the next start;
     * the default is 60 * 1000.
     */
    private int mMaxDuration = 60 * 1000;
    private int mRecDuration = 0;
    /**
     * Set from the error code of a stop event; it starts as RECORDER_STOPPED.
     */
    private int mStopReason = RECORDER_STOPPED;

    private static final AtomicBoolean sStart = new AtomicBoolean();
    private static final AtomicBoolean sStop = new AtomicBoolean();

    private static AudioRecPermissionDet mRecPermissionDeter = null;
    private String mFilename;

    public static boolean recordPermission(Context context) {
        boolean bDetFlg = true;

        if (mRecPermissionDeter == null) {
            mRecPermissionDeter = new AudioRecPermissionDet();
        }

        // Both checks must pass, and the second runs only if the first returns true; the detector
        // is created lazily and shared by all callers.
        bDetFlg = mRecPermissionDeter.IsRecordPermitCase0(context) && mRecPermissionDeter.IsRecordPermitCase1();

        return bDetFlg;
    }

    public void setMaxDuration(int maxDuration) {
        // -1 becomes Integer.MAX_VALUE; any other value, including 0, is stored as given.
        if (maxDuration == -1) {
            maxDuration = Integer.MAX_VALUE;
        }

        mMaxDuration = maxDuration;
    }

    public int getRecDuration() {
        // Stays 0 until a stop event delivers the recorded duration.
        return mRecDuration;
    }

    public static boolean isRecordStarted() {
        return sStart.get();
    }

    public void startRecordToFile(int uid, String filename, IRecordLocalFileListener cb) {
        // Compare-and-set lets only the first caller start; while a recording runs, later calls
        // are ignored and get no callback.
        if (sStart.compareAndSet(false, true)) {
            YCLog.debug(this, "Start Record To File " + filename);
            mCb = cb;
            mUid = uid;
            mFilename = filename;
            ThreadPool.asyncRun(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread, so the native create and start do not block the
                    // caller.
                    doStartRecord(uid, filename, cb);
                }
            });
        }
    }

    public void stopRecordToFile(final String filename) {
        // Needs a started recording and no pending stop; a second stop while one is running is
        // dropped.
        if (sStart.get() && sStop.compareAndSet(false, true)) {
            ThreadPool.asyncRun(new Runnable() {
                @Override
                public void run() {
                    final String finalFileName = doStopRecord(filename);
                    // Listener and uid are captured before the flags clear, so a new start that
                    // replaces them does not redirect this stop event.
                    final IRecordLocalFileListener stopCb = mCb;
                    final long stopUid = mUid;
                    // The flags clear before the one-second wait, so a new recording may start
                    // before the listener hears about this stop.
                    sStart.set(false);
                    sStop.set(false);
                    SystemClock.sleep(TimeUnit.SECONDS.toMillis(1));
                    if (stopCb != null) {
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The reported name is the one stored at start, not the
                                    // argument; exceptions thrown by the listener are swallowed.
                                    stopCb.onRecordEvent(RECORDER_STOPPED, stopUid, -1, finalFileName);
                                } catch (Throwable th) {
                                }
                                YCLog.debug(this, "STOP RECORD " + finalFileName);
                            }
                        });
                    }
                }
            });
        }
    }

    private static void postAudioRecorderProcessEvent(Object obj, int recDuration, float degree) {
        FileRecorder recorder = (FileRecorder) obj;
        if (recorder != null) {
            // Volume is posted before time; both reach the listener later on the main thread.
            recorder.updateVolume(degree);
            recorder.updateRecordTime(recDuration);
        }
    }

    private static void postAudioRecorderStopEvent(Object obj, int errCode, int costTime) {
        FileRecorder recorder = (FileRecorder) obj;
        if (recorder != null) {
            // The stop time is posted to the main thread, but setStop calls the listener directly
            // on the current thread, so RECORDER_FULL may arrive before the stop time.
            recorder.updateRecordStopTime(costTime);
            recorder.setStop(errCode, costTime);
        }
    }

    private void setStop(int errCode, int duration) {
        YCLog.debug(this, "SetStop errCode %d duration %d", errCode, duration);
        mStopReason = errCode;
        mRecDuration = duration;
        if (mCb != null) {
            // Runs on whatever thread delivered the stop event, not through the main handler.
            mCb.onRecordEvent(RECORDER_FULL, mUid, -1, "");
        }
    }

    private void updateVolume(final float degree) {
        YCLog.debug(this, "Update volume " + degree);
        if (mCb != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Scales the level by 100 and truncates, e.g. 0.427 becomes 42.
                    mCb.onVolumeUpdate((int) (degree * 100));
                }
            });
        }
    }

    private void updateRecordTime(final int timeVal) {
        YCLog.debug(this, "Update RecordTime " + timeVal);
        if (mCb != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCb.onRecordTimeUpdate(timeVal);
                }
            });
        }
    }

    private void updateRecordStopTime(final int timeVal) {
        YCLog.debug(this, "Update Stop Time " + timeVal);
        if (mCb != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCb.onRecordStopTime(timeVal);
                }
            });
        }
    }

    private void doStartRecord(final int uid, final String filename, final IRecordLocalFileListener cb) {
        mCtx = MediaJobAudioRecorderCreate(this, filename.getBytes(), mMaxDuration, uid);
        final int errCode = MediaJobAudioRecorderStart(mCtx);
        // -960 from the native start is reported as ERROR_INIT_RECORD_DEVICE directly on the pool
        // thread; sStart stays set, so stopRecordToFile must run before another start is accepted.
        // Any other code counts as started.
        if (errCode == -960) {
            if (mCb != null) {
                mCb.onError(ERROR_INIT_RECORD_DEVICE);
            }
        } else {
            if (cb != null) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onRecordEvent(RECORDER_STARTED, uid, -1, "");
                    }
                });
            }
        }
    }

    private String doStopRecord(String filename) {
        YCLog.debug(this, "Stop Recorder To File %s", filename);
        // Uses the context from the last start; the filename argument is only logged.
        MediaJobAudioRecorderStop(mCtx);
        MediaJobAudioRecorderRelease(mCtx);
        return mFilename;
    }

    public static String getVoicePath(String prfexName, String name) {
        String path = null;
        if (name != null) {
            // Keeps only the part after the last separator, e.g. prefix "/v/" and name "a/b.aud"
            // give "/v/b.aud"; a null name yields the prefix alone.
            int index = name.lastIndexOf(File.separatorChar);
            if (index != -1) {
                name = name.substring(index + 1);
            }
        } else {
            name = "";
        }
        path = prfexName + name;
        return path;
    }

    public interface IRecordLocalFileListener {
        void onError(int errCode);

        void onVolumeUpdate(int degree);

        void onRecordEvent(int eventType, long uid, int errCode, String filename);

        void onRecordTimeUpdate(int duration);

        void onRecordStopTime(int time);
    }

    private native long MediaJobAudioRecorderCreate(Object client, byte[] file, int duration, int uid);

    private native int MediaJobAudioRecorderStart(long ctx);

    private native int MediaJobAudioRecorderStop(long ctx);

    private native int MediaJobAudioRecorderRelease(long ctx);

    private native int MediaJobAudioRecorderGetRecordDuration(long ctx);
}
