/*
 * Exposes a JavaScript-callable method that sends user feedback together with the app's logs
 * through AutoAnalyzeLogReport, and logs the final progress or a failure.
 */
package com.dallevex.niko.usersystem.util;

import android.webkit.JavascriptInterface;

import com.duowan.ark.util.KLog;

import huya.com.report.uploadLog.logautoanalyze.AutoAnalyzeLogReport;
import huya.com.report.uploadLog.logautoanalyze.function.UploadLogTask;

/**
 * JavaScriptInterface
 *
 */
public class CustomerJavaScriptFeedbackInterface {

    private static final String TAG = "CustomerJavaScriptFeedbackInterface";

    public static final String FEEDBACK_WEB_VIEW = "feedback";

    @JavascriptInterface
    public void doFeedback(String title,String content,String contact) {
        KLog.info(TAG,"title: " + title + "  content: " + content + "  title: " + title);

        final String logPath = "log";
        // Content and contact are merged into one body string, so content "crash" and contact
        // "abc" become "content: crash  contact: abc". The title is passed unchanged.
        AutoAnalyzeLogReport.sendFeedback(title, "content: " + content + "  contact: " + contact, logPath, null,
                new UploadLogTask.IProgressListener() {

                    @Override
                    public void progress(long finishedSize, long totalSize) {
                        // Only the final progress call, where the finished size reaches the total,
                        // is logged.
                        if(finishedSize >= totalSize) {
                            KLog.info(TAG,"finishedSize: " + finishedSize + "  totalSize: " + totalSize);
                        }
                    }

                    @Override
                    public void fail() {
                        KLog.info(TAG,"fail");
                    }
                });

    }

}
