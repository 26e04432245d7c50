/*
 * Packs a user, a room id, a second uid, a second room id and two integer type codes into a Jce
 * struct. writeTo assigns them tags 0 to 5 in declaration order, and readFrom decodes the same
 * tags in the same order. Adding or moving a field therefore means changing both methods, along
 * with equals and display. The static cache_sUser is shared by every instance and created on the
 * first decode.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PvpInvitaReq extends JceStruct implements Cloneable {
    /**
     * Template UserId shared by all instances, built once by readFrom while it is still null.
     */
    static UserId cache_sUser;
    public UserId sUser = null;
    public long lRoomId = 0L;
    public long lUid2 = 0L;
    public long lRoomId2 = 0L;
    public int iPvpType = 0;
    public int iSdkType = 0;

    /**
     * Sends each field's initial value through its setter, leaving a null user, zero ids and zero
     * type codes.
     */
    public PvpInvitaReq() {
        this.setSUser(this.sUser);
        this.setLRoomId(this.lRoomId);
        this.setLUid2(this.lUid2);
        this.setLRoomId2(this.lRoomId2);
        this.setIPvpType(this.iPvpType);
        this.setISdkType(this.iSdkType);
    }

    /**
     * Arguments map one-to-one onto the fields through the setters with no checks. A null user is
     * accepted and simply omitted when encoded.
     */
    public PvpInvitaReq(UserId sUser, long lRoomId, long lUid2, long lRoomId2, int iPvpType, int iSdkType) {
        this.setSUser(sUser);
        this.setLRoomId(lRoomId);
        this.setLUid2(lUid2);
        this.setLRoomId2(lRoomId2);
        this.setIPvpType(iPvpType);
        this.setISdkType(iSdkType);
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

    public long getLUid2() {
        return this.lUid2;
    }

    public void setLUid2(long lUid2) {
        this.lUid2 = lUid2;
    }

    public long getLRoomId2() {
        return this.lRoomId2;
    }

    public void setLRoomId2(long lRoomId2) {
        this.lRoomId2 = lRoomId2;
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

    /**
     * True for the same instance. Otherwise the other object must be exactly this class and all
     * six fields must match under JceUtil.equals, with the first mismatch ending the check.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if(this != o) {
            if((o == null) || (this.getClass() != o.getClass())) {
                result = false;
            }
            else {
                PvpInvitaReq other = ((PvpInvitaReq)o);
                if((!JceUtil.equals(this.sUser, other.sUser)) || (!JceUtil.equals(this.lRoomId, other.lRoomId)) || (!JceUtil.equals(this.lUid2, other.lUid2)) || ((!JceUtil.equals(this.lRoomId2, other.lRoomId2)) || (!JceUtil.equals(this.iPvpType, other.iPvpType)) || (!JceUtil.equals(this.iSdkType, other.iSdkType)))) {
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
     * sUser is the only field that can be skipped, and when it is null the stream holds tags 1 to
     * 5. For example, lUid2 8 and lRoomId2 12 with no user still emit lRoomId, iPvpType and
     * iSdkType as zeros under tags 1, 4 and 5.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.sUser != null) {
            stream.write(this.sUser, 0);
        }

        stream.write(this.lRoomId, 1);
        stream.write(this.lUid2, 2);
        stream.write(this.lRoomId2, 3);
        stream.write(this.iPvpType, 4);
        stream.write(this.iSdkType, 5);
    }

    /**
     * Reads tags 0 through 5 as optional, in the ascending order writeTo uses. The cache is
     * prepared first because tag 0 is read first.
     */
    public void readFrom(JceInputStream stream) {
        if(PvpInvitaReq.cache_sUser == null) {
            PvpInvitaReq.cache_sUser = new UserId();
        }

        this.setSUser((UserId) stream.read(PvpInvitaReq.cache_sUser, 0, false));
        this.setLRoomId(stream.read(this.lRoomId, 1, false));
        this.setLUid2(stream.read(this.lUid2, 2, false));
        this.setLRoomId2(stream.read(this.lRoomId2, 3, false));
        this.setIPvpType(stream.read(this.iPvpType, 4, false));
        this.setISdkType(stream.read(this.iSdkType, 5, false));
    }

    /**
     * Emits one entry per field, in tag order, at the given indentation level.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sUser, "sUser");
        displayer.display(this.lRoomId, "lRoomId");
        displayer.display(this.lUid2, "lUid2");
        displayer.display(this.lRoomId2, "lRoomId2");
        displayer.display(this.iPvpType, "iPvpType");
        displayer.display(this.iSdkType, "iSdkType");
    }

    public String className() {
        return "Show.PvpInvitaReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PvpInvitaReq";
    }
}
