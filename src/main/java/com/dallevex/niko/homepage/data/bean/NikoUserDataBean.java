/*
 * Response envelope for user data: a code, a message and a Data payload holding the user's profile
 * values. Data also keeps two JSON strings, countryValueLang and cityValueLang, and its helpers
 * parse them on demand with GsonUtil, one into a list of country values and the other into a
 * country plus one further place name.
 */
package com.dallevex.niko.homepage.data.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.duowan.Show.GetUserLocateInfoRsp;
import com.duowan.ark.util.KLog;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NikoUserDataBean {

    public int code;
    public String message;
    public Data data;

    @Override
    public String toString() {
        return "NikoUserDataBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Inner rather than static, so every Data instance is tied to an enclosing NikoUserDataBean.
     */
    public class Data {

        public int diamond;
        public String avatarUrl;
        public String countryCode;
        public String nickName;
        public long udbUserId;
        public int sex;
        public int fansCount;
        public String countryName;
        public long userId;
        public int gem;
        public int follow;
        public int level;
        public int sexSecrecy = 0;
        private String countryValueLang;
        private String cityValueLang;
        public int liveStreamStatus;

        /**
         * Parses countryValueLang again on each call; an empty or null string gives a new empty
         * list rather than null.
         */
        public List<NikoAnchorFollowInfoBean.CountryValueBean> getCountryValueList() {
            if (TextUtils.isEmpty(countryValueLang)) {
                return new ArrayList<>();
            }
            return (List<NikoAnchorFollowInfoBean.CountryValueBean>) GsonUtil.fromJson(countryValueLang,
                    new TypeToken<ArrayList<NikoAnchorFollowInfoBean.CountryValueBean>>() {}.getType());
        }

        /**
         * Returns the country first and a second place name second. For example, country Spain
         * with city Madrid gives (Spain, Madrid). A city equal to the country falls through to the
         * region, and if the region is also empty or equal, the second value is null.
         */
        public Pair<String, String> getCityValueList() {
            if (TextUtils.isEmpty(cityValueLang)) {
                return null;
            }

            GetUserLocateInfoRsp getUserLocateInfoRsp = null;
            try {
                // Parse errors are logged and treated like a missing value, so the method returns
                // null instead of throwing.
                getUserLocateInfoRsp = GsonUtil.fromJson(cityValueLang, GetUserLocateInfoRsp.class);
            } catch (Exception e) {
                KLog.error(e.getMessage());
            }

            if (getUserLocateInfoRsp == null) {
                return null;
            }

            String secondLocation = null;
            // Without a country the whole result is null, even when a city or region is present.
            if (TextUtils.isEmpty(getUserLocateInfoRsp.sCountry)) {
                return null;
            } else if (!TextUtils.isEmpty(getUserLocateInfoRsp.sCity) && !TextUtils.equals(getUserLocateInfoRsp.sCity, getUserLocateInfoRsp.sCountry)) {
                secondLocation = getUserLocateInfoRsp.sCity;
            } else if (!TextUtils.isEmpty(getUserLocateInfoRsp.sRegion) && !TextUtils.equals(getUserLocateInfoRsp.sRegion, getUserLocateInfoRsp.sCountry)) {
                secondLocation = getUserLocateInfoRsp.sRegion;
            }

            return new Pair<>(getUserLocateInfoRsp.sCountry, secondLocation);
        }

        @Override
        public String toString() {
            // cityValueLang, level and liveStreamStatus are not part of this text.
            return "Data{" +
                    "diamond=" + diamond +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", udbUserId=" + udbUserId +
                    ", sex=" + sex +
                    ", fansCount=" + fansCount +
                    ", countryName='" + countryName + '\'' +
                    ", userId=" + userId +
                    ", gem=" + gem +
                    ", follow=" + follow +
                    ", sexSecrecy=" + sexSecrecy +
                    ", countryValueLang='" + countryValueLang + '\'' +
                    '}';
        }
    }
}
