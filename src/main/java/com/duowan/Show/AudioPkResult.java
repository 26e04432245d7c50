/*
 * Holds the outcome of one audio PK as a JCE struct: a user id, a PK id, two int codes and one
 * score record per team. writeTo and readFrom map these fields to fixed tags 0 to 5, and both
 * methods must keep the same tag for each field. The two team scores are optional on the wire: a
 * null team is left out, and decoding keeps the current value for any tag that is missing.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AudioPkResult extends JceStruct implements Cloneable {
    public long lUId = 0L;
    public long lPkId = 0L;
    public int iResult = 0;
    public int iReason = 0;
    public PkTeamScore tRedTeam = null;
    public PkTeamScore tBlueTeam = null;

    /**
     * Each setter gets the field's own initializer, so a new instance keeps 0 for the numbers and
     * null for both teams.
     */
    public AudioPkResult() {
        setLUId(this.lUId);
        setLPkId(this.lPkId);
        setIResult(this.iResult);
        setIReason(this.iReason);
        setTRedTeam(this.tRedTeam);
        setTBlueTeam(this.tBlueTeam);
    }

    public AudioPkResult(long lUId, long lPkId, int iResult, int iReason, PkTeamScore tRedTeam, PkTeamScore tBlueTeam) {
        setLUId(lUId);
        setLPkId(lPkId);
        setIResult(iResult);
        setIReason(iReason);
        setTRedTeam(tRedTeam);
        setTBlueTeam(tBlueTeam);
    }

    public long getLUId() {
        return this.lUId;
    }

    public void setLUId(long lUId) {
        this.lUId = lUId;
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

    public int getIReason() {
        return this.iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }

    public PkTeamScore getTRedTeam() {
        return this.tRedTeam;
    }

    public void setTRedTeam(PkTeamScore tRedTeam) {
        this.tRedTeam = tRedTeam;
    }

    public PkTeamScore getTBlueTeam() {
        return this.tBlueTeam;
    }

    public void setTBlueTeam(PkTeamScore tBlueTeam) {
        this.tBlueTeam = tBlueTeam;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain AudioPkResult.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AudioPkResult o = (AudioPkResult) obj;
        // All six fields are compared through JceUtil, including both nested team scores, so two
        // results are equal only when every field matches.
        if (!JceUtil.equals(this.lUId, o.lUId) || !JceUtil.equals(this.lPkId, o.lPkId) || !JceUtil.equals(this.iResult, o.iResult) || !JceUtil.equals(this.iReason, o.iReason) || !JceUtil.equals(this.tRedTeam, o.tRedTeam) || !JceUtil.equals(this.tBlueTeam, o.tBlueTeam)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the same six fields that equals compares, in the same order, so equal results
        // always hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUId), JceUtil.hashCode(this.lPkId), JceUtil.hashCode(this.iResult), JceUtil.hashCode(this.iReason), JceUtil.hashCode(this.tRedTeam), JceUtil.hashCode(this.tBlueTeam)});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so the original and the copy share the same two
            // PkTeamScore objects.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Returns null instead of throwing if cloning is refused, so callers must be ready for
            // a null copy.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // The four primitive fields are written every time at tags 0 to 3, so a value of 0 still
        // appears on the wire.
        _os.write(this.lUId, 0);
        _os.write(this.lPkId, 1);
        _os.write(this.iResult, 2);
        _os.write(this.iReason, 3);
        // A null team is skipped and tag 4 stays absent, which readFrom accepts because it reads
        // that tag as optional.
        if (this.tRedTeam != null) {
            _os.write(this.tRedTeam, 4);
        }
        if (this.tBlueTeam != null) {
            _os.write(this.tBlueTeam, 5);
        }
    }

    /**
     * Static, so every instance shares these two objects; each is built on the first decode and
     * then passed to the stream as the template for the nested struct read.
     */
    static PkTeamScore cache_tRedTeam = null;
    static PkTeamScore cache_tBlueTeam = null;

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Each call passes the current field as the default with required set to false, so a
        // missing tag leaves that field unchanged.
        setLUId(_is.read(this.lUId, 0, false));
        setLPkId(_is.read(this.lPkId, 1, false));
        setIResult(_is.read(this.iResult, 2, false));
        setIReason(_is.read(this.iReason, 3, false));
        if (cache_tRedTeam == null) {
            cache_tRedTeam = new PkTeamScore();
        }
        // Tag 4 must stay the tag that writeTo uses for the red team, or the scores land in the
        // wrong field.
        setTRedTeam((PkTeamScore) _is.read(cache_tRedTeam, 4, false));
        if (cache_tBlueTeam == null) {
            cache_tBlueTeam = new PkTeamScore();
        }
        setTBlueTeam((PkTeamScore) _is.read(cache_tBlueTeam, 5, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name as the label, in declaration order, indented to the
        // given level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUId, "lUId");
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.iResult, "iResult");
        _ds.display(this.iReason, "iReason");
        _ds.display(this.tRedTeam, "tRedTeam");
        _ds.display(this.tBlueTeam, "tBlueTeam");
    }

    public String className() {
        // Gives the name qualified by the JCE module; fullClassName below gives the Java package
        // form.
        return "Show.AudioPkResult";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkResult";
    }
}
