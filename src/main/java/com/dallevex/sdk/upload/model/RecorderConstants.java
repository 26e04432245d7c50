/*
 * Holds the upload service paths and endpoint URLs, plus static fields for the protocol choice and
 * the upload domains.
 */
package com.dallevex.sdk.upload.model;

import java.util.List;

public class RecorderConstants {
    /**
     * These three are paths without a host, unlike the full URLs below.
     */
    public static final String UPLOAD_INIT_PATH = "/index.php?r=upload/init";
    public static final String UPLOAD_PATH = "/index.php?r=upload/chunk";
    public static final String UPLOAD_CANCEL_PATH = "/index.php?r=upload/cancel";


    /**
     * Each endpoint has a release URL over https and a debug URL over plain http.
     */
    public static final String GET_DOMAIN_URL = "https://v-upload.vendor.example/index.php?r=upload/getdomains";
    public static final String GET_DOMAIN_URL_DEBUG = "http://test-v-upload.vendor.example/index.php?r=upload/getdomains";


    /**
     * These statics are mutable and shared across the process, so any code that sets them changes
     * the value for every reader.
     */
    public static boolean mUseHttps;

    public static String mUploadDomain;
    public static List<String> mDomainList;

    public static final String SAVE_VIDEO_URL = "https://v.vendor.example/?r=fans/savevideoinfo";
    public static final String SAVE_VIDEO_URL_DEBUG = "http://v-test.vendor.example/?r=fans/savevideoinfo";

    public static final String VIDEO_INIT_URL = "https://v.vendor.example/index.php?r=fans/beforesave";
    public static final String VIDEO_INIT_URL_DEBUG = "http://v-test.vendor.example/index.php?r=fans/beforesave";


    /**
     * Scheme prefixes, one for each value of mUseHttps.
     */
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
}
