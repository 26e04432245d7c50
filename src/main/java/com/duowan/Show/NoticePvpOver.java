/*
 * Carries a long channel id, an int reason code, two PvpUser parties and an int iSecond value as a
 * JCE struct under tags 0 to 4. writeTo omits either user when null. readFrom decodes both users
 * through static PvpUser templates that are created on first use and shared by all instances.
 * writeTo and readFrom pair each field with the same tag, so tags must change in both, and equals
 * and display cover the same five fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class NoticePvpOver extends JceStruct implements Cloneable {
    public long lChannelId = 0;
    public int iReason = 0;
    /**
     * Both PvpUser fields start null and may stay null; writeTo then leaves out tags 2 and 3.
     */
    public PvpUser tInviter = null;
    public PvpUser tInvitee = null;
    public int iSecond = 0;

    public NoticePvpOver() {
        setLChannelId(this.lChannelId);
        setIReason(this.iReason);
        setTInviter(this.tInviter);
        setTInvitee(this.tInvitee);
        setISecond(this.iSecond);
    }

    public NoticePvpOver(long lChannelId, int iReason, PvpUser tInviter, PvpUser tInvitee, int iSecond) {
        setLChannelId(lChannelId);
        setIReason(iReason);
        setTInviter(tInviter);
        setTInvitee(tInvitee);
        setISecond(iSecond);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public int getIReason() {
        return this.iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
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

    public int getISecond() {
        return this.iSecond;
    }

    public void setISecond(int iSecond) {
        this.iSecond = iSecond;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NoticePvpOver noticePvpOver = (NoticePvpOver) obj;
        // Compares the two nested users through JceUtil.equals along with the int and long fields.
        return JceUtil.equals(this.lChannelId, noticePvpOver.lChannelId) && JceUtil.equals(this.iReason, noticePvpOver.iReason) && JceUtil.equals(this.tInviter, noticePvpOver.tInviter) && JceUtil.equals(this.tInvitee, noticePvpOver.tInvitee) && JceUtil.equals(this.iSecond, noticePvpOver.iSecond);
    }

    /**
     * Returns 0 for all instances after printing a stack trace.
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
     * Shallow copy: the clone shares tInviter and tInvitee with the original object.
     */
    public Object clone() {
        try {
            return (NoticePvpOver) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lChannelId, 0);
        jceOutputStream.write(this.iReason, 1);
        // With both users null, the encoded struct holds only tags 0, 1 and 4.
        if (this.tInviter != null) {
            jceOutputStream.write(this.tInviter, 2);
        }
        if (this.tInvitee != null) {
            jceOutputStream.write(this.tInvitee, 3);
        }
        jceOutputStream.write(this.iSecond, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        setLChannelId(jceInputStream.read(this.lChannelId, 0, false));
        setIReason(jceInputStream.read(this.iReason, 1, false));
        // Static template, built on the first readFrom call of any instance and reused afterwards.
        if (cache_tInviter == null) {
            cache_tInviter = new PvpUser();
        }
        // The object returned for tag 2 is cast to PvpUser and stored as tInviter.
        setTInviter((PvpUser) jceInputStream.read(cache_tInviter, 2, false));
        if (cache_tInvitee == null) {
            cache_tInvitee = new PvpUser();
        }
        setTInvitee((PvpUser) jceInputStream.read(cache_tInvitee, 3, false));
        // iSecond is read last, matching its position as tag 4 in writeTo.
        setISecond(jceInputStream.read(this.iSecond, 4, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lChannelId, "lChannelId");
        jceDisplayer.display(this.iReason, "iReason");
        jceDisplayer.display(this.tInviter, "tInviter");
        jceDisplayer.display(this.tInvitee, "tInvitee");
        jceDisplayer.display(this.iSecond, "iSecond");
    }

    public String className() {
        return "Show.NoticePvpOver";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePvpOver";
    }

    /**
     * Templates for decoding tags 2 and 3; each is null until first needed.
     */
    static PvpUser cache_tInviter;
    static PvpUser cache_tInvitee;
}
