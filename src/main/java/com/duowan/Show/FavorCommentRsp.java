/*
 * Response holding a return code and a message, encoded as a JCE struct with iRet at tag 0 and
 * sMsg at tag 1. readFrom reads the tags in the same order writeTo writes them; equals compares
 * both fields, while hashCode always returns 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FavorCommentRsp extends JceStruct implements Cloneable
{
    public int iRet;
    public String sMsg;

    /**
     * Defaults to code 0 and an empty message, so both tags are written.
     */
    public FavorCommentRsp()
    {
        this.iRet = 0;
        this.sMsg = "";
    }

    public FavorCommentRsp(int iRet, String sMsg)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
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
        if (getClass() != other.getClass())
        {
            return false;
        }
        FavorCommentRsp t = (FavorCommentRsp) other;
        return (JceUtil.equals(this.iRet, t.iRet))
                && (JceUtil.equals(this.sMsg, t.sMsg));
    }

    /**
     * Prints a stack trace on every call and returns 0; this keeps equal objects on the same hash.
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
        // A null message is not written, leaving only tag 0 in the output.
        if (null != this.sMsg)
        {
            _os.write(this.sMsg, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Both tags are read with required set to false.
        this.iRet = _is.read(this.iRet, 0, false);

        this.sMsg = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sMsg, "sMsg");
    }

    public String className()
    {
        return "Show.FavorCommentRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.FavorCommentRsp";
    }
}
