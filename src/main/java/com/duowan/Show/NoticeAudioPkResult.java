/*
 * Carries a result notice made of four numbers, a nested PkTeamScore and a reason, and converts it
 * to and from the tagged binary form of the TAF JCE library. writeTo writes tags 0 to 5 in order
 * but leaves out tag 4 when tWinTeam is null. readFrom reads the same tags, using a static
 * PkTeamScore shared by every instance as the template object for the nested read. equals,
 * hashCode and display cover all six fields, including the nested one.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAudioPkResult extends JceStruct implements Cloneable {
    /**
     * Static, so one object is shared by every NoticeAudioPkResult; it is created on the first
     * readFrom call of any instance and then only passed to the tag-4 read.
     */
    static PkTeamScore cache_tWinTeam;
    public long lUId = 0;
    public long lRoomId = 0;
    public long lPkId = 0;
    public int iResult = 0;
    /**
     * May stay null; writeTo then writes nothing for tag 4, while the tags before and after it are
     * still written.
     */
    public PkTeamScore tWinTeam = null;
    public int iReason = 0;

    public NoticeAudioPkResult() {
        setLUId(this.lUId);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
        setIResult(this.iResult);
        setTWinTeam(this.tWinTeam);
        setIReason(this.iReason);
    }

    /**
     * Parameters come in tag order 0 to 5; tWinTeam is stored as given, including null.
     */
    public NoticeAudioPkResult(long lUId, long lRoomId, long lPkId, int iResult, PkTeamScore tWinTeam, int iReason) {
        setLUId(lUId);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
        setIResult(iResult);
        setTWinTeam(tWinTeam);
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

    public int getIResult() {
        return this.iResult;
    }

    public void setIResult(int iResult) {
        this.iResult = iResult;
    }

    public PkTeamScore getTWinTeam() {
        return this.tWinTeam;
    }

    public void setTWinTeam(PkTeamScore pkTeamScore) {
        this.tWinTeam = pkTeamScore;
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
        NoticeAudioPkResult noticeAudioPkResult = (NoticeAudioPkResult) obj;
        // Compares the nested tWinTeam through JceUtil.equals alongside the five numeric fields,
        // and requires the exact same class.
        return JceUtil.equals(this.lUId, noticeAudioPkResult.lUId) && JceUtil.equals(this.lRoomId, noticeAudioPkResult.lRoomId) && JceUtil.equals(this.lPkId, noticeAudioPkResult.lPkId) && JceUtil.equals(this.iResult, noticeAudioPkResult.iResult) && JceUtil.equals(this.tWinTeam, noticeAudioPkResult.tWinTeam) && JceUtil.equals(this.iReason, noticeAudioPkResult.iReason);
    }

    public int hashCode() {
        // The tWinTeam hash is folded in at its position in tag order, so it changes the result
        // like any other field.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPkId), JceUtil.hashCode(this.iResult), JceUtil.hashCode(this.tWinTeam), JceUtil.hashCode(this.iReason)});
    }

    @Override // com.duowan.taf.jce.JceStruct, java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // Returns null instead of throwing when cloning is refused.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lUId, 0);
        jceOutputStream.write(this.lRoomId, 1);
        jceOutputStream.write(this.lPkId, 2);
        jceOutputStream.write(this.iResult, 3);
        // For a default-constructed object this writes only tags 0, 1, 2, 3 and 5; iReason keeps
        // tag 5 whether or not tag 4 is present.
        if (this.tWinTeam != null) {
            jceOutputStream.write(this.tWinTeam, 4);
        }
        jceOutputStream.write(this.iReason, 5);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        setLUId(jceInputStream.read(this.lUId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLPkId(jceInputStream.read(this.lPkId, 2, false));
        setIResult(jceInputStream.read(this.iResult, 3, false));
        // Builds the shared template only when no earlier readFrom call has created it.
        if (cache_tWinTeam == null) {
            cache_tWinTeam = new PkTeamScore();
        }
        // The read's result is cast back to PkTeamScore and stored through the setter, replacing
        // whatever tWinTeam held before.
        setTWinTeam((PkTeamScore) jceInputStream.read(cache_tWinTeam, 4, false));
        setIReason(jceInputStream.read(this.iReason, 5, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints all six fields by name, the nested struct included, into sb at indent level i.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lUId, "lUId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lPkId, "lPkId");
        jceDisplayer.display(this.iResult, "iResult");
        jceDisplayer.display(this.tWinTeam, "tWinTeam");
        jceDisplayer.display(this.iReason, "iReason");
    }

    public String className() {
        // Name without the Java package prefix; fullClassName adds it.
        return "Show.NoticeAudioPkResult";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeAudioPkResult";
    }
}
