/*
 * Holds a UserId and a long anchor number and moves them through the JCE tagged binary format.
 * writeTo and readFrom both use tag 0 for tId and tag 1 for anchorUdbId, so the two methods must
 * stay in step. display prints the same fields by name, and equals and hashCode are built from
 * exactly these two values.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class TreasureBoxUserAwardReq extends JceStruct implements Cloneable
{
    public UserId tId = null;
    public long anchorUdbId = 0L;

    /**
     * Each setter call writes the field's own initializer back, so a fresh instance has a null tId
     * and anchorUdbId 0.
     */
    public TreasureBoxUserAwardReq()
    {
        setTId(tId);
        setAnchorUdbId(anchorUdbId);
    }

    public TreasureBoxUserAwardReq(UserId tId, long anchorUdbId)
    {
        setTId(tId);
        setAnchorUdbId(anchorUdbId);
    }

    public String className()
    {
        return "Show.TreasureBoxUserAwardReq";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.TreasureBoxUserAwardReq";
    }

    public UserId getTId()
    {
        return tId;
    }

    public void setTId(UserId tId)
    {
        this.tId = tId;
    }

    public long getAnchorUdbId()
    {
        return anchorUdbId;
    }

    public void setAnchorUdbId(long anchorUdbId)
    {
        this.anchorUdbId = anchorUdbId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() ) return false;
        TreasureBoxUserAwardReq _t = (TreasureBoxUserAwardReq) o;
        return JceUtil.equals(tId, _t.tId) &&
                JceUtil.equals(anchorUdbId, _t.anchorUdbId);
    }

    @Override
    public int hashCode()
    {
        // The hash is 31*(31 + h0) + h1 for the two field hashes, so the order of the entries
        // matters.
        return Arrays.hashCode(
                new Object[]
                {            
                        JceUtil.hashCode(tId),
                        JceUtil.hashCode(anchorUdbId),
                }
        );
    }

    @Override
    public Object clone()
    {
        // A CloneNotSupportedException from super.clone is caught and ignored, and the method then
        // returns null.
        Object rt = null;
        try
        {
            rt = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return rt;
    }

    @Override
    public void writeTo(JceOutputStream os)
    {
        // When tId is null nothing is written for tag 0, but anchorUdbId goes out under tag 1 on
        // every call.
        if (null != tId)
        {
            os.write(tId, 0);
        }
        os.write(anchorUdbId, 1);
    }

    // template instance telling the stream which struct type to decode
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream is)
    {

        if (null == cache_tId)
        {
            cache_tId = new UserId();
        }
        // The struct read and the long read both pass false for the required flag. The long read
        // gets the current anchorUdbId as its fallback.
        setTId((UserId) is.read(cache_tId, 0, false));
        setAnchorUdbId(is.read(anchorUdbId, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        // Prints tId and then anchorUdbId, each with its field name, indented according to level.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(tId, "tId");
        _ds.display(anchorUdbId, "anchorUdbId");
    }
}
