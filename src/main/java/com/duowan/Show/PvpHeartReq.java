/*
 * Encodes a user plus room and channel ids as a Jce struct. writeTo emits tags 0 to 2, and
 * readFrom decodes the same tags in the same order. The static cache_sUser is shared across
 * instances and built lazily on the first decode. equals compares all three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpHeartReq extends JceStruct implements Cloneable {
    /**
     * One UserId shared by every instance. It is created on demand inside readFrom and passed to
     * the stream as the template for tag 0.
     */
    static UserId cache_sUser;
    public UserId sUser = null;
    public long lRoomId = 0;
    public long lChannelId = 0;

    /**
     * Routes the initial values through the setters, so a new object holds a null user and zero
     * ids.
     */
    public PvpHeartReq() {
        this.setSUser(this.sUser);
        this.setLRoomId(this.lRoomId);
        this.setLChannelId(this.lChannelId);
    }

    public PvpHeartReq(UserId sUser, long lRoomId, long lChannelId) {
        this.setSUser(sUser);
        this.setLRoomId(lRoomId);
        this.setLChannelId(lChannelId);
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

    public long getLChannelId() {
        return this.lChannelId;
    }

    public void setLChannelId(long lChannelId) {
        this.lChannelId = lChannelId;
    }

    /**
     * Identity short-circuits to true. Otherwise the other object must be exactly this class, and
     * sUser, lRoomId and lChannelId must all match under JceUtil.equals.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                PvpHeartReq other = ((PvpHeartReq)o);
                if((!JceUtil.equals(this.sUser, other.sUser)) || (!JceUtil.equals(this.lRoomId, other.lRoomId)) || (!JceUtil.equals(this.lChannelId, other.lChannelId))) {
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
     * Tag 0 is emitted only when sUser is set. The two ids are always written, even when zero, so
     * a request with room 3 and no user carries tags 1 and 2.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.sUser != null) {
            stream.write(this.sUser, 0);
        }

        stream.write(this.lRoomId, 1);
        stream.write(this.lChannelId, 2);
    }

    /**
     * Each read is optional and follows the writeTo tag order 0, 1, 2, so both methods must change
     * together.
     */
    public void readFrom(JceInputStream stream) {
        if(PvpHeartReq.cache_sUser == null) {
            PvpHeartReq.cache_sUser = new UserId();
        }

        this.setSUser((UserId) stream.read(PvpHeartReq.cache_sUser, 0, false));
        this.setLRoomId(stream.read(this.lRoomId, 1, false));
        this.setLChannelId(stream.read(this.lChannelId, 2, false));
    }

    /**
     * One entry per field, in tag order, at the indentation level given.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sUser, "sUser");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lChannelId, "lChannelId");
    }

    public String className() {
        return "Show.PvpHeartReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpHeartReq";
    }
}
