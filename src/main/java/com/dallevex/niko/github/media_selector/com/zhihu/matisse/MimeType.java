/*
 * Lists image and video MIME types, each with a set of lowercase file extensions. ofImage and
 * ofVideo group the constants, and checkType matches a Uri against one constant.
 */
package com.dallevex.niko.github.media_selector.com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The kinds of media the picker knows, by MIME type and file extensions.
 */
public enum MimeType {

    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp"),

    MPEG("video/mpeg", "mpeg", "mpg"),
    MP4("video/mp4", "mp4", "m4v"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp", "3gpp"),
    THREEGPP2("video/3gpp2", "3g2", "3gpp2"),
    MKV("video/x-matroska", "mkv"),
    WEBM("video/webm", "webm"),
    TS("video/mp2ts", "ts"),
    AVI("video/avi", "avi");

    private final String mMimeTypeName;
    private final Set<String> mExtensions;

    MimeType(String mimeTypeName, String... extensions) {
        mMimeTypeName = mimeTypeName;
        // Wrapped as an unmodifiable set, so the extensions of a shared constant stay fixed;
        // checkType looks them up by exact lowercase string.
        mExtensions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(extensions)));
    }

    /**
     * Returns a new EnumSet on each call, so the caller may change it without touching any other
     * caller's set.
     */
    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }

    /**
     * Whether the content is of this type, by the resolver's type or else the file extension.
     */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        // When the resolver gives a type, that type alone decides: a Uri typed image/png never
        // reaches the extension check, even if its name ends in .jpg.
        String type = resolver == null ? null : resolver.getType(uri);
        if (type != null) {
            return mMimeTypeName.equals(type);
        }
        // Without a resolver type, the extension taken from the Uri string decides. It is
        // lowercased in Locale.US, so "PHOTO.JPG" matches JPEG whatever the device locale.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return extension != null && mExtensions.contains(extension.toLowerCase(Locale.US));
    }
}
