/*
 * Lists the calls that show or hide each piece of the PK content area: result dialog, treasure
 * chest with its level and reward outcome, lose icons for either room, animation, icon view,
 * plugin and run-away tips. It does not extend IBaseView.
 */
package com.dallevex.niko.crossroom.view;

import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.RecvPkRewardRsp;

public interface INikoCrossRoomPkContentView {
    void showCrossRoomPkResultDialog(NoticePkOverResult resultInfo);

    /**
     * Takes the winner uid, both room ids and both treasure levels as longs, while
     * showTreasureChest and updateTreasureChestLevel take an int level.
     */
    void showTreasureChestOfWinner(long uid, long wiRoomdId, long liRoomId, long wTreasureLev, long lTreasureLev);

    void showTreasureChest(int level);

    void updateTreasureChestLevel(int level);

    void hideTreasureChest(boolean showToast);

    void showCrossRoomPkPlugin(boolean showToast);

    void hideCrossRoomPkPlugin();

    void openTreasureChestRewardFailed(int result);

    void showTreasureChestRewardDialog(RecvPkRewardRsp rsp);

    void dismissLoseIcon();

    void showOtherRoomLoseIcon();

    void showThisRoomLoseIcon();

    void showCrossRoomPkAnimation();

    void hideCrossRoomPkAnimation();

    void showPkIconView();

    void hidPkIconView();

    void showAnchorRunAwayTips();

    void hideAnchorRunAwayTips();
}
