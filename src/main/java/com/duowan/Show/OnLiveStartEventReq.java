/*
 * Describes a stream-push start event as a six-field JCE struct, with room, start time, uid, live
 * id, node address and live type under tags 0 to 5. writeTo emits the fields in tag order and
 * readFrom reads the same tags back. writeToParcel and CREATOR carry the full JCE encoding through
 * an Android Parcel as one byte array, so both transports share one format. equals, hashCode and
 * display all cover the same six fields in the same order.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * 推流开始事件
 */
public class OnLiveStartEventReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * 房间号
     */
    public long lRoomId = 0;
    /**
     * 开始时间
     */
    public int iStartTime = 0;
    /**
     * UID
     */
    public long lUid = 0;
    /**
     * LiveId
     */
    public long lLiveId = 0;
    /**
     * 推流的边缘节点IP
     */
    public String sNodeIp = "";
    /**
     * 推流类型
     */
    public int iLiveType = 0;

    /**
     * The setters receive the initializer values, leaving every numeric field at 0 and sNodeIp as
     * the empty string.
     */
    public OnLiveStartEventReq() {
        this.setLRoomId(lRoomId);
        this.setIStartTime(iStartTime);
        this.setLUid(lUid);
        this.setLLiveId(lLiveId);
        this.setSNodeIp(sNodeIp);
        this.setILiveType(iLiveType);
    }

    public OnLiveStartEventReq(long lRoomId, int iStartTime, long lUid, long lLiveId, String sNodeIp, int iLiveType) {
        this.setLRoomId(lRoomId);
        this.setIStartTime(iStartTime);
        this.setLUid(lUid);
        this.setLLiveId(lLiveId);
        this.setSNodeIp(sNodeIp);
        this.setILiveType(iLiveType);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public int getIStartTime() {
        return this.iStartTime;
    }

    public void setIStartTime(int iStartTime) {
        this.iStartTime = iStartTime;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLLiveId() {
        return this.lLiveId;
    }

    public void setLLiveId(long lLiveId) {
        this.lLiveId = lLiveId;
    }

    public String getSNodeIp() {
        return this.sNodeIp;
    }

    public void setSNodeIp(String sNodeIp) {
        this.sNodeIp = sNodeIp;
    }

    public int getILiveType() {
        return this.iLiveType;
    }

    public void setILiveType(int iLiveType) {
        this.iLiveType = iLiveType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, then compares all six fields through
        // JceUtil.equals.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OnLiveStartEventReq other = (OnLiveStartEventReq) o;
        return com.duowan.taf.jce.JceUtil.equals(lRoomId, other.lRoomId) && com.duowan.taf.jce.JceUtil.equals(iStartTime, other.iStartTime) && com.duowan.taf.jce.JceUtil.equals(lUid, other.lUid) && com.duowan.taf.jce.JceUtil.equals(lLiveId, other.lLiveId) && com.duowan.taf.jce.JceUtil.equals(sNodeIp, other.sNodeIp) && com.duowan.taf.jce.JceUtil.equals(iLiveType, other.iLiveType);
    }

    public int hashCode() {
        // Arrays.hashCode starts from 1 and, for each of the six per-field hashes in turn,
        // multiplies the running value by 31 and adds that hash, over the same fields equals
        // compares.
        return java.util.Arrays.hashCode(new int[] { com.duowan.taf.jce.JceUtil.hashCode(lRoomId), com.duowan.taf.jce.JceUtil.hashCode(iStartTime), com.duowan.taf.jce.JceUtil.hashCode(lUid), com.duowan.taf.jce.JceUtil.hashCode(lLiveId), com.duowan.taf.jce.JceUtil.hashCode(sNodeIp), com.duowan.taf.jce.JceUtil.hashCode(iLiveType) });
    }

    public Object clone() {
        Object o = null;
        try {
            // If super.clone() throws CloneNotSupportedException the exception is swallowed and
            // null is returned, so callers get null rather than an error.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(lRoomId, 0);
        _os.write(iStartTime, 1);
        _os.write(lUid, 2);
        _os.write(lLiveId, 3);
        // A null sNodeIp is left off the wire, so a reader sees tag 4 as absent rather than as an
        // empty string.
        if (null != sNodeIp) {
            _os.write(sNodeIp, 4);
        }
        _os.write(iLiveType, 5);
    }

    public void readFrom(JceInputStream _is) {
        this.setLRoomId(_is.read(lRoomId, 0, false));
        this.setIStartTime(_is.read(iStartTime, 1, false));
        this.setLUid(_is.read(lUid, 2, false));
        this.setLLiveId(_is.read(lLiveId, 3, false));
        // Unlike the numeric reads, readString gets no fallback value, so whatever it returns for
        // an absent tag 4 replaces sNodeIp instead of the current value being kept.
        this.setSNodeIp(_is.readString(4, false));
        this.setILiveType(_is.read(iLiveType, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iStartTime, "iStartTime");
        _ds.display(lUid, "lUid");
        _ds.display(lLiveId, "lLiveId");
        _ds.display(sNodeIp, "sNodeIp");
        _ds.display(iLiveType, "iLiveType");
    }

    public String className() {
        return "Show.OnLiveStartEventReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.OnLiveStartEventReq";
    }

    public static final Parcelable.Creator<OnLiveStartEventReq> CREATOR = new Parcelable.Creator<OnLiveStartEventReq>() {

        @Override
        public OnLiveStartEventReq createFromParcel(Parcel _p) {
            // Reads the byte array written by writeToParcel and decodes it into a new instance, so
            // any missing tag falls back to the initializer defaults.
            byte[] vecTemp = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(vecTemp);
            OnLiveStartEventReq _o = new OnLiveStartEventReq();
            _o.readFrom(_is);
            return _o;
        }

        @Override
        public OnLiveStartEventReq[] newArray(int _s) {
            return new OnLiveStartEventReq[_s];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a byte array and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel _p, int flags) {
        // Encodes into a fresh JceOutputStream and writes its bytes as one array, which is the
        // single value createFromParcel reads back; flags are not consulted.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _p.writeByteArray(_os.toByteArray());
    }
}
