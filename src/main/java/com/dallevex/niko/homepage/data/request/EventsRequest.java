/*
 * Account request that carries one parameter, gameType, and uses key type 1.
 */
package com.dallevex.niko.homepage.data.request;

import com.dallevex.niko.usersystem.serviceapi.request.BaseAccountRequest;

import java.util.Map;

public class EventsRequest extends BaseAccountRequest {
    String gameType;

    @Override
    protected void setParams(Map<String, Object> params) {
        // gameType stays null until setGameType is called, and in that case it is put into the map
        // as null.
        params.put("gameType", gameType);
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
