/*
 * Holds an activity broadcast notice, made of an operation code, a String-to-String parameter map
 * and an operation name, and encodes and decodes it with JCE under tags 0 to 2. parseNotice turns
 * the parameter map into an ActivityBannerEntity. It pulls the known keys out of the map and
 * converts the numeric ones through parseInt, which falls back to a default on bad text. The
 * static map template is shared by every instance and is used only while decoding.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class ActivityBroadcast extends JceStruct implements Cloneable {
    /**
     * Operation codes; parseNotice stamps its banner with NOTICE_OPERATION_TYPE_BROADCAST (0).
     */
    public static final int NOTICE_OPERATION_TYPE_BROADCAST = 0;
    public static final int NOTICE_OPERATION_TYPE_MESSAGE = 1;

    public ActivityBroadcast() {
        setIOperationType(this.iOperationType);
        setMParamMap(this.mParamMap);
        setSOperationType(this.sOperationType);
    }

    public ActivityBroadcast(int iOperationType, Map<String, String> mParamMap, String sOperationType) {
        setIOperationType(iOperationType);
        setMParamMap(mParamMap);
        setSOperationType(sOperationType);
    }

    public void setIOperationType(int iOperationType) {
        this.iOperationType = iOperationType;
    }


    public int getIOperationType() {
        return this.iOperationType;
    }

    public void setMParamMap(Map<String, String> mParamMap) {
        this.mParamMap = mParamMap;
    }

    public Map<String, String> getMParamMap() {
        return this.mParamMap;
    }

    public void setSOperationType(String sOperationType) {
        this.sOperationType = sOperationType;
    }


    public String getSOperationType() {
        return this.sOperationType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActivityBroadcast activityBroadcast = (ActivityBroadcast) obj;
        if (!(JceUtil.equals(this.iOperationType, activityBroadcast.iOperationType) && JceUtil.equals(this.mParamMap, activityBroadcast.mParamMap) && JceUtil.equals(this.sOperationType, activityBroadcast.sOperationType))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new java.lang.Exception("Need define key first!");
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone shares mParamMap with this object.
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
     * iOperationType is always written, while the map and sOperationType are written only when
     * non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iOperationType, 0);
        if (this.mParamMap != null) {
            jceOutputStream.write((Map) this.mParamMap, 1);
        }
        if (this.sOperationType != null) {
            jceOutputStream.write(this.sOperationType, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setIOperationType(jceInputStream.read(this.iOperationType, 0, false));
        // Built once, on the first decode by any instance; its one String-to-String entry tells
        // the reader the key and value types.
        if (paramMapCache == null) {
            paramMapCache = new HashMap();
            paramMapCache.put("", "");
        }
        setMParamMap(jceInputStream.read((Map) paramMapCache, 1, false));
        setSOperationType(jceInputStream.readString(2, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iOperationType, "iOperationType");
        jceDisplayer.display((Map) this.mParamMap, "mParamMap");
        jceDisplayer.display(this.sOperationType, "sOperationType");
    }

    /**
     * 转换广播信息--构建 ActivityBannerEntity
     */
    public ActivityBannerEntity parseNotice() {

        // When mParamMap is null, the banner keeps its own defaults, including an iShowTime of 0
        // rather than 5. A missing key sets a null string in the banner, which the banner's
        // writeTo then omits. Example: the map {"iShowTime":"abc"} gives iShowTime 5 and
        // iIconPosition 0.
        ActivityBannerEntity banner = new ActivityBannerEntity();
        banner.setIOperationType(NOTICE_OPERATION_TYPE_BROADCAST);// 广播

        if(this.mParamMap != null) {
            banner.setSBgimageURL(this.mParamMap.get("sBgimageURL"));
            banner.setSIconUrl(this.mParamMap.get("sIconUrl"));
            banner.setIIconPosition(parseInt(this.mParamMap.get("iIconPosition"),0));
            banner.setIShowTime(parseInt(this.mParamMap.get("iShowTime"),5));
            banner.setSActionUrl(this.mParamMap.get("sActionUrl"));
            // The banner stores this same map instance, not a copy, so a change through either
            // object is seen by both.
            banner.setMParamMap(this.mParamMap);
        }
        return banner;
    }

    /**
     * Returns defVal for null or empty text, and for any text Integer.parseInt rejects, in which
     * case it also prints the stack trace. Example: "12" gives 12, while " 12" with a leading
     * space is rejected and yields defVal.
     */
    public static int parseInt(String value, int defVal) {
        int result = defVal;
        if(value != null
                && value.length() > 0) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    static Map<String, String> paramMapCache;
    public String className() {
        return "Show.ActivityBroadcast";
    }

    public String fullClassName() {
        return "com.duowan.Show.ActivityBroadcast";
    }

    /**
     * Defaults: operation code 0 (the broadcast code), no map and an empty name.
     */
    public int iOperationType = 0;
    public Map<String, String> mParamMap = null;
    public String sOperationType = "";
}
