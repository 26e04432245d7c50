/*
 * Describes a rank module: a tab id, a module type, a URL string, an int threshold and two nested
 * LiveRoomRankUserEntity records, carried on JCE tags 0 to 5. writeTo emits the fields in tag
 * order and skips any null string or nested record. readFrom reads the same tags back and decodes
 * each nested record through a static prototype instance, created on first use and shared by all
 * instances. equals and hashCode span all six fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class LiveRoomRankInfoRsp extends JceStruct implements Cloneable {
    /**
     * Static prototypes that tell the stream which struct type to decode at tags 4 and 5. Each
     * nested field has its own prototype, and both are created lazily in readFrom.
     */
    static LiveRoomRankUserEntity cache_tAnchorInfo;
    static LiveRoomRankUserEntity cache_tAudienceInfo;
    public int iRankModuleType;
    public int iTabId;
    public LiveRoomRankUserEntity tAnchorInfo;
    public LiveRoomRankUserEntity tAudienceInfo;
    public String sRankBackUrl;
    /**
     * Written and read as an int at tag 3.
     */
    public int sRankThreshold;

    public String className() {
        return "Show.LiveRoomRankInfoRsp";
    }

    /**
     * Both nested records start as null, so a default instance writes only tags 0 to 3.
     */
    public LiveRoomRankInfoRsp() {
        this.iTabId = 0;
        this.iRankModuleType = 0;
        this.sRankBackUrl = "";
        this.sRankThreshold = 0;
        this.tAnchorInfo = null;
        this.tAudienceInfo = null;
        setITabId(this.iTabId);
        setIRankModuleType(this.iRankModuleType);
        setSRankBackUrl(this.sRankBackUrl);
        setSRankThreshold(this.sRankThreshold);
        setTAnchorInfo(this.tAnchorInfo);
        setTAudienceInfo(this.tAudienceInfo);
    }

    /**
     * Argument order follows tag order 0 to 5: tab id, module type, URL, threshold, anchor record,
     * audience record.
     */
    public LiveRoomRankInfoRsp(int iTabId, int iRankModuleType, String sRankBackUrl, int sRankThreshold, LiveRoomRankUserEntity tAnchorInfo, LiveRoomRankUserEntity tAudienceInfo) {
        this.iTabId = 0;
        this.iRankModuleType = 0;
        this.sRankBackUrl = "";
        this.sRankThreshold = 0;
        this.tAnchorInfo = null;
        this.tAudienceInfo = null;
        setITabId(iTabId);
        setIRankModuleType(iRankModuleType);
        setSRankBackUrl(sRankBackUrl);
        setSRankThreshold(sRankThreshold);
        setTAnchorInfo(tAnchorInfo);
        setTAudienceInfo(tAudienceInfo);
    }

    public int getITabId() {
        return this.iTabId;
    }

    public void setITabId(int iTabId) {
        this.iTabId = iTabId;
    }

    public int getIRankModuleType() {
        return this.iRankModuleType;
    }

    public void setIRankModuleType(int iRankModuleType) {
        this.iRankModuleType = iRankModuleType;
    }

    public String getSRankBackUrl() {
        return this.sRankBackUrl;
    }

    public void setSRankBackUrl(String sRankBackUrl) {
        this.sRankBackUrl = sRankBackUrl;
    }

    public int getSRankThreshold() {
        return this.sRankThreshold;
    }

    public void setSRankThreshold(int sRankThreshold) {
        this.sRankThreshold = sRankThreshold;
    }

    public LiveRoomRankUserEntity getTAnchorInfo() {
        return this.tAnchorInfo;
    }

    public void setTAnchorInfo(LiveRoomRankUserEntity tAnchorInfo) {
        this.tAnchorInfo = tAnchorInfo;
    }

    public LiveRoomRankUserEntity getTAudienceInfo() {
        return this.tAudienceInfo;
    }

    public void setTAudienceInfo(LiveRoomRankUserEntity tAudienceInfo) {
        this.tAudienceInfo = tAudienceInfo;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveRoomRankInfoRsp t = (LiveRoomRankInfoRsp) o;
        // All six fields must match for equality. The nested records are compared as whole
        // objects, and hashCode covers the same six fields.
        return JceUtil.equals(this.iTabId, t.iTabId) && JceUtil.equals(this.iRankModuleType, t.iRankModuleType) && JceUtil.equals(this.sRankBackUrl, t.sRankBackUrl) && JceUtil.equals(this.sRankThreshold, t.sRankThreshold) && JceUtil.equals(this.tAnchorInfo, t.tAnchorInfo) && JceUtil.equals(this.tAudienceInfo, t.tAudienceInfo);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iTabId), JceUtil.hashCode(this.iRankModuleType), JceUtil.hashCode(this.sRankBackUrl), JceUtil.hashCode(this.sRankThreshold), JceUtil.hashCode(this.tAnchorInfo), JceUtil.hashCode(this.tAudienceInfo)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Tags 0, 1 and 3 are always written. Example: with every field set except a null audience
     * record, tags 0 through 4 are written and tag 5 is absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iTabId, 0);
        _os.write(this.iRankModuleType, 1);
        if (this.sRankBackUrl != null) {
            _os.write(this.sRankBackUrl, 2);
        }
        _os.write(this.sRankThreshold, 3);
        if (this.tAnchorInfo != null) {
            _os.write(this.tAnchorInfo, 4);
        }
        if (this.tAudienceInfo != null) {
            _os.write(this.tAudienceInfo, 5);
        }
    }

    public void readFrom(JceInputStream _is) {
        setITabId(_is.read(this.iTabId, 0, false));
        setIRankModuleType(_is.read(this.iRankModuleType, 1, false));
        setSRankBackUrl(_is.readString(2, false));
        setSRankThreshold(_is.read(this.sRankThreshold, 3, false));
        // The prototype must exist before tag 4 is read, since the stream uses its type to decode
        // the nested struct. It is built once and then shared by every later read in every
        // instance.
        if (cache_tAnchorInfo == null) {
            cache_tAnchorInfo = new LiveRoomRankUserEntity();
        }
        // The cast narrows the Object returned by the stream back to the record type.
        setTAnchorInfo((LiveRoomRankUserEntity) _is.read(cache_tAnchorInfo, 4, false));
        // The audience record has its own prototype, separate from the anchor one, although both
        // have the same type.
        if (cache_tAudienceInfo == null) {
            cache_tAudienceInfo = new LiveRoomRankUserEntity();
        }
        setTAudienceInfo((LiveRoomRankUserEntity) _is.read(cache_tAudienceInfo, 5, false));
    }

    /**
     * Prints the fields in tag order, the two nested records included, into the builder at the
     * given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iTabId, "iTabId");
        _ds.display(this.iRankModuleType, "iRankModuleType");
        _ds.display(this.sRankBackUrl, "sRankBackUrl");
        _ds.display(this.sRankThreshold, "sRankThreshold");
        _ds.display(this.tAnchorInfo, "tAnchorInfo");
        _ds.display(this.tAudienceInfo, "tAudienceInfo");
    }

    public String fullClassName() {
        return "com.duowan.Show.LiveRoomRankInfoRsp";
    }
}
