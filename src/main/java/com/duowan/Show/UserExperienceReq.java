/*
 * Request reporting experience for a user: a UserId, an account id, an experience amount, a watch
 * time and two codes, at JCE tags 0 to 5. It can be filled through the six-argument constructor or
 * field by field, then serialised by writeTo. readFrom rebuilds tId from a static template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Experience earned by watching: iExpType and iSource say how it was earned.
 */
public final class UserExperienceReq extends JceStruct {
    public UserId tId = null;
    public long lUdbUserId = 0;
    public long lExperience = 0;
    public long lWatchTime = 0;
    public int iExpType = 0;
    public int iSource = 0;

    public UserExperienceReq() {
    }

    /**
     * Stores the arguments as given with no checks; tId may be null, in which case writeTo leaves
     * out tag 0.
     */
    public UserExperienceReq(UserId tId, long lUdbUserId, long lExperience, long lWatchTime, int iExpType, int iSource) {
        this.tId = tId;
        this.lUdbUserId = lUdbUserId;
        this.lExperience = lExperience;
        this.lWatchTime = lWatchTime;
        this.iExpType = iExpType;
        this.iSource = iSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserExperienceReq other = (UserExperienceReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lUdbUserId, other.lUdbUserId)
                && JceUtil.equals(lExperience, other.lExperience)
                && JceUtil.equals(lWatchTime, other.lWatchTime)
                && JceUtil.equals(iExpType, other.iExpType)
                && JceUtil.equals(iSource, other.iSource);
    }

    @Override
    public int hashCode() {
        // Six hashes are folded by taking 31 times the running total plus the next hash, starting
        // from 1.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lUdbUserId), JceUtil.hashCode(lExperience), JceUtil.hashCode(lWatchTime), JceUtil.hashCode(iExpType), JceUtil.hashCode(iSource)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // tId is the only field here that can be null, so it is the one guarded write.
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lUdbUserId, 1);
        _os.write(lExperience, 2);
        _os.write(lWatchTime, 3);
        _os.write(iExpType, 4);
        _os.write(iSource, 5);
    }

    /**
     * Static template shared by every instance and created lazily on the first read.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Optional read of tag 0; the template only tells the stream which struct type to decode.
        tId = (UserId) _is.read(cache_tId, 0, false);
        // Each primitive read passes the current value as its default, so a missing tag keeps that
        // value.
        lUdbUserId = _is.read(lUdbUserId, 1, false);
        lExperience = _is.read(lExperience, 2, false);
        lWatchTime = _is.read(lWatchTime, 3, false);
        iExpType = _is.read(iExpType, 4, false);
        iSource = _is.read(iSource, 5, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lUdbUserId, "lUdbUserId");
        _ds.display(lExperience, "lExperience");
        _ds.display(lWatchTime, "lWatchTime");
        _ds.display(iExpType, "iExpType");
        _ds.display(iSource, "iSource");
    }
}
