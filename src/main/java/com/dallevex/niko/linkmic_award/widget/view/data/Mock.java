/*
 * Builds canned responses for the link-mic award screens without a server: a successful
 * overall-info reply at current level 9 with ten level configs, and a successful award-gain reply
 * with fixed award and gap values.
 */
package com.dallevex.niko.linkmic_award.widget.view.data;

import com.duowan.Show.GainJoinMicAwardRsp;
import com.duowan.Show.JoinMicConfig;
import com.duowan.Show.QueryOverAllInfoRsp;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class Mock {
    public static QueryOverAllInfoRsp mockQueryOverAllInfoRsp() {
        QueryOverAllInfoRsp rsp = new QueryOverAllInfoRsp();
        rsp.setIErrCode(0);
        rsp.setSErrMsg("sErrMsg");
        rsp.setINewAudienceTimes(10);
        rsp.setINewAudienceGain(5);
        rsp.setICurrJoinMicLevel(9);
        rsp.setICurrJoinMicPeople(5);
        rsp.setICurrJoinMicDuration(21);
        rsp.setICurrJoinMicGain(6);
        rsp.setLTimeLeft(600L);
        ArrayList<JoinMicConfig> vJoinMicConfig = new ArrayList<>();
        // The index is advanced inside setILevel, so levels run 1 to 10 and each target scales
        // with the level, e.g. level 3 gets 30 people, 45 duration and 66 award.
        for (int index = 0; index < 10; ) {
            JoinMicConfig config = new JoinMicConfig();
            config.setILevel(++index);//等级
            config.setIPeople(index * 10);//人数目标
            config.setIDuration(index * 15);//时长目标
            config.setIAward(index * 22);//金币
            config.setIType(1);
            vJoinMicConfig.add(config);
        }
        rsp.setVJoinMicConfig(vJoinMicConfig);
        return rsp;
    }

    public static GainJoinMicAwardRsp mockGainJoinMicAwardRsp() {
        GainJoinMicAwardRsp rsp = new GainJoinMicAwardRsp();
        rsp.iErrCode = 0;
        rsp.iCurrAward = 11;
        rsp.iNextAward = 110;
        rsp.iPeopleGap = 13;
        rsp.iDurationGap = 130;

        return rsp;
    }
}
