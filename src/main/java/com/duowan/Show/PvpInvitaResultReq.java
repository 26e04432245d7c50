/*
 * Carries a channel id, a user, a room id and a boolean flag as a Jce struct under tags 0 to 3,
 * with the channel first. writeTo and readFrom must keep that tag layout in step, and equals and
 * display walk the fields in the same order. isOk starts as true, while the numeric fields start
 * at zero. The static cache_sUser is shared across instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpInvitaResultReq extends JceStruct implements Cloneable {
    /**
     * Single UserId template for all instances, created the first time readFrom runs.
     */
    static UserId cache_sUser;
    public long lChannelId = 0;
    public UserId sUser = null;
    public long lRoomId = 0;
    /**
     * Starts true, and readFrom hands the current value to the stream as the default argument for
     * tag 3.
     */
    public boolean isOk = true;

    /**
     * Sends the initial values through the setters, leaving channel and room at zero, no user and
     * isOk true.
     */
    public PvpInvitaResultReq() {
        this.setLChannelId(this.lChannelId);
        this.setSUser(this.sUser);
        this.setLRoomId(this.lRoomId);
        this.setIsOk(this.isOk);
    }

    public PvpInvitaResultReq(long lChannelId, UserId sUser, long lRoomId, boolean isOk) {
        this.setLChannelId(lChannelId);
        this.setSUser(sUser);
        this.setLRoomId(lRoomId);
        this.setIsOk(isOk);
    }

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public boolean getIsOk() {
        return this.isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    /**
     * Same instance, or exactly this class with channel id, user, room id and isOk all equal under
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                PvpInvitaResultReq other = ((PvpInvitaResultReq)o);
                if((!JceUtil.equals(this.lChannelId, other.lChannelId)) || (!JceUtil.equals(this.sUser, other.sUser)) || (!JceUtil.equals(this.lRoomId, other.lRoomId)) || (!JceUtil.equals(this.isOk, other.isOk))) {
                    result = false;
                }
            }
        }

        return result;
    }

    public int hashCode() {
        // No key fields are defined, so the hash is always 0.
        int hash = 0;
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return hash;
    }

    public Object clone() {
        Object copy;
        try {
            copy = super.clone();
        }
        catch(CloneNotSupportedException e) {
            copy = null;
        }

        return copy;
    }

    /**
     * A null sUser drops tag 1. The boolean is always written, so a false isOk still reaches the
     * stream under tag 3.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.lChannelId, 0);
        if(this.sUser != null) {
            stream.write(this.sUser, 1);
        }

        stream.write(this.lRoomId, 2);
        stream.write(this.isOk, 3);
    }

    /**
     * Tags are read as optional in the ascending order 0 to 3 that writeTo uses. The UserId cache
     * is set up between the channel and user reads, just before it is needed.
     */
    public void readFrom(JceInputStream stream) {
        this.setLChannelId(stream.read(this.lChannelId, 0, false));
        if(PvpInvitaResultReq.cache_sUser == null) {
            PvpInvitaResultReq.cache_sUser = new UserId();
        }

        this.setSUser((UserId) stream.read(PvpInvitaResultReq.cache_sUser, 1, false));
        this.setLRoomId(stream.read(this.lRoomId, 2, false));
        this.setIsOk(stream.read(this.isOk, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.sUser, "sUser");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.isOk, "isOk");
    }

    public String className() {
        return "Show.PvpInvitaResultReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpInvitaResultReq";
    }
}
