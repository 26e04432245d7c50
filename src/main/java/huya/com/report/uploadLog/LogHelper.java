package huya.com.report.uploadLog;

import android.content.Context;

/**
 * What log uploading needs from the app: its context, set when the application starts, and the
 * address logs go to.
 */
public class LogHelper {

    /** The application context; set by the application before any upload. */
    public static Context sContext;

    /** Where feedback with its logs is uploaded. */
    public static final String UPLOAD_URL = "https://feedback.service.example/log/upload";
}
