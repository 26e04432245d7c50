/*
 * Push-stream token request holding a user id and a channel name as JCE tags 0 and 1. Both fields
 * are optional when encoded and each is skipped if null. Decoding reads the user through a static
 * UserId template shared across instances and reads the name with readString.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 获取推流token
 */
public final class GetTokenReq extends JceStruct implements Cloneable {

   /**
    * 用户id信息
    */
    public UserId sUser = null;

   /**
    * 频道名字
    */
    public String sChannelName = "";

   /**
    * sChannelName starts as the empty string, not null, so a default instance still writes tag 1.
    */
   public GetTokenReq() {
        setSUser(sUser);
        setSChannelName(sChannelName);
    }

    public GetTokenReq(UserId sUser,String sChannelName) {
        setSUser(sUser);
        setSChannelName(sChannelName);
    }

    public UserId getSUser() {
        return sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public String getSChannelName() {
        return sChannelName;
    }

    public void setSChannelName(String sChannelName) {
        this.sChannelName = sChannelName;
    }

    /**
     * Strings are compared by content through JceUtil.equals, after a class check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetTokenReq that = (GetTokenReq) o;

        return JceUtil.equals(sUser, that.sUser)
                && JceUtil.equals(sChannelName, that.sChannelName);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Tag numbers here must match readFrom: 0 for the user and 1 for the channel name.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sUser) {
            _os.write(this.sUser, 0);
        }
        if (null != this.sChannelName) {
            _os.write(this.sChannelName, 1);
        }
    }

    static UserId cache_sUser;

    public void readFrom(JceInputStream _is) {
        if (null == cache_sUser) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        // Reads the channel name at tag 1 as optional; unlike the long fields in these structs, no
        // current value is passed as a fallback.
        setSChannelName(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.sChannelName, "sChannelName");
    }

    public String className() {
        return "Show.GetTokenReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetTokenReq";
    }
}
