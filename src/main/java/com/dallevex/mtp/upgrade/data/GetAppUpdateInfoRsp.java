/*
 * Holds one update-information response as fourteen public fields and converts it between three
 * forms: the tagged JCE binary encoding through writeTo and readFrom, an Android Parcel that
 * carries that same encoding as one byte array, and a readable text dump through display. Integer
 * fields are always written. String and list fields are written only when non-null, so tags can be
 * missing on the wire, and readFrom marks every tag as not required. Tags run 0 to 7 and then 10
 * to 15. writeTo and readFrom must stay paired tag for tag, and equals and hashCode cover the same
 * fourteen fields.
 */
package com.dallevex.mtp.upgrade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extending JceStruct lets the JCE stream classes drive writeTo and readFrom. Parcelable lets an
 * instance be passed through Android Parcels in its binary form.
 */
public class GetAppUpdateInfoRsp extends JceStruct implements Cloneable, Parcelable {
    public int iIsUpdate = 0;

    public int iUpdateType = 0;

    public String sDesc = "";

    public String sNewVersion = "";

    public int iTipType = 0;

    public String sMd5 = "";

    public int iRuleId = 0;

    public int iBuildNo = 0;

    /**
     * Both list fields start as null, unlike the strings, so a fresh instance writes neither tag
     * 10 nor tag 11 until a list is set.
     */
    public ArrayList<String> vDownloadUrl = null;

    public ArrayList<String> vIncrementDownloadUrl = null;

    public String sIncrementFileMd5 = "";

    public int iLanguageId = 0;

    public String sFileMd5 = "";

    public int iIsSilenceDown = 0;

    /**
     * Each field is passed back through its setter with its own initial value, so a new instance
     * holds zeros, empty strings and null lists. CREATOR builds on this starting state before
     * calling readFrom.
     */
    public GetAppUpdateInfoRsp() {
        setIIsUpdate(this.iIsUpdate);
        setIUpdateType(this.iUpdateType);
        setSDesc(this.sDesc);
        setSNewVersion(this.sNewVersion);
        setITipType(this.iTipType);
        setSMd5(this.sMd5);
        setIRuleId(this.iRuleId);
        setIBuildNo(this.iBuildNo);
        setVDownloadUrl(this.vDownloadUrl);
        setVIncrementDownloadUrl(this.vIncrementDownloadUrl);
        setSIncrementFileMd5(this.sIncrementFileMd5);
        setILanguageId(this.iLanguageId);
        setSFileMd5(this.sFileMd5);
        setIIsSilenceDown(this.iIsSilenceDown);
    }

    /**
     * Values go straight to setters that only assign, so both lists are held by reference and
     * later edits by the caller show up in this object.
     */
    public GetAppUpdateInfoRsp(int iIsUpdate, int iUpdateType, String sDesc, String sNewVersion, int iTipType,
            String sMd5, int iRuleId, int iBuildNo, ArrayList<String> vDownloadUrl,
            ArrayList<String> vIncrementDownloadUrl, String sIncrementFileMd5, int iLanguageId, String sFileMd5,
            int iIsSilenceDown) {
        setIIsUpdate(iIsUpdate);
        setIUpdateType(iUpdateType);
        setSDesc(sDesc);
        setSNewVersion(sNewVersion);
        setITipType(iTipType);
        setSMd5(sMd5);
        setIRuleId(iRuleId);
        setIBuildNo(iBuildNo);
        setVDownloadUrl(vDownloadUrl);
        setVIncrementDownloadUrl(vIncrementDownloadUrl);
        setSIncrementFileMd5(sIncrementFileMd5);
        setILanguageId(iLanguageId);
        setSFileMd5(sFileMd5);
        setIIsSilenceDown(iIsSilenceDown);
    }

    public int getIIsUpdate() {
        return this.iIsUpdate;
    }

    public void setIIsUpdate(int iIsUpdate) {
        this.iIsUpdate = iIsUpdate;
    }

    public int getIUpdateType() {
        return this.iUpdateType;
    }

    public void setIUpdateType(int iUpdateType) {
        this.iUpdateType = iUpdateType;
    }

    public String getSDesc() {
        return this.sDesc;
    }

    public void setSDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public String getSNewVersion() {
        return this.sNewVersion;
    }

    public void setSNewVersion(String sNewVersion) {
        this.sNewVersion = sNewVersion;
    }

    public int getITipType() {
        return this.iTipType;
    }

    public void setITipType(int iTipType) {
        this.iTipType = iTipType;
    }

