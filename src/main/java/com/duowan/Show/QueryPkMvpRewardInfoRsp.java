/*
 * Response message holding iRet, iType, iTimes and a list of RewardItem entries, encoded with the
 * JCE tag codec under tags 0 to 3. writeTo and readFrom walk the same tags in the same order; any
 * change to one must be mirrored in the other. equals, hashCode and display all cover the same
 * four fields. clone relies on Object.clone, so the copy shares the same vRewards list object
 * rather than getting its own list.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QueryPkMvpRewardInfoRsp extends JceStruct implements Cloneable {
    /**
     * Sample list for decoding tag 3. The first readFrom builds it, and all instances share it
     * through the static field.
     */
    static ArrayList<RewardItem> cacheVRewards;
    /**
     * Default instance has a zero result, zero type and times, and no reward list.
     */
    public QueryPkMvpRewardInfoRsp() {
        setIRet(0);
        setIType(0);
        setITimes(0);
        setVRewards(null);
    }
    public QueryPkMvpRewardInfoRsp(int iRet, int iType, int iTimes, ArrayList<RewardItem> vRewards) {
        setIRet(iRet);
        setIType(iType);
        setITimes(iTimes);
        setVRewards(vRewards);
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getITimes() {
        return iTimes;
    }

    public void setITimes(int iTimes) {
        this.iTimes = iTimes;
    }

    public ArrayList<RewardItem> getVRewards() {
        return vRewards;
    }

    public void setVRewards(ArrayList<RewardItem> vRewards) {
        this.vRewards = vRewards;
    }
    public int iRet = 0;
    public int iType = 0;
    public int iTimes = 0;
    public ArrayList<RewardItem> vRewards = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Only the exact class passes the check above, so this cast cannot fail.
        QueryPkMvpRewardInfoRsp that = (QueryPkMvpRewardInfoRsp) o;

        return (JceUtil.equals(this.iRet, that.iRet))
         && (JceUtil.equals(this.iType, that.iType))
         && (JceUtil.equals(this.iTimes, that.iTimes))
         && (JceUtil.equals(this.vRewards, that.vRewards))
        ;
    }

    @Override
    public int hashCode() {
        // Includes the list's hash, so adding or changing reward entries changes the hash code of
        // the whole message.
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(iRet)
         , JceUtil.hashCode(iType)
         , JceUtil.hashCode(iTimes)
         , JceUtil.hashCode(vRewards)
        });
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
        // The three int fields are primitives and cannot be null, so they are always written.
        _os.write(iRet, 0);
        _os.write(iType, 1);
        _os.write(iTimes, 2);
        // A null vRewards omits tag 3; a reader then keeps whatever list value it had before.
        if (null != vRewards) {
            _os.write(vRewards, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        setIRet(_is.read(iRet, 0, false));
        setIType(_is.read(iType, 1, false));
        setITimes(_is.read(iTimes, 2, false));
        // Java generics are erased at runtime, so the sample list carries one RewardItem to show
        // the stream the element type to build for each decoded entry.
        if (null == cacheVRewards) {
            cacheVRewards = new ArrayList<RewardItem>();
            RewardItem item0 = new RewardItem();
            cacheVRewards.add(item0);
        }
        // The list returned by read is what vRewards holds; the shared sample list is only a type
        // pattern.
        setVRewards(_is.read(cacheVRewards, 3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the list through the displayer along with the three scalar fields.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(iType, "iType");
        _ds.display(iTimes, "iTimes");
        _ds.display(vRewards, "vRewards");
    }
    /**
     * Short name without the package prefix; fullClassName below gives the full Java class name.
     */
    public String className() {
        return "Show.QueryPkMvpRewardInfoRsp";
    }
    public String fullClassName() {
        return "com.duowan.Show.QueryPkMvpRewardInfoRsp";
    }
}
