/*
 * Holds one live room's data as a JCE struct that can also cross Android process or component
 * boundaries as a Parcelable. writeTo emits the 41 persistent fields under numeric tags 0 to 40 in
 * ascending order, and readFrom reads the same tags back in the same order, so the tag numbers are
 * the real contract with the other side. The Parcelable methods reuse that encoding: writeToParcel
 * stores the JCE bytes as a single byte array and CREATOR decodes them through readFrom. The
 * static cache_ fields are shared by every instance and only act as type templates while decoding
 * nested collections and structs.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LiveRoomRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds an instance from the single byte array that writeToParcel put into the parcel, so
     * both sides must agree on exactly one byte array per object. The fresh object starts from the
     * default constructor's values before readFrom overwrites whatever tags are present in the
     * bytes.
     */
    public static final Creator<LiveRoomRsp> CREATOR = new Creator<LiveRoomRsp>() {
        public LiveRoomRsp createFromParcel(Parcel parcel) {
            byte[] buf = parcel.createByteArray();
            LiveRoomRsp pojo = new LiveRoomRsp();
            JceInputStream _is = new JceInputStream();
            _is.warp(buf);
            pojo.readFrom(_is);
            return pojo;
        }

        // Required by Parcelable; the returned array holds only nulls and is filled by the
        // framework.
        public LiveRoomRsp[] newArray(int i) {
            return new LiveRoomRsp[i];
        }
    };
    /**
     * Each cache_ field is static, so one template is shared by every instance and is created
     * lazily on the first readFrom. After that it is never reassigned by this class. readFrom
     * passes it to JceInputStream only to show the expected element, key or value types. The
     * decoded result, not the template, is what ends up in the instance.
     */
    static ExtraTrace cache_tExtraTrace;
    static ArrayList<LiveRoomTagRsp> cache_tTagList;
    static Map<Integer, LiveRoomMcUser> cache_mUser;
    static ArrayList<LiveRoomMcUser> cache_mcUserList;
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;
    static Map<String, String> cache_mAttr;
    /**
     * Tag 1 on the wire, even though it is declared before lId, which is tag 0.
     */
    public int distance = 0;
    /**
     * Not part of the JCE encoding, equals, hashCode or display, so it is local-only state.
     * Example: an object with lId 5 and mStatCount 3 sent through a parcel comes back with lId 5
     * and mStatCount 0. It still compares equal to the original.
     */
    public transient int mStatCount;
    /**
     * Primitive fields start at 0 and are always written by writeTo, so a receiver sees every
     * numeric tag even when its value is 0.
     */
    public long lId = 0;
    /**
     * String fields start as empty strings rather than null, so a default-constructed instance
     * writes every string tag. A setter given null makes writeTo skip that tag.
     */
    public String sRoomTheme = "";
    public String sAnchorName = "";
    public String sAnchorAvatarUrl = "";
    public String sAnchorAnnouncement = "";
    public long lAnchorId = 0;
    public int iViewerNum = 0;
    public int ifanCount = 0;
    public int iIsFollow = 0;
    public int iLiveStreamStatus = 0;
    public int iLcid = 0;
    public int iHeat = 0;
    public String sOpenScreenshot = "";
    public String sLastOpenScreenshot = "";
    public String sCountryCode = "";
    public int iLx = 0;
    public int iLy = 0;
    public int iSex = 0;
    public String sStreamUrl = "";
    public String sRoomScreenshots = "";
    public int iPkState = 0;
    public String sExtra = "";
    public int iGoingSuperLv = 0;
    public int iStartLiveTime = 0;
    public String sStream = "";
    public int iLiveType = 0;
    public int iTreasureBox = 0;
    /**
     * Collection and struct fields start as null, and writeTo omits their tags until a value is
     * assigned or read.
     */
    public Map<Integer, LiveRoomMcUser> mUser = null;
    public int iAnchorIsBan = 0;
    public int iUserIsBan = 0;
    public int iAddGlod = 0;
    public String sLcidText = "";
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;
    public ArrayList<LiveRoomMcUser> mcUserList = null;
    public String mp4 = "";
    public ExtraTrace tExtraTrace = null;
    public ArrayList<LiveRoomTagRsp> tTagList = null;
    public int iRoomScore = 0;
    public int iIsShield = 0;
    public Map<String, String> mAttr = null;

    public int getStatCount() {
        return this.mStatCount;
    }

    /**
     * Only changes local state; the value does not survive writeTo, readFrom or a parcel round
     * trip.
     */
    public void setStatCount(int mStatCount) {
        this.mStatCount = mStatCount;
    }

    /**
     * Passes each field's own initial value back through its setter, so the result is identical to
     * the field initialisers. Strings stay empty, numbers stay 0 and mUser,
     * vUserActivityPrivilegeList, mcUserList, tExtraTrace, tTagList and mAttr stay null.
     * mStatCount is not touched and keeps its Java default of 0.
     */
    public LiveRoomRsp() {
        setLId(this.lId);
        setDistance(this.distance);
        setSRoomTheme(this.sRoomTheme);
        setSAnchorName(this.sAnchorName);
        setSAnchorAvatarUrl(this.sAnchorAvatarUrl);
        setSAnchorAnnouncement(this.sAnchorAnnouncement);
        setLAnchorId(this.lAnchorId);
        setIViewerNum(this.iViewerNum);
        setIfanCount(this.ifanCount);
        setIIsFollow(this.iIsFollow);
        setILiveStreamStatus(this.iLiveStreamStatus);
        setILcid(this.iLcid);
        setIHeat(this.iHeat);
        setSOpenScreenshot(this.sOpenScreenshot);
        setSLastOpenScreenshot(this.sLastOpenScreenshot);
        setSCountryCode(this.sCountryCode);
        setILx(this.iLx);
        setILy(this.iLy);
        setISex(this.iSex);
        setSStreamUrl(this.sStreamUrl);
        setSRoomScreenshots(this.sRoomScreenshots);
        setIPkState(this.iPkState);
        setSExtra(this.sExtra);
        setIGoingSuperLv(this.iGoingSuperLv);
        setIStartLiveTime(this.iStartLiveTime);
        setSStream(this.sStream);
        setILiveType(this.iLiveType);
        setITreasureBox(this.iTreasureBox);
        setMUser(this.mUser);
        setIAnchorIsBan(this.iAnchorIsBan);
        setIUserIsBan(this.iUserIsBan);
        setIAddGlod(this.iAddGlod);
        setSLcidText(this.sLcidText);
        setVUserActivityPrivilegeList(this.vUserActivityPrivilegeList);
        setMcUserList(this.mcUserList);
        setMp4(this.mp4);
        setTExtraTrace(this.tExtraTrace);
        setTTagList(this.tTagList);
        setIRoomScore(this.iRoomScore);
        setIIsShield(this.iIsShield);
        setMAttr(this.mAttr);
    }

    /**
     * Parameters follow tag order, with lId first and distance second, not field declaration
     * order, so callers must match positions carefully. Many are ints, and the compiler cannot
     * catch a swap between two of them. Collections and tExtraTrace are stored by reference
     * through the setters, so later changes the caller makes to those objects are visible here.
     */
    public LiveRoomRsp(long lId, int distance, String sRoomTheme, String sAnchorName, String sAnchorAvatarUrl, String sAnchorAnnouncement, long lAnchorId, int iViewerNum, int ifanCount, int iIsFollow, int iLiveStreamStatus, int iLcid, int iHeat, String sOpenScreenshot, String sLastOpenScreenshot, String sCountryCode, int iLx, int iLy, int iSex, String sStreamUrl, String sRoomScreenshots, int iPkState, String sExtra, int iGoingSuperLv, int iStartLiveTime, String sStream, int iLiveType, int iTreasureBox, Map<Integer, LiveRoomMcUser> mUser, int iAnchorIsBan, int iUserIsBan, int iAddGlod, String sLcidText, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList, ArrayList<LiveRoomMcUser> mcUserList, String mp4, ExtraTrace tExtraTrace, ArrayList<LiveRoomTagRsp> tTagList, int iRoomScore, int iIsShield, Map<String, String> mAttr) {
        setLId(lId);
        setDistance(distance);
        setSRoomTheme(sRoomTheme);
        setSAnchorName(sAnchorName);
        setSAnchorAvatarUrl(sAnchorAvatarUrl);
        setSAnchorAnnouncement(sAnchorAnnouncement);
        setLAnchorId(lAnchorId);
        setIViewerNum(iViewerNum);
        setIfanCount(ifanCount);
        setIIsFollow(iIsFollow);
        setILiveStreamStatus(iLiveStreamStatus);
        setILcid(iLcid);
        setIHeat(iHeat);
        setSOpenScreenshot(sOpenScreenshot);
        setSLastOpenScreenshot(sLastOpenScreenshot);
        setSCountryCode(sCountryCode);
        setILx(iLx);
        setILy(iLy);
        setISex(iSex);
        setSStreamUrl(sStreamUrl);
        setSRoomScreenshots(sRoomScreenshots);
        setIPkState(iPkState);
        setSExtra(sExtra);
        setIGoingSuperLv(iGoingSuperLv);
        setIStartLiveTime(iStartLiveTime);
        setSStream(sStream);
        setILiveType(iLiveType);
        setITreasureBox(iTreasureBox);
        setMUser(mUser);
        setIAnchorIsBan(iAnchorIsBan);
        setIUserIsBan(iUserIsBan);
        setIAddGlod(iAddGlod);
        setSLcidText(sLcidText);
        setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        setMcUserList(mcUserList);
        setMp4(mp4);
        setTExtraTrace(tExtraTrace);
        setTTagList(tTagList);
        setIRoomScore(iRoomScore);
        setIIsShield(iIsShield);
        setMAttr(mAttr);
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getSRoomTheme() {
        return this.sRoomTheme;
    }

    public void setSRoomTheme(String sRoomTheme) {
        this.sRoomTheme = sRoomTheme;
    }

    public String getSAnchorName() {
        return this.sAnchorName;
    }

    public void setSAnchorName(String sAnchorName) {
        this.sAnchorName = sAnchorName;
    }

    public String getSAnchorAvatarUrl() {
        return this.sAnchorAvatarUrl;
    }

    public void setSAnchorAvatarUrl(String sAnchorAvatarUrl) {
        this.sAnchorAvatarUrl = sAnchorAvatarUrl;
    }

    public String getSAnchorAnnouncement() {
        return this.sAnchorAnnouncement;
    }

    public void setSAnchorAnnouncement(String sAnchorAnnouncement) {
        this.sAnchorAnnouncement = sAnchorAnnouncement;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public int getIViewerNum() {
        return this.iViewerNum;
    }

    public void setIViewerNum(int iViewerNum) {
        this.iViewerNum = iViewerNum;
    }

    public int getIfanCount() {
        return this.ifanCount;
    }

    public void setIfanCount(int ifanCount) {
        this.ifanCount = ifanCount;
    }

    public int getIIsFollow() {
        return this.iIsFollow;
    }

    public void setIIsFollow(int iIsFollow) {
        this.iIsFollow = iIsFollow;
    }

    public int getILiveStreamStatus() {
        return this.iLiveStreamStatus;
    }

    public void setILiveStreamStatus(int iLiveStreamStatus) {
        this.iLiveStreamStatus = iLiveStreamStatus;
    }

    public int getILcid() {
        return this.iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public int getIHeat() {
        return this.iHeat;
    }

    public void setIHeat(int iHeat) {
        this.iHeat = iHeat;
    }

    public String getSOpenScreenshot() {
        return this.sOpenScreenshot;
    }

    public void setSOpenScreenshot(String sOpenScreenshot) {
        this.sOpenScreenshot = sOpenScreenshot;
    }

    public String getSLastOpenScreenshot() {
        return this.sLastOpenScreenshot;
    }

    public void setSLastOpenScreenshot(String sLastOpenScreenshot) {
        this.sLastOpenScreenshot = sLastOpenScreenshot;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public int getILx() {
        return this.iLx;
    }

    public void setILx(int iLx) {
        this.iLx = iLx;
    }

    public int getILy() {
        return this.iLy;
    }

    public void setILy(int iLy) {
        this.iLy = iLy;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public String getSStreamUrl() {
        return this.sStreamUrl;
    }

    public void setSStreamUrl(String sStreamUrl) {
        this.sStreamUrl = sStreamUrl;
    }

    public String getSRoomScreenshots() {
        return this.sRoomScreenshots;
    }

    public void setSRoomScreenshots(String sRoomScreenshots) {
        this.sRoomScreenshots = sRoomScreenshots;
    }

    public int getIPkState() {
        return this.iPkState;
    }

    public void setIPkState(int iPkState) {
        this.iPkState = iPkState;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    public int getIGoingSuperLv() {
        return this.iGoingSuperLv;
    }

    public void setIGoingSuperLv(int iGoingSuperLv) {
        this.iGoingSuperLv = iGoingSuperLv;
    }

    public int getIStartLiveTime() {
        return this.iStartLiveTime;
    }

    public void setIStartLiveTime(int iStartLiveTime) {
        this.iStartLiveTime = iStartLiveTime;
    }

    public String getSStream() {
        return this.sStream;
    }

    public void setSStream(String sStream) {
        this.sStream = sStream;
    }

    public int getILiveType() {
        return this.iLiveType;
    }

    public void setILiveType(int iLiveType) {
        this.iLiveType = iLiveType;
    }

    public int getITreasureBox() {
        return this.iTreasureBox;
    }

    public void setITreasureBox(int iTreasureBox) {
        this.iTreasureBox = iTreasureBox;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object and what writeTo
     * will emit.
     */
    public Map<Integer, LiveRoomMcUser> getMUser() {
        return this.mUser;
    }

    /**
     * Stores the reference as given. Passing null makes writeTo omit tag 28.
     */
    public void setMUser(Map<Integer, LiveRoomMcUser> mUser) {
        this.mUser = mUser;
    }

    public int getIAnchorIsBan() {
        return this.iAnchorIsBan;
    }

    public void setIAnchorIsBan(int iAnchorIsBan) {
        this.iAnchorIsBan = iAnchorIsBan;
    }

    public int getIUserIsBan() {
        return this.iUserIsBan;
    }

    public void setIUserIsBan(int iUserIsBan) {
        this.iUserIsBan = iUserIsBan;
    }

    public int getIAddGlod() {
        return this.iAddGlod;
    }

    public void setIAddGlod(int iAddGlod) {
        this.iAddGlod = iAddGlod;
    }

    public String getSLcidText() {
        return this.sLcidText;
    }

    public void setSLcidText(String sLcidText) {
        this.sLcidText = sLcidText;
    }

    /**
     * Returns the live list rather than a copy; the same holds for the other collection getters
     * below.
     */
    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList() {
        return this.vUserActivityPrivilegeList;
    }

    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public ArrayList<LiveRoomMcUser> getMcUserList() {
        return this.mcUserList;
    }

    public void setMcUserList(ArrayList<LiveRoomMcUser> mcUserList) {
        this.mcUserList = mcUserList;
    }

    public String getMp4() {
        return this.mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    /**
     * Returns the shared nested struct, and changes to it are reflected in this object's encoding.
     */
    public ExtraTrace getTExtraTrace() {
        return this.tExtraTrace;
    }

    public void setTExtraTrace(ExtraTrace tExtraTrace) {
        this.tExtraTrace = tExtraTrace;
    }

    public ArrayList<LiveRoomTagRsp> getTTagList() {
        return this.tTagList;
    }

    public void setTTagList(ArrayList<LiveRoomTagRsp> tTagList) {
        this.tTagList = tTagList;
    }

    public int getIRoomScore() {
        return this.iRoomScore;
    }

    public void setIRoomScore(int iRoomScore) {
        this.iRoomScore = iRoomScore;
    }

    public int getIIsShield() {
        return this.iIsShield;
    }

    public void setIIsShield(int iIsShield) {
        this.iIsShield = iIsShield;
    }

    public Map<String, String> getMAttr() {
        return this.mAttr;
    }

    public void setMAttr(Map<String, String> mAttr) {
        this.mAttr = mAttr;
    }

    /**
     * The exact getClass comparison means an instance is never equal to a subclass instance, even
     * one with identical fields. Fields are compared through JceUtil.equals, which takes both
     * primitives and object references.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LiveRoomRsp other = (LiveRoomRsp) obj;
        // Covers all 41 tagged fields in tag order and stops at the first mismatch. mStatCount is
        // left out, so two objects that differ only in that counter are equal.
        if (JceUtil.equals(this.lId, other.lId) && JceUtil.equals(this.distance, other.distance) && JceUtil.equals(this.sRoomTheme, other.sRoomTheme) && JceUtil.equals(this.sAnchorName, other.sAnchorName) && JceUtil.equals(this.sAnchorAvatarUrl, other.sAnchorAvatarUrl) && JceUtil.equals(this.sAnchorAnnouncement, other.sAnchorAnnouncement) && JceUtil.equals(this.lAnchorId, other.lAnchorId) && JceUtil.equals(this.iViewerNum, other.iViewerNum) && JceUtil.equals(this.ifanCount, other.ifanCount) && JceUtil.equals(this.iIsFollow, other.iIsFollow) && JceUtil.equals(this.iLiveStreamStatus, other.iLiveStreamStatus) && JceUtil.equals(this.iLcid, other.iLcid) && JceUtil.equals(this.iHeat, other.iHeat) && JceUtil.equals(this.sOpenScreenshot, other.sOpenScreenshot) && JceUtil.equals(this.sLastOpenScreenshot, other.sLastOpenScreenshot) && JceUtil.equals(this.sCountryCode, other.sCountryCode) && JceUtil.equals(this.iLx, other.iLx) && JceUtil.equals(this.iLy, other.iLy) && JceUtil.equals(this.iSex, other.iSex) && JceUtil.equals(this.sStreamUrl, other.sStreamUrl) && JceUtil.equals(this.sRoomScreenshots, other.sRoomScreenshots) && JceUtil.equals(this.iPkState, other.iPkState) && JceUtil.equals(this.sExtra, other.sExtra) && JceUtil.equals(this.iGoingSuperLv, other.iGoingSuperLv) && JceUtil.equals(this.iStartLiveTime, other.iStartLiveTime) && JceUtil.equals(this.sStream, other.sStream) && JceUtil.equals(this.iLiveType, other.iLiveType) && JceUtil.equals(this.iTreasureBox, other.iTreasureBox) && JceUtil.equals(this.mUser, other.mUser) && JceUtil.equals(this.iAnchorIsBan, other.iAnchorIsBan) && JceUtil.equals(this.iUserIsBan, other.iUserIsBan) && JceUtil.equals(this.iAddGlod, other.iAddGlod) && JceUtil.equals(this.sLcidText, other.sLcidText) && JceUtil.equals(this.vUserActivityPrivilegeList, other.vUserActivityPrivilegeList) && JceUtil.equals(this.mcUserList, other.mcUserList) && JceUtil.equals(this.mp4, other.mp4) && JceUtil.equals(this.tExtraTrace, other.tExtraTrace) && JceUtil.equals(this.tTagList, other.tTagList) && JceUtil.equals(this.iRoomScore, other.iRoomScore) && JceUtil.equals(this.iIsShield, other.iIsShield) && JceUtil.equals(this.mAttr, other.mAttr)) {
            return true;
        }
        return false;
    }

    /**
     * Builds an int array of per-field hashes in the same field order as equals and combines them
     * with Arrays.hashCode. Leaving out mStatCount keeps the hash consistent with equals. Any
     * field added to equals must be added here too, or equal objects could hash differently.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lId), JceUtil.hashCode(this.distance), JceUtil.hashCode(this.sRoomTheme), JceUtil.hashCode(this.sAnchorName), JceUtil.hashCode(this.sAnchorAvatarUrl), JceUtil.hashCode(this.sAnchorAnnouncement), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.iViewerNum), JceUtil.hashCode(this.ifanCount), JceUtil.hashCode(this.iIsFollow), JceUtil.hashCode(this.iLiveStreamStatus), JceUtil.hashCode(this.iLcid), JceUtil.hashCode(this.iHeat), JceUtil.hashCode(this.sOpenScreenshot), JceUtil.hashCode(this.sLastOpenScreenshot), JceUtil.hashCode(this.sCountryCode), JceUtil.hashCode(this.iLx), JceUtil.hashCode(this.iLy), JceUtil.hashCode(this.iSex), JceUtil.hashCode(this.sStreamUrl), JceUtil.hashCode(this.sRoomScreenshots), JceUtil.hashCode(this.iPkState), JceUtil.hashCode(this.sExtra), JceUtil.hashCode(this.iGoingSuperLv), JceUtil.hashCode(this.iStartLiveTime), JceUtil.hashCode(this.sStream), JceUtil.hashCode(this.iLiveType), JceUtil.hashCode(this.iTreasureBox), JceUtil.hashCode(this.mUser), JceUtil.hashCode(this.iAnchorIsBan), JceUtil.hashCode(this.iUserIsBan), JceUtil.hashCode(this.iAddGlod), JceUtil.hashCode(this.sLcidText), JceUtil.hashCode(this.vUserActivityPrivilegeList), JceUtil.hashCode(this.mcUserList), JceUtil.hashCode(this.mp4), JceUtil.hashCode(this.tExtraTrace), JceUtil.hashCode(this.tTagList), JceUtil.hashCode(this.iRoomScore), JceUtil.hashCode(this.iIsShield), JceUtil.hashCode(this.mAttr)});
    }

    /**
     * No collection or nested struct is copied in this method, so any deep copying would have to
     * come from the superclass. If the superclass refuses with CloneNotSupportedException, the
     * caller gets null rather than an exception.
     */
    public Object clone() {
        try {
            return (LiveRoomRsp) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Writes the fields in ascending tag order, 0 through 40. Renumbering or reusing a tag would
     * make readers on the other side put values into the wrong fields.
     */
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.lId, 0);
        jceoutputstream.write(this.distance, 1);
        // Null references are skipped, so a null string, collection or struct produces no tag at
        // all. readFrom reads every tag as optional, so the missing tag is tolerated on decode.
        if (this.sRoomTheme != null) {
            jceoutputstream.write(this.sRoomTheme, 2);
        }
        if (this.sAnchorName != null) {
            jceoutputstream.write(this.sAnchorName, 3);
        }
        if (this.sAnchorAvatarUrl != null) {
            jceoutputstream.write(this.sAnchorAvatarUrl, 4);
        }
        if (this.sAnchorAnnouncement != null) {
            jceoutputstream.write(this.sAnchorAnnouncement, 5);
        }
        // Numeric fields are written unconditionally because primitives cannot be null.
        jceoutputstream.write(this.lAnchorId, 6);
        jceoutputstream.write(this.iViewerNum, 7);
        jceoutputstream.write(this.ifanCount, 8);
        jceoutputstream.write(this.iIsFollow, 9);
        jceoutputstream.write(this.iLiveStreamStatus, 10);
        jceoutputstream.write(this.iLcid, 11);
        jceoutputstream.write(this.iHeat, 12);
        if (this.sOpenScreenshot != null) {
            jceoutputstream.write(this.sOpenScreenshot, 13);
        }
        if (this.sLastOpenScreenshot != null) {
            jceoutputstream.write(this.sLastOpenScreenshot, 14);
        }
        if (this.sCountryCode != null) {
            jceoutputstream.write(this.sCountryCode, 15);
        }
        jceoutputstream.write(this.iLx, 16);
        jceoutputstream.write(this.iLy, 17);
        jceoutputstream.write(this.iSex, 18);
        if (this.sStreamUrl != null) {
            jceoutputstream.write(this.sStreamUrl, 19);
        }
        if (this.sRoomScreenshots != null) {
            jceoutputstream.write(this.sRoomScreenshots, 20);
        }
        jceoutputstream.write(this.iPkState, 21);
        if (this.sExtra != null) {
            jceoutputstream.write(this.sExtra, 22);
        }
        jceoutputstream.write(this.iGoingSuperLv, 23);
        jceoutputstream.write(this.iStartLiveTime, 24);
        if (this.sStream != null) {
            jceoutputstream.write(this.sStream, 25);
        }
        jceoutputstream.write(this.iLiveType, 26);
        jceoutputstream.write(this.iTreasureBox, 27);
        // mUser is a map keyed by Integer, so the whole map is written under one tag with its own
        // keys and values.
        if (this.mUser != null) {
            jceoutputstream.write(this.mUser, 28);
        }
        jceoutputstream.write(this.iAnchorIsBan, 29);
        jceoutputstream.write(this.iUserIsBan, 30);
        jceoutputstream.write(this.iAddGlod, 31);
        if (this.sLcidText != null) {
            jceoutputstream.write(this.sLcidText, 32);
        }
        if (this.vUserActivityPrivilegeList != null) {
            jceoutputstream.write(this.vUserActivityPrivilegeList, 33);
        }
        if (this.mcUserList != null) {
            jceoutputstream.write(this.mcUserList, 34);
        }
        if (this.mp4 != null) {
            jceoutputstream.write(this.mp4, 35);
        }
        if (this.tExtraTrace != null) {
            // The cast to JceStruct selects the nested-struct overload of write for ExtraTrace.
            jceoutputstream.write((JceStruct) this.tExtraTrace, 36);
        }
        if (this.tTagList != null) {
            jceoutputstream.write(this.tTagList, 37);
        }
        jceoutputstream.write(this.iRoomScore, 38);
        jceoutputstream.write(this.iIsShield, 39);
        // Last tag, 40; a new field would need a fresh, higher tag to stay compatible with
        // existing encoders.
        if (this.mAttr != null) {
            jceoutputstream.write(this.mAttr, 40);
        }
    }

    /**
     * Reads tags in the same ascending order writeTo used, and every read passes false, so a tag
     * absent from the input is not treated as an error. For primitives, the field's current value
     * is handed to read as the fallback argument. Collections and the nested struct are decoded
     * against the shared cache_ templates, and the results are assigned through the setters.
     */
    public void readFrom(JceInputStream jceinputstream) {
        setLId(jceinputstream.read(this.lId, 0, false));
        setDistance(jceinputstream.read(this.distance, 1, false));
        // Strings have no fallback argument here; what an absent tag yields comes from readString
        // itself, not from the field's previous value.
        setSRoomTheme(jceinputstream.readString(2, false));
        setSAnchorName(jceinputstream.readString(3, false));
        setSAnchorAvatarUrl(jceinputstream.readString(4, false));
        setSAnchorAnnouncement(jceinputstream.readString(5, false));
        setLAnchorId(jceinputstream.read(this.lAnchorId, 6, false));
        setIViewerNum(jceinputstream.read(this.iViewerNum, 7, false));
        setIfanCount(jceinputstream.read(this.ifanCount, 8, false));
        setIIsFollow(jceinputstream.read(this.iIsFollow, 9, false));
        setILiveStreamStatus(jceinputstream.read(this.iLiveStreamStatus, 10, false));
        setILcid(jceinputstream.read(this.iLcid, 11, false));
        setIHeat(jceinputstream.read(this.iHeat, 12, false));
        setSOpenScreenshot(jceinputstream.readString(13, false));
        setSLastOpenScreenshot(jceinputstream.readString(14, false));
        setSCountryCode(jceinputstream.readString(15, false));
        setILx(jceinputstream.read(this.iLx, 16, false));
        setILy(jceinputstream.read(this.iLy, 17, false));
        setISex(jceinputstream.read(this.iSex, 18, false));
        setSStreamUrl(jceinputstream.readString(19, false));
        setSRoomScreenshots(jceinputstream.readString(20, false));
        setIPkState(jceinputstream.read(this.iPkState, 21, false));
        setSExtra(jceinputstream.readString(22, false));
        setIGoingSuperLv(jceinputstream.read(this.iGoingSuperLv, 23, false));
        setIStartLiveTime(jceinputstream.read(this.iStartLiveTime, 24, false));
        setSStream(jceinputstream.readString(25, false));
        setILiveType(jceinputstream.read(this.iLiveType, 26, false));
        setITreasureBox(jceinputstream.read(this.iTreasureBox, 27, false));
        // Builds the map template once, with an Integer key and an empty LiveRoomMcUser value. The
        // key and value tell the reader how to decode the entries of tag 28.
        if (cache_mUser == null) {
            cache_mUser = new HashMap();
            Integer valueOf = Integer.valueOf(0);
            LiveRoomMcUser liveroommcuser = new LiveRoomMcUser();
            cache_mUser.put(valueOf, liveroommcuser);
        }
        // The read returns a raw Map, cast back to the field's generic type before it is stored.
        setMUser((Map) jceinputstream.read(cache_mUser, 28, false));
        setIAnchorIsBan(jceinputstream.read(this.iAnchorIsBan, 29, false));
        setIUserIsBan(jceinputstream.read(this.iUserIsBan, 30, false));
        setIAddGlod(jceinputstream.read(this.iAddGlod, 31, false));
        setSLcidText(jceinputstream.readString(32, false));
        // A one-element list template whose single UserActivityPrivilege tells the reader the
        // element type for tag 33.
        if (cache_vUserActivityPrivilegeList == null) {
            cache_vUserActivityPrivilegeList = new ArrayList();
            UserActivityPrivilege useractivityprivilege = new UserActivityPrivilege();
            cache_vUserActivityPrivilegeList.add(useractivityprivilege);
        }
        // Replaces the field with whatever the stream yields for tag 33, rather than merging into
        // any list already held.
        setVUserActivityPrivilegeList((ArrayList) jceinputstream.read(cache_vUserActivityPrivilegeList, 33, false));
        // Same pattern for tag 34. The list holds LiveRoomMcUser elements, the same value type as
        // the mUser map.
        if (cache_mcUserList == null) {
            cache_mcUserList = new ArrayList();
            LiveRoomMcUser liveroommcuser1 = new LiveRoomMcUser();
            cache_mcUserList.add(liveroommcuser1);
        }
        setMcUserList((ArrayList) jceinputstream.read(cache_mcUserList, 34, false));
        setMp4(jceinputstream.readString(35, false));
        // A nested struct needs only a bare instance as its template, not a collection wrapper.
        if (cache_tExtraTrace == null) {
            cache_tExtraTrace = new ExtraTrace();
        }
        // The cast to JceStruct picks the struct overload of read, and the result is cast back to
        // ExtraTrace.
        setTExtraTrace((ExtraTrace) jceinputstream.read((JceStruct) cache_tExtraTrace, 36, false));
        // Template for tag 37, whose elements are LiveRoomTagRsp structs.
        if (cache_tTagList == null) {
            cache_tTagList = new ArrayList();
            LiveRoomTagRsp liveroomtagrsp = new LiveRoomTagRsp();
            cache_tTagList.add(liveroomtagrsp);
        }
        setTTagList((ArrayList) jceinputstream.read(cache_tTagList, 37, false));
        setIRoomScore(jceinputstream.read(this.iRoomScore, 38, false));
        setIIsShield(jceinputstream.read(this.iIsShield, 39, false));
        // A single String-to-String entry marks tag 40 as a map with String keys and String
        // values.
        if (cache_mAttr == null) {
            cache_mAttr = new HashMap();
            cache_mAttr.put("", "");
        }
        // Final read; any tags above 40 in the input are not read by this method.
        setMAttr((Map) jceinputstream.read(cache_mAttr, 40, false));
    }

    /**
     * Appends each tagged field with its name to the builder, in tag order, through a JceDisplayer
     * set to indentation level i. mStatCount is not shown, which matches its absence from the
     * encoding.
     */
    public void display(StringBuilder stringbuilder, int i) {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(this.lId, "lId");
        jcedisplayer.display(this.distance, "distance");
        jcedisplayer.display(this.sRoomTheme, "sRoomTheme");
        jcedisplayer.display(this.sAnchorName, "sAnchorName");
        jcedisplayer.display(this.sAnchorAvatarUrl, "sAnchorAvatarUrl");
        jcedisplayer.display(this.sAnchorAnnouncement, "sAnchorAnnouncement");
        jcedisplayer.display(this.lAnchorId, "lAnchorId");
        jcedisplayer.display(this.iViewerNum, "iViewerNum");
        jcedisplayer.display(this.ifanCount, "ifanCount");
        jcedisplayer.display(this.iIsFollow, "iIsFollow");
        jcedisplayer.display(this.iLiveStreamStatus, "iLiveStreamStatus");
        jcedisplayer.display(this.iLcid, "iLcid");
        jcedisplayer.display(this.iHeat, "iHeat");
        jcedisplayer.display(this.sOpenScreenshot, "sOpenScreenshot");
        jcedisplayer.display(this.sLastOpenScreenshot, "sLastOpenScreenshot");
        jcedisplayer.display(this.sCountryCode, "sCountryCode");
        jcedisplayer.display(this.iLx, "iLx");
        jcedisplayer.display(this.iLy, "iLy");
        jcedisplayer.display(this.iSex, "iSex");
        jcedisplayer.display(this.sStreamUrl, "sStreamUrl");
        jcedisplayer.display(this.sRoomScreenshots, "sRoomScreenshots");
        jcedisplayer.display(this.iPkState, "iPkState");
        jcedisplayer.display(this.sExtra, "sExtra");
        jcedisplayer.display(this.iGoingSuperLv, "iGoingSuperLv");
        jcedisplayer.display(this.iStartLiveTime, "iStartLiveTime");
        jcedisplayer.display(this.sStream, "sStream");
        jcedisplayer.display(this.iLiveType, "iLiveType");
        jcedisplayer.display(this.iTreasureBox, "iTreasureBox");
        jcedisplayer.display(this.mUser, "mUser");
        jcedisplayer.display(this.iAnchorIsBan, "iAnchorIsBan");
        jcedisplayer.display(this.iUserIsBan, "iUserIsBan");
        jcedisplayer.display(this.iAddGlod, "iAddGlod");
        jcedisplayer.display(this.sLcidText, "sLcidText");
        jcedisplayer.display(this.vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
        jcedisplayer.display(this.mcUserList, "mcUserList");
        jcedisplayer.display(this.mp4, "mp4");
        // The cast routes the nested ExtraTrace through the JceStruct overload of display.
        jcedisplayer.display((JceStruct) this.tExtraTrace, "tExtraTrace");
        jcedisplayer.display(this.tTagList, "tTagList");
        jcedisplayer.display(this.iRoomScore, "iRoomScore");
        jcedisplayer.display(this.iIsShield, "iIsShield");
        jcedisplayer.display(this.mAttr, "mAttr");
    }

    /**
     * Zero declares that the parcel carries no file descriptors, which fits here since only a byte
     * array is written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes the whole struct with writeTo and writes the result as one byte array. CREATOR
     * depends on exactly this layout. The flags argument i is not consulted, and mStatCount is
     * dropped because writeTo does not include it.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        byte[] buf = _os.toByteArray();
        parcel.writeByteArray(buf);
    }

    /**
     * Returns the name without the com.duowan prefix, while fullClassName returns the
     * package-qualified form. Both are fixed strings and do not follow a rename of the class.
     */
    public String className() {
        return "Show.LiveRoomRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.LiveRoomRsp";
    }
}
