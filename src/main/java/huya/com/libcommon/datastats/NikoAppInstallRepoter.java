/*
 * Checks each share target's package with the PackageManager and sends one sys_install_apps event
 * through NikoTrackerManager. Every reported name maps to "1" if the package is installed and "0"
 * if not.
 */
package huya.com.libcommon.datastats;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports which of the apps that rooms can be shared to are installed.
 */
public class NikoAppInstallRepoter {

    private static final String EVENT_INSTALL_APPS = "sys_install_apps";

    /** The share targets, by the name they are reported under. */
    private static final String[][] SHARE_APPS = {
            {"whatsapp", "com.whatsapp"},
            {"facebook", "com.facebook.katana"},
            {"messenger", "com.facebook.orca"},
            {"twitter", "com.twitter.android"},
            {"instagram", "com.instagram.android"},
            {"line", "jp.naver.line.android"},
            {"vk", "com.vkontakte.android"},
    };

    public static void reportInstallApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Insertion order keeps the parameters in the order of SHARE_APPS.
        Map<String, String> params = new LinkedHashMap<>();
        for (String[] app : SHARE_APPS) {
            params.put(app[0], isInstalled(packageManager, app[1]) ? "1" : "0");
        }
        NikoTrackerManager.getInstance().onEvent(EVENT_INSTALL_APPS, params);
    }

    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            // Flags 0 asks for no extra details, since only whether the package is found matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
