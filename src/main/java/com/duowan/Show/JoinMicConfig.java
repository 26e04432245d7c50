/*
 * Holds five int settings, a level, a type, a people count, a duration and an award, as a JCE
 * struct at tags 0 to 4 in that order, filled through setters. All fields are primitives, so
 * writeTo always emits all five tags and none is skipped as null. readFrom treats each tag as
 * optional: a config missing tag 3, for example, keeps iDuration at whatever it held, which is 0
 * on a new object.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * One level of the link-mic award: the people and seconds it takes and the coins it gives.
 */
public final class JoinMicConfig extends JceStruct {
    public int iLevel = 0;
    public int iType = 0;
    public int iPeople = 0;
    public int iDuration = 0;
    public int iAward = 0;

    public JoinMicConfig() {
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public void setIPeople(int iPeople) {
        this.iPeople = iPeople;
    }

    public void setIDuration(int iDuration) {
        this.iDuration = iDuration;
    }

    public void setIAward(int iAward) {
        this.iAward = iAward;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        JoinMicConfig other = (JoinMicConfig) o;
        return JceUtil.equals(iLevel, other.iLevel)
                && JceUtil.equals(iType, other.iType)
                && JceUtil.equals(iPeople, other.iPeople)
                && JceUtil.equals(iDuration, other.iDuration)
                && JceUtil.equals(iAward, other.iAward);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts from 1 and multiplies by 31 before adding each of the five field
        // hashes. Field order therefore changes the result, but equal configs still hash alike.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iLevel), JceUtil.hashCode(iType), JceUtil.hashCode(iPeople), JceUtil.hashCode(iDuration), JceUtil.hashCode(iAward)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers follow field order and form the wire contract. Inserting a field in the
        // middle of the numbering would misplace every later value for an existing peer.
        _os.write(iLevel, 0);
        _os.write(iType, 1);
        _os.write(iPeople, 2);
        _os.write(iDuration, 3);
        _os.write(iAward, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's own value as the fallback for a missing tag.
        iLevel = _is.read(iLevel, 0, false);
        iType = _is.read(iType, 1, false);
        iPeople = _is.read(iPeople, 2, false);
        iDuration = _is.read(iDuration, 3, false);
        iAward = _is.read(iAward, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iLevel, "iLevel");
        _ds.display(iType, "iType");
        _ds.display(iPeople, "iPeople");
        _ds.display(iDuration, "iDuration");
        _ds.display(iAward, "iAward");
    }
}
