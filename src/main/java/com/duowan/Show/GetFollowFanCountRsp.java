/*
 * Holds a single long, lFanCount, and converts it between Java objects, the JCE tagged binary
 * format and Android Parcels. writeTo and readFrom map the field to tag 0. writeToParcel encodes
 * through writeTo into one byte array, and CREATOR decodes that array back through readFrom into a
 * fresh instance, so the two Parcel paths must stay in step. equals, hashCode and display each
 * work from that one field.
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

public class GetFollowFanCountRsp extends JceStruct implements Cloneable, Parcelable {

    public long lFanCount = 0L;

    /**
     * Passes the field's own initializer back through the setter, so a new instance starts with
     * lFanCount at 0.
     */
    public GetFollowFanCountRsp(){
        setLFanCount(lFanCount);
    }

    public GetFollowFanCountRsp(long lFanCount){
        setLFanCount(lFanCount);
    }

    public long getLFanCount() {
        return lFanCount;
    }

    public void setLFanCount(long lFanCount) {
        this.lFanCount = lFanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        // Requires the exact same runtime class, so an instance of a subclass never compares equal
        // to this one.
        if (o == null || getClass() != o.getClass()){
            return false;
        }
        GetFollowFanCountRsp other = (GetFollowFanCountRsp)o;
        return (
            (JceUtil.equals(lFanCount, other.lFanCount))
        );
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over one element gives 31 + JceUtil.hashCode(lFanCount); for example, an
        // element hash of 5 yields 36.
        return Arrays.hashCode(new int[]{
            JceUtil.hashCode(lFanCount)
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
        os.write(lFanCount, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The current value is passed as the default and false marks tag 0 as optional, so a
        // stream without tag 0 keeps lFanCount as it was instead of failing the decode.
        this.setLFanCount((is.read(lFanCount, 0, false)));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(lFanCount, "lFanCount");
    }

    public static final Parcelable.Creator<GetFollowFanCountRsp> CREATOR = new Parcelable.Creator<GetFollowFanCountRsp>() {
        @Override
        public GetFollowFanCountRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(data);

            GetFollowFanCountRsp ret = new GetFollowFanCountRsp();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetFollowFanCountRsp[] newArray(int size) {
            return new GetFollowFanCountRsp[size];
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
        return "Show.GetFollowFanCountRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowFanCountRsp";
    }
}
