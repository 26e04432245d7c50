/*
 * Response carrying two int counts, iFollowNum under tag 0 and iAddStar under tag 1. Both are
 * primitives, so writeTo emits both tags on every call. readFrom reads them back from the same
 * tags through the setters. equals requires both counts to match, and display prints them by name
 * in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class DailyActivityBatchFollowRsp extends JceStruct implements Cloneable {
    public int iAddStar;
    public int iFollowNum;

    /**
     * Both counts start at 0 and are assigned in tag order, iFollowNum before iAddStar.
     */
    public DailyActivityBatchFollowRsp() {
        this.iFollowNum = 0;
        this.iAddStar = 0;
        setIFollowNum(this.iFollowNum);
        setIAddStar(this.iAddStar);
    }

    /**
     * The zero defaults are replaced by the arguments through the setters.
     */
    public DailyActivityBatchFollowRsp(int iFollowNum, int iAddStar) {
        this.iFollowNum = 0;
        this.iAddStar = 0;
        setIFollowNum(iFollowNum);
        setIAddStar(iAddStar);
    }

    public int getIFollowNum() {
        return this.iFollowNum;
    }

    public void setIFollowNum(int iFollowNum) {
        this.iFollowNum = iFollowNum;
    }

    public int getIAddStar() {
        return this.iAddStar;
    }

    public void setIAddStar(int iAddStar) {
        this.iAddStar = iAddStar;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DailyActivityBatchFollowRsp dailyActivityBatchFollowRsp = (DailyActivityBatchFollowRsp) o;
        if (JceUtil.equals(this.iFollowNum, dailyActivityBatchFollowRsp.iFollowNum) && JceUtil.equals(this.iAddStar, dailyActivityBatchFollowRsp.iAddStar)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The tag numbers here must match readFrom, or the two counts would swap when read back.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iFollowNum, 0);
        jceOutputStream.write(this.iAddStar, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the count's current value with its tag and false for required.
        setIFollowNum(jceInputStream.read(this.iFollowNum, 0, false));
        setIAddStar(jceInputStream.read(this.iAddStar, 1, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iFollowNum, "iFollowNum");
        jceDisplayer.display(this.iAddStar, "iAddStar");
    }

    public String className() {
        return "Show.DailyActivityBatchFollowRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.DailyActivityBatchFollowRsp";
    }
}
