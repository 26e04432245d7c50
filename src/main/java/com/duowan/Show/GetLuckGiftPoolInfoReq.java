/*
 * Request pairing a user with a list of integer gift ids, encoded as JCE tags 0 and 1. Both can be
 * set through the two-argument constructor, and each is skipped on write when null. readFrom
 * decodes them through two shared templates, a UserId and a one-element Integer list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A null gift id list asks for the pools of all lucky gifts.
 */
public final class GetLuckGiftPoolInfoReq extends JceStruct {
    public UserId tId = null;
    public ArrayList<Integer> vGiftId = null;

    public GetLuckGiftPoolInfoReq() {
    }

    /**
     * Stores the given list reference directly, so later changes the caller makes to that list
     * show up when the request is written.
     */
    public GetLuckGiftPoolInfoReq(UserId tId, ArrayList<Integer> vGiftId) {
        this.tId = tId;
        this.vGiftId = vGiftId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetLuckGiftPoolInfoReq other = (GetLuckGiftPoolInfoReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(vGiftId, other.vGiftId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(vGiftId)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write(tId, 0);
        }
        // Skipping a null list leaves tag 1 absent on the wire, which differs from writing an
        // empty list.
        if (vGiftId != null) {
            _os.write(vGiftId, 1);
        }
    }

    static UserId cache_tId;
    static ArrayList<Integer> cache_vGiftId;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        if (cache_vGiftId == null) {
            cache_vGiftId = new ArrayList<Integer>();
            // The 0 added here gives the reader an Integer element from which to infer the list's
            // element type.
            cache_vGiftId.add(0);
        }
        vGiftId = _is.read(cache_vGiftId, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(vGiftId, "vGiftId");
    }
}
