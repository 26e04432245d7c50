/*
 * Holds a UserId and a long room id and serialises them as JCE tags 0 and 1. On write, tag 0 is
 * left out whenever the UserId is null, while tag 1 is always written. On read, both tags are
 * optional and are taken in the same order. A static UserId template, built on the first read and
 * shared by all instances, tells the input stream which struct to decode for tag 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 *获取连麦进度请求结构体
 */
public class QueryJoinMicProgressReq extends JceStruct implements Cloneable{

    /**
     * Shared by every instance and filled only in readFrom, where it is handed to read as the
     * template for tag 0.
     */
    static UserId cache_tUserId;
    public QueryJoinMicProgressReq(){
        // These calls reassign the initializer values, null and 0, so they change nothing.
        setTUserId(tUserId);
        setLRoomId(lRoomId);
    }

    public QueryJoinMicProgressReq(UserId tUserId, long lRoomId) {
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
        if (null == obj || this.getClass() != obj.getClass())
            return false;
        QueryJoinMicProgressReq other = (QueryJoinMicProgressReq) obj;
        return ( 
           JceUtil.equals(this.tUserId, other.tUserId) && 
           JceUtil.equals(this.lRoomId, other.lRoomId) 
         );
    }

    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tUserId),
                JceUtil.hashCode(this.lRoomId)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            // Swallows CloneNotSupportedException and returns null in that case.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
          ;//now do nothing
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // With a null UserId, tag 0 is left out of the stream entirely.
        if (null != this.tUserId) {
            _os.write(this.tUserId, 0);
        }
        _os.write(this.lRoomId, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
            cache_tUserId = new UserId();
        }
        // Cast back to UserId from the template read; false marks tag 0 as optional.
        setTUserId((UserId)_is.read(cache_tUserId, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.lRoomId, "lRoomId");
    }

    public String className() {
        return "Show.QueryJoinMicProgressReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryJoinMicProgressReq";
    }
}
