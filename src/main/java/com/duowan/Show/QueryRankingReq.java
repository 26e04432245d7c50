/*
 * Request message with user, lRoomId, iQueryType and iCurrencyType, encoded with the JCE tag codec
 * under tags 0 to 3. writeTo skips the user when it is null and always writes the three scalar
 * fields. readFrom reads all four tags as optional, using a lazily built shared UserId template
 * for tag 0. equals, hashCode and display cover the same four fields. Unlike the other messages,
 * this class does not declare className or fullClassName.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QueryRankingReq extends JceStruct implements Cloneable {
    /**
     * Shared template for decoding the tag 0 user, created on the first readFrom.
     */
    static UserId cacheUser;
    /**
     * Starts with no user and zero for the room, query type and currency type.
     */
    public QueryRankingReq() {
        setUser(null);
        setLRoomId(0);
        setIQueryType(0);
        setICurrencyType(0);
    }
    /**
     * Sets all four fields through their setters, in tag order.
     */
    public QueryRankingReq(UserId user, long lRoomId, int iQueryType, int iCurrencyType) {
        setUser(user);
        setLRoomId(lRoomId);
        setIQueryType(iQueryType);
        setICurrencyType(iCurrencyType);
    }

    public UserId getUser() {
        return user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public long getLRoomId() {
        return lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIQueryType() {
        return iQueryType;
    }

    public void setIQueryType(int iQueryType) {
        this.iQueryType = iQueryType;
    }

    public int getICurrencyType() {
        return iCurrencyType;
    }

    public void setICurrencyType(int iCurrencyType) {
        this.iCurrencyType = iCurrencyType;
    }
    /**
     * Unlike the other request classes, the user field is named user rather than sUser or tUserId;
     * it still sits under tag 0.
     */
    public UserId user = null;
    public long lRoomId = 0;
    public int iQueryType = 0;
    public int iCurrencyType = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        QueryRankingReq that = (QueryRankingReq) o;

        // All four fields must match for two requests to be equal.
        return (JceUtil.equals(this.user, that.user))
         && (JceUtil.equals(this.lRoomId, that.lRoomId))
         && (JceUtil.equals(this.iQueryType, that.iQueryType))
         && (JceUtil.equals(this.iCurrencyType, that.iCurrencyType))
        ;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests hash alike.
        return Arrays.hashCode(new int[] { 
            JceUtil.hashCode(user)
         , JceUtil.hashCode(lRoomId)
         , JceUtil.hashCode(iQueryType)
         , JceUtil.hashCode(iCurrencyType)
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
        // A null user leaves tag 0 out of the encoded message.
        if (null != user) {
            _os.write(user, 0);
        }
        // The remaining tags are written even when they are zero.
        _os.write(lRoomId, 1);
        _os.write(iQueryType, 2);
        _os.write(iCurrencyType, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Builds the template only on the first decode; later reads reuse it.
        if (null == cacheUser) {
            cacheUser = new UserId();
        }
        // Stores the UserId that read returns, not the shared template.
        setUser((UserId) _is.read(cacheUser, 0, false));
        setLRoomId(_is.read(lRoomId, 1, false));
        setIQueryType(_is.read(iQueryType, 2, false));
        setICurrencyType(_is.read(iCurrencyType, 3, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the four fields in tag order, matching writeTo.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iQueryType, "iQueryType");
        _ds.display(iCurrencyType, "iCurrencyType");
    }
}
