/*
 * Carries a stop notice of four numbers plus an optional nested AudioPkResult, and converts it to
 * and from the tagged binary form of the TAF JCE library. writeTo writes tags 0 to 3 and adds tag
 * 4 only when pkResult is set. readFrom reads the numeric tags with their current values as
 * default arguments, then reads tag 4 using a static AudioPkResult shared by every instance as the
 * template. equals, hashCode and display cover all five fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class NoticeAudioPkStop extends JceStruct implements Cloneable {
    /**
     * Static and shared by all instances; the first readFrom call of any instance creates it, and
     * it is then only passed to the tag-4 read.
     */
    static AudioPkResult cache_pkResult;
    public long lUId = 0;
    public long lRoomId = 0;
    public long lPkId = 0;
    /**
     * The field is spelled iReson, and its getter and setter keep that spelling, as does the
     * display label.
     */
    public int iReson = 0;
    /**
     * Null by default; while it is null, writeTo emits no tag 4.
     */
    public AudioPkResult pkResult = null;

    public NoticeAudioPkStop() {
        setLUId(this.lUId);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
        setIReson(this.iReson);
        setPkResult(this.pkResult);
    }

    /**
     * Parameters come in tag order 0 to 4; the nested result is stored as given, null included.
     */
    public NoticeAudioPkStop(long lUId, long lRoomId, long lPkId, int iReson, AudioPkResult audioPkResult) {
        setLUId(lUId);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
        setIReson(iReson);
        setPkResult(audioPkResult);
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

    public int getIReson() {
        return this.iReson;
    }

    public void setIReson(int iReson) {
        this.iReson = iReson;
    }

    public AudioPkResult getPkResult() {
        return this.pkResult;
    }

    public void setPkResult(AudioPkResult audioPkResult) {
        this.pkResult = audioPkResult;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticeAudioPkStop noticeAudioPkStop = (NoticeAudioPkStop) obj;
        // Requires exactly this class and then matches all five fields, comparing the nested
        // pkResult through JceUtil.equals.
        return JceUtil.equals(this.lUId, noticeAudioPkStop.lUId) && JceUtil.equals(this.lRoomId, noticeAudioPkStop.lRoomId) && JceUtil.equals(this.lPkId, noticeAudioPkStop.lPkId) && JceUtil.equals(this.iReson, noticeAudioPkStop.iReson) && JceUtil.equals(this.pkResult, noticeAudioPkStop.pkResult);
    }

    public int hashCode() {
        // Folds the five field hashes, the nested pkResult included, in tag order, which keeps it
        // in step with equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUId), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPkId), JceUtil.hashCode(this.iReson), JceUtil.hashCode(this.pkResult)});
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
        jceOutputStream.write(this.iReson, 3);
        // Tag 4 is the last tag, so skipping it for a null pkResult leaves only tags 0 to 3 in the
        // output.
        if (this.pkResult != null) {
            jceOutputStream.write(this.pkResult, 4);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        setLUId(jceInputStream.read(this.lUId, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
        setLPkId(jceInputStream.read(this.lPkId, 2, false));
        setIReson(jceInputStream.read(this.iReson, 3, false));
        // Creates the shared template only when no earlier readFrom call has done so.
        if (cache_pkResult == null) {
            cache_pkResult = new AudioPkResult();
        }
        // The read's result is cast to AudioPkResult and stored through the setter, replacing the
        // previous pkResult.
        setPkResult((AudioPkResult) jceInputStream.read(cache_pkResult, 4, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Prints the five fields by name, the nested struct included, into sb at indent level i.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lUId, "lUId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lPkId, "lPkId");
        jceDisplayer.display(this.iReson, "iReson");
        jceDisplayer.display(this.pkResult, "pkResult");
    }

    public String className() {
        // Name without the Java package prefix; fullClassName adds it.
        return "Show.NoticeAudioPkStop";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeAudioPkStop";
    }
}
