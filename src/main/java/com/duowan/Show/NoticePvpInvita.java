/*
 * Describes an invitation notice as a JCE struct: a long channel id, the inviting PvpUser and
 * three ints, written under tags 0 to 4. writeTo skips the inviter when it is null, and readFrom
 * decodes tag 1 using a lazily created static PvpUser as the template for the nested struct.
 * readFrom and writeTo pair each field with the same tag, so any change to tag numbers or types
 * must be made in both.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticePvpInvita extends JceStruct implements Cloneable {
    public long lChannelId = 0;
    /**
     * Nested struct; it may stay null, in which case writeTo omits tag 1.
     */
    public PvpUser tInviter = null;
    public int iTimeOut = 0;
    public int iPvpType = 0;
    public int iSdkType = 0;

    /**
     * All setters re-apply initializer values, so a default instance has no inviter and zero in
     * every number.
     */
    public NoticePvpInvita() {
        setLChannelId(this.lChannelId);
        setTInviter(this.tInviter);
        setITimeOut(this.iTimeOut);
        setIPvpType(this.iPvpType);
        setISdkType(this.iSdkType);
    }

    public NoticePvpInvita(long lChannelId, PvpUser tInviter, int iTimeOut, int iPvpType, int iSdkType) {
        setLChannelId(lChannelId);
        setTInviter(tInviter);
        setITimeOut(iTimeOut);
        setIPvpType(iPvpType);
        setISdkType(iSdkType);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public PvpUser getTInviter() {
        return this.tInviter;
    }

    public void setTInviter(PvpUser tInviter) {
        this.tInviter = tInviter;
    }

    public int getITimeOut() {
        return this.iTimeOut;
    }

    public void setITimeOut(int iTimeOut) {
        this.iTimeOut = iTimeOut;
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticePvpInvita noticePvpInvita = (NoticePvpInvita) obj;
        // Compares all five fields, handing the nested tInviter to JceUtil.equals like the
        // primitive fields.
        return JceUtil.equals(this.lChannelId, noticePvpInvita.lChannelId) && JceUtil.equals(this.tInviter, noticePvpInvita.tInviter) && JceUtil.equals(this.iTimeOut, noticePvpInvita.iTimeOut) && JceUtil.equals(this.iPvpType, noticePvpInvita.iPvpType) && JceUtil.equals(this.iSdkType, noticePvpInvita.iSdkType);
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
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
     * Shallow copy: the clone and the original share the same tInviter object, so changing that
     * PvpUser through one is visible through the other.
     */
    public Object clone() {
        try {
            return (NoticePvpInvita) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        PvpUser tInviter = this.tInviter;
        if (tInviter != null) {
            jceOutputStream.write(tInviter, 1);
        }
        jceOutputStream.write(this.iTimeOut, 2);
        jceOutputStream.write(this.iPvpType, 3);
        jceOutputStream.write(this.iSdkType, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        // The template is created on the first read by any instance and then reused by every later
        // readFrom, since the field is static.
        if (cache_tInviter == null) {
            cache_tInviter = new PvpUser();
        }
        // The cast assumes the read of tag 1 yields a PvpUser; the result replaces tInviter.
        setTInviter((PvpUser) jceInputStream.read(cache_tInviter, 1, false));
        setITimeOut(jceInputStream.read(this.iTimeOut, 2, false));
        setIPvpType(jceInputStream.read(this.iPvpType, 3, false));
        setISdkType(jceInputStream.read(this.iSdkType, 4, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.tInviter, "tInviter");
        jceDisplayer.display(this.iTimeOut, "iTimeOut");
        jceDisplayer.display(this.iPvpType, "iPvpType");
        jceDisplayer.display(this.iSdkType, "iSdkType");
    }

    public String className() {
        return "Show.NoticePvpInvita";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePvpInvita";
    }

    /**
     * Shared template for decoding tag 1; null until the first readFrom call.
     */
    static PvpUser cache_tInviter;
}
