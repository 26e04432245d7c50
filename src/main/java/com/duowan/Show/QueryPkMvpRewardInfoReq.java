/*
 * Request message carrying sUser, iType and iTimes, encoded with the JCE tag codec. writeTo emits
 * the fields under tags 0, 1 and 2, and readFrom reads them back under the same tags, so the two
 * methods must keep matching tag numbers for a round trip to work. equals and hashCode use the
 * same three fields, which keeps them consistent for hash-based collections. display writes the
 * fields into a StringBuilder for debug output.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryPkMvpRewardInfoReq extends JceStruct implements Cloneable {
    /**
     * Template passed to the stream when decoding tag 0. The first readFrom creates it, and the
     * static field then shares it with every instance of this class.
     */
    static UserId cacheSUser;
    /**
     * Starts with no user and both integers at 0, matching the field initializers.
     */
    public QueryPkMvpRewardInfoReq() {
        setSUser(null);
        setIType(0);
        setITimes(0);
    }
    public QueryPkMvpRewardInfoReq(UserId sUser, int iType, int iTimes) {
        setSUser(sUser);
        setIType(iType);
        setITimes(iTimes);
    }

    public UserId getSUser() {
        return sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getITimes() {
        return iTimes;
    }

    public void setITimes(int iTimes) {
        this.iTimes = iTimes;
    }
    public UserId sUser = null;
    public int iType = 0;
    public int iTimes = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryPkMvpRewardInfoReq that = (QueryPkMvpRewardInfoReq) o;

        return (JceUtil.equals(this.sUser, that.sUser))
         && (JceUtil.equals(this.iType, that.iType))
         && (JceUtil.equals(this.iTimes, that.iTimes))
        ;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal messages get equal hash
        // codes.
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(sUser)
         , JceUtil.hashCode(iType)
         , JceUtil.hashCode(iTimes)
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
        // When sUser is null, tag 0 is not written at all. readFrom reads every tag as optional,
        // so it still decodes such a message.
        if (null != sUser) {
            _os.write(sUser, 0);
        }
        _os.write(iType, 1);
        _os.write(iTimes, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The template only tells the read what type to decode; the object that read returns is
        // what gets stored in sUser.
        if (null == cacheSUser) {
            cacheSUser = new UserId();
        }
        setSUser((UserId) _is.read(cacheSUser, 0, false));
        // Each read passes the current field value and required=false, so a missing tag leaves the
        // field's present value in place.
        setIType(_is.read(iType, 1, false));
        setITimes(_is.read(iTimes, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Fields are listed in tag order, so the dump lines up with the wire layout.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUser, "sUser");
        _ds.display(iType, "iType");
        _ds.display(iTimes, "iTimes");
    }
    /**
     * Returns a fixed name without the com.duowan prefix that fullClassName keeps.
     */
    public String className() {
        return "Show.QueryPkMvpRewardInfoReq";
    }
    public String fullClassName() {
        return "com.duowan.Show.QueryPkMvpRewardInfoReq";
    }
}
