/*
 * Downloads heart pictures into a fly_gift folder under the app's files directory, naming each
 * after the resource's iResId with a .png suffix. saveFlyGiftFile skips entries that are null,
 * have no URL or already have a file, and fetches the rest one after another over the shared
 * OkHttp client. getFlyGiftFilePath gives the path where a picture is or will be, without checking
 * that the file exists.
 */
package huya.com.libcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.Show.SendHeartRes;
import com.duowan.ark.util.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import huya.com.image.util.OkHttpUtil;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps the pictures of the flying hearts in the app's files, one per resource id.
 */
public class FlyGiftFileUtil {

    private static final String TAG = "FlyGiftFileUtil";
    private static final String DIR = "fly_gift";

    /** Downloads the pictures not kept yet. Blocks: call off the main thread. */
    public static void saveFlyGiftFile(Context context, List<SendHeartRes> resList) {
        if (resList == null) {
            return;
        }
        for (SendHeartRes res : resList) {
            if (res == null || TextUtils.isEmpty(res.sResUrl)) {
                continue;
            }
            File file = getFile(context, res);
            // An existing file counts as complete, since download renames into place only after a
            // full write; a new sResUrl for the same iResId is therefore not fetched again.
            if (file.exists()) {
                continue;
            }
            download(res.sResUrl, file);
        }
    }

    /** Where the resource's picture is kept. */
    public static String getFlyGiftFilePath(Context context, SendHeartRes res) {
        return getFile(context, res).getAbsolutePath();
    }

    private static File getFile(Context context, SendHeartRes res) {
        File dir = new File(context.getFilesDir(), DIR);
        return new File(dir, res.iResId + ".png");
    }

    private static void download(String url, File file) {
        File dir = file.getParentFile();
        // Without the folder nothing can be written, so this picture is skipped and tried again on
        // the next call.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Written under a temporary name, so a broken download never looks like a kept picture.
        File temp = new File(file.getPath() + ".tmp");
        try {
            Response response = OkHttpUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A failed status or a missing body closes the response so its connection is released,
            // and no file is left behind.
            if (!response.isSuccessful() || body == null) {
                response.close();
                return;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // If the rename fails, the temporary file is removed so the next call downloads the
            // picture again.
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (Exception e) {
            KLog.error(TAG, "download " + url + ": " + e);
            temp.delete();
        }
    }
}
