/*
 * Builds the comment rows for one position of the community message screen. compositeData asks the
 * base presenter for the message type bound to that position and keeps only the incoming items of
 * exactly that type. Each kept item is paired with the result of passing its datas and a new
 * MsgInteractCommentType to WupHelper.parseJce.
 */
package com.dallevex.niko.im.presenter.impl;

import com.duowan.Show.MsgInteractCommentType;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.im.entity.CommunityItemCommentData;
import com.dallevex.niko.im.presenter.NikoImCommunityBasePresenter;
import com.dallevex.niko.im.view.IImCommunityView;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.ArrayList;
import java.util.List;

public class NikoImCommentMeListPresenter extends NikoImCommunityBasePresenter<CommunityItemCommentData> {

    public NikoImCommentMeListPresenter(IImCommunityView<CommunityItemCommentData> view) {
        super(view);
    }

    @Override
    protected List<CommunityItemCommentData> compositeData(List<IImModel.MsgItem> msgItemList, int pos) {
        List<CommunityItemCommentData> imLiveGroupDataList = new ArrayList<>();
        int msgType = getItemMsgType(pos);
        // A type of zero or below yields an empty list without looking at any item.
        if (msgType > 0) {
            for (int i = 0; i < msgItemList.size(); i++) {
                if (msgItemList.get(i).getMsgType() == msgType) {
                    imLiveGroupDataList.add( new CommunityItemCommentData(msgItemList.get(i),
                            WupHelper.parseJce(msgItemList.get(i).getDatas(), new MsgInteractCommentType())));
                }
            }
        }

        return imLiveGroupDataList;
    }

}
