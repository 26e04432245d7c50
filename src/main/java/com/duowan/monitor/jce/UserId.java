/*
 * Identifies a reporter by a long user id and three strings at JCE tags 0 to 3;
 * UserInfoProvider.getUserId returns this type. Besides setters and getLUid, it gives value
 * equality over all four fields and the JCE write, read and display hooks.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Who reports: the user, the device and the app build.
 */
public final class UserId extends JceStruct {
    public long lUid = 0;
    public String sGuid = "";
    public String sToken = "";
    public String sHuYaUA = "";

    public UserId() {
    }

    public UserId(long lUid, String sGuid, String sToken, String sHuYaUA) {
        this.lUid = lUid;
        this.sGuid = sGuid;
        this.sToken = sToken;
        this.sHuYaUA = sHuYaUA;
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public void setSHuYaUA(String sHuYaUA) {
        this.sHuYaUA = sHuYaUA;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserId other = (UserId) o;
        // Equal only when all four fields match, so two ids that differ only in sToken are
        // different.
        return JceUtil.equals(lUid, other.lUid)
                && JceUtil.equals(sGuid, other.sGuid)
                && JceUtil.equals(sToken, other.sToken)
                && JceUtil.equals(sHuYaUA, other.sHuYaUA);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lUid), JceUtil.hashCode(sGuid), JceUtil.hashCode(sToken), JceUtil.hashCode(sHuYaUA)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // lUid goes out on every write; the strings go out only when not null.
        _os.write(lUid, 0);
        if (sGuid != null) {
            _os.write(sGuid, 1);
        }
        if (sToken != null) {
            _os.write(sToken, 2);
        }
        if (sHuYaUA != null) {
            _os.write(sHuYaUA, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reading into a new UserId keeps defaults for missing tags: bytes with only tag 0 set
        // lUid and leave the three strings empty.
        lUid = _is.read(lUid, 0, false);
        sGuid = _is.read(sGuid, 1, false);
        sToken = _is.read(sToken, 2, false);
        sHuYaUA = _is.read(sHuYaUA, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lUid, "lUid");
        _ds.display(sGuid, "sGuid");
        _ds.display(sToken, "sToken");
        _ds.display(sHuYaUA, "sHuYaUA");
    }
}
