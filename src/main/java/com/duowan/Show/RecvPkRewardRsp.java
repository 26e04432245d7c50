/*
 * Holds a result code iRet, lUid, the cross-room and pk ids, a reward coin amount, a rate and a
 * reward type, sent over the Jce tag stream under tags 0 to 6. Every field is primitive, so
 * writeTo writes all seven with no null checks, and readFrom reads them back in the same tag
 * order. equals and hashCode use all seven fields, display prints them, and clone makes a
 * field-by-field copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class RecvPkRewardRsp extends JceStruct implements Cloneable {

    /**
     * Written first, at tag 0, and read back from the same tag.
     */
    public int iRet = 0;

    /**
     * Declared long here, unlike the int lUid in RecommendRoom, and carried at tag 1.
     */
    public long lUid = 0L;
    // 跨房房间号
    public long lCrossRoomId = 0L;
    // pk场次ID
    public long lPkId = 0L;
    // 奖励的金币
    public long lRewardCoins = 0L;
    // 平台抽成比例
    public int iRewardRate = 0;
    // 奖励类型
    public int iRewardType = 1;

    /**
     * Runs the declared defaults through the setters; unlike the other fields, iRewardType starts
     * at 1 rather than 0.
     */
    public RecvPkRewardRsp() {
        setIRet(this.iRet);
        setLUid(this.lUid);
        setLCrossRoomId(this.lCrossRoomId);
        setLPkId(this.lPkId);
        setLRewardCoins(this.lRewardCoins);
        setIRewardRate(this.iRewardRate);
        setIRewardType(this.iRewardType);
    }

    /**
     * Sets all seven fields from the arguments in tag order. No range checks are applied, so, for
     * example, a negative iRewardRate is stored as given.
     */
    public RecvPkRewardRsp(int iRet, long lUid, long lCrossRoomId, long lPkId, long lRewardCoins, int iRewardRate,
            int iRewardType) {
        setIRet(iRet);
        setLUid(lUid);
        setLCrossRoomId(lCrossRoomId);
        setLPkId(lPkId);
        setLRewardCoins(lRewardCoins);
        setIRewardRate(iRewardRate);
        setIRewardType(iRewardType);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLCrossRoomId() {
        return this.lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public long getLPkId() {
        return this.lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public long getLRewardCoins() {
        return this.lRewardCoins;
    }

    public void setLRewardCoins(long lRewardCoins) {
        this.lRewardCoins = lRewardCoins;
    }

    public int getIRewardRate() {
        return this.iRewardRate;
    }

    public void setIRewardRate(int iRewardRate) {
        this.iRewardRate = iRewardRate;
    }

    public int getIRewardType() {
        return this.iRewardType;
    }

    public void setIRewardType(int iRewardType) {
        this.iRewardType = iRewardType;
    }

    /**
     * Requires the same class, then compares the seven fields in tag order through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecvPkRewardRsp other = (RecvPkRewardRsp) obj;

        return (JceUtil.equals(this.iRet, other.iRet) && JceUtil.equals(this.lUid, other.lUid)
                && JceUtil.equals(this.lCrossRoomId, other.lCrossRoomId) && JceUtil.equals(this.lPkId,
                other.lPkId) && JceUtil.equals(this.lRewardCoins, other.lRewardCoins) && JceUtil.equals(
                this.iRewardRate, other.iRewardRate) && JceUtil.equals(this.iRewardType, other.iRewardType));
    }

    /**
     * Applies Arrays.hashCode over the seven field hashes, the same fields that equals compares.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.lUid),
                JceUtil.hashCode(this.lCrossRoomId), JceUtil.hashCode(this.lPkId),
                JceUtil.hashCode(this.lRewardCoins), JceUtil.hashCode(this.iRewardRate),
                JceUtil.hashCode(this.iRewardType)});
    }

    /**
     * Since all fields are primitives, the Object.clone copy shares no mutable state with this
     * object.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * No null checks are needed because every field is primitive, and each of tags 0 to 6 is
     * written even when its value is the default.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.lUid, 1);
        _os.write(this.lCrossRoomId, 2);
        _os.write(this.lPkId, 3);
        _os.write(this.lRewardCoins, 4);
        _os.write(this.iRewardRate, 5);
        _os.write(this.iRewardType, 6);
    }

    /**
     * Each read passes the current field value as the fallback for a missing optional tag.
     */
    public void readFrom(JceInputStream _is) {
        setIRet(_is.read(this.iRet, 0, false));

        setLUid(_is.read(this.lUid, 1, false));

        setLCrossRoomId(_is.read(this.lCrossRoomId, 2, false));

        setLPkId(_is.read(this.lPkId, 3, false));

        setLRewardCoins(_is.read(this.lRewardCoins, 4, false));

        setIRewardRate(_is.read(this.iRewardRate, 5, false));

        // For example, on a fresh object a stream without tag 6 leaves iRewardType at its default
        // of 1, while a missing tag 5 leaves iRewardRate at 0.
        setIRewardType(_is.read(this.iRewardType, 6, false));
    }

    /**
     * Appends the seven fields by name at indent _level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.lRewardCoins, "lRewardCoins");
        _ds.display(this.iRewardRate, "iRewardRate");
        _ds.display(this.iRewardType, "iRewardType");
    }

    public String className() {
        return "Show.RecvPkRewardRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecvPkRewardRsp";
    }
}
