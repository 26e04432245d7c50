/*
 * Carries a single anchor id as a JCE request under tag 0, with matching equals, hashCode and text
 * display. It also implements Parcelable: writeToParcel stores the JCE bytes from writeTo as one
 * byte array, and CREATOR decodes them with readFrom into a new instance.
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

public class GetFollowFanCountReq extends JceStruct implements Cloneable,Parcelable {
    public long lAnchorId = 0;

    public GetFollowFanCountReq() {
        this.setLAnchorId(this.lAnchorId);
    }

    public GetFollowFanCountReq(long lAnchorId) {
        this.setLAnchorId(lAnchorId);
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            GetFollowFanCountReq other = (GetFollowFanCountReq)o;
            // With only one field, equality reduces to matching anchor ids once the runtime
            // classes agree.
            return JceUtil.equals(this.lAnchorId, other.lAnchorId);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Wraps the single field hash in an array, so the result stays consistent with equals.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lAnchorId)});
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 is the only tag; readFrom reads it as optional, and a missing tag leaves the id at
        // 0.
        _os.write(this.lAnchorId, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.setLAnchorId(_is.read(this.lAnchorId, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lAnchorId, "lAnchorId");
    }

    public String className() {
        return "Show.GetFollowFanCountReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowFanCountReq";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is unused. The encoded struct is written as one length-prefixed byte
        // array.
        JceOutputStream os =new JceOutputStream();
        this.writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetFollowFanCountReq> CREATOR = new Creator<GetFollowFanCountReq>() {
        @Override
        public GetFollowFanCountReq createFromParcel(Parcel parcel) {
            // The parcel must hold the array written by writeToParcel. The decoded id lands in a
            // new instance built with the no-arg constructor.
            byte[] bs = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(bs);
            GetFollowFanCountReq ret = new GetFollowFanCountReq();
            ret.readFrom(is);
            return ret;
        }

        @Override
        public GetFollowFanCountReq[] newArray(int i) {
            return new GetFollowFanCountReq[i];
        }
    };
}
