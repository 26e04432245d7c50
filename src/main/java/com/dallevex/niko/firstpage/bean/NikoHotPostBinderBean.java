/*
 * Keeps the given MomentInfo list by reference; no copy is made and null is not rejected.
 */
package com.dallevex.niko.firstpage.bean;

import com.duowan.Show.MomentInfo;

import java.util.ArrayList;

public class NikoHotPostBinderBean {

    public ArrayList<MomentInfo> mMomentInfos;

    public NikoHotPostBinderBean(ArrayList<MomentInfo> momentInfos) {
        this.mMomentInfos = momentInfos;
    }
}
