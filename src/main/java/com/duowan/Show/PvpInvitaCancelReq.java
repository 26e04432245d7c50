/*
 * Carries a channel id, a user and a room id as a Jce struct: the channel at tag 0, the user at
 * tag 1 and the room at tag 2. writeTo and readFrom share this layout, and the constructor, equals
 * and display follow the same field order. The static cache_sUser is created on the first decode
 * and then shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpInvitaCancelReq extends JceStruct implements Cloneable {
    /**
     * Static, so a single UserId template serves every instance. readFrom builds it only while it
     * is still null.
     */
    static UserId cache_sUser;
    public long lChannelId = 0;
    public UserId sUser = null;
    public long lRoomId = 0;

    /**
     * Passes the initial values through the setters, leaving zero ids and no user.
     */
    public PvpInvitaCancelReq() {
        this.setLChannelId(this.lChannelId);
        this.setSUser(this.sUser);
        this.setLRoomId(this.lRoomId);
    }

    public PvpInvitaCancelReq(long lChannelId, UserId sUser, long lRoomId) {
        this.setLChannelId(lChannelId);
        this.setSUser(sUser);
        this.setLRoomId(lRoomId);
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

    /**
     * Equal when identical, or when the other object is exactly this class and the channel id,
     * user and room id each match via JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                PvpInvitaCancelReq other = ((PvpInvitaCancelReq)o);
                if((!JceUtil.equals(this.lChannelId, other.lChannelId)) || (!JceUtil.equals(this.sUser, other.sUser)) || (!JceUtil.equals(this.lRoomId, other.lRoomId))) {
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
     * Here the channel id comes first, unlike PvpHeartReq, which leads with the user. A null sUser
     * drops tag 1, so channel 9 and room 4 with no user yield only tags 0 and 2.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.lChannelId, 0);
        if(this.sUser != null) {
            stream.write(this.sUser, 1);
        }

        stream.write(this.lRoomId, 2);
    }

    /**
     * The channel id is read before the cache is checked, which keeps reads in the ascending tag
     * order 0, 1, 2 that writeTo uses. Every tag is optional.
     */
    public void readFrom(JceInputStream stream) {
        this.setLChannelId(stream.read(this.lChannelId, 0, false));
        if(PvpInvitaCancelReq.cache_sUser == null) {
            PvpInvitaCancelReq.cache_sUser = new UserId();
        }

        this.setSUser((UserId) stream.read(PvpInvitaCancelReq.cache_sUser, 1, false));
        this.setLRoomId(stream.read(this.lRoomId, 2, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.sUser, "sUser");
        displayer.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.PvpInvitaCancelReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpInvitaCancelReq";
    }
}
