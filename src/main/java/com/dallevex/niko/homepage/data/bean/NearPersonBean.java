/*
 * Plain, non-serializable record for one nearby user. It holds the user's UserInfo, a live flag,
 * city, distance, last online time, relation, a type code and an untyped attached object, each
 * filled through a setter and read back through a getter.
 */
package com.dallevex.niko.homepage.data.bean;

import com.duowan.Show.UserInfo;

public class NearPersonBean {
    private boolean isLive;
    private UserInfo userInfo;
    private String city;
    private int iDistance;
    private int iLastOnlineTime;
    /**
     * Public as well as settable, so relation can be changed directly without going through
     * setRelation.
     */
    public long relation;
    private int type;
    /**
     * Untyped payload; callers must cast it back to whatever type they stored.
     */
    private Object AnnexObject;

    public NearPersonBean() {
        // City starts as an empty string rather than null, so getCity returns null only after
        // setCity(null).
        city = "";
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setiDistance(int iDistance) {
        this.iDistance = iDistance;
    }

    public void setiLastOnlineTime(int iLastOnlineTime) {
        this.iLastOnlineTime = iLastOnlineTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAnnexObject(Object annexObject) {
        this.AnnexObject = annexObject;
    }

    public void setRelation(long relation) {
        this.relation = relation;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getType() {
        return type;
    }

    public Object getAnnexObject() {
        return AnnexObject;
    }

    public String getCity() {
        return city;
    }

    public int getiDistance() {
        return iDistance;
    }

    public int getiLastOnlineTime() {
        return iLastOnlineTime;
    }

    public boolean isLive() {
        return isLive;
    }

    public long getRelation() {
        return relation;
    }
}
