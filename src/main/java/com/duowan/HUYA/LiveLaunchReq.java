/*
 * Request struct with three fields: a UserId at tag 0, a LiveUserbase at tag 1 and a boolean at
 * tag 2. Callers fill it through the setters. writeTo writes the fields in tag order, and readFrom
 * reads them back by the same tags, so the two methods must change together. The nested structs
 * bring their own writeTo and readFrom, which the streams call for tags 0 and 1.
 */
package com.duowan.HUYA;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveLaunchReq extends JceStruct {
    public UserId tId = null;
    public LiveUserbase tLiveUB = null;
    public boolean bSupportDomain = false;

    public LiveLaunchReq() {
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public void setTLiveUB(LiveUserbase tLiveUB) {
        this.tLiveUB = tLiveUB;
    }

    public void setBSupportDomain(boolean bSupportDomain) {
        this.bSupportDomain = bSupportDomain;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveLaunchReq other = (LiveLaunchReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(tLiveUB, other.tLiveUB)
                && JceUtil.equals(bSupportDomain, other.bSupportDomain);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(tLiveUB), JceUtil.hashCode(bSupportDomain)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null struct fields are skipped, so their tags are absent. bSupportDomain at tag 2 is
        // written every time, because a boolean cannot be null.
        if (tId != null) {
            _os.write(tId, 0);
        }
        if (tLiveUB != null) {
            _os.write(tLiveUB, 1);
        }
        _os.write(bSupportDomain, 2);
    }

    static UserId cache_tId;
    static LiveUserbase cache_tLiveUB;

    @Override
    public void readFrom(JceInputStream _is) {
        // The static templates are created on the first read and shared by all instances; the
        // reader uses them to know which struct type to build for tags 0 and 1.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        if (cache_tLiveUB == null) {
            cache_tLiveUB = new LiveUserbase();
        }
        tLiveUB = (LiveUserbase) _is.read(cache_tLiveUB, 1, false);
        bSupportDomain = _is.read(bSupportDomain, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(tLiveUB, "tLiveUB");
        _ds.display(bSupportDomain, "bSupportDomain");
    }
}
