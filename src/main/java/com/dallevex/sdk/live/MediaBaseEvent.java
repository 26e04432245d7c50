package com.dallevex.sdk.live;

import com.dallevex.sdk.live.yyproto.HPMarshaller;

/**
 * Base of the events the media layer reports. A payload starts with its event type, the same
 * leading int the MediaInvoke requests write: HPmarshall writes mEvtType ahead of the subclass's
 * fields, unmarshall reads it back, and a subclass pops its own fields after calling
 * super.unmarshall. The constructor's value stands until then.
 */
public class MediaBaseEvent extends HPMarshaller {
    public int mEvtType;

    @Override
    protected void marshallHead() {
        pushInt(mEvtType);
    }

    @Override
    public void unmarshall(byte[] buf) {
        super.unmarshall(buf);
        mEvtType = popInt();
    }
}
