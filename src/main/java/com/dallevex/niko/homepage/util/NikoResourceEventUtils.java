/*
 * Builds NikoResourceEvent records from a module's sinfo bean and a cinfo position string, and
 * hands them to NikoTrackerManager as exposure or click events. The position overloads first turn
 * an item index and column count into the cinfo string, then delegate to the string overloads.
 * Those string overloads do the null and empty checks, logging and sending. Click reports return
 * the event so the caller can pass it on to the opened room; exposure reports return nothing.
 */
package com.dallevex.niko.homepage.util;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class NikoResourceEventUtils {
    @Deprecated
    public static void reportStatisticsOnExposure(int currentPosition, NikoResourceEvent.SinfoBean extraEntity,String pageName,int spanSize) {
        if (extraEntity == null){
            LogUtils.e("extraEntity is null");
            return;
        }

        if (TextUtils.isEmpty(pageName)){
            LogUtils.e("pageName is null");
            return;
        }

        String cInfoBeanStr;
        // With one column the string is pageName/index, with the index unchanged. With more
        // columns it uses the 1-based row and column: pageName "home", index 5 and spanSize 2 give
        // row 5/2+1=3 and column 5%2+1=2, so "home/3-2". A spanSize of 0 throws
        // ArithmeticException from the division.
        if (spanSize == 1 ){
            //如果只有一列
            // CInfoBean中C  标识 模块ID/ 第几位
            cInfoBeanStr = (pageName+"/" + currentPosition);
        }else {
            //如果有多列 则C  标识出 模块ID / 第几行- 第几列
            cInfoBeanStr =(pageName+"/"
                    +(currentPosition/spanSize +1)
                    +"-"+ (currentPosition % spanSize + 1));
        }

        reportStatisticsOnExposure(extraEntity, cInfoBeanStr);
    }

    public static void reportStatisticsOnExposure(NikoResourceEvent.SinfoBean extraEntity, String cInfoBeanStr) {
        if (extraEntity == null){
            LogUtils.e("extraEntity is null");
            return;
        }

        // An empty string also stops the report, so no event is sent without a position.
        if (TextUtils.isEmpty(cInfoBeanStr)){
            LogUtils.e("cInfoBeanStr is null");
            return;
        }

        // 组装NikoResourceEvent实体
        NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
        nikoResourceEvent.setSinfo(extraEntity);
        nikoResourceEvent.setCinfo(cInfoBeanStr);
        LogUtils.i(nikoResourceEvent);
        // 进行上报
        NikoTrackerManager.getInstance().onResourceExposureEvent(nikoResourceEvent);
    }

    /**
     * Returns null without sending anything when extra is null or pageName is empty.
     */
    public static NikoResourceEvent reportStatisticsOnClick(int currentPosition, NikoResourceEvent.SinfoBean extra, String pageName,int spanSize) {
        if (extra == null){
            LogUtils.e("extraEntity is null");
            return null;
        }
        if (TextUtils.isEmpty(pageName)){
            LogUtils.e("pageName is null");
            return null;
        }

        String cInfoBeanStr;
        // Uses the same string rules as the exposure overload, so a given index and spanSize give
        // the same cinfo in both kinds of event.
        if (spanSize == 1 ){
            //如果只有一列
            // CInfoBean中C  标识 模块ID/ 第几位
            cInfoBeanStr = (pageName+"/" + currentPosition);
        }else {
            //如果有多列 则C  标识出 模块ID / 第几行- 第几列
            cInfoBeanStr = (pageName+"/"
                    +(currentPosition/spanSize +1)
                    +"-"+ (currentPosition % spanSize + 1));
        }

        return reportStatisticsOnClick(extra, cInfoBeanStr);
    }

    public static  NikoResourceEvent reportStatisticsOnClick(NikoResourceEvent.SinfoBean extra, String cInfoBeanStr) {
        if (extra == null){
            LogUtils.e("extraEntity is null");
            return null;
        }
        if (TextUtils.isEmpty(cInfoBeanStr)){
            LogUtils.e("cInfoBeanStr is null");
            return null;
        }

        // 组装NikoResourceEvent实体
        NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
        nikoResourceEvent.setSinfo(extra);
        nikoResourceEvent.setCinfo(cInfoBeanStr);
        LogUtils.i(nikoResourceEvent);

        // 进行上报
        NikoTrackerManager.getInstance().onResourceClickEvent(nikoResourceEvent);

        // Every rejected input returns null instead, so callers must accept a null event.
        return nikoResourceEvent;

    }


    /**
     * 上报banner点击埋点
     * @param nikoBannerTarsBean
     */
    public static void onBannerClickReport(NikoBannerTarsBean nikoBannerTarsBean){
        // Unlike reportStatisticsOnClick, an empty mCInfoBeanStr does not stop this report and
        // nothing is logged. Only a null extra skips it, and no event is returned.
        if(nikoBannerTarsBean == null){
            return;
        }
        NikoResourceEvent.SinfoBean sinfoBean = nikoBannerTarsBean.getExtra();

        if (sinfoBean !=null){
            NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
            nikoResourceEvent.setSinfo(sinfoBean);
            nikoResourceEvent.setCinfo(nikoBannerTarsBean.mCInfoBeanStr);

            NikoTrackerManager.getInstance().onResourceClickEvent(nikoResourceEvent);
        }
    }
}
