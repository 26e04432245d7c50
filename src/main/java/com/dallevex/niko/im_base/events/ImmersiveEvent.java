package com.dallevex.niko.im_base.events;

/**
 * 私信弹窗是否沉浸到状态栏
 */
public class ImmersiveEvent {
    public final boolean isImmersive;

    public ImmersiveEvent(boolean isImmersive) {
        this.isImmersive = isImmersive;
    }
}
