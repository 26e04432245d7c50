/*
 * Paged photo query request as a JCE struct: a UserId, the long lUdbUserId, a page number and a
 * page size under tags 0 to 3. writeTo skips tId when it is null but always writes the three
 * numbers. readFrom reads the same tags in the same order, using a lazily created static UserId as
 * the type template for tag 0. equals compares all four fields through JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PhotoQueryReq extends JceStruct implements Cloneable {
    /**
     * Shared across all instances and built on the first readFrom; it tells the stream what struct
     * type to decode for tag 0.
     */
    static UserId cache_tId;
    public int iPage = 0;
    public int iSize = 0;
    public long lUdbUserId = 0;
    public UserId tId = null;

    public PhotoQueryReq() {
        setTId(this.tId);
        setLUdbUserId(this.lUdbUserId);
        setIPage(this.iPage);
        setISize(this.iSize);
    }

    public PhotoQueryReq(UserId tId, long lUdbUserId, int iPage, int iSize) {
        setTId(tId);
        setLUdbUserId(lUdbUserId);
        setIPage(iPage);
        setISize(iSize);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLUdbUserId() {
        return this.lUdbUserId;
    }

    public void setLUdbUserId(long lUdbUserId) {
        this.lUdbUserId = lUdbUserId;
    }

    public int getIPage() {
        return this.iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getISize() {
        return this.iSize;
    }

    public void setISize(int iSize) {
        this.iSize = iSize;
    }

    public boolean equals(Object oParam) {
        if (this == oParam) {
            return true;
        }
        if (oParam == null || getClass() != oParam.getClass()) {
            return false;
        }
        PhotoQueryReq o = (PhotoQueryReq) oParam;
        return JceUtil.equals(this.tId, o.tId) && JceUtil.equals(this.lUdbUserId, o.lUdbUserId) && JceUtil.equals(this.iPage, o.iPage) && JceUtil.equals(this.iSize, o.iSize);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Order and tags match readFrom exactly; the numbers are written even when zero, so a reader
     * always sees tags 1 to 3 from this writer.
     */
    public void writeTo(JceOutputStream ros) {
        if (this.tId != null) {
            ros.write(this.tId, 0);
        }
        ros.write(this.lUdbUserId, 1);
        ros.write(this.iPage, 2);
        ros.write(this.iSize, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // These optional reads fall back to the field's current value, so on a fresh object a
        // missing page or size decodes as 0.
        setLUdbUserId(_is.read(this.lUdbUserId, 1, false));
        setIPage(_is.read(this.iPage, 2, false));
        setISize(_is.read(this.iSize, 3, false));
    }

    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lUdbUserId, "lUdbUserId");
        _ds.display(this.iPage, "iPage");
        _ds.display(this.iSize, "iSize");
    }

    public String className() {
        return "Show.PhotoQueryReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.PhotoQueryReq";
    }
}
