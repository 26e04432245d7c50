/*
 * Data for the end-of-live screen: the finished stream's statistics and a list of other live
 * rooms. Boxed fields such as anchorId may be null, while primitive ones default to 0.
 */
package com.dallevex.niko.livingroom.bean;

import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;

import java.util.List;

public class NikoEndLiveDataBean {

    public Data data;


    public static class Data {
        public LiveData liveData;
        public List<NikoLiveRoomBean> liveRoomList;
    }

    public static class LiveData {

        public Long anchorId;
        public String avatarUrl;
        public long coin;
        public Long fansCount;
        public Integer shareCount;
        public int isFollow;
        public long liveDate;
        public long liveTime;
        public int maxAttendee;
        public String nickName;
        public Long roomId;
        public int addShareCount;


        /**
         * Signed text for the share change. For example, 3 gives "+3", 0 gives "+0" and -2 gives
         * "-2".
         */
        public String getDeltaShareCount() {
            if (addShareCount >= 0) {
                return "+" + addShareCount;
            } else {
                return String.valueOf(addShareCount);
            }
        }

    }

}
