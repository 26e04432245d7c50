/*
 * Reports the outcome of an invitation as a JCE struct with eleven fields under tags 0 to 10: a
 * success flag, a channel id and name, a token, a long stream key, two type codes, the two PvpUser
 * parties, a reason code and a string payload. writeTo emits them in tag order and omits any null
 * string or null PvpUser. readFrom reads each tag back, using two lazily created static PvpUser
 * templates for the nested structs. writeTo and readFrom share each field's tag, so changing one
 * without the other misaligns the data.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticePvpInvitaResult extends JceStruct implements Cloneable {
    /**
     * The only field whose default is not zero, null or empty: a fresh instance reports true.
     */
    public boolean isOk = true;
    public long lChannelId = 0;
    public String sChannelName = "";
    public String sToken = "";
    public long iStreamKey = 0;
    public int iPvpType = 0;
    public int iSdkType = 0;
    public PvpUser tInviter = null;
    public PvpUser tInvitee = null;
    public int iReason = 0;
    public String sJson = "";

    /**
     * Setters receive the initializer values, so isOk starts true, strings start empty and both
     * users start null.
     */
    public NoticePvpInvitaResult() {
        setIsOk(this.isOk);
        setLChannelId(this.lChannelId);
        setSChannelName(this.sChannelName);
        setSToken(this.sToken);
        setIStreamKey(this.iStreamKey);
        setIPvpType(this.iPvpType);
        setISdkType(this.iSdkType);
        setTInviter(this.tInviter);
        setTInvitee(this.tInvitee);
        setIReason(this.iReason);
        setSJson(this.sJson);
    }

    public NoticePvpInvitaResult(boolean isOk, long lChannelId, String sChannelName, String sToken, long iStreamKey, int iPvpType, int iSdkType, PvpUser tInviter, PvpUser tInvitee, int iReason, String sJson) {
        setIsOk(isOk);
        setLChannelId(lChannelId);
        setSChannelName(sChannelName);
        setSToken(sToken);
        setIStreamKey(iStreamKey);
        setIPvpType(iPvpType);
        setISdkType(iSdkType);
        setTInviter(tInviter);
        setTInvitee(tInvitee);
        setIReason(iReason);
        setSJson(sJson);
    }

    public boolean getIsOk() {
        return this.isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public String getSChannelName() {
        return this.sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    public String getSToken() {
        return this.sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public long getIStreamKey() {
        return this.iStreamKey;
    }

    public void setIStreamKey(long iStreamKey) {
        this.iStreamKey = iStreamKey;
    }

    public int getIPvpType() {
        return this.iPvpType;
    }

    public void setIPvpType(int iPvpType) {
        this.iPvpType = iPvpType;
    }

    public int getISdkType() {
        return this.iSdkType;
    }

    public void setISdkType(int iSdkType) {
        this.iSdkType = iSdkType;
    }

    public PvpUser getTInviter() {
        return this.tInviter;
    }

    public void setTInviter(PvpUser tInviter) {
        this.tInviter = tInviter;
    }

    public PvpUser getTInvitee() {
        return this.tInvitee;
    }

    public void setTInvitee(PvpUser tInvitee) {
        this.tInvitee = tInvitee;
    }

    public int getIReason() {
        return this.iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }

    public String getSJson() {
        return this.sJson;
    }

    public void setSJson(String sJson) {
        this.sJson = sJson;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticePvpInvitaResult noticePvpInvitaResult = (NoticePvpInvitaResult) obj;
        // Value equality over all eleven fields in declaration order; evaluation stops at the
        // first field that differs.
        return JceUtil.equals(this.isOk, noticePvpInvitaResult.isOk) && JceUtil.equals(this.lChannelId, noticePvpInvitaResult.lChannelId) && JceUtil.equals(this.sChannelName, noticePvpInvitaResult.sChannelName) && JceUtil.equals(this.sToken, noticePvpInvitaResult.sToken) && JceUtil.equals(this.iStreamKey, noticePvpInvitaResult.iStreamKey) && JceUtil.equals(this.iPvpType, noticePvpInvitaResult.iPvpType) && JceUtil.equals(this.iSdkType, noticePvpInvitaResult.iSdkType) && JceUtil.equals(this.tInviter, noticePvpInvitaResult.tInviter) && JceUtil.equals(this.tInvitee, noticePvpInvitaResult.tInvitee) && JceUtil.equals(this.iReason, noticePvpInvitaResult.iReason) && JceUtil.equals(this.sJson, noticePvpInvitaResult.sJson);
    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes alike.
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
     * Shallow copy: tInviter and tInvitee are shared with the original, as are the immutable
     * strings.
     */
    public Object clone() {
        try {
            return (NoticePvpInvitaResult) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isOk, 0);
        jceOutputStream.write(this.lChannelId, 1);
        // Null strings are skipped, so tags 2 and 3 are absent from the output instead of carrying
        // an empty value.
        if (this.sChannelName != null) {
            jceOutputStream.write(this.sChannelName, 2);
        }
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 3);
        }
        jceOutputStream.write(this.iStreamKey, 4);
        jceOutputStream.write(this.iPvpType, 5);
        jceOutputStream.write(this.iSdkType, 6);
        // Each PvpUser is written as a nested struct only when set; with both null, the output
        // jumps from tag 6 to tag 9.
        if (this.tInviter != null) {
            jceOutputStream.write(this.tInviter, 7);
        }
        if (this.tInvitee != null) {
            jceOutputStream.write(this.tInvitee, 8);
        }
        jceOutputStream.write(this.iReason, 9);
        if (this.sJson != null) {
            jceOutputStream.write(this.sJson, 10);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Primitive reads hand in the current field value as the default and mark the tag as not
        // required.
        setIsOk(jceInputStream.read(this.isOk, 0, false));
        setLChannelId(jceInputStream.read(this.lChannelId, 1, false));
        // String reads take no default, so they overwrite sChannelName and sToken with whatever
        // readString returns for tags 2 and 3.
        setSChannelName(jceInputStream.readString(2, false));
        setSToken(jceInputStream.readString(3, false));
        setIStreamKey(jceInputStream.read(this.iStreamKey, 4, false));
        setIPvpType(jceInputStream.read(this.iPvpType, 5, false));
        setISdkType(jceInputStream.read(this.iSdkType, 6, false));
        // Templates are static, so they are built on the first readFrom of any instance and reused
        // afterwards; inviter and invitee keep separate templates.
        if (cache_tInviter == null) {
            cache_tInviter = new PvpUser();
        }
        setTInviter((PvpUser) jceInputStream.read(cache_tInviter, 7, false));
        if (cache_tInvitee == null) {
            cache_tInvitee = new PvpUser();
        }
        // Same pattern as tag 7: the cast result replaces tInvitee.
        setTInvitee((PvpUser) jceInputStream.read(cache_tInvitee, 8, false));
        setIReason(jceInputStream.read(this.iReason, 9, false));
        // Tag 10 is the last field, so the read order mirrors writeTo's tag order end to end.
        setSJson(jceInputStream.readString(10, false));
    }

    /**
     * Passes every field to the displayer, null or not, in tag order.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.isOk, "isOk");
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.sChannelName, "sChannelName");
        jceDisplayer.display(this.sToken, "sToken");
        jceDisplayer.display(this.iStreamKey, "iStreamKey");
        jceDisplayer.display(this.iPvpType, "iPvpType");
        jceDisplayer.display(this.iSdkType, "iSdkType");
        jceDisplayer.display(this.tInviter, "tInviter");
        jceDisplayer.display(this.tInvitee, "tInvitee");
        jceDisplayer.display(this.iReason, "iReason");
        jceDisplayer.display(this.sJson, "sJson");
    }

    public String className() {
        return "Show.NoticePvpInvitaResult";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePvpInvitaResult";
    }

    /**
     * Decoding templates for tags 7 and 8; each is null until first needed.
     */
    static PvpUser cache_tInviter;
    static PvpUser cache_tInvitee;
}
