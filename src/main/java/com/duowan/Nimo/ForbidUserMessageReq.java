/*
 * Carries a user's request to forbid another user from sending messages in a room: the requester's
 * UserId, the target uid, room id, ban length in seconds and a reason. writeTo puts the fields
 * under tags 0 through 4, and readFrom reads the same tags back in the same order, using a static
 * UserId as the template for the nested struct. Both constructors and readFrom assign through the
 * plain setters.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 用户发出的禁言请求
 */
public final class ForbidUserMessageReq extends JceStruct implements Cloneable {
    /**
     * 用户信息
     */
    public UserId user = null;
    /**
     * 禁言用户的uid
     */
    public long lForbidUid = 0L;
    /**
     * 房间id
     */
    public long lRoomId = 0L;
    /**
     * 禁言时间,单位为秒
     */
    public long lTimeS = 0L;
    /**
     * 禁言原因
     */
    public String sReason = "";

    public ForbidUserMessageReq() {
        // Reassigns each field its initializer value, leaving user null, the three longs at 0 and
        // the reason empty.
        setUser(this.user);
        setLForbidUid(this.lForbidUid);
        setLRoomId(this.lRoomId);
        setLTimeS(this.lTimeS);
        setSReason(this.sReason);
    }

    public ForbidUserMessageReq(UserId user, long lForbidUid, long lRoomId, long lTimeS, String sReason) {
        setUser(user);
        setLForbidUid(lForbidUid);
        setLRoomId(lRoomId);
        setLTimeS(lTimeS);
        setSReason(sReason);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId userId) {
        this.user = userId;
    }

    public long getLForbidUid() {
        return this.lForbidUid;
    }

    public void setLForbidUid(long l) {
        this.lForbidUid = l;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long l) {
        this.lRoomId = l;
    }

    public long getLTimeS() {
        return this.lTimeS;
    }

    public void setLTimeS(long l) {
        this.lTimeS = l;
    }

    public String getSReason() {
        return this.sReason;
    }

    public void setSReason(String str) {
        this.sReason = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            // Only another ForbidUserMessageReq can be equal, and then only when the nested user
            // and all four other fields match through JceUtil.equals.
            return false;
        }
        ForbidUserMessageReq forbidUserMessageReq = (ForbidUserMessageReq) obj;
        return JceUtil.equals(this.user, forbidUserMessageReq.user) && JceUtil.equals(this.lForbidUid, forbidUserMessageReq.lForbidUid) && JceUtil.equals(this.lRoomId, forbidUserMessageReq.lRoomId) && JceUtil.equals(this.lTimeS, forbidUserMessageReq.lTimeS) && JceUtil.equals(this.sReason, forbidUserMessageReq.sReason);
    }

    public int hashCode() {
        try {
            // Returns 0 for every instance after printing a stack trace, which keeps hashing
            // consistent with equals but puts every instance in one bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            // If super.clone() throws CloneNotSupportedException, the exception is swallowed and
            // null is returned.
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null user skips tag 0 entirely, so the stream carries no requester struct; a null
        // reason likewise drops tag 4, while tags 1 to 3 are always written.
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        jceOutputStream.write(this.lForbidUid, 1);
        jceOutputStream.write(this.lRoomId, 2);
        jceOutputStream.write(this.lTimeS, 3);
        if (this.sReason != null) {
            jceOutputStream.write(this.sReason, 4);
        }
    }

    /**
     * Static and shared by every instance; it serves only as the type template for reading tag 0
     * and is created on the first readFrom call.
     */
    static UserId cache_user;

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // The struct read at tag 0 supplies the UserId that replaces the user field; the false
        // flag marks the tag as optional.
        setUser((UserId) jceInputStream.read(cache_user, 0, false));
        // Numeric reads pass the current value as fallback; on a freshly built request that value
        // is 0.
        setLForbidUid(jceInputStream.read(this.lForbidUid, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
        setLTimeS(jceInputStream.read(this.lTimeS, 3, false));
        // The string read at tag 4 takes no fallback value, unlike the numeric reads.
        setSReason(jceInputStream.readString(4, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.lForbidUid, "lForbidUid");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.lTimeS, "lTimeS");
        jceDisplayer.display(this.sReason, "sReason");
    }

    public String className() {
        return "Nimo.ForbidUserMessageReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.ForbidUserMessageReq";
    }
}
