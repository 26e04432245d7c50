/*
 * Rewrites activity entrance responses in place so that some entries become rank info entrances
 * holding three fixed rank modules. mockActivityEntranceRsp walks the response's list and passes
 * each entry to mock. mock changes only entries whose iGravity equals the VIDEO_LEFT_1 or Audio_1
 * value and leaves all others untouched.
 */
package com.dallevex.niko.activityentrace;

import com.duowan.Show.ActivityEntranceRsp;
import com.duowan.Show.ActivityRsp;
import com.duowan.Show.LiveRoomRankInfoRsp;
import com.duowan.Show.LiveRoomRankUserEntity;

import java.util.ArrayList;

public class Mock {

    public static void mockActivityEntranceRsp(ActivityEntranceRsp activityEntranceRsp) {
        // A null response or an empty list is skipped without changes.
        if (activityEntranceRsp != null && activityEntranceRsp.getVList().size() > 0) {
            for (int i = 0; i < activityEntranceRsp.getVList().size(); i++) {
                mock(activityEntranceRsp.getVList().get(i));
            }
        }
    }

    /**
     * The entry is dereferenced directly, so it must not be null.
     */
    public static void mock(ActivityRsp rsp) {
        if (rsp.iGravity == ActivityEntranceGravity.VIDEO_LEFT_1.getValue() || rsp.iGravity == ActivityEntranceGravity.Audio_1.getValue()) {
            // After this rewrite the entry's gravity is RANK_INFO, so running mock on it again
            // changes it only if RANK_INFO's value equals VIDEO_LEFT_1's or Audio_1's.
            rsp.iGravity = ActivityEntranceGravity.RANK_INFO.getValue();
            rsp.iRankActivityFlag = 1;
            rsp.iActionType = 1;

            // Three modules are added in the order of their module types 1, 2 and 3, which carry
            // tab ids 104, 101 and 102. The list order therefore follows the module type, not the
            // tab id.
            ArrayList<LiveRoomRankInfoRsp> liveRoomRankInfoRspList = new ArrayList<>();
            LiveRoomRankInfoRsp liveRoomRankInfoRsp1 = new LiveRoomRankInfoRsp();
            LiveRoomRankInfoRsp liveRoomRankInfoRsp2 = new LiveRoomRankInfoRsp();
            LiveRoomRankInfoRsp liveRoomRankInfoRsp3 = new LiveRoomRankInfoRsp();
            // Every module gets an empty back URL and a threshold of 50. The modules differ only
            // in tab id, module type and anchor score.
            liveRoomRankInfoRsp1.iTabId = 104;
            liveRoomRankInfoRsp1.iRankModuleType = 1;
            liveRoomRankInfoRsp1.sRankBackUrl = "";
            liveRoomRankInfoRsp1.sRankThreshold = 50;
            // Each module gets its own entity objects, so changing one module's anchor or audience
            // does not affect the others.
            LiveRoomRankUserEntity tAnchorInfo1 = new LiveRoomRankUserEntity();
            tAnchorInfo1.lUdbUserId = 111L;
            tAnchorInfo1.sNickName = "tAnchorInfo";
            tAnchorInfo1.sAvatar = "https://assets.example/banner/7CFF8AC2BCEF7EC80FEFD53C3B2BB91B_7CFF8AC2BCEF7EC80FEFD53C3B2BB91B_mianfeifudai.png";
            // Only the first module's anchor has score 0; the other two have 111, while every
            // audience entry has score 999.
            tAnchorInfo1.iScore = 0;
            tAnchorInfo1.iSort = 11;
            tAnchorInfo1.iDifferentval = 110;
            liveRoomRankInfoRsp1.tAnchorInfo = tAnchorInfo1;
            LiveRoomRankUserEntity tAudienceInfo1 = new LiveRoomRankUserEntity();
            tAudienceInfo1.lUdbUserId = 9999L;
            tAudienceInfo1.sNickName = "tAudienceInfo";
            tAudienceInfo1.sAvatar = "https://assets.example/banner/A49BEDE7D5AFA5BD0638F5ADC4D7B288_128_128.jpg";
            tAudienceInfo1.iScore = 999;
            tAudienceInfo1.iSort = 9;
            tAudienceInfo1.iDifferentval = 90;
            liveRoomRankInfoRsp1.tAudienceInfo = tAudienceInfo1;


            liveRoomRankInfoRsp2.iTabId = 101;
            liveRoomRankInfoRsp2.iRankModuleType = 2;
            liveRoomRankInfoRsp2.sRankBackUrl = "";
            liveRoomRankInfoRsp2.sRankThreshold = 50;
            LiveRoomRankUserEntity tAnchorInfo2 = new LiveRoomRankUserEntity();
            tAnchorInfo2.lUdbUserId = 111L;
            tAnchorInfo2.sNickName = "tAnchorInfo";
            tAnchorInfo2.sAvatar = "https://assets.example/banner/7CFF8AC2BCEF7EC80FEFD53C3B2BB91B_7CFF8AC2BCEF7EC80FEFD53C3B2BB91B_mianfeifudai.png";
            tAnchorInfo2.iScore = 111;
            tAnchorInfo2.iSort = 11;
            tAnchorInfo2.iDifferentval = 110;
            liveRoomRankInfoRsp2.tAnchorInfo = tAnchorInfo2;
            LiveRoomRankUserEntity tAudienceInfo2 = new LiveRoomRankUserEntity();
            tAudienceInfo2.lUdbUserId = 9999L;
            tAudienceInfo2.sNickName = "tAudienceInfo";
            tAudienceInfo2.sAvatar = "https://assets.example/banner/A49BEDE7D5AFA5BD0638F5ADC4D7B288_128_128.jpg";
            tAudienceInfo2.iScore = 999;
            tAudienceInfo2.iSort = 9;
            tAudienceInfo2.iDifferentval = 90;
            liveRoomRankInfoRsp2.tAudienceInfo = tAudienceInfo2;

            liveRoomRankInfoRsp3.iTabId = 102;
            liveRoomRankInfoRsp3.iRankModuleType = 3;
            liveRoomRankInfoRsp3.sRankBackUrl = "";
            liveRoomRankInfoRsp3.sRankThreshold = 50;
            LiveRoomRankUserEntity tAnchorInfo3 = new LiveRoomRankUserEntity();
            tAnchorInfo3.lUdbUserId = 111L;
            tAnchorInfo3.sNickName = "tAnchorInfo";
            tAnchorInfo3.sAvatar = "https://assets.example/banner/7CFF8AC2BCEF7EC80FEFD53C3B2BB91B_7CFF8AC2BCEF7EC80FEFD53C3B2BB91B_mianfeifudai.png";
            tAnchorInfo3.iScore = 111;
            tAnchorInfo3.iSort = 11;
            tAnchorInfo3.iDifferentval = 110;
            liveRoomRankInfoRsp3.tAnchorInfo = tAnchorInfo3;
            LiveRoomRankUserEntity tAudienceInfo3 = new LiveRoomRankUserEntity();
            tAudienceInfo3.lUdbUserId = 9999L;
            tAudienceInfo3.sNickName = "tAudienceInfo";
            tAudienceInfo3.sAvatar = "https://assets.example/banner/A49BEDE7D5AFA5BD0638F5ADC4D7B288_128_128.jpg";
            tAudienceInfo3.iScore = 999;
            tAudienceInfo3.iSort = 9;
            tAudienceInfo3.iDifferentval = 90;
            liveRoomRankInfoRsp3.tAudienceInfo = tAudienceInfo3;
            liveRoomRankInfoRspList.add(liveRoomRankInfoRsp1);
            liveRoomRankInfoRspList.add(liveRoomRankInfoRsp2);
            liveRoomRankInfoRspList.add(liveRoomRankInfoRsp3);
            // Replaces whatever rank info list the entry had before.
            rsp.vLiveRoomRankInfoList = liveRoomRankInfoRspList;
        }
    }
}
