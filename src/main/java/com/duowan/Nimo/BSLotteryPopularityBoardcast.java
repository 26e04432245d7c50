/*
 * Carries a live room's lottery popularity value and countdown, and converts them to and from the
 * tagged JCE binary format under tags 0, 1 and 2. writeTo and readFrom must map each field to the
 * same tag, and equals, hashCode and display all cover the same three fields.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 抽奖热度广播
 */
public class BSLotteryPopularityBoardcast extends JceStruct implements Cloneable
{

    /**
     * 直播间id
     */
    public long lRoomId = 0;

    /**
     * 热度
     */
    public int iPopularity = 0;

    /**
     * 倒计时
     */
    public long lCountDown = 0;

    /**
     * Passes each field's initial value through its setter, leaving all three fields at zero.
     */
    public BSLotteryPopularityBoardcast()
    {
        setLRoomId(this.lRoomId);
        setIPopularity(this.iPopularity);
        setLCountDown(this.lCountDown);
    }

    public BSLotteryPopularityBoardcast(long lRoomId, int iPopularity, long lCountDown)
    {
        setLRoomId(lRoomId);
        setIPopularity(iPopularity);
        setLCountDown(lCountDown);
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    public int getIPopularity()
    {
        return iPopularity;
    }

    public void setIPopularity(int iPopularity)
    {
        this.iPopularity = iPopularity;
    }

    public long getLCountDown()
    {
        return lCountDown;
    }

    public void setLCountDown(long lCountDown)
    {
        this.lCountDown = lCountDown;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (null == o)
        {
            return false;
        }
        // Only an object of exactly this class, with equal room id, popularity and countdown,
        // counts as equal; a subclass instance never does.
        if (getClass() != o.getClass())
        {
            return false;
        }
        BSLotteryPopularityBoardcast bSLotteryPopularityBoardcast = (BSLotteryPopularityBoardcast) o;
        return JceUtil.equals(this.lRoomId, bSLotteryPopularityBoardcast.lRoomId) && JceUtil.equals(this.iPopularity, bSLotteryPopularityBoardcast.iPopularity) && JceUtil.equals(this.lCountDown, bSLotteryPopularityBoardcast.lCountDown);
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects always give equal
     * hashes.
     */
    public int hashCode()
    {
        int[] hash = {JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.iPopularity), JceUtil.hashCode(this.lCountDown)};
        return Arrays.hashCode(hash);
    }

    /**
     * If super.clone throws CloneNotSupportedException, the exception is swallowed and null is
     * returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException)
        {
        }
        return o;
    }

    /**
     * All three fields are primitives, so each one is written on every call with no null check,
     * unlike the optional strings of the end broadcast.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.lRoomId, 0);
        _os.write(this.iPopularity, 1);
        _os.write(this.lCountDown, 2);
    }

    /**
     * Each tag is optional and the current field value is passed as the fallback, so a missing tag
     * leaves that field unchanged.
     */
    public void readFrom(JceInputStream _is)
    {
        this.setLRoomId(_is.read(this.lRoomId, 0, false));
        this.setIPopularity(_is.read(this.iPopularity, 1, false));
        this.setLCountDown(_is.read(this.lCountDown, 2, false));
    }

    /**
     * Appends the three fields with their names, in tag order, at the given nesting level.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iPopularity, "iPopularity");
        _ds.display(this.lCountDown, "lCountDown");

    }

    public String className()
    {
        return "Nimo.BSLotteryPopularityBoardcast";
    }

    public String fullClassName()
    {
        return "com.duowan.Nimo.BSLotteryPopularityBoardcast";
    }

}
