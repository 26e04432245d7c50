/*
 * Holds one props entry as a JCE struct with 25 public fields, each serialized under a fixed tag
 * from 0 to 24 in declaration order. writeTo encodes the fields into a JceOutputStream, and
 * readFrom decodes them back in the same tag order. readFrom uses static sample containers to tell
 * the reader which element types to build. The Parcelable methods reuse that same encoding, so a
 * Parcel carries the whole object as one JCE byte array. equals and hashCode both run over all 25
 * fields, and display renders them by name into a StringBuilder.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.Nimo.PropsResource;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The getters and setters only read and assign the public fields, so callers may use either.
 * Collection and struct fields are stored by reference, not copied.
 */
public class PropsItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag numbers follow declaration order, from iPropsId at tag 0 to iStatus at tag 24. A new
     * field needs the next free tag, and writeTo and readFrom must both use it.
     */
    public int iPropsId = 0;
    public String sPropsName = "";
    public String sPropsDesc = "";
    public float fCostGold = 0;
    public float fCostSilver = 0;
    public float fExchangeMoney = 0;
    /**
     * Container and struct fields start as null, and writeTo leaves out any that are still null.
     * The String fields start as empty strings, so they are written unless set to null.
     */
    public ArrayList<Integer> vSelectNum = null;
    public int iWeights = 0;
    public int iClass = 0;
    public int iMaxNum = 0;
    public PropsResource tPhoneResource = null;
    public PropsResource tWebResource = null;
    public ArrayList<GiftEffectInfo> vEffectInfo = null;
    public ArrayList<Long> vRoomsId = null;
    public Map<Integer, Integer> mStatus = null;
    public Map<String, String> mNameLangs = null;
    public Map<String, String> mDescLangs = null;
    public boolean bIsLuckGift = false;
    public ArrayList<Integer> vGiftTypes = null;
    public String sMultiRoomUrl = "";
    public int iDisplayType = 0;
    public String sFloatContentUrl = "";
    public int iUpTime = 0;
    public int iDownTime = 0;
    public int iStatus = 0;

    /**
     * Passes each default back through its setter, so the result matches the field initialisers:
     * zero numbers, a false flag, empty strings and null containers.
     */
    public PropsItem() {
        this.setIPropsId(this.iPropsId);
        this.setSPropsName(this.sPropsName);
        this.setSPropsDesc(this.sPropsDesc);
        this.setFCostGold(this.fCostGold);
        this.setFCostSilver(this.fCostSilver);
        this.setFExchangeMoney(this.fExchangeMoney);
        this.setVSelectNum(this.vSelectNum);
        this.setIWeights(this.iWeights);
        this.setIClass(this.iClass);
        this.setIMaxNum(this.iMaxNum);
        this.setTPhoneResource(this.tPhoneResource);
        this.setTWebResource(this.tWebResource);
        this.setVEffectInfo(this.vEffectInfo);
        this.setVRoomsId(this.vRoomsId);
        this.setMStatus(this.mStatus);
        this.setMNameLangs(this.mNameLangs);
        this.setMDescLangs(this.mDescLangs);
        this.setBIsLuckGift(this.bIsLuckGift);
        this.setVGiftTypes(this.vGiftTypes);
        this.setSMultiRoomUrl(this.sMultiRoomUrl);
        this.setIDisplayType(this.iDisplayType);
        this.setSFloatContentUrl(this.sFloatContentUrl);
        this.setIUpTime(this.iUpTime);
        this.setIDownTime(this.iDownTime);
        this.setIStatus(this.iStatus);
    }

    /**
     * Assigns each argument through its setter in tag order. Lists, maps and resources are kept as
     * the caller's own instances, so later changes made on either side are seen by both.
     */
    public PropsItem(int iPropsId, String sPropsName, String sPropsDesc, float fCostGold, float fCostSilver, float fExchangeMoney, ArrayList<Integer> vSelectNum, int iWeights, int iClass, int iMaxNum, PropsResource tPhoneResource, PropsResource tWebResource, ArrayList<GiftEffectInfo> vEffectInfo, ArrayList<Long> vRoomsId, Map<Integer, Integer> mStatus, Map<String, String> mNameLangs, Map<String, String> mDescLangs, boolean bIsLuckGift, ArrayList<Integer> vGiftTypes, String sMultiRoomUrl, int iDisplayType, String sFloatContentUrl, int iUpTime, int iDownTime, int iStatus) {
        this.setIPropsId(iPropsId);
        this.setSPropsName(sPropsName);
        this.setSPropsDesc(sPropsDesc);
        this.setFCostGold(fCostGold);
        this.setFCostSilver(fCostSilver);
        this.setFExchangeMoney(fExchangeMoney);
        this.setVSelectNum(vSelectNum);
        this.setIWeights(iWeights);
        this.setIClass(iClass);
        this.setIMaxNum(iMaxNum);
        this.setTPhoneResource(tPhoneResource);
        this.setTWebResource(tWebResource);
        this.setVEffectInfo(vEffectInfo);
        this.setVRoomsId(vRoomsId);
        this.setMStatus(mStatus);
        this.setMNameLangs(mNameLangs);
        this.setMDescLangs(mDescLangs);
        this.setBIsLuckGift(bIsLuckGift);
        this.setVGiftTypes(vGiftTypes);
        this.setSMultiRoomUrl(sMultiRoomUrl);
        this.setIDisplayType(iDisplayType);
        this.setSFloatContentUrl(sFloatContentUrl);
        this.setIUpTime(iUpTime);
        this.setIDownTime(iDownTime);
        this.setIStatus(iStatus);
    }

    public int getIPropsId() {
        return this.iPropsId;
    }

    public void setIPropsId(int iPropsId) {
        this.iPropsId = iPropsId;
    }

    public String getSPropsName() {
        return this.sPropsName;
    }

    public void setSPropsName(String sPropsName) {
        this.sPropsName = sPropsName;
    }

    public String getSPropsDesc() {
        return this.sPropsDesc;
    }

    public void setSPropsDesc(String sPropsDesc) {
        this.sPropsDesc = sPropsDesc;
    }

    public float getFCostGold() {
        return this.fCostGold;
    }

    public void setFCostGold(float fCostGold) {
        this.fCostGold = fCostGold;
    }

    public float getFCostSilver() {
        return this.fCostSilver;
    }

    public void setFCostSilver(float fCostSilver) {
        this.fCostSilver = fCostSilver;
    }

    public float getFExchangeMoney() {
        return this.fExchangeMoney;
    }

    public void setFExchangeMoney(float fExchangeMoney) {
        this.fExchangeMoney = fExchangeMoney;
    }

    public ArrayList<Integer> getVSelectNum() {
        return this.vSelectNum;
    }

    public void setVSelectNum(ArrayList<Integer> vSelectNum) {
        this.vSelectNum = vSelectNum;
    }

    public int getIWeights() {
        return this.iWeights;
    }

    public void setIWeights(int iWeights) {
        this.iWeights = iWeights;
    }

    public int getIClass() {
        return this.iClass;
    }

    public void setIClass(int iClass) {
        this.iClass = iClass;
    }

    public int getIMaxNum() {
        return this.iMaxNum;
    }

    public void setIMaxNum(int iMaxNum) {
        this.iMaxNum = iMaxNum;
    }

    public PropsResource getTPhoneResource() {
        return this.tPhoneResource;
    }

    public void setTPhoneResource(PropsResource tPhoneResource) {
        this.tPhoneResource = tPhoneResource;
    }

    public PropsResource getTWebResource() {
        return this.tWebResource;
    }

    public void setTWebResource(PropsResource tWebResource) {
        this.tWebResource = tWebResource;
    }

    public ArrayList<GiftEffectInfo> getVEffectInfo() {
        return this.vEffectInfo;
    }

    public void setVEffectInfo(ArrayList<GiftEffectInfo> vEffectInfo) {
        this.vEffectInfo = vEffectInfo;
    }

    public ArrayList<Long> getVRoomsId() {
        return this.vRoomsId;
    }

    public void setVRoomsId(ArrayList<Long> vRoomsId) {
        this.vRoomsId = vRoomsId;
    }

    public Map<Integer, Integer> getMStatus() {
        return this.mStatus;
    }

    public void setMStatus(Map<Integer, Integer> mStatus) {
        this.mStatus = mStatus;
    }

    public Map<String, String> getMNameLangs() {
        return this.mNameLangs;
    }

    public void setMNameLangs(Map<String, String> mNameLangs) {
        this.mNameLangs = mNameLangs;
    }

    public Map<String, String> getMDescLangs() {
        return this.mDescLangs;
    }

    public void setMDescLangs(Map<String, String> mDescLangs) {
        this.mDescLangs = mDescLangs;
    }

    public boolean getBIsLuckGift() {
        return this.bIsLuckGift;
    }

    public void setBIsLuckGift(boolean bIsLuckGift) {
        this.bIsLuckGift = bIsLuckGift;
    }

    public ArrayList<Integer> getVGiftTypes() {
        return this.vGiftTypes;
    }

    public void setVGiftTypes(ArrayList<Integer> vGiftTypes) {
        this.vGiftTypes = vGiftTypes;
    }

    public String getSMultiRoomUrl() {
        return this.sMultiRoomUrl;
    }

    public void setSMultiRoomUrl(String sMultiRoomUrl) {
        this.sMultiRoomUrl = sMultiRoomUrl;
    }

    public int getIDisplayType() {
        return this.iDisplayType;
    }

    public void setIDisplayType(int iDisplayType) {
        this.iDisplayType = iDisplayType;
    }

    public String getSFloatContentUrl() {
        return this.sFloatContentUrl;
    }

    public void setSFloatContentUrl(String sFloatContentUrl) {
        this.sFloatContentUrl = sFloatContentUrl;
    }

    public int getIUpTime() {
        return this.iUpTime;
    }

    public void setIUpTime(int iUpTime) {
        this.iUpTime = iUpTime;
    }

    public int getIDownTime() {
        return this.iDownTime;
    }

    public void setIDownTime(int iDownTime) {
        this.iDownTime = iDownTime;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    /**
     * Two items are equal only when they have the exact same runtime class and all 25 fields match
     * under JceUtil.equals. Because of the class check, a subclass instance never equals a plain
     * PropsItem.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        PropsItem t = (PropsItem) o;
        return (JceUtil.equals(this.iPropsId, t.iPropsId)) && (JceUtil.equals(this.sPropsName, t.sPropsName)) && (JceUtil.equals(this.sPropsDesc, t.sPropsDesc)) && (JceUtil.equals(this.fCostGold, t.fCostGold)) && (JceUtil.equals(this.fCostSilver, t.fCostSilver)) && (JceUtil.equals(this.fExchangeMoney, t.fExchangeMoney)) && (JceUtil.equals(this.vSelectNum, t.vSelectNum)) && (JceUtil.equals(this.iWeights, t.iWeights)) && (JceUtil.equals(this.iClass, t.iClass)) && (JceUtil.equals(this.iMaxNum, t.iMaxNum)) && (JceUtil.equals(this.tPhoneResource, t.tPhoneResource)) && (JceUtil.equals(this.tWebResource, t.tWebResource)) && (JceUtil.equals(this.vEffectInfo, t.vEffectInfo)) && (JceUtil.equals(this.vRoomsId, t.vRoomsId)) && (JceUtil.equals(this.mStatus, t.mStatus)) && (JceUtil.equals(this.mNameLangs, t.mNameLangs)) && (JceUtil.equals(this.mDescLangs, t.mDescLangs)) && (JceUtil.equals(this.bIsLuckGift, t.bIsLuckGift)) && (JceUtil.equals(this.vGiftTypes, t.vGiftTypes)) && (JceUtil.equals(this.sMultiRoomUrl, t.sMultiRoomUrl)) && (JceUtil.equals(this.iDisplayType, t.iDisplayType)) && (JceUtil.equals(this.sFloatContentUrl, t.sFloatContentUrl)) && (JceUtil.equals(this.iUpTime, t.iUpTime)) && (JceUtil.equals(this.iDownTime, t.iDownTime)) && (JceUtil.equals(this.iStatus, t.iStatus));

    }

    /**
     * Builds a 25-element array of per-field JceUtil hashes and folds it with Arrays.hashCode. It
     * covers the same fields as equals, so equal items produce equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.iPropsId),
                JceUtil.hashCode(this.sPropsName),
                JceUtil.hashCode(this.sPropsDesc),
                JceUtil.hashCode(this.fCostGold),
                JceUtil.hashCode(this.fCostSilver),
                JceUtil.hashCode(this.fExchangeMoney),
                JceUtil.hashCode(this.vSelectNum),
                JceUtil.hashCode(this.iWeights),
                JceUtil.hashCode(this.iClass),
                JceUtil.hashCode(this.iMaxNum),
                JceUtil.hashCode(this.tPhoneResource),
                JceUtil.hashCode(this.tWebResource),
                JceUtil.hashCode(this.vEffectInfo),
                JceUtil.hashCode(this.vRoomsId),
                JceUtil.hashCode(this.mStatus),
                JceUtil.hashCode(this.mNameLangs),
                JceUtil.hashCode(this.mDescLangs),
                JceUtil.hashCode(this.bIsLuckGift),
                JceUtil.hashCode(this.vGiftTypes),
                JceUtil.hashCode(this.sMultiRoomUrl),
                JceUtil.hashCode(this.iDisplayType),
                JceUtil.hashCode(this.sFloatContentUrl),
                JceUtil.hashCode(this.iUpTime),
                JceUtil.hashCode(this.iDownTime),
                JceUtil.hashCode(this.iStatus)});
    }

    /**
     * Returns the object from super.clone, or null if CloneNotSupportedException is thrown and
     * swallowed. Nothing here duplicates the list, map or PropsResource fields, so the result
     * refers to the same instances unless super.clone copies them.
     */
    public Object clone() {
        Object o = null;
        try {
            o = (PropsItem) super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    /**
     * Primitive and boolean fields are always written, even when they are zero or false. Each
     * String, list, map or PropsResource is written only when non-null, so a null field is simply
     * absent from the encoded bytes.
     */
    public void writeTo(JceOutputStream os) {
        os.write(this.iPropsId, 0);
        if (null != this.sPropsName) {
            os.write(this.sPropsName, 1);
        }

        if (null != this.sPropsDesc) {
            os.write(this.sPropsDesc, 2);
        }

        os.write(this.fCostGold, 3);
        os.write(this.fCostSilver, 4);
        os.write(this.fExchangeMoney, 5);
        if (null != this.vSelectNum) {
            os.write(this.vSelectNum, 6);
        }

        os.write(this.iWeights, 7);
        os.write(this.iClass, 8);
        os.write(this.iMaxNum, 9);
        if (null != this.tPhoneResource) {
            os.write(this.tPhoneResource, 10);
        }

        if (null != this.tWebResource) {
            os.write(this.tWebResource, 11);
        }

        if (null != this.vEffectInfo) {
            os.write(this.vEffectInfo, 12);
        }

        if (null != this.vRoomsId) {
            os.write(this.vRoomsId, 13);
        }

        if (null != this.mStatus) {
            os.write(this.mStatus, 14);
        }

        if (null != this.mNameLangs) {
            os.write(this.mNameLangs, 15);
        }

        if (null != this.mDescLangs) {
            os.write(this.mDescLangs, 16);
        }

        os.write(this.bIsLuckGift, 17);
        if (null != this.vGiftTypes) {
            os.write(this.vGiftTypes, 18);
        }

        if (null != this.sMultiRoomUrl) {
            os.write(this.sMultiRoomUrl, 19);
        }

        os.write(this.iDisplayType, 20);
        if (null != this.sFloatContentUrl) {
            os.write(this.sFloatContentUrl, 21);
        }

        os.write(this.iUpTime, 22);
        os.write(this.iDownTime, 23);
        os.write(this.iStatus, 24);
    }

    /**
     * Static sample containers shared by every PropsItem. Each one is built on first use in
     * readFrom and then reused. Its single sample element or entry shows the stream reader which
     * element type to decode into.
     */
    static ArrayList<Integer> cache_vSelectNum;

    static PropsResource cache_tPhoneResource;

    static PropsResource cache_tWebResource;

    static ArrayList<GiftEffectInfo> cache_vEffectInfo;

    static ArrayList<Long> cache_vRoomsId;

    static Map<Integer, Integer> cache_mStatus;

    static Map<String, String> cache_mNameLangs;

    static Map<String, String> cache_mDescLangs;

    static ArrayList<Integer> cache_vGiftTypes;

    /**
     * Reads every tag as optional (the false argument), in the same 0 to 24 order that writeTo
     * uses. For a primitive, the current field value is passed as the fallback. For example, on a
     * freshly constructed item a missing tag 7 leaves iWeights at 0. Each result goes through the
     * setter and replaces what the field held.
     */
    public void readFrom(JceInputStream is) {
        this.setIPropsId(is.read(this.iPropsId, 0, false));

        this.setSPropsName(is.readString(1, false));

        this.setSPropsDesc(is.readString(2, false));

        this.setFCostGold(is.read(this.fCostGold, 3, false));

        this.setFCostSilver(is.read(this.fCostSilver, 4, false));

        this.setFExchangeMoney(is.read(this.fExchangeMoney, 5, false));

        // The sample list must contain an element, here 0, because the list reader takes its
        // element type from that sample.
        if (null == cache_vSelectNum) {
            cache_vSelectNum = new ArrayList<Integer>();
            cache_vSelectNum.add(0);
        }
        this.setVSelectNum(is.read(cache_vSelectNum, 6, false));

        this.setIWeights(is.read(this.iWeights, 7, false));

        this.setIClass(is.read(this.iClass, 8, false));

        this.setIMaxNum(is.read(this.iMaxNum, 9, false));

        // The PropsResource sample lets the stream decode tag 10 into a struct of that type. The
        // cast narrows the returned struct to PropsResource.
        if (null == cache_tPhoneResource) {
            cache_tPhoneResource = new PropsResource();
        }
        this.setTPhoneResource((PropsResource) is.read(cache_tPhoneResource, 10, false));

        if (null == cache_tWebResource) {
            cache_tWebResource = new PropsResource();
        }
        this.setTWebResource((PropsResource) is.read(cache_tWebResource, 11, false));

        // The sample holds one GiftEffectInfo, so the list under tag 12 is decoded as
        // GiftEffectInfo elements.
        if (null == cache_vEffectInfo) {
            cache_vEffectInfo = new ArrayList<GiftEffectInfo>();
            cache_vEffectInfo.add(new GiftEffectInfo());
        }
        this.setVEffectInfo(is.read(cache_vEffectInfo, 12, false));

        if (null == cache_vRoomsId) {
            cache_vRoomsId = new ArrayList<Long>();
            cache_vRoomsId.add(0L);
        }
        this.setVRoomsId(is.read(cache_vRoomsId, 13, false));

        // Each map sample carries one entry whose key and value types decide how decoded entries
        // are typed. Here that is Integer to Integer, and for tags 15 and 16 it is String to
        // String.
        if (null == cache_mStatus) {
            cache_mStatus = new HashMap<Integer, Integer>();
            cache_mStatus.put(0, 0);
        }
        this.setMStatus(is.read(cache_mStatus, 14, false));

        if (null == cache_mNameLangs) {
            cache_mNameLangs = new HashMap<String, String>();
            cache_mNameLangs.put("", "");
        }
        this.setMNameLangs(is.read(cache_mNameLangs, 15, false));

        if (null == cache_mDescLangs) {
            cache_mDescLangs = new HashMap<String, String>();
            cache_mDescLangs.put("", "");
        }
        this.setMDescLangs(is.read(cache_mDescLangs, 16, false));

        this.setBIsLuckGift(is.read(this.bIsLuckGift, 17, false));

        if (null == cache_vGiftTypes) {
            cache_vGiftTypes = new ArrayList<Integer>();
            cache_vGiftTypes.add(0);
        }
        this.setVGiftTypes(is.read(cache_vGiftTypes, 18, false));

        // Strings are read with the tag alone, so, unlike the primitives, no current value is
        // offered as a fallback.
        this.setSMultiRoomUrl(is.readString(19, false));

        this.setIDisplayType(is.read(this.iDisplayType, 20, false));

        this.setSFloatContentUrl(is.readString(21, false));

        this.setIUpTime(is.read(this.iUpTime, 22, false));

        this.setIDownTime(is.read(this.iDownTime, 23, false));

        this.setIStatus(is.read(this.iStatus, 24, false));

    }

    /**
     * Appends each field with its name to _os at indentation level _level, in tag order, through a
     * single JceDisplayer.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iPropsId, "iPropsId");
        _ds.display(this.sPropsName, "sPropsName");
        _ds.display(this.sPropsDesc, "sPropsDesc");
        _ds.display(this.fCostGold, "fCostGold");
        _ds.display(this.fCostSilver, "fCostSilver");
        _ds.display(this.fExchangeMoney, "fExchangeMoney");
        _ds.display(this.vSelectNum, "vSelectNum");
        _ds.display(this.iWeights, "iWeights");
        _ds.display(this.iClass, "iClass");
        _ds.display(this.iMaxNum, "iMaxNum");
        _ds.display(this.tPhoneResource, "tPhoneResource");
        _ds.display(this.tWebResource, "tWebResource");
        _ds.display(this.vEffectInfo, "vEffectInfo");
        _ds.display(this.vRoomsId, "vRoomsId");
        _ds.display(this.mStatus, "mStatus");
        _ds.display(this.mNameLangs, "mNameLangs");
        _ds.display(this.mDescLangs, "mDescLangs");
        _ds.display(this.bIsLuckGift, "bIsLuckGift");
        _ds.display(this.vGiftTypes, "vGiftTypes");
        _ds.display(this.sMultiRoomUrl, "sMultiRoomUrl");
        _ds.display(this.iDisplayType, "iDisplayType");
        _ds.display(this.sFloatContentUrl, "sFloatContentUrl");
        _ds.display(this.iUpTime, "iUpTime");
        _ds.display(this.iDownTime, "iDownTime");
        _ds.display(this.iStatus, "iStatus");
    }

    /**
     * Returns 0 because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the whole struct through writeTo and stores the bytes as one byte array. The flags
     * argument is not consulted.
     */
    public void writeToParcel(Parcel _p, int flags) {
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        _p.writeByteArray(os.toByteArray());
    }

    /**
     * Reverses writeToParcel, so createByteArray must stay paired with the writeByteArray call
     * there. A fresh PropsItem is then filled by readFrom, so any primitive tag missing from the
     * bytes keeps its constructor default.
     */
    public static final Creator<PropsItem> CREATOR = new Creator<PropsItem>() {
        public PropsItem createFromParcel(Parcel _p) {
            byte[] data = _p.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            PropsItem item = new PropsItem();
            item.readFrom(is);
            return item;
        }
        // Returns an array of the given size whose slots are all null.
        public PropsItem[] newArray(int size) {
            return new PropsItem[size];
        }
    };

    /**
     * The short and full names are fixed strings, not derived from getClass. Renaming or moving
     * the class leaves them unchanged until they are edited by hand.
     */
    public String className() {
        return "Show.PropsItem";
    }

    public String fullClassName() {
        return "com.duowan.Show.PropsItem";
    }
}
