/*
 * Request carrying a user identity, an account id and an avatar URL at JCE tags 0 to 2. Fields are
 * set directly. writeTo skips the null references, and readFrom rebuilds tId through a static
 * UserId template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class UserSysAvatarUrlReq extends JceStruct {
    public UserId tId = null;
    public long lUdbUserId = 0;
    public String sAvatarUrl = "";

    public UserSysAvatarUrlReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserSysAvatarUrlReq other = (UserSysAvatarUrlReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lUdbUserId, other.lUdbUserId)
                && JceUtil.equals(sAvatarUrl, other.sAvatarUrl);
    }

    @Override
    public int hashCode() {
        // Three hashes are folded by Arrays.hashCode as 31*(31*(31+h0)+h1)+h2.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lUdbUserId), JceUtil.hashCode(sAvatarUrl)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write(tId, 0);
        }
        _os.write(lUdbUserId, 1);
        // The empty default is written; only null leaves tag 2 out.
        if (sAvatarUrl != null) {
            _os.write(sAvatarUrl, 2);
        }
    }

    /**
     * Shared by every instance and created on the first read.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        lUdbUserId = _is.read(lUdbUserId, 1, false);
        // An absent tag 2 keeps the current URL, which is the empty string on a fresh object.
        sAvatarUrl = _is.read(sAvatarUrl, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lUdbUserId, "lUdbUserId");
        _ds.display(sAvatarUrl, "sAvatarUrl");
    }
}
