/*
 * A request for the notice records of one anchor, carrying a UserId under tag 0 and the anchor id
 * under tag 1 as a JCE struct. Parcel transport encodes through writeTo into a byte array, and
 * CREATOR decodes it with readFrom, so the tags in both methods must agree. The UserId template
 * used for decoding is a static field created on the first read and shared afterwards.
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

/**
 * 根据主播Id获取预约列表的请求<br>
 */
public class AnchorNoticeOrderListReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template instance passed to the stream so it decodes tag 0 as a UserId. It is created on the
     * first read and shared by all instances.
     */
    static UserId cache_tId;
    public static final Creator<AnchorNoticeOrderListReq> CREATOR = new Creator<AnchorNoticeOrderListReq>() {
        public AnchorNoticeOrderListReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            AnchorNoticeOrderListReq anchorNoticeOrderListReq = new AnchorNoticeOrderListReq();
            anchorNoticeOrderListReq.readFrom(jceInputStream);
            return anchorNoticeOrderListReq;
        }

        public AnchorNoticeOrderListReq[] newArray(int size) {
            return new AnchorNoticeOrderListReq[size];
        }
    };
    /**
     * Id信息<br>
     */
    public UserId tId = null;
    /**
     * 主播Id
     */
    public long lAnchorId = 0;

    /**
     * tId starts null and lAnchorId starts at zero, so writeTo omits tag 0 until a UserId is set.
     */
    public AnchorNoticeOrderListReq() {
        setTId(this.tId);
        setLAnchorId(this.lAnchorId);
    }

    public AnchorNoticeOrderListReq(UserId tId, long lAnchorId) {
        setTId(tId);
        setLAnchorId(lAnchorId);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public String className() {
        return "Show.AnchorNoticeOrderListReq";
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.lAnchorId, "lAnchorId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AnchorNoticeOrderListReq anchorNoticeOrderListReq = (AnchorNoticeOrderListReq) obj;
        if (JceUtil.equals(this.tId, anchorNoticeOrderListReq.tId) && JceUtil.equals(this.lAnchorId, anchorNoticeOrderListReq.lAnchorId)) {
            return true;
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorNoticeOrderListReq";
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.lAnchorId)});
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The cast relies on the stream returning an object of the template's type for tag 0.
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        // The current lAnchorId is the fallback when tag 1 is missing.
        setLAnchorId(jceInputStream.read(this.lAnchorId, 1, false));
    }

    public int describeContents() {
        return 0;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null tId is skipped rather than written, while lAnchorId is always written, so the
        // smallest encoding holds only tag 1.
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.lAnchorId, 1);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            // Shallow copy: the clone and the original share one UserId object, so changing its
            // fields shows in both.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
