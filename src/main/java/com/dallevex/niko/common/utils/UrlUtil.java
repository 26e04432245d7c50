/*
 * Builds URLs for the app's web pages. Two methods add query parameters to a given URL. One adds
 * region and language, plus the user id and URL-encoded nickname when a user is logged in. The
 * other adds name/value pairs supplied by the caller. Both parse the URL with java.net.URL only to
 * learn whether it already has a query, which picks "?" or "&", and both return the input
 * unchanged if anything throws. The getters join Constant.WEB_ARTICLE_STATIC_URL, a language
 * segment and a page path, with no separator added between them.
 */
package com.dallevex.niko.common.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.udb.UserMgr;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * nimi web 拼接Url 的统一方法管理
 */
public class UrlUtil {
    /**
     * Page paths placed last in the page URLs; each carries its own leading slash.
     */
    private static final String HOST_PROTOCOL = "/hostprotocol.html";
    private static final String USER_PROTOCOL = "/userprotocol.html";
    private static final String STATION_CONVERTION = "/community_guidance.html";
    private static final String NIKO_PRIVACY = "/privacy.html";
    private static final String NIKO_COOKIE = "/cookie.html";
    private static final String DIAMONDS_USE_POLICY = "/diamonds-use-policy.html";
    private static final String DEPOSIT = "/deposit.html";
    private static final String WITHDRAW = "/withdraw.html";
    private static final String SIGN_COMPANY = "/corporate-partnership.html";
    private static final String SIGN_PERSON_PROTOCOL = "/reward-sent-personal.html";
    private static final String SIGN_AGENCY_PROTOCOL = "/reward-sent-by-intermediary.html";
    /**
     * 拼接通用参数，（国家，语言）等参数拼接到URL 后面
     *
     * @return 拼接后的url
     */
    public static String urlWithCommonParams(String url) {
        // Null or empty input yields an empty string rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            boolean haveQueryString = !TextUtils.isEmpty(new URL(url).getQuery());
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append(haveQueryString ? "&" : "?");
            stringBuilder.append("_country")
                    .append("=")
                    .append(UserRegionLanguageMgr.getRegionCode())
                    .append("&")
                    .append("_lang")
                    .append("=")
                    .append(UserRegionLanguageMgr.getAppLanguageId())
                    .append("&")
                    .append("_clang")
                    .append("=")
                    .append(UserRegionLanguageMgr.getFinalLan());
            // _uid and _uname are added only for a logged-in user; otherwise the URL ends after
            // _clang.
            if(UserMgr.getInstance().isLogged()) {
                stringBuilder.append("&")
                        .append("_uid")
                        .append("=")
                        .append(UserMgr.getInstance().getUserId());
                // Starts empty so that a failed encoding still emits _uname, with an empty value.
                // URLEncoder turns spaces into "+". A null nickname makes encode throw, which
                // reaches the outer catch and returns the original url.
                String nickName = "";
                try {
                    nickName = URLEncoder.encode(UserMgr.getInstance().getUserInfo().nickName, "UTF-8");
                } catch(UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                stringBuilder.append("&")
                        .append("_uname")
                        .append("=")
                        .append(nickName);
            }
            return stringBuilder.toString();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 拼接一些自定义参数
     *
     * @param url 参数一定支持Url编码，如果不支持，要自行编码
     * @param columns 参数名。参数值。
     * @return 拼接后的URL
     */
    @SafeVarargs
    public static String urlAppendParams(String url, Pair<String, String>... columns) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            boolean haveQueryString = !TextUtils.isEmpty(new URL(url).getQuery());
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append(haveQueryString ? "&" : "?");
            for (Pair<String, String> column : columns) {
                stringBuilder.append(column.first)
                        .append("=")
                        .append(column.second)
                        .append("&");
            }
            String tmp =  stringBuilder.toString();
            return tmp.endsWith("&") ?  tmp.substring(0, tmp.length() - 1) : tmp;

        } catch(Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * This page and the user protocol, privacy and cookie pages use the literal segment "1033"
     * whatever the app language is, so one URL serves every locale.
     */
    public static String getHostProtocolUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, "1033", HOST_PROTOCOL);
    }

    public static String getUserProtocolUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, "1033", USER_PROTOCOL);
    }

    /**
     * Uses the app language id as the segment, so the URL follows the user's language setting. The
     * diamonds policy, deposit, withdraw and company pages build their URLs the same way.
     */
    public static String getConvertionUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, UserRegionLanguageMgr.getAppLanguageId(), STATION_CONVERTION);
    }

    public static String getUserPrivacyUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, "1033", NIKO_PRIVACY);
    }

    public static String getUserCookieUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, "1033", NIKO_COOKIE);
    }

    public static String getDiamondsUsePolicyUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, UserRegionLanguageMgr.getAppLanguageId(), DIAMONDS_USE_POLICY);
    }
    public static String getDepositUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, UserRegionLanguageMgr.getAppLanguageId(), DEPOSIT);
    }
    public static String getWithdrawUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, UserRegionLanguageMgr.getAppLanguageId(), WITHDRAW);
    }
    public static String getSignCompanyUrl() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, UserRegionLanguageMgr.getAppLanguageId(), SIGN_COMPANY);
    }

    /**
     * %s renders the int 1000 as "1000", which fixes the segment for both signing-protocol pages
     * regardless of language.
     */
    public static String getSignContractPersonalProtocol() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, 1000, SIGN_PERSON_PROTOCOL);
    }
    public static String getSignContractAgencyProtocol() {
        return String.format("%s%s%s", huya.com.libcommon.utils.Constant.WEB_ARTICLE_STATIC_URL, 1000, SIGN_AGENCY_PROTOCOL);
    }
}
