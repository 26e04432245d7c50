/*
 * Holds a user id and an anchor notice and converts them to and from the tagged JCE binary form,
 * with tag 0 for the user id and tag 1 for the notice. writeTo and readFrom must use the same tag
 * numbers. The Parcelable methods reuse them by putting the JCE bytes into a Parcel as one byte
 * array, so a Parcel round trip is a JCE round trip. The static cache fields are shared by every
 * instance and serve only as read templates.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AnchorNoticeReq extends JceStruct implements Cloneable, Parcelable {
    public UserId tId = null;
    public AnchorNoticeBean anchorNotice = null;

    /**
     * Leaves both fields null, because the setter calls just reassign the field defaults to
     * themselves.
     */
    public AnchorNoticeReq() {
        setTId(tId);
        setAnchorNotice(anchorNotice);
    }

    public AnchorNoticeReq(UserId tId, AnchorNoticeBean anchorNotice) {
        setTId(tId);
        setAnchorNotice(anchorNotice);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public AnchorNoticeBean getAnchorNotice() {
        return anchorNotice;
    }

    public void setAnchorNotice(AnchorNoticeBean bean) {
        this.anchorNotice = bean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o || getClass() != o.getClass())
            return false;
        AnchorNoticeReq that = (AnchorNoticeReq) o;
        // True only when both fields match under JceUtil.equals; the ternary is the same as a
        // plain conjunction of the two checks.
        return !JceUtil.equals(tId, that.tId)
                || !JceUtil.equals(anchorNotice, that.anchorNotice)
                ? false : true;
    }

    @Override
    public int hashCode() {
        // Folds the two field hashes as Arrays.hashCode does: if both were 0 the result would be
        // 31 * (31 * 1 + 0) + 0 = 961.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(tId), JceUtil.hashCode(anchorNotice)});
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the clone shares the same UserId and notice
        // objects; the catch never runs because the class implements Cloneable.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field is left out of the stream, and readFrom reads both tags as optional, so a
        // missing tag is accepted on the way back.
        if (null != tId) {
            _os.write(tId, 0);
        }

        if (null != anchorNotice) {
            _os.write(anchorNotice, 1);
        }
    }

    static UserId cache_tId;
    static AnchorNoticeBean cache_anchorNotice;

    @Override
    public void readFrom(JceInputStream _is) {
        // Created once on the first readFrom and shared by all instances; read uses it as the
        // template for the struct under tag 0.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        if (cache_anchorNotice == null) {
            cache_anchorNotice = new AnchorNoticeBean();
        }
        setAnchorNotice((AnchorNoticeBean) _is.read(cache_anchorNotice, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(anchorNotice, "anchorNotice");
    }

    // ====== 以下实现Parcelable接口================================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes through writeTo, so the Parcel carries exactly the JCE bytes that
        // createFromParcel later decodes.
        JceOutputStream jos = new JceOutputStream();
        this.writeTo(jos);

        dest.writeByteArray(jos.toByteArray());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<AnchorNoticeReq> CREATOR = new Parcelable.Creator<AnchorNoticeReq>() {
        @Override
        public AnchorNoticeReq createFromParcel(Parcel source) {
            // Reads back the single array written by writeToParcel, wraps it and decodes it into a
            // fresh instance.
            byte[] bytes = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(bytes);

            AnchorNoticeReq jce = new AnchorNoticeReq();
            jce.readFrom(jis);

            return jce;
        }

        @Override
        public AnchorNoticeReq[] newArray(int size) {
            return new AnchorNoticeReq[size];
        }
    };

    /**
     * Module-qualified struct name, shorter than the Java name returned by fullClassName.
     */
    public String className() {
        return "Show.AnchorNoticeReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorNoticeReq";
    }
}
