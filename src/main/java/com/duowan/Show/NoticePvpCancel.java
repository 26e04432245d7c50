/*
 * Carries the notice that a PVP invitation was cancelled, with a channel id, the inviting and
 * invited users and a reason code. It converts itself to and from the TAF Jce tagged format.
 * writeTo writes tags 0 to 3 and skips a null user. readFrom reads the same tags as optional,
 * using static user templates shared by all instances. equals compares all four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * PVP邀请、被邀请用户，取消邀请
 **/
public final class NoticePvpCancel extends JceStruct implements Cloneable {


    /**
     * Tag 0, written even when zero.
     */
    public long lChannelId = 0L;

    /**
     * 邀请方
     */
    public PvpUser tInviter = null;

    /**
     * 被邀请方
     */
    public PvpUser tInvitee = null;

    /**
     * 取消邀请原因
     */
    public int iReason = 0;

    /**
     * Runs each initializer value through its setter, leaving both users null so tags 1 and 2 are
     * not written.
     */
    public NoticePvpCancel() {
        this.setLChannelId(this.lChannelId);
        this.setTInviter(this.tInviter);
        this.setTInvitee(this.tInvitee);
        this.setIReason(this.iReason);
    }

    /**
     * Stores each argument unchecked; the two PvpUser objects are kept by reference.
     */
    public NoticePvpCancel(long lChannelId, PvpUser tInviter, PvpUser tInvitee, int iReason) {
        this.setLChannelId(lChannelId);
        this.setTInviter(tInviter);
        this.setTInvitee(tInvitee);
        this.setIReason(iReason);
    }

    public long getLChannelId() {
        return lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public PvpUser getTInviter() {
        return tInviter;
    }

    public void setTInviter(PvpUser tInviter) {
        this.tInviter = tInviter;
    }

    public PvpUser getTInvitee() {
        return tInvitee;
    }

    public void setTInvitee(PvpUser tInvitee) {
        this.tInvitee = tInvitee;
    }

    public int getIReason() {
        return iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NoticePvpCancel other = (NoticePvpCancel) o;
        // Equal only when the channel id, both users under JceUtil.equals, and the reason all
        // match.
        return (JceUtil.equals(lChannelId, other.lChannelId)) &&
                (JceUtil.equals(tInviter, other.tInviter)) &&
                (JceUtil.equals(tInvitee, other.tInvitee)) &&
                (JceUtil.equals(iReason, other.iReason));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns super.clone(), or null when that throws CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    /**
     * Writes tags 0 to 3 in order; readFrom must use the same tag for each field.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lChannelId, 0);

        // A null inviter or invitee is skipped, so its tag is absent; readFrom treats every tag as
        // optional.
        if (this.tInviter != null) {
            _os.write(this.tInviter, 1);
        }

        if (this.tInvitee != null) {
            _os.write(this.tInvitee, 2);
        }
        _os.write(this.iReason, 3);
    }

    /**
     * Lazily built templates shared by every instance, giving the stream the type to decode for
     * tags 1 and 2.
     */
    static PvpUser cache_tInviter = null;
    static PvpUser cache_tInvitee = null;

    /**
     * Reads tags 0 to 3, none required. The channel id and reason pass their current values as
     * defaults, so a missing tag leaves them unchanged.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setLChannelId(_is.read(this.lChannelId, 0, false));

        if (cache_tInviter == null) {
            cache_tInviter = new PvpUser();
        }
        this.setTInviter((PvpUser) _is.read(cache_tInviter, 1, false));

        if (cache_tInvitee == null) {
            cache_tInvitee = new PvpUser();
        }
        this.setTInvitee((PvpUser) _is.read(cache_tInvitee, 2, false));
        this.setIReason(_is.read(this.iReason, 3, false));
    }

    /**
     * Appends the four fields with their names to the builder at the given indent level, in tag
     * order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lChannelId, "lChannelId");
        _ds.display(this.tInviter, "tInviter");
        _ds.display(this.tInvitee, "tInvitee");
        _ds.display(this.iReason, "iReason");
    }

    public String className() {
        return "Show.NoticePvpCancel";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePvpCancel";
    }
}
