/*
 * Holds one ranked entry of user data: a position, two long ids, an amount, a nickname and an
 * avatar url, a level, award type and value, an on-air flag value and a list of
 * UserActivityPrivilege records. It converts this data to and from JCE. writeTo emits tags 0 to 10
 * in order, readFrom reads the same tags back through the setters, and display prints them. One
 * static template list, built on the first readFrom and shared by all instances, tells the decoder
 * that tag 10 holds UserActivityPrivilege structs.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NrDataObj extends JceStruct implements Cloneable {
    /**
     * Decoder template for tag 10. It is built once and shared, and its single default element
     * only fixes the element type.
     */
    static ArrayList<UserActivityPrivilege> cache_vPrivilege;
    public int iPos = 0;
    public long lUserUid = 0;
    public long lYomeId = 0;
    public int iAmount = 0;
    /**
     * The strings default to empty rather than null, so writeTo emits tags 4 and 5 for a fresh
     * object.
     */
    public String sNickname = "";
    public String sAvatarUrl = "";
    public int iLevel = 0;
    public int iAwardType = 0;
    public int iAwardValue = 0;
    public int iOnAir = 0;
    /**
     * Null by default, so tag 10 is left out of the output until a list is set.
     */
    public ArrayList<UserActivityPrivilege> vPrivilege = null;

    /**
     * Runs each setter with the field initial values: zeros, two empty strings and a null list.
     */
    public NrDataObj() {
        setIPos(this.iPos);
        setLUserUid(this.lUserUid);
        setLYomeId(this.lYomeId);
        setIAmount(this.iAmount);
        setSNickname(this.sNickname);
        setSAvatarUrl(this.sAvatarUrl);
        setILevel(this.iLevel);
        setIAwardType(this.iAwardType);
        setIAwardValue(this.iAwardValue);
        setIOnAir(this.iOnAir);
        setVPrivilege(this.vPrivilege);
    }

    /**
     * Stores all eleven arguments through the setters; the privilege list is kept by reference,
     * not copied.
     */
    public NrDataObj(int iPos, long lUserUid, long lYomeId, int iAmount, String sNickname, String sAvatarUrl, int iLevel, int iAwardType, int iAwardValue, int iOnAir, ArrayList<UserActivityPrivilege> vPrivilege) {
        setIPos(iPos);
        setLUserUid(lUserUid);
        setLYomeId(lYomeId);
        setIAmount(iAmount);
        setSNickname(sNickname);
        setSAvatarUrl(sAvatarUrl);
        setILevel(iLevel);
        setIAwardType(iAwardType);
        setIAwardValue(iAwardValue);
        setIOnAir(iOnAir);
        setVPrivilege(vPrivilege);
    }

    public int getIPos() {
        return this.iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    public long getLUserUid() {
        return this.lUserUid;
    }

    public void setLUserUid(long lUserUid) {
        this.lUserUid = lUserUid;
    }

    public long getLYomeId() {
        return this.lYomeId;
    }

    public void setLYomeId(long lYomeId) {
        this.lYomeId = lYomeId;
    }

    public int getIAmount() {
        return this.iAmount;
    }

    public void setIAmount(int iAmount) {
        this.iAmount = iAmount;
    }

    public String getSNickname() {
        return this.sNickname;
    }

    public void setSNickname(String sNickname) {
        this.sNickname = sNickname;
    }

    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getIAwardType() {
        return this.iAwardType;
    }

    public void setIAwardType(int iAwardType) {
        this.iAwardType = iAwardType;
    }

    public int getIAwardValue() {
        return this.iAwardValue;
    }

    public void setIAwardValue(int iAwardValue) {
        this.iAwardValue = iAwardValue;
    }

    public int getIOnAir() {
        return this.iOnAir;
    }

    public void setIOnAir(int iOnAir) {
        this.iOnAir = iOnAir;
    }

    public ArrayList<UserActivityPrivilege> getVPrivilege() {
        return this.vPrivilege;
    }

    public void setVPrivilege(ArrayList<UserActivityPrivilege> arrayList) {
        this.vPrivilege = arrayList;
    }

    /**
     * Compares all eleven fields in tag order; getClass limits equality to exact NrDataObj
     * instances.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NrDataObj nrDataObj = (NrDataObj) obj;
        return JceUtil.equals(this.iPos, nrDataObj.iPos) && JceUtil.equals(this.lUserUid, nrDataObj.lUserUid) && JceUtil.equals(this.lYomeId, nrDataObj.lYomeId) && JceUtil.equals(this.iAmount, nrDataObj.iAmount) && JceUtil.equals(this.sNickname, nrDataObj.sNickname) && JceUtil.equals(this.sAvatarUrl, nrDataObj.sAvatarUrl) && JceUtil.equals(this.iLevel, nrDataObj.iLevel) && JceUtil.equals(this.iAwardType, nrDataObj.iAwardType) && JceUtil.equals(this.iAwardValue, nrDataObj.iAwardValue) && JceUtil.equals(this.iOnAir, nrDataObj.iOnAir) && JceUtil.equals(this.vPrivilege, nrDataObj.vPrivilege);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Primitive fields are always written, but the two strings and the list are written only when
     * non-null, so any of tags 4, 5 and 10 can be missing from the output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iPos, 0);
        jceOutputStream.write(this.lUserUid, 1);
        jceOutputStream.write(this.lYomeId, 2);
        jceOutputStream.write(this.iAmount, 3);
        // Setting sNickname to null, for example, drops tag 4 entirely instead of writing an empty
        // string.
        if (this.sNickname != null) {
            jceOutputStream.write(this.sNickname, 4);
        }
        if (this.sAvatarUrl != null) {
            jceOutputStream.write(this.sAvatarUrl, 5);
        }
        jceOutputStream.write(this.iLevel, 6);
        jceOutputStream.write(this.iAwardType, 7);
        jceOutputStream.write(this.iAwardValue, 8);
        jceOutputStream.write(this.iOnAir, 9);
        if (this.vPrivilege != null) {
            jceOutputStream.write(this.vPrivilege, 10);
        }
    }

    /**
     * The numeric fields pass their current value as the default and false as the required flag,
     * so a missing tag keeps the existing value.
     */
    public void readFrom(JceInputStream jceInputStream) {
        setIPos(jceInputStream.read(this.iPos, 0, false));
        setLUserUid(jceInputStream.read(this.lUserUid, 1, false));
        setLYomeId(jceInputStream.read(this.lYomeId, 2, false));
        setIAmount(jceInputStream.read(this.iAmount, 3, false));
        // The strings are read with readString and no default, so their result on a missing tag
        // comes from JceInputStream rather than from the current field.
        setSNickname(jceInputStream.readString(4, false));
        setSAvatarUrl(jceInputStream.readString(5, false));
        setILevel(jceInputStream.read(this.iLevel, 6, false));
        setIAwardType(jceInputStream.read(this.iAwardType, 7, false));
        setIAwardValue(jceInputStream.read(this.iAwardValue, 8, false));
        setIOnAir(jceInputStream.read(this.iOnAir, 9, false));
        // Lazily builds the shared template on the first call, holding one default
        // UserActivityPrivilege so the decoder knows which struct to create for each element.
        if (cache_vPrivilege == null) {
            cache_vPrivilege = new ArrayList<>();
            cache_vPrivilege.add(new UserActivityPrivilege());
        }
        // The unchecked cast relies on the template above, which made the decoder produce
        // UserActivityPrivilege elements.
        setVPrivilege((ArrayList) jceInputStream.read(cache_vPrivilege, 10, false));
    }

    /**
     * Prints all eleven fields with their names at the given nesting level, in the same order as
     * the tags.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.iPos, "iPos");
        jceDisplayer.display(this.lUserUid, "lUserUid");
        jceDisplayer.display(this.lYomeId, "lYomeId");
        jceDisplayer.display(this.iAmount, "iAmount");
        jceDisplayer.display(this.sNickname, "sNickname");
        jceDisplayer.display(this.sAvatarUrl, "sAvatarUrl");
        jceDisplayer.display(this.iLevel, "iLevel");
        jceDisplayer.display(this.iAwardType, "iAwardType");
        jceDisplayer.display(this.iAwardValue, "iAwardValue");
        jceDisplayer.display(this.iOnAir, "iOnAir");
        jceDisplayer.display(this.vPrivilege, "vPrivilege");
    }

    /**
     * Fixed JCE-namespace name; fullClassName gives the Java package form.
     */
    public String className() {
        return "Show.NrDataObj";
    }

    public String fullClassName() {
        return "com.duowan.Show.NrDataObj";
    }
}
