/*
 * Callbacks delivering a refreshed list of rank entries or a refresh failure.
 */
package com.dallevex.niko.livingroom.view;

import com.dallevex.niko.livingroom.bean.NikoRankBean;

import java.util.List;

public interface INikoLivingRoomRankView{
        void refreshRank(List<NikoRankBean.Rank> rank);
    void refreshFail();
}
