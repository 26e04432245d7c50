/*
 * Builds the report for one detected ANR: a random crashId, the in-memory activity history,
 * optional user log files and up to four diagnostic files. Each file goes into fileList only when
 * its path comes back non-empty. A marker string naming the files produced goes into the ext info
 * under "anrFile", and nyyData is built from the crashId, the error's shortMsg and the history.
 * clearFiles later deletes listed files after a successful upload.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.yy.sdk.crashreport.ActivityHistory;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.Log;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ANRInfo extends ReportInfo {

  private static final String TAG = "ANRInfo";

  public static String ANRBlock = "ANRBlock";

  /**
   * Static, so one setting governs every report built afterwards; true by default.
   */
  private static boolean sUploadWithUserLogs = true;

  public static void setANRUploadWithUserLog(boolean isUploadWithUserLogs) {
    sUploadWithUserLogs = isUploadWithUserLogs;
  }

  // ANR generated Dump file name.
  public String anrDumpFile;

  public static ANRInfo generateANRInfo(final ActivityManager.ProcessErrorStateInfo anrStatue) {
    Log.i(TAG, "generateANRInfo");
    final ANRInfo info = new ANRInfo();
    info.crashId = UUID.randomUUID().toString();
    // Generate history from memory
    info.history = ActivityHistory.INSTANCE.getHistory();

    // Get user log files
    List<String> userLogFiles = CrashReport.getUserLogFiles();
    if (sUploadWithUserLogs && userLogFiles != null && userLogFiles.size() > 0) {
      info.fileList.addAll(userLogFiles);
    }

    // Generate the main thread stack information.
    StringBuilder sb = new StringBuilder();
    String anrTraceFile = generateANRFile(info.crashId);
    if (!TextUtils.isEmpty(anrTraceFile)) {
      info.fileList.add(anrTraceFile);
      sb.append("-mainthreadstackfile");
    }

    // Generate ErrorStateLog information for ANRInfo when called back when ANR is detected.
    String errorStateLogFile = generateErrorStateLogFile(info.crashId, anrStatue);
    if (!TextUtils.isEmpty(errorStateLogFile)) {
      info.fileList.add(errorStateLogFile);
      sb.append("-errorstatelogfile");
    }

    // Add the most recent system ANR trace file.
    String recordedAnrDumpFile = getLastAnrFile();
    if (!TextUtils.isEmpty(recordedAnrDumpFile)) {
      info.fileList.add(recordedAnrDumpFile);
      sb.append("-trace.txt");
    }

    // Get the stack information of all threads from inside the program.
    String allThreadFile = generateAllThreadFile(info.crashId);
    if (!TextUtils.isEmpty(allThreadFile)) {
      info.fileList.add(allThreadFile);
      sb.append("-allthread");
    }

    HashMap<String, String> ext = new HashMap<>();
    ext.put("anrFile", sb.toString());
    ReportUtils.addExtInfo(ext);
    info.nyyData =
        ReportUtils.getNyyData(
            info.crashId, "ANR_CRASH", System.currentTimeMillis(), anrStatue.shortMsg, 0, info.history);
    return info;
  }

  /**
   * Generate call stack information for all threads.
   */
  private static String generateAllThreadFile(String cId) {
    Log.i(TAG, "generateAllThreadFile");
    if (cId == null) {
      cId = "";
    }
    // Named "{crashId}_allthread.txt" in the dump directory; a null id gives "_allthread.txt".
    String fileName = cId + "_" + "allthread.txt";
    String threadFileFullName = ReportUtils.getDumpDirectory() + File.separator + fileName;
    File file = new File(threadFileFullName);
    try {
      if (!file.exists()) {
        file.createNewFile();
      }
      // Flushes on each println; any exception while writing returns null, so the caller leaves
      // the file out.
      PrintWriter printWriter = new PrintWriter(new FileOutputStream(file), true);
      Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
      // Each thread block is a blank line, the thread's toString, a blank line, then one stack
      // frame per line.
      for (Map.Entry<Thread, StackTraceElement[]> entry : map.entrySet()) {
        printWriter.println();
        printWriter.println(entry.getKey().toString());
        printWriter.println();
        StackTraceElement[] stackTrace = entry.getValue();
        for (StackTraceElement stackTraceElement : stackTrace) {
          printWriter.println(stackTraceElement.toString());
        }
      }
      printWriter.flush();
      printWriter.close();
      return threadFileFullName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Generate the main thread stack information.
   *
   * @return ANR file name.
   */
  private static String generateANRFile(String cId) {
    Log.i(TAG, "generateANRFile");
    // {crashId}_
    if (cId == null) {
      cId = "";
    }
    String fileName = cId + "_" + "traces.txt";
    String anrFile = ReportUtils.getDumpDirectory() + File.separator + fileName;
    File file = new File(anrFile);
    try {
      if (!file.exists()) {
        file.createNewFile();
      }
      FileOutputStream os = new FileOutputStream(file);

      // Takes the main-thread samples captured in the last 10 s; if CatonChecker was never started
      // this throws and null is returned.
      ArrayList<String> threadStack =
          CatonChecker.getIns()
              .getThreadStackEntries(
                  System.currentTimeMillis() - 10 * 1000, System.currentTimeMillis());
      // Written through ArrayList.toString, so the entries appear inside brackets separated by ",
      // ".
      os.write(threadStack.toString().getBytes());
      os.close();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return anrFile;
  }

  private static String generateErrorStateLogFile(String cId, ActivityManager.ProcessErrorStateInfo anrStatue) {
    // Named "{crashId}.log" in the dump directory.
    String file = ReportUtils.getDumpDirectory() + File.separator + cId + ".log";
    File f = new File(file);
    try {
      if (!f.exists()) {
        f.createNewFile();
      }
      FileOutputStream os = new FileOutputStream(f);
      // longMsg is non-null when the entry came through ANRDetector, which replaces null with an
      // empty string.
      os.write(anrStatue.longMsg.getBytes());
      os.close();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return file;
  }

  /** Get the system ANR file. */
  private static String getLastAnrFile() {
    try {
      File anrDir = new File("/data/anr");
      File[] files =
          anrDir.listFiles(
              new FileFilter() {

                @Override
                public boolean accept(File f) {
                  // Keeps only plain files whose name contains "trace".
                  if (f.isDirectory()) return false;
                  if (!f.getName().contains("trace")) return false;
                  return true;
                }
              });

      // Returned when no match is found, whether or not that file exists.
      String lastFile = "/data/anr/traces.txt";
      long lastTime = -1;
      // Picks the most recently modified match; lastTime starts at -1, so any file can win, e.g.
      // files modified at 100 and 250 yield the one at 250. If the listing fails, files is null
      // and the catch returns null.
      for (int i = 0; i < files.length; i++) {
        if (files[i].lastModified() > lastTime) {
          lastTime = files[i].lastModified();
          lastFile = files[i].getAbsolutePath();
        }
      }

      return lastFile;
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public void clearFiles(List<String> fileList) {
    // Deletes each listed path that exists on disk; null entries are skipped.
    for (String file : fileList) {
      if (file == null) {
        continue;
      }
      if (file.equals("traces.txt")) {
        continue;
      }
      File realFile = new File(file);
      if (realFile.exists()) {
        realFile.delete();
      }
    }
  }
}
