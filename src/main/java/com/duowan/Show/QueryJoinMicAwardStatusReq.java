/*
 * Carries a UserId and a long room id as a JCE struct with two tags. writeTo emits the UserId
 * under tag 0 only when it is non-null and the room id under tag 1 every time. readFrom reads the
 * same tags back in the same order, both as optional. A static UserId template, made on the first
 * read and shared by all instances, tells the stream which struct to decode for tag 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 *获取连麦抽奖状态请求结构体
 */
public class QueryJoinMicAwardStatusReq extends JceStruct implements Cloneable{

    /**
     * Created lazily in readFrom and shared across every instance of this class; it is passed to
     * read as the decoding template for tag 0.
     */
    static UserId cache_tUserId;
    public QueryJoinMicAwardStatusReq(){
        // Field initializers have already run, so these calls just reassign null and 0.
        setTUserId(tUserId);
        setLRoomId(lRoomId);
    }

    public QueryJoinMicAwardStatusReq(UserId tUserId, long lRoomId) {
        setTUserId(tUserId);
        setLRoomId(lRoomId);
    }

    /**
     * 用户id
     */
    public UserId tUserId = null;

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    /**
     * 房间id
     */
    public long lRoomId = 0L;

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }



    public boolean equals(Object obj) {
       if (this == obj)
            return true;
        // Comparing getClass instead of using instanceof means a subclass instance is never equal
        // to an instance of this class.
        if (null == obj || this.getClass() != obj.getClass())
            return false;
        QueryJoinMicAwardStatusReq other = (QueryJoinMicAwardStatusReq) obj;
        return ( 
           JceUtil.equals(this.tUserId, other.tUserId) && 
           JceUtil.equals(this.lRoomId, other.lRoomId) 
         );
    }

    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests always produce equal
        // hashes.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tUserId),
                JceUtil.hashCode(this.lRoomId)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException is swallowed, so callers get null instead of an
            // exception.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
          ;//now do nothing
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.tUserId) {
            _os.write(this.tUserId, 0);
        }
        _os.write(this.lRoomId, 1);
    }

    public void readFrom(JceInputStream _is) {
        // Built only once, on the first read; later reads reuse it.
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        // The result is cast back to UserId, and false marks tag 0 as optional.
        setTUserId((UserId)_is.read(cache_tUserId, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.QueryJoinMicAwardStatusReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryJoinMicAwardStatusReq";
    }
}
