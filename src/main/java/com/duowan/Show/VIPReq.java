/*
 * Defines a request whose only content is a user identity, encoded under tag 0. writeTo omits the
 * identity when it is null, and readFrom decodes it using a static UserId template shared by all
 * instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class VIPReq extends JceStruct implements Cloneable {

    public UserId tId = null;

    /**
     * Keeps tId null, because the setter receives the field's own initial value.
     */
    public VIPReq() {
        setTId(this.tId);
    }

    public VIPReq(UserId tId) {
        setTId(tId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is not final, but because of this getClass check a subclass instance never
        // equals a VIPReq.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VIPReq that = (VIPReq) o;
        return JceUtil.equals(this.tId, that.tId);
    }

    @Override
    public int hashCode() {
        // Wraps the single field hash in an array, so Arrays.hashCode returns 31 * 1 + h, where h
        // is JceUtil.hashCode(tId). For example, h = 5 gives 36.
        int[] result = new int[1];
        result[0] = JceUtil.hashCode(this.tId);
        return Arrays.hashCode(result);
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tId writes nothing at all, so the encoded struct can be empty.
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
    }

    /**
     * Lazily created, class-wide template that the stream uses to decode the tag-0 struct.
     */
    static UserId cache_tId;
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        this.setTId((UserId)(_is.read((JceStruct)cache_tId, 0, false)));
    }

    @Override 
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
    }



    public String className() {
        return "Show.VIPReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.VIPReq";
    }
}
