/*
 * Seat tap callback; the seats layout passes guest seats as 1-based numbers and reports the anchor
 * separately.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

import androidx.annotation.NonNull;

import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;

/**
 * 麦位点击
 */
public interface IOnSeatClickListener {
    void onSeatClick(@NonNull SeatInfo seatInfo, int seat);
    void onAnchorSeatClick(@NonNull SeatInfo seatInfo);
}
