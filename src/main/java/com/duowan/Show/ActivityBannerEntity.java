/*
 * Carries one activity banner's data (ids, display URLs, timing and icon settings, a content
 * checksum and a free-form string map) and moves it through the JCE tagged binary format. writeTo
 * emits each field under a fixed tag from 0 to 16. readFrom reads the same tags back in the same
 * ascending order through the setters, so the two methods and any peer schema must change
 * together. equals and hashCode both cover all seventeen fields, which keeps them consistent, and
 * display renders those fields as labelled text. A static template map is shared by every instance
 * and is used only while decoding.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ActivityBannerEntity extends JceStruct implements Cloneable {

    /**
     * Field initializers run before this body, so each setter only reassigns the default already
     * held: zero numbers, empty strings and a null mParamMap.
     */
    public ActivityBannerEntity() {
        setLActivityId(this.lActivityId);
        setSActionUrl(this.sActionUrl);
        setLAnchorId(this.lAnchorId);
        setSAnchorName(this.sAnchorName);
        setLUdbUserId(this.lUdbUserId);
        setSUserNickName(this.sUserNickName);
        setSBgimageURL(this.sBgimageURL);
        setIShowTime(this.iShowTime);
        setIIconPosition(this.iIconPosition);
        setSIconUrl(this.sIconUrl);
        setSContentMd5(this.sContentMd5);
        setSContentUrl(this.sContentUrl);
        setLRoomId(this.lRoomId);
        setIOperationType(this.iOperationType);
        setMParamMap(this.mParamMap);
        setSContentLang(this.sContentLang);
        setLActivityBannerId(this.lActivityBannerId);
    }

    /**
     * Stores every argument through its setter without copying or checking, so null strings or a
     * null map are kept as given; writeTo later leaves such null fields out of the stream.
     */
    public ActivityBannerEntity(long lActivityId, String sActionUrl, long lAnchorId, String sAnchorName, long lUdbUserId, String sUserNickName, String sBgimageURL, int iShowTime, int iIconPosition, String sIconUrl, String sContentMd5, String sContentUrl, long lRoomId, int iOperationType, Map<String, String> mParamMap, String sContentLang, long lActivityBannerId) {
        setLActivityId(lActivityId);
        setSActionUrl(sActionUrl);
        setLAnchorId(lAnchorId);
        setSAnchorName(sAnchorName);
        setLUdbUserId(lUdbUserId);
        setSUserNickName(sUserNickName);
        setSBgimageURL(sBgimageURL);
        setIShowTime(iShowTime);
        setIIconPosition(iIconPosition);
        setSIconUrl(sIconUrl);
        setSContentMd5(sContentMd5);
        setSContentUrl(sContentUrl);
        setLRoomId(lRoomId);
        setIOperationType(iOperationType);
        setMParamMap(mParamMap);
        setSContentLang(sContentLang);
        setLActivityBannerId(lActivityBannerId);
    }

    public void setLActivityId(long lActivityId) {
        this.lActivityId = lActivityId;
    }


    public long getLActivityId() {
        return this.lActivityId;
    }

    public void setSActionUrl(String sActionUrl) {
        this.sActionUrl = sActionUrl;
    }


    public String getSActionUrl() {
        return this.sActionUrl;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setSAnchorName(String sAnchorName) {
        this.sAnchorName = sAnchorName;
    }

    public String getSAnchorName() {
        return this.sAnchorName;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public long getLUdbUserId() {
        return this.lUdbUserId;
    }

    public void setSUserNickName(String sUserNickName) {
        this.sUserNickName = sUserNickName;
    }

    public String getSUserNickName() {
        return this.sUserNickName;
    }

    public void setSBgimageURL(String sBgimageURL) {
        this.sBgimageURL = sBgimageURL;
    }

    public String getSBgimageURL() {
        return this.sBgimageURL;
    }

    public void setIShowTime(int iShowTime) {
        this.iShowTime = iShowTime;
    }

    public int getIShowTime() {
        return this.iShowTime;
    }

    public void setIIconPosition(int iIconPosition) {
        this.iIconPosition = iIconPosition;
    }

    public int getIIconPosition() {
        return this.iIconPosition;
    }

    public void setSIconUrl(String sIconUrl) {
        this.sIconUrl = sIconUrl;
    }

    public String getSIconUrl() {
        return this.sIconUrl;
    }

    public void setSContentMd5(String sContentMd5) {
        this.sContentMd5 = sContentMd5;
    }

    public String getSContentMd5() {
        return this.sContentMd5;
    }

    public void setSContentUrl(String sContentUrl) {
        this.sContentUrl = sContentUrl;
    }

    public String getSContentUrl() {
        return this.sContentUrl;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setIOperationType(int iOperationType) {
        this.iOperationType = iOperationType;
    }

    public int getIOperationType() {
        return this.iOperationType;
    }

    /**
     * Keeps the caller's map by reference, so later changes to that map show through this entity
     * and through any other object holding the same map.
     */
    public void setMParamMap(Map<String, String> mParamMap) {
        this.mParamMap = mParamMap;
    }

    public Map<String, String> getMParamMap() {
        return this.mParamMap;
    }

    public void setSContentLang(String sContentLang) {
        this.sContentLang = sContentLang;
    }

    public String getSContentLang() {
        return this.sContentLang;
    }

    public void setLActivityBannerId(long lActivityBannerId) {
        this.lActivityBannerId = lActivityBannerId;
    }

    public long getLActivityBannerId() {
        return this.lActivityBannerId;
    }

    /**
     * Matches only objects of exactly this class, then compares all seventeen fields pairwise
     * through JceUtil.equals; a difference in any one field makes the result false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActivityBannerEntity activityBannerEntity = (ActivityBannerEntity) obj;
        if (!(JceUtil.equals(this.lActivityId, activityBannerEntity.lActivityId) && JceUtil.equals(this.sActionUrl, activityBannerEntity.sActionUrl) && JceUtil.equals(this.lAnchorId, activityBannerEntity.lAnchorId) && JceUtil.equals(this.sAnchorName, activityBannerEntity.sAnchorName) && JceUtil.equals(this.lUdbUserId, activityBannerEntity.lUdbUserId) && JceUtil.equals(this.sUserNickName, activityBannerEntity.sUserNickName) && JceUtil.equals(this.sBgimageURL, activityBannerEntity.sBgimageURL) && JceUtil.equals(this.iShowTime, activityBannerEntity.iShowTime) && JceUtil.equals(this.iIconPosition, activityBannerEntity.iIconPosition) && JceUtil.equals(this.sIconUrl, activityBannerEntity.sIconUrl) && JceUtil.equals(this.sContentMd5, activityBannerEntity.sContentMd5) && JceUtil.equals(this.sContentUrl, activityBannerEntity.sContentUrl) && JceUtil.equals(this.lRoomId, activityBannerEntity.lRoomId) && JceUtil.equals(this.iOperationType, activityBannerEntity.iOperationType) && JceUtil.equals(this.mParamMap, activityBannerEntity.mParamMap) && JceUtil.equals(this.sContentLang, activityBannerEntity.sContentLang) && JceUtil.equals(this.lActivityBannerId, activityBannerEntity.lActivityBannerId))) {
            return false;
        }
        return true;
    }

    /**
     * Combines the JceUtil hash of the same seventeen fields that equals compares, in declaration
     * order, through Arrays.hashCode, so entities that are equal also hash alike.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lActivityId), JceUtil.hashCode(this.sActionUrl), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.sAnchorName), JceUtil.hashCode(this.lUdbUserId), JceUtil.hashCode(this.sUserNickName), JceUtil.hashCode(this.sBgimageURL), JceUtil.hashCode(this.iShowTime), JceUtil.hashCode(this.iIconPosition), JceUtil.hashCode(this.sIconUrl), JceUtil.hashCode(this.sContentMd5), JceUtil.hashCode(this.sContentUrl), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iOperationType), JceUtil.hashCode(this.mParamMap), JceUtil.hashCode(this.sContentLang), JceUtil.hashCode(this.lActivityBannerId)});
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares mParamMap with this entity; the
     * catch path returns null, but Object.clone does not throw that exception while the class
     * implements Cloneable.
     */
    public Object clone() {
        Object obj = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return obj;
        }
    }

    /**
     * Numeric fields are always written, even when zero, while each String and the map is written
     * only when non-null, so a null field leaves its tag absent from the stream. Tags must stay
     * unique and match those read in readFrom.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lActivityId, 0);
        if (this.sActionUrl != null) {
            jceOutputStream.write(this.sActionUrl, 1);
        }
        jceOutputStream.write(this.lAnchorId, 2);
        if (this.sAnchorName != null) {
            jceOutputStream.write(this.sAnchorName, 3);
        }
        jceOutputStream.write(this.lUdbUserId, 4);
        if (this.sUserNickName != null) {
            jceOutputStream.write(this.sUserNickName, 5);
        }
        if (this.sBgimageURL != null) {
            jceOutputStream.write(this.sBgimageURL, 6);
        }
        jceOutputStream.write(this.iShowTime, 7);
        jceOutputStream.write(this.iIconPosition, 8);
        if (this.sIconUrl != null) {
            jceOutputStream.write(this.sIconUrl, 9);
        }
        if (this.sContentMd5 != null) {
            jceOutputStream.write(this.sContentMd5, 10);
        }
        if (this.sContentUrl != null) {
            jceOutputStream.write(this.sContentUrl, 11);
        }
        jceOutputStream.write(this.lRoomId, 12);
        jceOutputStream.write(this.iOperationType, 13);
        if (this.mParamMap != null) {
            jceOutputStream.write((Map) this.mParamMap, 14);
        }
        if (this.sContentLang != null) {
            jceOutputStream.write(this.sContentLang, 15);
        }
        jceOutputStream.write(this.lActivityBannerId, 16);
    }

    /**
     * Each read passes required=false, so a missing tag does not fail the decode, and for numeric
     * fields the current value is passed as the fallback. Reads follow the same ascending tag
     * order that writeTo uses.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Example: if the stream lacks tag 0, lActivityId keeps the value it already had, because
        // that value is the default passed to read.
        setLActivityId(jceInputStream.read(this.lActivityId, 0, false));
        setSActionUrl(jceInputStream.readString(1, false));
        setLAnchorId(jceInputStream.read(this.lAnchorId, 2, false));
        setSAnchorName(jceInputStream.readString(3, false));
        setLUdbUserId(jceInputStream.read(this.lUdbUserId, 4, false));
        setSUserNickName(jceInputStream.readString(5, false));
        setSBgimageURL(jceInputStream.readString(6, false));
        setIShowTime(jceInputStream.read(this.iShowTime, 7, false));
        setIIconPosition(jceInputStream.read(this.iIconPosition, 8, false));
        setSIconUrl(jceInputStream.readString(9, false));
        setSContentMd5(jceInputStream.readString(10, false));
        setSContentUrl(jceInputStream.readString(11, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 12, false));
        setIOperationType(jceInputStream.read(this.iOperationType, 13, false));
        // The map template is built once, on the first decode by any instance, and kept in the
        // static field; its single String-to-String entry only tells the reader which key and
        // value types to decode.
        if (paramMapCache == null) {
            paramMapCache = new HashMap();
            paramMapCache.put("", "");
        }
        setMParamMap(jceInputStream.read((Map) paramMapCache, 14, false));
        setSContentLang(jceInputStream.readString(15, false));
        setLActivityBannerId(jceInputStream.read(this.lActivityBannerId, 16, false));
    }

    /**
     * Writes each field with its name into sb at indent level i through JceDisplayer, in the same
     * order as the tags.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lActivityId, "lActivityId");
        jceDisplayer.display(this.sActionUrl, "sActionUrl");
        jceDisplayer.display(this.lAnchorId, "lAnchorId");
        jceDisplayer.display(this.sAnchorName, "sAnchorName");
        jceDisplayer.display(this.lUdbUserId, "lUdbUserId");
        jceDisplayer.display(this.sUserNickName, "sUserNickName");
        jceDisplayer.display(this.sBgimageURL, "sBgimageURL");
        jceDisplayer.display(this.iShowTime, "iShowTime");
        jceDisplayer.display(this.iIconPosition, "iIconPosition");
        jceDisplayer.display(this.sIconUrl, "sIconUrl");
        jceDisplayer.display(this.sContentMd5, "sContentMd5");
        jceDisplayer.display(this.sContentUrl, "sContentUrl");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iOperationType, "iOperationType");
        jceDisplayer.display((Map) this.mParamMap, "mParamMap");
        jceDisplayer.display(this.sContentLang, "sContentLang");
        jceDisplayer.display(this.lActivityBannerId, "lActivityBannerId");
    }

    /**
     * Shared by all instances and created lazily by readFrom as the decoding template for tag 14.
     */
    static Map<String, String> paramMapCache;
    /**
     * Returns the schema-side struct name with its module prefix, while fullClassName returns the
     * Java package-qualified name.
     */
    public String className() {
        return "Show.ActivityBannerEntity";
    }

    public String fullClassName() {
        return "com.duowan.Show.ActivityBannerEntity";
    }

    /**
     * Public fields give the defaults for a fresh entity and can also be changed directly,
     * bypassing the setters. Strings start empty rather than null, so writeTo emits them unless
     * they are set to null.
     */
    public long lActivityId = 0;
    public String sActionUrl = "";
    public long lAnchorId = 0;
    public String sAnchorName = "";
    public long lUdbUserId = 0;
    public String sUserNickName = "";
    public String sBgimageURL = "";
    public int iShowTime = 0;
    public int iIconPosition = 0;
    public String sIconUrl = "";
    public String sContentMd5 = "";
    public String sContentUrl = "";
    public long lRoomId = 0;
    public int iOperationType = 0;
    /**
     * Starts null, unlike the strings, so a default entity leaves tag 14 out when written.
     */
    public Map<String, String> mParamMap = null;
    public String sContentLang = "";
    public long lActivityBannerId = 0;
}
