/*
 * Holds one lottery event's record as a tagged Jce struct and converts it to and from the binary
 * stream format. writeTo emits the 27 fields under tags 0 to 26 in declaration order, skipping
 * null strings and null containers. readFrom reads the same tags back through the setters, so the
 * two tag lists must change together. Participants and winners travel as nested structs; when
 * reading, two static template containers, built on first use and shared by all instances, tell
 * the stream which element types to decode. equals, hashCode and display all cover the same fields
 * in the same order.
 */
package com.duowan.Nimo;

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
 * Mutable value holder with public fields and matching getters and setters. Nothing here checks
 * times, counts or amounts, so a caller can store any value, including negatives, and writeTo
 * emits it unchanged.
 */
public class LotteryEventData extends JceStruct implements Cloneable {

    /**
     * Template map used only by readFrom: it holds one entry, key 0 mapped to an empty
     * ParticipantData, and is passed to the stream as the pattern for decoding tag 23. Because it
     * is static, it is built on the first read and reused by every instance afterwards; it never
     * holds decoded data.
     */
    static Map<Long, ParticipantData> cacheMapParticipants;
    /**
     * Template list for tag 24, holding one empty WinnerData. Like the map above, readFrom creates
     * it lazily and all instances share it; it only describes the element type to decode.
     */
    static ArrayList<WinnerData> cacheVWinners;
    public String sEventId = "";
    public int iCreaterType = 0;
    public long lCreaterUid = 0;
    public String sCreaterName = "";
    public long lCreateTime = 0;
    public int iEventType = 0;
    public long lRoomId = 0;
    public long lAnchorUid = 0;
    public int iLanguageId = 0;
    public long lStartTime = 0;
    public long lDuration = 0;
    public long lEndTime = 0;
    public int iAwardType = 0;
    public long lAwardAmount = 0;
    public int iPeopleCount = 0;
    public String sBulletContent = "";
    public String sCustomAwardDesc = "";
    public String sCustomAwardContact = "";
    public int iContactType = 0;
    public String sShareContent = "";
    public String sMutiLangShareContent = "";
    public int iEventStatus = 0;
    public int iPopularityCount = 0;
    /**
     * Participant records keyed by a Long. Null by default, in which case writeTo leaves tag 23
     * out entirely; an empty map would still be written.
     */
    public Map<Long, ParticipantData> mapParticipants = null;
    /**
     * Winner list for tag 24. Null by default, and a null list is left out of the output, as with
     * the participant map.
     */
    public ArrayList<WinnerData> vWinners = null;
    public long lLastBoardcastTime = 0;
    public long lCountDown = 0;

    /**
     * Passes each field's own initializer back through its setter, so the result equals the field
     * defaults: empty strings, zero numbers, and null for both containers.
     */
    public LotteryEventData() {
        setSEventId(this.sEventId);
        setICreaterType(this.iCreaterType);
        setLCreaterUid(this.lCreaterUid);
        setSCreaterName(this.sCreaterName);
        setLCreateTime(this.lCreateTime);
        setIEventType(this.iEventType);
        setLRoomId(this.lRoomId);
        setLAnchorUid(this.lAnchorUid);
        setILanguageId(this.iLanguageId);
        setLStartTime(this.lStartTime);
        setLDuration(this.lDuration);
        setLEndTime(this.lEndTime);
        setIAwardType(this.iAwardType);
        setLAwardAmount(this.lAwardAmount);
        setIPeopleCount(this.iPeopleCount);
        setSBulletContent(this.sBulletContent);
        setSCustomAwardDesc(this.sCustomAwardDesc);
        setSCustomAwardContact(this.sCustomAwardContact);
        setIContactType(this.iContactType);
        setSShareContent(this.sShareContent);
        setSMutiLangShareContent(this.sMutiLangShareContent);
        setIEventStatus(this.iEventStatus);
        setIPopularityCount(this.iPopularityCount);
        setMapParticipants(this.mapParticipants);
        setVWinners(this.vWinners);
        setLLastBoardcastTime(this.lLastBoardcastTime);
        setLCountDown(this.lCountDown);
    }

