/*
 * View contract with a single callback that receives the list of CountryAreaListRsp entries to
 * display.
 */
package com.dallevex.niko.explore.view;

import com.duowan.Show.CountryAreaListRsp;

import huya.com.libcommon.view.base.IBaseView;

import java.util.List;

public interface NikoAllCountryView extends IBaseView {
    void showAllCountry(List<CountryAreaListRsp> countryAreaListRspList);
}
