/*
 * Holds an eighteen-field reply record and converts it to and from the JCE tagged binary format.
 * The record carries a return code, room and channel identifiers, four strings, two nested
 * CrossPkUser objects, inviter ids, start and duration times, a punish flag and a status. writeTo
 * emits each field under a fixed tag from 0 to 17, and readFrom reads the same tags back through
 * the setters. Both methods, and any peer that decodes this struct, must therefore agree on every
 * tag number and field type. display renders the same fields as labelled text, and equals compares
 * all of them.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Declared final, so the exact-class check in equals never has to deal with a subclass.
 */
public final class GetCrossRoomInfoRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public long lCrossRoomId = 0L;
    public String sChannelName = "";
    public String sCrossBackgroundUrl = "";
    public String sPkBackgroundUrl = "";
    public String sJson = "";
    /**
     * Both users may stay null. The no-arg constructor leaves them null, and writeTo then omits
     * tags 6 and 7 entirely.
     */
    public CrossPkUser tRedUser = null;
    public CrossPkUser tBlueUser = null;
    public long lPkInviterRoomId = 0L;
    public long lPkInviterUid = 0L;
    public long iPkStartTime = 0L;
    public int iDurTime = 0;
    /**
     * Unlike every other field, this defaults to true rather than zero or empty. Because readFrom
     * passes the current value as the read default, a stream without tag 12 leaves whatever value
     * the instance already holds.
     */
    public boolean isPunish = true;
    public String sComment = "";
    public int iStatus = 0;
    public long iPunStartTime = 0;
    public int iPunDurTime = 0;
    public long iCurrServerTime = 0;

    /**
     * Feeds each field's initializer back through its setter, so a fresh instance holds the
     * declared defaults: zeros, empty strings, null users and isPunish true.
     */
    public GetCrossRoomInfoRsp() {
        this.setIRet(this.iRet);
        this.setLCrossRoomId(this.lCrossRoomId);
        this.setSChannelName(this.sChannelName);
        this.setSCrossBackgroundUrl(this.sCrossBackgroundUrl);
        this.setSPkBackgroundUrl(this.sPkBackgroundUrl);
        this.setSJson(this.sJson);
        this.setTRedUser(this.tRedUser);
        this.setTBlueUser(this.tBlueUser);
        this.setLPkInviterRoomId(this.lPkInviterRoomId);
        this.setLPkInviterUid(this.lPkInviterUid);
        this.setIPkStartTime(this.iPkStartTime);
        this.setIDurTime(this.iDurTime);
        this.setIsPunish(this.isPunish);
        this.setSComment(this.sComment);
        this.setIStatus(this.iStatus);
        this.setIPunStartTime(this.iPunStartTime);
        this.setIPunDurTime(this.iPunDurTime);
        this.setICurrServerTime(this.iCurrServerTime);
    }

    /**
     * Stores every argument through its setter as given, nulls included. A null string or user is
     * later skipped by writeTo rather than encoded.
     */
    public GetCrossRoomInfoRsp(int iRet, long lCrossRoomId, String sChannelName, String sCrossBackgroundUrl, String sPkBackgroundUrl, String sJson, CrossPkUser tRedUser, CrossPkUser tBlueUser, long lPkInviterRoomId, long lPkInviterUid, long iPkStartTime, int iDurTime, boolean isPunish, String sComment, int iStatus, long iPunStartTime, int iPunDurTime, long iCurrServerTime) {
        this.setIRet(iRet);
        this.setLCrossRoomId(lCrossRoomId);
        this.setSChannelName(sChannelName);
        this.setSCrossBackgroundUrl(sCrossBackgroundUrl);
        this.setSPkBackgroundUrl(sPkBackgroundUrl);
        this.setSJson(sJson);
        this.setTRedUser(tRedUser);
        this.setTBlueUser(tBlueUser);
        this.setLPkInviterRoomId(lPkInviterRoomId);
        this.setLPkInviterUid(lPkInviterUid);
        this.setIPkStartTime(iPkStartTime);
        this.setIDurTime(iDurTime);
        this.setIsPunish(isPunish);
        this.setSComment(sComment);
        this.setIStatus(iStatus);
        this.setIPunStartTime(iPunStartTime);
        this.setIPunDurTime(iPunDurTime);
        this.setICurrServerTime(iCurrServerTime);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public long getLCrossRoomId() {
        return this.lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public String getSChannelName() {
        return this.sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    public String getSCrossBackgroundUrl() {
        return this.sCrossBackgroundUrl;
    }

    public void setSCrossBackgroundUrl(String sCrossBackgroundUrl) {
        this.sCrossBackgroundUrl = sCrossBackgroundUrl;
    }

    public String getSPkBackgroundUrl() {
        return this.sPkBackgroundUrl;
    }

    public void setSPkBackgroundUrl(String sPkBackgroundUrl) {
        this.sPkBackgroundUrl = sPkBackgroundUrl;
    }

    public String getSJson() {
        return this.sJson;
    }

    public void setSJson(String sJson) {
        this.sJson = sJson;
    }

    public CrossPkUser getTRedUser() {
        return this.tRedUser;
    }

    public void setTRedUser(CrossPkUser tRedUser) {
        this.tRedUser = tRedUser;
    }

    public CrossPkUser getTBlueUser() {
        return this.tBlueUser;
    }

    public void setTBlueUser(CrossPkUser tBlueUser) {
        this.tBlueUser = tBlueUser;
    }

    public long getLPkInviterRoomId() {
        return this.lPkInviterRoomId;
    }

    public void setLPkInviterRoomId(long lPkInviterRoomId) {
        this.lPkInviterRoomId = lPkInviterRoomId;
    }

    public long getLPkInviterUid() {
        return this.lPkInviterUid;
    }

    public void setLPkInviterUid(long lPkInviterUid) {
        this.lPkInviterUid = lPkInviterUid;
    }

    public long getIPkStartTime() {
        return this.iPkStartTime;
    }

    public void setIPkStartTime(long iPkStartTime) {
        this.iPkStartTime = iPkStartTime;
    }

    public int getIDurTime() {
        return this.iDurTime;
    }

    public void setIDurTime(int iDurTime) {
        this.iDurTime = iDurTime;
    }

    public boolean getIsPunish() {
        return this.isPunish;
    }

    public void setIsPunish(boolean isPunish) {
        this.isPunish = isPunish;
    }

    public String getSComment() {
        return this.sComment;
    }

    public void setSComment(String sComment) {
        this.sComment = sComment;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public long getIPunStartTime() {
        return this.iPunStartTime;
    }

    public void setIPunStartTime(long iPunStartTime) {
        this.iPunStartTime = iPunStartTime;
    }

    public int getIPunDurTime() {
        return this.iPunDurTime;
    }

    public void setIPunDurTime(int iPunDurTime) {
        this.iPunDurTime = iPunDurTime;
    }

    public long getICurrServerTime() {
        return this.iCurrServerTime;
    }

    public void setICurrServerTime(long iCurrServerTime) {
        this.iCurrServerTime = iCurrServerTime;
    }

    /**
     * Two instances are equal only when they have the same runtime class and all eighteen fields
     * match. JceUtil.equals is applied field by field, and the first mismatch short-circuits to
     * false.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            GetCrossRoomInfoRsp other = (GetCrossRoomInfoRsp)o;
            // Comparison runs in tag order, from iRet down to iCurrServerTime. The nested users
            // are compared through JceUtil.equals on the CrossPkUser objects.
            return !JceUtil.equals(this.iRet, other.iRet)?false:(!JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId)?false:(!JceUtil.equals(this.sChannelName, other.sChannelName)?false:(!JceUtil.equals(this.sCrossBackgroundUrl, other.sCrossBackgroundUrl)?false:(!JceUtil.equals(this.sPkBackgroundUrl, other.sPkBackgroundUrl)?false:(!JceUtil.equals(this.sJson, other.sJson)?false:(!JceUtil.equals(this.tRedUser, other.tRedUser)?false:(!JceUtil.equals(this.tBlueUser, other.tBlueUser)?false:(!JceUtil.equals(this.lPkInviterRoomId, other.lPkInviterRoomId)?false:(!JceUtil.equals(this.lPkInviterUid, other.lPkInviterUid)?false:(!JceUtil.equals(this.iPkStartTime, other.iPkStartTime)?false:(!JceUtil.equals(this.iDurTime, other.iDurTime)?false:(!JceUtil.equals(this.isPunish, other.isPunish)?false:(!JceUtil.equals(this.sComment, other.sComment)?false:(!JceUtil.equals(this.iStatus, other.iStatus)?false:(!JceUtil.equals(this.iPunStartTime, other.iPunStartTime)?false:(!JceUtil.equals(this.iPunDurTime, other.iPunDurTime)?false:JceUtil.equals(this.iCurrServerTime, other.iCurrServerTime)))))))))))))))));
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for every instance, after catching the exception thrown just above and printing
     * its stack trace. equals is not affected by this.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns whatever the superclass clone yields. If that call throws
     * CloneNotSupportedException, the exception is swallowed and null is returned.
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
     * Primitives are written unconditionally, while the reference fields are null-checked first
     * because a null cannot be encoded. Those are the strings at tags 2 to 5 and 13 and the users
     * at 6 and 7. A skipped tag is simply absent from the output, which readFrom tolerates because
     * all its reads are optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.lCrossRoomId, 1);
        if(this.sChannelName != null) {
            _os.write(this.sChannelName, 2);
        }

        if(this.sCrossBackgroundUrl != null) {
            _os.write(this.sCrossBackgroundUrl, 3);
        }

        if(this.sPkBackgroundUrl != null) {
            _os.write(this.sPkBackgroundUrl, 4);
        }

        if(this.sJson != null) {
            _os.write(this.sJson, 5);
        }

        if(this.tRedUser != null) {
            _os.write(this.tRedUser, 6);
        }

        if(this.tBlueUser != null) {
            _os.write(this.tBlueUser, 7);
        }

        _os.write(this.lPkInviterRoomId, 8);
        _os.write(this.lPkInviterUid, 9);
        _os.write(this.iPkStartTime, 10);
        _os.write(this.iDurTime, 11);
        // Tag 12 carries the boolean, placed between the int at tag 11 and the comment string at
        // tag 13; readFrom must use the same position.
        _os.write(this.isPunish, 12);
        if(this.sComment != null) {
            _os.write(this.sComment, 13);
        }

        _os.write(this.iStatus, 14);
        _os.write(this.iPunStartTime, 15);
        _os.write(this.iPunDurTime, 16);
        _os.write(this.iCurrServerTime, 17);
    }

    /**
     * These static templates are shared by every instance and created lazily on the first
     * readFrom. Each is handed to the stream's read so it knows which struct type to decode at
     * tags 6 and 7.
     */
    static CrossPkUser cache_tRedUser;
    static CrossPkUser cache_tBlueUser;

    /**
     * Reads tags 0 to 17 in the same order writeTo uses, each marked not required. For primitive
     * fields the current value is passed as the fallback, so on a fresh instance a missing tag
     * yields the constructor default; for example, a stream holding only tag 0 leaves lCrossRoomId
     * at 0 and isPunish at true.
     */
    public void readFrom(JceInputStream _is) {
        this.setIRet(_is.read(this.iRet, 0, false));
        this.setLCrossRoomId(_is.read(this.lCrossRoomId, 1, false));
        this.setSChannelName(_is.readString(2, false));
        this.setSCrossBackgroundUrl(_is.readString(3, false));
        this.setSPkBackgroundUrl(_is.readString(4, false));
        this.setSJson(_is.readString(5, false));
        // The template is built only once and is never reassigned after that, so later reads reuse
        // the same object as the type template.
        if(cache_tRedUser == null) {
            cache_tRedUser = new CrossPkUser();
        }

        // The stream returns a JceStruct, which is cast back to CrossPkUser and stored through the
        // setter.
        this.setTRedUser((CrossPkUser)_is.read(cache_tRedUser, 6, false));
        if(cache_tBlueUser == null) {
            cache_tBlueUser = new CrossPkUser();
        }

        this.setTBlueUser((CrossPkUser)_is.read(cache_tBlueUser, 7, false));
        this.setLPkInviterRoomId(_is.read(this.lPkInviterRoomId, 8, false));
        this.setLPkInviterUid(_is.read(this.lPkInviterUid, 9, false));
        this.setIPkStartTime(_is.read(this.iPkStartTime, 10, false));
        this.setIDurTime(_is.read(this.iDurTime, 11, false));
        this.setIsPunish(_is.read(this.isPunish, 12, false));
        this.setSComment(_is.readString(13, false));
        this.setIStatus(_is.read(this.iStatus, 14, false));
        this.setIPunStartTime(_is.read(this.iPunStartTime, 15, false));
        this.setIPunDurTime(_is.read(this.iPunDurTime, 16, false));
        this.setICurrServerTime(_is.read(this.iCurrServerTime, 17, false));
    }

    /**
     * Appends each field with its name label to the builder at indentation level _level, in the
     * same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.sChannelName, "sChannelName");
        _ds.display(this.sCrossBackgroundUrl, "sCrossBackgroundUrl");
        _ds.display(this.sPkBackgroundUrl, "sPkBackgroundUrl");
        _ds.display(this.sJson, "sJson");
        _ds.display(this.tRedUser, "tRedUser");
        _ds.display(this.tBlueUser, "tBlueUser");
        _ds.display(this.lPkInviterRoomId, "lPkInviterRoomId");
        _ds.display(this.lPkInviterUid, "lPkInviterUid");
        _ds.display(this.iPkStartTime, "iPkStartTime");
        _ds.display(this.iDurTime, "iDurTime");
        _ds.display(this.isPunish, "isPunish");
        _ds.display(this.sComment, "sComment");
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.iPunStartTime, "iPunStartTime");
        _ds.display(this.iPunDurTime, "iPunDurTime");
        _ds.display(this.iCurrServerTime, "iCurrServerTime");
    }

    /**
     * Returns the module-qualified struct name, not the Java package name.
     */
    public String className() {
        return "Show.GetCrossRoomInfoRsp";
    }
}
