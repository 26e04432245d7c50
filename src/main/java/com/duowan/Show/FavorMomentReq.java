/*
 * Request naming a user, a moment id, an operation code and a user type, encoded as a JCE struct
 * with tags 0 to 3 in field order. Its layout matches FavorCommentReq minus the comment id, so
 * lMomId sits at tag 1 here but at tag 2 there, and the two structs cannot stand in for each
 * other. tId is decoded through a static prototype that all instances share.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class FavorMomentReq extends JceStruct implements Cloneable
{
    /**
     * UserId prototype passed to the stream for tag 0; it is made on the first readFrom and reused
     * afterwards by every instance.
     */
    static UserId cache_tId;
    public UserId tId;
    public long lMomId;
    public int iOp;
    public int iUserType;

    public FavorMomentReq()
    {
        // tId starts null, so a default request writes only tags 1 to 3.
        this.tId = null;
        this.lMomId = 0L;
        this.iOp = 0;
        this.iUserType = 0;
    }

    public FavorMomentReq(UserId tId, long lMomId, int iOp, int iUserType)
    {
        this.tId = tId;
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
        // An exact class match is required; subclass instances are never equal.
        if (getClass() != other.getClass())
        {
            return false;
        }
        FavorMomentReq t = (FavorMomentReq) other;
        return (JceUtil.equals(this.tId, t.tId))
                && (JceUtil.equals(this.lMomId, t.lMomId))
                && (JceUtil.equals(this.iOp, t.iOp))
                && (JceUtil.equals(this.iUserType, t.iUserType));
    }

    /**
     * Prints a stack trace on each call and returns 0, so every instance, equal or not, gets the
     * same hash.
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
        // Null is returned only if super.clone throws CloneNotSupportedException.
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
        // Skipping a null tId keeps writeTo from passing null to the stream.
        if (null != this.tId)
        {
            _os.write(this.tId, 0);
        }
        _os.write(this.lMomId, 1);
        _os.write(this.iOp, 2);
        _os.write(this.iUserType, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        // The prototype is built only once, not on every read.
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        // Each read passes false, making every tag optional.
        this.tId = ((UserId) _is.read(cache_tId, 0, false));

        this.lMomId = _is.read(this.lMomId, 1, false);

        this.iOp = _is.read(this.iOp, 2, false);

        this.iUserType = _is.read(this.iUserType, 3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.iOp, "iOp");
        _ds.display(this.iUserType, "iUserType");
    }

    public String className()
    {
        return "Show.FavorMomentReq";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.FavorMomentReq";
    }
}
