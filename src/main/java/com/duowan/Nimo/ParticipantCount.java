/*
 * Carries a room id and a count as a JCE struct, written at tags 0 and 1 on every call and read
 * back in the same order. equals and hashCode both draw on exactly these two fields, keeping them
 * consistent with each other.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * The class is not final, yet equals compares getClass, so a subclass instance never equals a
 * plain ParticipantCount even when its fields are identical.
 */
public class ParticipantCount extends JceStruct implements Cloneable
{

    public long lRoomId = 0L;

    public long lCount = 0L;

    public ParticipantCount()
    {
        setLRoomId(lRoomId);
        setLCount(lCount);
    }

    public ParticipantCount(long lRoomId, long lCount)
    {
        setLRoomId(lRoomId);
        setLCount(lCount);
    }

    public long getLRoomId()
    {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId)
    {
        this.lRoomId = lRoomId;
    }

    public long getLCount()
    {
        return lCount;
    }

    public void setLCount(long lCount)
    {
        this.lCount = lCount;
    }

    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParticipantCount other = (ParticipantCount) o;
        return (JceUtil.equals(lRoomId, other.lRoomId))
                && (JceUtil.equals(lCount, other.lCount));
    }

    public int hashCode()
    {
        // Combines the two per-field hashes in tag order through Arrays.hashCode, so swapping the
        // room id and count generally changes the hash.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(lCount)
        });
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
        _os.write(lRoomId, 0);
        _os.write(lCount, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        // Passes the current value into each read for its tag; a fresh instance starts both fields
        // at 0.
        this.setLRoomId(_is.read(lRoomId, 0, false));
        this.setLCount(_is.read(lCount, 1, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lCount, "lCount");
    }

    public String className()
    {
        return "Nimo.ParticipantCount";
    }

    public String fullClassName()
    {
        return "com.duowan.Nimo.ParticipantCount";
    }
}
