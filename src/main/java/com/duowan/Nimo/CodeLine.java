/*
 * Groups a name code and bit rate with a list of CodeLineInfo entries and encodes them under Jce
 * tags 0, 1 and 2. writeTo leaves out tag 2 when the list is null, and readFrom decodes the list
 * using a shared static prototype list so the stream reader knows the element type. The list is
 * held by reference through its setter and getter, so callers that pass it in or get it out share
 * the same ArrayList.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CodeLine extends JceStruct implements Cloneable {

    public int iNameCode = 0;
    public int iBitRate = 0;
    /**
     * Starts null rather than empty, so a default instance writes no tag 2.
     */
    public ArrayList<CodeLineInfo> vCdns = null;

    public CodeLine() {
        this.setINameCode(this.iNameCode);
        this.setIBitRate(this.iBitRate);
        this.setVCdns(this.vCdns);
    }

    public CodeLine(final int iNameCode, final int iBitRate, final ArrayList<CodeLineInfo> vCdns) {
        this.setINameCode(iNameCode);
        this.setIBitRate(iBitRate);
        this.setVCdns(vCdns);
    }

    public int getINameCode() {
        return this.iNameCode;
    }

    public void setINameCode(final int iNameCode) {
        this.iNameCode = iNameCode;
    }

    public int getIBitRate() {
        return this.iBitRate;
    }

    public void setIBitRate(final int iBitRate) {
        this.iBitRate = iBitRate;
    }

    public ArrayList<CodeLineInfo> getVCdns() {
        return this.vCdns;
    }

    public void setVCdns(final ArrayList<CodeLineInfo> vCdns) {
        this.vCdns = vCdns;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CodeLine codeLine = (CodeLine)o;
        return JceUtil.equals(this.iNameCode, codeLine.iNameCode)
                && JceUtil.equals(this.iBitRate, codeLine.iBitRate)
                && JceUtil.equals(this.vCdns, codeLine.vCdns);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (final Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (final CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        _os.write(this.iNameCode, 0);
        _os.write(this.iBitRate, 1);
        // A null list is omitted; an empty list is still written under tag 2.
        if (null != this.vCdns) {
            _os.write(this.vCdns, 2);
        }
    }

    /**
     * Static template shared by all instances; it is created on the first readFrom and never
     * cleared afterwards.
     */
    static ArrayList<CodeLineInfo>  vCdnsCache;

    @Override
    public void readFrom(final JceInputStream _is) {
        // The int fields fall back to their current values when tag 0 or tag 1 is absent.
        this.setINameCode(_is.read(this.iNameCode, 0, false));
        this.setIBitRate(_is.read(this.iBitRate, 1, false));
        // Lazy set-up: one default CodeLineInfo entry gives the reader a sample element to decode
        // each list item as.
        if (null == vCdnsCache) {
            vCdnsCache = new ArrayList<CodeLineInfo> ();
            final CodeLineInfo vCdnsCache_T = new CodeLineInfo();
            vCdnsCache.add(vCdnsCache_T);
        }
        // Stores whatever list read returns for tag 2; the cache only supplies the element type.
        this.setVCdns(_is.read(vCdnsCache, 2, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iNameCode, "iNameCode");
        _ds.display(this.iBitRate, "iBitRate");
        _ds.display(this.vCdns, "vCdns");
    }

    public String className() {
        return "Nimo.CodeLine";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.CodeLine";
    }
}
