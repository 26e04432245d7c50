/*
 * Response message with iErrCode, sErrMsg and lTimeLeft, encoded with the JCE tag codec under tags
 * 0, 1 and 2. Unlike the other messages here, it holds no nested struct or list, so readFrom needs
 * no shared template. writeTo and readFrom walk the tags in the same order, and equals, hashCode
 * and display all cover the same three fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryQuestCountDownRsp extends JceStruct implements Cloneable {
    /**
     * sErrMsg starts as an empty string rather than null, so a default instance still writes tag
     * 1.
     */
    public QueryQuestCountDownRsp() {
        setIErrCode(0);
        setSErrMsg("");
        setLTimeLeft(0);
    }
    public QueryQuestCountDownRsp(int iErrCode, String sErrMsg, long lTimeLeft) {
        setIErrCode(iErrCode);
        // The constructor passes sErrMsg through unchanged, including null.
        setSErrMsg(sErrMsg);
        setLTimeLeft(lTimeLeft);
    }

    public int getIErrCode() {
        return iErrCode;
    }

    public void setIErrCode(int iErrCode) {
        this.iErrCode = iErrCode;
    }

    public String getSErrMsg() {
        return sErrMsg;
    }

    public void setSErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    public long getLTimeLeft() {
        return lTimeLeft;
    }

    public void setLTimeLeft(long lTimeLeft) {
        this.lTimeLeft = lTimeLeft;
    }
    public int iErrCode = 0;
    /**
     * Empty-string default, in line with the no-argument constructor.
     */
    public String sErrMsg = "";
    public long lTimeLeft = 0L;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryQuestCountDownRsp that = (QueryQuestCountDownRsp) o;

        return (JceUtil.equals(this.iErrCode, that.iErrCode))
         && (JceUtil.equals(this.sErrMsg, that.sErrMsg))
         && (JceUtil.equals(this.lTimeLeft, that.lTimeLeft))
        ;
    }

    @Override
    public int hashCode() {
        // Combines the hashes of the error code, message and time into one array hash.
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(iErrCode)
         , JceUtil.hashCode(sErrMsg)
         , JceUtil.hashCode(lTimeLeft)
        });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iErrCode, 0);
        // Only sErrMsg can be null here; when it is, tag 1 is left out.
        if (null != sErrMsg) {
            _os.write(sErrMsg, 1);
        }
        _os.write(lTimeLeft, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        setIErrCode(_is.read(iErrCode, 0, false));
        // Strings go through readString, which takes no current value, so the result depends only
        // on how the stream handles tag 1.
        setSErrMsg(_is.readString(1, false));
        // lTimeLeft is a long read under tag 2; the current value is passed with required=false.
        setLTimeLeft(_is.read(lTimeLeft, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the three fields in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iErrCode, "iErrCode");
        _ds.display(sErrMsg, "sErrMsg");
        _ds.display(lTimeLeft, "lTimeLeft");
    }
    public String className() {
        return "Show.QueryQuestCountDownRsp";
    }
    public String fullClassName() {
        return "com.duowan.Show.QueryQuestCountDownRsp";
    }
}
