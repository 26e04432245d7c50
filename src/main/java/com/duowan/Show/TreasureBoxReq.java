/*
 * Holds a UserId and a long anchor number and converts them to and from the JCE tagged binary
 * format. writeTo puts each field under a fixed tag, readFrom reads the same tags back through the
 * setters, and display prints them by name. equals and hashCode use exactly these two fields, so
 * two instances that agree on both compare equal and hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class TreasureBoxReq extends JceStruct implements Cloneable
{
    public UserId tId = null;
    public long anchorUdbId = 0L;

    /**
     * The setter calls store each field's initializer value back, so a new instance starts with a
     * null tId and an anchorUdbId of 0.
     */
    public TreasureBoxReq()
    {
        setTId(tId);
        setAnchorUdbId(anchorUdbId);
    }

    public TreasureBoxReq(UserId tId, long anchorUdbId)
    {
        setTId(tId);
        setAnchorUdbId(anchorUdbId);
    }

    public String className()
    {
        return "Show.TreasureBoxReq";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.TreasureBoxReq";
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
        TreasureBoxReq _t = (TreasureBoxReq) o;
        return JceUtil.equals(tId, _t.tId) &&
                JceUtil.equals(anchorUdbId, _t.anchorUdbId);
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode combines the two element hashes as 31*(31 + h0) + h1, so changing the
        // order of the array entries changes the result.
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
        // If super.clone throws CloneNotSupportedException, the exception is dropped and this
        // method returns null.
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
        // A null tId is skipped, so tag 0 is left out of the output, while anchorUdbId is written
        // under tag 1 on every call.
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
        // Both reads pass false for the required flag, and the long read also receives the current
        // anchorUdbId as its fallback value.
        setTId((UserId) is.read(cache_tId, 0, false));
        setAnchorUdbId(is.read(anchorUdbId, 1, false));
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // Fields are printed in tag order, each labelled with its field name, at the indentation
        // given by level.
        _ds.display(tId, "tId");
        _ds.display(anchorUdbId, "anchorUdbId");
    }
}
