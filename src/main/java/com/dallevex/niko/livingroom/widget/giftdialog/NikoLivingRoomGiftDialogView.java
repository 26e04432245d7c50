/*
 * Callbacks a gift dialog view receives to show or hide the fans bar and fill it, with or without
 * level and contribution details.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import huya.com.libcommon.view.base.IBaseView;

public interface NikoLivingRoomGiftDialogView extends IBaseView {
    void setFansBarDetail(int level, int contributionValue, String name, String iconUrl, int contributionGap, int currentLevelValue);

    void setFansBarNoDetail(String name, String iconUrl, int contributionGap, int currentLevelValue);

    void setFansBarVisible(boolean visible);
}
