/*
 * Describes a PK request in a room: the requesting user, room id, PK type and duration, punishment
 * settings, a comment, and the red and blue team sizes and member lists. writeTo puts the eleven
 * fields under tags 0 to 10 in declaration order, and readFrom reads the same tags back, each as
 * optional, so the two tag lists must be kept in step. Primitive fields are always written, while
 * the user, the comment and the two lists are skipped when null. Static caches shared by all
 * instances serve as read templates for the user and the lists.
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
 * 发起PK请求
 */
public class AudioPkApplyReq extends JceStruct implements Cloneable {
    // 用户UserId
    public UserId sUser = null;
    // 房间ID
    public long lRoomId = 0;
    // PK类型
    public int iTeamType = 1;
    // PK时长
    public int iDurTime = 0;
    // 是否有惩罚时长
    public boolean isPunish = true;
    // PK申请留言内容
    public String sComment = "";
    // 红队总人数
    public int iRedTeamNum = 0;
    // 蓝队总人数
    public int iBlueTeamNum = 0;
    // 红队人列表
    public ArrayList<Long> vRedTeams = null;
    // 蓝队人列表
    public ArrayList<Long> vBlueTeams = null;
    // 惩罚时间
    public int iPunDurTime = 0;

    /**
     * Keeps the field defaults: type 1, punishment on, empty comment, zero counts and durations,
     * and a null user and lists.
     */
    public AudioPkApplyReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setITeamType(this.iTeamType);
        setIDurTime(this.iDurTime);
        setIsPunish(this.isPunish);
        setSComment(this.sComment);
        setIRedTeamNum(this.iRedTeamNum);
        setIBlueTeamNum(this.iBlueTeamNum);
        setVRedTeams(this.vRedTeams);
        setVBlueTeams(this.vBlueTeams);
        setIPunDurTime(this.iPunDurTime);
    }

    /**
     * Stores each argument as given; the team counts and the list contents are set independently
     * of each other.
     */
    public AudioPkApplyReq(final UserId sUser, final long lRoomId, final int iTeamType, final int iDurTime,
            final boolean isPunish, final String sComment, final int iRedTeamNum, final int iBlueTeamNum,
            final ArrayList<Long> vRedTeams, final ArrayList<Long> vBlueTeams, final int iPunDurTime) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setITeamType(iTeamType);
        setIDurTime(iDurTime);
        setIsPunish(isPunish);
        setSComment(sComment);
        setIRedTeamNum(iRedTeamNum);
        setIBlueTeamNum(iBlueTeamNum);
        setVRedTeams(vRedTeams);
        setVBlueTeams(vBlueTeams);
        setIPunDurTime(iPunDurTime);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(final UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(final long lRoomId) {
        this.lRoomId = lRoomId;
    }

    /**
     * PK类型
     * 
     * @return
     */
    public int getITeamType() {
        return this.iTeamType;
    }

    /**
     * PK类型
     * 
     * @param iTeamType
     */
    public void setITeamType(final int iTeamType) {
        this.iTeamType = iTeamType;
    }

    /**
     * PK时长
     * 
     * @return
     */
    public int getIDurTime() {
        return this.iDurTime;
    }

    /**
     * PK时长
     * 
     * @param iDurTime
     */
    public void setIDurTime(final int iDurTime) {
        this.iDurTime = iDurTime;
    }

    /**
     * 是否有惩罚时长
     * 
     * @return
     */
    public boolean getIsPunish() {
        return this.isPunish;
    }

    /**
     * 是否有惩罚时长
     * 
     * @param isPunish
     */
    public void setIsPunish(final boolean isPunish) {
        this.isPunish = isPunish;
    }

    /**
     * PK申请留言内容
     * 
     * @return
     */
    public String getSComment() {
        return this.sComment;
    }

    /**
     * PK申请留言内容
     * 
     * @param sComment
     */
    public void setSComment(final String sComment) {
        this.sComment = sComment;
    }

    /**
     * 红队总人数
     * 
     * @return
     */
    public int getIRedTeamNum() {
        return this.iRedTeamNum;
    }

    /**
     * 红队总人数
     * 
     * @param iRedTeamNum
     */
    public void setIRedTeamNum(final int iRedTeamNum) {
        this.iRedTeamNum = iRedTeamNum;
    }

    /**
     * 蓝队总人数
     * 
     * @return
     */
    public int getIBlueTeamNum() {
        return this.iBlueTeamNum;
    }

    /**
     * 蓝队总人数
     * 
     * @param iBlueTeamNum
     */
    public void setIBlueTeamNum(final int iBlueTeamNum) {
        this.iBlueTeamNum = iBlueTeamNum;
    }

    /**
     * 红队人列表
     * 
     * @return
     */
    public ArrayList<Long> getVRedTeams() {
        return this.vRedTeams;
    }

    /**
     * 红队人列表
     * 
     * @param vRedTeams
     */
    public void setVRedTeams(final ArrayList<Long> vRedTeams) {
        this.vRedTeams = vRedTeams;
    }

    /**
     * 蓝队人列表
     * 
     * @return
     */
    public ArrayList<Long> getVBlueTeams() {
        return this.vBlueTeams;
    }

    /**
     * 蓝队人列表
     * 
     * @param vBlueTeams
     */
    public void setVBlueTeams(final ArrayList<Long> vBlueTeams) {
        this.vBlueTeams = vBlueTeams;
    }

    /**
     * 惩罚时间
     * 
     * @return
     */
    public int getIPunDurTime() {
        return this.iPunDurTime;
    }

    /**
     * 惩罚时间
     * 
     * @param iPunDurTime
     */
    public void setIPunDurTime(final int iPunDurTime) {
        this.iPunDurTime = iPunDurTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || this.getClass() != o.getClass()) {
            return false;
        }
        final AudioPkApplyReq that = (AudioPkApplyReq) o;
        // Any single differing field makes the result false, including the list contents or the
        // comment; the ternary is a plain conjunction.
        return !JceUtil.equals(this.sUser, that.sUser) || !JceUtil.equals(this.lRoomId, that.lRoomId)
                || !JceUtil.equals(this.iTeamType, that.iTeamType) || !JceUtil.equals(this.iDurTime, that.iDurTime)
                || !JceUtil.equals(this.isPunish, that.isPunish) || !JceUtil.equals(this.sComment, that.sComment)
                || !JceUtil.equals(this.iRedTeamNum, that.iRedTeamNum)
                || !JceUtil.equals(this.iBlueTeamNum, that.iBlueTeamNum)
                || !JceUtil.equals(this.vRedTeams, that.vRedTeams)
                || !JceUtil.equals(this.vBlueTeams, that.vBlueTeams)
                || !JceUtil.equals(this.iPunDurTime, that.iPunDurTime) ? false : true;
    }

    @Override
    public int hashCode() {
        // Field hashes are folded in declaration order as h = 31 * h + fieldHash, starting from h
        // = 1, so swapping the red and blue lists generally changes the hash.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.lRoomId),
                JceUtil.hashCode(this.iTeamType), JceUtil.hashCode(this.iDurTime), JceUtil.hashCode(this.isPunish),
                JceUtil.hashCode(this.sComment), JceUtil.hashCode(this.iRedTeamNum),
                JceUtil.hashCode(this.iBlueTeamNum), JceUtil.hashCode(this.vRedTeams),
                JceUtil.hashCode(this.vBlueTeams), JceUtil.hashCode(this.iPunDurTime)});
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone shares the same UserId and team lists, so a change to a list
            // through one object shows in the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        if (null != this.sUser) {
            _os.write(this.sUser, 0);
        }

        // Room id, type, duration and the punish flag are written even when zero or false, so tags
        // 1 to 4 are always present.
        _os.write(this.lRoomId, 1);

        _os.write(this.iTeamType, 2);

        _os.write(this.iDurTime, 3);

        _os.write(this.isPunish, 4);

        // A null comment drops tag 5; the empty default is still written.
        if (null != this.sComment) {
            _os.write(this.sComment, 5);
        }

        _os.write(this.iRedTeamNum, 6);

        _os.write(this.iBlueTeamNum, 7);

        // Each team list is written only when it is non-null; an empty list is still written.
        if (null != this.vRedTeams) {
            _os.write(this.vRedTeams, 8);
        }

        if (null != this.vBlueTeams) {
            _os.write(this.vBlueTeams, 9);
        }

        // The punishment time goes out under tag 10 whatever the value of isPunish.
        _os.write(this.iPunDurTime, 10);
    }

    /**
     * Shared templates for readFrom, each created on first use.
     */
    static UserId cache_sUser;
    static ArrayList<Long> cache_vRedTeams;
    static ArrayList<Long> cache_vBlueTeams;

    @Override
    public void readFrom(final JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        // Each primitive read passes the current field value, which stays in place when its tag is
        // missing, so decoding an empty stream into a fresh instance keeps type 1 and punishment
        // on.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setITeamType(_is.read(this.iTeamType, 2, false));
        setIDurTime(_is.read(this.iDurTime, 3, false));
        setIsPunish(_is.read(this.isPunish, 4, false));
        setSComment(_is.readString(5, false));
        setIRedTeamNum(_is.read(this.iRedTeamNum, 6, false));
        setIBlueTeamNum(_is.read(this.iBlueTeamNum, 7, false));
        // The sample element 0L marks the list as holding Long values for read; the red and blue
        // lists use separate caches.
        if (cache_vRedTeams == null) {
            cache_vRedTeams = new ArrayList<Long>();
            cache_vRedTeams.add(0L);
        }
        setVRedTeams(_is.read(cache_vRedTeams, 8, false));
        if (cache_vBlueTeams == null) {
            cache_vBlueTeams = new ArrayList<Long>();
            cache_vBlueTeams.add(0L);
        }
        setVBlueTeams(_is.read(cache_vBlueTeams, 9, false));
        setIPunDurTime(_is.read(this.iPunDurTime, 10, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Appends each field with its name at the given level, in the same order as the tags.
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iTeamType, "iTeamType");
        _ds.display(this.iDurTime, "iDurTime");
        _ds.display(this.isPunish, "isPunish");
        _ds.display(this.sComment, "sComment");
        _ds.display(this.iRedTeamNum, "iRedTeamNum");
        _ds.display(this.iBlueTeamNum, "iBlueTeamNum");
        _ds.display(this.vRedTeams, "vRedTeams");
        _ds.display(this.vBlueTeams, "vBlueTeams");
        _ds.display(this.iPunDurTime, "iPunDurTime");
    }

    /**
     * Module-qualified struct name; fullClassName gives the Java package name.
     */
    public String className() {
        return "Show.AudioPkApplyReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkApplyReq";
    }
}
