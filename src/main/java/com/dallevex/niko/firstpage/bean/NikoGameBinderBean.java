/*
 * Precomputes display values for a game entity: a bottom color parsed from its color string, its
 * online count formatted by NumberConvertUtil, and its name and description. getValueByLcId
 * resolves a localized value from a map keyed by language id. It falls back first to the English
 * entry and then to a default string.
 */
package com.dallevex.niko.firstpage.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.duowan.Show.GameEntity;
import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import java.util.Map;

public class NikoGameBinderBean extends NikoHomeBaseTarsBean {

    public GameEntity mGameEntity;

    public int mColorBottom;
    public CharSequence mUseCount;
    public String mGameName;
    public String mGameDesc;

    public NikoGameBinderBean(GameEntity gameEntity, String cInfoBeanStr) {
        mGameEntity = gameEntity;
        mCInfoBeanStr = cInfoBeanStr;

        // gameEntity must not be null, because its fields are read without a check.
        mColorBottom = getColorString(mGameEntity.sColorType);
        mUseCount = NumberConvertUtil.formatNumberText(gameEntity.iGameOnlineNum, 9);
        mGameName = NikoGameBinderBean.this.mGameEntity.sName;
        mGameDesc = NikoGameBinderBean.this.mGameEntity.sGameDesc;
    }

    /**
     * Accepts only a 7-character string such as "#1A2B3C". The first character is dropped and "FF"
     * alpha is prefixed, giving "#FF1A2B3C". An empty string or any other length returns 0.
     * Color.parseColor throws IllegalArgumentException if the remaining characters are not valid
     * hex.
     */
    private int getColorString(String sColorStr) {
        if (TextUtils.isEmpty(sColorStr)) {
            return 0;
        }
        if(sColorStr.length() != 7){
            return 0;
        }
        String colorString = "#FF" + sColorStr.substring(1);
        return Color.parseColor(colorString);
    }

    /**
     * The value for the app language id wins. If it is empty, the "1033" entry is used. If that is
     * also empty, or the map is null, defaultString is returned.
     */
    private String getValueByLcId(Map<String, String> lcIdMaps, String defaultLcId, String defaultString) {
        String result = "";

        if (lcIdMaps != null) {
            String lcId = UserRegionLanguageMgr.getAppLanguageId();
            String json = lcIdMaps.get(lcId);

            if (TextUtils.isEmpty(json)) {
                // fall back to English (LCID 1033)
                String defaultJson = lcIdMaps.get("1033");
                json = defaultJson;
            }

            result = json;
        }

        if (TextUtils.isEmpty(result)) {
            result = defaultString;
        }

        return result;
    }
}
