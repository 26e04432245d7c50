/*
 * Carries a JCE-serializable response made of one MsgSession, a sync key string and a boolean
 * flag, which are written and read by numeric tags 0, 1 and 2. writeTo and readFrom must keep the
 * same tag-to-field mapping, so that what one side writes decodes into the same fields on the
 * other. display renders the same three fields, with their names, as text.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MsgSessionRsp extends JceStruct implements Cloneable {

    public MsgSession tMsgSession = null;
    public String sSyncKey = "";
    public boolean bOver = true;

    /**
     * Passes the field defaults back through the setters, so a new instance starts with no
     * session, an empty sync key and bOver set to true.
     */
    public MsgSessionRsp() {
        setTMsgSession(tMsgSession);
        setSSyncKey(sSyncKey);
        setBOver(bOver);
    }

    public MsgSessionRsp(MsgSession tMsgSession, String sSyncKey, boolean bOver) {
        setTMsgSession(tMsgSession);
        setSSyncKey(sSyncKey);
        setBOver(bOver);
    }

    public MsgSession getTMsgSession() {
        return tMsgSession;
    }

    public void setTMsgSession(MsgSession tMsgSession) {
        this.tMsgSession = tMsgSession;
    }

    public String getSSyncKey() {
        return sSyncKey;
    }

    public void setSSyncKey(String sSyncKey) {
        this.sSyncKey = sSyncKey;
    }

    public boolean getBOver() {
        return bOver;
    }

    public void setBOver(boolean bOver) {
        this.bOver = bOver;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        MsgSessionRsp other = (MsgSessionRsp) o;
        // Requires an exact class match and then compares all three fields through JceUtil.equals,
        // so any field that differs makes the result false.
        return (JceUtil.equals(tMsgSession, other.tMsgSession)) && (JceUtil.equals(sSyncKey, other.sSyncKey)) && (JceUtil.equals(bOver, other.bOver)
                )

                ;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    /**
     * A null session or sync key is left out of the stream, so its tag is simply absent, while
     * bOver is written at tag 2 on every call.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != tMsgSession) {
            _os.write(tMsgSession, 0);
        }
        if (null != sSyncKey) {
            _os.write(sSyncKey, 1);
        }
        _os.write(bOver, 2);

    }

    /**
     * Shared by every instance and created lazily on the first readFrom, then handed to the stream
     * as the MsgSession template for tag 0.
     */
    static MsgSession cache_tMsgSession;

    /**
     * Reads tags in the same 0, 1, 2 order that writeTo writes them.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_tMsgSession == null) {
            cache_tMsgSession = new MsgSession();
        }
        this.setTMsgSession((MsgSession) _is.read(cache_tMsgSession, 0, false));
        this.setSSyncKey(_is.readString(1, false));
        // Passes the current bOver, which is true on a fresh instance, into the read for tag 2.
        this.setBOver(_is.read(bOver, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tMsgSession, "tMsgSession");
        _ds.display(sSyncKey, "sSyncKey");
        _ds.display(bOver, "bOver");

    }

    public String className() {
        return "Nimo.MsgSessionRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MsgSessionRsp";
    }
}
