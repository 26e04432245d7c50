/*
 * Holds one user's profile record as a JCE struct: 19 public fields that writeTo serialises under
 * tags 0 to 18 and readFrom fills back from the same tags. equals and hashCode cover all 19
 * fields, and display prints each one by name at the level the caller gives. Null strings and a
 * null privilege list are left out of the output, and on reading every tag is optional. The static
 * list used as the template for tag 18 is built on the first read and shared by all instances.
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
 * The user's profile as the user system keeps it.
 */
public final class UserSysDataRsp extends JceStruct {
    /**
     * Tags follow declaration order, from userId at 0 to the privilege list at 18. A new field
     * needs the next free tag in both writeTo and readFrom, plus entries in equals, hashCode and
     * display.
     */
    public long userId = 0;
    public long udbUserId = 0;
    public String nickName = "";
    public String avatarUrl = "";
    public long birthday = 0;
    public int sex = 0;
    public int sexSecrecy = 0;
    public String countryCode = "";
    public String address = "";
    public String signature = "";
    public String email = "";
    public int loginType = 0;
    public int isAnchor = 0;
    public String lastLoginDeviceId = "";
    public int status = 0;
    public long lastUpdateFaceTime = 0;
    public long lastUpdateNickNameTime = 0;
    public long createTime = 0;
    /**
     * Null by default, so a fresh instance writes no tag 18; readFrom replaces it with whatever
     * the stream decodes for that tag.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;

    public UserSysDataRsp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares getClass rather than using instanceof, so only another UserSysDataRsp can be
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserSysDataRsp other = (UserSysDataRsp) o;
        // Compares field by field through JceUtil, which takes the primitive, string and list
        // fields alike; a single differing field makes the objects unequal.
        return JceUtil.equals(userId, other.userId)
                && JceUtil.equals(udbUserId, other.udbUserId)
                && JceUtil.equals(nickName, other.nickName)
                && JceUtil.equals(avatarUrl, other.avatarUrl)
                && JceUtil.equals(birthday, other.birthday)
                && JceUtil.equals(sex, other.sex)
                && JceUtil.equals(sexSecrecy, other.sexSecrecy)
                && JceUtil.equals(countryCode, other.countryCode)
                && JceUtil.equals(address, other.address)
                && JceUtil.equals(signature, other.signature)
                && JceUtil.equals(email, other.email)
                && JceUtil.equals(loginType, other.loginType)
                && JceUtil.equals(isAnchor, other.isAnchor)
                && JceUtil.equals(lastLoginDeviceId, other.lastLoginDeviceId)
                && JceUtil.equals(status, other.status)
                && JceUtil.equals(lastUpdateFaceTime, other.lastUpdateFaceTime)
                && JceUtil.equals(lastUpdateNickNameTime, other.lastUpdateNickNameTime)
                && JceUtil.equals(createTime, other.createTime)
                && JceUtil.equals(vUserActivityPrivilegeList, other.vUserActivityPrivilegeList);
    }

    @Override
    public int hashCode() {
        // Hashes the same 19 fields that equals compares, in the same order, so equal instances
        // hash alike. A field added to one method must also be added to the other.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(userId), JceUtil.hashCode(udbUserId), JceUtil.hashCode(nickName), JceUtil.hashCode(avatarUrl), JceUtil.hashCode(birthday), JceUtil.hashCode(sex), JceUtil.hashCode(sexSecrecy), JceUtil.hashCode(countryCode), JceUtil.hashCode(address), JceUtil.hashCode(signature), JceUtil.hashCode(email), JceUtil.hashCode(loginType), JceUtil.hashCode(isAnchor), JceUtil.hashCode(lastLoginDeviceId), JceUtil.hashCode(status), JceUtil.hashCode(lastUpdateFaceTime), JceUtil.hashCode(lastUpdateNickNameTime), JceUtil.hashCode(createTime), JceUtil.hashCode(vUserActivityPrivilegeList)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(userId, 0);
        _os.write(udbUserId, 1);
        // Strings and the list are written only when non-null; primitives are always written, even
        // when zero.
        if (nickName != null) {
            _os.write(nickName, 2);
        }
        if (avatarUrl != null) {
            _os.write(avatarUrl, 3);
        }
        _os.write(birthday, 4);
        _os.write(sex, 5);
        _os.write(sexSecrecy, 6);
        if (countryCode != null) {
            _os.write(countryCode, 7);
        }
        if (address != null) {
            _os.write(address, 8);
        }
        if (signature != null) {
            _os.write(signature, 9);
        }
        if (email != null) {
            _os.write(email, 10);
        }
        _os.write(loginType, 11);
        _os.write(isAnchor, 12);
        if (lastLoginDeviceId != null) {
            _os.write(lastLoginDeviceId, 13);
        }
        _os.write(status, 14);
        _os.write(lastUpdateFaceTime, 15);
        _os.write(lastUpdateNickNameTime, 16);
        _os.write(createTime, 17);
        if (vUserActivityPrivilegeList != null) {
            _os.write(vUserActivityPrivilegeList, 18);
        }
    }

    /**
     * Template for decoding tag 18: a list holding one default UserActivityPrivilege, which tells
     * the stream what type the elements are. It is static, built lazily on the first readFrom, and
     * then reused by every instance.
     */
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // The false argument makes each tag optional, so data lacking a tag does not fail the
        // read.
        userId = _is.read(userId, 0, false);
        udbUserId = _is.read(udbUserId, 1, false);
        nickName = _is.read(nickName, 2, false);
        avatarUrl = _is.read(avatarUrl, 3, false);
        birthday = _is.read(birthday, 4, false);
        sex = _is.read(sex, 5, false);
        sexSecrecy = _is.read(sexSecrecy, 6, false);
        countryCode = _is.read(countryCode, 7, false);
        address = _is.read(address, 8, false);
        signature = _is.read(signature, 9, false);
        email = _is.read(email, 10, false);
        loginType = _is.read(loginType, 11, false);
        isAnchor = _is.read(isAnchor, 12, false);
        lastLoginDeviceId = _is.read(lastLoginDeviceId, 13, false);
        status = _is.read(status, 14, false);
        lastUpdateFaceTime = _is.read(lastUpdateFaceTime, 15, false);
        lastUpdateNickNameTime = _is.read(lastUpdateNickNameTime, 16, false);
        createTime = _is.read(createTime, 17, false);
        if (cache_vUserActivityPrivilegeList == null) {
            cache_vUserActivityPrivilegeList = new ArrayList<UserActivityPrivilege>();
            cache_vUserActivityPrivilegeList.add(new UserActivityPrivilege());
        }
        vUserActivityPrivilegeList = _is.read(cache_vUserActivityPrivilegeList, 18, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes each field with its name through JceDisplayer, in tag order, at the nesting level
        // passed in.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(userId, "userId");
        _ds.display(udbUserId, "udbUserId");
        _ds.display(nickName, "nickName");
        _ds.display(avatarUrl, "avatarUrl");
        _ds.display(birthday, "birthday");
        _ds.display(sex, "sex");
        _ds.display(sexSecrecy, "sexSecrecy");
        _ds.display(countryCode, "countryCode");
        _ds.display(address, "address");
        _ds.display(signature, "signature");
        _ds.display(email, "email");
        _ds.display(loginType, "loginType");
        _ds.display(isAnchor, "isAnchor");
        _ds.display(lastLoginDeviceId, "lastLoginDeviceId");
        _ds.display(status, "status");
        _ds.display(lastUpdateFaceTime, "lastUpdateFaceTime");
        _ds.display(lastUpdateNickNameTime, "lastUpdateNickNameTime");
        _ds.display(createTime, "createTime");
        _ds.display(vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
    }
}
