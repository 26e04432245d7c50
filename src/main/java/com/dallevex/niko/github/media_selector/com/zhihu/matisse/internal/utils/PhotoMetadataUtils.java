package com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Facts about picked media.
 */
public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
    }

    /** The file path of a media content Uri; the Uri's own path for file Uris; null if unknown. */
    public static String getPath(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return uri.getPath();
    }
}
