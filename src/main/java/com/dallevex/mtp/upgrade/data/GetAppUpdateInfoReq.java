/*
 * Models the upgrade-info request as a JCE struct with nine fields. writeTo and readFrom encode
 * them under tags 1 through 9. Parceling reuses that encoding: writeToParcel stores the JCE bytes
 * as one byte array, and CREATOR decodes them into a new default instance. equals and hashCode
 * both cover all nine fields, so they stay consistent.
 */
package com.dallevex.mtp.upgrade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取软件升级信息
 */
public class GetAppUpdateInfoReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Field initializers run before this body, so each setter is handed the value already in its
     * field. The result is 0 for the numbers and "" for the strings.
     */
    public GetAppUpdateInfoReq() {
        setLUid(lUid);
        setSUA(sUA);
        setSGuid(sGuid);
        setSToken(sToken);
        setITokenType(iTokenType);
        setSSystemInfo(sSystemInfo);
        setSMd5(sMd5);
        setILanguageId(iLanguageId);
        setSAppId(sAppId);
    }

    /**
     * Every field goes through its setter unchanged; null strings are stored as given.
     */
    public GetAppUpdateInfoReq(long lUid, String sUA, String sGuid, String sToken, int iTokenType, String sSystemInfo, String sMd5, int iLanguageId, String sAppId) {
        setLUid(lUid);
        setSUA(sUA);
        setSGuid(sGuid);
        setSToken(sToken);
        setITokenType(iTokenType);
        setSSystemInfo(sSystemInfo);
        setSMd5(sMd5);
        setILanguageId(iLanguageId);
        setSAppId(sAppId);
    }

    /**
     * 用户的UID，这个和Token配对认证使
     */
    public long lUid = 0;

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    /**
     * App标识，如 android_10，android_11
     */
    public String sUA = "";

    public String getSUA() {
        return sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    /**
     * 手机标识，唯一标识一个手机，不能为空
     */
    public String sGuid = "";

    public String getSGuid() {
        return sGuid;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    /**
     * 用户认证Token，iTokenType=0为临时认证，iTokenType=1为鉴权过的认证
     */
    public String sToken = "";

    public String getSToken() {
        return sToken;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    /**
     * 用户认证Token标志，=0为临时认证，=1为鉴权过的认证
     */
    public int iTokenType = 0;

    public int getITokenType() {
        return iTokenType;
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    /**
     * 手机系统信息， 型号+分辨率+平台，如htc T328F 1920*1280 Android2.3.3 MTK6575 1.1.4
     */
    public String sSystemInfo = "";

    public String getSSystemInfo() {
        return sSystemInfo;
    }

    public void setSSystemInfo(String sSystemInfo) {
        this.sSystemInfo = sSystemInfo;
    }

    /**
     * 安装包MD5,如果传了此参数，服务端可以返回更准确的信息
     */
    public String sMd5 = "";

    public String getSMd5() {
        return sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    /**
     * 语言类型id，1表示中文，2表示英文
     */
    public int iLanguageId = 0;

    public int getILanguageId() {
        return iLanguageId;
    }

    public void setILanguageId(int iLanguageId) {
        this.iLanguageId = iLanguageId;
    }

    /**
     * appid，客户端互医，YY传入，移动直播精简客户端传移动
     */
    public String sAppId = "";

    public String getSAppId() {
        return sAppId;
    }

    public void setSAppId(String sAppId) {
        this.sAppId = sAppId;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance
     * even when all fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetAppUpdateInfoReq that = (GetAppUpdateInfoReq) o;
        // Compares all nine fields; each pair goes through JceUtil.equals.
        return JceUtil.equals(lUid, that.lUid) && JceUtil.equals(sUA, that.sUA) && JceUtil.equals(sGuid, that.sGuid) && JceUtil.equals(sToken, that.sToken) && JceUtil.equals(iTokenType, that.iTokenType) && JceUtil.equals(sSystemInfo, that.sSystemInfo) && JceUtil.equals(sMd5, that.sMd5) && JceUtil.equals(iLanguageId, that.iLanguageId) && JceUtil.equals(sAppId, that.sAppId);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields in the same order that equals compares them. Arrays.hashCode
        // then combines them, so objects that are equal get equal hashes.
        int[] result = {JceUtil.hashCode(lUid), JceUtil.hashCode(sUA), JceUtil.hashCode(sGuid), JceUtil.hashCode(sToken), JceUtil.hashCode(iTokenType), JceUtil.hashCode(sSystemInfo), JceUtil.hashCode(sMd5), JceUtil.hashCode(iLanguageId), JceUtil.hashCode(sAppId)};
        return Arrays.hashCode(result);
    }

    @Override
    public Object clone() {
        // A CloneNotSupportedException from super.clone is swallowed, and null is returned in that
        // case.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The long and int fields are always written. Each string is written only when it is
        // non-null, so a null string leaves its tag out of the stream. The tag numbers must stay
        // in step with readFrom.
        _os.write(this.lUid, 1);
        if (this.sUA != null) {
            _os.write(this.sUA, 2);
        }
        if (this.sGuid != null) {
            _os.write(this.sGuid, 3);
        }
        if (this.sToken != null) {
            _os.write(this.sToken, 4);
        }
        _os.write(this.iTokenType, 5);
        if (this.sSystemInfo != null) {
            _os.write(this.sSystemInfo, 6);
        }
        if (this.sMd5 != null) {
            _os.write(this.sMd5, 7);
        }
        _os.write(this.iLanguageId, 8);
        if (this.sAppId != null) {
            _os.write(this.sAppId, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads by the same tags writeTo uses, with false so no tag is required. The numeric reads
        // pass in their field's current value as the default.
        setLUid(_is.read(this.lUid, 1, false));
        setSUA(_is.readString(2, false));
        setSGuid(_is.readString(3, false));
        setSToken(_is.readString(4, false));
        setITokenType(_is.read(this.iTokenType, 5, false));
        setSSystemInfo(_is.readString(6, false));
        setSMd5(_is.readString(7, false));
        setILanguageId(_is.read(this.iLanguageId, 8, false));
        setSAppId(_is.readString(9, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes each field with its name at the given indent level, in the same order as writeTo.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sUA, "sUA");
        _ds.display(this.sGuid, "sGuid");
        _ds.display(this.sToken, "sToken");
        _ds.display(this.iTokenType, "iTokenType");
        _ds.display(this.sSystemInfo, "sSystemInfo");
        _ds.display(this.sMd5, "sMd5");
        _ds.display(this.iLanguageId, "iLanguageId");
        _ds.display(this.sAppId, "sAppId");
    }

    public String fullClassName() {
        return "com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq";
    }

    /**
     * Differs from fullClassName, which returns the Java class name.
     */
    public String className() {
        return "HYCOMM.GetAppUpdateInfoReq";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The whole struct is encoded to JCE bytes and stored as one byte array. createFromParcel
        // must read back exactly that one array.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetAppUpdateInfoReq> CREATOR = new Creator<GetAppUpdateInfoReq>() {


        @Override
        public GetAppUpdateInfoReq createFromParcel(Parcel parcel) {
            // createByteArray pairs with writeByteArray in writeToParcel. The bytes are wrapped in
            // a JceInputStream and read into a freshly constructed default instance.
            byte[] byteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(byteArray);
            GetAppUpdateInfoReq getAppUpdateInfoReq = new GetAppUpdateInfoReq();
            getAppUpdateInfoReq.readFrom(jceInputStream);
            return getAppUpdateInfoReq;
        }

        @Override
        public GetAppUpdateInfoReq[] newArray(int i) {
            return new GetAppUpdateInfoReq[i];
        }


    };
}
