/*
 * Carries a request made of a UserId, a room id, an index and an isForbidden value, and converts
 * it to and from JCE tagged binary as tags 0 to 3. equals, hashCode and display all cover the same
 * four fields in that order. readFrom decodes the UserId through a static template shared by every
 * instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class SetAudioForbiddenReq extends JceStruct implements Cloneable {
    public UserId sUser;
    public long lRoomId;
    public int iIndex;
    public int isForbidden;

    public SetAudioForbiddenReq() {
        this.sUser = null;
        this.lRoomId = 0;
        this.iIndex = 0;
        this.isForbidden = 0;
    }

    /**
     * Fields are reset to defaults and then overwritten, so the result holds exactly the four
     * arguments, with a null sUser stored as null.
     */
    public SetAudioForbiddenReq(UserId sUser, long lRoomId, int iIndex, int isForbidden) {
        this.sUser = null;
        this.lRoomId = 0;
        this.iIndex = 0;
        this.isForbidden = 0;
        this.sUser = sUser;
        this.lRoomId = lRoomId;
        this.iIndex = iIndex;
        this.isForbidden = isForbidden;
    }

    public String className() {
        return "Show.SetAudioForbiddenReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetAudioForbiddenReq";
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

    public int getIIndex() {
        return this.iIndex;
    }

    public void setIIndex(int iIndex) {
        this.iIndex = iIndex;
    }

    public int getIsForbidden() {
        return this.isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    /**
     * Equal only when the runtime class is the same and all four fields match through
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SetAudioForbiddenReq that = (SetAudioForbiddenReq) o;

        return JceUtil.equals(sUser, that.sUser)
                && JceUtil.equals(lRoomId, that.lRoomId)
                && JceUtil.equals(iIndex, that.iIndex)
                && JceUtil.equals(isForbidden, that.isForbidden);
    }

    @Override
    public int hashCode() {
        // For field hashes a, b, c and d, Arrays.hashCode gives 923521 + 29791a + 961b + 31c + d,
        // with int overflow.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(sUser),
                JceUtil.hashCode(lRoomId),
                JceUtil.hashCode(iIndex),
                JceUtil.hashCode(isForbidden)});
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override 
    public void writeTo(JceOutputStream os) {
        // A null sUser writes nothing for tag 0, so a reader sees that tag as absent.
        if (null != sUser) {
            os.write(sUser, 0);
        }
        os.write(lRoomId, 1);
        os.write(iIndex, 2);
        os.write(isForbidden, 3);
    }

    /**
     * Created on the first readFrom and reused by every later one; it only tells the stream which
     * struct type tag 0 holds.
     */
    static UserId cache_sUser;

    @Override 
    public void readFrom(JceInputStream is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // The optional tag 0 struct is cast to UserId before it is stored.
        sUser = (UserId) is.read(SetAudioForbiddenReq.cache_sUser, 0, false);
        // The current value is the fallback when tag 1 is absent, and the same holds for tags 2
        // and 3.
        lRoomId = is.read(lRoomId, 1, false);
        iIndex = is.read(iIndex, 2, false);
        isForbidden = is.read(isForbidden, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(sUser, "sUser");
        _os.display(lRoomId, "lRoomId");
        _os.display(iIndex, "iIndex");
        _os.display(isForbidden, "isForbidden");
    }

}
