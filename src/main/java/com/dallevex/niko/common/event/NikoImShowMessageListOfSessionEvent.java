/*
 * Event wrapping one IM message session given at construction; the getter returns that same
 * reference, unchecked for null.
 */
package com.dallevex.niko.common.event;

import com.dallevex.niko.im_base.api.IImModel;

public class NikoImShowMessageListOfSessionEvent {
    private IImModel.MsgSession mMsgSession;
    public NikoImShowMessageListOfSessionEvent(IImModel.MsgSession msgSession) {
        mMsgSession = msgSession;
    }
    public IImModel.MsgSession getMsgSession() {
        return mMsgSession;
    }
}
