/*
 * Describes one activity entry as a JCE struct that can be written to and read from a tagged
 * binary stream: an action id and URL, placement and type integers, a resource id and URL, and two
 * nested lists. writeTo and readFrom both walk tags 0 to 10 in declaration order, so a new field
 * needs a matching tag on both sides and an entry in equals, hashCode and display. Two static
 * template lists, created on the first readFrom and shared by all instances, tell the stream which
 * element type each nested list holds. Unlike ActivityListRsp, it is not final and computes a hash
 * from its fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * ActivityListRsp's readFrom builds one of these as the element template for its list, which
 * relies on the public no-argument constructor.
 */
public class ActivityRsp extends JceStruct implements Cloneable {
    public long lActionId = 0L;
    public String sActionUrl = "";
    public int iGravity = 0;
    public String sResId = "";
    public String sResUrl = "";
    public int iActionType = 0;
    public int iWeight = 0;
    public ArrayList<ActivityTabEntity> vActivityTabEntityList = null;
    public int iEntranceType = 0;
    public int iRankActivityFlag = 0;
    public ArrayList<LiveRoomRankInfoRsp> vLiveRoomRankInfoList = null;

    /**
     * Sends each initial value through its setter: zero numbers, empty strings and null lists.
     */
    public ActivityRsp() {
        setLActionId(this.lActionId);
        setSActionUrl(this.sActionUrl);
        setIGravity(this.iGravity);
        setSResId(this.sResId);
        setSResUrl(this.sResUrl);
        setIActionType(this.iActionType);
        setIWeight(this.iWeight);
        setVActivityTabEntityList(this.vActivityTabEntityList);
        setIEntranceType(this.iEntranceType);
        setIRankActivityFlag(this.iRankActivityFlag);
        setVLiveRoomRankInfoList(this.vLiveRoomRankInfoList);
    }

    public ActivityRsp(long lActionId, String sActionUrl, int iGravity, String sResId, String sResUrl, int iActionType, int iWeight, ArrayList<ActivityTabEntity> vActivityTabEntityList, int iEntranceType, int iRankActivityFlag, ArrayList<LiveRoomRankInfoRsp> vLiveRoomRankInfoList) {
        setLActionId(lActionId);
        setSActionUrl(sActionUrl);
        setIGravity(iGravity);
        setSResId(sResId);
        setSResUrl(sResUrl);
        setIActionType(iActionType);
        setIWeight(iWeight);
        setVActivityTabEntityList(vActivityTabEntityList);
        setIEntranceType(iEntranceType);
        setIRankActivityFlag(iRankActivityFlag);
        setVLiveRoomRankInfoList(vLiveRoomRankInfoList);
    }

    public String className() {
        return "Show.ActivityRsp";
    }

    public long getLActionId() {
        return this.lActionId;
    }

    public void setLActionId(long lActionId) {
        this.lActionId = lActionId;
    }

    public String getSActionUrl() {
        return this.sActionUrl;
    }

    public void setSActionUrl(String sActionUrl) {
        this.sActionUrl = sActionUrl;
    }

    public int getIGravity() {
        return this.iGravity;
    }

    public void setIGravity(int iGravity) {
        this.iGravity = iGravity;
    }

    public String getSResId() {
        return this.sResId;
    }

    public void setSResId(String sResId) {
        this.sResId = sResId;
    }

    public String getSResUrl() {
        return this.sResUrl;
    }

    public void setSResUrl(String sResUrl) {
        this.sResUrl = sResUrl;
    }

    public int getIActionType() {
        return this.iActionType;
    }

    public void setIActionType(int iActionType) {
        this.iActionType = iActionType;
    }

    public int getIWeight() {
        return this.iWeight;
    }

    public void setIWeight(int iWeight) {
        this.iWeight = iWeight;
    }

    public ArrayList<ActivityTabEntity> getVActivityTabEntityList() {
        return this.vActivityTabEntityList;
    }

    public void setVActivityTabEntityList(ArrayList<ActivityTabEntity> vActivityTabEntityList) {
        this.vActivityTabEntityList = vActivityTabEntityList;
    }

    public int getIEntranceType() {
        return this.iEntranceType;
    }

    public void setIEntranceType(int iEntranceType) {
        this.iEntranceType = iEntranceType;
    }

    public int getIRankActivityFlag() {
        return this.iRankActivityFlag;
    }

    public void setIRankActivityFlag(int iRankActivityFlag) {
        this.iRankActivityFlag = iRankActivityFlag;
    }

    public ArrayList<LiveRoomRankInfoRsp> getVLiveRoomRankInfoList() {
        return this.vLiveRoomRankInfoList;
    }

    public void setVLiveRoomRankInfoList(ArrayList<LiveRoomRankInfoRsp> vLiveRoomRankInfoList) {
        this.vLiveRoomRankInfoList = vLiveRoomRankInfoList;
    }