    /**
     * Stores every argument through its setter without copying or checking it. The map and list
     * passed in are therefore shared with the caller, and null strings are accepted and later
     * skipped by writeTo.
     */
    public LotteryEventData(String sEventId, int iCreaterType, long lCreaterUid, String sCreaterName, long lCreateTime, int iEventType, long lRoomId, long lAnchorUid, int iLanguageId, long lStartTime, long lDuration, long lEndTime, int iAwardType, long lAwardAmount, int iPeopleCount, String sBulletContent, String sCustomAwardDesc, String sCustomAwardContact, int iContactType, String sShareContent, String sMutiLangShareContent, int iEventStatus, int iPopularityCount, Map<Long, ParticipantData> mapParticipants, ArrayList<WinnerData> vWinners, long lLastBoardcastTime, long lCountDown) {
        setSEventId(sEventId);
        setICreaterType(iCreaterType);
        setLCreaterUid(lCreaterUid);
        setSCreaterName(sCreaterName);
        setLCreateTime(lCreateTime);
        setIEventType(iEventType);
        setLRoomId(lRoomId);
        setLAnchorUid(lAnchorUid);
        setILanguageId(iLanguageId);
        setLStartTime(lStartTime);
        setLDuration(lDuration);
        setLEndTime(lEndTime);
        setIAwardType(iAwardType);
        setLAwardAmount(lAwardAmount);
        setIPeopleCount(iPeopleCount);
        setSBulletContent(sBulletContent);
        setSCustomAwardDesc(sCustomAwardDesc);
        setSCustomAwardContact(sCustomAwardContact);
        setIContactType(iContactType);
        setSShareContent(sShareContent);
        setSMutiLangShareContent(sMutiLangShareContent);
        setIEventStatus(iEventStatus);
        setIPopularityCount(iPopularityCount);
        setMapParticipants(mapParticipants);
        setVWinners(vWinners);
        setLLastBoardcastTime(lLastBoardcastTime);
        setLCountDown(lCountDown);
    }

    public String getSEventId() {
        return this.sEventId;
    }

    public void setSEventId(String sEventId2) {
        this.sEventId = sEventId2;
    }

    public int getICreaterType() {
        return this.iCreaterType;
    }

    public void setICreaterType(int iCreaterType2) {
        this.iCreaterType = iCreaterType2;
    }

    public long getLCreaterUid() {
        return this.lCreaterUid;
    }

    public void setLCreaterUid(long lCreaterUid2) {
        this.lCreaterUid = lCreaterUid2;
    }

    public String getSCreaterName() {
        return this.sCreaterName;
    }

    public void setSCreaterName(String sCreaterName2) {
        this.sCreaterName = sCreaterName2;
    }

    public long getLCreateTime() {
        return this.lCreateTime;
    }

    public void setLCreateTime(long lCreateTime2) {
        this.lCreateTime = lCreateTime2;
    }

    public int getIEventType() {
        return this.iEventType;
    }

    public void setIEventType(int iEventType2) {
        this.iEventType = iEventType2;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId2) {
        this.lRoomId = lRoomId2;
    }

    public long getLAnchorUid() {
        return this.lAnchorUid;
    }

    public void setLAnchorUid(long lAnchorUid2) {
        this.lAnchorUid = lAnchorUid2;
    }

    public int getILanguageId() {
        return this.iLanguageId;
    }

    public void setILanguageId(int iLanguageId2) {
        this.iLanguageId = iLanguageId2;
    }

    public long getLStartTime() {
        return this.lStartTime;
    }

    public void setLStartTime(long lStartTime2) {
        this.lStartTime = lStartTime2;
    }

    public long getLDuration() {
        return this.lDuration;
    }

    public void setLDuration(long lDuration2) {
        this.lDuration = lDuration2;
    }

    public long getLEndTime() {
        return this.lEndTime;
    }

    public void setLEndTime(long lEndTime2) {
        this.lEndTime = lEndTime2;
    }

    public int getIAwardType() {
        return this.iAwardType;
    }

    public void setIAwardType(int iAwardType2) {
        this.iAwardType = iAwardType2;
    }

    public long getLAwardAmount() {
        return this.lAwardAmount;
    }

    public void setLAwardAmount(long lAwardAmount2) {
        this.lAwardAmount = lAwardAmount2;
    }

    public int getIPeopleCount() {
        return this.iPeopleCount;
    }

    public void setIPeopleCount(int iPeopleCount2) {
        this.iPeopleCount = iPeopleCount2;
    }

    public String getSBulletContent() {
        return this.sBulletContent;
    }

    public void setSBulletContent(String sBulletContent2) {
        this.sBulletContent = sBulletContent2;
    }

    public String getSCustomAwardDesc() {
        return this.sCustomAwardDesc;
    }

    public void setSCustomAwardDesc(String sCustomAwardDesc2) {
        this.sCustomAwardDesc = sCustomAwardDesc2;
    }

    public String getSCustomAwardContact() {
        return this.sCustomAwardContact;
    }

    public void setSCustomAwardContact(String sCustomAwardContact2) {
        this.sCustomAwardContact = sCustomAwardContact2;
    }

