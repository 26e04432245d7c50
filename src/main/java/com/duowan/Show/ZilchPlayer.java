/*
 * Holds one player record: user id, avatar, nickname, roll, result text and diamond reward.
 * writeTo encodes the six fields under JCE tags 0 to 5 in declaration order, and readFrom decodes
 * the same tags, so tag numbers must stay paired between them. The Parcelable methods reuse that
 * encoding: writeToParcel stores the JCE bytes as one byte array, and CREATOR decodes it into a
 * new instance. equals and hashCode cover all six fields, and display renders them as debug text.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 降龙-猜拳玩家
 */
public class ZilchPlayer extends JceStruct implements Cloneable, Parcelable {

//    投掷游戏玩家userId
    public long lUserId = 0L;
//    投掷游戏玩家头像
    public String sAvatarUrl = "";
//    投掷游戏玩家昵称
    public String sNickName = "";
//    猜拳结果
    public int iRoll = 0;
//    猜拳显示枚举
    public String sResult = "";
//    猜拳获胜奖励钻石数
    public int iRewardDiamond = 0;

    /**
     * Leaves lUserId, iRoll and iRewardDiamond at 0 and the three strings empty, since each setter
     * receives the field's own initializer.
     */
    public ZilchPlayer()
    {
        this.setLUserId(this.lUserId);
        this.setSAvatarUrl(this.sAvatarUrl);
        this.setSNickName(this.sNickName);
        this.setIRoll(this.iRoll);
        this.setSResult(this.sResult);
        this.setIRewardDiamond(this.iRewardDiamond);
    }

    /**
     * Strings are stored as given; a null passed here is kept and later skipped by writeTo.
     */
    public ZilchPlayer(long lUserId, String sAvatarUrl, String sNickName, int iRoll, String sResult, int iRewardDiamond)
    {
        this.setLUserId(lUserId);
        this.setSAvatarUrl(sAvatarUrl);
        this.setSNickName(sNickName);
        this.setIRoll(iRoll);
        this.setSResult(sResult);
        this.setIRewardDiamond(iRewardDiamond);
    }
    public long getLUserId()
    {
        return this.lUserId;
    }

    public void setLUserId(long value)
    {
        this.lUserId = value;
    }
    public String getSAvatarUrl()
    {
        return this.sAvatarUrl;
    }

    public void setSAvatarUrl(String value)
    {
        this.sAvatarUrl = value;
    }
    public String getSNickName()
    {
        return this.sNickName;
    }

    public void setSNickName(String value)
    {
        this.sNickName = value;
    }
    public int getIRoll()
    {
        return this.iRoll;
    }

    public void setIRoll(int value)
    {
        this.iRoll = value;
    }
    public String getSResult()
    {
        return this.sResult;
    }

    public void setSResult(String value)
    {
        this.sResult = value;
    }
    public int getIRewardDiamond()
    {
        return this.iRewardDiamond;
    }

    public void setIRewardDiamond(int value)
    {
        this.iRewardDiamond = value;
    }
    /**
     * The getClass check keeps subclass instances from matching; fields are compared in
     * declaration order, and the first mismatch ends the check.
     */
    public boolean equals(Object p)
    {
        if (this == p) {
            return true;
        }
        if (p == null || getClass() != p.getClass()) {
            return false;
        }
        ZilchPlayer typecheck = (ZilchPlayer) p;
        return (JceUtil.equals(this.lUserId, typecheck.lUserId)) && (JceUtil.equals(this.sAvatarUrl, typecheck.sAvatarUrl)) && (JceUtil.equals(this.sNickName, typecheck.sNickName)) && (JceUtil.equals(this.iRoll, typecheck.iRoll)) && (JceUtil.equals(this.sResult, typecheck.sResult)) && (JceUtil.equals(this.iRewardDiamond, typecheck.iRewardDiamond));
    }

    /**
     * The long lUserId goes through JceUtil.hashCode like the other five fields, and
     * Arrays.hashCode folds the six results in order, so equal players hash alike.
     */
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUserId), JceUtil.hashCode(this.sAvatarUrl), JceUtil.hashCode(this.sNickName), JceUtil.hashCode(this.iRoll), JceUtil.hashCode(this.sResult), JceUtil.hashCode(this.iRewardDiamond)});
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    public void writeTo(JceOutputStream _os)
    {
        // Numeric fields are always written, even when they are 0; only the three strings depend
        // on being non-null. For a player with sNickName null, the stream holds tags 0, 1, 3, 4
        // and 5.
        _os.write(this.lUserId, 0);
        if (null != this.sAvatarUrl) {
            _os.write(this.sAvatarUrl, 1);
        }
        if (null != this.sNickName) {
            _os.write(this.sNickName, 2);
        }
        _os.write(this.iRoll, 3);
        if (null != this.sResult) {
            _os.write(this.sResult, 4);
        }
        _os.write(this.iRewardDiamond, 5);
    }

    /**
     * All six reads are optional, so shorter streams still decode; the numeric reads pass the
     * current field value with the tag.
     */
    public void readFrom(JceInputStream _is) {
        this.setLUserId(_is.read(this.lUserId, 0, false));

        this.setSAvatarUrl(_is.readString(1, false));

        this.setSNickName(_is.readString(2, false));

        this.setIRoll(_is.read(this.iRoll, 3, false));

        this.setSResult(_is.readString(4, false));

        this.setIRewardDiamond(_is.read(this.iRewardDiamond, 5, false));
    }
    public String className()
    {
        return "Show.ZilchPlayer";
    }

    public String fullClassName()
    {
        return "com.duowan.Show.ZilchPlayer";
    }
    public void display(StringBuilder _os, int _level) {
            JceDisplayer _ds = new JceDisplayer(_os, _level);
            _ds.display(this.lUserId, "lUserId");
            _ds.display(this.sAvatarUrl, "sAvatarUrl");
            _ds.display(this.sNickName, "sNickName");
            _ds.display(this.iRoll, "iRoll");
            _ds.display(this.sResult, "sResult");
            _ds.display(this.iRewardDiamond, "iRewardDiamond");
    }
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused; everything goes through writeTo, so the parcel form follows
     * the JCE layout.
     */
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _jos = new JceOutputStream();
        writeTo(_jos);
        _os.writeByteArray(_jos.toByteArray());
    }

    public static final Creator<ZilchPlayer> CREATOR = new Creator<ZilchPlayer>()
    {
        public ZilchPlayer createFromParcel(Parcel source)
        {
            // Must read the byte array written by writeToParcel, then decode it with readFrom into
            // a fresh default instance.
            byte[] b = source.createByteArray();
            JceInputStream _jis = new JceInputStream();
            _jis.warp(b);
            ZilchPlayer s = new ZilchPlayer();
            s.readFrom(_jis);
            return s;
        }

        public ZilchPlayer[] newArray(int size)
        {
            return new ZilchPlayer[size];
        }
    }
    ;
}
