package com.dallevex.niko.broadcast;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.crossroom.NikoAnchorPKController.CrossRoomStatus;

/**
 * Posted when the anchor's cross-room link's status changes; the data is the new status.
 */
public class CrossRoomStatusEvent extends EventCenter<CrossRoomStatus> {

    public CrossRoomStatusEvent(CrossRoomStatus status) {
        super(-1, status);
    }
}
