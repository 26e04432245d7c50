/*
 * Request struct that pairs a UserId struct with an anchor id, encoded as tag 0 and tag 1.
 * readFrom depends on a static UserId sample that all instances share and that is created on first
 * use. equals, hashCode and display cover both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取 赠送骰子礼物个数
 */
public class GetAnchorDiceNumReq extends JceStruct implements Cloneable {

    /**
     * UserId sample shared by every instance, created on the first readFrom call and passed to the
     * reader for tag 0.
     */
    static UserId cache_tId;

    /**
     * 用户id信息
     */
    public UserId tId = null;

    /**
     * 主播 id
     */
    public long lAnchorId = 0;



    /**
     * Stores the defaults again through the setters, leaving tId null and lAnchorId zero.
     */
    public GetAnchorDiceNumReq() {
        setTId(this.tId);
        setLAnchorId(this.lAnchorId);
    }

    public GetAnchorDiceNumReq(UserId tId, long lAnchorId) {
        setTId(tId);
        setLAnchorId(lAnchorId);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLAnchorId() {
        return lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }



    /**
     * Equal only when both tId and lAnchorId match under JceUtil.equals, and only for the exact
     * same class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetAnchorDiceNumReq getAnchorDiceNumReq = (GetAnchorDiceNumReq) o;
        return JceUtil.equals(this.tId, getAnchorDiceNumReq.tId) &&
                JceUtil.equals(this.lAnchorId, getAnchorDiceNumReq.lAnchorId);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.tId),
                JceUtil.hashCode(this.lAnchorId)});
    }

    /**
     * Shallow copy, so the clone and the original share one UserId object.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    /**
     * A null tId is left out entirely. The anchor id is always written.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lAnchorId, 1);
    }

    /**
     * The cast narrows the reader's result to UserId. A missing tag 1 keeps the current anchor id.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        this.setTId((UserId) _is.read(cache_tId, 0, false));
        this.setLAnchorId(_is.read(this.lAnchorId, 1, false));
    }

    /**
     * Prints tId and lAnchorId with their names at the given indent level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lAnchorId, "lAnchorId");
    }

    public String className() {
        return "Show.GetAnchorDiceNumReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetAnchorDiceNumReq";
    }


}
