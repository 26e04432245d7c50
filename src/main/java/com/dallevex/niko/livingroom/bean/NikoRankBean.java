package com.dallevex.niko.livingroom.bean;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import java.util.List;

/**
 * The room rank, parsed by Gson from the JSON string of the ranking answer.
 */
public class NikoRankBean {

    public List<Rank> ranks;

    public static class Rank {
        public int rank;
        public long udbUserId;
        public String sNickname;
        public String sAvatarUrl;
        public int iLevel;
        /**
         * Fractional values are cut by the list, which shows whole numbers.
         */
        public double consumption;
        private List<PrivilegeBean> privilege;

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }

        /**
         * A privilege of the user (avatar widget, medal, ...) with its resources.
         */
        public static class PrivilegeBean {
            private int type;
            private List<PrivilegeResBean> privilegeResList;

            public int getType() {
                return type;
            }

            public List<PrivilegeResBean> getPrivilegeResList() {
                return privilegeResList;
            }
        }
    }
}
