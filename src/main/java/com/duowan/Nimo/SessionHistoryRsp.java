package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * One page of message sessions plus the sync key for the next page. bOver defaults to true when
 * the field is not read.
 */
public final class SessionHistoryRsp extends JceStruct implements Cloneable {
    static ArrayList<MsgSession> cache_vMsgSession;
    public ArrayList<MsgSession> vMsgSession = null;

    /**
     * All initializers, including those declared below, run before this body, so sSyncKey is ""
     * and bOver is true here.
     */
    public SessionHistoryRsp() {
        setVMsgSession(this.vMsgSession);
        setSSyncKey(this.sSyncKey);
        setBOver(this.bOver);
    }

    public SessionHistoryRsp(ArrayList<MsgSession> vMsgSession, String sSyncKey, boolean bOver) {
        setVMsgSession(vMsgSession);
        setSSyncKey(sSyncKey);
        setBOver(bOver);
    }

    public ArrayList<MsgSession> getVMsgSession() {
        return this.vMsgSession;
    }

    public void setVMsgSession(ArrayList<MsgSession> arrayList) {
        this.vMsgSession = arrayList;
    }

    public String getSSyncKey() {
        return this.sSyncKey;
    }

    public void setSSyncKey(String syncKey) {
        this.sSyncKey = syncKey;
    }

    public boolean getBOver() {
        return this.bOver;
    }

    public void setBOver(boolean over) {
        this.bOver = over;
    }

    public String sSyncKey = "";
    public boolean bOver = true;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SessionHistoryRsp sessionHistoryRsp = (SessionHistoryRsp) obj;
        return JceUtil.equals(this.vMsgSession, sessionHistoryRsp.vMsgSession) && JceUtil.equals(this.sSyncKey, sessionHistoryRsp.sSyncKey) && JceUtil.equals(this.bOver, sessionHistoryRsp.bOver);
    }

    /**
     * Returns the constant 0 after printing a stack trace, although equals compares three fields.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list is not written at all, while bOver at tag 2 is always written.
        if (this.vMsgSession != null) {
            jceOutputStream.write(this.vMsgSession, 0);
        }
        if (this.sSyncKey != null) {
            jceOutputStream.write(this.sSyncKey, 1);
        }
        jceOutputStream.write(this.bOver, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The one-element list only tells the reader the MsgSession element type for tag 0.
        if (cache_vMsgSession == null) {
            cache_vMsgSession = new ArrayList<>();
            cache_vMsgSession.add(new MsgSession());
        }
        setVMsgSession((ArrayList) jceInputStream.read(cache_vMsgSession, 0, false));
        setSSyncKey(jceInputStream.readString(1, false));
        // Passing the current bOver as the default keeps its existing value when tag 2 is absent.
        setBOver(jceInputStream.read(this.bOver, 2, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.vMsgSession, "vMsgSession");
        jceDisplayer.display(this.sSyncKey, "sSyncKey");
        jceDisplayer.display(this.bOver, "bOver");
    }

    public String className() {
        return "Nimo.SessionHistoryRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.SessionHistoryRsp";
    }
}
