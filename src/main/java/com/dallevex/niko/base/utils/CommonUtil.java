/*
 * Static helpers whose only shared state is the application context in BaseApplication.sContext.
 * The methods without a Context parameter read it, so it must be set before they run. They cover
 * dp-to-pixel and screen sizes, null-tolerant string and collection checks, int bit flags, JSON
 * and pattern checks, package and device facts, URL query parsing, plain file reading and writing,
 * and a few view and clipboard helpers. Where they catch failures, they log them and carry on with
 * a neutral result such as "", 0, null or nothing written.
 */
package com.dallevex.niko.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers used across the app: sizes, strings, bit flags, device and package facts.
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * isValidityEmail matches this against the trimmed address: a local part, one @, then a domain
     * with a dot and a letters-only ending of two or more.
     */
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Digits only, at least one, so an empty string fails.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^[0-9]+$");

    /**
     * Used with find, not matches, so one such character anywhere is enough.
     */
    private static final Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static int dp2px(float dp) {
        // Adds 0.5 before the cast to round instead of truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * BaseApplication.sContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String ensureNoNull(String str) {
        return str == null ? "" : str;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The physical height of the display, system bars included.
     */
    public static int getOriginScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Falls back to the display-metrics height when there is no window manager; getRealSize
        // counts the system bars that getScreenHeight may leave out.
        if (wm == null) {
            return getScreenHeight(context);
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null, so callers can append it without a check.
        return androidId == null ? "" : androidId;
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isBitwiseEqual(int value, int flag) {
        // True only when every bit of flag is set. isBitwiseEqual(6, 2) is true, but
        // isBitwiseEqual(6, 3) is false since 6 & 3 is 2. A zero flag is always true.
        return (value & flag) == flag;
    }

    public static int addBitwise(int value, int flag) {
        return value | flag;
    }

    public static int removeBitwise(int value, int flag) {
        // Clears the bits of flag and leaves the others: removeBitwise(7, 2) gives 5.
        return value & ~flag;
    }

    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Parsed only to see whether it throws, and the object is then thrown away. A JSON
            // array text fails here.
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isGoodJsonArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JSONArray(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.sContext;
        try {
            // Shared by getVersionCode and getVersionName; it returns null on failure, which they
            // turn into 0 and "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            KLog.error(TAG, e);
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName() {
        Context context = BaseApplication.sContext;
        ApplicationInfo appInfo = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(appInfo);
        return label == null ? "" : label.toString();
    }

    /**
     * The device's IPv4 address on Wi-Fi as a dotted string; "" when there is none.
     */
    public static String getWIFILocalIpAdress() {
        try {
            WifiManager wifiManager = (WifiManager) BaseApplication.sContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return "";
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return "";
            }
            int ip = wifiInfo.getIpAddress();
            // An address of 0 is treated as none.
            if (ip == 0) {
                return "";
            }
            // The int holds the first octet in its low byte, so it is read from the bottom up:
            // 0x0100A8C0 gives 192.168.0.1.
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        } catch (Exception e) {
            KLog.error(TAG, e);
            return "";
        }
    }

    /**
     * The Wi-Fi interface's hardware address, "" when it can't be read.
     */
    public static String getMacFromWifi() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read, and the first match returns.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits plus a colon; the trailing colon
                    // is then cut.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
        return "";
    }

    public static String removeNewLine(String str) {
        if (str == null) {
            return null;
        }
        // Drops every carriage return and line feed, joining the lines with nothing between them.
        return str.replaceAll("[\\r\\n]", "");
    }

    /**
     * Whether the screen point (x, y) lies inside the view as it is laid out on screen.
     */
    public static boolean isInBounds(View view, float x, float y) {
        // A hidden or gone view never counts as hit.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both edges count as inside, so a point at left + width is still in.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * Reads a big-endian int of 4 bytes starting at offset.
     */
    public static int bytesToInt(byte[] src, int offset) {
        // Masking each byte with 0xFF stops sign extension, so {0x00, 0x00, 0x01, 0x02} reads as
        // 258. The array must hold at least offset + 4 bytes.
        return ((src[offset] & 0xFF) << 24)
                | ((src[offset + 1] & 0xFF) << 16)
                | ((src[offset + 2] & 0xFF) << 8)
                | (src[offset + 3] & 0xFF);
    }

    public static void writeStringToFile(String content, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Missing parent folders are made first, and a null content writes an empty file. Errors
        // are only logged, so the caller can't tell whether the file was written.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(content == null ? "" : content);
        } catch (Exception e) {
            KLog.error(TAG, e);
        }
    }

    /**
     * The file's text, or null when it does not exist or can't be read.
     */
    public static String readStringFromFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int len;
            // Reads in 4096-char chunks until the end, so files of any length are joined whole.
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
        } catch (Exception e) {
            KLog.error(TAG, e);
            return null;
        }
        return sb.toString();
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used so the window's keyboard can still
        // be closed.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Compares two objects; when asked to, logs both when they differ.
     */
    public static boolean checkEquals(Object a, Object b, boolean log) {
        // Null-safe: two nulls are equal, and otherwise a's equals decides.
        boolean equals = a == null ? b == null : a.equals(b);
        if (!equals && log) {
            KLog.info(TAG, "checkEquals differ: %s <> %s", a, b);
        }
        return equals;
    }

    public static boolean isValidityEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    public static boolean isAllNumber(String str) {
        return str != null && NUMBER_PATTERN.matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        // Only http and https addresses count.
        return isHttp(str);
    }

    public static boolean isHttp(String str) {
        if (str == null) {
            return false;
        }
        String lower = str.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean containsChinese(String str) {
        return str != null && CHINESE_PATTERN.matcher(str).find();
    }

    /**
     * The query parameters of a URL; an empty map when it has none.
     */
    public static Map<String, String> geUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int index = url.indexOf('?');
        // A URL with no '?', or ending in one, has no query.
        if (index < 0 || index == url.length() - 1) {
            return params;
        }
        String query = url.substring(index + 1);
        // Anything after '#' is a fragment, not a parameter.
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // A pair with no '=' maps to "". Names and values are decoded, and a repeated name
            // keeps its last value: "a?x=1&y&x=%20#f" gives x = " " and y = "".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(Uri.decode(pair), "");
            } else {
                params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    /** Copies the data's text (its toString) to the clipboard. */
    public static void copyDataToClipbroad(Context context, Object data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // String.valueOf turns a null into the text "null" rather than failing.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, String.valueOf(data)));
        }
    }
}
