/*
 * Request carrying a user identity and a list of key/value setting items, encoded as JCE tags 0
 * and 1. writeTo and readFrom must use the same tag numbers. equals, hashCode and display cover
 * the same two fields, so a new field has to be added to all five methods.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class SettingSetupReq extends JceStruct {
    public UserId tId = null;
    /**
     * Null by default, so writeTo leaves tag 1 out until a list is set.
     */
    public ArrayList<UserSettingItem> vItems = null;

    public SettingSetupReq() {
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public void setVItems(ArrayList<UserSettingItem> vItems) {
        this.vItems = vItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SettingSetupReq other = (SettingSetupReq) o;
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(vItems, other.vItems);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the two field hashes as 31*(31+h0)+h1; with h0=2 and h1=5 that is
        // 1028.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(vItems)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (tId != null) {
            _os.write(tId, 0);
        }
        if (vItems != null) {
            _os.write(vItems, 1);
        }
    }

    /**
     * Static templates shared by every instance. They are created on the first read and passed to
     * the stream so it knows which types to build.
     */
    static UserId cache_tId;
    static ArrayList<UserSettingItem> cache_vItems;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        tId = (UserId) _is.read(cache_tId, 0, false);
        if (cache_vItems == null) {
            cache_vItems = new ArrayList<UserSettingItem>();
            // The single element tells the list reader what element type to decode.
            cache_vItems.add(new UserSettingItem());
        }
        vItems = _is.read(cache_vItems, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(vItems, "vItems");
    }
}
