/*
 * Holds a user id, a list of long tag ids and an int type, and converts them to and from the JCE
 * tagged format. writeTo emits them under tags 0, 1 and 2, readFrom reads the same tags back
 * through the setters, and display renders them as text. The two static cache objects are built
 * lazily on the first readFrom and reused by every later read.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TagSaveReq extends JceStruct implements Cloneable
{

    /**
     * Leaves tId and vTagIdList null and iType 0; the setter calls then give each field its own
     * value, so they change nothing.
     */
    public TagSaveReq()
    {
        tId = null;
        vTagIdList = null;
        iType = 0;
        setTId(tId);
        setVTagIdList(vTagIdList);
        setIType(iType);
    }

    public TagSaveReq(UserId tId, ArrayList<Long> vTagIdList, int iType)
    {
        this.tId = null;
        this.vTagIdList = null;
        this.iType = 0;
        // The setters keep the caller's references, so later changes to the passed list or UserId
        // show through this request.
        setTId(tId);
        setVTagIdList(vTagIdList);
        setIType(iType);
    }

    public UserId getTId()
    {
        return tId;
    }

    public void setTId(UserId userid)
    {
        tId = userid;
    }

    public ArrayList<Long> getVTagIdList()
    {
        return vTagIdList;
    }

    public void setVTagIdList(ArrayList<Long> arraylist)
    {
        vTagIdList = arraylist;
    }

    public int getIType()
    {
        return iType;
    }

    public void setIType(int i)
    {
        iType = i;
    }

    /**
     * Matches only objects of exactly this class whose three fields all compare equal through
     * JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            TagSaveReq tagsavereq = (TagSaveReq)obj;
            return JceUtil.equals(tId, (tagsavereq).tId) && JceUtil.equals(vTagIdList, (tagsavereq).vTagIdList) && JceUtil.equals(iType, (tagsavereq).iType);
        }
    }

    /**
     * Every call builds an exception only to print its stack trace to standard error, then returns
     * 0, so all instances share one hash code.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception) { }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null tId or vTagIdList is skipped, so tag 0 or 1 is then absent from the output; iType
        // is always written.
        if(tId != null)
            jceoutputstream.write(tId, 0);
        if(vTagIdList != null)
            jceoutputstream.write(vTagIdList, 1);
        jceoutputstream.write(iType, 2);
    }

    /**
     * Reads tags 0 to 2, marking none as required, and stores each result through its setter.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_tId == null)
            cache_tId = new UserId();
        setTId((UserId)jceinputstream.read(cache_tId, 0, false));
        // The cached list is seeded with one 0L, so the list passed to the reader is never empty
        // and holds an element of the expected Long type.
        if(cache_vTagIdList == null)
        {
            cache_vTagIdList = new ArrayList<Long>();
            Long long1 = Long.valueOf(0L);
            cache_vTagIdList.add(long1);
        }
        setVTagIdList((ArrayList)jceinputstream.read(cache_vTagIdList, 1, false));
        setIType(jceinputstream.read(iType, 2, false));
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tId, "tId");
        jcedisplayer.display(vTagIdList, "vTagIdList");
        jcedisplayer.display(iType, "iType");
    }

    public String className()
    {
        return "Show.TagSaveReq";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.TagSaveReq";
    }

    public UserId tId;
    public ArrayList<Long> vTagIdList;
    public int iType;
    static UserId cache_tId;
    static ArrayList<Long> cache_vTagIdList;
}
