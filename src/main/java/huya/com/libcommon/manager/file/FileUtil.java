package huya.com.libcommon.manager.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import huya.com.libcommon.CommonApplication;

/**
 * Where the app keeps its files.
 */
public class FileUtil {

    /** The app's cache directory: on external storage when mounted, else the internal one. */
    public static File getCacheDir() {
        Context context = CommonApplication.getContext();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalCacheDir();
            if (external != null) {
                return external;
            }
        }
        return context.getCacheDir();
    }

    /** The shared directory of the given type (e.g. Environment.DIRECTORY_PICTURES), or null. */
    public static File getPublicDirectoryFile(String type) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStoragePublicDirectory(type);
    }

    /** The app's own external directory of the given type, or null. */
    public static File getExternalFilesDir(String type) {
        return CommonApplication.getContext().getExternalFilesDir(type);
    }

    /** The file path behind a file or media content URI, or null when it has none. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }
}
