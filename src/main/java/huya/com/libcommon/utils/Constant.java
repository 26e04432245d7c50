package huya.com.libcommon.utils;

import com.dallevex.niko.basebiz.env.NikoEnv;

/**
 * Addresses and ids the app's modules share. The hosts come from NikoEnv's settings, read when
 * this class is first used.
 */
public class Constant {

    /** The push message socket. */
    public static final String WEB_SOCKET_URL = "wss://" + NikoEnv.ws_host();

    /** The list of gift effect resources with their md5s. */
    public static final String GIFT_CONFIG_URL = NikoEnv.giftConfigUrl();

    /** Base of the static articles; followed by the lcid and the article's page. */
    public static final String WEB_ARTICLE_STATIC_URL = "https://m.streamapp.example/";

    /** The page a code copied from an activity opens; the code goes in the "code" parameter. */
    public static final String ACTIVITY_URL = "https://m.streamapp.example/activity";

    /** The push service's app id and key, filled in for a release build. */
    public static final String MI_PUSH_APP_ID = "<MI_PUSH_APP_ID>";
    public static final String MI_PUSH_APP_KEY = "<MI_PUSH_APP_KEY>";
}
