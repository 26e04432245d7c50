/*
 * Minimal request carrying only a user id at JCE tag 0. The id can be supplied through the
 * constructor or setTId, and it is omitted from the stream when null.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class CommonReq extends JceStruct {
    public UserId tId = null;

    public CommonReq() {
    }

    public CommonReq(UserId tId) {
        this.tId = tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommonReq other = (CommonReq) o;
        return JceUtil.equals(tId, other.tId);
    }

    @Override
    public int hashCode() {
        // Wrapping the single hash in an array keeps the same mixing used by the multi-field
        // classes.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write(tId, 0);
        }
    }

    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The shared template is created before this read because the reader needs a UserId
        // instance to know what to decode.
        tId = (UserId) _is.read(cache_tId, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
    }
}
