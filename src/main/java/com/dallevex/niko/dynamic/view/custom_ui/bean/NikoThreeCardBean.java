package com.dallevex.niko.dynamic.view.custom_ui.bean;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;

/**
 * One row of three room cards; a card without a room is an empty NikoRoomCardBean.
 */
public class NikoThreeCardBean {
    private NikoRoomCardBean mRoomCardBean1;
    private NikoRoomCardBean mRoomCardBean2;
    private NikoRoomCardBean mRoomCardBean3;

    public NikoThreeCardBean(NikoRoomCardBean roomCardBean1, NikoRoomCardBean roomCardBean2, NikoRoomCardBean roomCardBean3) {
        mRoomCardBean1 = roomCardBean1;
        mRoomCardBean2 = roomCardBean2;
        mRoomCardBean3 = roomCardBean3;
    }

    public NikoRoomCardBean getRoomCardBean1() {
        return mRoomCardBean1;
    }

    public NikoRoomCardBean getRoomCardBean2() {
        return mRoomCardBean2;
    }

    public NikoRoomCardBean getRoomCardBean3() {
        return mRoomCardBean3;
    }

    /**
     * Reports each of the three cards.
     */
    public static void ResourceStatistic(String cref, NikoThreeCardBean bean, boolean isClick) {
        if (bean == null) {
            return;
        }
        ResourceStatistic(cref, bean.mRoomCardBean1, isClick);
        ResourceStatistic(cref, bean.mRoomCardBean2, isClick);
        ResourceStatistic(cref, bean.mRoomCardBean3, isClick);
    }

    /**
     * Reports nothing when cref or the card's extra is empty; the stat count is appended to cref.
     * Returns the sent event, or null when nothing was sent.
     */
    public static NikoResourceEvent ResourceStatistic(String cref, NikoRoomCardBean cardBean, boolean isClick) {
        if (cardBean == null || TextUtils.isEmpty(cref) || TextUtils.isEmpty(cardBean.mExtra)) {
            return null;
        }
        NikoResourceEvent.SinfoBean sinfoBean = NikoResourceEvent.convertFromJson(cardBean.mExtra);
        NikoResourceEvent.CinfoBean cinfoBean = new NikoResourceEvent.CinfoBean();
        cinfoBean.setCref(cref + cardBean.mStatCount);
        NikoResourceEvent nikoResourceEvent = new NikoResourceEvent();
        nikoResourceEvent.setCinfo(cinfoBean);
        nikoResourceEvent.setSinfo(sinfoBean);
        LogUtils.i(nikoResourceEvent);
        if (isClick) {
            NikoTrackerManager.getInstance().onResourceClickEvent(nikoResourceEvent);
        } else {
            NikoTrackerManager.getInstance().onResourceExposureEvent(nikoResourceEvent);
        }
        return nikoResourceEvent;
    }
}
