/*
 * Holds one prize entry as a prize id and a count, and moves it to and from the JCE tagged binary
 * format. writeTo puts iPrizeId under tag 0 and iPrizeCount under tag 1, and readFrom reads those
 * same tags back, so the two methods must keep the same numbering. equals, display and the two
 * name methods complete the JceStruct contract.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ActShareLotteryPrize extends JceStruct implements Cloneable {
    public int iPrizeId = 0;
    public int iPrizeCount = 0;

    /**
     * Calls the setters with the fields' own initial values, so a new instance holds id 0 and
     * count 0.
     */
    public ActShareLotteryPrize() {
        this.setIPrizeId(this.iPrizeId);
        this.setIPrizeCount(this.iPrizeCount);
    }

    public ActShareLotteryPrize(int iPrizeId, int iPrizeCount) {
        this.setIPrizeId(iPrizeId);
        this.setIPrizeCount(iPrizeCount);
    }

    public int getIPrizeId() {
        return this.iPrizeId;
    }

    public void setIPrizeId(int iPrizeId) {
        this.iPrizeId = iPrizeId;
    }

    public int getIPrizeCount() {
        return this.iPrizeCount;
    }

    public void setIPrizeCount(int iPrizeCount) {
        this.iPrizeCount = iPrizeCount;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            ActShareLotteryPrize other = (ActShareLotteryPrize)o;
            // Checks the id first and stops at the first mismatch; for example, prizes (5, 2) and
            // (5, 3) differ only at the count test.
            return !JceUtil.equals(this.iPrizeId, other.iPrizeId)?false:(!JceUtil.equals(this.iPrizeCount, other.iPrizeCount)?false:true);
        } else {
            return false;
        }
    }

    /**
     * Prints a stack trace on every call and returns 0 for all instances, so equal objects always
     * get equal hashes.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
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

    public void writeTo(JceOutputStream stream) {
        stream.write(this.iPrizeId, 0);
        stream.write(this.iPrizeCount, 1);
    }

    public void readFrom(JceInputStream stream) {
        this.setIPrizeId(stream.read(this.iPrizeId, 0, false));
        this.setIPrizeCount(stream.read(this.iPrizeCount, 1, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iPrizeId, "iPrizeId");
        displayer.display(this.iPrizeCount, "iPrizeCount");
    }

    public String className() {
        return "Show.ActShareLotteryPrize";
    }

    public String fullClassName() {
        return "com.duowan.Show.ActShareLotteryPrize";
    }
}
