/*
 * Holds one notice of six fields and converts it to and from the tagged binary form of the TAF JCE
 * library. writeTo writes lUId, lRoomId, lPkId, iResult, lStartTime and iPunDurTime under tags 0
 * to 5, in that order. readFrom reads the same tags back through the setters, so tag numbers and
 * value widths must stay matched between the two methods. equals and hashCode cover all six
 * fields, display lists them by name, and className and fullClassName give the type name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAudioPkPunStart extends JceStruct implements Cloneable {
    public long lUId = 0;
    public long lRoomId = 0;
    public long lPkId = 0;
    public int iResult = 0;
    /**
     * Held as a long, while iPunDurTime is an int; writeTo and readFrom use these same types for
     * tags 4 and 5.
     */
    public long lStartTime = 0;
    public int iPunDurTime = 0;

    /**
     * Sends each field's initial value, all of them 0, through its setter, so both constructors
     * set state the same way.
     */
    public NoticeAudioPkPunStart() {
        setLUId(this.lUId);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
        setIResult(this.iResult);
        setLStartTime(this.lStartTime);
        setIPunDurTime(this.iPunDurTime);
    }

    /**
     * Parameters come in tag order 0 to 5, matching writeTo.
     */
    public NoticeAudioPkPunStart(long lUId, long lRoomId, long lPkId, int iResult, long lStartTime, int iPunDurTime) {
        setLUId(lUId);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
        setIResult(iResult);
        setLStartTime(lStartTime);
        setIPunDurTime(iPunDurTime);
    }

    public long getLUId() {
        return this.lUId;
    }

    public void setLUId(long lUId) {
        this.lUId = lUId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLPkId() {
        return this.lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public int getIResult() {
        return this.iResult;
    }

    public void setIResult(int iResult) {
        this.iResult = iResult;
    }

    public long getLStartTime() {
        return this.lStartTime;
    }

    public void setLStartTime(long lStartTime) {
        this.lStartTime = lStartTime;
    }

    public int getIPunDurTime() {
        return this.iPunDurTime;
    }

    public void setIPunDurTime(int iPunDurTime) {
        this.iPunDurTime = iPunDurTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticeAudioPkPunStart noticeAudioPkPunStart = (NoticeAudioPkPunStart) obj;
        // Equal only to an object of exactly this class whose six fields all match by
        // JceUtil.equals; the same-reference check skips the field work.
        return JceUtil.equals(this.lUId, noticeAudioPkPunStart.lUId) && JceUtil.equals(this.lRoomId, noticeAudioPkPunStart.lRoomId) && JceUtil.equals(this.lPkId, noticeAudioPkPunStart.lPkId) && JceUtil.equals(this.iResult, noticeAudioPkPunStart.iResult) && JceUtil.equals(this.lStartTime, noticeAudioPkPunStart.lStartTime) && JceUtil.equals(this.iPunDurTime, noticeAudioPkPunStart.iPunDurTime);
    }

    public int hashCode() {
        // Arrays.hashCode folds the six field hashes as 31 * h + x, starting from h = 1. Field
        // order therefore matters: swapping the values of lUId and lRoomId between two objects
        // generally changes the hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPkId), JceUtil.hashCode(this.iResult), JceUtil.hashCode(this.lStartTime), JceUtil.hashCode(this.iPunDurTime)});
    }

    @Override // com.duowan.taf.jce.JceStruct, java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // Returns null rather than throwing if cloning is refused.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is written under its fixed tag; changing a tag or a field's type breaks
        // readFrom and any other reader of these bytes.
        jceOutputStream.write(this.lUId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lPkId, 2);
        jceOutputStream.write(this.iResult, 3);
        jceOutputStream.write(this.lStartTime, 4);
        jceOutputStream.write(this.iPunDurTime, 5);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Reads each tag as not required, passing the field's current value as the default
        // argument, then stores the result through the setter.
        setLUId(jceInputStream.read(this.lUId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLPkId(jceInputStream.read(this.lPkId, 2, false));
        setIResult(jceInputStream.read(this.iResult, 3, false));
        setLStartTime(jceInputStream.read(this.lStartTime, 4, false));
        setIPunDurTime(jceInputStream.read(this.iPunDurTime, 5, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints the six fields by name into sb at indent level i, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lUId, "lUId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lPkId, "lPkId");
        jceDisplayer.display(this.iResult, "iResult");
        jceDisplayer.display(this.lStartTime, "lStartTime");
        jceDisplayer.display(this.iPunDurTime, "iPunDurTime");
    }

    public String className() {
        // Name without the Java package prefix; fullClassName adds it.
        return "Show.NoticeAudioPkPunStart";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeAudioPkPunStart";
    }
}
