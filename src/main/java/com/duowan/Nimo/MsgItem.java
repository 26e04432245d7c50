/*
 * Represents one message record (message id, sender and receiver uids, a data type, a raw byte
 * payload, a time and a source message id) serialized under JCE tags 0 to 6. Identity rests solely
 * on lMsgId: compareTo, equals and hashCode look only at that field. Sorting therefore orders
 * items by message id, and two items with the same id count as equal even when their payloads
 * differ. writeTo and readFrom must keep the same tag numbers and order. MsgSession holds lists of
 * these items.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class MsgItem extends JceStruct implements Comparable<MsgItem>, Cloneable {

    public long lMsgId = 0L;

    public long lSndrUid = 0L;

    public long lRcvrUid = 0L;

    public int iDataType = 0;

    /**
     * Opaque payload bytes; it may be null, in which case writeTo omits tag 4.
     */
    public byte[] vData = null;

    public long lTime = 0L;

    public long lSrcMsgId = 0L;

    public MsgItem() {
        setLMsgId(this.lMsgId);
        setLSndrUid(this.lSndrUid);
        setLRcvrUid(this.lRcvrUid);
        setIDataType(this.iDataType);
        setVData(this.vData);
        setLTime(this.lTime);
        setLSrcMsgId(this.lSrcMsgId);
    }

    /**
     * The byte array is stored by reference, so later changes to it by the caller show up in this
     * item.
     */
    public MsgItem(long lMsgId, long lSndrUid, long lRcvrUid, int iDataType, byte[] vData, long lTime, long lSrcMsgId) {
        setLMsgId(lMsgId);
        setLSndrUid(lSndrUid);
        setLRcvrUid(lRcvrUid);
        setIDataType(iDataType);
        setVData(vData);
        setLTime(lTime);
        setLSrcMsgId(lSrcMsgId);
    }

    public long getLMsgId() {
        return lMsgId;
    }

    public void setLMsgId(long lMsgId) {
        this.lMsgId = lMsgId;
    }

    public long getLSndrUid() {
        return lSndrUid;
    }

    public void setLSndrUid(long lSndrUid) {
        this.lSndrUid = lSndrUid;
    }

    public long getLRcvrUid() {
        return lRcvrUid;
    }

    public void setLRcvrUid(long lRcvrUid) {
        this.lRcvrUid = lRcvrUid;
    }

    public int getIDataType() {
        return iDataType;
    }

    public void setIDataType(int iDataType) {
        this.iDataType = iDataType;
    }

    public byte[] getVData() {
        return vData;
    }

    public void setVData(byte[] vData) {
        this.vData = vData;
    }

    public long getLTime() {
        return lTime;
    }

    public void setLTime(long lTime) {
        this.lTime = lTime;
    }

    public long getLSrcMsgId() {
        return lSrcMsgId;
    }

    public void setLSrcMsgId(long lSrcMsgId) {
        this.lSrcMsgId = lSrcMsgId;
    }

    @Override
    public int compareTo(MsgItem t) {
        // Orders by lMsgId alone. For example, items with ids 7 and 9 compare negative, and two
        // items that both have id 7 compare 0 whatever their other fields hold.
        int ret = 0;
        ret = JceUtil.compareTo(this.lMsgId, t.lMsgId);
        if (0 != ret) {
            return ret;
        }
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        MsgItem t = (MsgItem) o;
        return (JceUtil.equals(lMsgId, t.lMsgId));
    }

    @Override
    public int hashCode() {
        // Hashes only lMsgId, which matches equals, so hash-based collections treat items with the
        // same message id as one key.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lMsgId)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone shares the same vData array as the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every primitive field is written unconditionally; only the nullable vData is skipped.
        _os.write(this.lMsgId, 0);
        _os.write(this.lSndrUid, 1);
        _os.write(this.lRcvrUid, 2);
        _os.write(this.iDataType, 3);
        if (null != this.vData) {
            _os.write(this.vData, 4);
        }
        _os.write(this.lTime, 5);
        _os.write(this.lSrcMsgId, 6);
    }

    /**
     * One-byte sample array that tells JceInputStream to decode tag 4 as a byte array. It is
     * created on the first readFrom and then shared by every instance.
     */
    static byte[] cache_vData;

    @Override
    public void readFrom(JceInputStream _is) {
        // Each primitive read passes the current field value as its fallback, so an absent
        // optional tag keeps that value (0 on a fresh instance).
        setLMsgId(_is.read(this.lMsgId, 0, false));
        setLSndrUid(_is.read(this.lSndrUid, 1, false));
        setLRcvrUid(_is.read(this.lRcvrUid, 2, false));
        setIDataType(_is.read(this.iDataType, 3, false));
        if (null == cache_vData) {
            cache_vData = new byte[1];
            cache_vData[0] = 0;
        }
        setVData(_is.read(cache_vData, 4, false));
        setLTime(_is.read(this.lTime, 5, false));
        setLSrcMsgId(_is.read(this.lSrcMsgId, 6, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lMsgId, "lMsgId");
        _ds.display(this.lSndrUid, "lSndrUid");
        _ds.display(this.lRcvrUid, "lRcvrUid");
        _ds.display(this.iDataType, "iDataType");
        _ds.display(this.vData, "vData");
        _ds.display(this.lTime, "lTime");
        _ds.display(this.lSrcMsgId, "lSrcMsgId");
    }

    public String className() {
        return "Nimo.MsgItem";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MsgItem";
    }

}
