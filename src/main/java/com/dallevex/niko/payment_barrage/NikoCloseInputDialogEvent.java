/*
 * Field-less marker event whose type alone carries the signal.
 */
package com.dallevex.niko.payment_barrage;

public class NikoCloseInputDialogEvent {
    public NikoCloseInputDialogEvent() {

    }
}
