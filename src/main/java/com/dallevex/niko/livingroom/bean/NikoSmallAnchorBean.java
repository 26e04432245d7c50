/*
 * Groups one small anchor's background view with its mic slot index, display name and uid. The
 * single constructor fills all four, and they stay publicly mutable.
 */
package com.dallevex.niko.livingroom.bean;

import com.dallevex.niko.livingroom.widget.NikoSmallAnchorBgView;

public class NikoSmallAnchorBean {

    public NikoSmallAnchorBgView bgView;
    public int micIndex;
    public String name;
    public long uid;

    public NikoSmallAnchorBean(NikoSmallAnchorBgView bgView, int micIndex, String name, long uid) {
        this.bgView = bgView;
        this.micIndex = micIndex;
        this.name = name;
        this.uid = uid;
    }
}
