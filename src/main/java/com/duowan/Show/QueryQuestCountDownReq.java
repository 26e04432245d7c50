/*
 * Request message with tUserId and lRoomId, encoded with the JCE tag codec under tags 0 and 1.
 * writeTo skips tag 0 when tUserId is null, and readFrom reads both tags as optional, so a request
 * without a user still decodes. equals and hashCode both use the same two fields, and display
 * prints them for debugging.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryQuestCountDownReq extends JceStruct implements Cloneable {
    /**
     * Template handed to the stream when decoding tag 0. It is created lazily and shared by every
     * instance through the static field.
     */
    static UserId cacheTUserId;
    /**
     * Starts with no user and room 0.
     */
    public QueryQuestCountDownReq() {
        setTUserId(null);
        setLRoomId(0);
    }
    public QueryQuestCountDownReq(UserId tUserId, long lRoomId) {
        setTUserId(tUserId);
        setLRoomId(lRoomId);
    }

    public UserId getTUserId() {
        return tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    public UserId tUserId = null;
    public long lRoomId = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryQuestCountDownReq that = (QueryQuestCountDownReq) o;

        // Both the user and the room must match for two requests to be equal.
        return (JceUtil.equals(this.tUserId, that.tUserId))
         && (JceUtil.equals(this.lRoomId, that.lRoomId))
        ;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two methods consistent.
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(tUserId)
         , JceUtil.hashCode(lRoomId)
        });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Omits tag 0 entirely when tUserId is null.
        if (null != tUserId) {
            _os.write(tUserId, 0);
        }
        _os.write(lRoomId, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Creates the template on the first decode only; later calls reuse it.
        if (null == cacheTUserId) {
            cacheTUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cacheTUserId, 0, false));
        // The current lRoomId is passed with required=false, so it is kept when tag 1 is missing.
        setLRoomId(_is.read(lRoomId, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Fields are printed in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(lRoomId, "lRoomId");
    }
    public String className() {
        return "Show.QueryQuestCountDownReq";
    }
    public String fullClassName() {
        return "com.duowan.Show.QueryQuestCountDownReq";
    }
}
