/*
 * Request for recommended anchors whose three parameters come from the device and the user's
 * region settings; toMap returns them in a new HashMap.
 */
package com.dallevex.niko.usersystem.serviceapi.request;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class RecommendAnchorRequest extends BaseRequest {

    /**
     * Initializers run once per construction, so a request keeps the id, region and language that
     * were current when it was built, even if they change later.
     */
    private String unLabelId = CommonUtil.getAndroidId(NiMoApplication.getContext());
    private String countryCode = UserRegionLanguageMgr.getRegionCode();
    private String language = UserRegionLanguageMgr.getFinalLan();

    @Override
    public Map<String, Object> toMap() {
        Map<String,Object> maps = new HashMap<>();
        maps.put("unLabelId",unLabelId);
        maps.put("countryCode",countryCode);
        maps.put("language",language);
        return maps;
    }

    @Override
    public int getKeyType() {
        return 1;
    }
}
