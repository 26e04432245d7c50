/*
 * Describes an ad-list request and derives its endpoint URL from the advertise type, random flag
 * and ad count.
 */
package com.dallevex.niko.common.config.serviceapi.request;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class ConfigUpdateRequest extends BaseRequest {

    private int mAdvertiseType;
    private int mIsRandom;
    private int mAdCount;
    private String mUrl;

    /**
     * Sends no parameters: the returned map stays empty, and the call's effect is to set mUrl, so
     * getUrl returns null until this has run. A negative type or random flag throws, while the
     * count is appended unchecked; for example, 1, 0 and 5 give a path ending advertiseList-1-0-5.
     */
    @Override
    public Map<String, Object> toMap() {
        final Map<String, Object> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        if(mAdvertiseType < 0){
            throw new RuntimeException("screenType cannot negative!");
        }else{
            builder.append("http://172.20.47.34:8080/mc/oversea/api/v1/advertise/advertiseList-").append(mAdvertiseType+"-");
        }
        if(mIsRandom >= 0){
            builder.append(mIsRandom+"-");
        }else{
            throw new RuntimeException("mPageNum cannot negative!");
        }
        builder.append(mAdCount);
        mUrl = builder.toString();
        return map;
    }

    @Override
    public int getKeyType() {
        // Fixed key type; it selects the encryption key and is sent with the request.
        return 1;
    }

    public String getUrl(){
        return mUrl;
    }

    public int getAdvertiseType() {
        return mAdvertiseType;
    }

    public void setAdvertiseType(int advertiseType) {
        this.mAdvertiseType = advertiseType;
    }

    public int getIsRandom() {
        return mIsRandom;
    }

    public void setIsRandom(int isRandom) {
        this.mIsRandom = isRandom;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public void setAdCount(int adCount) {
        this.mAdCount = adCount;
    }
}
