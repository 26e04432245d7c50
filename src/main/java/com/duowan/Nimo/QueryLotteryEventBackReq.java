/*
 * Holds the filters and paging values of a lottery-event query as a JCE struct that can be
 * serialized, compared and printed. writeTo emits every field under its own numeric tag from 0 to
 * 15, and readFrom reads the same tags back in the same order, so each field's tag is the contract
 * with the peer and must stay identical in both methods. equals and hashCode cover all sixteen
 * fields, and display prints them under their field names. Plain setters and getters wrap each
 * public field without any checks.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Instances are mutable and not synchronized; the public fields and the setters are two equal ways
 * to change the same state.
 */
public class QueryLotteryEventBackReq extends JceStruct implements Cloneable {
    /**
     * Each Min/Max pair, such as lStartTimeMin and lStartTimeMax, is stored as two independent
     * longs; nothing here checks that the minimum is not above the maximum, and both default to 0.
     */
    public long lAnchorUid = 0;
    public long lDurationMax = 0;
    public long lDurationMin = 0;
    public long lEndTimeMax = 0;
    public long lEndTimeMin = 0;
    public long lRoomId = 0;
    public long lStartTimeMax = 0;
    public long lStartTimeMin = 0;
    public int iAwardType = 0;
    public int iCurrentPage = 0;
    public int iEventStatus = 0;
    public int iEventType = 0;
    public int iLanguageId = 0;
    public int iPageSize = 0;
    /**
     * The two strings start as empty strings rather than null, so a new request writes tags 0 and
     * 7 unless a caller sets them to null.
     */
    public String sEventId = "";
    public String sOperator = "";

    /**
     * Runs each field's initializer value through its setter, so the object ends up with zero
     * numbers and empty strings.
     */
    public QueryLotteryEventBackReq() {
        setSEventId(this.sEventId);
        setLRoomId(this.lRoomId);
        setLAnchorUid(this.lAnchorUid);
        setILanguageId(this.iLanguageId);
        setIAwardType(this.iAwardType);
        setIEventStatus(this.iEventStatus);
        setIEventType(this.iEventType);
        setSOperator(this.sOperator);
        setLStartTimeMin(this.lStartTimeMin);
        setLStartTimeMax(this.lStartTimeMax);
        setLEndTimeMin(this.lEndTimeMin);
        setLEndTimeMax(this.lEndTimeMax);
        setLDurationMin(this.lDurationMin);
        setLDurationMax(this.lDurationMax);
        setIPageSize(this.iPageSize);
        setICurrentPage(this.iCurrentPage);
    }

    /**
     * Takes all sixteen values in the order sEventId, lRoomId, lAnchorUid and onward, which
     * follows the wire tag order 0 to 15 rather than the field declaration order; callers must
     * match it exactly, since many adjacent parameters share the type long or int and a swap still
     * compiles.
     */
    public QueryLotteryEventBackReq(String sEventId, long lRoomId, long lAnchorUid, int iLanguageId, int iAwardType, int iEventStatus, int iEventType, String sOperator, long lStartTimeMin, long lStartTimeMax, long lEndTimeMin, long lEndTimeMax, long lDurationMin, long lDurationMax, int iPageSize, int iCurrentPage) {
        setSEventId(sEventId);
        setLRoomId(lRoomId);
        setLAnchorUid(lAnchorUid);
        setILanguageId(iLanguageId);
        setIAwardType(iAwardType);
        setIEventStatus(iEventStatus);
        setIEventType(iEventType);
        setSOperator(sOperator);
        setLStartTimeMin(lStartTimeMin);
        setLStartTimeMax(lStartTimeMax);
        setLEndTimeMin(lEndTimeMin);
        setLEndTimeMax(lEndTimeMax);
        setLDurationMin(lDurationMin);
        setLDurationMax(lDurationMax);
        setIPageSize(iPageSize);
        setICurrentPage(iCurrentPage);
    }

    /**
     * className gives the short dotted name and fullClassName the package-qualified Java name;
     * both are fixed strings and do not follow a rename or move of the class.
     */
    public String className() {
        return "Nimo.QueryLotteryEventBackReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryLotteryEventBackReq";
    }

    public void setSEventId(String sEventId) {
        this.sEventId = sEventId;
    }

