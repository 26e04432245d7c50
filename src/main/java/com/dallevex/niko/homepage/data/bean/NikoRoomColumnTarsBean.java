/*
 * Deprecated home column item that wraps a RecommendColumnInfo. The static isDefineJumpType tells
 * whether a jump type string is one of the fixed categories. The title helpers parse the column's
 * sTitleLang JSON into NikoValueLangBean entries and pick a title for a given lcid.
 */
package com.dallevex.niko.homepage.data.bean;

import android.text.TextUtils;

import com.duowan.Show.RecommendColumnInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.common.bean.NikoValueLangBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页的列表数据
 */
@Deprecated
public class NikoRoomColumnTarsBean extends NikoHomeBaseTarsBean {

    /**
     * 固定的分类
     */
    public static final String JUMP_TYPE_GLOBAL_LIVE = "-2"; // 全球直播
    public static final String JUMP_TYPE_HOT_LIVE = "-1"; // 热门直播
    public static final String JUMP_TYPE_LAST_LIVE = "-3"; // 昨日上播的女生
    public static final String JUMP_TYPE_NEARBY_LIVE = "1"; // 附近直播
    public static final String JUMP_TYPE_OUTDOORS_LIVE = "2"; // 户外
    public static final String JUMP_TYPE_RECOMMEND = "3"; // 推荐直播

    public static final String JUMP_TYPE_VOICE_ROOM = "4"; // 声音房

    /**
     * 过滤是否是确定的分类直播（推荐直播除外）
     *
     * @param jumpType 对应的分类Id
     * @return 是否是固定分类
     */
    public static boolean isDefineJumpType(String jumpType) {
        if (TextUtils.isEmpty(jumpType)) {
            return false;
        }

        // JUMP_TYPE_RECOMMEND is not in this list, so "3" returns false, as does any id not
        // listed.
        return JUMP_TYPE_GLOBAL_LIVE.equals(jumpType)
                || JUMP_TYPE_HOT_LIVE.equals(jumpType)
                || JUMP_TYPE_LAST_LIVE.equals(jumpType)
                || JUMP_TYPE_NEARBY_LIVE.equals(jumpType)
                || JUMP_TYPE_VOICE_ROOM.equals(jumpType)
                || JUMP_TYPE_OUTDOORS_LIVE.equals(jumpType);
    }

    public RecommendColumnInfo mRecommendColumnInfo;

    private List<NikoValueLangBean> titleLangList;

    public List<NikoValueLangBean> getTitleLangList() {
        // An empty list is created first and kept when sTitleLang is empty or parsing throws.
        if (titleLangList == null) {
            titleLangList = new ArrayList<>();
        }
        // The JSON is parsed again on every call and replaces the cached list. A null
        // mRecommendColumnInfo throws inside the try and is caught, which leaves the previous list
        // in place.
        try {
            if (!TextUtils.isEmpty(mRecommendColumnInfo.sTitleLang)) {
                Type mType = new TypeToken<List<NikoValueLangBean>>(){}.getType();
                titleLangList = new Gson().fromJson(mRecommendColumnInfo.sTitleLang, mType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return titleLangList;
    }

    public String getTitleValueByLcid(String lcid) {
        for (NikoValueLangBean bean : getTitleLangList()) {
            // langId is turned into text first, so lcid must match that text exactly; if langId is
            // 1033, only "1033" matches.
            if (String.valueOf(bean.getLangId()).equals(lcid)) {
                return bean.getValue();
            }
        }
        // With no match, the unparsed sTitleLang text itself is returned as the title.
        return mRecommendColumnInfo.sTitleLang;
    }
}
