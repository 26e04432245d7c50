/*
 * Carries two lists for a response, one of BaggageGoodsItem and one of ToolGoodsItem, and moves
 * them to and from the JCE wire format. writeTo puts the baggage list under tag 0 and the tool
 * list under tag 1, and readFrom reads those same tags back, so the two methods must keep the same
 * tag numbers. Static one-element prototype lists tell the input stream which element type to
 * decode. They are built on the first read and then shared by every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Collection;

public final class GetBackpackGoodsRsp extends JceStruct implements Cloneable {
    /**
     * Prototype for decoding tag 0. Its one default BaggageGoodsItem only stands for the element
     * type the stream should build.
     */
    static ArrayList<BaggageGoodsItem> cache_vBaggageGoods;
    static ArrayList<ToolGoodsItem> cache_vToolGoods;
    public ArrayList<BaggageGoodsItem> vBaggageGoods = null;
    public ArrayList<ToolGoodsItem> vToolGoods = null;

    /**
     * Both setters receive the fields' own null defaults, so a new instance holds two null lists
     * until they are set or read.
     */
    public GetBackpackGoodsRsp() {
        setVBaggageGoods(this.vBaggageGoods);
        setVToolGoods(this.vToolGoods);
    }

    public GetBackpackGoodsRsp(ArrayList<BaggageGoodsItem> vBaggageGoods, ArrayList<ToolGoodsItem> vToolGoods) {
        setVBaggageGoods(vBaggageGoods);
        setVToolGoods(vToolGoods);
    }

    public ArrayList<BaggageGoodsItem> getVBaggageGoods() {
        return this.vBaggageGoods;
    }

    public void setVBaggageGoods(ArrayList<BaggageGoodsItem> arrayList) {
        this.vBaggageGoods = arrayList;
    }

    public ArrayList<ToolGoodsItem> getVToolGoods() {
        return this.vToolGoods;
    }

    public void setVToolGoods(ArrayList<ToolGoodsItem> arrayList) {
        this.vToolGoods = arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two responses are equal only when both list pairs match through JceUtil.equals and the
        // runtime classes are identical.
        GetBackpackGoodsRsp getBackpackGoodsRsp = (GetBackpackGoodsRsp) obj;
        return JceUtil.equals(this.vBaggageGoods, getBackpackGoodsRsp.vBaggageGoods) && JceUtil.equals(this.vToolGoods, getBackpackGoodsRsp.vToolGoods);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies field references only, so a clone shares the same list objects as its
     * source, and a change to either list shows in both.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null list is left out of the output. An empty but non-null list still passes the check and
     * is written under its tag.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vBaggageGoods != null) {
            jceOutputStream.write((Collection) this.vBaggageGoods, 0);
        }
        if (this.vToolGoods != null) {
            jceOutputStream.write((Collection) this.vToolGoods, 1);
        }
    }

    /**
     * The prototypes are created only when their static field is still null, so the first read on
     * any instance fills them for all later reads. The values the stream returns replace both
     * fields.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_vBaggageGoods == null) {
            cache_vBaggageGoods = new ArrayList<>();
            cache_vBaggageGoods.add(new BaggageGoodsItem());
        }
        setVBaggageGoods((ArrayList) jceInputStream.read((Object) cache_vBaggageGoods, 0, false));
        if (cache_vToolGoods == null) {
            cache_vToolGoods = new ArrayList<>();
            cache_vToolGoods.add(new ToolGoodsItem());
        }
        setVToolGoods((ArrayList) jceInputStream.read((Object) cache_vToolGoods, 1, false));
    }

    /**
     * Each list is written into sb at indent level i, labelled with its field name.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((Collection) this.vBaggageGoods, "vBaggageGoods");
        jceDisplayer.display((Collection) this.vToolGoods, "vToolGoods");
    }

    public String className() {
        return "Show.GetBackpackGoodsRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetBackpackGoodsRsp";
    }
}
