/*
 * Asks for a set of keys on behalf of a user as a JCE struct made of a UserId and a list of key
 * strings. writeTo encodes the two fields under tags 0 and 1, writing each only when it is
 * non-null, and readFrom decodes the same tags. Static sample objects, created on the first
 * decode, tell the decoder to build a UserId and a list of strings.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CosReq extends JceStruct implements Cloneable {

    /**
     * Null by default, so a request built with the no-argument constructor encodes no tag 0.
     */
    public UserId tId = null;
    /**
     * Null means there is no list, while an empty list is still written under tag 1.
     */
    public ArrayList<String> vKeyList = null;

    public CosReq() {
        setTId(this.tId);
        setVKeyList(this.vKeyList);
    }

    public CosReq(UserId tId, ArrayList<String> vKeyList) {
        setTId(tId);
        setVKeyList(vKeyList);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public ArrayList<String> getVKeyList() {
        return this.vKeyList;
    }

    public void setVKeyList(ArrayList<String> vKeyList) {
        this.vKeyList = vKeyList;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // Compares the two fields with JceUtil.equals after an exact class check.
        return this == o || (o != null && getClass() == o.getClass() && JceUtil.equals(this.tId, ((CosReq) o).tId) && JceUtil.equals(this.vKeyList, ((CosReq) o).vKeyList));
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are references and are skipped when null, so an empty request encodes
        // nothing at all.
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        if (this.vKeyList != null) {
            jceOutputStream.write(this.vKeyList, 1);
        }
    }

    /**
     * These samples are shared across instances and used only as decode templates for tags 0 and
     * 1.
     */
    static UserId cache_tId;
    static ArrayList<String> cache_vKeyList;

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The UserId sample is built once, on the first readFrom.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        // Holds one empty string so the decoder treats tag 1 as a list of strings.
        if (cache_vKeyList == null) {
            cache_vKeyList = new ArrayList<>();
            cache_vKeyList.add("");
        }
        setVKeyList((ArrayList) jceInputStream.read(cache_vKeyList, 1, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Writes the two fields into sb at indent level i, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.vKeyList, "vKeyList");
    }

    public String className() {
        return "Show.CosReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.CosReq";
    }
}
