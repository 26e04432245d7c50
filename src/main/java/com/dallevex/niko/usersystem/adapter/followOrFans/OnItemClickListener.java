/*
 * Row tap callbacks for the follow and fans lists: follow and avatar taps pass the anchor bean,
 * and live rows pass ids, tokens and a stats event.
 */
package com.dallevex.niko.usersystem.adapter.followOrFans;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import huya.com.libcommon.datastats.NikoResourceEvent;

public interface OnItemClickListener {
    void OnFollowClick(NikoAnchorFollowInfoBean info);
    void OnAvatarClick(NikoAnchorFollowInfoBean info);
    void onLiveItemClick(long anchorId,long uid, String token, String pureToken, NikoResourceEvent stats);
}
