/*
 * Holds one long, lFanId, and serializes it to the JCE tagged binary format under tag 0, with
 * Android Parcel support built on that encoding. writeToParcel stores the writeTo output as one
 * byte array, and CREATOR feeds that array through readFrom into a new instance. equals, hashCode
 * and display each use only lFanId.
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

public class GetFollowOnLiveCountReq extends JceStruct implements Cloneable, Parcelable {

    public long lFanId = 0L;

    public GetFollowOnLiveCountReq(){
        // Sends the field's initial value through the setter, leaving lFanId at 0 for a
        // default-built request.
        setLFanId(lFanId);
    }

    public GetFollowOnLiveCountReq(long lFanId){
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
        GetFollowOnLiveCountReq other = (GetFollowOnLiveCountReq)o;
        // Objects are equal only when both have this exact class and JceUtil.equals reports their
        // lFanId values as the same.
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
        // Writes lFanId under tag 0, the same tag readFrom reads; changing one without the other
        // breaks decoding of data that is already encoded.
        os.write(lFanId, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.setLFanId((is.read(lFanId, 0, false)));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        // Appends lFanId under its field name into sb, with level passed on to JceDisplayer as the
        // nesting depth.
        _os.display(lFanId, "lFanId");
    }

    public static final Parcelable.Creator<GetFollowOnLiveCountReq> CREATOR = new Parcelable.Creator<GetFollowOnLiveCountReq>() {
        @Override
        public GetFollowOnLiveCountReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(data);

            GetFollowOnLiveCountReq ret = new GetFollowOnLiveCountReq();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetFollowOnLiveCountReq[] newArray(int size) {
            return new GetFollowOnLiveCountReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream outputStream = new JceOutputStream();
        writeTo(outputStream);

        byte[] bytes = outputStream.toByteArray();
        dest.writeByteArray(bytes);
    }

    public String className() {
        // Returns the name without the com.duowan prefix, while fullClassName returns the
        // package-qualified form.
        return "Show.GetFollowOnLiveCountReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowOnLiveCountReq";
    }
}
