/*
 * Holds a list of UserPkMvp entries and a position, encoded with JCE and passed through Android
 * parcels as the bytes of that encoding. writeTo puts vList under tag 0 only when it is non-null,
 * and puts iPos under tag 1. readFrom reads the same tags back, using a static one-element list
 * shared by all instances to give the stream the element type for tag 0. writeToParcel and CREATOR
 * wrap these two methods, so a field change must be made in both writeTo and readFrom.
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

public class GetMvpListRsp extends JceStruct implements Cloneable,Parcelable {
    public ArrayList<UserPkMvp> vList = null;
    public int iPos = 0;

    /**
     * Leaves vList null and iPos 0; CREATOR starts from this state before calling readFrom.
     */
    public GetMvpListRsp() {
        setVList(vList);
        setIPos(iPos);
    }

    public GetMvpListRsp(ArrayList<UserPkMvp> vList, int iPos) {
        setVList(vList);
        setIPos(iPos);
    }

    public ArrayList<UserPkMvp> getVList() {
        return vList;
    }

    public void setVList(ArrayList<UserPkMvp> vList) {
        this.vList = vList;
    }

    public int getIPos() {
        return iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (null == obj || getClass() != obj.getClass())
            return false;
        GetMvpListRsp other = (GetMvpListRsp) obj;
        // The list comparison goes through JceUtil.equals, so the result also depends on the
        // elements' own equality.
        return JceUtil.equals(vList, other.vList) && JceUtil.equals(iPos, other.iPos);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                JceUtil.hashCode(vList),
                JceUtil.hashCode(iPos)
        });
    }

    @Override
    public Object clone() {
        Object o;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            o = null;
        }
        return o;
    }

    public void writeTo(JceOutputStream paramJceOutputStream) {
        // A null vList writes nothing under tag 0, while an empty list is still written.
        if (vList != null)
            paramJceOutputStream.write(vList, 0);
        paramJceOutputStream.write(iPos, 1);
    }

    /**
     * Shared by every instance; its one placeholder element gives the reader the type to decode
     * each entry into.
     */
    static ArrayList<UserPkMvp> cache_vList;

    public void readFrom(JceInputStream paramJceInputStream) {
        // The template is built only while the static is still null, so later calls reuse the same
        // list.
        if (cache_vList == null) {
            cache_vList = new ArrayList<UserPkMvp>();
            UserPkMvp userPkMvp = new UserPkMvp();
            cache_vList.add(userPkMvp);
        }
        // The list read for tag 0 replaces vList; the flag false means a stream without tag 0 is
        // accepted.
        setVList(paramJceInputStream.read(cache_vList, 0, false));
        setIPos(paramJceInputStream.read(iPos, 1, false));
    }

    public void display(StringBuilder paramStringBuilder, int paramInt) {
        JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
        localJceDisplayer.display(vList, "vList");
        localJceDisplayer.display(iPos, "iPos");
    }


    public String className() {
        return "Show.GetMvpListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetMvpListRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes through writeTo and stores the result as one byte array, which createFromParcel
        // reads back as a whole.
        final JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetMvpListRsp> CREATOR = new Creator<GetMvpListRsp>() {
        @Override
        public GetMvpListRsp createFromParcel(Parcel source) {
            byte[] byteArray = source.createByteArray();
            JceInputStream input = new JceInputStream();
            // input.warp loads the bytes into the stream before readFrom reads tags 0 and 1 from
            // it.
            input.warp(byteArray);
            final GetMvpListRsp req = new GetMvpListRsp();
            req.readFrom(input);
            return req;
        }

        @Override
        public GetMvpListRsp[] newArray(int size) {
            return new GetMvpListRsp[size];
        }
    };
}
