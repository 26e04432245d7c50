package huya.com.libcommon.permission;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the settings where the user can grant a permission, and checks the microphone on systems
 * without runtime permissions.
 */
public class PermissionTool {

    /**
     * Opens the phone maker's permission page for this app. Returns false when the phone has none
     * that this knows, so the caller can fall back to gotoAppDetailSetting.
     */
    public static boolean gotoPermissionSetting(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        Intent intent = new Intent();
        if (manufacturer.contains("xiaomi")) {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", packageName);
        } else if (manufacturer.contains("meizu")) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
        } else if (manufacturer.contains("huawei")) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
        } else {
            return false;
        }
        return start(context, intent);
    }

    /** Opens the system's details page of the given app. */
    public static boolean gotoAppDetailSetting(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        return start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * Whether the microphone can record, found by recording briefly. Before Android 6 a denied
     * permission only shows as a recorder that delivers nothing.
     */
    public static boolean checkAVPermission() {
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            short[] buffer = new short[bufferSize];
            return record.read(buffer, 0, buffer.length) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // Was not recording.
                }
                record.release();
            }
        }
    }
}
