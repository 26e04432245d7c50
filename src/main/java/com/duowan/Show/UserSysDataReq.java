/*
 * Request gathering an account's identity, device details, network details and profile values into
 * nineteen JCE fields at tags 0 to 18. Callers set the public fields directly. writeTo emits them
 * in tag order, skipping null strings and a null tId, and readFrom reads them back in the same
 * order, building tId from a static template. equals, hashCode and display each walk the same
 * nineteen fields, so adding or retagging a field means changing all five methods and the peer's
 * definition together.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Sign-in of an account to the user system, with the device and the profile it starts with.
 */
public final class UserSysDataReq extends JceStruct {
    /**
     * The only reference field that starts null; every string field starts empty.
     */
    public UserId tId = null;
    public long lUdbUserId = 0;
    public int iAccountType = 0;
    public String sCountryCode = "";
    public String sDeviceInfo = "";
    public int iVersionCode = 0;
    public int iDeviceType = 0;
    public String sIp = "";
    public String sMac = "";
    public String sChannel = "";
    public String sImei = "";
    public int iLcid = 0;
    public String sAvatarUrl = "";
    public String sNickName = "";
    public int iSex = 0;
    public long lBirthday = 0;
    public int iSexSecrecy = 0;
    public int iLx = 0;
    public int iLy = 0;

    public UserSysDataReq() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserSysDataReq other = (UserSysDataReq) o;
        // Compares all nineteen fields in declaration order and stops at the first mismatch, since
        // && short-circuits.
        return JceUtil.equals(tId, other.tId)
                && JceUtil.equals(lUdbUserId, other.lUdbUserId)
                && JceUtil.equals(iAccountType, other.iAccountType)
                && JceUtil.equals(sCountryCode, other.sCountryCode)
                && JceUtil.equals(sDeviceInfo, other.sDeviceInfo)
                && JceUtil.equals(iVersionCode, other.iVersionCode)
                && JceUtil.equals(iDeviceType, other.iDeviceType)
                && JceUtil.equals(sIp, other.sIp)
                && JceUtil.equals(sMac, other.sMac)
                && JceUtil.equals(sChannel, other.sChannel)
                && JceUtil.equals(sImei, other.sImei)
                && JceUtil.equals(iLcid, other.iLcid)
                && JceUtil.equals(sAvatarUrl, other.sAvatarUrl)
                && JceUtil.equals(sNickName, other.sNickName)
                && JceUtil.equals(iSex, other.iSex)
                && JceUtil.equals(lBirthday, other.lBirthday)
                && JceUtil.equals(iSexSecrecy, other.iSexSecrecy)
                && JceUtil.equals(iLx, other.iLx)
                && JceUtil.equals(iLy, other.iLy);
    }

    @Override
    public int hashCode() {
        // Nineteen hashes are folded by Arrays.hashCode: start at 1, then for each hash multiply
        // by 31 and add it. Two fields with hashes 2 and 5 would give 1028 by the same rule.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(tId), JceUtil.hashCode(lUdbUserId), JceUtil.hashCode(iAccountType), JceUtil.hashCode(sCountryCode), JceUtil.hashCode(sDeviceInfo), JceUtil.hashCode(iVersionCode), JceUtil.hashCode(iDeviceType), JceUtil.hashCode(sIp), JceUtil.hashCode(sMac), JceUtil.hashCode(sChannel), JceUtil.hashCode(sImei), JceUtil.hashCode(iLcid), JceUtil.hashCode(sAvatarUrl), JceUtil.hashCode(sNickName), JceUtil.hashCode(iSex), JceUtil.hashCode(lBirthday), JceUtil.hashCode(iSexSecrecy), JceUtil.hashCode(iLx), JceUtil.hashCode(iLy)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null tId is left out, so tag 0 is absent from the encoding.
        if (tId != null) {
            _os.write(tId, 0);
        }
        // Numeric fields are written unconditionally, so zero is sent as a value.
        _os.write(lUdbUserId, 1);
        _os.write(iAccountType, 2);
        // Each string is written only when it is non-null; the empty-string defaults still go out.
        if (sCountryCode != null) {
            _os.write(sCountryCode, 3);
        }
        if (sDeviceInfo != null) {
            _os.write(sDeviceInfo, 4);
        }
        _os.write(iVersionCode, 5);
        _os.write(iDeviceType, 6);
        if (sIp != null) {
            _os.write(sIp, 7);
        }
        if (sMac != null) {
            _os.write(sMac, 8);
        }
        if (sChannel != null) {
            _os.write(sChannel, 9);
        }
        if (sImei != null) {
            // Tag 10 follows 9 with no gap; tags run without gaps from 0 to 18.
            _os.write(sImei, 10);
        }
        _os.write(iLcid, 11);
        if (sAvatarUrl != null) {
            _os.write(sAvatarUrl, 12);
        }
        if (sNickName != null) {
            _os.write(sNickName, 13);
        }
        // The profile values at tags 14 to 18 are all primitives, so none of them can be left out.
        _os.write(iSex, 14);
        _os.write(lBirthday, 15);
        _os.write(iSexSecrecy, 16);
        _os.write(iLx, 17);
        _os.write(iLy, 18);
    }

    /**
     * Static template shared by every instance, created on the first readFrom.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The template only names the struct type to decode for tag 0.
        tId = (UserId) _is.read(cache_tId, 0, false);
        // Each read is optional and passes the field's current value as its default, so any tag
        // missing from the stream leaves that field as it was.
        lUdbUserId = _is.read(lUdbUserId, 1, false);
        iAccountType = _is.read(iAccountType, 2, false);
        sCountryCode = _is.read(sCountryCode, 3, false);
        sDeviceInfo = _is.read(sDeviceInfo, 4, false);
        iVersionCode = _is.read(iVersionCode, 5, false);
        iDeviceType = _is.read(iDeviceType, 6, false);
        sIp = _is.read(sIp, 7, false);
        sMac = _is.read(sMac, 8, false);
        sChannel = _is.read(sChannel, 9, false);
        sImei = _is.read(sImei, 10, false);
        iLcid = _is.read(iLcid, 11, false);
        sAvatarUrl = _is.read(sAvatarUrl, 12, false);
        sNickName = _is.read(sNickName, 13, false);
        iSex = _is.read(iSex, 14, false);
        lBirthday = _is.read(lBirthday, 15, false);
        iSexSecrecy = _is.read(iSexSecrecy, 16, false);
        iLx = _is.read(iLx, 17, false);
        iLy = _is.read(iLy, 18, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Output goes to the caller's StringBuilder at the given indent level, with one named
        // entry per field in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lUdbUserId, "lUdbUserId");
        _ds.display(iAccountType, "iAccountType");
        _ds.display(sCountryCode, "sCountryCode");
        _ds.display(sDeviceInfo, "sDeviceInfo");
        _ds.display(iVersionCode, "iVersionCode");
        _ds.display(iDeviceType, "iDeviceType");
        _ds.display(sIp, "sIp");
        _ds.display(sMac, "sMac");
        _ds.display(sChannel, "sChannel");
        _ds.display(sImei, "sImei");
        _ds.display(iLcid, "iLcid");
        _ds.display(sAvatarUrl, "sAvatarUrl");
        _ds.display(sNickName, "sNickName");
        _ds.display(iSex, "iSex");
        _ds.display(lBirthday, "lBirthday");
        _ds.display(iSexSecrecy, "iSexSecrecy");
        _ds.display(iLx, "iLx");
        _ds.display(iLy, "iLy");
    }
}