    public int getIContactType() {
        return this.iContactType;
    }

    public void setIContactType(int iContactType2) {
        this.iContactType = iContactType2;
    }

    public String getSShareContent() {
        return this.sShareContent;
    }

    public void setSShareContent(String sShareContent2) {
        this.sShareContent = sShareContent2;
    }

    public String getSMutiLangShareContent() {
        return this.sMutiLangShareContent;
    }

    public void setSMutiLangShareContent(String sMutiLangShareContent2) {
        this.sMutiLangShareContent = sMutiLangShareContent2;
    }

    public int getIEventStatus() {
        return this.iEventStatus;
    }

    public void setIEventStatus(int iEventStatus2) {
        this.iEventStatus = iEventStatus2;
    }

    public int getIPopularityCount() {
        return this.iPopularityCount;
    }

    public void setIPopularityCount(int iPopularityCount2) {
        this.iPopularityCount = iPopularityCount2;
    }

    /**
     * Returns the live map, not a copy. Changes made through it show up in this object's equals,
     * hashCode and serialized output.
     */
    public Map<Long, ParticipantData> getMapParticipants() {
        return this.mapParticipants;
    }

    public void setMapParticipants(Map<Long, ParticipantData> mapParticipants2) {
        this.mapParticipants = mapParticipants2;
    }

    public ArrayList<WinnerData> getVWinners() {
        return this.vWinners;
    }

    public void setVWinners(ArrayList<WinnerData> vWinners2) {
        this.vWinners = vWinners2;
    }

    public long getLLastBoardcastTime() {
        return this.lLastBoardcastTime;
    }

    public void setLLastBoardcastTime(long lLastBoardcastTime2) {
        this.lLastBoardcastTime = lLastBoardcastTime2;
    }

    public long getLCountDown() {
        return this.lCountDown;
    }

