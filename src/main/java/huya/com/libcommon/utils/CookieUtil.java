package huya.com.libcommon.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dallevex.niko.basebiz.common.LanguageUtil;

import java.util.List;

import huya.com.libcommon.udb.UserMgr;

/**
 * Gives a web page of a trusted host the signed-in user's cookies.
 */
public class CookieUtil {

    /**
     * Sets the user's cookies for the URL's host and the white-listed hosts, but only when the URL
     * is in the white list; other pages get none.
     */
    public void syncCookie(Context context, String url, List<String> whiteListHosts, boolean inWhiteList) {
        if (!inWhiteList || TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String host = Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(host)) {
            setCookies(cookieManager, host);
        }
        if (whiteListHosts != null) {
            for (String whiteHost : whiteListHosts) {
                if (!TextUtils.isEmpty(whiteHost) && !whiteHost.equals(host)) {
                    setCookies(cookieManager, whiteHost);
                }
            }
        }
        cookieManager.flush();
    }

    private void setCookies(CookieManager cookieManager, String host) {
        UserMgr userMgr = UserMgr.getInstance();
        String domain = "; domain=" + host + "; path=/";
        cookieManager.setCookie(host, "udbUserId=" + userMgr.getUserUdbId() + domain);
        cookieManager.setCookie(host, "bizToken=" + (userMgr.isLogged() ? userMgr.getBizToken() : "") + domain);
        cookieManager.setCookie(host, "lang=" + LanguageUtil.getAppLanguageId() + domain);
        cookieManager.setCookie(host, "country=" + LanguageUtil.getAppCurrentCountry() + domain);
    }
}
