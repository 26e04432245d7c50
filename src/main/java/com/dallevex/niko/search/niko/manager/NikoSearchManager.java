/*
 * Process-wide holder for the current search state: an observable keyword property, the last
 * non-empty keyword, and an action code mapped to a tracking label. One instance is created lazily
 * under a class lock, and clearInfo resets all three values.
 */
package com.dallevex.niko.search.niko.manager;

import com.dallevex.niko.base.utils.DependencyProperty;

public class NikoSearchManager {
    private static volatile NikoSearchManager mInstance;
    private DependencyProperty<String> keyWord;
    private int action;
    private String preWord;

    private NikoSearchManager() {
        keyWord = DependencyProperty.create();
    }


    /**
     * The class lock is taken on every call, so only the first caller creates the instance and
     * every later caller gets that same one.
     */
    public static NikoSearchManager getInstance() {
        synchronized (NikoSearchManager.class) {
            if (mInstance == null) {
                mInstance = new NikoSearchManager();
            }
        }
        return mInstance;
    }

    /**
     * Null is ignored; an empty string is still published to the property with the true flag but
     * leaves preWord holding the last non-empty keyword.
     */
    public void setKeyWord(String key) {
        if (key == null) return;
        keyWord.setPropertiesValue(key, true);
        if (!key.equals("")) {
            preWord = key;
        }
    }

    public DependencyProperty<String> getKeyWord() {
        return keyWord;
    }

    public String getPreWord() {
        return preWord;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void clearInfo() {
        keyWord.setPropertiesValue("");
        preWord = "";
        action = 0;
    }

    /**
     * 是否是 热门/历史
     */
    public String getSearchType() {
        // Action 1 maps to "hot", 2 to "history", and any other value, including the 0 set by
        // clearInfo, to "self".
        if (action == 1){
            return "hot";
        }else if (action == 2){
            return "history";
        }else {
            return "self";
        }
    }
}
