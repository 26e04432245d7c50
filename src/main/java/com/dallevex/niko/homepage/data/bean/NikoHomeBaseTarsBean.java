/*
 * Abstract base shared by home items. It keeps the item's view position, a
 * NikoResourceEvent.SinfoBean extra and an mCInfoBeanStr string, and stores each value exactly as
 * given.
 */
package com.dallevex.niko.homepage.data.bean;

import androidx.annotation.NonNull;

import huya.com.libcommon.datastats.NikoResourceEvent;

public abstract class NikoHomeBaseTarsBean {
    private int viewPosition;

    public int getViewPosition() {
        return viewPosition;
    }

    public void setViewPosition(int viewPosition) {
        this.viewPosition = viewPosition;
    }

    public NikoResourceEvent.SinfoBean getExtra() {
        return extra;
    }

    public void setExtra(NikoResourceEvent.SinfoBean extra) {
        this.extra = extra;
    }

    private NikoResourceEvent.SinfoBean extra;

    public String mCInfoBeanStr;

    public void setcInfoBean(@NonNull String cInfoBean) {
        this.mCInfoBeanStr = cInfoBean;
    }

}
