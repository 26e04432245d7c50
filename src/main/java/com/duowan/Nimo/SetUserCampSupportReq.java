/*
 * Carries one user's camp choice for a match round in a room, and converts it to and from the JCE
 * tagged binary format. writeTo emits the five fields under tags 0 to 4, and readFrom reads them
 * back under the same tags, so a peer must use the same numbering. The static UserId_user instance
 * is shared by every object of the class and is created only on the first readFrom call. display
 * renders the fields as labelled text, and equals compares them field by field.
 */
package com.duowan.Nimo;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetUserCampSupportReq
        extends JceStruct
        implements Cloneable {

    /**
     * Shared template handed to the stream when decoding tag 0; it stays null until the first
     * readFrom and is then reused by every later call on any instance.
     */
    static UserId UserId_user;

    public SetUserCampSupportReq() {
        this.user = null;
        this.lRoomId = 0l;
        this.lMatchId = 0l;
        this.lRoundId = 0l;
        this.iCamp = 0;
    }

    /**
     * Stores the arguments as given, so the UserId reference is shared with the caller rather than
     * copied.
     */
    public SetUserCampSupportReq(UserId user, long lRoomId, long lMatchId, long lRoundId, int iCamp) {
        this.user = null;
        this.lRoomId = 0l;
        this.lMatchId = 0l;
        this.lRoundId = 0l;
        this.iCamp = 0;
        this.user = user;
        this.lRoomId = lRoomId;
        this.lMatchId = lMatchId;
        this.lRoundId = lRoundId;
        this.iCamp = iCamp;
    }

    public UserId getUser() {
        return this.user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLMatchId() {
        return this.lMatchId;
    }

    public void setLMatchId(long lMatchId) {
        this.lMatchId = lMatchId;
    }

    public long getLRoundId() {
        return this.lRoundId;
    }

    public void setLRoundId(long lRoundId) {
        this.lRoundId = lRoundId;
    }

    public int getICamp() {
        return this.iCamp;
    }

    public void setICamp(int iCamp) {
        this.iCamp = iCamp;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        SetUserCampSupportReq t = (SetUserCampSupportReq) o;
        // Equal only when the other object has exactly this class and all five fields match under
        // JceUtil.equals, including the nested user.
        return (JceUtil.equals(this.user, t.user)) && (JceUtil.equals(this.lRoomId, t.lRoomId)) && (JceUtil.equals(this.lMatchId, t.lMatchId)) && (JceUtil.equals(this.lRoundId, t.lRoundId)) && (JceUtil.equals(this.iCamp, t.iCamp));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null user writes nothing for tag 0, so a reader sees that tag as absent while tags 1
        // to 4 are still written.
        if (null != this.user) {
            _os.write(this.user, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.lMatchId, 2);
        _os.write(this.lRoundId, 3);
        _os.write(this.iCamp, 4);
    }

    public void readFrom(JceInputStream _is) {
        if (UserId_user == null) {
            UserId_user = new UserId();
        }
        setUser((UserId) _is.read(UserId_user, 0, false));

        // Each primitive read passes the field's current value and the false flag, which marks the
        // tag as optional for the stream.
        setLRoomId(_is.read(this.lRoomId, 1, false));

        setLMatchId(_is.read(this.lMatchId, 2, false));

        setLRoundId(_is.read(this.lRoundId, 3, false));

        setICamp(_is.read(this.iCamp, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.user, "user");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lMatchId, "lMatchId");
        _ds.display(this.lRoundId, "lRoundId");
        _ds.display(this.iCamp, "iCamp");
    }

    public String className() {
        return "SetUserCampSupportReq";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.SetUserCampSupportReq";
    }

    /**
     * Field initializers run before every constructor body, so both constructors start from these
     * same defaults.
     */
    public UserId user = null;
    public long lRoomId = 0l;
    public long lMatchId = 0l;
    public long lRoundId = 0l;
    public int iCamp = 0;
}
