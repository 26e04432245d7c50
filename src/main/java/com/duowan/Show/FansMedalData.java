/*
 * Holds a nickname string and an integer status as a JCE struct that can be written to a tagged
 * stream, read back, compared, hashed, cloned and printed. writeTo puts sGroupNickName under tag 0
 * and iStatus under tag 1, and readFrom reads those same tags back, so a tag change in one method
 * must be made in the other.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class FansMedalData extends JceStruct implements Cloneable
{
    public String sGroupNickName;
    public int iStatus;

    /**
     * Defaults are an empty string and 0, so a fresh instance writes both tags.
     */
    public FansMedalData()
    {
        this.sGroupNickName = "";
        this.iStatus = 0;
    }

    public FansMedalData(String sGroupNickName, int iStatus)
    {
        this.sGroupNickName = sGroupNickName;
        this.iStatus = iStatus;
    }

    public String getSGroupNickName()
    {
        return this.sGroupNickName;
    }

    public void setSGroupNickName(String sGroupNickName)
    {
        this.sGroupNickName = sGroupNickName;
    }

    public int getIStatus()
    {
        return this.iStatus;
    }

    public void setIStatus(int iStatus)
    {
        this.iStatus = iStatus;
    }

    /**
     * The getClass comparison, unlike instanceof, means a subclass instance is never equal to a
     * plain FansMedalData; both fields must match.
     */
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
        FansMedalData t = (FansMedalData) other;
        return (JceUtil.equals(this.sGroupNickName, t.sGroupNickName))
                && (JceUtil.equals(this.iStatus, t.iStatus));
    }

    /**
     * Combines per-field hashes of exactly the two fields equals compares, so equal objects always
     * hash equally.
     */
    public int hashCode()
    {
        int[] hash = {
                JceUtil.hashCode(this.sGroupNickName),
                JceUtil.hashCode(this.iStatus)
        };
        return Arrays.hashCode(hash);
    }

    public Object clone()
    {
        // Stays null and is returned as null if super.clone throws CloneNotSupportedException.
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
        // A null nickname is skipped, so the stream then carries only tag 1.
        if (null != this.sGroupNickName)
        {
            _os.write(this.sGroupNickName, 0);
        }
        _os.write(this.iStatus, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        this.sGroupNickName = _is.readString(0, false);
        this.iStatus = _is.read(this.iStatus, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sGroupNickName, "sGroupNickName");
        _ds.display(this.iStatus, "iStatus");
    }

    public String className()
    {
        return "Show.FansMedalData";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.FansMedalData";
    }
}
