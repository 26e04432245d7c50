/*
 * Receives one page of fan scores for a team, with a flag for more pages, or a failure message.
 */
package com.dallevex.niko.crossroom.view;

import com.duowan.Show.PkFanScore;

import java.util.List;

public interface INikoLivingRoomCRPKRankView {

    void refreshRank(boolean isReadTeam, boolean hasMore,List<PkFanScore> data);

    void refreshFail(String msg);
}
