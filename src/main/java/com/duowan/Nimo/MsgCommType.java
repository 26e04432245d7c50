/*
 * Holds a generic message payload (three text fields, a String-to-String attribute map, a picture
 * string, an action string with its type, and message type and flag integers) and converts it to
 * and from the JCE tagged binary format. writeTo emits each field under a fixed tag from 0 to 8,
 * and readFrom reads the same tags back in the same order, so the two must change together.
 * display renders the fields for debug text. Reading uses one static sample map, cache_mAttribute,
 * shared by every instance. equals compares all nine fields, while hashCode returns a constant.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class MsgCommType extends JceStruct implements Cloneable {

    public String sTitle = "";

    public String sHead = "";

    public String sBody = "";

    public Map<String, String> mAttribute = null;

    public String sPic = "";

    public int iActionType = 0;

    public String sAction = "";

    public int iMsgType = 0;

    public int iFlag = 0;

    /**
     * Re-applies the field initializers through the setters, so a new instance starts with empty
     * strings, zero integers and a null attribute map.
     */
    public MsgCommType() {
        setSTitle(this.sTitle);
        setSHead(this.sHead);
        setSBody(this.sBody);
        setMAttribute(this.mAttribute);
        setSPic(this.sPic);
        setIActionType(this.iActionType);
        setSAction(this.sAction);
        setIMsgType(this.iMsgType);
        setIFlag(this.iFlag);
    }

    /**
     * Every argument is stored as given, nulls included; the setters assign references, so the
     * caller's map object stays shared with this instance.
     */
    public MsgCommType(String sTitle, String sHead, String sBody, Map<String, String> mAttribute, String sPic, int iActionType, String sAction, int iMsgType, int iFlag) {
        setSTitle(sTitle);
        setSHead(sHead);
        setSBody(sBody);
        setMAttribute(mAttribute);
        setSPic(sPic);
        setIActionType(iActionType);
        setSAction(sAction);
        setIMsgType(iMsgType);
        setIFlag(iFlag);
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSHead() {
        return sHead;
    }

    public void setSHead(String sHead) {
        this.sHead = sHead;
    }

    public String getSBody() {
        return sBody;
    }

    public void setSBody(String sBody) {
        this.sBody = sBody;
    }

    public Map<String, String> getMAttribute() {
        return mAttribute;
    }

    public void setMAttribute(Map<String, String> mAttribute) {
        this.mAttribute = mAttribute;
    }

    public String getSPic() {
        return sPic;
    }

    public void setSPic(String sPic) {
        this.sPic = sPic;
    }

    public int getIActionType() {
        return iActionType;
    }

    public void setIActionType(int iActionType) {
        this.iActionType = iActionType;
    }

    public String getSAction() {
        return sAction;
    }

    public void setSAction(String sAction) {
        this.sAction = sAction;
    }

    public int getIMsgType() {
        return iMsgType;
    }

    public void setIMsgType(int iMsgType) {
        this.iMsgType = iMsgType;
    }

    public int getIFlag() {
        return iFlag;
    }

    public void setIFlag(int iFlag) {
        this.iFlag = iFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        MsgCommType t = (MsgCommType) o;
        return (JceUtil.equals(sTitle, t.sTitle) && JceUtil.equals(sHead, t.sHead) && JceUtil.equals(sBody, t.sBody) && JceUtil.equals(mAttribute, t.mAttribute) && JceUtil.equals(sPic, t.sPic) && JceUtil.equals(iActionType, t.iActionType) && JceUtil.equals(sAction, t.sAction) && JceUtil.equals(iMsgType, t.iMsgType) && JceUtil.equals(iFlag, t.iFlag));
    }

    @Override
    public int hashCode() {
        // Prints a stack trace on every call and then returns 0. Equal instances therefore always
        // share a hash, but every instance falls into the same hash bucket.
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
            // Object.clone makes a shallow copy, so the clone shares the same mAttribute map. The
            // catch cannot fire because the class implements Cloneable.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null object fields are left out of the stream rather than written as empty values, so a
        // reader finds that tag absent. The int fields at tags 5, 7 and 8 are always written.
        if (null != this.sTitle) {
            _os.write(this.sTitle, 0);
        }
        if (null != this.sHead) {
            _os.write(this.sHead, 1);
        }
        if (null != this.sBody) {
            _os.write(this.sBody, 2);
        }
        if (null != this.mAttribute) {
            _os.write(this.mAttribute, 3);
        }
        if (null != this.sPic) {
            _os.write(this.sPic, 4);
        }
        _os.write(this.iActionType, 5);
        if (null != this.sAction) {
            _os.write(this.sAction, 6);
        }
        _os.write(this.iMsgType, 7);
        _os.write(this.iFlag, 8);
    }

    /**
     * Sample map that tells JceInputStream which key and value types to decode for tag 3. It is
     * created lazily on the first readFrom and reused by all later reads in every instance.
     */
    static Map<String, String> cache_mAttribute;

    @Override
    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional (false), so a stream that lacks a tag does not fail here.
        // For a missing string tag the field can end up null instead of the empty-string default.
        setSTitle(_is.readString(0, false));
        setSHead(_is.readString(1, false));
        setSBody(_is.readString(2, false));
        if (null == cache_mAttribute) {
            cache_mAttribute = new HashMap<String, String>();
            // The single entry only gives the reader a String key and a String value to copy types
            // from; it is a decoding sample, not data for this message.
            cache_mAttribute.put("", "");
        }
        // The sample map only guides decoding. The decoded result is what gets stored in
        // mAttribute.
        setMAttribute(_is.read(cache_mAttribute, 3, false));
        setSPic(_is.readString(4, false));
        // Each int read passes the current field value as its fallback, so an absent tag leaves
        // iActionType, iMsgType or iFlag unchanged; on a fresh instance that value is 0.
        setIActionType(_is.read(this.iActionType, 5, false));
        setSAction(_is.readString(6, false));
        setIMsgType(_is.read(this.iMsgType, 7, false));
        setIFlag(_is.read(this.iFlag, 8, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.sHead, "sHead");
        _ds.display(this.sBody, "sBody");
        _ds.display(this.mAttribute, "mAttribute");
        _ds.display(this.sPic, "sPic");
        _ds.display(this.iActionType, "iActionType");
        _ds.display(this.sAction, "sAction");
        _ds.display(this.iMsgType, "iMsgType");
        _ds.display(this.iFlag, "iFlag");
    }

    /**
     * Returns the short protocol-level name; fullClassName below returns the package-qualified
     * Java name.
     */
    public String className() {
        return "Nimo.MsgCommType";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.MsgCommType";
    }

}
