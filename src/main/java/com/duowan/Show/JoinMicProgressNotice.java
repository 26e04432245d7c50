/*
 * Notice carrying three ints, a current level, a current gain and a percent, as a JCE struct at
 * tags 0, 1 and 2. The code applies no range to iPercent or the other fields, so any int written
 * is read back unchanged. A tag missing from the stream leaves its field as it was before
 * readFrom.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class JoinMicProgressNotice extends JceStruct {
    public int iCurrLevel = 0;
    public int iCurrGain = 0;
    public int iPercent = 0;

    public JoinMicProgressNotice() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        JoinMicProgressNotice other = (JoinMicProgressNotice) o;
        return JceUtil.equals(iCurrLevel, other.iCurrLevel)
                && JceUtil.equals(iCurrGain, other.iCurrGain)
                && JceUtil.equals(iPercent, other.iPercent);
    }

    @Override
    public int hashCode() {
        // The per-field hashes h0, h1 and h2 combine as ((31 + h0) * 31 + h1) * 31 + h2.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iCurrLevel), JceUtil.hashCode(iCurrGain), JceUtil.hashCode(iPercent)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // All three fields are primitives, so every tag is always written.
        _os.write(iCurrLevel, 0);
        _os.write(iCurrGain, 1);
        _os.write(iPercent, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        iCurrLevel = _is.read(iCurrLevel, 0, false);
        iCurrGain = _is.read(iCurrGain, 1, false);
        iPercent = _is.read(iPercent, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iCurrLevel, "iCurrLevel");
        _ds.display(iCurrGain, "iCurrGain");
        _ds.display(iPercent, "iPercent");
    }
}
