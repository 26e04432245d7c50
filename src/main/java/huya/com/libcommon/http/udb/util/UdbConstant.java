package huya.com.libcommon.http.udb.util;

/**
 * Application ids of the third-party sign-in services, filled in for a release build.
 */
public class UdbConstant {
    public static final String FB_APP_ID = "<FB_APP_ID>";
    public static final String GG_WEB_CLIENT_ID = "<GG_WEB_CLIENT_ID>";
    public static final String TWITTER_KEY = "<TWITTER_KEY>";
    public static final String TWITTER_SECRET = "<TWITTER_SECRET>";
}
