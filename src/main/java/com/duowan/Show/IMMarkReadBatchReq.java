/*
 * Bundles a user id with a list of mark-read items into one request and converts it to and from
 * the JCE format. The user goes under tag 0 and the list under tag 1. Both fields are optional on
 * the wire: writeTo skips a null one, and readFrom reads each tag with the required flag off.
 * Static templates, built on first read, tell the stream which struct type to decode for the user
 * and for each list item.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class IMMarkReadBatchReq extends JceStruct implements Cloneable {
    /**
     * Both fields start null, so a request built with the no-argument constructor encodes nothing
     * until they are set.
     */
    public UserId tUserId = null;
    public ArrayList<IMMarkReadItem> vItemList = null;

    public IMMarkReadBatchReq() {
        this.setTUserId(this.tUserId);
        this.setVItemList(this.vItemList);
    }

    public IMMarkReadBatchReq(UserId tUserId, ArrayList<IMMarkReadItem> vItemList) {
        this.setTUserId(tUserId);
        this.setVItemList(vItemList);
    }

    public UserId getTUserId() {
        return this.tUserId;
    }

    public void setTUserId(UserId tUserId) {
        this.tUserId = tUserId;
    }

    public ArrayList<IMMarkReadItem> getVItemList() {
        return this.vItemList;
    }

    public void setVItemList(ArrayList<IMMarkReadItem> vItemList) {
        this.vItemList = vItemList;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            IMMarkReadBatchReq other = (IMMarkReadBatchReq)o;
            return !JceUtil.equals(this.tUserId, other.tUserId)?false:JceUtil.equals(this.vItemList, other.vItemList);
        } else {
            return false;
        }
    }

    /**
     * Combines the two field hashes with Arrays.hashCode, giving 31*(31 + h0) + h1 for user hash
     * h0 and list hash h1, that is 961 + 31*h0 + h1, with int overflow wrapping.
     */
    public int hashCode() {
        int[] hashes = new int[]{JceUtil.hashCode(this.tUserId), JceUtil.hashCode(this.vItemList)};
        return Arrays.hashCode(hashes);
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if(this.tUserId != null) {
            _os.write(this.tUserId, 0);
        }

        if(this.vItemList != null) {
            _os.write(this.vItemList, 1);
        }

    }

    /**
     * Shared across instances and created lazily in readFrom, where they serve as type templates
     * for decoding.
     */
    static UserId cache_tUserId;
    static ArrayList<IMMarkReadItem> cache_vItemList;

    public void readFrom(JceInputStream _is) {
        if(cache_tUserId == null) {
            cache_tUserId = new UserId();
        }

        this.setTUserId((UserId)_is.read(cache_tUserId, 0, false));
        // The list template holds one default IMMarkReadItem, so the stream knows to decode each
        // element as that struct.
        if(cache_vItemList == null) {
            cache_vItemList = new ArrayList();
            IMMarkReadItem var_vItemList = new IMMarkReadItem();
            cache_vItemList.add(var_vItemList);
        }

        this.setVItemList((ArrayList)_is.read(cache_vItemList, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tUserId, "tUserId");
        _ds.display(this.vItemList, "vItemList");
    }

    public String className() {
        return "Show.IMMarkReadBatchReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.IMMarkReadBatchReq";
    }
}
