/*
 * Final response message with iRet, lUid and a list of PkReward entries, encoded with the JCE tag
 * codec under tags 0, 1 and 2. writeTo writes the scalars unconditionally and writes the list only
 * when it is non-null; readFrom reads all three tags as optional. equals compares all three
 * fields, and display prints them in tag order. clone makes a field-by-field copy, so the clone
 * and the original share one list object.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryPkRewardRsp extends JceStruct implements Cloneable {
    /**
     * Sample list for decoding tag 2. readFrom builds it once, and every instance shares it
     * through the static field.
     */
    static ArrayList<PkReward> cacheVPkRewards;
    /**
     * Default instance holds zero iRet, zero lUid and a null list.
     */
    public QueryPkRewardRsp() {
        setIRet(0);
        setLUid(0);
        setVPkRewards(null);
    }
    public QueryPkRewardRsp(int iRet, long lUid, ArrayList<PkReward> vPkRewards) {
        setIRet(iRet);
        setLUid(lUid);
        setVPkRewards(vPkRewards);
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public ArrayList<PkReward> getVPkRewards() {
        return vPkRewards;
    }

    public void setVPkRewards(ArrayList<PkReward> vPkRewards) {
        this.vPkRewards = vPkRewards;
    }
    public int iRet = 0;
    /**
     * lUid is a long and goes through the long codec overloads under tag 1.
     */
    public long lUid = 0L;
    public ArrayList<PkReward> vPkRewards = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryPkRewardRsp that = (QueryPkRewardRsp) o;

        // Lists are compared through JceUtil.equals along with the two scalars.
        return (JceUtil.equals(this.iRet, that.iRet))
         && (JceUtil.equals(this.lUid, that.lUid))
         && (JceUtil.equals(this.vPkRewards, that.vPkRewards))
        ;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag order here must match readFrom: 0 for iRet, 1 for lUid, 2 for the list.
        _os.write(iRet, 0);
        _os.write(lUid, 1);
        // A null list is omitted from the encoded message rather than written as empty.
        if (null != vPkRewards) {
            _os.write(vPkRewards, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        setIRet(_is.read(iRet, 0, false));
        setLUid(_is.read(lUid, 1, false));
        // Java generics are erased at runtime, so the single PkReward inside the sample list tells
        // the stream which element type to create.
        if (null == cacheVPkRewards) {
            cacheVPkRewards = new ArrayList<PkReward>();
            PkReward item0 = new PkReward();
            cacheVPkRewards.add(item0);
        }
        // Stores the list that read returns, not the shared sample.
        setVPkRewards(_is.read(cacheVPkRewards, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the fields in the same order as the wire tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(lUid, "lUid");
        _ds.display(vPkRewards, "vPkRewards");
    }
    public String className() {
        return "Show.QueryPkRewardRsp";
    }
    public String fullClassName() {
        return "com.duowan.Show.QueryPkRewardRsp";
    }
}
