/*
 * Carries an ArrayList<Long>, vAnchorIds, in the JCE tagged binary format under tag 0 and across
 * Android Parcels. writeTo skips the tag when the list is null. readFrom decodes through a static
 * sample list that every instance of the class shares. writeToParcel and CREATOR wrap those two
 * methods around one byte array. The list reference given to the constructor or setter is kept as
 * is, without a copy, so the caller and this object see the same list.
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

public class GetFollowOnLiveListRsp extends JceStruct implements Cloneable, Parcelable {

    public ArrayList<Long> vAnchorIds = null;

    public GetFollowOnLiveListRsp(){
        // Passes the null initializer through the setter, so a default-built response has no list
        // until one is set or decoded.
        setVAnchorIds(vAnchorIds);
    }

    public GetFollowOnLiveListRsp(ArrayList<Long> vAnchorIds){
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
        GetFollowOnLiveListRsp other = (GetFollowOnLiveListRsp)o;
        // Delegates to JceUtil.equals on the two lists after the exact-class check, so the lists
        // themselves decide equality.
        return (
            (JceUtil.equals(vAnchorIds, other.vAnchorIds))
        );
    }

    @Override
    public int hashCode() {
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
        if (null != vAnchorIds) {
            // Writing only a non-null list means a null list and an absent tag 0 look the same
            // once encoded.
            os.write(vAnchorIds, 0);
        }
    }

    /**
     * Created on the first readFrom call and reused after that; the one 0L entry tells the stream
     * what element type to decode.
     */
    static ArrayList<Long> cache_vAnchorIds;

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vAnchorIds == null) {
            cache_vAnchorIds = new ArrayList<Long>();
            cache_vAnchorIds.add(0L);
        }
        // Reading tag 0 as optional lets bytes produced from a null list decode without failing.
        this.setVAnchorIds(is.read(cache_vAnchorIds, 0, false));
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(vAnchorIds, "vAnchorIds");
    }

    public static final Parcelable.Creator<GetFollowOnLiveListRsp> CREATOR = new Parcelable.Creator<GetFollowOnLiveListRsp>() {
        @Override
        public GetFollowOnLiveListRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            // Points the stream at the byte array that writeToParcel wrote, so readFrom sees the
            // same bytes that writeTo produced.
            JceInputStream inputStream = new JceInputStream();
            inputStream.warp(data);

            GetFollowOnLiveListRsp ret = new GetFollowOnLiveListRsp();
            ret.readFrom(inputStream);
            return ret;
        }

        @Override
        public GetFollowOnLiveListRsp[] newArray(int size) {
            return new GetFollowOnLiveListRsp[size];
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
        return "Show.GetFollowOnLiveListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetFollowOnLiveListRsp";
    }
}
