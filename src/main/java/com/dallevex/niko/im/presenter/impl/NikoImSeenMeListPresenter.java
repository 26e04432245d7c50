/*
 * Builds the seen-me rows for one position of the community message screen. compositeData gets the
 * message type bound to that position from the base presenter and keeps only the items of exactly
 * that type. Each kept item is paired with the result of passing its datas and a new
 * MsgInteractType to WupHelper.parseJce.
 */
package com.dallevex.niko.im.presenter.impl;

import com.duowan.Show.MsgInteractType;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.im.entity.CommunityItemData;
import com.dallevex.niko.im.presenter.NikoImCommunityBasePresenter;
import com.dallevex.niko.im.view.IImCommunityView;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.ArrayList;
import java.util.List;

public class NikoImSeenMeListPresenter extends NikoImCommunityBasePresenter<CommunityItemData> {

    public NikoImSeenMeListPresenter(IImCommunityView<CommunityItemData> view) {
        super(view);
    }

    @Override
    protected List<CommunityItemData> compositeData(List<IImModel.MsgItem> msgItemList, int pos) {
        List<CommunityItemData> imLiveGroupDataList = new ArrayList<>();
        int msgType = getItemMsgType(pos);
        // A type of zero or below yields an empty list and no item is parsed.
        if (msgType > 0) {
            for (int i = 0; i < msgItemList.size(); i++) {
                if (msgItemList.get(i).getMsgType() == msgType) {
                    imLiveGroupDataList.add( new CommunityItemData(msgItemList.get(i),
                            WupHelper.parseJce(msgItemList.get(i).getDatas(), new MsgInteractType())));
                }
            }
        }

        return imLiveGroupDataList;
    }

}
