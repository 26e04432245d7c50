/*
 * Response describing one event's outcome: error code, event type and status, start, duration and
 * end times, award type and amount, people and participant counts, five text fields and a list of
 * WinnerData. writeTo emits tags 0 to 15 in field order and readFrom reads the same tags back
 * through the setters, so the two have to change together. The fields are independent: nothing
 * here derives lEndTime from lStartTime and lDuration or checks iParticipantCount against the
 * winners list. Decoding tag 15 relies on a static prototype list shared by all instances.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryEventResultRsp extends JceStruct implements Cloneable {
    public int iErrCode = 0;
    public int iEventType = 0;
    public long lStartTime = 0L;
    public long lDuration = 0L;
    public long lEndTime = 0L;
    public int iAwardType = 0;
    public long lAwardAmount = 0L;
    public int iPeopleCount = 0;
    public String sBulletContent = "";
    public String sCustomAwardDesc = "";
    public String sCustomAwardContact = "";
    public String sShareContent = "";
    public String sMutiLangShareContent = "";
    public int iEventStatus = 0;
    public int iParticipantCount = 0;
    /**
     * Starts as null rather than an empty list, so writeTo omits tag 15 and the getter returns
     * null until a list is set.
     */
    public ArrayList<WinnerData> vWinners = null;

    /**
     * The field initializers have already set every default (0, empty strings, a null list), so
     * these setter calls reassign the same values.
     */
    public QueryEventResultRsp() {
        setIErrCode(iErrCode);
        setIEventType(iEventType);
        setLStartTime(lStartTime);
        setLDuration(lDuration);
        setLEndTime(lEndTime);
        setIAwardType(iAwardType);
        setLAwardAmount(lAwardAmount);
        setIPeopleCount(iPeopleCount);
        setSBulletContent(sBulletContent);
        setSCustomAwardDesc(sCustomAwardDesc);
        setSCustomAwardContact(sCustomAwardContact);
        setSShareContent(sShareContent);
        setSMutiLangShareContent(sMutiLangShareContent);
        setIEventStatus(iEventStatus);
        setIParticipantCount(iParticipantCount);
        setVWinners(vWinners);
    } 

    /**
     * All sixteen arguments are stored with no validation; the vWinners list is kept as passed, so
     * the caller and this object share it.
     */
    public QueryEventResultRsp(int iErrCode, int iEventType, long lStartTime, long lDuration, long lEndTime, int iAwardType, 
        long lAwardAmount, int iPeopleCount, String sBulletContent, String sCustomAwardDesc, String sCustomAwardContact, 
        String sShareContent, String sMutiLangShareContent, int iEventStatus, int iParticipantCount, ArrayList<WinnerData> vWinners) {
        setIErrCode(iErrCode);
        setIEventType(iEventType);
        setLStartTime(lStartTime);
        setLDuration(lDuration);
        setLEndTime(lEndTime);
        setIAwardType(iAwardType);
        setLAwardAmount(lAwardAmount);
        setIPeopleCount(iPeopleCount);
        setSBulletContent(sBulletContent);
        setSCustomAwardDesc(sCustomAwardDesc);
        setSCustomAwardContact(sCustomAwardContact);
        setSShareContent(sShareContent);
        setSMutiLangShareContent(sMutiLangShareContent);
        setIEventStatus(iEventStatus);
        setIParticipantCount(iParticipantCount);
        setVWinners(vWinners);
    }

    public int getIErrCode() {
        return iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public int getIEventType() {
        return iEventType;
    }

    public void setIEventType(int iEventType) {
        this.iEventType = iEventType;
    }

    public long getLStartTime() {
        return lStartTime;
    }

    public void setLStartTime(long lStartTime) {
        this.lStartTime = lStartTime;
    }

    public long getLDuration() {
        return lDuration;
    }

    public void setLDuration(long lDuration) {
        this.lDuration = lDuration;
    }

    public long getLEndTime() {
        return lEndTime;
    }

    public void setLEndTime(long lEndTime) {
        this.lEndTime = lEndTime;
    }

    public int getIAwardType() {
        return iAwardType;
    }

    public void setIAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public long getLAwardAmount() {
        return lAwardAmount;
    }

    public void setLAwardAmount(long lAwardAmount) {
        this.lAwardAmount = lAwardAmount;
    }

    public int getIPeopleCount() {
        return iPeopleCount;
    }

    public void setIPeopleCount(int iPeopleCount) {
        this.iPeopleCount = iPeopleCount;
    }

    public String getSBulletContent() {
        return sBulletContent;
    }

    public void setSBulletContent(String sBulletContent) {
        this.sBulletContent = sBulletContent;
    }

    public String getSCustomAwardDesc() {
        return sCustomAwardDesc;
    }

    public void setSCustomAwardDesc(String sCustomAwardDesc) {
        this.sCustomAwardDesc = sCustomAwardDesc;
    }

    public String getSCustomAwardContact() {
        return sCustomAwardContact;
    }

    public void setSCustomAwardContact(String sCustomAwardContact) {
        this.sCustomAwardContact = sCustomAwardContact;
    }

    public String getSShareContent() {
        return sShareContent;
    }

    public void setSShareContent(String sShareContent) {
        this.sShareContent = sShareContent;
    }

    public String getSMutiLangShareContent() {
        return sMutiLangShareContent;
    }

    public void setSMutiLangShareContent(String sMutiLangShareContent) {
        this.sMutiLangShareContent = sMutiLangShareContent;
    }

    public int getIEventStatus() {
        return iEventStatus;
    }

    public void setIEventStatus(int iEventStatus) {
        this.iEventStatus = iEventStatus;
    }

    public int getIParticipantCount() {
        return iParticipantCount;
    }

    public void setIParticipantCount(int iParticipantCount) {
        this.iParticipantCount = iParticipantCount;
    }

    public ArrayList<WinnerData> getVWinners() {
        return vWinners;
    }

    /**
     * Keeps the caller's list itself; adding to it afterwards changes what writeTo, equals and
     * hashCode see.
     */
    public void setVWinners(ArrayList<WinnerData> vWinners) {
        this.vWinners = vWinners;
    }

    /**
     * An exact class match is required, then all sixteen fields are compared in declaration order,
     * stopping at the first mismatch because of the && chain.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryEventResultRsp t = (QueryEventResultRsp) o;
        return (JceUtil.equals(iErrCode, t.iErrCode) && JceUtil.equals(iEventType, t.iEventType) && 
            JceUtil.equals(lStartTime, t.lStartTime) && JceUtil.equals(lDuration, t.lDuration) && 
            JceUtil.equals(lEndTime, t.lEndTime) && JceUtil.equals(iAwardType, t.iAwardType) && 
            JceUtil.equals(lAwardAmount, t.lAwardAmount) && JceUtil.equals(iPeopleCount, t.iPeopleCount) && 
            JceUtil.equals(sBulletContent, t.sBulletContent) && JceUtil.equals(sCustomAwardDesc, t.sCustomAwardDesc) &&
            JceUtil.equals(sCustomAwardContact, t.sCustomAwardContact) && JceUtil.equals(sShareContent, t.sShareContent) &&
            JceUtil.equals(sMutiLangShareContent, t.sMutiLangShareContent) && JceUtil.equals(iEventStatus, t.iEventStatus) &&  
            JceUtil.equals(iParticipantCount, t.iParticipantCount) && JceUtil.equals(vWinners, t.vWinners));
    }

    /**
     * The sixteen field hashes are folded in declaration order by Arrays.hashCode, starting from 1
     * and computing 31*result+next at each step; keep this array in step with the fields compared
     * in equals so that equal responses hash alike.
     */
    public int hashCode() {
        int[] value = new int[]
        {
            JceUtil.hashCode(iErrCode), 
            JceUtil.hashCode(iEventType), 
            JceUtil.hashCode(lStartTime), 
            JceUtil.hashCode(lDuration), 
            JceUtil.hashCode(lEndTime), 
            JceUtil.hashCode(iAwardType), 
            JceUtil.hashCode(lAwardAmount), 
            JceUtil.hashCode(iPeopleCount), 
            JceUtil.hashCode(sBulletContent), 
            JceUtil.hashCode(sCustomAwardDesc), 
            JceUtil.hashCode(sCustomAwardContact),
            JceUtil.hashCode(sShareContent),
            JceUtil.hashCode(sMutiLangShareContent),
            JceUtil.hashCode(iEventStatus), 
            JceUtil.hashCode(iParticipantCount), 
            JceUtil.hashCode(vWinners)
        };
        return Arrays.hashCode(value);
    }

    /**
     * If super.clone throws CloneNotSupportedException it is swallowed and null comes back, so
     * callers get either the clone or null.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Numeric fields are written unconditionally at tags 0 to 7, 13 and 14, even when zero; tags 8
     * to 12 and 15 are written only for non-null values. Changing a tag number here without the
     * same change in readFrom breaks the pairing between the two.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iErrCode, 0);

        _os.write(iEventType, 1);

        _os.write(lStartTime, 2);

        _os.write(lDuration, 3);

        _os.write(lEndTime, 4);

        _os.write(iAwardType, 5);

        _os.write(lAwardAmount, 6);

        _os.write(iPeopleCount, 7);

        // Strings at tags 8 to 12 each get their own null check; an empty string is still written,
        // and only null is left out.
        if (null != sBulletContent) {
            _os.write(sBulletContent, 8);
        }

        if (null != sCustomAwardDesc) {
            _os.write(sCustomAwardDesc, 9);
        }

        if (null != sCustomAwardContact) {
            _os.write(sCustomAwardContact, 10);
        }

        if (null != sShareContent) {
            _os.write(sShareContent, 11);
        }

        if (null != sMutiLangShareContent) {
            _os.write(sMutiLangShareContent, 12);
        }

        _os.write(iEventStatus, 13);

        _os.write(iParticipantCount, 14);

        // An empty list is still written as tag 15; only a null list is omitted.
        if (null != vWinners) {
            _os.write(vWinners, 15);
        }
    }

    /**
     * Built lazily on the first readFrom and shared by every instance; it holds one WinnerData
     * element, so the stream has an element instance to go by when it decodes the list at tag 15.
     */
    static ArrayList<WinnerData> cache_vWinners;

    /**
     * Each numeric read passes the field's current value along with its tag, and every result goes
     * through the matching setter, so all sixteen fields are reassigned from what the stream
     * returns.
     */
    public void readFrom(JceInputStream _is) {
        setIErrCode(_is.read(iErrCode, 0, false));

        setIEventType(_is.read(iEventType, 1, false));

        setLStartTime(_is.read(lStartTime, 2, false));

        setLDuration(_is.read(lDuration, 3, false));

        setLEndTime(_is.read(lEndTime, 4, false));

        setIAwardType(_is.read(iAwardType, 5, false));

        setLAwardAmount(_is.read(lAwardAmount, 6, false));

        setIPeopleCount(_is.read(iPeopleCount, 7, false));

        // Unlike the numeric tags above, the string tags are read without passing the current
        // value.
        setSBulletContent(_is.readString(8, false));

        setSCustomAwardDesc(_is.readString(9, false));

        setSCustomAwardContact(_is.readString(10, false));

        setSShareContent(_is.readString(11, false));

        setSMutiLangShareContent(_is.readString(12, false));

        setIEventStatus(_is.read(iEventStatus, 13, false));

        setIParticipantCount(_is.read(iParticipantCount, 14, false));

        // The prototype list is created only while it is still null, so its WinnerData element is
        // added once and the same list is reused on later calls.
        if (cache_vWinners == null) {
            cache_vWinners = new ArrayList<WinnerData>();
            WinnerData tmp_cache_vWinners = new WinnerData();
            cache_vWinners.add(tmp_cache_vWinners);
        }

        // The list returned for tag 15 is stored directly and replaces any list this object held
        // before.
        setVWinners(_is.read(cache_vWinners, 15, false));
    }

    /**
     * Hands the builder and level to a JceDisplayer and prints all sixteen fields in declaration
     * order, each labelled with its field name.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(iErrCode, "iErrCode");
        _ds.display(iEventType, "iEventType");
        _ds.display(lStartTime, "lStartTime");
        _ds.display(lDuration, "lDuration");
        _ds.display(lEndTime, "lEndTime");
        _ds.display(iAwardType, "iAwardType");
        _ds.display(lAwardAmount, "lAwardAmount");
        _ds.display(iPeopleCount, "iPeopleCount");
        _ds.display(sBulletContent, "sBulletContent");
        _ds.display(sCustomAwardDesc, "sCustomAwardDesc");
        _ds.display(sCustomAwardContact, "sCustomAwardContact");
        _ds.display(sShareContent, "sShareContent");
        _ds.display(sMutiLangShareContent, "sMutiLangShareContent");
        _ds.display(iEventStatus, "iEventStatus");
        _ds.display(iParticipantCount, "iParticipantCount");
        _ds.display(vWinners, "vWinners");
    }

    /**
     * Returns the short struct name; fullClassName below returns the same name under its Java
     * package.
     */
    public String className() {
        return "Nimo.QueryEventResultRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryEventResultRsp";
    }
}
