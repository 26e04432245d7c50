/*
 * Carries an activity privilege entry as a JCE struct: type and privilege ids, a picture URL, a
 * medal name and grade, an anchor id and an optional nested FansMedalData. writeTo emits the seven
 * fields under tags 0 to 6 and skips the two strings and the nested struct when they are null.
 * readFrom reads the same tags back, using a class-wide FansMedalData instance as the template for
 * tag 6. equals and hashCode cover all seven fields, including the nested struct.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserActivityPrivilege extends JceStruct implements Cloneable {
    public int iTypeId = 0;
    public int iPrivilegeId = 0;
    public String sPicUrl = "";
    public String sMedalName = "";
    public int iMedalGrade = 0;
    public long lAnchorUdbId = 0L;
    /**
     * Starts as null, so a default-constructed instance writes no tag 6 until a value is set.
     */
    public FansMedalData tFansMedalData = null;

    /**
     * Passes each initial value through its setter, which leaves zeros, two empty strings and a
     * null medal data.
     */
    public UserActivityPrivilege() {
        setITypeId(this.iTypeId);
        setIPrivilegeId(this.iPrivilegeId);
        setSPicUrl(this.sPicUrl);
        setSMedalName(this.sMedalName);
        setIMedalGrade(this.iMedalGrade);
        setLAnchorUdbId(this.lAnchorUdbId);
        setTFansMedalData(this.tFansMedalData);
    }

    /**
     * Stores the given values as they are. sPicUrl, sMedalName and fansMedalData may be null, and
     * writeTo then leaves out their tags.
     */
    public UserActivityPrivilege(int iTypeId, int iPrivilegeId, String sPicUrl, String sMedalName, int iMedalGrade, long lAnchorUdbId, FansMedalData fansMedalData) {
        setITypeId(iTypeId);
        setIPrivilegeId(iPrivilegeId);
        setSPicUrl(sPicUrl);
        setSMedalName(sMedalName);
        setIMedalGrade(iMedalGrade);
        setLAnchorUdbId(lAnchorUdbId);
        setTFansMedalData(fansMedalData);
    }

    public int getITypeId() {
        return this.iTypeId;
    }

    public void setITypeId(int iTypeId) {
        this.iTypeId = iTypeId;
    }

    public int getIPrivilegeId() {
        return this.iPrivilegeId;
    }

    public void setIPrivilegeId(int iPrivilegeId) {
        this.iPrivilegeId = iPrivilegeId;
    }

    public String getSPicUrl() {
        return this.sPicUrl;
    }

    public void setSPicUrl(String sPicUrl) {
        this.sPicUrl = sPicUrl;
    }

    public String getSMedalName() {
        return this.sMedalName;
    }

    public void setSMedalName(String sMedalName) {
        this.sMedalName = sMedalName;
    }

    public int getIMedalGrade() {
        return this.iMedalGrade;
    }

    public void setIMedalGrade(int iMedalGrade) {
        this.iMedalGrade = iMedalGrade;
    }

    public long getLAnchorUdbId() {
        return this.lAnchorUdbId;
    }

    public void setLAnchorUdbId(long lAnchorUdbId) {
        this.lAnchorUdbId = lAnchorUdbId;
    }

    public FansMedalData getTFansMedalData() {
        return this.tFansMedalData;
    }

    public void setTFansMedalData(FansMedalData fansMedalData) {
        this.tFansMedalData = fansMedalData;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserActivityPrivilege userActivityPrivilege = (UserActivityPrivilege) o;
        // The nested FansMedalData is compared through JceUtil.equals rather than by reference,
        // alongside the six plain fields.
        if (JceUtil.equals(this.iTypeId, userActivityPrivilege.iTypeId) && JceUtil.equals(this.iPrivilegeId, userActivityPrivilege.iPrivilegeId) && JceUtil.equals(this.sPicUrl, userActivityPrivilege.sPicUrl) && JceUtil.equals(this.sMedalName, userActivityPrivilege.sMedalName) && JceUtil.equals(this.iMedalGrade, userActivityPrivilege.iMedalGrade) && JceUtil.equals(this.lAnchorUdbId, userActivityPrivilege.lAnchorUdbId) && JceUtil.equals(this.tFansMedalData, userActivityPrivilege.tFansMedalData)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Each of the seven fields fills one slot in declaration order, matching the fields that
        // equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iTypeId), JceUtil.hashCode(this.iPrivilegeId), JceUtil.hashCode(this.sPicUrl), JceUtil.hashCode(this.sMedalName), JceUtil.hashCode(this.iMedalGrade), JceUtil.hashCode(this.lAnchorUdbId), JceUtil.hashCode(this.tFansMedalData)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tag numbers follow declaration order and must match readFrom exactly. If one side changes a
     * tag, data written by the other no longer decodes into the right fields.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iTypeId, 0);
        jceOutputStream.write(this.iPrivilegeId, 1);
        if (this.sPicUrl != null) {
            jceOutputStream.write(this.sPicUrl, 2);
        }
        if (this.sMedalName != null) {
            jceOutputStream.write(this.sMedalName, 3);
        }
        jceOutputStream.write(this.iMedalGrade, 4);
        jceOutputStream.write(this.lAnchorUdbId, 5);
        // A null nested struct is left out, so a reader of this encoding finds tag 6 absent.
        if (this.tFansMedalData != null) {
            jceOutputStream.write(this.tFansMedalData, 6);
        }
    }

    /**
     * Static, so one instance is shared by every UserActivityPrivilege. The first readFrom creates
     * it, and the shown code uses it only as the template handed to the stream for tag 6.
     */
    static FansMedalData cache_tFansMedalData;

    public void readFrom(JceInputStream jceInputStream) {
        setITypeId(jceInputStream.read(this.iTypeId, 0, false));
        setIPrivilegeId(jceInputStream.read(this.iPrivilegeId, 1, false));
        setSPicUrl(jceInputStream.readString(2, false));
        setSMedalName(jceInputStream.readString(3, false));
        setIMedalGrade(jceInputStream.read(this.iMedalGrade, 4, false));
        setLAnchorUdbId(jceInputStream.read(this.lAnchorUdbId, 5, false));
        // Because creation is lazy, the template is allocated only once some instance reads from a
        // stream.
        if (cache_tFansMedalData == null) {
            cache_tFansMedalData = new FansMedalData();
        }
        // The cast relies on the stream returning an object of the template's type for tag 6.
        setTFansMedalData((FansMedalData) jceInputStream.read(cache_tFansMedalData, 6, false));
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.iTypeId, "iTypeId");
        jceDisplayer.display(this.iPrivilegeId, "iPrivilegeId");
        jceDisplayer.display(this.sPicUrl, "sPicUrl");
        jceDisplayer.display(this.sMedalName, "sMedalName");
        jceDisplayer.display(this.iMedalGrade, "iMedalGrade");
        jceDisplayer.display(this.lAnchorUdbId, "lAnchorUdbId");
        jceDisplayer.display(this.tFansMedalData, "tFansMedalData");
    }

    public String fullClassName() {
        return "com.duowan.Show.UserActivityPrivilege";
    }

    public String className() {
        return "Show.UserActivityPrivilege";
    }
}
