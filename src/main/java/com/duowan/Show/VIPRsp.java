/*
 * Defines a serializable response holding five integers and two strings, encoded under tags 0 to 6
 * in declaration order. writeTo emits every integer and emits each string only when it is
 * non-null, and readFrom reads all seven tags back as optional. There is no nested struct, so
 * decoding needs no template object. equals and hashCode cover the same seven fields, so equal
 * responses produce equal hashes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class VIPRsp extends JceStruct implements Cloneable {

    static int cache_eSignInStatus;
    public int iStatus = 0;
    public int iEntrance = 0;
    public String sUri = "";
    public String sIcon = "";
    public int iVipInfoCard = 0;
    public int eSignInStatus = 0;
    public int iTime = 0;

    /**
     * Each setter receives its field's initial value, leaving zeros and empty strings.
     */
    public VIPRsp() {
        setIStatus(this.iStatus);
        setIEntrance(this.iEntrance);
        setSUri(this.sUri);
        setSIcon(this.sIcon);
        setIVipInfoCard(this.iVipInfoCard);
        setESignInStatus(this.eSignInStatus);
        setITime(this.iTime);
    }

    /**
     * Parameter order follows the tag order 0 to 6.
     */
    public VIPRsp(int iStatus, int iEntrance, String sUri, String sIcon, int iVipInfoCard, int eSignInStatus, int iTime) {
        setIStatus(iStatus);
        setIEntrance(iEntrance);
        setSUri(sUri);
        setSIcon(sIcon);
        setIVipInfoCard(iVipInfoCard);
        setESignInStatus(eSignInStatus);
        setITime(iTime);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public int getIEntrance() {
        return this.iEntrance;
    }

    public void setIEntrance(int iEntrance) {
        this.iEntrance = iEntrance;
    }

    public String getSUri() {
        return this.sUri;
    }

    public void setSUri(String sUri) {
        this.sUri = sUri;
    }

    public String getSIcon() {
        return this.sIcon;
    }

    public void setSIcon(String sIcon) {
        this.sIcon = sIcon;
    }

    public int getIVipInfoCard() {
        return this.iVipInfoCard;
    }

    public void setIVipInfoCard(int iVipInfoCard) {
        this.iVipInfoCard = iVipInfoCard;
    }

    public int getESignInStatus() {
        return this.eSignInStatus;
    }

    public void setESignInStatus(int eSignInStatus) {
        this.eSignInStatus = eSignInStatus;
    }

    public int getITime() {
        return this.iTime;
    }

    public void setITime(int iTime) {
        this.iTime = iTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VIPRsp that = (VIPRsp) o;
        // All seven fields are compared through JceUtil.equals and must match.
        return JceUtil.equals(this.iStatus, that.iStatus) && JceUtil.equals(this.iEntrance, that.iEntrance) && JceUtil.equals(this.sUri, that.sUri) && JceUtil.equals(this.sIcon, that.sIcon) && JceUtil.equals(this.iVipInfoCard, that.iVipInfoCard) && JceUtil.equals(this.eSignInStatus, that.eSignInStatus) && JceUtil.equals(this.iTime, that.iTime);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the seven field hashes as r = 31 * r + e, starting from r = 1.
        // With field hashes e0 to e6, the result is 31^7 + 31^6*e0 + ... + 31*e5 + e6, computed in
        // int arithmetic that may wrap around.
        int[] result = new int[7];
        result[0] = JceUtil.hashCode(this.iStatus);
        result[1] = JceUtil.hashCode(this.iEntrance);
        result[2] = JceUtil.hashCode(this.sUri);
        result[3] = JceUtil.hashCode(this.sIcon);
        result[4] = JceUtil.hashCode(this.iVipInfoCard);
        result[5] = JceUtil.hashCode(this.eSignInStatus);
        result[6] = JceUtil.hashCode(this.iTime);
        return Arrays.hashCode(result);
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
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
        _os.write(this.iEntrance, 1);
        // Only the two string fields are guarded, so tags 2 and 3 may be absent while tags 0, 1
        // and 4 to 6 are always written.
        if (this.sUri != null) {
            _os.write(this.sUri, 2);
        }
        if (this.sIcon != null) {
            _os.write(this.sIcon, 3);
        }
        _os.write(this.iVipInfoCard, 4);
        _os.write(this.eSignInStatus, 5);
        _os.write(this.iTime, 6);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads the integer fields with their current values as the fallback for a missing
        // optional tag, and reads the strings with readString at tags 2 and 3.
        this.setIStatus(_is.read(this.iStatus, 0, false));
        this.setIEntrance(_is.read(this.iEntrance, 1, false));
        this.setSUri(_is.readString(2, false));
        this.setSIcon(_is.readString(3, false));
        this.setIVipInfoCard(_is.read(this.iVipInfoCard, 4, false));
        this.setESignInStatus(_is.read(this.eSignInStatus, 5, false));
        this.setITime(_is.read(this.iTime, 6, false));
    }

    @Override 
    public void display(StringBuilder _os, int _level) {
        // Lists the seven fields by name at the given level, in the same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.iEntrance, "iEntrance");
        _ds.display(this.sUri, "sUri");
        _ds.display(this.sIcon, "sIcon");
        _ds.display(this.iVipInfoCard, "iVipInfoCard");
        _ds.display(this.eSignInStatus, "eSignInStatus");
        _ds.display(this.iTime, "iTime");
    }



    public String className() {
        return "Show.VIPRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.VIPRsp";
    }
}
