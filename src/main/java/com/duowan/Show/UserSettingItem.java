/*
 * Key/value pair of strings at JCE tags 0 and 1, filled through setters and used as the element
 * type of the setting list in SettingSetupReq. equals, hashCode and display cover both strings.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class UserSettingItem extends JceStruct {
    public String sKey = "";
    public String sValue = "";

    public UserSettingItem() {
    }

    /**
     * Accepts null, which makes writeTo leave out tag 0.
     */
    public void setSKey(String sKey) {
        this.sKey = sKey;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserSettingItem other = (UserSettingItem) o;
        return JceUtil.equals(sKey, other.sKey)
                && JceUtil.equals(sValue, other.sValue);
    }

    @Override
    public int hashCode() {
        // Folds the two string hashes as 31*(31+h0)+h1.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(sKey), JceUtil.hashCode(sValue)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null strings are skipped; the empty-string defaults are written.
        if (sKey != null) {
            _os.write(sKey, 0);
        }
        if (sValue != null) {
            _os.write(sValue, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // An absent tag keeps the current string, so a reused object can carry over an earlier key
        // or value.
        sKey = _is.read(sKey, 0, false);
        sValue = _is.read(sValue, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sKey, "sKey");
        _ds.display(sValue, "sValue");
    }
}
