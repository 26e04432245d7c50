/*
 * Static helpers that replace tabs and line breaks with spaces, add up a view's offsets to an
 * ancestor, format a distance as km text, and fill a recommendation request from login state and
 * region and language settings. The whitespace pattern is compiled once and shared by every call.
 */
package com.dallevex.niko.common.utils;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.Show.RecommendModuleReq;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.udb.UserMgr;

import java.util.Locale;
import java.util.regex.Pattern;

public class Util {

    /**
     * Matches one character at a time, so "a\r\nb" becomes "a  b" with two spaces.
     */
    private static Pattern pTabOrEnter = Pattern.compile("\t|\r|\n");

    public static String replaceNewEnterTabToBlank(String src) {
        if (src == null || "".equals(src)) {
            return src;
        }
        return pTabOrEnter.matcher(src).replaceAll(" ");
    }

    /**
     * Precondition: parent is an ancestor of view. The left and top of each intermediate parent
     * are added to the view's own. For example, a view at left 10 inside a child at left 30 of
     * parent gives x = 40. If parent is the direct parent, the loop does not run.
     */
    public static int[] getPositionInParent(ViewGroup parent, View view) {
        int[] point = new int[2];
        point[0] = view.getLeft();
        point[1] = view.getTop();
        ViewGroup tmpParent = (ViewGroup) view.getParent();
        while (tmpParent != parent) {
            point[0] = point[0] + tmpParent.getLeft();
            point[1] = point[1] + tmpParent.getTop();
            tmpParent = (ViewGroup) tmpParent.getParent();
        }
        return point;
    }

    public static String getDistanceFormat(int distance) {
        if (distance < 1000) {
            return "<1km";
        }

        if (distance >= 100000) {
            return ">100km";
        }
        // Rounds to one decimal place. 12345 becomes 12.345, then 123.45, then 123, giving
        // "12.3km"; 99999 rounds up to "100.0km". The default locale may print a comma as the
        // decimal separator.
        float formatDistance = Math.round(distance / 1000d * 10) / 10f;
        String distanceStr = String.format(Locale.getDefault(), "%.1fkm", formatDistance);
        return distanceStr;
    }

    public static RecommendModuleReq getCurrentRecommendModuleReq() {
        // 0 when logged out, 1 for male, 2 otherwise.
        int sex = 0;
        if (UserMgr.getInstance().isLogged()) {
            sex = UserMgr.getInstance().getUserInfo().isMale() ? 1 : 2;
        }

        int language = 0;
        int lcid = 0;

        // A non-numeric language id skips the lcid parse and leaves both values at 0. A bad lcid
        // alone leaves only lcid at 0.
        try {
            language = Integer.valueOf(UserRegionLanguageMgr.getAppLanguageId());
            lcid = Integer.valueOf(UserRegionLanguageMgr.getFinalLan());
        } catch (NumberFormatException e) {
            KLog.error("RecommendModuleReq", e.getCause());
        }
        RecommendModuleReq recommendModuleReq = new RecommendModuleReq();
        recommendModuleReq.tId = WupHelper.getUserId();
        recommendModuleReq.sJumpType = "";
        recommendModuleReq.sDeviceId = "1";
        recommendModuleReq.iClientType = 200;
        recommendModuleReq.iLanguage = language;
        recommendModuleReq.iLcid = lcid;
        recommendModuleReq.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        recommendModuleReq.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
        recommendModuleReq.iLx = 100000;
        recommendModuleReq.iLy = 100000;
        recommendModuleReq.iSex = sex;
        recommendModuleReq.sTabType = "";
        recommendModuleReq.eListType = 1;
        recommendModuleReq.sVersion = String.valueOf(4595);
        KLog.info( "RecommendModuleReq eListType="+recommendModuleReq.eListType);
        return recommendModuleReq;
    }
}
