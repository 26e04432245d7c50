/*
 * Holds the fields of a module header as its setters set them. getTitleValueByLcid resolves a
 * localized title by parsing the titleLang JSON with Gson on every call and picking the entry
 * whose langId matches.
 */
package com.dallevex.niko.homepage.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallevex.niko.common.bean.NikoValueLangBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The head of a module of the explore page: its title in each language and where "more" leads.
 */
public class NikoRoomColumnBean implements Serializable {

    private int id;
    private String logo;
    /** JSON list of {value, langId}. */
    private String titleLang;
    private int sort;
    private long jumpType;
    private int lcid;
    private String countryCode;
    private String content;
    private String tabType;

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitleLang() {
        return titleLang;
    }

    public void setTitleLang(String titleLang) {
        this.titleLang = titleLang;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setJumpType(long jumpType) {
        this.jumpType = jumpType;
    }

    public void setLcid(int lcid) {
        this.lcid = lcid;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * The title in the language lcid, or the raw title JSON when it has none in that language.
     */
    public String getTitleValueByLcid(String lcid) {
        if (!TextUtils.isEmpty(titleLang)) {
            try {
                // The anonymous TypeToken subclass keeps the generic list type that erasure would
                // lose, so Gson builds NikoValueLangBean elements rather than maps.
                Type type = new TypeToken<List<NikoValueLangBean>>() {}.getType();
                List<NikoValueLangBean> list = new Gson().fromJson(titleLang, type);
                // A JSON null parses to a null list, so an empty list takes its place and the loop
                // ends at once.
                for (NikoValueLangBean bean : list != null ? list : new ArrayList<NikoValueLangBean>()) {
                    // langId is compared as text, so an lcid of "7" matches a langId of 7; a null
                    // lcid never matches.
                    if (String.valueOf(bean.getLangId()).equals(lcid)) {
                        return bean.getValue();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when titleLang is empty, when no entry matches, or when parsing fails; it
        // returns the stored JSON text itself, or null or empty as stored.
        return titleLang;
    }
}
