/*
 * Returns one page of fan contribution scores for a cross-room PK. It also carries the cross room
 * id, the page size and page number it answers, and the total count. The fields map to JCE tags 0
 * to 4 with the score list last, and writeTo, readFrom and display keep that order. The list is
 * decoded through a static template holding one placeholder entry, shared by every instance. The
 * class is final and has no Parcelable support.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取PK数据的勉费/QQ排行
 */
public final class GetPkScoreRankingRsp extends JceStruct implements Cloneable {

    /**
     * * 关联的跨房房间ID*
     */
    public long lCrossRoomId = 0;
    /**
     * * 页数*
     */
    public int iPageSize = 0;
    /**
     * * 页码*
     */
    public int iPageNum = 0;
    /**
     * * 总条数*
     */
    public int iCount = 0;
    /**
     * * 粉丝贡献列表*
     */
    public ArrayList<PkFanScore> vFanScores = null;

    /**
     * Starts with the score list null and every number at 0.
     */
    public GetPkScoreRankingRsp() {
        setLCrossRoomId(this.lCrossRoomId);
        setIPageSize(this.iPageSize);
        setIPageNum(this.iPageNum);
        setICount(this.iCount);
        setVFanScores(this.vFanScores);
    }

    /**
     * Parameters follow tag order, with the list last at tag 4.
     */
    public GetPkScoreRankingRsp(long lCrossRoomId, int iPageSize, int iPageNum, int iCount, ArrayList<PkFanScore> vFanScores) {
        setLCrossRoomId(lCrossRoomId);
        setIPageSize(iPageSize);
        setIPageNum(iPageNum);
        setICount(iCount);
        setVFanScores(vFanScores);
    }

    /**
     * * 关联的跨房房间ID*
     */
    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    /**
     * * 关联的跨房房间ID*
     */
    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    /**
     * * 页数*
     */
    public int getIPageSize() {
        return iPageSize;
    }

    /**
     * * 页数*
     */
    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    /**
     * * 页码*
     */
    public int getIPageNum() {
        return iPageNum;
    }

    /**
     * * 页码*
     */
    public void setIPageNum(int iPageNum) {
        this.iPageNum = iPageNum;
    }

    /**
     * * 总条数*
     */
    public int getICount() {
        return iCount;
    }

    /**
     * * 总条数*
     */
    public void setICount(int iCount) {
        this.iCount = iCount;
    }

    /**
     * * 粉丝贡献列表*
     */
    public ArrayList<PkFanScore> getVFanScores() {
        return vFanScores;
    }

    /**
     * * 粉丝贡献列表*
     */
    public void setVFanScores(ArrayList<PkFanScore> vFanScores) {
        this.vFanScores = vFanScores;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        GetPkScoreRankingRsp t = (GetPkScoreRankingRsp) o;
        // Compares all five fields in tag order, with the list compared through JceUtil.
        return (JceUtil.equals(this.lCrossRoomId, t.lCrossRoomId)
                && JceUtil.equals(this.iPageSize, t.iPageSize)
                && JceUtil.equals(this.iPageNum, t.iPageNum)
                && JceUtil.equals(this.iCount, t.iCount)
                && JceUtil.equals(this.vFanScores, t.vFanScores)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        GetPkScoreRankingRsp o = null;
        try {
            o = (GetPkScoreRankingRsp) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // The four numeric fields are written in every case, under tags 0 to 3.
        _os.write(this.lCrossRoomId, 0);
        _os.write(this.iPageSize, 1);
        _os.write(this.iPageNum, 2);
        _os.write(this.iCount, 3);
        // A null list omits tag 4, while a non-null empty list is still written.
        if (null != this.vFanScores) {
            _os.write(this.vFanScores, 4);
        }
    }

    /**
     * Decoding template for tag 4. Its one PkFanScore entry names the element type, which the
     * erased generic list type cannot supply.
     */
    static ArrayList<PkFanScore> cache_vFanScores;

    public void readFrom(JceInputStream _is) {
        // Reads the numeric tags first, each optional with the current value as fallback.
        setLCrossRoomId(_is.read(this.lCrossRoomId, 0, false));
        setIPageSize(_is.read(this.iPageSize, 1, false));
        setIPageNum(_is.read(this.iPageNum, 2, false));
        setICount(_is.read(this.iCount, 3, false));
        // Built lazily just before tag 4 is needed, then reused by every later decode of any
        // instance.
        if (cache_vFanScores == null) {
            cache_vFanScores = new ArrayList<PkFanScore>();
            PkFanScore score = new PkFanScore();
            cache_vFanScores.add(score);
        }
        // Read as optional, so a response without any scores does not make decoding fail.
        setVFanScores(_is.read(cache_vFanScores, 4, false));
    }

    /**
     * Prints the five fields with their labels at the given indent level, with the list last.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.iPageSize, "iPageSize");
        _ds.display(this.iPageNum, "iPageNum");
        _ds.display(this.iCount, "iCount");
        _ds.display(this.vFanScores, "vFanScores");
    }

    public String className() {
        return "Show.GetPkScoreRankingRsp";
    }

}
