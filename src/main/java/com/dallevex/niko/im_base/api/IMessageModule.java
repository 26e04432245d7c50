package com.dallevex.niko.im_base.api;

import com.duowan.Show.IMMsgCenterReportRsp;

/**
 * 私信消息的举报
 */
public interface IMessageModule {

    void reportImMsg(long reportedUid, String content, IHomePageModel.HomePageCallback<IMMsgCenterReportRsp> callback);

    void reportImImage(long reportedUid, String imageUrl, IHomePageModel.HomePageCallback<IMMsgCenterReportRsp> callback);
}
