/*
 * Describes one list column: a display title, an int type taken from the TYPE_ constants, a
 * hasMore flag and an optional sTabType string. Three constructors cover the common combinations,
 * and setters let each field change afterwards.
 */
package com.dallevex.niko.common.bean;

/**
 * 列表 column 的实体类
 */
public class NikoCommonColumnBean {
    /**
     * Values for type. The constructor taking only title and hasMore leaves type at 0, which
     * matches none of these constants.
     */
    public static final int TYPE_COUNTRY = 1;
    public static final int TYPE_WATCH_RECORD = 2;
    public static final int TYPE_ALL_HOT_LIVE = 3;
    public static final int TYPE_ALL_OUTDOOR_LIVE = 4;
    public static final int TYPE_TOP_RANK_LIVE = 5;
    private String title;
    private int type;
    private boolean hasMore;
    private String sTabType;

    public NikoCommonColumnBean(String title, boolean hasMore) {
        this.title = title;
        this.hasMore = hasMore;
    }

    public NikoCommonColumnBean(int type, String title, boolean hasMore){
        this.type = type;
        this.title = title;
        this.hasMore = hasMore;
    }

    /**
     * Only this constructor sets sTabType; the other two leave it null.
     */
    public NikoCommonColumnBean(int type, String title, boolean hasMore, String sTabType) {
        this.type = type;
        this.title = title;
        this.hasMore = hasMore;
        this.sTabType = sTabType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getsTabType() {
        return sTabType;
    }

    public void setsTabType(String sTabType) {
        this.sTabType = sTabType;
    }
}
