/*
 * Holds one notice of five numeric fields and converts it to and from the tagged binary form of
 * the TAF JCE library. writeTo puts each field under a fixed tag from 0 to 4. readFrom reads those
 * same tags back through the setters, so the two methods must keep the same tag for each field.
 * equals and hashCode cover all five fields, and display prints them by name. className and
 * fullClassName report the type name without and with its Java package.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAudioPkPunOver extends JceStruct implements Cloneable {
    public long lUId = 0;
    public long lRoomId = 0;
    public long lPkId = 0;
    /**
     * Defaults to 5 rather than 0; both the no-argument constructor and a fresh object filled by
     * readFrom start from this value.
     */
    public int iTimeOut = 5;
    public int iReason = 0;

    /**
     * Passes each field's initial value back through its setter, so both constructors set state
     * along the same path.
     */
    public NoticeAudioPkPunOver() {
        setLUId(this.lUId);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
        setITimeOut(this.iTimeOut);
        setIReason(this.iReason);
    }

    /**
     * Parameters come in tag order 0 to 4, the same order writeTo and readFrom use.
     */
    public NoticeAudioPkPunOver(long lUId, long lRoomId, long lPkId, int iTimeOut, int iReason) {
        setLUId(lUId);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
        setITimeOut(iTimeOut);
        setIReason(iReason);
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

    public int getITimeOut() {
        return this.iTimeOut;
    }

    public void setITimeOut(int iTimeOut) {
        this.iTimeOut = iTimeOut;
    }

    public int getIReason() {
        return this.iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticeAudioPkPunOver noticeAudioPkPunOver = (NoticeAudioPkPunOver) obj;
        // Requires the exact same class, so a subclass instance is never equal to one of this
        // class, and then compares all five fields through JceUtil.
        return JceUtil.equals(this.lUId, noticeAudioPkPunOver.lUId) && JceUtil.equals(this.lRoomId, noticeAudioPkPunOver.lRoomId) && JceUtil.equals(this.lPkId, noticeAudioPkPunOver.lPkId) && JceUtil.equals(this.iTimeOut, noticeAudioPkPunOver.iTimeOut) && JceUtil.equals(this.iReason, noticeAudioPkPunOver.iReason);
    }

    public int hashCode() {
        // Folds the per-field hashes in the same order equals checks them, which keeps hashCode in
        // step with equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPkId), JceUtil.hashCode(this.iTimeOut), JceUtil.hashCode(this.iReason)});
    }

    @Override // com.duowan.taf.jce.JceStruct, java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // Gives back null instead of throwing when cloning is refused, so a caller has to
            // check the result before casting it.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 4 identify each field on the wire; renumbering or swapping them would make
        // readFrom, or any peer reading these bytes, fill the wrong fields.
        jceOutputStream.write(this.lUId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lPkId, 2);
        jceOutputStream.write(this.iTimeOut, 3);
        jceOutputStream.write(this.iReason, 4);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each read is marked not required and is passed the field's current value as its default
        // argument.
        setLUId(jceInputStream.read(this.lUId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLPkId(jceInputStream.read(this.lPkId, 2, false));
        setITimeOut(jceInputStream.read(this.iTimeOut, 3, false));
        setIReason(jceInputStream.read(this.iReason, 4, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Appends each field with its name to sb at indent level i, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lUId, "lUId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lPkId, "lPkId");
        jceDisplayer.display(this.iTimeOut, "iTimeOut");
        jceDisplayer.display(this.iReason, "iReason");
    }

    public String className() {
        // Short name without the Java package prefix; fullClassName below adds the prefix.
        return "Show.NoticeAudioPkPunOver";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeAudioPkPunOver";
    }
}
