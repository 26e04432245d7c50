/*
 * Carries one long, lFanId, in the JCE tagged binary format and across Android Parcels. The field
 * always travels under tag 0. writeToParcel turns the writeTo output into a byte array, and
 * CREATOR rebuilds an instance from that array by calling readFrom. equals and hashCode compare
 * and hash only lFanId.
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

public class GetFollowListReq extends JceStruct implements Cloneable, Parcelable {

    public long lFanId = 0L;

    public GetFollowListReq(){
        // Routes the field's initializer through the setter, so a default-built request holds
        // lFanId 0.
        setLFanId(lFanId);
    }

    public GetFollowListReq(long lFanId){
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
        GetFollowListReq other = (GetFollowListReq)o;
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
        // The long is written unconditionally, so even a 0 reaches the stream; tag 0 must match
        // the tag that readFrom looks for.
        os.write(lFanId, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.setLFanId((is.read(lFanId, 0, false)));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(lFanId, "lFanId");
    }

    public static final Parcelable.Creator<GetFollowListReq> CREATOR = new Parcelable.Creator<GetFollowListReq>() {
        @Override
        public GetFollowListReq createFromParcel(Parcel source) {
            // This read mirrors the single writeByteArray call in writeToParcel, so a change to
            // one side must be made on the other as well.
            byte[] data = source.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(data);

            GetFollowListReq ret = new GetFollowListReq();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetFollowListReq[] newArray(int size) {
            return new GetFollowListReq[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel only carries a byte array and no file descriptors.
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
        return "Show.GetFollowListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowListReq";
    }
}
