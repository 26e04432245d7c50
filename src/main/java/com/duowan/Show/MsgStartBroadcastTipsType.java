/*
 * Holds a UserInfo, a string and a long time value, and converts them to and from the JCE tagged
 * stream under tags 0, 1 and 2. Unlike the final sibling structs, this class can be subclassed.
 * equals and hashCode are built from the same three fields, so equal objects hash alike. readFrom
 * decodes tag 0 through a lazily created static UserInfo shared by every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class MsgStartBroadcastTipsType extends JceStruct implements Cloneable {

    public MsgStartBroadcastTipsType() {
        this.setTAnchor(this.tAnchor);
        this.setSContent(this.sContent);
        this.setLStartTime(this.lStartTime);
    }

    public MsgStartBroadcastTipsType(UserInfo tAnchor, String sContent, long lStartTime) {
        this.setTAnchor(tAnchor);
        this.setSContent(sContent);
        this.setLStartTime(lStartTime);
    }

    public UserInfo getTAnchor() {
        return tAnchor;
    }

    public void setTAnchor(UserInfo tAnchor) {
        this.tAnchor = tAnchor;
    }
    public UserInfo tAnchor = null;

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }
    public String sContent = "";

    public long getLStartTime() {
        return lStartTime;
    }

    public void setLStartTime(long lStartTime) {
        this.lStartTime = lStartTime;
    }
    public long lStartTime = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        MsgStartBroadcastTipsType that = (MsgStartBroadcastTipsType) o;

        return (JceUtil.equals(this.tAnchor, that.tAnchor)) &&
                (JceUtil.equals(this.sContent, that.sContent)) &&
                (JceUtil.equals(this.lStartTime, that.lStartTime));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and folds in each element as 31 * result + element, so with
        // field hashes a, b and c the result is 29791 + 961a + 31b + c, wrapping on int overflow.
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.tAnchor),
                JceUtil.hashCode(this.sContent),
                JceUtil.hashCode(this.lStartTime)
        });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // tAnchor and sContent are omitted when null; lStartTime is always written at tag 2.
        if(null != this.tAnchor) {
            _os.write(this.tAnchor, 0);
        }
        if(null != this.sContent) {
            _os.write(this.sContent, 1);
        }
        _os.write(this.lStartTime, 2);
    }

    static UserInfo cache_tAnchor;
    public String className() {
        return "Show.MsgStartBroadcastTipsType";
    }

    public String fullClassName() {
        return "com.duowan.Show.MsgStartBroadcastTipsType";
    }

    public void readFrom(JceInputStream _is) {
        if(null == cache_tAnchor) {
            cache_tAnchor = new UserInfo();
        }
        // The cached UserInfo is passed as the template for tag 0, and the result is cast back to
        // UserInfo before it is stored.
        this.setTAnchor((UserInfo) _is.read(cache_tAnchor, 0, false));
        this.setSContent(_is.readString(1, false));
        this.setLStartTime(_is.read(this.lStartTime, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer displayer = new JceDisplayer(_os, _level);
        displayer.display(this.tAnchor, "tAnchor");
        displayer.display(this.sContent, "sContent");
        displayer.display(this.lStartTime, "lStartTime");
    }
}
