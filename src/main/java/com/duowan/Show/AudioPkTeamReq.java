/*
 * Carries a request about a user's team in one PK: the user, a room id, a PK id, a joined flag and
 * a team number, encoded as JCE tags 0 to 4. The user record is optional on the wire, while the
 * four numeric fields are always written. readFrom reads the same tags in the same order and keeps
 * the current value for any tag that is absent.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AudioPkTeamReq extends JceStruct implements Cloneable {
    public UserId sUser = null;
    public long lRoomId = 0L;
    public long lPkId = 0L;
    /**
     * Sent as a plain int at tag 3; the code shown places no limit on its values.
     */
    public int isJoined = 0;
    public int iTeam = 0;

    /**
     * Each setter gets the field's initializer, so everything starts at 0 and sUser starts as
     * null.
     */
    public AudioPkTeamReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setLPkId(this.lPkId);
        setIsJoined(this.isJoined);
        setITeam(this.iTeam);
    }

    public AudioPkTeamReq(UserId sUser, long lRoomId, long lPkId, int isJoined, int iTeam) {
        setSUser(sUser);
        setLRoomId(lRoomId);
        setLPkId(lPkId);
        setIsJoined(isJoined);
        setITeam(iTeam);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLPkId() {
        return this.lPkId;
    }

    public void setLPkId(long lPkId) {
        this.lPkId = lPkId;
    }

    public int getIsJoined() {
        return this.isJoined;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }

    public int getITeam() {
        return this.iTeam;
    }

    public void setITeam(int iTeam) {
        this.iTeam = iTeam;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AudioPkTeamReq o = (AudioPkTeamReq) obj;
        // All five fields must match through JceUtil, including the nested UserId, for two
        // requests to be equal.
        if (!JceUtil.equals(this.sUser, o.sUser) || !JceUtil.equals(this.lRoomId, o.lRoomId) || !JceUtil.equals(this.lPkId, o.lPkId) || !JceUtil.equals(this.isJoined, o.isJoined) || !JceUtil.equals(this.iTeam, o.iTeam)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal requests hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.lRoomId), JceUtil.hashCode(this.lPkId), JceUtil.hashCode(this.isJoined), JceUtil.hashCode(this.iTeam)});
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // The copy is shallow, so the UserId is shared between the original and the clone.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null user leaves tag 0 absent; tags 1 to 4 are always written, even when their value
        // is 0.
        if (this.sUser != null) {
            _os.write(this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.lPkId, 2);
        // isJoined goes to tag 3 here but to tag 2 in the response struct, because tags are
        // numbered separately for each struct.
        _os.write(this.isJoined, 3);
        _os.write(this.iTeam, 4);
    }

    /**
     * Static and shared by all instances; it is set on the first decode and passed to the stream
     * as the template for the UserId read.
     */
    static UserId cache_sUser = null;

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) _is.read(cache_sUser, 0, false));
        // Each read passes the current field as the default with required false, so a missing tag
        // keeps that value.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLPkId(_is.read(this.lPkId, 2, false));
        setIsJoined(_is.read(this.isJoined, 3, false));
        setITeam(_is.read(this.iTeam, 4, false));
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        // Appends the five fields with their names as labels, in tag order, at the given indent.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lPkId, "lPkId");
        _ds.display(this.isJoined, "isJoined");
        _ds.display(this.iTeam, "iTeam");
    }

    public String className() {
        // Module-qualified struct name; fullClassName gives the Java package form.
        return "Show.AudioPkTeamReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.AudioPkTeamReq";
    }
}
