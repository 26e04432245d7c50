/*
 * Builds one country row: a name chosen for the app language, the country code, a flag drawable
 * resource for that code, and whether the row is first.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.Lang;
import com.dallevex.niko.common.utils.CountryUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

public class NikoCountryCodeBinderBean {
    public String countryName;
    public int countryImage;
    public String countryCode;
    public boolean isFirstRow;


    public NikoCountryCodeBinderBean(CountryCodeRsp mCountryCodeRsp,boolean isFirstRow){
        // Language ids are compared as strings, and the first match wins. vValueLang must not be
        // null. If no entry matches, countryName stays null.
        for (Lang item : mCountryCodeRsp.vValueLang) {
            if (String.valueOf(item.iLangId).equals(UserRegionLanguageMgr.getAppLanguageId())){
                countryName = item.sValue;
                break;
            }
        }
        this.isFirstRow = isFirstRow;
        this.countryCode = mCountryCodeRsp.sCode;
        countryImage = CountryUtil.getFlagDrawableRes(mCountryCodeRsp.sCode);
    }

}
