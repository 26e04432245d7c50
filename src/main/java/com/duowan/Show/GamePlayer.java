/*
 * Holds one player's two numeric ids, avatar link and nickname as a JCE struct. writeTo and
 * readFrom must agree on tags 0 to 3, which follow declaration order. equals, hashCode and display
 * cover the same four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 游戏玩家
 */
public class GamePlayer extends JceStruct implements Cloneable {

    /**
     * udb用户id
     */
    public long lUdbUserId = 0;

    /**
     * 头像地址
     */
    public String sAvatarUrl = "";

    /**
     * 昵称
     */
    public String sNickName = "";

    /**
     * 用户id
     */
    public long lUserId = 0;



    /**
     * Field initializers run first, so the setters store the defaults again: zero ids and empty
     * strings.
     */
    public GamePlayer() {
        setLUdbUserId(this.lUdbUserId);
        setSAvatarUrl(this.sAvatarUrl);
        setSNickName(this.sNickName);
        setLUserId(this.lUserId);
    }

    public GamePlayer(long lUdbUserId, String sAvatarUrl, String sNickName, long lUserId) {
        setLUdbUserId(lUdbUserId);
        setSAvatarUrl(sAvatarUrl);
        setSNickName(sNickName);
        setLUserId(lUserId);
    }

    public long getLUdbUserId() {
        return lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public String getSAvatarUrl() {
        return sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }

    public String getSNickName() {
        return sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public long getLUserId() {
        return lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }



    /**
     * getClass equality excludes subclasses. All four fields must match under JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GamePlayer gamePlayer = (GamePlayer) o;
        return JceUtil.equals(this.lUdbUserId, gamePlayer.lUdbUserId) &&
                JceUtil.equals(this.sAvatarUrl, gamePlayer.sAvatarUrl) &&
                JceUtil.equals(this.sNickName, gamePlayer.sNickName) &&
                JceUtil.equals(this.lUserId, gamePlayer.lUserId);
    }

    /**
     * Hashes the four per-field hashes as one array, covering the same fields as equals.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(this.lUdbUserId),
                JceUtil.hashCode(this.sAvatarUrl),
                JceUtil.hashCode(this.sNickName),
                JceUtil.hashCode(this.lUserId)});
    }

    /**
     * A shallow copy is enough to make the clone independent, because every field is a primitive
     * or an immutable String.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return null;
    }

    /**
     * Both ids (tags 0 and 3) are always written. The avatar and nickname are written only when
     * non-null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUdbUserId, 0);
        if (null != this.sAvatarUrl) {
            _os.write(this.sAvatarUrl, 1);
        }
        if (null != this.sNickName) {
            _os.write(this.sNickName, 2);
        }
        _os.write(this.lUserId, 3);
    }

    /**
     * Needs no cached samples because no field is a struct or a map. Each read is optional, and
     * the id reads fall back to the current values.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setLUdbUserId(_is.read(this.lUdbUserId, 0, false));
        this.setSAvatarUrl( _is.readString(1, false));
        this.setSNickName(_is.readString(2, false));
        this.setLUserId(_is.read(this.lUserId, 3, false));
    }

    /**
     * Prints the four fields with their names at the given indent level.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUdbUserId, "lUdbUserId");
        _ds.display(this.sAvatarUrl, "sAvatarUrl");
        _ds.display(this.sNickName, "sNickName");
        _ds.display(this.lUserId, "lUserId");
    }

    public String className() {
        return "Show.GamePlayer";
    }

    public String fullClassName() {
        return "com.duowan.Show.GamePlayer";
    }
}
