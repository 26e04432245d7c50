/*
 * Builds a room column title from server column data: the title text, whether an arrow is shown,
 * and the jump and tab types a click carries. The RecommendColumnInfo constructor picks a
 * localized title by parsing sTitleLang as a JSON list of language beans and matching it against
 * the app language id. The two setRecommendColumnInfo overloads copy title, jump type and tab type
 * straight from the response and derive the arrow flag from the jump type. mTitleTextResId and
 * mTitleDrawableResId hold locally supplied resources instead.
 */
package com.dallevex.niko.firstpage.bean;

import android.text.TextUtils;

import com.duowan.Show.RecommendColumnInfo;
import com.duowan.Show.RecommendColumnRsp;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NikoRoomColumnTitleBean extends NikoHomeBaseTarsBean {
    public static final String JUMP_TYPE_GLOBAL_LIVE = "-2";//全球热门
    public static final String JUMP_TYPE_HOT_LIVE = "-1";//全球热门

    public static final String JUMP_TYPE_NEARBY_LIVE = "1";  //附近直播
    public static final String JUMP_TYPE_OUTDOORS_LIVE = "2";  //户外直播
    public static final String JUMP_TYPE_RECOMMEND = "3";    //推荐
    public static final String JUMP_TYPE_VOICE_ROOM = "4"; //聊天室
    public static final String JUMP_TYPE_CHAT_ROOM = "5"; //聊天室
    public static final String JUMP_TYPE_LIVE_MOMENT_FEED = "6"; //直播动态feed流

    // 刚上完直播
    public static final String JUMP_TYPE_LAST_LIVE = "-3";


    public static final String CLICK_TYPE_COUNTRY = "1";  //国家
    public static final String CLICK_TYPE_WATCH_RECORD = "2";  //观看记录
    public static final String CLICK_TYPE_ALL_HOT_LIVE = "3";  //热门直播
    public static final String CLICK_TYPE_ALL_OUTDOOR_LIVE = "4";  //实时直播
    public static final String CLICK_TYPE_TOP_RANK_LIVE = "5";  //排行榜直播

    public String mTitle;
    public String mJumpType;
    public String mClickEventType;
    public String mTabType;
    public boolean mIsShowArrow;
    public int mTitleTextResId;
    public int mTitleDrawableResId;

    public NikoRoomColumnTitleBean() {

    }

    public NikoRoomColumnTitleBean(int titleTextResId) {
        mTitleTextResId = titleTextResId;
    }

    public NikoRoomColumnTitleBean(RecommendColumnInfo info, boolean isArrowShow) {

        // A null info becomes an empty string, which getTitleLangList turns into an empty list, so
        // mTitle stays null.
        String languageValue = info == null ? "" : info.sTitleLang;
        List<NikoValueLangBean> list = getTitleLangList(languageValue);
        for (NikoValueLangBean bean : list) {
            // Language ids are compared as strings. Example: a bean with langId 7 matches only
            // when getAppLanguageId returns "7". The first match wins, and with no match mTitle
            // stays null.
            if (String.valueOf(bean.getLangId()).equals(UserRegionLanguageMgr.getAppLanguageId())) {
                mTitle = bean.getValue();
                break;
            }
        }
        mIsShowArrow = isArrowShow;
    }


    /**
     * Returns true only for -3, -2, -1, 1, 2 and 4. The types 3, 5 and 6, as well as null or empty
     * values, return false, so no arrow is shown for them.
     */
    private boolean isDefineJumpType(String jumpType) {
        if (TextUtils.isEmpty(jumpType)) {
            return false;
        }
        String[] jumpTypes = {JUMP_TYPE_NEARBY_LIVE, JUMP_TYPE_VOICE_ROOM, JUMP_TYPE_OUTDOORS_LIVE,
                JUMP_TYPE_HOT_LIVE, JUMP_TYPE_GLOBAL_LIVE, JUMP_TYPE_LAST_LIVE};
        for (String type : jumpTypes) {
            if (type.equals(jumpType)) {
                return true;
            }
        }

        return false;
    }

    public void setRecommendColumnInfo(RecommendColumnInfo recommendColumnInfo) {
        // A null argument leaves every field untouched rather than resetting it.
        if (recommendColumnInfo != null) {
            // Unlike the constructor, this takes sTitleLang as the title directly, without parsing
            // it by language.
            mTitle = recommendColumnInfo.sTitleLang;
            mIsShowArrow = isDefineJumpType(recommendColumnInfo.sJumpType);
            mJumpType = recommendColumnInfo.sJumpType;
            mTabType = recommendColumnInfo.sTabType;
        }
    }

    public void setRecommendColumnInfo(RecommendColumnRsp rspColumnInfo) {
        if (rspColumnInfo != null) {
            mTitle = rspColumnInfo.sTitle;
            mIsShowArrow = isDefineJumpType(rspColumnInfo.sJumpType);
            mJumpType = rspColumnInfo.sJumpType;
            mTabType = rspColumnInfo.sTabType;
        }
    }

    public String getJumpType() {
        return mJumpType;
    }


    public String getTabType() {
        return mTabType;
    }

    public void setTitleDrawableResId(int titleDrawableResId) {
        mTitleDrawableResId = titleDrawableResId;
    }


    /**
     * Returns an empty list when the input is empty or when parsing throws; the exception is only
     * printed.
     */
    private List<NikoValueLangBean> getTitleLangList(String titleLang) {
        List<NikoValueLangBean> list = new ArrayList<NikoValueLangBean>();
        try {
            if (!TextUtils.isEmpty(titleLang)) {
                Type type = new TypeToken<List<NikoValueLangBean>>() {
                }.getType();
                list = (List<NikoValueLangBean>) GsonUtil.fromJson(titleLang, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getClickEventType() {
        return mClickEventType;
    }
}