    public String getSEventId() {
        return this.sEventId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLAnchorUid(long lAnchorUid) {
        this.lAnchorUid = lAnchorUid;
    }

    public long getLAnchorUid() {
        return this.lAnchorUid;
    }

    public void setILanguageId(int iLanguageId) {
        this.iLanguageId = iLanguageId;
    }

    public int getILanguageId() {
        return this.iLanguageId;
    }

    public void setIAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public int getIAwardType() {
        return this.iAwardType;
    }

    public void setIEventStatus(int iEventStatus) {
        this.iEventStatus = iEventStatus;
    }

    public int getIEventStatus() {
        return this.iEventStatus;
    }

    public void setIEventType(int iEventType) {
        this.iEventType = iEventType;
    }

    public int getIEventType() {
        return this.iEventType;
    }

    public void setSOperator(String sOperator) {
        this.sOperator = sOperator;
    }

    public String getSOperator() {
        return this.sOperator;
    }

    public void setLStartTimeMin(long lStartTimeMin) {
        this.lStartTimeMin = lStartTimeMin;
    }

    public long getLStartTimeMin() {
        return this.lStartTimeMin;
    }

    public void setLStartTimeMax(long lStartTimeMax) {
        this.lStartTimeMax = lStartTimeMax;
    }

    public long getLStartTimeMax() {
        return this.lStartTimeMax;
    }

    public void setLEndTimeMin(long lEndTimeMin) {
        this.lEndTimeMin = lEndTimeMin;
    }

    public long getLEndTimeMin() {
        return this.lEndTimeMin;
    }

    public void setLEndTimeMax(long lEndTimeMax) {
        this.lEndTimeMax = lEndTimeMax;
    }

    public long getLEndTimeMax() {
        return this.lEndTimeMax;
    }

    public void setLDurationMin(long lDurationMin) {
        this.lDurationMin = lDurationMin;
    }

    public long getLDurationMin() {
        return this.lDurationMin;
    }

    public void setLDurationMax(long lDurationMax) {
        this.lDurationMax = lDurationMax;
    }

    public long getLDurationMax() {
        return this.lDurationMax;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getIPageSize() {
        return this.iPageSize;
    }

    public void setICurrentPage(int iCurrentPage) {
        this.iCurrentPage = iCurrentPage;
    }

    public int getICurrentPage() {
        return this.iCurrentPage;
    }

    /**
     * Two requests are equal only when they have exactly the same runtime class, checked with
     * getClass so a subclass instance never equals a base instance, and all sixteen fields match.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueryLotteryEventBackReq _QueryLotteryEventBackReq = (QueryLotteryEventBackReq) o;
        // JceUtil.equals is applied to each field in wire tag order, and the chain stops at the
        // first mismatch. A new field has to be added here, in hashCode, and in writeTo, readFrom
        // and display.
        if (!JceUtil.equals(this.sEventId, _QueryLotteryEventBackReq.sEventId) || !JceUtil.equals(this.lRoomId, _QueryLotteryEventBackReq.lRoomId) || !JceUtil.equals(this.lAnchorUid, _QueryLotteryEventBackReq.lAnchorUid) || !JceUtil.equals(this.iLanguageId, _QueryLotteryEventBackReq.iLanguageId) || !JceUtil.equals(this.iAwardType, _QueryLotteryEventBackReq.iAwardType) || !JceUtil.equals(this.iEventStatus, _QueryLotteryEventBackReq.iEventStatus) || !JceUtil.equals(this.iEventType, _QueryLotteryEventBackReq.iEventType) || !JceUtil.equals(this.sOperator, _QueryLotteryEventBackReq.sOperator) || !JceUtil.equals(this.lStartTimeMin, _QueryLotteryEventBackReq.lStartTimeMin) || !JceUtil.equals(this.lStartTimeMax, _QueryLotteryEventBackReq.lStartTimeMax) || !JceUtil.equals(this.lEndTimeMin, _QueryLotteryEventBackReq.lEndTimeMin) || !JceUtil.equals(this.lEndTimeMax, _QueryLotteryEventBackReq.lEndTimeMax) || !JceUtil.equals(this.lDurationMin, _QueryLotteryEventBackReq.lDurationMin) || !JceUtil.equals(this.lDurationMax, _QueryLotteryEventBackReq.lDurationMax) || !JceUtil.equals(this.iPageSize, _QueryLotteryEventBackReq.iPageSize) || !JceUtil.equals(this.iCurrentPage, _QueryLotteryEventBackReq.iCurrentPage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the sixteen per-field hashes with Arrays.hashCode, so the result depends on field
        // order and agrees with equals because both use the same fields.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sEventId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lAnchorUid), JceUtil.hashCode(this.iLanguageId), JceUtil.hashCode(this.iAwardType), JceUtil.hashCode(this.iEventStatus), JceUtil.hashCode(this.iEventType), JceUtil.hashCode(this.sOperator), JceUtil.hashCode(this.lStartTimeMin), JceUtil.hashCode(this.lStartTimeMax), JceUtil.hashCode(this.lEndTimeMin), JceUtil.hashCode(this.lEndTimeMax), JceUtil.hashCode(this.lDurationMin), JceUtil.hashCode(this.lDurationMax), JceUtil.hashCode(this.iPageSize), JceUtil.hashCode(this.iCurrentPage)});
    }

    /**
     * Delegates to super.clone and returns null instead of throwing if the superclass refuses to
     * clone.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null string is skipped, so its tag is absent from the output; the long and int fields
        // are always passed to the stream, even when zero.
        if (this.sEventId != null) {
            _os.write(this.sEventId, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.lAnchorUid, 2);
        _os.write(this.iLanguageId, 3);
        _os.write(this.iAwardType, 4);
        _os.write(this.iEventStatus, 5);
        _os.write(this.iEventType, 6);
        // Tag 7 is left out for a null sOperator in the same way, leaving a gap between tags 6 and
        // 8.
        if (this.sOperator != null) {
            _os.write(this.sOperator, 7);
        }
        _os.write(this.lStartTimeMin, 8);
        _os.write(this.lStartTimeMax, 9);
        _os.write(this.lEndTimeMin, 10);
        _os.write(this.lEndTimeMax, 11);
        _os.write(this.lDurationMin, 12);
        _os.write(this.lDurationMax, 13);
        _os.write(this.iPageSize, 14);
        _os.write(this.iCurrentPage, 15);
    }

    /**
     * Formats the fields into the caller's builder at indent level _level, with one display call
     * per field in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sEventId, "sEventId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lAnchorUid, "lAnchorUid");
        _ds.display(this.iLanguageId, "iLanguageId");
        _ds.display(this.iAwardType, "iAwardType");
        _ds.display(this.iEventStatus, "iEventStatus");
        _ds.display(this.iEventType, "iEventType");
        _ds.display(this.sOperator, "sOperator");
        _ds.display(this.lStartTimeMin, "lStartTimeMin");
        _ds.display(this.lStartTimeMax, "lStartTimeMax");
        _ds.display(this.lEndTimeMin, "lEndTimeMin");
        _ds.display(this.lEndTimeMax, "lEndTimeMax");
        _ds.display(this.lDurationMin, "lDurationMin");
        _ds.display(this.lDurationMax, "lDurationMax");
        _ds.display(this.iPageSize, "iPageSize");
        _ds.display(this.iCurrentPage, "iCurrentPage");
    }

    public void readFrom(JceInputStream _is) {
        // Every tag is read with required set to false, so a peer that omits a field does not
        // cause a failure here.
        setSEventId(_is.readString(0, false));
        // The current field value is passed as the fallback: if tag 1 is absent, lRoomId keeps
        // what it held, for example 0 on a new object, or 42 if the caller set 42 before reading.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLAnchorUid(_is.read(this.lAnchorUid, 2, false));
        setILanguageId(_is.read(this.iLanguageId, 3, false));
        setIAwardType(_is.read(this.iAwardType, 4, false));
        setIEventStatus(_is.read(this.iEventStatus, 5, false));
        setIEventType(_is.read(this.iEventType, 6, false));
        setSOperator(_is.readString(7, false));
        setLStartTimeMin(_is.read(this.lStartTimeMin, 8, false));
        setLStartTimeMax(_is.read(this.lStartTimeMax, 9, false));
        setLEndTimeMin(_is.read(this.lEndTimeMin, 10, false));
        setLEndTimeMax(_is.read(this.lEndTimeMax, 11, false));
        setLDurationMin(_is.read(this.lDurationMin, 12, false));
        setLDurationMax(_is.read(this.lDurationMax, 13, false));
        setIPageSize(_is.read(this.iPageSize, 14, false));
        setICurrentPage(_is.read(this.iCurrentPage, 15, false));
    }
}
