package com.dallevex.niko.livingroom.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Info for several rooms at once. The ids and language go into the URL path; body holds the
 * encoded form of this request and is sent together with its key type.
 */
public class BatchLiveRoomInfoRequest extends BaseRequest {

    private String ids;
    private String language;
    private String body;
    private int keyType = 1;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("language", language);
        return map;
    }

    /**
     * Read by the BaseRequest constructor before this field is set, so 1 is returned then too.
     */
    @Override
    public int getKeyType() {
        return keyType == 0 ? 1 : keyType;
    }
}
