/*
 * Holds a request made of a UserId and a room id, and converts it to and from JCE tagged binary
 * form. writeTo puts the user under tag 0 and the room id under tag 1, and readFrom reads them
 * back in that order. A static UserId template tells the decoder what type of struct to build for
 * tag 0. display prints both fields for debugging.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetUserCampSupportInfoReq extends JceStruct implements Cloneable {
    /**
     * Created on the first readFrom and shared by all instances. It is only used to tell the
     * decoder the type for tag 0.
     */
    static UserId cache_user;
    public UserId user = null;
    public long lRoomId = 0;

    /**
     * Sets the starting values through the setters: a null user and room id 0.
     */
    public GetUserCampSupportInfoReq() {
        setUser(this.user);
        setLRoomId(this.lRoomId);
    }

    public GetUserCampSupportInfoReq(UserId user, long lRoomId) {
        setUser(user);
        setLRoomId(lRoomId);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId userId) {
        this.user = userId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long j) {
        this.lRoomId = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetUserCampSupportInfoReq getUserCampSupportInfoReq = (GetUserCampSupportInfoReq) obj;
        // Matches only an object of exactly this class whose user and room id are both equal under
        // JceUtil.equals.
        return JceUtil.equals(this.user, getUserCampSupportInfoReq.user) && JceUtil.equals(this.lRoomId, getUserCampSupportInfoReq.lRoomId);
    }

    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null user is left out, so such a request carries only tag 1.
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        jceOutputStream.write(this.lRoomId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // The user is read first because tag 0 comes before tag 1, and both tags are read as
        // optional.
        setUser((UserId) jceInputStream.read(cache_user, 0, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 1, false));
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        // Returns the bare class name, while fullClassName adds the package.
        return "GetUserCampSupportInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetUserCampSupportInfoReq";
    }
}
