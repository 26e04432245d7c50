package huya.com.libcommon.log;

import com.dallevex.niko.base.utils.GsonUtil;
import com.duowan.ark.util.KLog;

import java.util.Arrays;

/**
 * Tagged logging through KLog; the variants with arguments take a String.format pattern.
 */
public class LogManager {

    public static void v(String tag, String msg) {
        KLog.debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        KLog.debug(tag, msg);
    }

    public static void d(String tag, String format, Object... args) {
        KLog.debug(tag, format, args);
    }

    public static void i(String tag, String msg) {
        KLog.info(tag, msg);
    }

    public static void i(String tag, String format, Object... args) {
        KLog.info(tag, format, args);
    }

    public static void w(String tag, String msg) {
        KLog.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        KLog.error(tag, msg);
    }

    public static void e(String tag, String format, Object... args) {
        KLog.error(tag, format, args);
    }

    /**
     * The object as JSON for a log line; arrays element by element, and toString() for what Gson
     * can't write.
     */
    public static String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        if (object instanceof CharSequence || object instanceof Number || object instanceof Boolean) {
            return String.valueOf(object);
        }
        try {
            return GsonUtil.toJson(object);
        } catch (Throwable t) {
            // Framework objects may hold cycles or types Gson refuses.
            return String.valueOf(object);
        }
    }
}
