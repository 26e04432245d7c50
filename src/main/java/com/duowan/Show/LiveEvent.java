/*
 * Event record with a UserId at tag 0, a channel id at tag 1 and an int event code at tag 2,
 * serialized as a JCE struct. writeTo skips the UserId in sUser when it is null. readFrom decodes
 * it through a lazily built static template shared across instances, then reads the two numbers in
 * tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LiveEvent extends JceStruct {
    public UserId sUser = null;
    public long lChannelId = 0;
    public int iEvent = 0;

    public LiveEvent() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveEvent other = (LiveEvent) o;
        return JceUtil.equals(sUser, other.sUser)
                && JceUtil.equals(lChannelId, other.lChannelId)
                && JceUtil.equals(iEvent, other.iEvent);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sUser), JceUtil.hashCode(lChannelId), JceUtil.hashCode(iEvent)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (sUser != null) {
            _os.write(sUser, 0);
        }
        _os.write(lChannelId, 1);
        _os.write(iEvent, 2);
    }

    /**
     * One UserId shared by all LiveEvent instances and used only as the decode template for tag 0.
     */
    static UserId cache_sUser;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        sUser = (UserId) _is.read(cache_sUser, 0, false);
        lChannelId = _is.read(lChannelId, 1, false);
        // Missing tags leave the channel id and the event code unchanged.
        iEvent = _is.read(iEvent, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
        _ds.display(lChannelId, "lChannelId");
        _ds.display(iEvent, "iEvent");
    }
}
