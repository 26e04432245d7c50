/*
 * Wraps one long, lFanId, for transport in the JCE tagged binary format, where it sits under tag
 * 0, and for passing through Android Parcels. writeToParcel runs writeTo and stores the bytes as
 * one array, and CREATOR rebuilds a fresh instance from that array with readFrom. equals and
 * hashCode depend only on lFanId.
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

public class GetFollowOnLiveListReq extends JceStruct implements Cloneable, Parcelable {

    public long lFanId = 0L;

    public GetFollowOnLiveListReq(){
        setLFanId(lFanId);
    }

    public GetFollowOnLiveListReq(long lFanId){
        // Stores the given value through the setter with no range check, so any long, including 0
        // or a negative, is accepted.
        setLFanId(lFanId);
    }

    public long getLFanId() {
        return lFanId;
    }

    public void setLFanId(long lFanId) {
        this.lFanId = lFanId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()){
            return false;
        }
        GetFollowOnLiveListReq other = (GetFollowOnLiveListReq)o;
        return (
            (JceUtil.equals(lFanId, other.lFanId))
        );
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
            JceUtil.hashCode(lFanId)
        });
    }

    @Override
    public Object clone() {
        Object o = null;
        try { 
            o = super.clone();
        } catch (CloneNotSupportedException e) {  
        }
        return o;
    } 

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(lFanId, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Tag 0 is optional and the current lFanId is the fallback, so an encoding without tag 0
        // does not raise an error.
        this.setLFanId((is.read(lFanId, 0, false)));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(lFanId, "lFanId");
    }

    public static final Parcelable.Creator<GetFollowOnLiveListReq> CREATOR = new Parcelable.Creator<GetFollowOnLiveListReq>() {
        @Override
        public GetFollowOnLiveListReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(data);

            GetFollowOnLiveListReq ret = new GetFollowOnLiveListReq();
            // readFrom runs on a newly built instance, so if the bytes lack tag 0 the result keeps
            // lFanId at 0.
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetFollowOnLiveListReq[] newArray(int size) {
            return new GetFollowOnLiveListReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream outputStream = new JceOutputStream();
        // Encodes through writeTo first, so the Parcel holds exactly the JCE bytes that CREATOR
        // will decode.
        writeTo(outputStream);

        byte[] bytes = outputStream.toByteArray();
        dest.writeByteArray(bytes);
    }

    public String className() {
        return "Show.GetFollowOnLiveListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowOnLiveListReq";
    }
}