    public void setLCountDown(long lCountDown2) {
        this.lCountDown = lCountDown2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // LotteryEventData, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LotteryEventData lotteryEventData = (LotteryEventData) o;
        // Compares all 27 fields with JceUtil.equals, including the participant map and the winner
        // list. Two events with the same sEventId but, for example, different iPopularityCount
        // values are not equal.
        if (JceUtil.equals(this.sEventId, lotteryEventData.sEventId) && JceUtil.equals(this.iCreaterType, lotteryEventData.iCreaterType) && JceUtil.equals(this.lCreaterUid, lotteryEventData.lCreaterUid) && JceUtil.equals(this.sCreaterName, lotteryEventData.sCreaterName) && JceUtil.equals(this.lCreateTime, lotteryEventData.lCreateTime) && JceUtil.equals(this.iEventType, lotteryEventData.iEventType) && JceUtil.equals(this.lRoomId, lotteryEventData.lRoomId) && JceUtil.equals(this.lAnchorUid, lotteryEventData.lAnchorUid) && JceUtil.equals(this.iLanguageId, lotteryEventData.iLanguageId) && JceUtil.equals(this.lStartTime, lotteryEventData.lStartTime) && JceUtil.equals(this.lDuration, lotteryEventData.lDuration) && JceUtil.equals(this.lEndTime, lotteryEventData.lEndTime) && JceUtil.equals(this.iAwardType, lotteryEventData.iAwardType) && JceUtil.equals(this.lAwardAmount, lotteryEventData.lAwardAmount) && JceUtil.equals(this.iPeopleCount, lotteryEventData.iPeopleCount) && JceUtil.equals(this.sBulletContent, lotteryEventData.sBulletContent) && JceUtil.equals(this.sCustomAwardDesc, lotteryEventData.sCustomAwardDesc) && JceUtil.equals(this.sCustomAwardContact, lotteryEventData.sCustomAwardContact) && JceUtil.equals(this.iContactType, lotteryEventData.iContactType) && JceUtil.equals(this.sShareContent, lotteryEventData.sShareContent) && JceUtil.equals(this.sMutiLangShareContent, lotteryEventData.sMutiLangShareContent) && JceUtil.equals(this.iEventStatus, lotteryEventData.iEventStatus) && JceUtil.equals(this.iPopularityCount, lotteryEventData.iPopularityCount) && JceUtil.equals(this.mapParticipants, lotteryEventData.mapParticipants) && JceUtil.equals(this.vWinners, lotteryEventData.vWinners) && JceUtil.equals(this.lLastBoardcastTime, lotteryEventData.lLastBoardcastTime) && JceUtil.equals(this.lCountDown, lotteryEventData.lCountDown)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same 27 fields in the same order as equals, so equal objects get the same
        // hash. Every field is mutable, so changing one after the object goes into a hash set, or
        // becomes a map key, changes its hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sEventId), JceUtil.hashCode(this.iCreaterType), JceUtil.hashCode(this.lCreaterUid), JceUtil.hashCode(this.sCreaterName), JceUtil.hashCode(this.lCreateTime), JceUtil.hashCode(this.iEventType), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lAnchorUid), JceUtil.hashCode(this.iLanguageId), JceUtil.hashCode(this.lStartTime), JceUtil.hashCode(this.lDuration), JceUtil.hashCode(this.lEndTime), JceUtil.hashCode(this.iAwardType), JceUtil.hashCode(this.lAwardAmount), JceUtil.hashCode(this.iPeopleCount), JceUtil.hashCode(this.sBulletContent), JceUtil.hashCode(this.sCustomAwardDesc), JceUtil.hashCode(this.sCustomAwardContact), JceUtil.hashCode(this.iContactType), JceUtil.hashCode(this.sShareContent), JceUtil.hashCode(this.sMutiLangShareContent), JceUtil.hashCode(this.iEventStatus), JceUtil.hashCode(this.iPopularityCount), JceUtil.hashCode(this.mapParticipants), JceUtil.hashCode(this.vWinners), JceUtil.hashCode(this.lLastBoardcastTime), JceUtil.hashCode(this.lCountDown)});
    }

    /**
     * Null is returned only if super.clone() throws CloneNotSupportedException, so callers that
     * cast the result should allow for that case.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitive fields are written unconditionally, while each String, the map and the list
        // are written only when non-null, so a null leaves its tag out of the stream. For example,
        // with sCreaterName null the output goes from tag 2 straight to tag 4.
        if (this.sEventId != null) {
            jceOutputStream.write(this.sEventId, 0);
        }
        // No null check is needed for primitives; a zero is written like any other number.
        jceOutputStream.write(this.iCreaterType, 1);
        jceOutputStream.write(this.lCreaterUid, 2);
        if (this.sCreaterName != null) {
            jceOutputStream.write(this.sCreaterName, 3);
        }
        jceOutputStream.write(this.lCreateTime, 4);
        jceOutputStream.write(this.iEventType, 5);
        jceOutputStream.write(this.lRoomId, 6);
        jceOutputStream.write(this.lAnchorUid, 7);
        jceOutputStream.write(this.iLanguageId, 8);
        jceOutputStream.write(this.lStartTime, 9);
        jceOutputStream.write(this.lDuration, 10);
        jceOutputStream.write(this.lEndTime, 11);
        jceOutputStream.write(this.iAwardType, 12);
        jceOutputStream.write(this.lAwardAmount, 13);
        jceOutputStream.write(this.iPeopleCount, 14);
        if (this.sBulletContent != null) {
            jceOutputStream.write(this.sBulletContent, 15);
        }
        if (this.sCustomAwardDesc != null) {
            jceOutputStream.write(this.sCustomAwardDesc, 16);
        }
        if (this.sCustomAwardContact != null) {
            jceOutputStream.write(this.sCustomAwardContact, 17);
        }
        jceOutputStream.write(this.iContactType, 18);
        if (this.sShareContent != null) {
            jceOutputStream.write(this.sShareContent, 19);
        }
        if (this.sMutiLangShareContent != null) {
            jceOutputStream.write(this.sMutiLangShareContent, 20);
        }
        jceOutputStream.write(this.iEventStatus, 21);
        jceOutputStream.write(this.iPopularityCount, 22);
        // Tag 23 carries the whole map of nested ParticipantData structs; a non-null empty map is
        // written, unlike a null one.
        if (this.mapParticipants != null) {
            jceOutputStream.write(this.mapParticipants, 23);
        }
        if (this.vWinners != null) {
            jceOutputStream.write(this.vWinners, 24);
        }
        jceOutputStream.write(this.lLastBoardcastTime, 25);
        jceOutputStream.write(this.lCountDown, 26);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read with required set to false, so a stream lacking a tag is accepted. For
        // the numeric fields the current value is passed as the default, so an absent tag leaves
        // that field unchanged; for example, a missing tag 14 keeps iPeopleCount at whatever it
        // held before the read.
        setSEventId(jceInputStream.readString(0, false));
        setICreaterType(jceInputStream.read(this.iCreaterType, 1, false));
        setLCreaterUid(jceInputStream.read(this.lCreaterUid, 2, false));
        setSCreaterName(jceInputStream.readString(3, false));
        setLCreateTime(jceInputStream.read(this.lCreateTime, 4, false));
        setIEventType(jceInputStream.read(this.iEventType, 5, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 6, false));
        setLAnchorUid(jceInputStream.read(this.lAnchorUid, 7, false));
        setILanguageId(jceInputStream.read(this.iLanguageId, 8, false));
        setLStartTime(jceInputStream.read(this.lStartTime, 9, false));
        setLDuration(jceInputStream.read(this.lDuration, 10, false));
        setLEndTime(jceInputStream.read(this.lEndTime, 11, false));
        setIAwardType(jceInputStream.read(this.iAwardType, 12, false));
        setLAwardAmount(jceInputStream.read(this.lAwardAmount, 13, false));
        setIPeopleCount(jceInputStream.read(this.iPeopleCount, 14, false));
        setSBulletContent(jceInputStream.readString(15, false));
        setSCustomAwardDesc(jceInputStream.readString(16, false));
        setSCustomAwardContact(jceInputStream.readString(17, false));
        setIContactType(jceInputStream.read(this.iContactType, 18, false));
        setSShareContent(jceInputStream.readString(19, false));
        setSMutiLangShareContent(jceInputStream.readString(20, false));
        setIEventStatus(jceInputStream.read(this.iEventStatus, 21, false));
        setIPopularityCount(jceInputStream.read(this.iPopularityCount, 22, false));
        // Builds the static template on the first readFrom of any instance. Its single entry with
        // key 0 only tells the stream to decode Long keys and ParticipantData values.
        if (cacheMapParticipants == null) {
            cacheMapParticipants = new HashMap<>();
            ParticipantData participantData = new ParticipantData();
            cacheMapParticipants.put(Long.valueOf(0), participantData);
        }
        // The cast to raw Map narrows the read's result to the field's type. The setter is called
        // in every case, so the result replaces the previous reference rather than merging into
        // it.
        setMapParticipants((Map) jceInputStream.read(cacheMapParticipants, 23, false));
        if (cacheVWinners == null) {
            cacheVWinners = new ArrayList<>();
            WinnerData winnerData = new WinnerData();
            cacheVWinners.add(winnerData);
        }
        // Same pattern for winners: the one-element template fixes WinnerData as the element type,
        // and the setter runs whether or not tag 24 was present.
        setVWinners((ArrayList) jceInputStream.read(cacheVWinners, 24, false));
        setLLastBoardcastTime(jceInputStream.read(this.lLastBoardcastTime, 25, false));
        setLCountDown(jceInputStream.read(this.lCountDown, 26, false));
    }

    /**
     * Appends each field, labelled with its name, to sb through a JceDisplayer built from sb and
     * i, in tag order. The participant map and winner list are handed to the displayer as whole
     * containers.
     */
    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.sEventId, "sEventId");
        jceDisplayer.display(this.iCreaterType, "iCreaterType");
        jceDisplayer.display(this.lCreaterUid, "lCreaterUid");
        jceDisplayer.display(this.sCreaterName, "sCreaterName");
        jceDisplayer.display(this.lCreateTime, "lCreateTime");
        jceDisplayer.display(this.iEventType, "iEventType");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lAnchorUid, "lAnchorUid");
        jceDisplayer.display(this.iLanguageId, "iLanguageId");
        jceDisplayer.display(this.lStartTime, "lStartTime");
        jceDisplayer.display(this.lDuration, "lDuration");
        jceDisplayer.display(this.lEndTime, "lEndTime");
        jceDisplayer.display(this.iAwardType, "iAwardType");
        jceDisplayer.display(this.lAwardAmount, "lAwardAmount");
        jceDisplayer.display(this.iPeopleCount, "iPeopleCount");
        jceDisplayer.display(this.sBulletContent, "sBulletContent");
        jceDisplayer.display(this.sCustomAwardDesc, "sCustomAwardDesc");
        jceDisplayer.display(this.sCustomAwardContact, "sCustomAwardContact");
        jceDisplayer.display(this.iContactType, "iContactType");
        jceDisplayer.display(this.sShareContent, "sShareContent");
        jceDisplayer.display(this.sMutiLangShareContent, "sMutiLangShareContent");
        jceDisplayer.display(this.iEventStatus, "iEventStatus");
        jceDisplayer.display(this.iPopularityCount, "iPopularityCount");
        jceDisplayer.display(this.mapParticipants, "mapParticipants");
        jceDisplayer.display(this.vWinners, "vWinners");
        jceDisplayer.display(this.lLastBoardcastTime, "lLastBoardcastTime");
        jceDisplayer.display(this.lCountDown, "lCountDown");
    }

    /**
     * Short name without the Java package prefix; fullClassName below returns the
     * package-qualified form.
     */
    public String className() {
        return "Nimo.LotteryEventData";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.LotteryEventData";
    }
}
