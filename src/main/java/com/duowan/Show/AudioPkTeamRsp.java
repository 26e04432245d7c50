/*
 * Holds the reply to a team request: a result code, an error message, a joined flag and a team
 * number, encoded as JCE tags 0 to 3. Only the message may be left out, when it is null. readFrom
 * reads the same tags in the same order and keeps the current value for any tag that is absent.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AudioPkTeamRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sErrMsg = "";
    public int isJoined = 0;
    public int iTeam = 0;

    /**
     * Starts with all numbers at 0 and sErrMsg as an empty string, so a fresh reply writes all
     * four tags.
     */
    public AudioPkTeamRsp() {
        setIRet(this.iRet);
        setSErrMsg(this.sErrMsg);
        setIsJoined(this.isJoined);
        setITeam(this.iTeam);
    }

    public AudioPkTeamRsp(int iRet, String sErrMsg, int isJoined, int iTeam) {
        setIRet(iRet);
        setSErrMsg(sErrMsg);
        setIsJoined(isJoined);
        setITeam(iTeam);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSErrMsg() {
        return this.sErrMsg;
    }

    public void setSErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    public int getIsJoined() {
        return this.isJoined;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }

    public int getITeam() {
        return this.iTeam;
    }

    public void setITeam(int iTeam) {
        this.iTeam = iTeam;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AudioPkTeamRsp o = (AudioPkTeamRsp) obj;
        // Two replies are equal only when the code, the message, the joined flag and the team all
        // match through JceUtil.
        if (!JceUtil.equals(this.iRet, o.iRet) || !JceUtil.equals(this.sErrMsg, o.sErrMsg) || !JceUtil.equals(this.isJoined, o.isJoined) || !JceUtil.equals(this.iTeam, o.iTeam)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the same four fields as equals, so equal replies hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.sErrMsg), JceUtil.hashCode(this.isJoined), JceUtil.hashCode(this.iTeam)});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Shallow copy; all fields are primitives or an immutable String, so the clone carries
            // the same values.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Returns null instead of throwing if cloning is refused.
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        // A null message leaves tag 1 absent; the three int fields are written even when they are
        // 0.
        if (this.sErrMsg != null) {
            _os.write(this.sErrMsg, 1);
        }
        // Tags 2 and 3 here differ from the request, which puts isJoined at 3 and iTeam at 4, so
        // the two structs cannot decode each other's fields.
        _os.write(this.isJoined, 2);
        _os.write(this.iTeam, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default with required false, so a missing tag leaves
        // that field unchanged.
        setIRet(_is.read(this.iRet, 0, false));
        // The message is read as an optional string at tag 1, the tag writeTo uses.
        setSErrMsg(_is.readString(1, false));
        setIsJoined(_is.read(this.isJoined, 2, false));
        setITeam(_is.read(this.iTeam, 3, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // Appends the four fields with their names as labels at the given indent level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sErrMsg, "sErrMsg");
        _ds.display(this.isJoined, "isJoined");
        _ds.display(this.iTeam, "iTeam");
    }

    public String className() {
        // Module-qualified name of the struct; fullClassName returns the Java package form.
        return "Show.AudioPkTeamRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkTeamRsp";
    }
}
