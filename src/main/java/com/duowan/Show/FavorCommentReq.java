/*
 * Request carrying a UserId, two long ids, an operation code and a user type, encoded as a JCE
 * struct with tags 0 through 4 in field order. writeTo and readFrom must agree on the tag of every
 * field, and readFrom decodes tId through a static UserId prototype shared by all instances.
 * equals compares all five fields, while hashCode ignores them and always returns 0.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FavorCommentReq extends JceStruct implements Cloneable
{
    /**
     * Prototype handed to the stream when reading tag 0; it is created on the first readFrom and
     * then reused by every instance of this class.
     */
    static UserId cache_tId;
    public UserId tId;
    public long lComId;
    public long lMomId;
    public int iOp;
    public int iUserType;

    public FavorCommentReq()
    {
        // tId starts null, so a request built with this constructor omits tag 0 when written.
        this.tId = null;
        this.lComId = 0L;
        this.lMomId = 0L;
        this.iOp = 0;
        this.iUserType = 0;
    }

    public FavorCommentReq(UserId tId, long lComId, long lMomId, int iOp, int iUserType)
    {
        this.tId = tId;
        this.lComId = lComId;
        this.lMomId = lMomId;
        this.iOp = iOp;
        this.iUserType = iUserType;
    }

    public UserId getTId()
    {
        return this.tId;
    }

    public void setTId(UserId tId)
    {
        this.tId = tId;
    }

    public long getLComId()
    {
        return this.lComId;
    }

    public void setLComId(long lComId)
    {
        this.lComId = lComId;
    }

    public long getLMomId()
    {
        return this.lMomId;
    }

    public void setLMomId(long lMomId)
    {
        this.lMomId = lMomId;
    }

    public int getIOp()
    {
        return this.iOp;
    }

    public void setIOp(int iOp)
    {
        this.iOp = iOp;
    }

    public int getIUserType()
    {
        return this.iUserType;
    }

    public void setIUserType(int iUserType)
    {
        this.iUserType = iUserType;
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
        // Requires the exact same class, so subclass instances never compare equal.
        if (getClass() != other.getClass())
        {
            return false;
        }
        FavorCommentReq t = (FavorCommentReq) other;
        return (JceUtil.equals(this.tId, t.tId))
                && (JceUtil.equals(this.lComId, t.lComId))
                && (JceUtil.equals(this.lMomId, t.lMomId))
                && (JceUtil.equals(this.iOp, t.iOp))
                && (JceUtil.equals(this.iUserType, t.iUserType));
    }

    /**
     * Every call builds and catches an exception only to print its stack trace, then returns 0;
     * equal objects therefore share a hash, as do all other instances.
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
        // Left null, and returned as null, only when super.clone throws
        // CloneNotSupportedException.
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
        // A null tId is left out entirely, while the four numeric fields are always written, at
        // tags 1 to 4.
        if (null != this.tId)
        {
            _os.write(this.tId, 0);
        }
        _os.write(this.lComId, 1);
        _os.write(this.lMomId, 2);
        _os.write(this.iOp, 3);
        _os.write(this.iUserType, 4);
    }

    public void readFrom(JceInputStream _is)
    {
        // Creating the prototype only when it is missing avoids allocating a new one on each read.
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        // The false argument marks tag 0 as optional; the result of the generic read is cast back
        // to UserId.
        this.tId = ((UserId) _is.read(cache_tId, 0, false));

        this.lComId = _is.read(this.lComId, 1, false);

        this.lMomId = _is.read(this.lMomId, 2, false);

        this.iOp = _is.read(this.iOp, 3, false);

        this.iUserType = _is.read(this.iUserType, 4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lComId, "lComId");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.iOp, "iOp");
        _ds.display(this.iUserType, "iUserType");
    }

    public String className()
    {
        return "Show.FavorCommentReq";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.FavorCommentReq";
    }
}
