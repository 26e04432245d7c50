/*
 * Holds a single int, iCount, and carries it through the JCE tagged binary format under tag 0 and
 * across Android Parcels. The Parcel support writes the writeTo output as one byte array, and
 * CREATOR reads that array back through readFrom into a new instance. equals, hashCode and display
 * work only from iCount.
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

public class GetFollowOnLiveCountRsp extends JceStruct implements Cloneable, Parcelable {

    public int iCount = 0;

    public GetFollowOnLiveCountRsp(){
        // Re-applies the initializer through the setter, so a default-built response reports
        // iCount 0.
        setICount(iCount);
    }

    public GetFollowOnLiveCountRsp(int iCount){
        setICount(iCount);
    }

    public int getICount() {
        return iCount;
    }

    public void setICount(int iCount) {
        this.iCount = iCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()){
            return false;
        }
        GetFollowOnLiveCountRsp other = (GetFollowOnLiveCountRsp)o;
        return (
            (JceUtil.equals(iCount, other.iCount))
        );
    }

    @Override
    public int hashCode() {
        // With one element the result is 31 + JceUtil.hashCode(iCount); for example, an element
        // hash of 0 gives 31.
        return Arrays.hashCode(new int[]{
            JceUtil.hashCode(iCount)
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
        // The int is always written under tag 0, so a count of 0 is still present in the encoded
        // bytes.
        os.write(iCount, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The current iCount is the fallback and tag 0 is optional, so missing data keeps the
        // existing count rather than throwing.
        this.setICount((is.read(iCount, 0, false)));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(iCount, "iCount");
    }

    public static final Parcelable.Creator<GetFollowOnLiveCountRsp> CREATOR = new Parcelable.Creator<GetFollowOnLiveCountRsp>() {
        @Override
        public GetFollowOnLiveCountRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(data);

            GetFollowOnLiveCountRsp ret = new GetFollowOnLiveCountRsp();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetFollowOnLiveCountRsp[] newArray(int size) {
            return new GetFollowOnLiveCountRsp[size];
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
        return "Show.GetFollowOnLiveCountRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowOnLiveCountRsp";
    }
}
