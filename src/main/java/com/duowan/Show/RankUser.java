/*
 * Holds one ranked user entry and converts it to and from JCE bytes and Android parcels. The
 * fields are a UserInfo, a rank, a score, iMvpTimes, reward coins, a list of UserInfo and a list
 * of Long, tagged 0 to 6 in that order. writeTo writes the four numbers on every call, but the
 * struct and the two lists only when they are non-null. readFrom reads all seven as optional tags
 * and builds three shared static templates on first use. The Parcelable methods carry the same JCE
 * bytes as one byte array, so the parcel format follows the tag layout.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RankUser extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template for tag 0, built by the first readFrom and shared by all instances.
     */
    static UserInfo cache_sUser;
    /**
     * Its one element, a Long zero, marks tag 6 as a list of longs for the reader.
     */
    static ArrayList<Long> cache_vScores;
    /**
     * Its one element, a blank UserInfo, marks tag 5 as a list of UserInfo.
     */
    static ArrayList<UserInfo> cache_vTops;
    /**
     * Android reads this static field to rebuild RankUser objects from a Parcel.
     */
    public static final Creator<RankUser> CREATOR = new RankUserCreator();
    public int iMvpTimes = 0;
    public int iRank = 0;
    public long lRewardCoins = 0;
    public long lScore = 0;
    public UserInfo sUser = null;
    public ArrayList<Long> vScores = null;
    public ArrayList<UserInfo> vTops = null;

    static class RankUserCreator implements Creator<RankUser> {
        RankUserCreator() {
        }

        /**
         * Takes the byte array written by writeToParcel and decodes it into a new RankUser.
         */
        public RankUser createFromParcel(Parcel _source) {
            byte[] _bc = _source.createByteArray();
            JceInputStream _stream = new JceInputStream();
            _stream.warp(_bc);
            RankUser _u = new RankUser();
            _u.readFrom(_stream);
            return _u;
        }

        public RankUser[] newArray(int _size) {
            return new RankUser[_size];
        }
    }

    /**
     * Each setter gets the field's initial value, leaving four zeros and three nulls.
     */
    public RankUser() {
        setSUser(this.sUser);
        setIRank(this.iRank);
        setLScore(this.lScore);
        setIMvpTimes(this.iMvpTimes);
        setLRewardCoins(this.lRewardCoins);
        setVTops(this.vTops);
        setVScores(this.vScores);
    }

    /**
     * The lists and sUser are stored as passed and not copied, so later changes the caller makes
     * to them show through this object.
     */
    public RankUser(UserInfo sUser, int iRank, long lScore, int iMvpTimes, long lRewardCoins, ArrayList<UserInfo> vTops, ArrayList<Long> vScores) {
        setSUser(sUser);
        setIRank(iRank);
        setLScore(lScore);
        setIMvpTimes(iMvpTimes);
        setLRewardCoins(lRewardCoins);
        setVTops(vTops);
        setVScores(vScores);
    }

    public UserInfo getSUser() {
        return this.sUser;
    }

    public void setSUser(UserInfo sUser) {
        this.sUser = sUser;
    }

    public int getIRank() {
        return this.iRank;
    }

    public void setIRank(int iRank) {
        this.iRank = iRank;
    }

    public long getLScore() {
        return this.lScore;
    }

    public void setLScore(long lScore) {
        this.lScore = lScore;
    }

    public int getIMvpTimes() {
        return this.iMvpTimes;
    }

    public void setIMvpTimes(int iMvpTimes) {
        this.iMvpTimes = iMvpTimes;
    }

    public long getLRewardCoins() {
        return this.lRewardCoins;
    }

    public void setLRewardCoins(long lRewardCoins) {
        this.lRewardCoins = lRewardCoins;
    }

    public ArrayList<UserInfo> getVTops() {
        return this.vTops;
    }

    public void setVTops(ArrayList<UserInfo> vTops) {
        this.vTops = vTops;
    }

    public ArrayList<Long> getVScores() {
        return this.vScores;
    }

    public void setVScores(ArrayList<Long> vScores) {
        this.vScores = vScores;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RankUser other = (RankUser) o;
        // All seven fields must match; the lists are compared through JceUtil as well.
        if (JceUtil.equals(this.sUser, other.sUser) && JceUtil.equals(this.iRank, other.iRank) && JceUtil.equals(this.lScore, other.lScore) && JceUtil.equals(this.iMvpTimes, other.iMvpTimes) && JceUtil.equals(this.lRewardCoins, other.lRewardCoins) && JceUtil.equals(this.vTops, other.vTops) && JceUtil.equals(this.vScores, other.vScores)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Mixes the seven JceUtil hashes in field order with Arrays.hashCode, so it agrees with
        // equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.iRank), JceUtil.hashCode(this.lScore), JceUtil.hashCode(this.iMvpTimes), JceUtil.hashCode(this.lRewardCoins), JceUtil.hashCode(this.vTops), JceUtil.hashCode(this.vScores)});
    }

    public Object clone() {
        try {
            // Returns whatever the superclass clone produces; if CloneNotSupportedException is
            // thrown, the caller gets null.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null sUser leaves tag 0 out of the bytes.
        if (this.sUser != null) {
            _os.write(this.sUser, 0);
        }
        // Tags 1 to 4 are numbers and are written on every call, even when zero.
        _os.write(this.iRank, 1);
        _os.write(this.lScore, 2);
        _os.write(this.iMvpTimes, 3);
        _os.write(this.lRewardCoins, 4);
        // An empty list is still non-null and is written; only a null list leaves out tag 5, and
        // the same holds for vScores at tag 6.
        if (this.vTops != null) {
            _os.write(this.vTops, 5);
        }
        if (this.vScores != null) {
            _os.write(this.vScores, 6);
        }
    }

    /**
     * The tags are read in the order 0 to 6, the same order writeTo uses, and each is marked not
     * required.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserInfo();
        }
        setSUser((UserInfo) _is.read(cache_sUser, 0, false));
        setIRank(_is.read(this.iRank, 1, false));
        setLScore(_is.read(this.lScore, 2, false));
        setIMvpTimes(_is.read(this.iMvpTimes, 3, false));
        setLRewardCoins(_is.read(this.lRewardCoins, 4, false));
        // The templates are built only when missing, so later decodes reuse the same sample lists.
        if (cache_vTops == null) {
            cache_vTops = new ArrayList();
            cache_vTops.add(new UserInfo());
        }
        setVTops((ArrayList) _is.read(cache_vTops, 5, false));
        if (cache_vScores == null) {
            cache_vScores = new ArrayList();
            cache_vScores.add(Long.valueOf(0));
        }
        // The raw ArrayList cast is unchecked; the elements come from whatever the stream decoded
        // for tag 6.
        setVScores((ArrayList) _is.read(cache_vScores, 6, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.iRank, "iRank");
        _ds.display(this.lScore, "lScore");
        _ds.display(this.iMvpTimes, "iMvpTimes");
        _ds.display(this.lRewardCoins, "lRewardCoins");
        _ds.display(this.vTops, "vTops");
        _ds.display(this.vScores, "vScores");
    }

    public void writeToParcel(Parcel dest, int arg1) {
        // Serializes through writeTo and stores the bytes as one parcel entry; the flags argument
        // is not used.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public int describeContents() {
        // The parcel holds only a byte array, so no content flags are reported.
        return 0;
    }

    public String className() {
        return "Show.RankUser";
    }

    public String fullClassName() {
        return "com.duowan.Show.RankUser";
    }
}
