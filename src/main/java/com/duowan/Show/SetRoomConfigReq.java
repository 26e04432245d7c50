/*
 * Carries a user, a room id, a config type, an int value and a string value in the JCE tagged
 * binary format. Tags follow the constructor order, not the field declaration order: sUser 0,
 * lRoomId 1, iType 2, bValue 3, sValue 4. writeTo skips a null user or a null string. readFrom
 * reads all five tags back, using the shared static cache_sUser as the user template, and equals
 * and display cover all five fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetRoomConfigReq extends JceStruct implements Cloneable {
    /**
     * Created on the first readFrom and shared by every instance after that.
     */
    static UserId cache_sUser;
    /**
     * Declared first but written under tag 3; the declaration order has no effect on the wire
     * layout.
     */
    public int bValue = 0;
    public int iType = 0;
    public long lRoomId = 0;
    public String sValue = "";
    public UserId sUser = null;

    /**
     * Leaves the user null, the three numbers at 0 and the string value empty.
     */
    public SetRoomConfigReq() {
        setSUser(this.sUser);
        setLRoomId(this.lRoomId);
        setIType(this.iType);
        setBValue(this.bValue);
        setSValue(this.sValue);
    }

    public SetRoomConfigReq(UserId sUser2, long lRoomId2, int iType2, int bValue2, String sValue2) {
        setSUser(sUser2);
        setLRoomId(lRoomId2);
        setIType(iType2);
        setBValue(bValue2);
        setSValue(sValue2);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser2) {
        this.sUser = sUser2;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId2) {
        this.lRoomId = lRoomId2;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType2) {
        this.iType = iType2;
    }

    public int getBValue() {
        return this.bValue;
    }

    public void setBValue(int bValue2) {
        this.bValue = bValue2;
    }

    public String getSValue() {
        return this.sValue;
    }

    public void setSValue(String sValue2) {
        this.sValue = sValue2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetRoomConfigReq t = (SetRoomConfigReq) o;
        // All five fields must match for equality, compared in tag order; the class is final, so
        // the getClass check only ever admits this exact type.
        if (JceUtil.equals(this.sUser, t.sUser) && JceUtil.equals(this.lRoomId, t.lRoomId) && JceUtil.equals(this.iType, t.iType) && JceUtil.equals(this.bValue, t.bValue) && JceUtil.equals(this.sValue, t.sValue)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // No key fields are defined for this struct, so it always hashes to 0.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            // Each call prints a stack trace to standard error before returning, so every hashCode
            // call, including those made by a hash-based collection, produces one trace.
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Nulls are skipped; for example, a request with sUser and sValue both null writes only
        // tags 1, 2 and 3.
        if (this.sUser != null) {
            _os.write((JceStruct) this.sUser, 0);
        }
        _os.write(this.lRoomId, 1);
        _os.write(this.iType, 2);
        _os.write(this.bValue, 3);
        if (this.sValue != null) {
            _os.write(this.sValue, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        // Every read is optional, and the primitives keep their current value when their tag is
        // absent.
        setSUser((UserId) _is.read((JceStruct) cache_sUser, 0, false));
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setIType(_is.read(this.iType, 2, false));
        setBValue(_is.read(this.bValue, 3, false));
        setSValue(_is.readString(4, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Displays the fields in tag order rather than in declaration order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.sUser, "sUser");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.iType, "iType");
        _ds.display(this.bValue, "bValue");
        _ds.display(this.sValue, "sValue");
    }

    public String className() {
        return "Show.SetRoomConfigReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetRoomConfigReq";
    }
}
