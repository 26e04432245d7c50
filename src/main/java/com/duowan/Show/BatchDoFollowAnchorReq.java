/*
 * Carries a user id and a list of anchor ids as a JCE struct that can also travel inside an
 * Android Parcel. writeToParcel serialises the struct with writeTo and stores the bytes as one
 * byte array. CREATOR reads that array back, wraps it in a JceInputStream and fills a new instance
 * through readFrom. Both directions therefore depend on the same two tags, 0 and 1.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class BatchDoFollowAnchorReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype values that readFrom hands to the stream to describe the expected types. Each is
     * created on the first read and reused by every later read in any instance.
     */
    static UserId cache_tId;
    static ArrayList<Long> cache_vAnchorIds;
    public static final Creator<BatchDoFollowAnchorReq> CREATOR = new Creator<BatchDoFollowAnchorReq>() {
        public BatchDoFollowAnchorReq createFromParcel(Parcel source) {
            byte[] buf = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buf);
            BatchDoFollowAnchorReq rst = new BatchDoFollowAnchorReq();
            rst.readFrom(_is);
            return rst;
        }

        public BatchDoFollowAnchorReq[] newArray(int size) {
            return new BatchDoFollowAnchorReq[size];
        }
    };
    public UserId tId = null;
    public ArrayList<Long> vAnchorIds = null;

    /**
     * Both fields start null, so a new instance written with writeTo emits no tags at all.
     */
    public BatchDoFollowAnchorReq() {
        setTId(this.tId);
        setVAnchorIds(this.vAnchorIds);
    }

    public BatchDoFollowAnchorReq(UserId tId, ArrayList<Long> vAnchorIds) {
        setTId(tId);
        setVAnchorIds(vAnchorIds);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public ArrayList<Long> getVAnchorIds() {
        return this.vAnchorIds;
    }

    public void setVAnchorIds(ArrayList<Long> vAnchorIds) {
        this.vAnchorIds = vAnchorIds;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BatchDoFollowAnchorReq that = (BatchDoFollowAnchorReq) o;
        if (JceUtil.equals(this.tId, that.tId) && JceUtil.equals(this.vAnchorIds, that.vAnchorIds)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the same two fields that equals compares, so equal requests get equal hash codes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.vAnchorIds)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null field is left out, so its tag is absent from the output.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.vAnchorIds != null) {
            _os.write(this.vAnchorIds, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The single 0L element tells the stream that list entries are longs, since the generic
        // element type is not available at run time.
        if (cache_vAnchorIds == null) {
            cache_vAnchorIds = new ArrayList<>();
            cache_vAnchorIds.add(0L);
        }
        setVAnchorIds((ArrayList) _is.read(cache_vAnchorIds, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.vAnchorIds, "vAnchorIds");
    }

    /**
     * 0 because the parcel holds only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "Show.BatchDoFollowAnchorReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.BatchDoFollowAnchorReq";
    }
}
