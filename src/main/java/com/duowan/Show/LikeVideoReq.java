/*
 * Request carrying a single int video id at tag 0 in a JCE struct, with equality, hashing and
 * printing based on that one field. On read, a stream without tag 0 leaves videoId at its previous
 * value, which is 0 on a new object.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LikeVideoReq extends JceStruct {
    public int videoId = 0;

    public LikeVideoReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LikeVideoReq other = (LikeVideoReq) o;
        return JceUtil.equals(videoId, other.videoId);
    }

    @Override
    public int hashCode() {
        // With the one field hash h, the result is 31 + h.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(videoId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(videoId, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        videoId = _is.read(videoId, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(videoId, "videoId");
    }
}
