/*
 * Wraps a recommended mic user. It derives a country flag resource from the user's country code
 * and parses the user's extra JSON into the inherited extra slot.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.RecommerMCUserInfo;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.homepage.data.bean.NikoHomeBaseTarsBean;

import huya.com.libcommon.datastats.NikoResourceEvent;

public class NikoLinkMicAnchorBinderBean extends NikoHomeBaseTarsBean {

    public RecommerMCUserInfo mMCUserInfo;

    public int mFlagResId;

    public boolean mIsShowTopSpace;

    public NikoLinkMicAnchorBinderBean(RecommerMCUserInfo bean, String cInfoBeanStr) {
        mMCUserInfo = bean;

        // A null bean is allowed: the flag stays 0 and no extra is set, but cInfoBeanStr is still
        // stored. A null user skips only the flag lookup.
        if (mMCUserInfo != null) {
            if (mMCUserInfo.user != null) {
                mFlagResId = CountryUtil.findFlagResByCode(mMCUserInfo.user.sCountryCode);
            }

            setExtra(GsonUtil.fromJson(mMCUserInfo.sExtra, NikoResourceEvent.SinfoBean.class));
        }

        mCInfoBeanStr = cInfoBeanStr;
    }

}
