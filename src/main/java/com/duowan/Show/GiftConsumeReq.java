/*
 * Holds a gift-sending request: the sender as a UserId, the room and receiving presenter, item
 * type and count, payment and text fields, and room details, encoded as JCE tags 0 through 17.
 * writeTo and readFrom must keep the same tag for each field. The Parcelable methods reuse that
 * encoding as one byte array, so a change to one method needs a matching change in the other.
 * Object references (user and the six strings) are written only when non-null, while numeric
 * fields are always written. readFrom shares the static cache_user template with every instance.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

// 赠送礼物
public class GiftConsumeReq extends JceStruct implements Cloneable, android.os.Parcelable {

    /**
     * Static UserId template shared by all instances of this class; readFrom creates it on the
     * first call and hands it to the stream as the type to decode tag 0 into.
     */
    static UserId cache_user;

    public static final android.os.Parcelable.Creator<GiftConsumeReq> CREATOR = new android.os.Parcelable.Creator<GiftConsumeReq>() {
        @Override
        public GiftConsumeReq createFromParcel(Parcel parcel) {
            // createByteArray reads back the array that writeToParcel stored with writeByteArray;
            // wrapping it in a JceInputStream and calling readFrom rebuilds the fields from the
            // same tags writeTo used.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            GiftConsumeReq ret = new GiftConsumeReq();
            ret.readFrom(jis);
            return ret;
        }

        @Override
        public GiftConsumeReq[] newArray(int size) {
            return new GiftConsumeReq[size];
        }
    };
    //用户ID
    public UserId user = null;
    //房间ID
    public long lRoomId = 0L;
    //礼物赠送的主播ID
    public long lPresenterUid = 0L;
    //赠送礼物ID
    public int iItemType = 0;
    //赠送礼物数目
    public int iItemCount = 0;
    //支付流水
    public String sPayId = "";
    //赠送附言
    public String sSendContent = "";
    //赠送人昵称
    public String sSenderNick = "";
    //赠送的主播名称
    public String sPresenterNick = "";
    //支付类型
    public int iPayType = 0;
    //赠送平台
    public int iFromType = 0;
    //赠送游戏ID
    public String sGameId = "";
    /**
     * Written under tag 12 only when non-null and read back as an optional string, like the other
     * string fields.
     */
    public String sMid = "";
    //时间戳
    public long lTimestamp = 0L;
    //礼物消耗类型
    public int iConsumeType = 0;
    //快速连击的倍数
    public int iQuickComboCount = 0;
    //房主的id
    public long lRoomHostUid = 0L;
    //房间类型
    public int iRoomType = 0;

    /**
     * Reassigns every field its own initializer, so a new request holds a null user, empty strings
     * and zero numbers. These numeric zeros are the values readFrom keeps for numeric tags missing
     * from the input.
     */
    public GiftConsumeReq() {
        setUser(user);
        setLRoomId(lRoomId);
        setLPresenterUid(lPresenterUid);
        setIItemType(iItemType);
        setIItemCount(iItemCount);
        setSPayId(sPayId);
        setSSendContent(sSendContent);
        setSSenderNick(sSenderNick);
        setSPresenterNick(sPresenterNick);
        setIPayType(iPayType);
        setIFromType(iFromType);
        setSGameId(sGameId);
        setSMid(sMid);
        setLTimestamp(lTimestamp);
        setIConsumeType(iConsumeType);
        setIQuickComboCount(iQuickComboCount);
        setLRoomHostUid(lRoomHostUid);
        setIRoomType(iRoomType);
    }

    /**
     * Stores each argument through its setter in declaration order. No argument is checked, so a
     * null user or string is kept as null and later omitted by writeTo.
     */
    public GiftConsumeReq(UserId _user, long _lRoomId, long _lPresenterUid, int _iItemType, int _iItemCount, String _sPayId, String _sSendContent, String _sSenderNick, String _sPresenterNick, int _iPayType, int _iFromType, String _sGameId, String _sMid, long _lTimestamp, int _iConsumeType, int _iQuickComboCount, long _lRoomHostUid, int _iRoomType) {
        setUser(_user);
        setLRoomId(_lRoomId);
        setLPresenterUid(_lPresenterUid);
        setIItemType(_iItemType);
        setIItemCount(_iItemCount);
        setSPayId(_sPayId);
        setSSendContent(_sSendContent);
        setSSenderNick(_sSenderNick);
        setSPresenterNick(_sPresenterNick);
        setIPayType(_iPayType);
        setIFromType(_iFromType);
        setSGameId(_sGameId);
        setSMid(_sMid);
        setLTimestamp(_lTimestamp);
        setIConsumeType(_iConsumeType);
        setIQuickComboCount(_iQuickComboCount);
        setLRoomHostUid(_lRoomHostUid);
        setIRoomType(_iRoomType);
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

    public long getLPresenterUid() {
        return lPresenterUid;
    }

    public void setLPresenterUid(long lPresenterUid) {
        this.lPresenterUid = lPresenterUid;
    }

    public int getIItemType() {
        return iItemType;
    }

    public void setIItemType(int iItemType) {
        this.iItemType = iItemType;
    }

    public int getIItemCount() {
        return iItemCount;
    }

    public void setIItemCount(int iItemCount) {
        this.iItemCount = iItemCount;
    }

    public String getSPayId() {
        return sPayId;
    }

    public void setSPayId(String sPayId) {
        this.sPayId = sPayId;
    }

    public String getSSendContent() {
        return sSendContent;
    }

    public void setSSendContent(String sSendContent) {
        this.sSendContent = sSendContent;
    }

    public String getSSenderNick() {
        return sSenderNick;
    }

    public void setSSenderNick(String sSenderNick) {
        this.sSenderNick = sSenderNick;
    }

    public String getSPresenterNick() {
        return sPresenterNick;
    }

    public void setSPresenterNick(String sPresenterNick) {
        this.sPresenterNick = sPresenterNick;
    }

    public int getIPayType() {
        return iPayType;
    }

    public void setIPayType(int iPayType) {
        this.iPayType = iPayType;
    }

    public int getIFromType() {
        return iFromType;
    }

    public void setIFromType(int iFromType) {
        this.iFromType = iFromType;
    }

    public String getSGameId() {
        return sGameId;
    }

    public void setSGameId(String sGameId) {
        this.sGameId = sGameId;
    }

    public String getSMid() {
        return sMid;
    }

    public void setSMid(String sMid) {
        this.sMid = sMid;
    }

    public long getLTimestamp() {
        return lTimestamp;
    }

    public void setLTimestamp(long lTimestamp) {
        this.lTimestamp = lTimestamp;
    }

    public int getIConsumeType() {
        return iConsumeType;
    }

    public void setIConsumeType(int iConsumeType) {
        this.iConsumeType = iConsumeType;
    }

    public int getIQuickComboCount() {
        return iQuickComboCount;
    }

    public void setIQuickComboCount(int iQuickComboCount) {
        this.iQuickComboCount = iQuickComboCount;
    }

    public long getLRoomHostUid() {
        return lRoomHostUid;
    }

    public void setLRoomHostUid(long lRoomHostUid) {
        this.lRoomHostUid = lRoomHostUid;
    }

    public int getIRoomType() {
        return iRoomType;
    }

    public void setIRoomType(int iRoomType) {
        this.iRoomType = iRoomType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        GiftConsumeReq other = (GiftConsumeReq) obj;
        // Requires the exact same runtime class and compares all eighteen fields through JceUtil.
        // These are the same fields, in the same order, that hashCode uses.
        return (JceUtil.equals(this.user, other.user))
                && (JceUtil.equals(this.lRoomId, other.lRoomId))
                && (JceUtil.equals(this.lPresenterUid, other.lPresenterUid))
                && (JceUtil.equals(this.iItemType, other.iItemType))
                && (JceUtil.equals(this.iItemCount, other.iItemCount))
                && (JceUtil.equals(this.sPayId, other.sPayId))
                && (JceUtil.equals(this.sSendContent, other.sSendContent))
                && (JceUtil.equals(this.sSenderNick, other.sSenderNick))
                && (JceUtil.equals(this.sPresenterNick, other.sPresenterNick))
                && (JceUtil.equals(this.iPayType, other.iPayType))
                && (JceUtil.equals(this.iFromType, other.iFromType))
                && (JceUtil.equals(this.sGameId, other.sGameId))
                && (JceUtil.equals(this.sMid, other.sMid))
                && (JceUtil.equals(this.lTimestamp, other.lTimestamp))
                && (JceUtil.equals(this.iConsumeType, other.iConsumeType))
                && (JceUtil.equals(this.iQuickComboCount, other.iQuickComboCount))
                && (JceUtil.equals(this.lRoomHostUid, other.lRoomHostUid))
                && (JceUtil.equals(this.iRoomType, other.iRoomType));
    }

    @Override
    public int hashCode() {
        // Each step computes result * 31 + fieldHash in int arithmetic, so overflow wraps around.
        // For example, with the first two field hashes 5 and 7, the steps give 1*31+5 = 36, then
        // 36*31+7 = 1123. Reordering these lines changes every hash.
        int __result = 1;
        __result = __result * 31 + JceUtil.hashCode(this.user);
        __result = __result * 31 + JceUtil.hashCode(this.lRoomId);
        __result = __result * 31 + JceUtil.hashCode(this.lPresenterUid);
        __result = __result * 31 + JceUtil.hashCode(this.iItemType);
        __result = __result * 31 + JceUtil.hashCode(this.iItemCount);
        __result = __result * 31 + JceUtil.hashCode(this.sPayId);
        __result = __result * 31 + JceUtil.hashCode(this.sSendContent);
        __result = __result * 31 + JceUtil.hashCode(this.sSenderNick);
        __result = __result * 31 + JceUtil.hashCode(this.sPresenterNick);
        __result = __result * 31 + JceUtil.hashCode(this.iPayType);
        __result = __result * 31 + JceUtil.hashCode(this.iFromType);
        __result = __result * 31 + JceUtil.hashCode(this.sGameId);
        __result = __result * 31 + JceUtil.hashCode(this.sMid);
        __result = __result * 31 + JceUtil.hashCode(this.lTimestamp);
        __result = __result * 31 + JceUtil.hashCode(this.iConsumeType);
        __result = __result * 31 + JceUtil.hashCode(this.iQuickComboCount);
        __result = __result * 31 + JceUtil.hashCode(this.lRoomHostUid);
        __result = __result * 31 + JceUtil.hashCode(this.iRoomType);
        return __result;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // When CloneNotSupportedException is thrown, the empty catch leaves o null, so callers
            // receive null rather than an exception.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is emitted only for a non-null user; the reader treats it as optional, so a
        // request without a user still encodes and decodes.
        if (null != this.user) {
            _os.write(this.user, 0);
        }
        // Primitive fields have no null state and are always written, even when zero.
        _os.write(this.lRoomId, 1);
        _os.write(this.lPresenterUid, 2);
        _os.write(this.iItemType, 3);
        _os.write(this.iItemCount, 4);
        // Each string is guarded the same way, so null strings leave gaps at tags 5 to 8, 11 and
        // 12.
        if (null != this.sPayId) {
            _os.write(this.sPayId, 5);
        }
        if (null != this.sSendContent) {
            _os.write(this.sSendContent, 6);
        }
        if (null != this.sSenderNick) {
            _os.write(this.sSenderNick, 7);
        }
        if (null != this.sPresenterNick) {
            _os.write(this.sPresenterNick, 8);
        }
        // Tags must stay unique and stable: the reader matches fields by tag number rather than by
        // position, so renumbering breaks decoding of data already encoded with the old numbers.
        _os.write(this.iPayType, 9);
        _os.write(this.iFromType, 10);
        if (null != this.sGameId) {
            _os.write(this.sGameId, 11);
        }
        if (null != this.sMid) {
            _os.write(this.sMid, 12);
        }
        _os.write(this.lTimestamp, 13);
        _os.write(this.iConsumeType, 14);
        _os.write(this.iQuickComboCount, 15);
        _os.write(this.lRoomHostUid, 16);
        _os.write(this.iRoomType, 17);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Created lazily on the first decode by any instance, then reused for every later call.
        if (null == cache_user) {
            cache_user = new UserId();
        }
        // Every read passes false, marking its tag optional, so input that lacks a tag still
        // decodes.
        setUser((UserId) _is.read(cache_user, 0, false));
        // For numeric tags, the current field value is passed in and kept when the tag is absent,
        // so the constructor defaults survive.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLPresenterUid(_is.read(this.lPresenterUid, 2, false));
        setIItemType(_is.read(this.iItemType, 3, false));
        setIItemCount(_is.read(this.iItemCount, 4, false));
        // Strings are read with readString, which takes no fallback argument, so the field takes
        // whatever the stream yields for that tag.
        setSPayId(_is.readString(5, false));
        setSSendContent(_is.readString(6, false));
        setSSenderNick(_is.readString(7, false));
        setSPresenterNick(_is.readString(8, false));
        setIPayType(_is.read(this.iPayType, 9, false));
        setIFromType(_is.read(this.iFromType, 10, false));
        setSGameId(_is.readString(11, false));
        setSMid(_is.readString(12, false));
        setLTimestamp(_is.read(this.lTimestamp, 13, false));
        setIConsumeType(_is.read(this.iConsumeType, 14, false));
        setIQuickComboCount(_is.read(this.iQuickComboCount, 15, false));
        setLRoomHostUid(_is.read(this.lRoomHostUid, 16, false));
        setIRoomType(_is.read(this.iRoomType, 17, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name at the given indent level, in the same field order as
        // writeTo.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPresenterUid, "lPresenterUid");
        _ds.display(this.iItemType, "iItemType");
        _ds.display(this.iItemCount, "iItemCount");
        _ds.display(this.sPayId, "sPayId");
        _ds.display(this.sSendContent, "sSendContent");
        _ds.display(this.sSenderNick, "sSenderNick");
        _ds.display(this.sPresenterNick, "sPresenterNick");
        _ds.display(this.iPayType, "iPayType");
        _ds.display(this.iFromType, "iFromType");
        _ds.display(this.sGameId, "sGameId");
        _ds.display(this.sMid, "sMid");
        _ds.display(this.lTimestamp, "lTimestamp");
        _ds.display(this.iConsumeType, "iConsumeType");
        _ds.display(this.iQuickComboCount, "iQuickComboCount");
        _ds.display(this.lRoomHostUid, "lRoomHostUid");
        _ds.display(this.iRoomType, "iRoomType");
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Encodes with writeTo and writes the bytes as one array, so any field that writeTo skips
        // as null is also absent after a Parcel round trip.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public String className() {
        return "Show.GiftConsumeReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GiftConsumeReq";
    }
};
