/*
 * Carries a nested GoodsItemBase plus three int fields and serializes them in JCE tagged form.
 * writeTo emits tags 0 to 3, readFrom reads the same tags back through the setters, and display
 * writes each field under its name. tBase is written only when non-null, and reading uses a static
 * GoodsItemBase template that is created on first use and shared by all instances.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ToolGoodsItem extends JceStruct
    implements Cloneable
{

    public ToolGoodsItem()
    {
        tBase = null;
        bPermanent = 0;
        iValidity = 0;
        bUsing = 0;
        setTBase(tBase);
        setBPermanent(bPermanent);
        setIValidity(iValidity);
        setBUsing(bUsing);
    }

    /**
     * Each argument is stored through its setter; tBase keeps the caller's reference, with no copy
     * made here.
     */
    public ToolGoodsItem(GoodsItemBase tBase, int bPermanent, int iValidity, int bUsing)
    {
        this.tBase = null;
        this.bPermanent = 0;
        this.iValidity = 0;
        this.bUsing = 0;
        setTBase(tBase);
        setBPermanent(bPermanent);
        setIValidity(iValidity);
        setBUsing(bUsing);
    }

    public GoodsItemBase getTBase()
    {
        return tBase;
    }

    public void setTBase(GoodsItemBase goodsitembase)
    {
        tBase = goodsitembase;
    }

    public int getBPermanent()
    {
        return bPermanent;
    }

    public void setBPermanent(int i)
    {
        bPermanent = i;
    }

    public int getIValidity()
    {
        return iValidity;
    }

    public void setIValidity(int i)
    {
        iValidity = i;
    }

    public int getBUsing()
    {
        return bUsing;
    }

    public void setBUsing(int i)
    {
        bUsing = i;
    }

    /**
     * Instances match only when their classes are identical and all four fields compare equal
     * through JceUtil.equals, tBase included.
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
            ToolGoodsItem toolgoodsitem = (ToolGoodsItem)obj;
            return JceUtil.equals(tBase, (toolgoodsitem).tBase) && JceUtil.equals(bPermanent, (toolgoodsitem).bPermanent) && JceUtil.equals(iValidity, (toolgoodsitem).iValidity) && JceUtil.equals(bUsing, (toolgoodsitem).bUsing);
        }
    }

    /**
     * Prints the stack trace of a freshly thrown and caught exception on every call and returns 0
     * for every instance.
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

    /**
     * Returns the result of super.clone(); a CloneNotSupportedException is swallowed and null
     * comes back. This method does not copy tBase itself.
     */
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
        // With tBase null, tag 0 is left out entirely, while the three ints are always written.
        if(tBase != null)
            jceoutputstream.write(tBase, 0);
        jceoutputstream.write(bPermanent, 1);
        jceoutputstream.write(iValidity, 2);
        jceoutputstream.write(bUsing, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The template is built once and then reused as the GoodsItemBase handed to the reader on
        // every later readFrom.
        if(cache_tBase == null)
            cache_tBase = new GoodsItemBase();
        setTBase((GoodsItemBase)jceinputstream.read(cache_tBase, 0, false));
        // Each int read passes the field's current value along with its tag and false, marking the
        // tag as not required.
        setBPermanent(jceinputstream.read(bPermanent, 1, false));
        setIValidity(jceinputstream.read(iValidity, 2, false));
        setBUsing(jceinputstream.read(bUsing, 3, false));
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(tBase, "tBase");
        jcedisplayer.display(bPermanent, "bPermanent");
        jcedisplayer.display(iValidity, "iValidity");
        jcedisplayer.display(bUsing, "bUsing");
    }

    public String className()
    {
        return "Show.ToolGoodsItem";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.ToolGoodsItem";
    }

    /**
     * bPermanent and bUsing are plain ints, compared, written and read exactly like iValidity.
     */
    public GoodsItemBase tBase;
    public int bPermanent;
    public int iValidity;
    public int bUsing;
    static GoodsItemBase cache_tBase;
}
