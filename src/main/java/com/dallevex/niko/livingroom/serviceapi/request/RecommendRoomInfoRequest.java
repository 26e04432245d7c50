/*
 * Holds a game type set by the caller and an app language. The language is not set through a
 * setter; it is read from UserRegionLanguageMgr inside toMap.
 */
package com.dallevex.niko.livingroom.serviceapi.request;

import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class RecommendRoomInfoRequest extends BaseRequest {
    private String language;
    private long gameType;

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        // This is the only place language is assigned, and it happens as a side effect of building
        // the map.
        language = UserRegionLanguageMgr.getAppLanguageId();

        return map;
    }

    /**
     * Returns null until toMap has run at least once.
     */
    public String getLanguage() {
        return language;
    }

    public long getGameType() {
        return gameType;
    }

    /**
     * gameType defaults to 0 when this setter is not called.
     */
    public void setGameType(long gameType) {
        this.gameType = gameType;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
