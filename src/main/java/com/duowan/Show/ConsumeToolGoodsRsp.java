/*
 * Holds the reply to a tool-goods consumption call as a JCE struct with a result code, a message
 * and an optional list of UpdateToolGoodsStatus entries. writeTo encodes the three fields under
 * tags 0, 1 and 2, and readFrom decodes them from the same tags, so the two methods must keep
 * their tag numbers paired. The no-argument constructor leaves the defaults of 0, an empty string
 * and null, while the other constructor sets all three fields through the setters.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ConsumeToolGoodsRsp extends JceStruct implements Cloneable {

    /**
     * An int has no null case, so writeTo always encodes this field under tag 0, even when it is
     * 0.
     */
    public int iRspCode = 0;
    public String sMsg = "";
    /**
     * Null means there is no list, and writeTo then leaves tag 2 out of the encoding.
     */
    public ArrayList<UpdateToolGoodsStatus> vResetTools = null;

    public ConsumeToolGoodsRsp() {
        setIRspCode(this.iRspCode);
        setSMsg(this.sMsg);
        setVResetTools(this.vResetTools);
    }

    public ConsumeToolGoodsRsp(int iRspCode, String sMsg, ArrayList<UpdateToolGoodsStatus> vResetTools) {
        setIRspCode(iRspCode);
        setSMsg(sMsg);
        setVResetTools(vResetTools);
    }

    public int getIRspCode() {
        return this.iRspCode;
    }

    public void setIRspCode(int iRspCode) {
        this.iRspCode = iRspCode;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public ArrayList<UpdateToolGoodsStatus> getVResetTools() {
        return this.vResetTools;
    }

    public void setVResetTools(ArrayList<UpdateToolGoodsStatus> vResetTools) {
        this.vResetTools = vResetTools;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // The classes must match exactly, and then all three fields must match under
        // JceUtil.equals for the two objects to be equal.
        return this == o || (o != null && getClass() == o.getClass() && JceUtil.equals(this.iRspCode, ((ConsumeToolGoodsRsp) o).iRspCode) && JceUtil.equals(this.sMsg, ((ConsumeToolGoodsRsp) o).sMsg) && JceUtil.equals(this.vResetTools, ((ConsumeToolGoodsRsp) o).vResetTools));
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
        jceOutputStream.write(this.iRspCode, 0);
        // Null strings and lists are skipped rather than written, so a reader sees the tag as
        // absent.
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        if (this.vResetTools != null) {
            jceOutputStream.write(this.vResetTools, 2);
        }
    }

    /**
     * Shared by every instance and created on the first readFrom, this one-element sample list
     * tells the decoder which element type to build for tag 2.
     */
    static ArrayList<UpdateToolGoodsStatus> cache_vResetTools;

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each field is read as optional, and the current iRspCode is the fallback when tag 0 is
        // absent.
        setIRspCode(jceInputStream.read(this.iRspCode, 0, false));
        setSMsg(jceInputStream.readString(1, false));
        if (cache_vResetTools == null) {
            cache_vResetTools = new ArrayList<>();
            cache_vResetTools.add(new UpdateToolGoodsStatus());
        }
        // The decoded list replaces the field, so the shared sample list itself is never stored on
        // the object.
        setVResetTools((ArrayList) jceInputStream.read(cache_vResetTools, 2, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int i) {
        // Writes each field with its name into sb at indent level i, in the same order as the
        // tags.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iRspCode, "iRspCode");
        jceDisplayer.display(this.sMsg, "sMsg");
        jceDisplayer.display(this.vResetTools, "vResetTools");
    }

    public String className() {
        return "Show.ConsumeToolGoodsRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.ConsumeToolGoodsRsp";
    }
}
