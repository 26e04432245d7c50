/*
 * Holds the notice sent when a PK ends: both sides' scores, the result and end reason, reward
 * data, remaining time and win counts. It converts itself to and from the TAF Jce tagged binary
 * format. writeTo emits fields under tags 0 to 13 in ascending order and skips null object and
 * list fields. readFrom reads the same tags back as optional, so the two methods must keep
 * identical tag numbers. Decoding of the nested scores and reward list goes through static
 * template objects shared by every instance. equals and hashCode cover all fourteen fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * PK结束通知
 */
public class NoticePkOverResult extends JceStruct implements Cloneable {


    /**
     * Tag 0 on the wire; like every primitive field it is written unconditionally, so a zero value
     * is still sent.
     */
    public long lCrossRoomId = 0L;

    /**
     * enum eResult
     */
    public int iResult = 0;

    /**
     * 红方积分及奖励
     */
    public PkRoomScore tRedUser = null;

    /**
     * 蓝方积分及奖励
     */
    public PkRoomScore tBlueUser = null;

    /**
     * 结束原因
     */
    public int iReason = 0;

    /**
     * Tag 5, written even when zero, the same as the other primitive fields.
     */
    public long lPkId = 0L;

    /**
     * 对局初始宝箱等级
     */
    public int iPkBoxLevel = 0;

    /**
     * 给票倍率
     */
    public int iRewardRate = 0;

    /**
     * 赢局数
     */
    public int iWinTimes = 0;

    /**
     * 奖励列表
     */
    public ArrayList<RewardItem> vWinRewards = null;

    /****
     * 进入倒计时，剩余时间
     */
    public long lRemainTime = 0L;

    /**
     * Tag 11; a plain int passed through without any range check.
     */
    public int iRewardReason = 0;

    /**
     * 两方胜场
     */
    public int iRedWinTimes = 0;

    /**
     * Tag 13 is the highest tag in use; readers match fields by tag number, so any new field needs
     * its own unused tag.
     */
    public int iBlueWinTimes = 0;

    /**
     * Passes each field's initializer value through its setter, so a new object holds zeros and
     * nulls; the nulls keep tags 2, 3 and 9 out of writeTo until they are set.
     */
    public NoticePkOverResult() {
        this.setLCrossRoomId(this.lCrossRoomId);
        this.setIResult(this.iResult);
        this.setTRedUser(this.tRedUser);
        this.setTBlueUser(this.tBlueUser);
        this.setIReason(this.iReason);
        this.setLPkId(this.lPkId);
        this.setIPkBoxLevel(this.iPkBoxLevel);
        this.setIRewardRate(this.iRewardRate);
        this.setIWinTimes(this.iWinTimes);
        this.setVWinRewards(this.vWinRewards);
        this.setLRemainTime(this.lRemainTime);
        this.setIRewardReason(this.iRewardReason);
        this.setIRedWinTimes(this.iRedWinTimes);
        this.setIBlueWinTimes(this.iBlueWinTimes);
    }

    /**
     * Stores each argument through its setter without checks; the score objects and the reward
     * list are kept by reference, so later changes to them by the caller show up in this notice.
     */
    public NoticePkOverResult(long lCrossRoomId, int iResult, PkRoomScore tRedUser, PkRoomScore tBlueUser, int iReason, long lPkId, int iPkBoxLevel, int iRewardRate, int iWinTimes, ArrayList<RewardItem> vWinRewards, long lRemainTime, int iRewardReason, int iRedWinTimes, int iBlueWinTimes) {
        this.setLCrossRoomId(lCrossRoomId);
        this.setIResult(iResult);
        this.setTRedUser(tRedUser);
        this.setTBlueUser(tBlueUser);
        this.setIReason(iReason);
        this.setLPkId(lPkId);
        this.setIPkBoxLevel(iPkBoxLevel);
        this.setIRewardRate(iRewardRate);
        this.setIWinTimes(iWinTimes);
        this.setVWinRewards(vWinRewards);
        this.setLRemainTime(lRemainTime);
        this.setIRewardReason(iRewardReason);
        this.setIRedWinTimes(iRedWinTimes);
        this.setIBlueWinTimes(iBlueWinTimes);
    }

    public long getLCrossRoomId() {
        return lCrossRoomId;
    }

    public void setLCrossRoomId(long lCrossRoomId) {
        this.lCrossRoomId = lCrossRoomId;
    }

    public int getIResult() {
        return iResult;
    }

    public void setIResult(int iResult) {
        this.iResult = iResult;
    }

