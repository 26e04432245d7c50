/*
 * Describes one lottery winner as a user id, a nickname and the prize won, stored in JCE tags 0, 1
 * and 2. writeTo always emits the id but writes the two reference fields only when they are
 * non-null. readFrom reads the same three tags and decodes the prize with ActShareLotteryPrize's
 * readFrom logic, using a shared static template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ActShareLotteryWinner extends JceStruct implements Cloneable {
    public long lUid = 0L;
    public String sNickName = "";
    public ActShareLotteryPrize tActShareLotteryPrize = null;

    /**
     * Starts with uid 0, an empty nickname and a null prize.
     */
    public ActShareLotteryWinner() {
        this.setLUid(this.lUid);
        this.setSNickName(this.sNickName);
        this.setTActShareLotteryPrize(this.tActShareLotteryPrize);
    }

    public ActShareLotteryWinner(long lUid, String sNickName, ActShareLotteryPrize tActShareLotteryPrize) {
        this.setLUid(lUid);
        this.setSNickName(sNickName);
        this.setTActShareLotteryPrize(tActShareLotteryPrize);
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public ActShareLotteryPrize getTActShareLotteryPrize() {
        return this.tActShareLotteryPrize;
    }

    public void setTActShareLotteryPrize(ActShareLotteryPrize tActShareLotteryPrize) {
        this.tActShareLotteryPrize = tActShareLotteryPrize;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            ActShareLotteryWinner other = (ActShareLotteryWinner)o;
            // Compares uid, nickname and prize in tag order with JceUtil.equals and returns false
            // at the first mismatch.
            return !JceUtil.equals(this.lUid, other.lUid)?false:(!JceUtil.equals(this.sNickName, other.sNickName)?false:(!JceUtil.equals(this.tActShareLotteryPrize, other.tActShareLotteryPrize)?false:true));
        } else {
            return false;
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns super.clone's result, or null when CloneNotSupportedException is caught.
     */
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
        stream.write(this.lUid, 0);
        // A null nickname or prize leaves its tag out of the stream rather than writing a
        // placeholder.
        if(this.sNickName != null) {
            stream.write(this.sNickName, 1);
        }

        if(this.tActShareLotteryPrize != null) {
            stream.write(this.tActShareLotteryPrize, 2);
        }

    }

    /**
     * Created lazily on the first readFrom and shared by all instances as the type template for
     * tag 2.
     */
    static ActShareLotteryPrize cache_tActShareLotteryPrize = null;

    public void readFrom(JceInputStream stream) {
        this.setLUid(stream.read(this.lUid, 0, false));
        // The nickname is read with readString, which takes no default, unlike the uid and prize
        // reads.
        this.setSNickName(stream.readString(1, false));
        if(cache_tActShareLotteryPrize == null) {
            cache_tActShareLotteryPrize = new ActShareLotteryPrize();
        }

        // Optional read of the nested prize; stream.read decodes it against the template.
        this.setTActShareLotteryPrize((ActShareLotteryPrize)stream.read(cache_tActShareLotteryPrize, 2, false));
    }

    /**
     * Appends the three fields, labelled by name, at the given indent level in tag order.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.lUid, "lUid");
        displayer.display(this.sNickName, "sNickName");
        displayer.display(this.tActShareLotteryPrize, "tActShareLotteryPrize");
    }

    public String className() {
        return "Show.ActShareLotteryWinner";
    }

    public String fullClassName() {
        return "com.duowan.Show.ActShareLotteryWinner";
    }
}
