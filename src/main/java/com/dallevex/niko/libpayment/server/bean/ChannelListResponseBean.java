package com.dallevex.niko.libpayment.server.bean;

import java.util.List;

/**
 * The payment channels offered to the user; the simple list is what the app caches to mark
 * channels it has not shown yet as new.
 */
public class ChannelListResponseBean {

    private SimpleChannelList simpleData;

    public SimpleChannelList getSimpleData() {
        return simpleData;
    }

    public static class SimpleChannelList {

        private List<SimpleChannelBean> simpleChannelList;

        public List<SimpleChannelBean> getSimpleChannelList() {
            return simpleChannelList;
        }

        public void setSimpleChannelList(List<SimpleChannelBean> simpleChannelList) {
            this.simpleChannelList = simpleChannelList;
        }
    }

    public static class SimpleChannelBean {

        private int id;

        private boolean isNew = true;

        public int getId() {
            return id;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }
    }
}
