/*
 * Wraps one LinkState value; the NO_LINK initializer is always overwritten by the constructor, so
 * passing null leaves state null.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;

/**
 * 观众连麦状态改变
 */

public class NikoLinkStateChanged {

    public NikoAudienceLinkerMgr.LinkState state = NikoAudienceLinkerMgr.LinkState.NO_LINK;

    public NikoLinkStateChanged(NikoAudienceLinkerMgr.LinkState state){
        this.state = state;
    }
}
