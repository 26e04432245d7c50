/*
 * Wraps a single RelationItem as a response, written and read as JCE tag 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class GetRelationRsp extends JceStruct {
    public RelationItem tItem = null;

    public GetRelationRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRelationRsp other = (GetRelationRsp) o;
        return JceUtil.equals(tItem, other.tItem);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tItem)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // When tItem is null nothing is written, so the encoded response is empty.
        if (tItem != null) {
            _os.write(tItem, 0);
        }
    }

    static RelationItem cache_tItem;

    @Override
    public void readFrom(JceInputStream _is) {
        // cache_tItem guides the decoder to build a RelationItem. It is set up once and shared by
        // every instance of this class.
        if (cache_tItem == null) {
            cache_tItem = new RelationItem();
        }
        // The result is cast back to RelationItem because the stream's struct read returns the
        // general struct type.
        tItem = (RelationItem) _is.read(cache_tItem, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tItem, "tItem");
    }
}
