/*
 * Contract for the PK icon view: open the punishment or connecting dialog, switch to a given icon
 * state, or show a tip chosen by an int type code.
 */
package com.dallevex.niko.crossroom.view;

import com.dallevex.niko.crossroom.widget.NikoCrossRoomPkIconFragment;

import huya.com.libcommon.view.base.IBaseView;

public interface INikoCrossRoomPkIconView extends IBaseView {

    void showPunishmentDialog();

    void showConnectingDialog();

    void changeState(final NikoCrossRoomPkIconFragment.CrossRoomPkIconState iconState);

    void showTips(int showTipsType);
}
