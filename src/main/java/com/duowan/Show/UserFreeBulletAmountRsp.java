/*
 * Response holding one integer amount at JCE tag 0, with equality, hashing and display over that
 * single field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class UserFreeBulletAmountRsp extends JceStruct {
    public int iFreeAmount = 0;

    public UserFreeBulletAmountRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserFreeBulletAmountRsp other = (UserFreeBulletAmountRsp) o;
        return JceUtil.equals(iFreeAmount, other.iFreeAmount);
    }

    @Override
    public int hashCode() {
        // For one field, Arrays.hashCode gives 31 + h, so a field hash of 4 yields 35.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iFreeAmount)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written even when zero; a primitive has no null case.
        _os.write(iFreeAmount, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, the current value is kept, which is 0 on a fresh object.
        iFreeAmount = _is.read(iFreeAmount, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iFreeAmount, "iFreeAmount");
    }
}
