/*
 * Describes a request for one presenter's moment, picked by its moment id, with a flag choosing
 * between the latest moment and the free one. writeTo and readFrom map the caller, moment id and
 * flag to JCE tags 0, 1 and 2. Unlike the ranking messages, this class is not Parcelable, so it
 * moves only as JCE bytes.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 根据主播最新动态id获取动态信息
 */
public final class GetPresenterMomentFeedReq extends JceStruct implements Cloneable {
    /**
     * Shared sample used by readFrom to decode the caller's UserId at tag 0. It is created lazily
     * on the first decode.
     */
    static UserId cache_tId;

    // 调用者uID
    public UserId tId = null;
    // 主播最新动态id
    public long lPid = 0L;
    // 0, 请求主播最新动态 1, 请求主播免费动态
    public int iFreeFlag = 0;

    /**
     * Defaults to no caller, moment id 0 and flag 0, which asks for the latest moment.
     */
    public GetPresenterMomentFeedReq() {
        setTId(this.tId);
        setLPid(this.lPid);
        setIFreeFlag(this.iFreeFlag);
    }

    public GetPresenterMomentFeedReq(UserId tId, long lPid, int iFreeFlag) {
        setTId(tId);
        setLPid(lPid);
        setIFreeFlag(iFreeFlag);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLPid() {
        return this.lPid;
    }

    public void setLPid(long lPid) {
        this.lPid = lPid;
    }

    public int getIFreeFlag() {
        return this.iFreeFlag;
    }

    public void setIFreeFlag(int iFreeFlag) {
        this.iFreeFlag = iFreeFlag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            GetPresenterMomentFeedReq other = (GetPresenterMomentFeedReq) obj;
            if (!JceUtil.equals(this.tId, other.tId) || !JceUtil.equals(this.lPid, other.lPid)
                    || !JceUtil.equals(this.iFreeFlag, other.iFreeFlag)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream tOut) {
        // A null caller is left out of the stream entirely. This is why readFrom treats tag 0 as
        // optional.
        if (this.tId != null) {
            tOut.write(this.tId, 0);
        }
        // The id is written as a long at tag 1. readFrom passes the long field as its fallback, so
        // both sides use the same width.
        tOut.write(this.lPid, 1);
        tOut.write(this.iFreeFlag, 2);
    }

    /**
     * Fields are read in the same tag order that writeTo uses. Absent tags fall back to the values
     * passed in, which are the current field values.
     */
    public void readFrom(JceInputStream tIn) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) tIn.read(cache_tId, 0, false));
        setLPid(tIn.read(this.lPid, 1, false));
        setIFreeFlag(tIn.read(this.iFreeFlag, 2, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tId, "tId");
        _os.display(this.lPid, "lPid");
        _os.display(this.iFreeFlag, "iFreeFlag");
    }

    /**
     * Returns the module-qualified name, while fullClassName gives the Java package path.
     */
    public String className() {
        return "Show.GetPresenterMomentFeedReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPresenterMomentFeedReq";
    }
}
