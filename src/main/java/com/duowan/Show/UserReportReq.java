/*
 * Describes a report that one user files about content. It holds the reporter's UserId, an
 * uploader uid, type and reason codes, optional moment, comment and photo id structs, and
 * free-text detail. writeTo encodes these under tags 0 through 7 and leaves out any null struct or
 * string, and readFrom decodes the same tags with each one optional. Reading the four struct
 * fields goes through static templates that are created on first use and then shared by every
 * instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UserReportReq extends JceStruct implements Cloneable {
    public UserId tReporter = null;

    public long lUploaderUid = 0;

    public int iReportType = 0;

    public ReportMomentId tReportMomentId = null;

    public ReportCommentId tReportCommentId = null;

    public ReportPhotoId tReportPhotoId = null;

    public int iReportReason = 0;

    public String sReportDetail = "";

    /**
     * Each field is passed back through its setter with its declared default, so the four struct
     * fields start as null, sReportDetail starts empty and the numbers start at 0.
     */
    public UserReportReq() {
        setTReporter(tReporter);
        setLUploaderUid(lUploaderUid);
        setIReportType(iReportType);
        setTReportMomentId(tReportMomentId);
        setTReportCommentId(tReportCommentId);
        setTReportPhotoId(tReportPhotoId);
        setIReportReason(iReportReason);
        setSReportDetail(sReportDetail);
    }

    public UserReportReq(UserId tReporter, long lUploaderUid, int iReportType,
                         ReportMomentId tReportMomentId,
                         ReportCommentId tReportCommentId,
                         ReportPhotoId tReportPhotoId, int iReportReason,
                         String sReportDetail) {
        setTReporter(tReporter);
        setLUploaderUid(lUploaderUid);
        setIReportType(iReportType);
        setTReportMomentId(tReportMomentId);
        setTReportCommentId(tReportCommentId);
        setTReportPhotoId(tReportPhotoId);
        setIReportReason(iReportReason);
        setSReportDetail(sReportDetail);
    }

    public UserId getTReporter() {
        return tReporter;
    }

    public void setTReporter(UserId tReporter) {
        this.tReporter = tReporter;
    }

    public long getLUploaderUid() {
        return lUploaderUid;
    }

    public void setLUploaderUid(long lUploaderUid) {
        this.lUploaderUid = lUploaderUid;
    }

    public int getIReportType() {
        return iReportType;
    }

    public void setIReportType(int iReportType) {
        this.iReportType = iReportType;
    }

    public ReportMomentId getTReportMomentId() {
        return tReportMomentId;
    }

    public void setTReportMomentId(ReportMomentId tReportMomentId) {
        this.tReportMomentId = tReportMomentId;
    }

    public ReportCommentId getTReportCommentId() {
        return tReportCommentId;
    }

    public void setTReportCommentId(ReportCommentId tReportCommentId) {
        this.tReportCommentId = tReportCommentId;
    }

    public ReportPhotoId getTReportPhotoId() {
        return tReportPhotoId;
    }

    public void setTReportPhotoId(ReportPhotoId tReportPhotoId) {
        this.tReportPhotoId = tReportPhotoId;
    }

    public int getIReportReason() {
        return iReportReason;
    }

    public void setIReportReason(int iReportReason) {
        this.iReportReason = iReportReason;
    }

    public String getSReportDetail() {
        return sReportDetail;
    }

    public void setSReportDetail(String sReportDetail) {
        this.sReportDetail = sReportDetail;
    }

    /**
     * Checks the eight fields in declaration order and stops at the first mismatch; any class
     * other than UserReportReq itself compares unequal.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        UserReportReq that = (UserReportReq) o;

        if (!JceUtil.equals(this.tReporter, that.tReporter))
            return false;
        if (!JceUtil.equals(this.lUploaderUid, that.lUploaderUid))
            return false;
        if (!JceUtil.equals(this.iReportType, that.iReportType))
            return false;
        if (!JceUtil.equals(this.tReportMomentId, that.tReportMomentId))
            return false;
        if (!JceUtil.equals(this.tReportCommentId, that.tReportCommentId))
            return false;
        if (!JceUtil.equals(this.tReportPhotoId, that.tReportPhotoId))
            return false;
        if (!JceUtil.equals(this.iReportReason, that.iReportReason))
            return false;
        if (!JceUtil.equals(this.sReportDetail, that.sReportDetail))
            return false;
        return true;
    }

    /**
     * Hashes the same eight fields that equals compares, folded in order by Arrays.hashCode;
     * struct fields that are unset reach JceUtil.hashCode as null.
     */
    public int hashCode() {
        int[] iArr = {JceUtil.hashCode(tReporter), JceUtil.hashCode(lUploaderUid),
                JceUtil.hashCode(iReportType), JceUtil.hashCode(tReportMomentId),
                JceUtil.hashCode(tReportCommentId),
                JceUtil.hashCode(tReportPhotoId),
                JceUtil.hashCode(iReportReason), JceUtil.hashCode(sReportDetail)};
        return Arrays.hashCode(iArr);
    }

    /**
     * A CloneNotSupportedException from super.clone is caught silently and null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * The primitives at tags 1, 2 and 6 are always written, while the structs at tags 0, 3, 4 and
     * 5 and the string at tag 7 are written only when non-null. A request that sets only one of
     * the moment, comment or photo ids therefore sends just that one.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.tReporter) {
            _os.write(this.tReporter, 0);
        }
        _os.write(this.lUploaderUid, 1);
        _os.write(this.iReportType, 2);
        if (null != this.tReportMomentId) {
            _os.write(this.tReportMomentId, 3);
        }
        if (null != this.tReportCommentId) {
            _os.write(this.tReportCommentId, 4);
        }
        if (null != this.tReportPhotoId) {
            _os.write(this.tReportPhotoId, 5);
        }
        _os.write(this.iReportReason, 6);
        if (null != this.sReportDetail) {
            _os.write(this.sReportDetail, 7);
        }
    }

    /**
     * Templates for the four struct tags, each created in readFrom on the first call and reused
     * for every later decode across all instances.
     */
    static UserId cache_tReporter;
    static ReportMomentId cache_tReportMomentId;
    static ReportCommentId cache_tReportCommentId;
    static ReportPhotoId cache_tReportPhotoId;

    /**
     * Reads follow tag order 0 to 7 and every tag is optional; for the int and long fields a
     * missing tag keeps the current value, so readFrom on a fresh instance leaves them at 0.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_tReporter) {
            cache_tReporter = new UserId();
        }
        this.setTReporter((UserId) _is.read(cache_tReporter, 0, false));
        this.setLUploaderUid(_is.read(this.lUploaderUid, 1, false));
        this.setIReportType(_is.read(this.iReportType, 2, false));
        if (null == cache_tReportMomentId) {
            cache_tReportMomentId = new ReportMomentId();
        }
        this.setTReportMomentId((ReportMomentId) _is.read(cache_tReportMomentId,
                3, false));
        if (null == cache_tReportCommentId) {
            cache_tReportCommentId = new ReportCommentId();
        }
        this.setTReportCommentId((ReportCommentId) _is.read(
                cache_tReportCommentId, 4, false));
        if (null == cache_tReportPhotoId) {
            cache_tReportPhotoId = new ReportPhotoId();
        }
        this.setTReportPhotoId((ReportPhotoId) _is.read(cache_tReportPhotoId,
                5, false));
        this.setIReportReason(_is.read(this.iReportReason, 6, false));
        this.setSReportDetail(_is.readString(7, false));
    }

    /**
     * Appends each of the eight fields with its field-name label at the given indentation level;
     * unset structs are passed to JceDisplayer as null.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tReporter, "tReporter");
        _ds.display(this.lUploaderUid, "lUploaderUid");
        _ds.display(this.iReportType, "iReportType");
        _ds.display(this.tReportMomentId, "tReportMomentId");
        _ds.display(this.tReportCommentId, "tReportCommentId");
        _ds.display(this.tReportPhotoId, "tReportPhotoId");
        _ds.display(this.iReportReason, "iReportReason");
        _ds.display(this.sReportDetail, "sReportDetail");
    }

    public String fullClassName() {
        return "com.duowan.Show.UserReportReq";
    }

    public String className() {
        return "Show.UserReportReq";
    }
}
