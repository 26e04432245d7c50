/*
 * Callbacks for link-mic UI events; only the guide dialog is required, and the other two default
 * to doing nothing.
 */
package com.dallevex.niko.linkmic;

public interface IVideoLinkMicListener {
    /**
     * 显示连麦引导弹框
     */
    void showLinkMicDialogGuide();

    /**
     * 观众主动申请上麦
     */
    default void requestUpMicClick() {

    }


    /**
     * 停止连麦
     */
    default void stopLinkClick() {

    }
}
