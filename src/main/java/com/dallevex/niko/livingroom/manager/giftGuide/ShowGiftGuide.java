/*
 * Shows the gift guide with no condition: posts a LivingGiftGuideEvent on the event bus, then
 * calls GuideManager.hasGift().
 */
package com.dallevex.niko.livingroom.manager.giftGuide;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.GuideManager;
import com.dallevex.niko.livingroom.event.LivingGiftGuideEvent;

public class ShowGiftGuide extends BaseGiftGuide {

    @Override
    void showGuide() {
        EventBusManager.post(new LivingGiftGuideEvent());
        GuideManager.getInstance().hasGift();
    }
}
