/*
 * Callback for a tap on a guest seat, which receives the seat as an int.
 */
package com.dallevex.niko.livingroom.widget.roomseat;

/**
 * 麦位点击
 */
public interface IOnGuestSeatClickListener {
    void onSeatClick(int seat);
}
