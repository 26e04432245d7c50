/*
 * Request that nests a RecommendModuleReq at tag 0 and adds a udb id, a room id, an anchor id and
 * a country code at tags 1 to 4, serialized as a JCE struct. The nested request is written as a
 * whole struct. It is decoded through a static RecommendModuleReq template that every instance
 * shares and that the first read creates. Of the five fields, only the nested request and the
 * country code can be null, and writeTo skips those; readFrom keeps any field whose tag is absent.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class ListUpDownLiveRoomReq extends JceStruct {
    public RecommendModuleReq tReq = null;
    public long lUdbId = 0;
    public long lRoomId = 0;
    public long lAnchorId = 0;
    public String sCountryCode = "";

    public ListUpDownLiveRoomReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListUpDownLiveRoomReq other = (ListUpDownLiveRoomReq) o;
        return JceUtil.equals(tReq, other.tReq)
                && JceUtil.equals(lUdbId, other.lUdbId)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(lAnchorId, other.lAnchorId)
                && JceUtil.equals(sCountryCode, other.sCountryCode);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tReq), JceUtil.hashCode(lUdbId), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lAnchorId), JceUtil.hashCode(sCountryCode)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null nested request is left out, so the reader gets no tag 0.
        if (tReq != null) {
            _os.write(tReq, 0);
        }
        _os.write(lUdbId, 1);
        _os.write(lRoomId, 2);
        _os.write(lAnchorId, 3);
        // A null country code is skipped. A fresh object holds an empty string instead, and that
        // value is written.
        if (sCountryCode != null) {
            _os.write(sCountryCode, 4);
        }
    }

    /**
     * Static template that names the struct type to decode for tag 0.
     */
    static RecommendModuleReq cache_tReq;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tReq == null) {
            cache_tReq = new RecommendModuleReq();
        }
        tReq = (RecommendModuleReq) _is.read(cache_tReq, 0, false);
        lUdbId = _is.read(lUdbId, 1, false);
        lRoomId = _is.read(lRoomId, 2, false);
        lAnchorId = _is.read(lAnchorId, 3, false);
        sCountryCode = _is.read(sCountryCode, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tReq, "tReq");
        _ds.display(lUdbId, "lUdbId");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lAnchorId, "lAnchorId");
        _ds.display(sCountryCode, "sCountryCode");
    }
}
