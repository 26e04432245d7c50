/*
 * Carries a user, a room id, a channel id and two integers as a Jce-encoded struct. writeTo puts
 * the fields on the stream under tags 0 to 4, and readFrom takes them back under the same tags, so
 * the two methods must stay in step. display renders the same fields as text. The static
 * cache_sUser is shared by every instance and is created on the first readFrom.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpConfigReq extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and null until the first readFrom creates it. After that it is
     * reused as the template handed to the stream for tag 0.
     */
    static UserId cache_sUser;
    public UserId sUser = null;
    public long lRoomId = 0L;
    public long lChannelId = 0L;
    public int iType = 0;
    public int iValue = 0;

    /**
     * Each field's own initial value passes through its setter, so a new object holds a null user
     * and zeros.
     */
    public PvpConfigReq() {
        this.setSUser(this.sUser);
        this.setLRoomId(this.lRoomId);
        this.setLChannelId(this.lChannelId);
        this.setIType(this.iType);
        this.setIValue(this.iValue);
    }

    public PvpConfigReq(UserId sUser, long lRoomId, long lChannelId, int iType, int iValue) {
        this.setSUser(sUser);
        this.setLRoomId(lRoomId);
        this.setLChannelId(lChannelId);
        this.setIType(iType);
        this.setIValue(iValue);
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

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getIValue() {
        return this.iValue;
    }

    public void setIValue(int iValue) {
        this.iValue = iValue;
    }

    /**
     * Two objects are equal when they are the same instance, or when the other is exactly
     * PvpConfigReq and all five fields match through JceUtil.equals. The class is final, so the
     * getClass check rules out only foreign types.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                PvpConfigReq other = ((PvpConfigReq)o);
                if((!JceUtil.equals(this.sUser, other.sUser)) || (!JceUtil.equals(this.lRoomId, other.lRoomId)) || (!JceUtil.equals(this.lChannelId, other.lChannelId)) || ((!JceUtil.equals(this.iType, other.iType)) || (!JceUtil.equals(this.iValue, other.iValue)))) {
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
     * A null sUser is left off the stream entirely, while the other four fields are always
     * written. For example, lRoomId 7 and iType 2 with no user produce tags 1, 2, 3 and 4 only,
     * with zeros under tags 2 and 4.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.sUser != null) {
            stream.write(this.sUser, 0);
        }

        stream.write(this.lRoomId, 1);
        stream.write(this.lChannelId, 2);
        stream.write(this.iType, 3);
        stream.write(this.iValue, 4);
    }

    /**
     * The false argument marks each tag as optional. Tags are read in the same ascending order 0
     * to 4 that writeTo uses, so a tag number changed on one side must change on the other.
     */
    public void readFrom(JceInputStream stream) {
        if(PvpConfigReq.cache_sUser == null) {
            PvpConfigReq.cache_sUser = new UserId();
        }

        this.setSUser((UserId) stream.read(PvpConfigReq.cache_sUser, 0, false));
        this.setLRoomId(stream.read(this.lRoomId, 1, false));
        this.setLChannelId(stream.read(this.lChannelId, 2, false));
        this.setIType(stream.read(this.iType, 3, false));
        this.setIValue(stream.read(this.iValue, 4, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sUser, "sUser");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lChannelId, "lChannelId");
        displayer.display(this.iType, "iType");
        displayer.display(this.iValue, "iValue");
    }

    /**
     * Short name without the com.duowan prefix that fullClassName adds.
     */
    public String className() {
        return "Show.PvpConfigReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpConfigReq";
    }
}
