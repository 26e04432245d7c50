/*
 * Reward response holding one gold amount at JCE tag 0. The amount is written unconditionally and
 * read back as optional, with the current value as fallback.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class DailyActivityLevelRewardRsp extends JceStruct {
    public int iRewardGold = 0;

    public DailyActivityLevelRewardRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DailyActivityLevelRewardRsp other = (DailyActivityLevelRewardRsp) o;
        // Equality rests only on the gold amount, so two responses with the same iRewardGold
        // compare equal.
        return JceUtil.equals(iRewardGold, other.iRewardGold);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iRewardGold)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iRewardGold, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // A missing tag leaves the amount unchanged, which is 0 on a newly built response.
        iRewardGold = _is.read(iRewardGold, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRewardGold, "iRewardGold");
    }
}
