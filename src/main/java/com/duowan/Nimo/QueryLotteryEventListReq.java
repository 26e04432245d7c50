/*
 * Carries the filters and paging fields of a lottery event list query as a JCE struct, and moves
 * them to and from the JCE wire form. writeTo puts each of the seventeen fields under a fixed tag
 * from 0 to 16, and readFrom reads the same tags back. The two methods must keep the same
 * tag-to-field mapping, or values land in the wrong field. Null references are left off the wire,
 * while every numeric field is always written. equals, hashCode and display all walk the fields in
 * declaration order, which is also tag order.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryLotteryEventListReq extends JceStruct implements Cloneable {
    /**
     * Template UserId passed to the input stream when tag 0 is decoded. readFrom creates it
     * lazily, and every instance of this class shares it.
     */
    static UserId cache_user;
    /**
     * Null until set or decoded; writeTo omits tag 0 while it is null.
     */
    public UserId user = null;
    /**
     * Starts as an empty string rather than null, so a fresh request still writes tag 1.
     */
    public String sEventId = "";
    public long lRoomId = 0L;
    public long lAnchorUid = 0L;
    public int iLanguageId = 0;
    public int iAwardType = 0;
    public int iEventStatus = 0;
    public int iEventType = 0;
    public String sOperator = "";
    /**
     * Each Min/Max pair bounds one range filter. Nothing in this class orders or checks the pairs,
     * so they go out exactly as set.
     */
    public long lStartTimeMin = 0L;
    public long lStartTimeMax = 0L;
    public long lEndTimeMin = 0L;
    public long lEndTimeMax = 0L;
    public long lDurationMin = 0;
    public long lDurationMax = 0;
    /**
     * Paging inputs sent as tags 15 and 16; the class puts no bound on them, so zero or negative
     * values are written as given.
     */
    public int iPageSize = 0;
    public int iCurrentPage = 0;

    /**
     * Each setter receives the field's own initializer value, so a new instance keeps the defaults
     * above: null user, empty strings and zeros.
     */
    public QueryLotteryEventListReq() {
        this.setUser(this.user);
        this.setSEventId(this.sEventId);
        this.setLRoomId(this.lRoomId);
        this.setLAnchorUid(this.lAnchorUid);
        this.setILanguageId(this.iLanguageId);
        this.setIAwardType(this.iAwardType);
        this.setIEventStatus(this.iEventStatus);
        this.setIEventType(this.iEventType);
        this.setSOperator(this.sOperator);
        this.setLStartTimeMin(this.lStartTimeMin);
        this.setLStartTimeMax(this.lStartTimeMax);
        this.setLEndTimeMin(this.lEndTimeMin);
        this.setLEndTimeMax(this.lEndTimeMax);
        this.setLDurationMin(this.lDurationMin);
        this.setLDurationMax(this.lDurationMax);
        this.setIPageSize(this.iPageSize);
        this.setICurrentPage(this.iCurrentPage);
    }

    /**
     * Fills every field through its setter in tag order. Strings and the user are stored as
     * passed, including null, which writeTo then leaves out.
     */
    public QueryLotteryEventListReq(UserId user, String sEventId, long lRoomId, long lAnchorUid, int iLanguageId, int iAwardType, int iEventStatus, int iEventType, String sOperator, long lStartTimeMin, long lStartTimeMax, long lEndTimeMin, long lEndTimeMax, long lDurationMin, long lDurationMax, int iPageSize, int iCurrentPage) {
        this.setUser(user);
        this.setSEventId(sEventId);
        this.setLRoomId(lRoomId);
        this.setLAnchorUid(lAnchorUid);
        this.setILanguageId(iLanguageId);
        this.setIAwardType(iAwardType);
        this.setIEventStatus(iEventStatus);
        this.setIEventType(iEventType);
        this.setSOperator(sOperator);
        this.setLStartTimeMin(lStartTimeMin);
        this.setLStartTimeMax(lStartTimeMax);
        this.setLEndTimeMin(lEndTimeMin);
        this.setLEndTimeMax(lEndTimeMax);
        this.setLDurationMin(lDurationMin);
        this.setLDurationMax(lDurationMax);
        this.setIPageSize(iPageSize);
        this.setICurrentPage(iCurrentPage);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public String getSEventId() {
        return this.sEventId;
    }

    public void setSEventId(String sEventId) {
        this.sEventId = sEventId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLAnchorUid() {
        return this.lAnchorUid;
    }

    public void setLAnchorUid(long lAnchorUid) {
        this.lAnchorUid = lAnchorUid;
    }

    public int getILanguageId() {
        return this.iLanguageId;
    }

    public void setILanguageId(int iLanguageId) {
        this.iLanguageId = iLanguageId;
    }

    public int getIAwardType() {
        return this.iAwardType;
    }

    public void setIAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public int getIEventStatus() {
        return this.iEventStatus;
    }

    public void setIEventStatus(int iEventStatus) {
        this.iEventStatus = iEventStatus;
    }

    public int getIEventType() {
        return this.iEventType;
    }

    public void setIEventType(int iEventType) {
        this.iEventType = iEventType;
    }

    public String getSOperator() {
        return this.sOperator;
    }

    public void setSOperator(String sOperator) {
        this.sOperator = sOperator;
    }

    public long getLStartTimeMin() {
        return this.lStartTimeMin;
    }

    public void setLStartTimeMin(long lStartTimeMin) {
        this.lStartTimeMin = lStartTimeMin;
    }

    public long getLStartTimeMax() {
        return this.lStartTimeMax;
    }

    public void setLStartTimeMax(long lStartTimeMax) {
        this.lStartTimeMax = lStartTimeMax;
    }

    public long getLEndTimeMin() {
        return this.lEndTimeMin;
    }

    public void setLEndTimeMin(long lEndTimeMin) {
        this.lEndTimeMin = lEndTimeMin;
    }

    public long getLEndTimeMax() {
        return this.lEndTimeMax;
    }

    public void setLEndTimeMax(long lEndTimeMax) {
        this.lEndTimeMax = lEndTimeMax;
    }

    public long getLDurationMin() {
        return this.lDurationMin;
    }

    public void setLDurationMin(long lDurationMin) {
        this.lDurationMin = lDurationMin;
    }

    public long getLDurationMax() {
        return this.lDurationMax;
    }

    public void setLDurationMax(long lDurationMax) {
        this.lDurationMax = lDurationMax;
    }

    public int getIPageSize() {
        return this.iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public int getICurrentPage() {
        return this.iCurrentPage;
    }

    public void setICurrentPage(int iCurrentPage) {
        this.iCurrentPage = iCurrentPage;
    }

    /**
     * Equal only when o is exactly this class, so a subclass never matches, and all seventeen
     * fields agree under JceUtil.equals. The chain stops at the first field that differs, checking
     * user first and iCurrentPage last.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o !=  null && this.getClass() == o.getClass()) {
            QueryLotteryEventListReq t = (QueryLotteryEventListReq)o;
            return !JceUtil.equals(this.user, t.user)?false:(!JceUtil.equals(this.sEventId, t.sEventId)?false:(!JceUtil.equals(this.lRoomId, t.lRoomId)?false:(!JceUtil.equals(this.lAnchorUid, t.lAnchorUid)?false:(!JceUtil.equals(this.iLanguageId, t.iLanguageId)?false:(!JceUtil.equals(this.iAwardType, t.iAwardType)?false:(!JceUtil.equals(this.iEventStatus, t.iEventStatus)?false:(!JceUtil.equals(this.iEventType, t.iEventType)?false:(!JceUtil.equals(this.sOperator, t.sOperator)?false:(!JceUtil.equals(this.lStartTimeMin, t.lStartTimeMin)?false:(!JceUtil.equals(this.lStartTimeMax, t.lStartTimeMax)?false:(!JceUtil.equals(this.lEndTimeMin, t.lEndTimeMin)?false:(!JceUtil.equals(this.lEndTimeMax, t.lEndTimeMax)?false:(!JceUtil.equals(this.lDurationMin, t.lDurationMin)?false:(!JceUtil.equals(this.lDurationMax, t.lDurationMax)?false:(!JceUtil.equals(this.iPageSize, t.iPageSize)?false:JceUtil.equals(this.iCurrentPage, t.iCurrentPage))))))))))))))));
        } else {
            return false;
        }
    }

    /**
     * Hashes each field with JceUtil.hashCode in the order equals compares them, then folds the
     * seventeen values with Arrays.hashCode. Swapping two fields' values therefore changes the
     * result, and objects that are equal field by field hash alike.
     */
    @Override
    public int hashCode() {
        int[] hashCodes = new int[]{JceUtil.hashCode(this.user), JceUtil.hashCode(this.sEventId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lAnchorUid), JceUtil.hashCode(this.iLanguageId), JceUtil.hashCode(this.iAwardType), JceUtil.hashCode(this.iEventStatus), JceUtil.hashCode(this.iEventType), JceUtil.hashCode(this.sOperator), JceUtil.hashCode(this.lStartTimeMin), JceUtil.hashCode(this.lStartTimeMax), JceUtil.hashCode(this.lEndTimeMin), JceUtil.hashCode(this.lEndTimeMax), JceUtil.hashCode(this.lDurationMin), JceUtil.hashCode(this.lDurationMax), JceUtil.hashCode(this.iPageSize), JceUtil.hashCode(this.iCurrentPage)};
        return Arrays.hashCode(hashCodes);
    }

    /**
     * The copy comes from super.clone. If that throws CloneNotSupportedException, the exception is
     * dropped and the method returns null.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * Tag numbers are part of the wire format. Changing one here without the matching change in
     * readFrom breaks decoding for that field.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // A null reference is skipped rather than written, so a reader sees tag 0 as absent.
        if (this.user !=  null) {
            _os.write(this.user, 0);
        }

        if (this.sEventId !=  null) {
            _os.write(this.sEventId, 1);
        }

        // Primitive fields have no null case and are always written, so zero values still go on
        // the wire.
        _os.write(this.lRoomId, 2);
        _os.write(this.lAnchorUid, 3);
        _os.write(this.iLanguageId, 4);
        _os.write(this.iAwardType, 5);
        _os.write(this.iEventStatus, 6);
        _os.write(this.iEventType, 7);
        if (this.sOperator !=  null) {
            _os.write(this.sOperator, 8);
        }

        _os.write(this.lStartTimeMin, 9);
        _os.write(this.lStartTimeMax, 10);
        _os.write(this.lEndTimeMin, 11);
        _os.write(this.lEndTimeMax, 12);
        _os.write(this.lDurationMin, 13);
        _os.write(this.lDurationMax, 14);
        _os.write(this.iPageSize, 15);
        _os.write(this.iCurrentPage, 16);
    }

    /**
     * Every tag is read as optional, the false argument. For numeric fields the current value is
     * the default. On a fresh instance a missing tag 2 leaves lRoomId at 0; on a reused instance a
     * missing tag keeps the previous value.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // Builds the shared template once, on the first decode, and later calls reuse it.
        if (cache_user == null) {
            cache_user = new UserId();
        }

        this.setUser((UserId)_is.read(cache_user, 0, false));
        // Strings get no default from the current field. The setter takes whatever readString
        // yields for a missing tag, so a previous value is not kept.
        this.setSEventId(_is.readString(1, false));
        this.setLRoomId(_is.read(this.lRoomId, 2, false));
        this.setLAnchorUid(_is.read(this.lAnchorUid, 3, false));
        this.setILanguageId(_is.read(this.iLanguageId, 4, false));
        this.setIAwardType(_is.read(this.iAwardType, 5, false));
        this.setIEventStatus(_is.read(this.iEventStatus, 6, false));
        this.setIEventType(_is.read(this.iEventType, 7, false));
        this.setSOperator(_is.readString(8, false));
        this.setLStartTimeMin(_is.read(this.lStartTimeMin, 9, false));
        this.setLStartTimeMax(_is.read(this.lStartTimeMax, 10, false));
        this.setLEndTimeMin(_is.read(this.lEndTimeMin, 11, false));
        this.setLEndTimeMax(_is.read(this.lEndTimeMax, 12, false));
        this.setLDurationMin(_is.read(this.lDurationMin, 13, false));
        this.setLDurationMax(_is.read(this.lDurationMax, 14, false));
        this.setIPageSize(_is.read(this.iPageSize, 15, false));
        this.setICurrentPage(_is.read(this.iCurrentPage, 16, false));
    }

    /**
     * Appends each field with its label at indent level _level through JceDisplayer, in tag order.
     * The labels are literals and do not follow a field rename.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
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

    /**
     * Fixed literal made of the Nimo module prefix and the class name; fullClassName adds the Java
     * package instead. Neither string changes when the class is moved or renamed.
     */
    public String className() {
        return "Nimo.QueryLotteryEventListReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.QueryLotteryEventListReq";
    }
}