    /**
     * Two instances are equal only when they share the exact runtime class and all eleven fields
     * match under JceUtil.equals; a subclass instance never equals an ActivityRsp.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ActivityRsp t = (ActivityRsp) o;
        if (JceUtil.equals(this.lActionId, t.lActionId) && JceUtil.equals(this.sActionUrl, t.sActionUrl) && JceUtil.equals(this.iGravity, t.iGravity) && JceUtil.equals(this.sResId, t.sResId) && JceUtil.equals(this.sResUrl, t.sResUrl) && JceUtil.equals(this.iActionType, t.iActionType) && JceUtil.equals(this.iWeight, t.iWeight) && JceUtil.equals(this.vActivityTabEntityList, t.vActivityTabEntityList) && JceUtil.equals(this.iEntranceType, t.iEntranceType) && JceUtil.equals(this.iRankActivityFlag, t.iRankActivityFlag) && JceUtil.equals(this.vLiveRoomRankInfoList, t.vLiveRoomRankInfoList)) {
            return true;
        }
        return false;
    }

    /**
     * Folds the per-field JceUtil hashes of the same eleven fields that equals checks, in the same
     * order, through Arrays.hashCode, so equal instances hash equally as long as JceUtil keeps
     * hashCode in line with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lActionId), JceUtil.hashCode(this.sActionUrl), JceUtil.hashCode(this.iGravity), JceUtil.hashCode(this.sResId), JceUtil.hashCode(this.sResUrl), JceUtil.hashCode(this.iActionType), JceUtil.hashCode(this.iWeight), JceUtil.hashCode(this.vActivityTabEntityList), JceUtil.hashCode(this.iEntranceType), JceUtil.hashCode(this.iRankActivityFlag), JceUtil.hashCode(this.vLiveRoomRankInfoList)});
    }

    /**
     * Returns null instead of throwing when the superclass clone raises
     * CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return (ActivityRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Primitive fields are written at every call, even when zero; strings and lists are written
     * only when non-null, so a null sResId, for example, leaves tag 3 out of the stream entirely.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lActionId, 0);
        if (this.sActionUrl != null) {
            _os.write(this.sActionUrl, 1);
        }
        _os.write(this.iGravity, 2);
        if (this.sResId != null) {
            _os.write(this.sResId, 3);
        }
        if (this.sResUrl != null) {
            _os.write(this.sResUrl, 4);
        }
        _os.write(this.iActionType, 5);
        _os.write(this.iWeight, 6);
        if (this.vActivityTabEntityList != null) {
            _os.write(this.vActivityTabEntityList, 7);
        }
        _os.write(this.iEntranceType, 8);
        _os.write(this.iRankActivityFlag, 9);
        if (this.vLiveRoomRankInfoList != null) {
            _os.write(this.vLiveRoomRankInfoList, 10);
        }
    }

    /**
     * Static and shared by all ActivityRsp instances; each stays null until the first readFrom
     * fills it with a single default element.
     */
    static ArrayList<ActivityTabEntity> cache_vActivityTabEntityList = null;
    static ArrayList<LiveRoomRankInfoRsp> cache_vLiveRoomRankInfoList = null;

    /**
     * Reads tags in ascending order from 0 to 10; every read is optional, and for the numeric
     * fields the current value is passed in as the fallback when the tag is absent.
     */
    public void readFrom(JceInputStream _is) {
        setLActionId(_is.read(this.lActionId, 0, false));
        setSActionUrl(_is.readString(1, false));
        setIGravity(_is.read(this.iGravity, 2, false));
        setSResId(_is.readString(3, false));
        setSResUrl(_is.readString(4, false));
        setIActionType(_is.read(this.iActionType, 5, false));
        setIWeight(_is.read(this.iWeight, 6, false));
        // The one-element list serves only as a type template for the stream; the decoded list,
        // not this cache, is what gets stored in the field.
        if (cache_vActivityTabEntityList == null) {
            cache_vActivityTabEntityList = new ArrayList();
            cache_vActivityTabEntityList.add(new ActivityTabEntity());
        }
        setVActivityTabEntityList((ArrayList) _is.read(cache_vActivityTabEntityList, 7, false));
        setIEntranceType(_is.read(this.iEntranceType, 8, false));
        setIRankActivityFlag(_is.read(this.iRankActivityFlag, 9, false));
        // Same lazy template set-up as above, here for the LiveRoomRankInfoRsp list at tag 10.
        if (cache_vLiveRoomRankInfoList == null) {
            cache_vLiveRoomRankInfoList = new ArrayList();
            cache_vLiveRoomRankInfoList.add(new LiveRoomRankInfoRsp());
        }
        setVLiveRoomRankInfoList((ArrayList) _is.read(cache_vLiveRoomRankInfoList, 10, false));
    }

    /**
     * Appends every field under its own name at the given indent level, in the same order as the
     * tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lActionId, "lActionId");
        _ds.display(this.sActionUrl, "sActionUrl");
        _ds.display(this.iGravity, "iGravity");
        _ds.display(this.sResId, "sResId");
        _ds.display(this.sResUrl, "sResUrl");
        _ds.display(this.iActionType, "iActionType");
        _ds.display(this.iWeight, "iWeight");
        _ds.display(this.vActivityTabEntityList, "vActivityTabEntityList");
        _ds.display(this.iEntranceType, "iEntranceType");
        _ds.display(this.iRankActivityFlag, "iRankActivityFlag");
        _ds.display(this.vLiveRoomRankInfoList, "vLiveRoomRankInfoList");
    }

    /**
     * Gives the Java package name, whereas className gives the shorter Show-prefixed name.
     */
    public String fullClassName() {
        return "com.duowan.Show.ActivityRsp";
    }
}
