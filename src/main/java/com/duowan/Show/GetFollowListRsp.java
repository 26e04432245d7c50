/*
 * Carries an ArrayList<Long>, vAnchorIds, in the JCE tagged binary format and across Android
 * Parcels. writeTo emits the list under tag 0 only when it is non-null. readFrom decodes tag 0
 * with the help of a static sample list shared by every instance of the class. The Parcel code
 * wraps those two methods around one byte array. The list passed to the constructor or setter is
 * stored as the same reference, not copied, so later changes to it show through this object.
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

public class GetFollowListRsp extends JceStruct implements Cloneable, Parcelable {

    public ArrayList<Long> vAnchorIds = null;

    public GetFollowListRsp(){
        setVAnchorIds(vAnchorIds);
    }

    public GetFollowListRsp(ArrayList<Long> vAnchorIds){
        setVAnchorIds(vAnchorIds);
    }

    public ArrayList<Long> getVAnchorIds() {
        return vAnchorIds;
    }

    public void setVAnchorIds(ArrayList<Long> vAnchorIds) {
        this.vAnchorIds = vAnchorIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()){
            return false;
        }
        GetFollowListRsp other = (GetFollowListRsp)o;
        return (
            (JceUtil.equals(vAnchorIds, other.vAnchorIds))
        );
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the single element starting from 1, so the result is 31 +
        // JceUtil.hashCode(vAnchorIds).
        return Arrays.hashCode(new int[]{
            JceUtil.hashCode(vAnchorIds)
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
        // A null list writes nothing, so the encoded bytes then contain no tag 0 at all.
        if (null != vAnchorIds) {
            os.write(vAnchorIds, 0);
        }
    }

    /**
     * Built on the first readFrom call and then reused across calls and instances; its single 0L
     * element tells the stream to decode the elements as Long.
     */
    static ArrayList<Long> cache_vAnchorIds;

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vAnchorIds == null) {
            cache_vAnchorIds = new ArrayList<Long>();
            cache_vAnchorIds.add(0L);
        }
        // Tag 0 is read as optional, so bytes written from a null list still decode without an
        // error.
        this.setVAnchorIds(is.read(cache_vAnchorIds, 0, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(vAnchorIds, "vAnchorIds");
    }

    public static final Parcelable.Creator<GetFollowListRsp> CREATOR = new Parcelable.Creator<GetFollowListRsp>() {
        @Override
        public GetFollowListRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(data);

            GetFollowListRsp ret = new GetFollowListRsp();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetFollowListRsp[] newArray(int size) {
            return new GetFollowListRsp[size];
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
        return "Show.GetFollowListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowListRsp";
    }
}
