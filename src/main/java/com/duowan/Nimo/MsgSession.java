/*
 * Groups a list of MsgItem records with a new-message count, an id, a title, a picture string and
 * a session type, and moves them through the JCE format under tags 0 to 5. writeTo skips null
 * object fields, and readFrom reads the tags back in the same order. List elements are decoded as
 * MsgItem through a static sample list shared by all instances. equals compares all six fields and
 * relies on MsgItem.equals for the list, which looks only at each item's lMsgId. hashCode returns
 * a constant.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 会话, 记录未读数以及消息列表
 */
public final class MsgSession extends JceStruct implements Cloneable {

    /**
     * May be null, in which case writeTo leaves tag 0 out. The list is held by reference, so the
     * caller's later changes to it are visible here.
     */
    public ArrayList<MsgItem> vMsgItem = null;

    /**
     * No code here derives this count from vMsgItem; it is stored and serialized independently of
     * the list.
     */
    public int iNewMsgCount = 0;

    public long lId = 0L;

    public String sTitle = "";

    public String sPic = "";

    public int iSessionType = 0;

    public MsgSession() {
        setVMsgItem(this.vMsgItem);
        setINewMsgCount(this.iNewMsgCount);
        setLId(this.lId);
        setSTitle(this.sTitle);
        setSPic(this.sPic);
        setISessionType(this.iSessionType);
    }

    public MsgSession(ArrayList<MsgItem> vMsgItem, int iNewMsgCount, long lId, String sTitle, String sPic, int iSessionType) {
        setVMsgItem(vMsgItem);
        setINewMsgCount(iNewMsgCount);
        setLId(lId);
        setSTitle(sTitle);
        setSPic(sPic);
        setISessionType(iSessionType);
    }

    public ArrayList<MsgItem> getVMsgItem() {
        return vMsgItem;
    }

    public void setVMsgItem(ArrayList<MsgItem> vMsgItem) {
        this.vMsgItem = vMsgItem;
    }

    public int getINewMsgCount() {
        return iNewMsgCount;
    }

    public void setINewMsgCount(int iNewMsgCount) {
        this.iNewMsgCount = iNewMsgCount;
    }

    public long getLId() {
        return lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSPic() {
        return sPic;
    }

    public void setSPic(String sPic) {
        this.sPic = sPic;
    }

    public int getISessionType() {
        return iSessionType;
    }

    public void setISessionType(int iSessionType) {
        this.iSessionType = iSessionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        MsgSession t = (MsgSession) o;
        // Two sessions whose lists hold items with the same ids in the same order compare equal
        // even if those items carry different payloads or times, because MsgItem.equals checks ids
        // only.
        return (JceUtil.equals(vMsgItem, t.vMsgItem) && JceUtil.equals(iNewMsgCount, t.iNewMsgCount) && JceUtil.equals(lId, t.lId) && JceUtil.equals(sTitle, t.sTitle) && JceUtil.equals(sPic, t.sPic) && JceUtil.equals(iSessionType, t.iSessionType));
    }

    @Override
    public int hashCode() {
        // Prints a stack trace on each call and returns 0, so all sessions share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone shares the same vMsgItem list and the same MsgItem objects
            // inside it.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.vMsgItem) {
            _os.write(this.vMsgItem, 0);
        }
        _os.write(this.iNewMsgCount, 1);
        _os.write(this.lId, 2);
        if (null != this.sTitle) {
            _os.write(this.sTitle, 3);
        }
        if (null != this.sPic) {
            _os.write(this.sPic, 4);
        }
        _os.write(this.iSessionType, 5);
    }

    /**
     * Sample list holding one empty MsgItem, which the reader uses to learn that tag 0 entries are
     * MsgItem structs. It is built once on the first readFrom and shared by all instances.
     */
    static ArrayList<MsgItem> cache_vMsgItem;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_vMsgItem) {
            cache_vMsgItem = new ArrayList<MsgItem>();
            MsgItem t = new MsgItem();
            cache_vMsgItem.add(t);
        }
        // The sample only guides decoding; the decoded list is what is stored in vMsgItem.
        setVMsgItem(_is.read(cache_vMsgItem, 0, false));
        setINewMsgCount(_is.read(this.iNewMsgCount, 1, false));
        setLId(_is.read(this.lId, 2, false));
        // A missing title or picture tag can leave that field null rather than the empty-string
        // default.
        setSTitle(_is.readString(3, false));
        setSPic(_is.readString(4, false));
        setISessionType(_is.read(this.iSessionType, 5, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vMsgItem, "vMsgItem");
        _ds.display(this.iNewMsgCount, "iNewMsgCount");
        _ds.display(this.lId, "lId");
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.sPic, "sPic");
        _ds.display(this.iSessionType, "iSessionType");
    }

    public String className() {
        return "Nimo.MsgSession";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MsgSession";
    }

}
