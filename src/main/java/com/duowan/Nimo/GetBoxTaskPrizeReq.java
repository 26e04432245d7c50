/*
 * Requests the prize for a box task, carrying the requesting UserId, task id, room id, request
 * source type and presenter uid. writeTo emits these under tags 0 through 4, and readFrom reads
 * the same tags back in the same order. readFrom uses a static UserId as the template for the
 * nested struct at tag 0. Constructors and readFrom both assign through plain setters, and the
 * public fields can also be set directly.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetBoxTaskPrizeReq extends JceStruct implements Cloneable {
    /**
     * 用户信息
     */
    public UserId user = null;
    /**
     * 任务id
     */
    public int iTaskId = 0;
    /**
     * 房间id
     */
    public long lRoomId = 0L;
    /**
     * 请求来源类型
     */
    public int iFromType = 0;
    /**
     * 主播uid
     */
    public long lPresenterUid = 0L;

    public GetBoxTaskPrizeReq() {
        // Reassigns the initializer values, leaving user null and the four numeric fields at 0.
        setUser(this.user);
        setITaskId(this.iTaskId);
        setLRoomId(this.lRoomId);
        setIFromType(this.iFromType);
        setLPresenterUid(this.lPresenterUid);
    }

    /**
     * Positional arguments: iTaskId comes before iFromType. Swapping the two int arguments
     * compiles without error but sends wrong values.
     */
    public GetBoxTaskPrizeReq(UserId user, int iTaskId, long lRoomId, int iFromType, long lPresenterUid) {
        setUser(user);
        setITaskId(iTaskId);
        setLRoomId(lRoomId);
        setIFromType(iFromType);
        setLPresenterUid(lPresenterUid);
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId userId) {
        this.user = userId;
    }

    public int getITaskId() {
        return this.iTaskId;
    }

    public void setITaskId(int i) {
        this.iTaskId = i;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long l) {
        this.lRoomId = l;
    }

    public int getIFromType() {
        return this.iFromType;
    }

    public void setIFromType(int i) {
        this.iFromType = i;
    }

    public long getLPresenterUid() {
        return this.lPresenterUid;
    }

    public void setLPresenterUid(long l) {
        this.lPresenterUid = l;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            // Only an object of exactly this class can match; after that, the nested user and the
            // four numbers must all be equal per JceUtil.equals.
            return false;
        }
        GetBoxTaskPrizeReq getBoxTaskPrizeReq = (GetBoxTaskPrizeReq) obj;
        return JceUtil.equals(this.user, getBoxTaskPrizeReq.user) && JceUtil.equals(this.iTaskId, getBoxTaskPrizeReq.iTaskId) && JceUtil.equals(this.lRoomId, getBoxTaskPrizeReq.lRoomId) && JceUtil.equals(this.iFromType, getBoxTaskPrizeReq.iFromType) && JceUtil.equals(this.lPresenterUid, getBoxTaskPrizeReq.lPresenterUid);
    }

    public int hashCode() {
        try {
            // Every call prints a stack trace and returns 0, so equal requests hash alike and all
            // requests share one bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object obj = null;
        try {
            // If super.clone() throws CloneNotSupportedException, the empty catch leaves obj null
            // and null is returned.
            obj = super.clone();
        } catch (CloneNotSupportedException unused) {
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Only the user field can be skipped: with user null and iTaskId 3, the stream holds tags
        // 1 to 4, with tag 1 carrying 3. The numeric fields are written even when they are 0.
        if (this.user != null) {
            jceOutputStream.write(this.user, 0);
        }
        jceOutputStream.write(this.iTaskId, 1);
        jceOutputStream.write(this.lRoomId, 2);
        jceOutputStream.write(this.iFromType, 3);
        jceOutputStream.write(this.lPresenterUid, 4);
    }

    /**
     * Static and shared by all instances; it is only the type template for reading tag 0 and is
     * created on the first readFrom call.
     */
    static UserId cache_user;

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_user == null) {
            cache_user = new UserId();
        }
        // The struct read at tag 0 supplies the UserId that replaces the user field; the false
        // flag makes the tag optional.
        setUser((UserId) jceInputStream.read(cache_user, 0, false));
        // Numeric reads pass each field's current value as fallback, so a request built with
        // iTaskId 3 supplies 3 as the fallback for tag 1.
        setITaskId(jceInputStream.read(this.iTaskId, 1, false));
        setLRoomId(jceInputStream.read(this.lRoomId, 2, false));
        // iFromType is read from tag 3, and lRoomId from tag 2 just before it; moving either read
        // would shift which number lands in which field.
        setIFromType(jceInputStream.read(this.iFromType, 3, false));
        setLPresenterUid(jceInputStream.read(this.lPresenterUid, 4, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.iTaskId, "iTaskId");
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.iFromType, "iFromType");
        jceDisplayer.display(this.lPresenterUid, "lPresenterUid");
    }

    public String className() {
        // Returns the module-qualified struct name; fullClassName gives the Java package path
        // instead.
        return "Nimo.GetBoxTaskPrizeReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetBoxTaskPrizeReq";
    }
}
