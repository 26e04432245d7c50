package com.dallevex.sdk.live;

import com.dallevex.sdk.live.yyproto.HPMarshaller;

/**
 * Base of the events the media layer reports. A subclass sets mEvtType in its constructor and
 * pops its fields in unmarshall after calling super.unmarshall.
 */
public class MediaBaseEvent extends HPMarshaller {
    public int mEvtType;
}
