/*
 * Carries an int result and a text message, moved to and from JCE form under tags 0 and 1; equals
 * and display cover both fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RemoveCommentRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sMsg = "";

    public RemoveCommentRsp() {
        this.setIRet(this.iRet);
        // sMsg starts as an empty string rather than null, so writeTo emits tag 1 even for a fresh
        // response.
        this.setSMsg(this.sMsg);
    }

    public RemoveCommentRsp(int iRet, String sMsg) {
        this.setIRet(iRet);
        this.setSMsg(sMsg);
    }

    public int getIRet() { 
        return this.iRet;
    }
    public void setIRet(int iRet) { 
        this.iRet = iRet;
    }

    public String getSMsg() { 
        return this.sMsg;
    }
    public void setSMsg(String sMsg) { 
        this.sMsg = sMsg;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        
        RemoveCommentRsp _o = (RemoveCommentRsp) o;
        return (JceUtil.equals(this.iRet, _o.iRet))
                && (JceUtil.equals(this.sMsg, _o.sMsg));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // The clone shares the message String, which is immutable, so the two objects stay
            // independent.
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        // A null message is left out of the stream, while an empty one is still written under tag
        // 1.
        if(this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.setIRet(_is.read(this.iRet, 0, false));
        // Unlike the int read above, readString takes no fallback argument, so sMsg becomes
        // whatever the stream returns for a missing tag 1 rather than keeping its earlier value.
        this.setSMsg(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sMsg, "sMsg");
    }

    public String className() {
        // className drops the com.duowan prefix that fullClassName includes.
        return "Show.RemoveCommentRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RemoveCommentRsp";
    }
}