    public PkRoomScore getTRedUser() {
        return tRedUser;
    }

    public void setTRedUser(PkRoomScore tRedUser) {
        this.tRedUser = tRedUser;
    }

    public PkRoomScore getTBlueUser() {
        return tBlueUser;
    }

    public void setTBlueUser(PkRoomScore tBlueUser) {
        this.tBlueUser = tBlueUser;
    }

    public int getIReason() {
        return iReason;
    }

    public void setIReason(int iReason) {
        this.iReason = iReason;
    }

    public long getLPkId() {
        return lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public int getIPkBoxLevel() {
        return iPkBoxLevel;
    }

    public void setIPkBoxLevel(int iPkBoxLevel) {
        this.iPkBoxLevel = iPkBoxLevel;
    }

    public int getIRewardRate() {
        return iRewardRate;
    }

    public void setIRewardRate(int iRewardRate) {
        this.iRewardRate = iRewardRate;
    }

    public int getIWinTimes() {
        return iWinTimes;
    }

    public void setIWinTimes(int iWinTimes) {
        this.iWinTimes = iWinTimes;
    }

    public ArrayList<RewardItem> getVWinRewards() {
        return vWinRewards;
    }

    /**
     * Keeps the caller's list itself, not a copy; null is accepted and makes writeTo leave out tag
     * 9.
     */
    public void setVWinRewards(ArrayList<RewardItem> vWinRewards) {
        this.vWinRewards = vWinRewards;
    }

    public long getLRemainTime() {
        return lRemainTime;
    }

    public void setLRemainTime(long lRemainTime) {
        this.lRemainTime = lRemainTime;
    }

    public int getIRewardReason() {
        return iRewardReason;
    }

    public void setIRewardReason(int iRewardReason) {
        this.iRewardReason = iRewardReason;
    }

    public int getIRedWinTimes() {
        return iRedWinTimes;
    }

    public void setIRedWinTimes(int iRedWinTimes) {
        this.iRedWinTimes = iRedWinTimes;
    }

    public int getIBlueWinTimes() {
        return iBlueWinTimes;
    }

    public void setIBlueWinTimes(int iBlueWinTimes) {
        this.iBlueWinTimes = iBlueWinTimes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // NoticePkOverResult even when the fields match.
        if (o == null || getClass() != o.getClass()) return false;
        NoticePkOverResult other = (NoticePkOverResult) o;
        // Compares all fourteen fields through JceUtil.equals, the nested scores and the reward
        // list included, stopping at the first difference.
        return (JceUtil.equals(lCrossRoomId, other.lCrossRoomId)) &&
                (JceUtil.equals(iResult, other.iResult)) &&
                (JceUtil.equals(tRedUser, other.tRedUser)) &&
                (JceUtil.equals(tBlueUser, other.tBlueUser)) &&
                (JceUtil.equals(iReason, other.iReason)) &&
                (JceUtil.equals(lPkId, other.lPkId)) &&
                (JceUtil.equals(iPkBoxLevel, other.iPkBoxLevel)) &&
                (JceUtil.equals(iRewardRate, other.iRewardRate)) &&
                (JceUtil.equals(iWinTimes, other.iWinTimes)) &&
                (JceUtil.equals(vWinRewards, other.vWinRewards)) &&
                (JceUtil.equals(lRemainTime, other.lRemainTime)) &&
                (JceUtil.equals(iRewardReason, other.iRewardReason)) &&
                (JceUtil.equals(iRedWinTimes, other.iRedWinTimes)) &&
                (JceUtil.equals(iBlueWinTimes, other.iBlueWinTimes));
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, each through JceUtil.hashCode,
        // then folds the per-field ints into one value with Arrays.hashCode.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(lCrossRoomId),
                JceUtil.hashCode(iResult),
                JceUtil.hashCode(tRedUser),
                JceUtil.hashCode(tBlueUser),
                JceUtil.hashCode(iReason),
                JceUtil.hashCode(lPkId),
                JceUtil.hashCode(iPkBoxLevel),
                JceUtil.hashCode(iRewardRate),
                JceUtil.hashCode(iWinTimes),
                JceUtil.hashCode(vWinRewards),
                JceUtil.hashCode(lRemainTime),
                JceUtil.hashCode(iRewardReason),
                JceUtil.hashCode(iRedWinTimes),
                JceUtil.hashCode(iBlueWinTimes)});
    }

    @Override
    public Object clone() {
        // Delegates to super.clone(); if that throws CloneNotSupportedException the exception is
        // dropped and null is returned, so a caller must be ready for a null copy.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return o;
    }

    /**
     * Writes the fields in tag order from 0 to 13; the tag given with each value is what readFrom
     * matches on, so a tag changed here must be changed there too.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lCrossRoomId, 0);
        _os.write(this.iResult, 1);

        // An unset score is skipped, not written as empty, so tag 2 is simply absent; readFrom
        // accepts that because it reads every tag as optional.
        if (this.tRedUser != null) {
            _os.write(this.tRedUser, 2);
        }

        if (this.tBlueUser != null) {
            _os.write(this.tBlueUser, 3);
        }
        _os.write(this.iReason, 4);
        _os.write(this.lPkId, 5);
        _os.write(this.iPkBoxLevel, 6);
        _os.write(this.iRewardRate, 7);
        _os.write(this.iWinTimes, 8);

        // A null reward list is left out of the stream in the same way, so tag 9 is absent.
        if (this.vWinRewards != null) {
            _os.write(this.vWinRewards, 9);
        }

        _os.write(this.lRemainTime, 10);
        _os.write(this.iRewardReason, 11);
        _os.write(this.iRedWinTimes, 12);
        _os.write(this.iBlueWinTimes, 13);
    }

    /**
     * Class-wide templates for readFrom, created lazily on the first read and shared by all
     * instances; they give the stream the types to decode for tags 2, 3 and 9.
     */
    static PkRoomScore cache_tRedUser = null;
    static PkRoomScore cache_tBlueUser = null;
    static ArrayList<RewardItem> cache_vWinRewards = null;

    /**
     * Reads tags 0 to 13 in the order writeTo writes them, none of them required. Each primitive
     * field passes its current value as the default, so a tag missing from the input leaves that
     * field unchanged, for example zero on a fresh object.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setLCrossRoomId(_is.read(this.lCrossRoomId, 0, false));
        this.setIResult(_is.read(this.iResult, 1, false));

        if (cache_tRedUser == null) {
            cache_tRedUser = new PkRoomScore();
        }
        this.setTRedUser((PkRoomScore) _is.read(cache_tRedUser, 2, false));

        if (cache_tBlueUser == null) {
            cache_tBlueUser = new PkRoomScore();
        }
        this.setTBlueUser((PkRoomScore) _is.read(cache_tBlueUser, 3, false));
        this.setIReason(_is.read(this.iReason, 4, false));
        this.setLPkId(_is.read(this.lPkId, 5, false));
        this.setIPkBoxLevel(_is.read(this.iPkBoxLevel, 6, false));
        this.setIRewardRate(_is.read(this.iRewardRate, 7, false));
        this.setIWinTimes(_is.read(this.iWinTimes, 8, false));


        // The list template is given one RewardItem so the stream has a sample element to take the
        // list's element type from.
        if (cache_vWinRewards == null) {
            cache_vWinRewards = new ArrayList<>();
            RewardItem rewardItem = new RewardItem();
            cache_vWinRewards.add(rewardItem);
        }
        this.setVWinRewards(_is.read(cache_vWinRewards, 9, false));

        this.setLRemainTime(_is.read(this.lRemainTime, 10, false));
        this.setIRewardReason(_is.read(this.iRewardReason, 11, false));
        this.setIRedWinTimes(_is.read(this.iRedWinTimes, 12, false));
        this.setIBlueWinTimes(_is.read(this.iBlueWinTimes, 13, false));
    }

    /**
     * Appends every field with its name to the builder at the given indent level, in tag order,
     * through JceDisplayer.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCrossRoomId, "lCrossRoomId");
        _ds.display(this.iResult, "iResult");
        _ds.display(this.tRedUser, "tRedUser");
        _ds.display(this.tBlueUser, "tBlueUser");
        _ds.display(this.iReason, "iReason");
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.iPkBoxLevel, "iPkBoxLevel");
        _ds.display(this.iRewardRate, "iRewardRate");
        _ds.display(this.iWinTimes, "iWinTimes");
        _ds.display(this.vWinRewards, "vWinRewards");
        _ds.display(this.lRemainTime, "lRemainTime");
        _ds.display(this.iRewardReason, "iRewardReason");
        _ds.display(this.iRedWinTimes, "iRedWinTimes");
        _ds.display(this.iBlueWinTimes, "iBlueWinTimes");
    }

    /**
     * Returns the name with the Show prefix; fullClassName returns the same name with the full
     * Java package.
     */
    public String className() {
        return "Show.NoticePkOverResult";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticePkOverResult";
    }
}
