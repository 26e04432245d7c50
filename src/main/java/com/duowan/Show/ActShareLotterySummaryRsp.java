/*
 * Carries the reply to a lottery summary: a status, a remaining-times count, a list of winners and
 * a share count, under JCE tags 0 to 3. writeTo and readFrom must keep the same tag for each
 * field. The winner list nests ActShareLotteryWinner structs, which in turn nest
 * ActShareLotteryPrize, so decoding walks down through those classes' readFrom methods. The list
 * is decoded against a static one-element template list shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActShareLotterySummaryRsp extends JceStruct implements Cloneable {
    public int iStatus = 0;
    public int iRestTimes = 0;
    public ArrayList<ActShareLotteryWinner> vActShareLotteryWinner = null;
    public int iShareCount = 0;

    /**
     * Keeps the initial values: 0 for the counters and a null winner list.
     */
    public ActShareLotterySummaryRsp() {
        this.setIStatus(this.iStatus);
        this.setIRestTimes(this.iRestTimes);
        this.setVActShareLotteryWinner(this.vActShareLotteryWinner);
        this.setIShareCount(this.iShareCount);
    }

    public ActShareLotterySummaryRsp(int iStatus, int iRestTimes, ArrayList<ActShareLotteryWinner> vActShareLotteryWinner, int iShareCount) {
        this.setIStatus(iStatus);
        this.setIRestTimes(iRestTimes);
        this.setVActShareLotteryWinner(vActShareLotteryWinner);
        this.setIShareCount(iShareCount);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getIRestTimes() {
        return this.iRestTimes;
    }

    public void setIRestTimes(int iRestTimes) {
        this.iRestTimes = iRestTimes;
    }

    public ArrayList<ActShareLotteryWinner> getVActShareLotteryWinner() {
        return this.vActShareLotteryWinner;
    }

    public void setVActShareLotteryWinner(ArrayList<ActShareLotteryWinner> vActShareLotteryWinner) {
        this.vActShareLotteryWinner = vActShareLotteryWinner;
    }

    public int getIShareCount() {
        return this.iShareCount;
    }

    public void setIShareCount(int iShareCount) {
        this.iShareCount = iShareCount;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            ActShareLotterySummaryRsp other = (ActShareLotterySummaryRsp)o;
            // The list is compared through JceUtil.equals like the three ints, in tag order,
            // stopping at the first difference.
            return !JceUtil.equals(this.iStatus, other.iStatus)?false:(!JceUtil.equals(this.iRestTimes, other.iRestTimes)?false:(!JceUtil.equals(this.vActShareLotteryWinner, other.vActShareLotteryWinner)?false:(!JceUtil.equals(this.iShareCount, other.iShareCount)?false:true)));
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for every instance after printing a stack trace on each call.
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
        stream.write(this.iStatus, 0);
        stream.write(this.iRestTimes, 1);
        // A null list is skipped, which leaves tag 2 absent in the output, while tag 3 is written
        // in either case.
        if(this.vActShareLotteryWinner != null) {
            stream.write(this.vActShareLotteryWinner, 2);
        }

        stream.write(this.iShareCount, 3);
    }

    /**
     * Built once, on the first readFrom, and shared across all instances and calls.
     */
    static ArrayList<ActShareLotteryWinner> cache_vActShareLotteryWinner = null;

    public void readFrom(JceInputStream stream) {
        this.setIStatus(stream.read(this.iStatus, 0, false));
        this.setIRestTimes(stream.read(this.iRestTimes, 1, false));
        if(cache_vActShareLotteryWinner == null) {
            // The single element placed in the list gives the reader the element type to decode
            // each winner into.
            cache_vActShareLotteryWinner = new ArrayList<>();
            ActShareLotteryWinner winner = new ActShareLotteryWinner();
            cache_vActShareLotteryWinner.add(winner);
        }

        // The result is cast to a raw ArrayList and stored as the winner list; since the read is
        // optional, a missing tag 2 does not fail.
        this.setVActShareLotteryWinner((ArrayList)stream.read(cache_vActShareLotteryWinner, 2, false));
        this.setIShareCount(stream.read(this.iShareCount, 3, false));
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iStatus, "iStatus");
        displayer.display(this.iRestTimes, "iRestTimes");
        displayer.display(this.vActShareLotteryWinner, "vActShareLotteryWinner");
        displayer.display(this.iShareCount, "iShareCount");
    }

    public String className() {
        return "Show.ActShareLotterySummaryRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.ActShareLotterySummaryRsp";
    }
}