    public String getSMd5() {
        return this.sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public int getIRuleId() {
        return this.iRuleId;
    }

    public void setIRuleId(int iRuleId) {
        this.iRuleId = iRuleId;
    }

    public int getIBuildNo() {
        return this.iBuildNo;
    }

    public void setIBuildNo(int iBuildNo) {
        this.iBuildNo = iBuildNo;
    }

    public ArrayList<String> getVDownloadUrl() {
        return this.vDownloadUrl;
    }

    public void setVDownloadUrl(ArrayList<String> vDownloadUrl) {
        this.vDownloadUrl = vDownloadUrl;
    }

    public ArrayList<String> getVIncrementDownloadUrl() {
        return this.vIncrementDownloadUrl;
    }

    public void setVIncrementDownloadUrl(ArrayList<String> vIncrementDownloadUrl) {
        this.vIncrementDownloadUrl = vIncrementDownloadUrl;
    }

    public String getSIncrementFileMd5() {
        return this.sIncrementFileMd5;
    }

    public void setSIncrementFileMd5(String sIncrementFileMd5) {
        this.sIncrementFileMd5 = sIncrementFileMd5;
    }

    public int getILanguageId() {
        return this.iLanguageId;
    }

    public void setILanguageId(int iLanguageId) {
        this.iLanguageId = iLanguageId;
    }

    public String getSFileMd5() {
        return this.sFileMd5;
    }

    public void setSFileMd5(String sFileMd5) {
        this.sFileMd5 = sFileMd5;
    }

    public int getIIsSilenceDown() {
        return this.iIsSilenceDown;
    }

    public void setIIsSilenceDown(int iIsSilenceDown) {
        this.iIsSilenceDown = iIsSilenceDown;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        GetAppUpdateInfoRsp that = (GetAppUpdateInfoRsp) obj;
        // Any single field mismatch makes the chain true and the result false. The method returns
        // true only when all fourteen fields compare equal through JceUtil; two
        // default-constructed instances, for example, are equal.
        return (!JceUtil.equals(this.iIsUpdate, that.iIsUpdate) || !JceUtil.equals(this.iUpdateType, that.iUpdateType)
                || !JceUtil.equals(this.sDesc, that.sDesc) || !JceUtil.equals(this.sNewVersion, that.sNewVersion)
                || !JceUtil.equals(this.iTipType, that.iTipType) || !JceUtil.equals(this.sMd5, that.sMd5)
                || !JceUtil.equals(this.iRuleId, that.iRuleId) || !JceUtil.equals(this.iBuildNo, that.iBuildNo)
                || !JceUtil.equals(this.vDownloadUrl, that.vDownloadUrl)
                || !JceUtil.equals(this.vIncrementDownloadUrl, that.vIncrementDownloadUrl)
                || !JceUtil.equals(this.sIncrementFileMd5, that.sIncrementFileMd5)
                || !JceUtil.equals(this.iLanguageId, that.iLanguageId)
                || !JceUtil.equals(this.sFileMd5, that.sFileMd5) || !JceUtil.equals(this.iIsSilenceDown, that.iIsSilenceDown)) ? false
                        : true;
    }

    /**
     * Hashes the same fourteen fields, in the same order that equals checks them, so equal objects
     * give equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(
                new int[] { JceUtil.hashCode(this.iIsUpdate), JceUtil.hashCode(this.iUpdateType),
                        JceUtil.hashCode(this.sDesc), JceUtil.hashCode(this.sNewVersion),
                        JceUtil.hashCode(this.iTipType), JceUtil.hashCode(this.sMd5), JceUtil.hashCode(this.iRuleId),
                        JceUtil.hashCode(this.iBuildNo), JceUtil.hashCode(this.vDownloadUrl),
                        JceUtil.hashCode(this.vIncrementDownloadUrl), JceUtil.hashCode(this.sIncrementFileMd5),
                        JceUtil.hashCode(this.iLanguageId), JceUtil.hashCode(this.sFileMd5),
                        JceUtil.hashCode(this.iIsSilenceDown) });
    }

    /**
     * Returns whatever super.clone gives, or null instead of an exception if cloning is refused,
     * so callers must handle a null result.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    /**
     * Emits fields in ascending tag order. Integers always go out, while each string or list is
     * skipped when null; a null sDesc, for instance, leaves tag 2 out entirely.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iIsUpdate, 0);
        _os.write(this.iUpdateType, 1);
        if (this.sDesc != null)
            _os.write(this.sDesc, 2);
        if (this.sNewVersion != null)
            _os.write(this.sNewVersion, 3);
        _os.write(this.iTipType, 4);
        if (this.sMd5 != null)
            _os.write(this.sMd5, 5);
        _os.write(this.iRuleId, 6);
        _os.write(this.iBuildNo, 7);
        // Tags 8 and 9 are not used. The lists take 10 and 11, and readFrom must use the same
        // numbers.
        if (this.vDownloadUrl != null)
            _os.write(this.vDownloadUrl, 10);
        if (this.vIncrementDownloadUrl != null)
            _os.write(this.vIncrementDownloadUrl, 11);
        if (this.sIncrementFileMd5 != null)
            _os.write(this.sIncrementFileMd5, 12);
        _os.write(this.iLanguageId, 13);
        if (this.sFileMd5 != null)
            _os.write(this.sFileMd5, 14);
        _os.write(this.iIsSilenceDown, 15);
    }

    /**
     * These are shared templates, each a list holding a single empty string, which are passed to
     * the stream read so it knows the element type for tags 10 and 11.
     */
    static ArrayList<String> cache_vDownloadUrl;
    static ArrayList<String> cache_vIncrementDownloadUrl;

    /**
     * Reads tags in the same order that writeTo writes them, with none required. Each integer read
     * passes the field's current value, which the stream returns when the tag is missing, so on a
     * fresh instance an absent integer stays 0.
     */
    public void readFrom(JceInputStream _is) {
        setIIsUpdate(_is.read(this.iIsUpdate, 0, false));
        setIUpdateType(_is.read(this.iUpdateType, 1, false));
        setSDesc(_is.readString(2, false));
        setSNewVersion(_is.readString(3, false));
        setITipType(_is.read(this.iTipType, 4, false));
        setSMd5(_is.readString(5, false));
        setIRuleId(_is.read(this.iRuleId, 6, false));
        setIBuildNo(_is.read(this.iBuildNo, 7, false));
        // The template is built only on first use and is then reused by every later readFrom call
        // in the process.
        if (cache_vDownloadUrl == null) {
            cache_vDownloadUrl = new ArrayList<String>();
            cache_vDownloadUrl.add("");
        }
        setVDownloadUrl((ArrayList) _is.read(cache_vDownloadUrl, 10, false));
        if (cache_vIncrementDownloadUrl == null) {
            cache_vIncrementDownloadUrl = new ArrayList<String>();
            cache_vIncrementDownloadUrl.add("");
        }
        setVIncrementDownloadUrl((ArrayList) _is.read(cache_vIncrementDownloadUrl, 11, false));
        setSIncrementFileMd5(_is.readString(12, false));
        setILanguageId(_is.read(this.iLanguageId, 13, false));
        setSFileMd5(_is.readString(14, false));
        setIIsSilenceDown(_is.read(this.iIsSilenceDown, 15, false));
    }

    /**
     * Appends each field with its name to the builder through JceDisplayer, with _level passed on
     * to the displayer, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iIsUpdate, "iIsUpdate");
        _ds.display(this.iUpdateType, "iUpdateType");
        _ds.display(this.sDesc, "sDesc");
        _ds.display(this.sNewVersion, "sNewVersion");
        _ds.display(this.iTipType, "iTipType");
        _ds.display(this.sMd5, "sMd5");
        _ds.display(this.iRuleId, "iRuleId");
        _ds.display(this.iBuildNo, "iBuildNo");
        _ds.display(this.vDownloadUrl, "vDownloadUrl");
        _ds.display(this.vIncrementDownloadUrl, "vIncrementDownloadUrl");
        _ds.display(this.sIncrementFileMd5, "sIncrementFileMd5");
        _ds.display(this.iLanguageId, "iLanguageId");
        _ds.display(this.sFileMd5, "sFileMd5");
        _ds.display(this.iIsSilenceDown, "iIsSilenceDown");
    }

    /**
     * Stores the whole JCE encoding as one byte array and ignores the flags argument. CREATOR must
     * read it back with createByteArray in the same way.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an instance from the byte array written by writeToParcel. The bytes go to a new
     * JceInputStream through warp, and readFrom then fills a default-constructed object.
     */
    public static final Creator<GetAppUpdateInfoRsp> CREATOR = new Creator<GetAppUpdateInfoRsp>() {
        @Override
        public GetAppUpdateInfoRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(data);
            GetAppUpdateInfoRsp _key = new GetAppUpdateInfoRsp();
            _key.readFrom(_is);
            return _key;
        }

        @Override
        public GetAppUpdateInfoRsp[] newArray(int size) {
            return new GetAppUpdateInfoRsp[size];
        }
    };

    /**
     * Gives the JCE type name for this struct, which differs from the Java class path returned by
     * fullClassName.
     */
    public String className() {
        return "HYCOMM.GetAppUpdateInfoRsp";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp";
    }
}
