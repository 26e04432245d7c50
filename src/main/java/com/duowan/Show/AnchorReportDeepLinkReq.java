/*
 * Carries a user id and a deep link string as a JCE struct. The user id is written under tag 0 and
 * the link under tag 1, and both are read back from the same tags. Unlike the Parcelable structs
 * beside it, this one has only the JCE stream path, equality and display. A static UserId is kept
 * as the read template.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AnchorReportDeepLinkReq extends JceStruct implements Cloneable {
    public UserId tId = null;

    /**
     * Starts as an empty string rather than null, so a default instance still writes tag 1.
     */
    public String sDeepLink = "";

    /**
     * Keeps the defaults: a null user id and an empty link.
     */
    public AnchorReportDeepLinkReq() {
        setTId(this.tId);
        setSDeepLink(this.sDeepLink);
    }

    public AnchorReportDeepLinkReq(final UserId tId, final String sDeepLink) {
        setTId(tId);
        setSDeepLink(sDeepLink);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(final UserId tId) {
        this.tId = tId;
    }

    public String getSDeepLink() {
        return this.sDeepLink;
    }

    public void setSDeepLink(final String sDeepLink) {
        this.sDeepLink = sDeepLink;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || this.getClass() != o.getClass()) {
            return false;
        }
        final AnchorReportDeepLinkReq that = (AnchorReportDeepLinkReq) o;
        // Equal only when both the user id and the deep link match.
        return !JceUtil.equals(this.tId, that.tId) || !JceUtil.equals(this.sDeepLink, that.sDeepLink) ? false : true;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy, so the clone shares the same UserId object.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(final JceOutputStream _os) {
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }

        // A null link is skipped, so tag 1 may be absent from the stream.
        if (null != this.sDeepLink) {
            _os.write(this.sDeepLink, 1);
        }
    }

    static UserId cache_tId;

    @Override
    public void readFrom(final JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The shared cached UserId tells read which struct to build for tag 0; both tags are read
        // as optional.
        setTId((UserId) _is.read(cache_tId, 0, false));
        setSDeepLink(_is.readString(1, false));
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {
        final JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sDeepLink, "sDeepLink");
    }

    public String className() {
        return "Show.AnchorReportDeepLinkReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorReportDeepLinkReq";
    }
}
