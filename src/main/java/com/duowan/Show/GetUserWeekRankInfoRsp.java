/*
 * Carries one RankUser and two long values, iRealScore and iTimes, and converts them to and from
 * JCE tagged binary data and Android Parcels. writeTo and readFrom define the wire layout with
 * tags 0 to 2. The Parcelable methods reuse that same encoding as one byte array, so both paths
 * stay consistent only while those two methods agree. readFrom shares the static cache_user
 * template across every instance of the class.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

//返回用户获取周排行信息
public class GetUserWeekRankInfoRsp extends JceStruct implements Cloneable, android.os.Parcelable {

    /**
     * Static template shared by every instance; readFrom creates it on first use and passes it to
     * the stream as the type to decode tag 0 into.
     */
    static RankUser cache_user;

    public static final android.os.Parcelable.Creator<GetUserWeekRankInfoRsp> CREATOR = new android.os.Parcelable.Creator<GetUserWeekRankInfoRsp>() {
        @Override
        public GetUserWeekRankInfoRsp createFromParcel(Parcel parcel) {
            // Reads back the array that writeToParcel stored with writeByteArray, then decodes it
            // with readFrom, so both directions use the same JCE bytes.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);
            GetUserWeekRankInfoRsp ret = new GetUserWeekRankInfoRsp();
            ret.readFrom(jis);
            return ret;
        }

        @Override
        public GetUserWeekRankInfoRsp[] newArray(int size) {
            return new GetUserWeekRankInfoRsp[size];
        }
    };
    public RankUser user = null;
    public long iRealScore = 0L;
    public long iTimes = 0L;

    /**
     * Reassigns each field its own initializer, so a new object starts with a null user and both
     * counters at zero.
     */
    public GetUserWeekRankInfoRsp() {
        setUser(user);
        setIRealScore(iRealScore);
        setITimes(iTimes);
    }

    public GetUserWeekRankInfoRsp(RankUser _user, long _iRealScore, long _iTimes) {
        setUser(_user);
        setIRealScore(_iRealScore);
        setITimes(_iTimes);
    }

    public RankUser getUser() {
        return user;
    }

    public void setUser(RankUser user) {
        this.user = user;
    }

    public long getIRealScore() {
        return iRealScore;
    }

    public void setIRealScore(long iRealScore) {
        this.iRealScore = iRealScore;
    }

    public long getITimes() {
        return iTimes;
    }

    public void setITimes(long iTimes) {
        this.iTimes = iTimes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        GetUserWeekRankInfoRsp other = (GetUserWeekRankInfoRsp) obj;
        // Requires the exact same runtime class, so a subclass instance never equals this one; all
        // three fields are compared through JceUtil.
        return (JceUtil.equals(this.user, other.user))
                && (JceUtil.equals(this.iRealScore, other.iRealScore))
                && (JceUtil.equals(this.iTimes, other.iTimes));
    }

    @Override
    public int hashCode() {
        // Folds each field's hash in as result * 31 + h; with field hashes a, b and c the result
        // is 29791 + 961a + 31b + c, so the order of these lines changes the hash.
        int __result = 1;
        __result = __result * 31 + JceUtil.hashCode(this.user);
        __result = __result * 31 + JceUtil.hashCode(this.iRealScore);
        __result = __result * 31 + JceUtil.hashCode(this.iTimes);
        return __result;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If cloning throws CloneNotSupportedException, the empty catch leaves o null and null
            // is returned.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null user is left out of the output entirely, so tag 0 is absent, while both longs are
        // always written.
        if (null != this.user) {
            _os.write(this.user, 0);
        }
        _os.write(this.iRealScore, 1);
        _os.write(this.iTimes, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_user) {
            cache_user = new RankUser();
        }
        // Every tag is read as optional; for the longs the current field value is passed in as the
        // value to keep when the tag is absent.
        setUser((RankUser) _is.read(cache_user, 0, false));
        setIRealScore(_is.read(this.iRealScore, 1, false));
        setITimes(_is.read(this.iTimes, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.user, "user");
        _ds.display(this.iRealScore, "iRealScore");
        _ds.display(this.iTimes, "iTimes");
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Serializes through writeTo and stores the result as a single byte array, the form
        // createFromParcel expects.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public String className() {
        return "Show.GetUserWeekRankInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetUserWeekRankInfoRsp";
    }
};
