/*
 * Callbacks a gift dialog view implements: adding a combo view for a sent gift with count and
 * receiver, filling or clearing fans bar details, toggling the bar, and closing.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import com.duowan.Show.PropsItem;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoLivingRoomGiftDialogView extends IBaseFragmentView {

    void addComboView(PropsItem item, long count, long receiverUid);

    void setFansBarDetail(int fansBarLvl, int friendliness, String barName, String logoUrl,int fansIntimacy, int fansLevelFriendliness);

    void setFansBarNoDetail(String barName, String logoUrl,int fansIntimacy, int fansLevelFriendliness);

    void setFansBarVisible(boolean visible);

    void dismiss();
}
