/*
 * Holds a UserId and two integer counts as a JCE struct under tags 0 to 2, with a getter and
 * setter for each field. writeTo skips the UserId when it is null and always writes both integers.
 * readFrom decodes all three as optional in the same order, using a class-wide UserId as the
 * template for tag 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class StartZilchReq extends JceStruct implements Cloneable {
    /**
     * Created lazily on the first readFrom and shared by all instances. It serves as the decode
     * template for tag 0.
     */
    static UserId cache_tId;

    /**
     * 用户信息
     */
    public UserId tId;

    /**
     * 骰子数目
     */
    public int iDiceNum;

    /**
     * 单骰钢镚数
     */
    public int iBaseAmount;

    /**
     * tId starts as null and both counts at zero, so a default request writes only tags 1 and 2.
     */
    public StartZilchReq() {
        setTId(null);
        setIDiceNum(0);
        setIBaseAmount(0);
    }

    /**
     * Fields are reset to their defaults and then set from the arguments. A null tId is allowed
     * and leaves tag 0 out of the output.
     */
    public StartZilchReq(UserId tId, int iDiceNum, int iBaseAmount) {
        this.tId = null;
        this.iDiceNum = 0;
        this.iBaseAmount = 0;
        setTId(tId);
        setIDiceNum(iDiceNum);
        setIBaseAmount(iBaseAmount);
    }

    public String className() {
        return "Show.StartZilchReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.StartZilchReq";
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getIDiceNum() {
        return this.iDiceNum;
    }

    public void setIDiceNum(int iDiceNum) {
        this.iDiceNum = iDiceNum;
    }

    public int getIBaseAmount() {
        return this.iBaseAmount;
    }

    public void setIBaseAmount(int iBaseAmount) {
        this.iBaseAmount = iBaseAmount;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            StartZilchReq p = (StartZilchReq) o;
            // Equal only when tId, iDiceNum and iBaseAmount all match under JceUtil.equals.
            return !JceUtil.equals(this.tId, p.tId) || !JceUtil.equals(this.iDiceNum, p.iDiceNum) || !JceUtil.equals(this.iBaseAmount, p.iBaseAmount) ? false : true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal requests hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.iDiceNum), JceUtil.hashCode(this.iBaseAmount)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The tag numbers 0 to 2 must stay in the same order and value as in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        _os.write(this.iDiceNum, 1);
        _os.write(this.iBaseAmount, 2);
    }

    /**
     * The template is built only once. The UserId the stream returns for tag 0 is what setTId
     * stores.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // Both count reads are optional and pass the current field value alongside their tag.
        setIDiceNum(_is.read(this.iDiceNum, 1, false));
        setIBaseAmount(_is.read(this.iBaseAmount, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.iDiceNum, "iDiceNum");
        _ds.display(this.iBaseAmount, "iBaseAmount");
    }
}
