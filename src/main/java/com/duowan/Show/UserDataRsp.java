/*
 * Carries a flat record of thirty fields (longs, ints, strings, nested Jce structures and lists of
 * them) and converts it to and from the tagged Jce binary encoding, using tags 0 through 29 in
 * declaration order. writeTo and readFrom are the core pair: writeToParcel runs writeTo into a
 * byte array, and CREATOR.createFromParcel wraps that array and runs readFrom on a fresh instance,
 * so an Android parcel carries only Jce bytes. readFrom relies on static prototype objects that
 * are built lazily on first use and shared by every instance. equals, hashCode and display walk
 * the same thirty fields in the same tag order.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class UserDataRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototypes used only by readFrom. Each is created the first time a read needs it and
     * is then reused by every instance of this class. Its role is to give the stream the type to
     * decode, not to hold this object's data.
     */
    static ArrayList<TagObj> cache_interestList;
    static GetMomentSumRsp cache_monmentSumRsp;
    static TagObj cache_occupation;
    static ArrayList<PhotoObj> cache_photoList;
    static SocialAccountReq cache_socialAccount;
    static ArrayList<AnchorNoticeOrder> cache_vAnchorNoticeOrder;
    static ArrayList<UserActivityPrivilege> cache_vUserActivityPrivilegeList;
    static VIPRsp cache_vipRsp;
    /**
     * Numeric fields start at zero and string fields at the empty string. writeTo always emits the
     * numbers, even when zero, but emits strings only when they are non-null.
     */
    public long lUserId = 0L;
    public long lUdbUserId = 0L;
    public String sNickName = "";
    public String sCountryCode = "";
    public String sCountryValueLang = "";
    public String sCityValueLang = "";
    public int iSex = 0;
    public int iSexSecrecy = 0;
    public String sAvatarUrl = "";
    public long lFansCount = 0L;
    public int iDdiamond = 0;
    public int iGem = 0;
    public String sCountryName = "";
    public int iFollow = 0;
    public int iLevel = 0;
    public int iLiveStreamStatus = 0;
    /**
     * Nested structures and lists start as null, and writeTo leaves out the tag of any that are
     * still null. A default instance therefore encodes only its numeric and string tags.
     */
    public ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList = null;
    public int iSign = 0;
    public int iImmortal = 0;
    public int iDistance = 0;
    public String sAutograph = "";
    public SocialAccountReq socialAccount = null;
    public long lFollowCount = 0L;
    public int iAge = 0;
    public GetMomentSumRsp monmentSumRsp = null;
    public TagObj occupation = null;
    public ArrayList<TagObj> interestList = null;
    public ArrayList<PhotoObj> photoList = null;
    public VIPRsp vipRsp = null;
    public ArrayList<AnchorNoticeOrder> vAnchorNoticeOrder = null;

    /**
     * Passes each field's own initializer value back through its setter, so a new instance holds
     * zeros, empty strings and nulls. CREATOR.createFromParcel builds this default instance and
     * then lets readFrom overwrite it.
     */
    public UserDataRsp() {
        this.setLUserId(this.lUserId);
        this.setLUdbUserId(this.lUdbUserId);
        this.setSNickName(this.sNickName);
        this.setSCountryCode(this.sCountryCode);
        this.setSCountryValueLang(this.sCountryValueLang);
        this.setSCityValueLang(this.sCityValueLang);
        this.setISex(this.iSex);
        this.setISexSecrecy(this.iSexSecrecy);
        this.setSAvatarUrl(this.sAvatarUrl);
        this.setLFansCount(this.lFansCount);
        this.setIDdiamond(this.iDdiamond);
        this.setIGem(this.iGem);
        this.setSCountryName(this.sCountryName);
        this.setIFollow(this.iFollow);
        this.setILevel(this.iLevel);
        this.setILiveStreamStatus(this.iLiveStreamStatus);
        this.setVUserActivityPrivilegeList(this.vUserActivityPrivilegeList);
        this.setISign(this.iSign);
        this.setIImmortal(this.iImmortal);
        this.setIDistance(this.iDistance);
        this.setSAutograph(this.sAutograph);
        this.setSocialAccount(this.socialAccount);
        this.setLFollowCount(this.lFollowCount);
        this.setIAge(this.iAge);
        this.setMonmentSumRsp(this.monmentSumRsp);
        this.setOccupation(this.occupation);
        this.setInterestList(this.interestList);
        this.setPhotoList(this.photoList);
        this.setVipRsp(this.vipRsp);
        this.setVAnchorNoticeOrder(this.vAnchorNoticeOrder);
    }

    /**
     * Stores every argument through its setter in tag order. Lists and nested objects are kept by
     * reference, not copied, so later changes by the caller show up in this object and in what
     * writeTo encodes. Null is accepted for any object argument, including strings, and simply
     * leaves that tag out on write.
     */
    public UserDataRsp(long lUserId, long lUdbUserId, String sNickName, String sCountryCode, String sCountryValueLang, String sCityValueLang, int iSex, int iSexSecrecy, String sAvatarUrl, long lFansCount, int iDdiamond, int iGem, String sCountryName, int iFollow, int iLevel, int iLiveStreamStatus, ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList, int iSign, int iImmortal, int iDistance, String sAutograph, SocialAccountReq socialAccount, long lFollowCount, int iAge, GetMomentSumRsp monmentSumRsp, TagObj occupation, ArrayList<TagObj> interestList, ArrayList<PhotoObj> photoList, VIPRsp vipRsp, ArrayList<AnchorNoticeOrder> vAnchorNoticeOrder) {
        this.setLUserId(lUserId);
        this.setLUdbUserId(lUdbUserId);
        this.setSNickName(sNickName);
        this.setSCountryCode(sCountryCode);
        this.setSCountryValueLang(sCountryValueLang);
        this.setSCityValueLang(sCityValueLang);
        this.setISex(iSex);
        this.setISexSecrecy(iSexSecrecy);
        this.setSAvatarUrl(sAvatarUrl);
        this.setLFansCount(lFansCount);
        this.setIDdiamond(iDdiamond);
        this.setIGem(iGem);
        this.setSCountryName(sCountryName);
        this.setIFollow(iFollow);
        this.setILevel(iLevel);
        this.setILiveStreamStatus(iLiveStreamStatus);
        this.setVUserActivityPrivilegeList(vUserActivityPrivilegeList);
        this.setISign(iSign);
        this.setIImmortal(iImmortal);
        this.setIDistance(iDistance);
        this.setSAutograph(sAutograph);
        this.setSocialAccount(socialAccount);
        this.setLFollowCount(lFollowCount);
        this.setIAge(iAge);
        this.setMonmentSumRsp(monmentSumRsp);
        this.setOccupation(occupation);
        this.setInterestList(interestList);
        this.setPhotoList(photoList);
        this.setVipRsp(vipRsp);
        this.setVAnchorNoticeOrder(vAnchorNoticeOrder);
    }

    /**
     * Short type name without the Java package prefix, unlike fullClassName below. Both are
     * constant strings, so renaming or moving this class does not change them.
     */
    public String className() {
        return "Show.UserDataRsp";
    }

    public long getLUserId() {
        return this.lUserId;
    }

    public void setLUserId(long lUserId) {
        this.lUserId = lUserId;
    }

    public long getLUdbUserId() {
        return this.lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public String getSNickName() {
        return this.sNickName;
    }

    public void setSNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public String getSCountryValueLang() {
        return this.sCountryValueLang;
    }

    public void setSCountryValueLang(String sCountryValueLang) {
        this.sCountryValueLang = sCountryValueLang;
    }

    public String getSCityValueLang() {
        return this.sCityValueLang;
    }

    public void setSCityValueLang(String sCityValueLang) {
        this.sCityValueLang = sCityValueLang;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public int getISexSecrecy() {
        return this.iSexSecrecy;
    }

    public void setISexSecrecy(int iSexSecrecy) {
        this.iSexSecrecy = iSexSecrecy;
    }

    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }

    public long getLFansCount() {
        return this.lFansCount;
    }

    public void setLFansCount(long lFansCount) {
        this.lFansCount = lFansCount;
    }

    public int getIDdiamond() {
        return this.iDdiamond;
    }

    public void setIDdiamond(int iDdiamond) {
        this.iDdiamond = iDdiamond;
    }

    public int getIGem() {
        return this.iGem;
    }

    public void setIGem(int iGem) {
        this.iGem = iGem;
    }

    public String getSCountryName() {
        return this.sCountryName;
    }

    public void setSCountryName(String sCountryName) {
        this.sCountryName = sCountryName;
    }

    public int getIFollow() {
        return this.iFollow;
    }

    public void setIFollow(int iFollow) {
        this.iFollow = iFollow;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getILiveStreamStatus() {
        return this.iLiveStreamStatus;
    }

    public void setILiveStreamStatus(int iLiveStreamStatus) {
        this.iLiveStreamStatus = iLiveStreamStatus;
    }

    /**
     * Returns the live list, not a copy. Edits made through it change this object's equals and
     * hashCode results and its encoded form.
     */
    public ArrayList<UserActivityPrivilege> getVUserActivityPrivilegeList() {
        return this.vUserActivityPrivilegeList;
    }

    public void setVUserActivityPrivilegeList(ArrayList<UserActivityPrivilege> vUserActivityPrivilegeList) {
        this.vUserActivityPrivilegeList = vUserActivityPrivilegeList;
    }

    public int getISign() {
        return this.iSign;
    }

    public void setISign(int iSign) {
        this.iSign = iSign;
    }

    public int getIImmortal() {
        return this.iImmortal;
    }

    public void setIImmortal(int iImmortal) {
        this.iImmortal = iImmortal;
    }

    public int getIDistance() {
        return this.iDistance;
    }

    public void setIDistance(int iDistance) {
        this.iDistance = iDistance;
    }

    public String getSAutograph() {
        return this.sAutograph;
    }

    public void setSAutograph(String sAutograph) {
        this.sAutograph = sAutograph;
    }

    public SocialAccountReq getSocialAccount() {
        return this.socialAccount;
    }

    public void setSocialAccount(SocialAccountReq socialAccount) {
        this.socialAccount = socialAccount;
    }

    public long getLFollowCount() {
        return this.lFollowCount;
    }

    public void setLFollowCount(long lFollowCount) {
        this.lFollowCount = lFollowCount;
    }

    public int getIAge() {
        return this.iAge;
    }

    public void setIAge(int iAge) {
        this.iAge = iAge;
    }

    public GetMomentSumRsp getMonmentSumRsp() {
        return this.monmentSumRsp;
    }

    public void setMonmentSumRsp(GetMomentSumRsp monmentSumRsp) {
        this.monmentSumRsp = monmentSumRsp;
    }

    public TagObj getOccupation() {
        return this.occupation;
    }

    public void setOccupation(TagObj occupation) {
        this.occupation = occupation;
    }

    public ArrayList<TagObj> getInterestList() {
        return this.interestList;
    }

    public void setInterestList(ArrayList<TagObj> interestList) {
        this.interestList = interestList;
    }

    public ArrayList<PhotoObj> getPhotoList() {
        return this.photoList;
    }

    public void setPhotoList(ArrayList<PhotoObj> photoList) {
        this.photoList = photoList;
    }

    public VIPRsp getVipRsp() {
        return this.vipRsp;
    }

    public void setVipRsp(VIPRsp vipRsp) {
        this.vipRsp = vipRsp;
    }

    public ArrayList<AnchorNoticeOrder> getVAnchorNoticeOrder() {
        return this.vAnchorNoticeOrder;
    }

    public void setVAnchorNoticeOrder(ArrayList<AnchorNoticeOrder> vAnchorNoticeOrder) {
        this.vAnchorNoticeOrder = vAnchorNoticeOrder;
    }

    /**
     * Field-by-field equality over all thirty fields through JceUtil.equals. It covers exactly the
     * fields hashCode uses, so equal objects hash alike.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a UserDataRsp
        // even with identical fields. This also keeps equals symmetric between the two.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        UserDataRsp userDataRsp = (UserDataRsp)object;
        // The && chain stops at the first differing field. Lists and nested structures go through
        // JceUtil.equals rather than ==, so two distinct objects are not rejected merely for being
        // different references.
        return JceUtil.equals(this.lUserId, userDataRsp.lUserId) && JceUtil.equals(this.lUdbUserId, userDataRsp.lUdbUserId) && JceUtil.equals(this.sNickName, userDataRsp.sNickName) && JceUtil.equals(this.sCountryCode, userDataRsp.sCountryCode) && JceUtil.equals(this.sCountryValueLang, userDataRsp.sCountryValueLang) && JceUtil.equals(this.sCityValueLang, userDataRsp.sCityValueLang) && JceUtil.equals(this.iSex, userDataRsp.iSex) && JceUtil.equals(this.iSexSecrecy, userDataRsp.iSexSecrecy) && JceUtil.equals(this.sAvatarUrl, userDataRsp.sAvatarUrl) && JceUtil.equals(this.lFansCount, userDataRsp.lFansCount) && JceUtil.equals(this.iDdiamond, userDataRsp.iDdiamond) && JceUtil.equals(this.iGem, userDataRsp.iGem) && JceUtil.equals(this.sCountryName, userDataRsp.sCountryName) && JceUtil.equals(this.iFollow, userDataRsp.iFollow) && JceUtil.equals(this.iLevel, userDataRsp.iLevel) && JceUtil.equals(this.iLiveStreamStatus, userDataRsp.iLiveStreamStatus) && JceUtil.equals(this.vUserActivityPrivilegeList, userDataRsp.vUserActivityPrivilegeList) && JceUtil.equals(this.iSign, userDataRsp.iSign) && JceUtil.equals(this.iImmortal, userDataRsp.iImmortal) && JceUtil.equals(this.iDistance, userDataRsp.iDistance) && JceUtil.equals(this.sAutograph, userDataRsp.sAutograph) && JceUtil.equals(this.socialAccount, userDataRsp.socialAccount) && JceUtil.equals(this.lFollowCount, userDataRsp.lFollowCount) && JceUtil.equals(this.iAge, userDataRsp.iAge) && JceUtil.equals(this.monmentSumRsp, userDataRsp.monmentSumRsp) && JceUtil.equals(this.occupation, userDataRsp.occupation) && JceUtil.equals(this.interestList, userDataRsp.interestList) && JceUtil.equals(this.photoList, userDataRsp.photoList) && JceUtil.equals(this.vipRsp, userDataRsp.vipRsp) && JceUtil.equals(this.vAnchorNoticeOrder, userDataRsp.vAnchorNoticeOrder);
    }

    public int hashCode() {
        // One slot per field, in tag order. The order matters because Arrays.hashCode weighs each
        // slot by its position, so swapping two slots changes the result.
        int[] hashes = new int[30];
        hashes[0] = JceUtil.hashCode(this.lUserId);
        hashes[1] = JceUtil.hashCode(this.lUdbUserId);
        hashes[2] = JceUtil.hashCode(this.sNickName);
        hashes[3] = JceUtil.hashCode(this.sCountryCode);
        hashes[4] = JceUtil.hashCode(this.sCountryValueLang);
        hashes[5] = JceUtil.hashCode(this.sCityValueLang);
        hashes[6] = JceUtil.hashCode(this.iSex);
        hashes[7] = JceUtil.hashCode(this.iSexSecrecy);
        hashes[8] = JceUtil.hashCode(this.sAvatarUrl);
        hashes[9] = JceUtil.hashCode(this.lFansCount);
        hashes[10] = JceUtil.hashCode(this.iDdiamond);
        hashes[11] = JceUtil.hashCode(this.iGem);
        hashes[12] = JceUtil.hashCode(this.sCountryName);
        hashes[13] = JceUtil.hashCode(this.iFollow);
        hashes[14] = JceUtil.hashCode(this.iLevel);
        hashes[15] = JceUtil.hashCode(this.iLiveStreamStatus);
        hashes[16] = JceUtil.hashCode(this.vUserActivityPrivilegeList);
        hashes[17] = JceUtil.hashCode(this.iSign);
        hashes[18] = JceUtil.hashCode(this.iImmortal);
        hashes[19] = JceUtil.hashCode(this.iDistance);
        hashes[20] = JceUtil.hashCode(this.sAutograph);
        hashes[21] = JceUtil.hashCode(this.socialAccount);
        hashes[22] = JceUtil.hashCode(this.lFollowCount);
        hashes[23] = JceUtil.hashCode(this.iAge);
        hashes[24] = JceUtil.hashCode(this.monmentSumRsp);
        hashes[25] = JceUtil.hashCode(this.occupation);
        hashes[26] = JceUtil.hashCode(this.interestList);
        hashes[27] = JceUtil.hashCode(this.photoList);
        hashes[28] = JceUtil.hashCode(this.vipRsp);
        hashes[29] = JceUtil.hashCode(this.vAnchorNoticeOrder);
        // Arrays.hashCode folds the slots as result = 31 * result + slot, starting from 1. For two
        // slots a = 2 and b = 3 that gives 31 * (31 * 1 + 2) + 3 = 1026.
        return Arrays.hashCode(hashes);
    }

    /**
     * Delegates to the superclass clone. The catch turns a refused clone into a null return rather
     * than an exception, so a caller must check the result for null before using it.
     */
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            return null;
        }
    }

    /**
     * Emits each field under its fixed tag, 0 to 29 in declaration order. readFrom reads the same
     * tag numbers, so changing or reusing a tag here without the same change there breaks
     * decoding.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lUserId, 0);
        jceOutputStream.write(this.lUdbUserId, 1);
        // Object fields are skipped while null, so their tag is absent from the bytes. readFrom
        // then gets whatever the stream yields for a missing optional tag.
        if (this.sNickName != null) {
            jceOutputStream.write(this.sNickName, 2);
        }
        if (this.sCountryCode != null) {
            jceOutputStream.write(this.sCountryCode, 3);
        }
        if (this.sCountryValueLang != null) {
            jceOutputStream.write(this.sCountryValueLang, 4);
        }
        if (this.sCityValueLang != null) {
            jceOutputStream.write(this.sCityValueLang, 5);
        }
        // Numeric fields have no null state and are always written, so tags 6 and 7 appear in
        // every encoding.
        jceOutputStream.write(this.iSex, 6);
        jceOutputStream.write(this.iSexSecrecy, 7);
        if (this.sAvatarUrl != null) {
            jceOutputStream.write(this.sAvatarUrl, 8);
        }
        jceOutputStream.write(this.lFansCount, 9);
        jceOutputStream.write(this.iDdiamond, 10);
        jceOutputStream.write(this.iGem, 11);
        if (this.sCountryName != null) {
            jceOutputStream.write(this.sCountryName, 12);
        }
        jceOutputStream.write(this.iFollow, 13);
        jceOutputStream.write(this.iLevel, 14);
        jceOutputStream.write(this.iLiveStreamStatus, 15);
        // An empty list is not null, so it is still written under tag 16; only a null list drops
        // the tag.
        if (this.vUserActivityPrivilegeList != null) {
            jceOutputStream.write(this.vUserActivityPrivilegeList, 16);
        }
        jceOutputStream.write(this.iSign, 17);
        jceOutputStream.write(this.iImmortal, 18);
        jceOutputStream.write(this.iDistance, 19);
        if (this.sAutograph != null) {
            jceOutputStream.write(this.sAutograph, 20);
        }
        if (this.socialAccount != null) {
            jceOutputStream.write(this.socialAccount, 21);
        }
        jceOutputStream.write(this.lFollowCount, 22);
        jceOutputStream.write(this.iAge, 23);
        if (this.monmentSumRsp != null) {
            jceOutputStream.write(this.monmentSumRsp, 24);
        }
        if (this.occupation != null) {
            jceOutputStream.write(this.occupation, 25);
        }
        if (this.interestList != null) {
            jceOutputStream.write(this.interestList, 26);
        }
        if (this.photoList != null) {
            jceOutputStream.write(this.photoList, 27);
        }
        if (this.vipRsp != null) {
            jceOutputStream.write(this.vipRsp, 28);
        }
        if (this.vAnchorNoticeOrder != null) {
            jceOutputStream.write(this.vAnchorNoticeOrder, 29);
        }
    }

    /**
     * Reads every tag as optional (the false argument), so a stream missing any tag still decodes
     * instead of failing. For numbers the current field value is passed as the fallback, so on a
     * fresh instance a missing numeric tag leaves zero in place.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.setLUserId(jceInputStream.read(this.lUserId, 0, false));
        this.setLUdbUserId(jceInputStream.read(this.lUdbUserId, 1, false));
        // Strings get no fallback argument. A missing string tag therefore yields whatever
        // readString returns for an absent tag, instead of keeping the empty-string initializer.
        this.setSNickName(jceInputStream.readString(2, false));
        this.setSCountryCode(jceInputStream.readString(3, false));
        this.setSCountryValueLang(jceInputStream.readString(4, false));
        this.setSCityValueLang(jceInputStream.readString(5, false));
        this.setISex(jceInputStream.read(this.iSex, 6, false));
        this.setISexSecrecy(jceInputStream.read(this.iSexSecrecy, 7, false));
        this.setSAvatarUrl(jceInputStream.readString(8, false));
        this.setLFansCount(jceInputStream.read(this.lFansCount, 9, false));
        this.setIDdiamond(jceInputStream.read(this.iDdiamond, 10, false));
        this.setIGem(jceInputStream.read(this.iGem, 11, false));
        this.setSCountryName(jceInputStream.readString(12, false));
        this.setIFollow(jceInputStream.read(this.iFollow, 13, false));
        this.setILevel(jceInputStream.read(this.iLevel, 14, false));
        this.setILiveStreamStatus(jceInputStream.read(this.iLiveStreamStatus, 15, false));
        // Builds the shared list prototype on first use only. Its single default element tells the
        // stream which element type to decode for tag 16, and later calls skip straight to the
        // read.
        if (cache_vUserActivityPrivilegeList == null) {
            cache_vUserActivityPrivilegeList = new ArrayList();
            UserActivityPrivilege userActivityPrivilege = new UserActivityPrivilege();
            cache_vUserActivityPrivilegeList.add(userActivityPrivilege);
        }
        // The cache list is passed only as a type template. The field stores the list that the
        // read returns.
        this.setVUserActivityPrivilegeList(jceInputStream.read(cache_vUserActivityPrivilegeList, 16, false));
        this.setISign(jceInputStream.read(this.iSign, 17, false));
        this.setIImmortal(jceInputStream.read(this.iImmortal, 18, false));
        this.setIDistance(jceInputStream.read(this.iDistance, 19, false));
        this.setSAutograph(jceInputStream.readString(20, false));
        // Same lazy pattern for a single nested structure: one shared default object per type,
        // created on the first readFrom by any instance.
        if (cache_socialAccount == null) {
            cache_socialAccount = new SocialAccountReq();
        }
        // The cast is needed because the stream's read of a nested structure is typed to the base
        // JceStruct. The object stored for tag 21 is the one the read returns.
        this.setSocialAccount((SocialAccountReq)jceInputStream.read(cache_socialAccount, 21, false));
        this.setLFollowCount(jceInputStream.read(this.lFollowCount, 22, false));
        this.setIAge(jceInputStream.read(this.iAge, 23, false));
        if (cache_monmentSumRsp == null) {
            cache_monmentSumRsp = new GetMomentSumRsp();
        }
        this.setMonmentSumRsp((GetMomentSumRsp)jceInputStream.read(cache_monmentSumRsp, 24, false));
        if (cache_occupation == null) {
            cache_occupation = new TagObj();
        }
        this.setOccupation((TagObj)jceInputStream.read(cache_occupation, 25, false));
        // Tags 26 and 27 each get their own element prototype, TagObj and PhotoObj. Each list
        // therefore decodes its own element type even though the pattern is the same.
        if (cache_interestList == null) {
            cache_interestList = new ArrayList();
            TagObj tagObj = new TagObj();
            cache_interestList.add(tagObj);
        }
        this.setInterestList(jceInputStream.read(cache_interestList, 26, false));
        if (cache_photoList == null) {
            cache_photoList = new ArrayList();
            PhotoObj photoObj = new PhotoObj();
            cache_photoList.add(photoObj);
        }
        this.setPhotoList(jceInputStream.read(cache_photoList, 27, false));
        if (cache_vipRsp == null) {
            cache_vipRsp = new VIPRsp();
        }
        this.setVipRsp((VIPRsp)jceInputStream.read(cache_vipRsp, 28, false));
        // Last prototype. Tag 29 closes the read, matching the last write in writeTo.
        if (cache_vAnchorNoticeOrder == null) {
            cache_vAnchorNoticeOrder = new ArrayList();
            AnchorNoticeOrder anchorNoticeOrder = new AnchorNoticeOrder();
            cache_vAnchorNoticeOrder.add(anchorNoticeOrder);
        }
        this.setVAnchorNoticeOrder(jceInputStream.read(cache_vAnchorNoticeOrder, 29, false));
    }

    /**
     * Appends each field with its name to the builder through JceDisplayer at the given indent
     * level, in tag order. Unlike writeTo it does not skip null fields, leaving their rendering to
     * JceDisplayer.
     */
    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.lUserId, "lUserId");
        jceDisplayer.display(this.lUdbUserId, "lUdbUserId");
        jceDisplayer.display(this.sNickName, "sNickName");
        jceDisplayer.display(this.sCountryCode, "sCountryCode");
        jceDisplayer.display(this.sCountryValueLang, "sCountryValueLang");
        jceDisplayer.display(this.sCityValueLang, "sCityValueLang");
        jceDisplayer.display(this.iSex, "iSex");
        jceDisplayer.display(this.iSexSecrecy, "iSexSecrecy");
        jceDisplayer.display(this.sAvatarUrl, "sAvatarUrl");
        jceDisplayer.display(this.lFansCount, "lFansCount");
        jceDisplayer.display(this.iDdiamond, "iDdiamond");
        jceDisplayer.display(this.iGem, "iGem");
        jceDisplayer.display(this.sCountryName, "sCountryName");
        jceDisplayer.display(this.iFollow, "iFollow");
        jceDisplayer.display(this.iLevel, "iLevel");
        jceDisplayer.display(this.iLiveStreamStatus, "iLiveStreamStatus");
        jceDisplayer.display(this.vUserActivityPrivilegeList, "vUserActivityPrivilegeList");
        jceDisplayer.display(this.iSign, "iSign");
        jceDisplayer.display(this.iImmortal, "iImmortal");
        jceDisplayer.display(this.iDistance, "iDistance");
        jceDisplayer.display(this.sAutograph, "sAutograph");
        jceDisplayer.display(this.socialAccount, "socialAccount");
        jceDisplayer.display(this.lFollowCount, "lFollowCount");
        jceDisplayer.display(this.iAge, "iAge");
        jceDisplayer.display(this.monmentSumRsp, "monmentSumRsp");
        jceDisplayer.display(this.occupation, "occupation");
        jceDisplayer.display(this.interestList, "interestList");
        jceDisplayer.display(this.photoList, "photoList");
        jceDisplayer.display(this.vipRsp, "vipRsp");
        jceDisplayer.display(this.vAnchorNoticeOrder, "vAnchorNoticeOrder");
    }

    /**
     * Android looks up this public static final field by name to rebuild instances from a parcel,
     * so it must keep the name CREATOR.
     */
    public static final Parcelable.Creator<UserDataRsp> CREATOR = new Parcelable.Creator<UserDataRsp>(){

        public UserDataRsp createFromParcel(Parcel parcel) {
            // Reads back the single byte array that writeToParcel stored. A parcel is read in the
            // order it was written, so this read must line up with that one write.
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            UserDataRsp userDataRsp = new UserDataRsp();
            // readFrom fills a fresh default instance. Any tag absent from the bytes keeps the
            // constructor's value or the stream's missing-tag result.
            userDataRsp.readFrom(jceInputStream);
            return userDataRsp;
        }

        // Used by Android to allocate typed arrays of this class; the entries start as null.
        public UserDataRsp[] newArray(int size) {
            return new UserDataRsp[size];
        }
    };

    /**
     * Zero because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Package-qualified name matching this class's Java package and declared name.
     */
    public String fullClassName() {
        return "com.duowan.Show.UserDataRsp";
    }

    /**
     * Parcelling goes through the Jce encoding rather than per-field parcel writes, so writeTo and
     * readFrom define the only wire format. The flags argument is not consulted.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        // Encodes into a new stream on each call, so the parcel gets a complete standalone
        // encoding of every non-null field.
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

}
