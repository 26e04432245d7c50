/*
 * Shows the gift guide only when the user's diamond balance is exactly zero and the room's follow
 * property is true, then posts a LivingGiftGuideEvent and calls GuideManager.hasGift(), as
 * ShowGiftGuide does.
 */
package com.dallevex.niko.livingroom.manager.giftGuide;

import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.GuideManager;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.event.LivingGiftGuideEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

public class ConditionGiftGuide extends BaseGiftGuide {
    @Override
    void showGuide() {
        if (PayManager.getInstance().getDiamond() == 0 && (boolean) LivingRoomManager.getInstance().getIsFollow().getPropertiesValue()) {
            EventBusManager.post(new LivingGiftGuideEvent());
            GuideManager.getInstance().hasGift();
        }
    }
}
