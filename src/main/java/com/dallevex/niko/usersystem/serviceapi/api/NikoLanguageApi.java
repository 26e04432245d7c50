/*
 * Static helpers for language and country data. Two of them build request objects carrying the WUP
 * user id and call the LiveClient service, and one parses a JSON string into a list of country
 * value entities.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.duowan.Show.CommonReq;
import com.duowan.Show.CountryCodeReq;
import com.duowan.Show.LangListResp;
import com.duowan.Show.WorldLangRsp;
import com.duowan.Show.api.LiveClient;
import com.duowan.biz.wup.WupHelper;
import com.google.gson.reflect.TypeToken;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.usersystem.bean.NikoCountryValueEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NikoLanguageApi {

    /**
     * 获取主播获得语言列表
     */
    public static Observable<LangListResp> getStreamerLanguage() {
        CommonReq req = new CommonReq(WupHelper.getUserId());
        // LiveClient is looked up through NS on each call instead of being cached in a field.
        LiveClient liveClient = NS.get(LiveClient.class);
        return liveClient.liveLangList(req);
    }

    public static Observable<WorldLangRsp> getCountryByCode(String code) {
        CountryCodeReq req = new CountryCodeReq(WupHelper.getUserId(), code);
        LiveClient liveClient = NS.get(LiveClient.class);
        return liveClient.getCountryByCode(req);
    }

    public static List<NikoCountryValueEntity> getValueEntityList(String sValueJson) {
        // The anonymous TypeToken subclass keeps the ArrayList<NikoCountryValueEntity> element
        // type at runtime, which Gson needs to build entity objects instead of generic maps.
        List<NikoCountryValueEntity> items = GsonUtil.fromJson(sValueJson, new TypeToken<ArrayList<NikoCountryValueEntity>>(){}.getType());
        return items;
    }


}
