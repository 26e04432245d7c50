/*
 * A request that targets one notice record by id, carrying a UserId (tag 0), the record id lId
 * (tag 1) and iType (tag 2) as a JCE struct. writeTo and readFrom use matching tags. Parcel
 * transport wraps the writeTo bytes so that CREATOR can run readFrom on a fresh instance. equals,
 * hashCode and display all walk the same three fields in tag order.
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
 * 预约请求<br>
 */
public class AnchorNoticeOrderReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared UserId template for decoding tag 0, created on the first readFrom; the field is named
     * tid here, not tId as in the list request.
     */
    static UserId cache_tid;
    public static final Creator<AnchorNoticeOrderReq> CREATOR = new Creator<AnchorNoticeOrderReq>() {
        // Mirror of writeToParcel: the parcel holds one byte array, which is wrapped and decoded
        // into a default instance.
        public AnchorNoticeOrderReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.warp(bytes);
            AnchorNoticeOrderReq anchorNoticeOrderReq = new AnchorNoticeOrderReq();
            anchorNoticeOrderReq.readFrom(jceInputStream);
            return anchorNoticeOrderReq;
        }

        public AnchorNoticeOrderReq[] newArray(int size) {
            return new AnchorNoticeOrderReq[size];
        }
    };
    /**
     * ID信息<br>
     */
    public UserId tid = null;
    /**
     * 记录ID
     */
    public long lId = 0;
    /**
     * 类型<br>
     */
    public int iType = 0;

    public AnchorNoticeOrderReq() {
        setTid(this.tid);
        setLId(this.lId);
        setIType(this.iType);
    }

    /**
     * Values are stored as given, with no range check on iType.
     */
    public AnchorNoticeOrderReq(UserId tid, long lId, int iType) {
        setTid(tid);
        setLId(lId);
        setIType(iType);
    }

    public UserId getTid() {
        return this.tid;
    }

    public void setTid(UserId tid) {
        this.tid = tid;
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String className() {
        return "Show.AnchorNoticeOrderReq";
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.tid, "tid");
        jceDisplayer.display(this.lId, "lId");
        jceDisplayer.display(this.iType, "iType");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AnchorNoticeOrderReq anchorNoticeOrderReq = (AnchorNoticeOrderReq) obj;
        if (JceUtil.equals(this.tid, anchorNoticeOrderReq.tid) && JceUtil.equals(this.lId, anchorNoticeOrderReq.lId) && JceUtil.equals(this.iType, anchorNoticeOrderReq.iType)) {
            return true;
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.Show.AnchorNoticeOrderReq";
    }

    public int hashCode() {
        // For three element hashes a, b and c, Arrays.hashCode gives ((31 + a) * 31 + b) * 31 + c,
        // wrapping on int overflow.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tid), JceUtil.hashCode(this.lId), JceUtil.hashCode(this.iType)});
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_tid == null) {
            cache_tid = new UserId();
        }
        setTid((UserId) jceInputStream.read(cache_tid, 0, false));
        // lId and iType pass their current values as fallbacks for missing tags 1 and 2.
        setLId(jceInputStream.read(this.lId, 1, false));
        setIType(jceInputStream.read(this.iType, 2, false));
    }

    public int describeContents() {
        return 0;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null tid is left out of the output, while lId and iType are always written, even when
        // zero.
        if (this.tid != null) {
            jceOutputStream.write(this.tid, 0);
        }
        jceOutputStream.write(this.lId, 1);
        jceOutputStream.write(this.iType, 2);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            // Shallow copy: the UserId object is shared between the clone and the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
