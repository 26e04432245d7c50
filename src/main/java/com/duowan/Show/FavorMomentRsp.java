/*
 * Response with a return code, a message and a count, encoded as a JCE struct with tags 0, 1 and 2
 * in field order. writeTo and readFrom must keep the same tag for each field. equals compares all
 * three fields, while hashCode returns a fixed 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FavorMomentRsp extends JceStruct implements Cloneable
{
    public int iRet;
    public String sMsg;
    public int iCount;

    /**
     * Defaults to 0, an empty message and 0, so all three tags are written.
     */
    public FavorMomentRsp()
    {
        this.iRet = 0;
        this.sMsg = "";
        this.iCount = 0;
    }

    public FavorMomentRsp(int iRet, String sMsg, int iCount)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iCount = iCount;
    }

    public int getIRet()
    {
        return this.iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public String getSMsg()
    {
        return this.sMsg;
    }

    public void setSMsg(String sMsg)
    {
        this.sMsg = sMsg;
    }

    public int getICount()
    {
        return this.iCount;
    }

    public void setICount(int iCount)
    {
        this.iCount = iCount;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (other == null)
        {
            return false;
        }
        // The exact-class check means a subclass instance is never equal to this one.
        if (getClass() != other.getClass())
        {
            return false;
        }
        FavorMomentRsp t = (FavorMomentRsp) other;
        return (JceUtil.equals(this.iRet, t.iRet))
                && (JceUtil.equals(this.sMsg, t.sMsg))
                && (JceUtil.equals(this.iCount, t.iCount));
    }

    /**
     * Prints a stack trace on every call and returns 0, which still satisfies the contract with
     * equals.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        // Returned as null only when super.clone throws CloneNotSupportedException.
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iRet, 0);
        // With sMsg null, only tags 0 and 2 are written; iCount keeps tag 2 either way.
        if (null != this.sMsg)
        {
            _os.write(this.sMsg, 1);
        }
        _os.write(this.iCount, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        // Every tag is read as optional, with false passed as the required flag.
        this.iRet = _is.read(this.iRet, 0, false);

        this.sMsg = _is.readString(1, false);

        this.iCount = _is.read(this.iCount, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.iCount, "iCount");
    }

    public String className()
    {
        return "Show.FavorMomentRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.FavorMomentRsp";
    }
}
