/*
 * Wraps one int item id in a response and writes and reads it as JCE tag 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * The gift id offered for a quick send.
 */
public final class GetQuickSendGiftRsp extends JceStruct {
    public int tItemId = 0;

    public GetQuickSendGiftRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetQuickSendGiftRsp other = (GetQuickSendGiftRsp) o;
        return JceUtil.equals(tItemId, other.tItemId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tItemId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The id is written unconditionally, so a zero id still appears on the wire as tag 0.
        _os.write(tItemId, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // If tag 0 is missing from the input, tItemId keeps its current value, which is 0 for a
        // new instance.
        tItemId = _is.read(tItemId, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tItemId, "tItemId");
    }
}
