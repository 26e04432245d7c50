/*
 * Connects ANRDetector to storage and upload. On each ANR the internal listener first calls the
 * optional external listener. onANR then builds an ANRInfo, saves it in ReportDB, asks
 * CrashHandler for a native dump, sends the report, uploads the report files (stage 2) and marks
 * the dump as pending (stage 3). mUploadContentFlags keeps a bitmask per crashId of the parts
 * still to upload; when a successful upload clears the last bit, the map entry and the saved
 * record are both deleted. start() first resumes records saved earlier, then begins detection.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.yy.sdk.crashreport.CrashHandler;
import com.yy.sdk.crashreport.Log;
import com.yy.sdk.crashreport.ReportDB;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUploader;
import com.yy.sdk.crashreport.ReportUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ANRReport {
  private static final String TAG = "ANRReport";

  /**
   * Bits of the pending mask: FILES covers fileList and DUMP covers anrDumpFile. For example,
   * after onANR the mask is 3; a good stage-2 upload leaves 2, and a good stage-3 upload leaves 0,
   * which deletes the record.
   */
  private static final int UPLOAD_CONTENT_FILES = 0x1;
  private static final int UPLOAD_CONTENT_DUMP = 0x2;

  private static final String ANR_CONFIG_FILE_PREFIX = "ANRDB_";

  /**
   * Static and held only in memory; after a restart, start() rebuilds it from which files still
   * exist.
   */
  private static Hashtable<String, Integer> mUploadContentFlags = new Hashtable<>();

  /**
   * Static but reassigned by each constructor, so the static stage-3 methods need an ANRReport to
   * have been constructed first.
   */
  private static ReportDB<ANRInfo> mANRDB;

  private final ANRDetector mANRDetector;

  public static ANRInfo sAnrInfo;

  /**
   * Held weakly, so the caller must keep its own reference; once the listener is collected,
   * callbacks stop.
   */
  private WeakReference<ANRDetector.ANRListener> mOutAnrListener;

  public ANRReport(Context context, long sampleInterval) {
    mANRDB = new ReportDB<>(context, ANR_CONFIG_FILE_PREFIX + ReportUtils.getAppId());
    ANRDetector.ANRListener anrLister = new ANRDetector.ANRListener() {
      @Override
      public void onANRDetected(ActivityManager.ProcessErrorStateInfo anrStatue) {
        if (mOutAnrListener != null) {
          ANRDetector.ANRListener listener = mOutAnrListener.get();
          if (listener != null) {
            listener.onANRDetected(anrStatue);
          }
        }
        // The external listener runs before the report is generated, on the detector's timer
        // thread.
        ANRReport.this.onANR(anrStatue);
      }
    };
    mANRDetector = new ANRDetector(context, anrLister, sampleInterval);
  }

  public void setANRListener(final ANRDetector.ANRListener anrListener) {
    mOutAnrListener = anrListener == null ? null : new WeakReference<>(anrListener);
  }

  public void setANRUploadWithUserLog(boolean isUploadWithUserLogs) {
    ANRInfo.setANRUploadWithUserLog(isUploadWithUserLogs);
  }

  public void start() {

    Log.i(TAG, "start detect anr!");
    // Re-upload saved ANR reports whose files still exist; drop the others.
    for (ANRInfo anrInfo : mANRDB.getAll()) {
      if (anrInfo == null) {
        continue;
      }
      Log.d(TAG, "upload saved anr:" + anrInfo.crashId);
      // Sets bits only for parts whose files are still on disk; a record with no surviving files
      // gets no entry and is deleted below.
      checkUploadFiles(anrInfo);
      if (mUploadContentFlags.containsKey(anrInfo.crashId)) {
        if ((mUploadContentFlags.get(anrInfo.crashId) & UPLOAD_CONTENT_FILES) != 0) {
          uploadANR(anrInfo);
        }
        if ((mUploadContentFlags.get(anrInfo.crashId) & UPLOAD_CONTENT_DUMP) != 0) {
          uploadANRDump(anrInfo);
        }
      } else {
        mANRDB.delete(anrInfo.crashId);
      }
    }
    Log.i(TAG, "mANRDetector start");
    mANRDetector.start();
  }

  /**
   * Merges the FILES bit into any existing mask before uploading, so the upload result clears only
   * that bit.
   */
  private void addFlagAndUploadStage2(ANRInfo anrInfo) {
    int status = 0;
    if (mUploadContentFlags.containsKey(anrInfo.crashId)) {
      status = mUploadContentFlags.get(anrInfo.crashId);
    }
    // Add the flag of stage2 to the member variable.
    status |= UPLOAD_CONTENT_FILES;
    mUploadContentFlags.put(anrInfo.crashId, status);
    // upload log files
    uploadANR(anrInfo);
  }

  private void uploadANR(final ANRInfo anrInfo) {
    Log.d(TAG, "uploadANR");
    ReportUploader.uploadANR(
        anrInfo,
        new ReportUploader.Callback() {
          @Override
          public void onResult(String requestId, boolean isOk, int stateCode, String retString) {
            // Accepts 200 or 201 here, whereas uploadFiles accepts only 201.
            boolean realOK =
                isOk && (stateCode == 201 || stateCode == 200);

            Log.d(TAG, String.format("ANR details upload result: {id:%s | isOk:%s | [code:%s, ret:%s]} -> realOK:%s"
            , anrInfo.crashId, isOk, stateCode, retString, realOK));

            if (realOK) {
              // clear upload files
              anrInfo.clearFiles(anrInfo.fileList);
              // On failure nothing changes, so the files and the record stay for the next start();
              // if no mask exists for this id, the record is kept as well.
              Integer status = mUploadContentFlags.get(anrInfo.crashId);
              if (status != null) {
                status = status & ~UPLOAD_CONTENT_FILES;
                if (status == 0) {
                  mANRDB.delete(anrInfo.crashId);
                  mUploadContentFlags.remove(anrInfo.crashId);
                } else {
                  mUploadContentFlags.put(anrInfo.crashId, status);
                }
              }
            }
          }
        });
  }

  private void onANR(final ActivityManager.ProcessErrorStateInfo anrStatue) {
    ANRInfo anrInfo = ANRInfo.generateANRInfo(anrStatue);
    Log.d(TAG, "reportANR, id:" + (anrInfo != null ? anrInfo.crashId : "NULL"));

    if (anrInfo == null) {
      return;
    }

    // Saved before any upload so an interrupted upload can resume on a later start().
    mANRDB.add(anrInfo);
    sAnrInfo = anrInfo;

    CrashHandler.generateAnrNativeDump(ReportUtils.getDumpDirectory());

    ReportUploader.reportANR(
        anrInfo,
        new ReportUploader.Callback() {
          @Override
          public void onResult(String requestId, boolean isOk, int stateCode, String retString) {
            Log.d(TAG, String.format("ANR report result: {id:%s | isOk:%s | [code:%s, ret:%s]}",
                anrInfo.crashId, isOk, stateCode, retString));
          }
        });
    // Upload the log files now (stage 2).
    addFlagAndUploadStage2(anrInfo);
    // Mark the dump file for upload (stage 3).
    addFlagStage3(anrInfo);
  }
  /**
   * Upload anrdump file.
   * @param anrInfo
   */
  private static void uploadANRDump(ANRInfo anrInfo) {
    List<String> fileList = new ArrayList<>();
    // anrDumpFile is added even when it is null.
    fileList.add(anrInfo.anrDumpFile);
    uploadFiles(anrInfo, fileList, "3", false);
  }

  /** Save the ANR info with its dump path and upload the dump file. */
  public static void recordDumpPathAndUploadStage3(ANRInfo anrInfo) {
    // Re-saves the record so the dump path is stored before the upload.
    mANRDB.add(anrInfo);
    uploadANRDump(anrInfo);
  }


  /**
   * Mark the dump file of the given ANR as pending upload.
   * @param anrInfo
   */
  public static void addFlagStage3(ANRInfo anrInfo) {
    int status = 0;
    if (mUploadContentFlags.containsKey(anrInfo.crashId)) {
      status = mUploadContentFlags.get(anrInfo.crashId);
    }
    status |= UPLOAD_CONTENT_DUMP;
    mUploadContentFlags.put(anrInfo.crashId, status);
  }

  /**
   * Upload the compressed package file.
   * @param crashInfo the report the files belong to.
   * @param filesToUpload The list of files to be uploaded in compressed format.
   */
  private static void uploadFiles(
      final ReportInfo crashInfo,
      final List<String> filesToUpload,
      final String uploadStage,
      final boolean emergencyLog) {
    ReportUploader.uploadAnrStage(
        crashInfo,
        uploadStage,
        filesToUpload,
        new ReportUploader.Callback() {
          @Override
          public void onResult(String requestId, boolean isOk, int stateCode, String retString) {
            Log.i(
                TAG,
                String.format(
                    "upload crash report[id = %s] %s [stage = %s, status code = %s, ret = %s]",
                    crashInfo.crashId,
                    (isOk ? "success" : "failed"),
                    uploadStage,
                    stateCode,
                    retString));

            // Delete compressed package file after upload.
            String fullName = ReportUploader.getZipFilePath(crashInfo.crashId, uploadStage);
            // The zip for this id and stage is deleted whatever the outcome.
            if (!TextUtils.isEmpty(fullName)) {
              File zipFile = new File(fullName);
              zipFile.delete();
            }

            if (isOk && stateCode == 201) {
              // clear upload files
              crashInfo.clearFiles(filesToUpload);
              Integer status = mUploadContentFlags.get(crashInfo.crashId);
              if (status != null) {
                // Only stage "3" clears a bit (DUMP); for any other stage the mask is written back
                // unchanged.
                if ("3" == uploadStage) {
                  status = status & ~UPLOAD_CONTENT_DUMP;
                }
                if (status == 0) {
                  mANRDB.delete(crashInfo.crashId);
                  mUploadContentFlags.remove(crashInfo.crashId);
                } else {
                  mUploadContentFlags.put(crashInfo.crashId, status);
                }
              }
            }
          }
        },
        emergencyLog);
  }

  private static void checkUploadFiles(ANRInfo anrInfo) {
    int status = 0;
    // check crash report files
    for (String file : anrInfo.fileList) {
      if (file == null) {
        continue;
      }
      File crashFile = new File(file);
      if (crashFile.exists()) {
        status |= UPLOAD_CONTENT_FILES;
      }
    }

    if (anrInfo.anrDumpFile != null) {
      File nativeFile = new File(anrInfo.anrDumpFile);
      if (nativeFile.exists()) {
        status |= UPLOAD_CONTENT_DUMP;
      }
    }

    if (status != 0) {
      mUploadContentFlags.put(anrInfo.crashId, status);
    }
  }
}
