package com.dallevex.niko.broadcast;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.crossroom.NikoAnchorPKController.PKStatus;

/**
 * Posted when the anchor's cross-room PK's status changes; the data is the new status.
 */
public class CrossRoomPKEvent extends EventCenter<PKStatus> {

    public CrossRoomPKEvent(PKStatus status) {
        super(-1, status);
    }
}
