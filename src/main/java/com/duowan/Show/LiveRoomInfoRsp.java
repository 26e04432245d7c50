/*
 * Holds a single optional string and moves it between objects, the JCE tag-based binary format and
 * Android Parcels. writeTo and readFrom both use tag 0 for the string. writeToParcel wraps the
 * bytes from writeTo in one parcel byte array, and CREATOR reverses this by feeding that array
 * back through readFrom on a fresh default instance.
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

public class LiveRoomInfoRsp extends JceStruct implements Cloneable, Parcelable {
    public String sContent;

    public String className() {
        return "Show.LiveRoomInfoRsp";
    }

    /**
     * Starts from an empty string rather than null, so writeTo emits tag 0 unless a caller later
     * sets the field to null.
     */
    public LiveRoomInfoRsp() {
        this.sContent = "";
        setSContent(this.sContent);
    }

    public LiveRoomInfoRsp(String sContent) {
        this.sContent = "";
        setSContent(sContent);
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return JceUtil.equals(this.sContent, ((LiveRoomInfoRsp) o).sContent);
    }

    public int hashCode() {
        // Arrays.hashCode over a one-element array gives 31 + h, where h is the string's JceUtil
        // hash. It hashes the same single field that equals compares, which keeps the two
        // consistent.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sContent)});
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
        // A null string writes no tag at all, so the bytes then carry nothing for tag 0.
        if (this.sContent != null) {
            _os.write(this.sContent, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        setSContent(_is.readString(0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sContent, "sContent");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. The parcel gets exactly one byte array, and
     * createFromParcel must read it back as exactly one array.
     */
    public void writeToParcel(Parcel parcel, int needReturn) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.Show.LiveRoomInfoRsp";
    }

    public static final Creator<LiveRoomInfoRsp> CREATOR = new Creator<LiveRoomInfoRsp>() {
        public LiveRoomInfoRsp[] newArray(int size) {
            return new LiveRoomInfoRsp[size];
        }

        // Rebuilds the object in the reverse order of writeToParcel: take the byte array, point a
        // JCE stream at it, then fill a default-constructed instance through readFrom.
        public LiveRoomInfoRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            LiveRoomInfoRsp result = new LiveRoomInfoRsp();
            result.readFrom(is);
            return result;
        }
    };
}
