/*
 * Carries one long, lTotalPoolSize, at tag 0; as a primitive it is always written, and it defaults
 * to 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class LuckGiftOpenNotice extends JceStruct {
    /**
     * Declared as a long, so it is written and read through the long overloads of the stream
     * methods.
     */
    public long lTotalPoolSize = 0;

    public LuckGiftOpenNotice() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LuckGiftOpenNotice other = (LuckGiftOpenNotice) o;
        return JceUtil.equals(lTotalPoolSize, other.lTotalPoolSize);
    }

    @Override
    public int hashCode() {
        // JceUtil.hashCode first reduces the single long to an int, and that int is then wrapped
        // in an array for Arrays.hashCode.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lTotalPoolSize)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lTotalPoolSize, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tag 0 as optional with the current value as the default, the same tag writeTo
        // uses.
        lTotalPoolSize = _is.read(lTotalPoolSize, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lTotalPoolSize, "lTotalPoolSize");
    }
}
