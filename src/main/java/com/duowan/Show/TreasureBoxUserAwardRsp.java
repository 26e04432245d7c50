/*
 * Carries three ints and a string, and converts them to and from the JCE tagged binary format
 * under tags 0 to 3. writeTo and readFrom must give each field the same tag, and display prints
 * the fields in that order. equals and hashCode compare and combine all four values. No struct or
 * list field is present, so unlike its neighbours the class keeps no static template for decoding.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class TreasureBoxUserAwardRsp extends JceStruct implements Cloneable
{
    public int iNum = 0;
    public String sTitle = "";
    public int iActiveTime = 0;
    public int iAwardNum = 0;

    /**
     * The setter calls store each initializer back, leaving iNum, iActiveTime and iAwardNum at 0
     * and sTitle as an empty string.
     */
    public TreasureBoxUserAwardRsp()
    {
        setINum(iNum);
        setSTitle(sTitle);
        setIActiveTime(iActiveTime);
        setIAwardNum(iAwardNum);
    }

    public TreasureBoxUserAwardRsp(int iNum, String sTitle, int iActiveTime, int iAwardNum)
    {
        // sTitle is stored as given, so passing null makes writeTo leave out tag 1.
        setINum(iNum);
        setSTitle(sTitle);
        setIActiveTime(iActiveTime);
        setIAwardNum(iAwardNum);
    }

    public String className()
    {
        return "Show.TreasureBoxUserAwardRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.TreasureBoxUserAwardRsp";
    }

    public int getINum()
    {
        return iNum;
    }

    public void setINum(int iNum)
    {
        this.iNum = iNum;
    }

    public String getSTitle()
    {
        return sTitle;
    }

    public void setSTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    public int getIActiveTime()
    {
        return iActiveTime;
    }

    public void setIActiveTime(int iActiveTime)
    {
        this.iActiveTime = iActiveTime;
    }

    public int getIAwardNum()
    {
        return iAwardNum;
    }

    public void setIAwardNum(int iAwardNum)
    {
        this.iAwardNum = iAwardNum;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass() ) return false;
        TreasureBoxUserAwardRsp _t = (TreasureBoxUserAwardRsp) o;
        return JceUtil.equals(iNum, _t.iNum) &&
                JceUtil.equals(sTitle, _t.sTitle) &&
                JceUtil.equals(iActiveTime, _t.iActiveTime) &&
                JceUtil.equals(iAwardNum, _t.iAwardNum);
    }

    @Override
    public int hashCode()
    {
        // Arrays.hashCode folds the four hashes as ((31 + h0)*31 + h1)*31*31 + h2*31 + h3,
        // starting from an initial value of 1.
        return Arrays.hashCode(
                new Object[]
                {            
                        JceUtil.hashCode(iNum),
                        JceUtil.hashCode(sTitle),
                        JceUtil.hashCode(iActiveTime),
                        JceUtil.hashCode(iAwardNum),
                }
        );
    }

    @Override
    public Object clone()
    {
        // When super.clone throws CloneNotSupportedException, the exception is ignored and null is
        // returned.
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
        os.write(iNum, 0);
        // Only sTitle is checked for null; the three ints are passed to os.write on every call.
        if (null != sTitle)
        {
            os.write(sTitle, 1);
        }
        os.write(iActiveTime, 2);
        os.write(iAwardNum, 3);
    }


    @Override
    public void readFrom(JceInputStream is)
    {

        // The int reads receive each field's current value as their fallback, and every read
        // passes false for the required flag.
        setINum(is.read(iNum, 0, false));
        // readString takes no fallback, so sTitle is replaced by whatever the read returns.
        setSTitle(is.readString(1, false));
        setIActiveTime(is.read(iActiveTime, 2, false));
        setIAwardNum(is.read(iAwardNum, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        // Prints the four fields in tag order, each with its name, at the given indentation level.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(iNum, "iNum");
        _ds.display(sTitle, "sTitle");
        _ds.display(iActiveTime, "iActiveTime");
        _ds.display(iAwardNum, "iAwardNum");
    }
}
