/*
 * Builds a problem report and sends it without blocking the caller. sendFeedback checks for the
 * application context, then on a new thread packs a zip in the cache folder, with the title and
 * description first, followed by the log files, and hands that zip to UploadLogTask on the same
 * thread. If packing fails the partial zip is deleted and the listener gets fail(); otherwise
 * UploadLogTask reports progress and deletes the zip afterwards. Listener calls other than the
 * early missing-context fail() happen on the background thread.
 */
package huya.com.report.uploadLog.logautoanalyze;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import huya.com.report.uploadLog.LogHelper;
import huya.com.report.uploadLog.logautoanalyze.function.UploadLogTask;

/**
 * Sends a problem report: its title and description with the app's log files, packed into one
 * zip and uploaded on a background thread.
 */
public class AutoAnalyzeLogReport {

    private static final String TAG = "AutoAnalyzeLogReport";

    /**
     * logPath is a folder or file of logs, absolute or relative to the app's files; extraFiles are
     * added as they are, and may be null.
     */
    public static void sendFeedback(final String title, final String content, final String logPath,
                                    final List<String> extraFiles, final UploadLogTask.IProgressListener listener) {
        // The context is set by the application at start; without it no zip can be placed, so the
        // report fails at once on the caller's thread.
        final Context context = LogHelper.sContext;
        if (context == null) {
            if (listener != null) {
                listener.fail();
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The millisecond timestamp keeps reports sent at different times from reusing one
                // zip name.
                File zip = new File(context.getCacheDir(), "feedback_" + System.currentTimeMillis() + ".zip");
                try {
                    // pack returns only after the zip stream is closed, so the upload never reads
                    // an unfinished archive.
                    pack(zip, title, content, resolve(context, logPath), extraFiles);
                } catch (IOException e) {
                    KLog.error(TAG, "pack feedback: " + e);
                    zip.delete();
                    if (listener != null) {
                        listener.fail();
                    }
                    return;
                }
                // run() is called directly, so the upload happens on this same background thread.
                new UploadLogTask(zip, listener).run();
            }
        }, TAG).start();
    }

    private static File resolve(Context context, String logPath) {
        // An empty or null logPath means no log folder, and only feedback.txt and any extra files
        // are packed.
        if (TextUtils.isEmpty(logPath)) {
            return null;
        }
        File file = new File(logPath);
        // A relative path resolves under the app's files folder; for example "logs" becomes
        // <filesDir>/logs.
        return file.isAbsolute() ? file : new File(context.getFilesDir(), logPath);
    }

    private static void pack(File zip, String title, String content, File logs, List<String> extraFiles)
            throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The text entry is always written first, so a report with no logs still has content.
            out.putNextEntry(new ZipEntry("feedback.txt"));
            // A null title or description becomes empty; for example title "Crash" and no
            // description give "title: Crash\ncontent: \n".
            String text = "title: " + (title == null ? "" : title) + "\ncontent: " + (content == null ? "" : content) + "\n";
            out.write(text.getBytes(Charset.forName("UTF-8")));
            out.closeEntry();
            if (logs != null) {
                add(out, logs, "");
            }
            if (extraFiles != null) {
                for (String path : extraFiles) {
                    if (!TextUtils.isEmpty(path)) {
                        // Extra files go in at the top level under their own names; two with the
                        // same name make putNextEntry throw, which fails the whole report.
                        add(out, new File(path), "");
                    }
                }
            }
        }
    }

    private static void add(ZipOutputStream out, File file, String prefix) throws IOException {
        // Missing paths are skipped silently rather than failing the report.
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null for an unreadable folder, which is then skipped.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Each folder adds its name to the entry path; for example a folder "logs"
                    // holding "a.log" gives the entry "logs/a.log".
                    add(out, child, prefix + file.getName() + "/");
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(prefix + file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            // Copies in 8192-byte chunks so large logs are never held whole in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
