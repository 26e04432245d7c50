/*
 * Holds one start notice of six numeric fields and a comment string, and converts it to and from
 * the tagged binary form of the TAF JCE library. writeTo writes the numbers under tags 0 to 5 and
 * the string under tag 6, skipping the string when it is null. readFrom reads the numbers with
 * their current values as default arguments and reads the string separately with readString.
 * equals and hashCode compare all seven fields, including the string. display prints the fields by
 * name, and className and fullClassName give the type name.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAudioPkStart extends JceStruct implements Cloneable {
    public long lUId = 0;
    public long lRoomId = 0;
    public long lPkId = 0;
    /**
     * Starts at 1 rather than 0, so a default-constructed object, and one filled by readFrom from
     * that state, begins with this value.
     */
    public int iTeamType = 1;
    public int iRedTeamNum = 0;
    public int iBlueTeamNum = 0;
    /**
     * Starts as an empty string, not null; the setter accepts null, and writeTo then omits tag 6.
     */
    public String sComment = "";

    /**
     * Passes each field's initial value through its setter, so both constructors set state along
     * one path.
     */
    public NoticeAudioPkStart() {
        setLUId(this.lUId);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
        setITeamType(this.iTeamType);
        setIRedTeamNum(this.iRedTeamNum);
        setIBlueTeamNum(this.iBlueTeamNum);
        setSComment(this.sComment);
    }

    /**
     * Parameters come in tag order 0 to 6, matching writeTo.
     */
    public NoticeAudioPkStart(long lUId, long lRoomId, long lPkId, int iTeamType, int iRedTeamNum, int iBlueTeamNum, String sComment) {
        setLUId(lUId);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
        setITeamType(iTeamType);
        setIRedTeamNum(iRedTeamNum);
        setIBlueTeamNum(iBlueTeamNum);
        setSComment(sComment);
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

    public int getITeamType() {
        return this.iTeamType;
    }

    public void setITeamType(int iTeamType) {
        this.iTeamType = iTeamType;
    }

    public int getIRedTeamNum() {
        return this.iRedTeamNum;
    }

    public void setIRedTeamNum(int iRedTeamNum) {
        this.iRedTeamNum = iRedTeamNum;
    }

    public int getIBlueTeamNum() {
        return this.iBlueTeamNum;
    }

    public void setIBlueTeamNum(int iBlueTeamNum) {
        this.iBlueTeamNum = iBlueTeamNum;
    }

    public String getSComment() {
        return this.sComment;
    }

    public void setSComment(String sComment) {
        this.sComment = sComment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticeAudioPkStart noticeAudioPkStart = (NoticeAudioPkStart) obj;
        // All seven fields must match, the string included, and the other object must be of
        // exactly this class.
        return JceUtil.equals(this.lUId, noticeAudioPkStart.lUId) && JceUtil.equals(this.lRoomId, noticeAudioPkStart.lRoomId) && JceUtil.equals(this.lPkId, noticeAudioPkStart.lPkId) && JceUtil.equals(this.iTeamType, noticeAudioPkStart.iTeamType) && JceUtil.equals(this.iRedTeamNum, noticeAudioPkStart.iRedTeamNum) && JceUtil.equals(this.iBlueTeamNum, noticeAudioPkStart.iBlueTeamNum) && JceUtil.equals(this.sComment, noticeAudioPkStart.sComment);
    }

    public int hashCode() {
        // Folds the seven field hashes, in tag order, into one value, which keeps it in step with
        // equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPkId), JceUtil.hashCode(this.iTeamType), JceUtil.hashCode(this.iRedTeamNum), JceUtil.hashCode(this.iBlueTeamNum), JceUtil.hashCode(this.sComment)});
    }

    @Override // com.duowan.taf.jce.JceStruct, java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // Returns null rather than throwing if cloning is refused, so callers should check
            // before casting.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 5 are fixed per field; changing one breaks readFrom and any other reader of
        // these bytes.
        jceOutputStream.write(this.lUId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lPkId, 2);
        jceOutputStream.write(this.iTeamType, 3);
        jceOutputStream.write(this.iRedTeamNum, 4);
        jceOutputStream.write(this.iBlueTeamNum, 5);
        // Leaving tag 6 out for a null sComment keeps the write from handling a null string; the
        // empty default string is still written.
        if (this.sComment != null) {
            jceOutputStream.write(this.sComment, 6);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        setLUId(jceInputStream.read(this.lUId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLPkId(jceInputStream.read(this.lPkId, 2, false));
        setITeamType(jceInputStream.read(this.iTeamType, 3, false));
        setIRedTeamNum(jceInputStream.read(this.iRedTeamNum, 4, false));
        setIBlueTeamNum(jceInputStream.read(this.iBlueTeamNum, 5, false));
        // Unlike the numeric reads, readString takes no default argument, so whatever it returns
        // for tag 6 replaces sComment outright.
        setSComment(jceInputStream.readString(6, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints the seven fields by name into sb at indent level i, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lUId, "lUId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lPkId, "lPkId");
        jceDisplayer.display(this.iTeamType, "iTeamType");
        jceDisplayer.display(this.iRedTeamNum, "iRedTeamNum");
        jceDisplayer.display(this.iBlueTeamNum, "iBlueTeamNum");
        jceDisplayer.display(this.sComment, "sComment");
    }

    public String className() {
        // Name without the Java package prefix; fullClassName adds it.
        return "Show.NoticeAudioPkStart";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeAudioPkStart";
    }
}
