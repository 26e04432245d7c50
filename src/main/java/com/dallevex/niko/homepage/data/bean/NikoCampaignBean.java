/*
 * Immutable holder for a single campaign id, set once in the constructor.
 */
package com.dallevex.niko.homepage.data.bean;

public class NikoCampaignBean {

    private long mId;

    public NikoCampaignBean(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }

}
