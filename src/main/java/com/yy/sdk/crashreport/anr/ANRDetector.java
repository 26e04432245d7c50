/*
 * Polls the system every 2 s on a Timer thread for an error-state entry that belongs to this
 * process and is marked NOT_RESPONDING, and hands the first new one to the listener. After a
 * report it cancels polling and restarts it with a 60 s first delay. The constructor also starts
 * main-thread stack sampling through CatonChecker, so samples already exist when a report is
 * built. mPreAnrStatue holds the last reported entry, and a later entry with the same longMsg is
 * not reported again.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.yy.sdk.crashreport.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ANRDetector {

  private static final String TAG = "ANRDetector";

  /**
   * Delays in milliseconds: first poll after start, poll period, and first delay after an ANR was
   * reported.
   */
  private static final int CHECK_ANR_FIRST_DELAY = 5 * 1000;
  private static final int CHECK_ANR_PER_DELAY = 2 * 1000;
  private static final int CHECK_ANR_NEXT_TASK_DELAY = 60 * 1000;

  public interface ANRListener {
    void onANRDetected(ActivityManager.ProcessErrorStateInfo anrStatue);
  }

  private Timer mTimer;
  private TimerTask mScheduleDetectANR;
  private ANRListener mANRListener;
  private Context mContext;
  private ActivityManager ams;
  private ActivityManager.ProcessErrorStateInfo mPreAnrStatue;

  public ANRDetector(Context context, ANRListener listener, long sampleInterval) {
    this.mContext = context;
    this.mANRListener = listener;
    CatonChecker.getIns().start(sampleInterval);
  }

  public void start() {
    postNewAnrCheckTask(CHECK_ANR_FIRST_DELAY);
  }

  /**
   * Synchronized with cancelAllTask because both touch mTimer, and both are also called from the
   * timer thread. A fresh TimerTask is made on every call because a TimerTask cannot be scheduled
   * twice.
   */
  private synchronized void postNewAnrCheckTask(int firstDelay) {
    if (mTimer == null) {
      mTimer = new Timer("Anr-detect");
    }
    newDetectTask();
    Log.d(TAG, "+start detectANR, firstDelay:" + firstDelay);
    mTimer.schedule(mScheduleDetectANR, firstDelay, CHECK_ANR_PER_DELAY);
  }

  private synchronized void cancelAllTask() {
    Log.d(TAG, "-stop detectANR");
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }

  private void newDetectTask() {
    mScheduleDetectANR = new TimerTask() {
      @Override
      public void run() {
        Log.d(TAG, "schedule detectANR");
        detectANR();
      }
    };
  }

  private void detectANR() {
    try {

      if (ams == null) {
        ams = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
      }

      // If the service is unavailable the timer is cancelled, and nothing in this class restarts
      // polling.
      if (ams == null) {
        Log.w(TAG, "WTF! can not get AMS!");
        cancelAllTask();
        return;
      }

      List<ActivityManager.ProcessErrorStateInfo> processes = ams.getProcessesInErrorState();
      if (null == processes) {
        return;
      }

      for (ActivityManager.ProcessErrorStateInfo proc : processes) {
        if (null == proc) {
          continue;
        }

        if (proc.pid != android.os.Process.myPid()) {
          continue;
        }

        if (proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
          continue;
        }

        String shortMsg = proc.shortMsg;

        String processName = proc.processName;

        // Ignore an ANR already reported with the same message
        if (proc.longMsg == null) {
          // Set to an empty string so the equals call below cannot throw; the listener receives
          // the entry with this value.
          proc.longMsg = "";
        }

        // break, not continue: at most one entry is handled per poll.
        if (mPreAnrStatue != null && proc.longMsg.equals(mPreAnrStatue.longMsg)) {
          Log.d(TAG, String.format("duplicate ANR in: %s, reason:%s", processName, shortMsg));
          break;
        }

        mPreAnrStatue = proc;
        Log.w(TAG, String.format("Detected ANR! ANR in %s, reason:%s", processName, shortMsg));

        if (mANRListener != null) {
          mANRListener.onANRDetected(proc);
        }

        // The cancel must come first because it nulls mTimer, so the post creates a new Timer
        // rather than scheduling on a cancelled one, which would throw.
        cancelAllTask();
        postNewAnrCheckTask(CHECK_ANR_NEXT_TASK_DELAY);
        break;
      }
    } catch (Throwable e) {
      Log.d(TAG, "detect ANR Exception!");
    }
  }
}
