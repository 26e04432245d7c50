/*
 * Carries a list of RecommerMCUserInfo entries and converts it to and from the JCE binary form
 * under tag 0. writeTo and readFrom are the matched pair and must agree on that tag. The
 * Parcelable side wraps those same JCE bytes as one byte array, so a parcel round trip runs
 * writeTo and writeByteArray, then createByteArray, warp and readFrom. A static one-element
 * prototype list, built on the first read, is shared by all instances so the reader knows what
 * element type to build.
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

public class NoticeRecommendRoom extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared by every instance and filled with one RecommerMCUserInfo; it only describes the
     * element type to JceInputStream.read.
     */
    static ArrayList<RecommerMCUserInfo> cache_vRoomList;
    public ArrayList<RecommerMCUserInfo> vRoomList = null;

    public NoticeRecommendRoom() {
        setVRoomList(this.vRoomList);
    }

    public NoticeRecommendRoom(ArrayList<RecommerMCUserInfo> vRoomList) {
        setVRoomList(vRoomList);
    }

    public ArrayList<RecommerMCUserInfo> getVRoomList() {
        return this.vRoomList;
    }

    public void setVRoomList(ArrayList<RecommerMCUserInfo> vRoomList) {
        this.vRoomList = vRoomList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only the list is compared, and the getClass test above means an instance of a subclass
        // never equals an instance of this class.
        return JceUtil.equals(this.vRoomList, ((NoticeRecommendRoom) o).vRoomList);
    }

    public int hashCode() {
        // Built from the same single field that equals compares, so equal objects get equal
        // hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.vRoomList)});
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null list writes nothing, so tag 0 is absent from the output.
        if (this.vRoomList != null) {
            _os.write(this.vRoomList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Created once, on the first call, and reused by every later read.
        if (cache_vRoomList == null) {
            cache_vRoomList = new ArrayList<>();
            cache_vRoomList.add(new RecommerMCUserInfo());
        }
        setVRoomList((ArrayList) _is.read(cache_vRoomList, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.vRoomList, "vRoomList");
    }

    public String className() {
        return "Show.NoticeRecommendRoom";
    }

    public String fullClassName() {
        return "com.duowan.Show.NoticeRecommendRoom";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The parcel holds only the JCE bytes with no per-field layout, so createFromParcel must
        // read them back with createByteArray.
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<NoticeRecommendRoom> CREATOR = new Creator<NoticeRecommendRoom>() {
        public NoticeRecommendRoom createFromParcel(Parcel parcel) {
            byte[] b = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(b);
            NoticeRecommendRoom pojo = new NoticeRecommendRoom();
            pojo.readFrom(_is);
            return pojo;
        }

        public NoticeRecommendRoom[] newArray(int size) {
            return new NoticeRecommendRoom[size];
        }
    };
}
