package com.dallevex.niko.payment_barrage;

/**
 * Carries one prompt for the controller's prompt stream; the no-argument form is the blank event,
 * with mIsShowPrompt false.
 */
public class NikoPaymentBarragePromptEvent {
    public String mPromptText = "";
    public boolean mIsShowPrompt = false;

    public NikoPaymentBarragePromptEvent() {
    }

    public NikoPaymentBarragePromptEvent(String promptText) {
        mPromptText = promptText;
        mIsShowPrompt = true;
    }
}
