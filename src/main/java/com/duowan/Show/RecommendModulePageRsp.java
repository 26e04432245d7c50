/*
 * Returns a list of LiveRoomRsp entries plus iPage and iMaxPage as JCE tags 0 to 2. The list is
 * written only when non-null, and both ints are always written. readFrom decodes the list through
 * a shared one-element sample list before it reads the ints.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class RecommendModulePageRsp extends JceStruct {
    public ArrayList<LiveRoomRsp> vLiveRoomList = null;
    public int iPage = 0;
    public int iMaxPage = 0;

    public RecommendModulePageRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendModulePageRsp other = (RecommendModulePageRsp) o;
        // List equality is left to JceUtil.equals, and the same three fields feed hashCode, so the
        // two stay consistent.
        return JceUtil.equals(vLiveRoomList, other.vLiveRoomList)
                && JceUtil.equals(iPage, other.iPage)
                && JceUtil.equals(iMaxPage, other.iMaxPage);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(vLiveRoomList), JceUtil.hashCode(iPage), JceUtil.hashCode(iMaxPage)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (vLiveRoomList != null) {
            _os.write(vLiveRoomList, 0);
        }
        _os.write(iPage, 1);
        _os.write(iMaxPage, 2);
    }

    /**
     * A sample list shared by all instances; its single LiveRoomRsp element gives the element type
     * the stream should decode.
     */
    static ArrayList<LiveRoomRsp> cache_vLiveRoomList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Built on the first readFrom that finds it null, then reused by later reads.
        if (cache_vLiveRoomList == null) {
            cache_vLiveRoomList = new ArrayList<LiveRoomRsp>();
            cache_vLiveRoomList.add(new LiveRoomRsp());
        }
        vLiveRoomList = _is.read(cache_vLiveRoomList, 0, false);
        iPage = _is.read(iPage, 1, false);
        iMaxPage = _is.read(iMaxPage, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vLiveRoomList, "vLiveRoomList");
        _ds.display(iPage, "iPage");
        _ds.display(iMaxPage, "iMaxPage");
    }
}
