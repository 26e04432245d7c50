package com.dallevex.niko.im_base.events;

import com.dallevex.niko.im.imagepicker.ImageBean;

/**
 * 在图片选择页选中了一张图片
 */
public class ImageCheckEvent {
    public final ImageBean imageBean;

    public ImageCheckEvent(ImageBean imageBean) {
        this.imageBean = imageBean;
    }
}
