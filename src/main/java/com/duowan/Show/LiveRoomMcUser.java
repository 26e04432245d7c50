/*
 * Carries one user entry of five fields (a long id, two strings, two ints) and converts it to and
 * from the JCE tagged format and Android Parcels. Each field owns a fixed tag from 0 to 4. writeTo
 * and readFrom must keep the same tag for each field, because the bytes hold only tags and values,
 * not names. writeToParcel stores the output of writeTo as a single byte array, and CREATOR reads
 * that array back into a new default instance via readFrom.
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

public class LiveRoomMcUser extends JceStruct implements Cloneable, Parcelable {
    public String sName;
    public String sImageUrl;
    public int iIndex;
    public long lUid;
    public int iSex;

    public String className() {
        return "Show.LiveRoomMcUser";
    }

    /**
     * Fields get zero or empty-string defaults before the setters run. The setters only assign, so
     * these calls leave the values unchanged.
     */
    public LiveRoomMcUser() {
        this.lUid = 0;
        this.sName = "";
        this.sImageUrl = "";
        this.iIndex = 0;
        this.iSex = 0;
        setLUid(this.lUid);
        setSName(this.sName);
        setSImageUrl(this.sImageUrl);
        setIIndex(this.iIndex);
        setISex(this.iSex);
    }

    /**
     * Parameter order here (id, name, image URL, index, sex) follows tag order 0 to 4, not the
     * order of the field declarations.
     */
    public LiveRoomMcUser(long lUid, String sName, String sImageUrl, int iIndex, int iSex) {
        this.lUid = 0;
        this.sName = "";
        this.sImageUrl = "";
        this.iIndex = 0;
        this.iSex = 0;
        setLUid(lUid);
        setSName(sName);
        setSImageUrl(sImageUrl);
        setIIndex(iIndex);
        setISex(iSex);
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSImageUrl() {
        return this.sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public int getIIndex() {
        return this.iIndex;
    }

    public void setIIndex(int iIndex) {
        this.iIndex = iIndex;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveRoomMcUser t = (LiveRoomMcUser) o;
        // All five fields must match for equality. hashCode combines the same five fields, so
        // equal entries hash alike.
        return JceUtil.equals(this.lUid, t.lUid) && JceUtil.equals(this.sName, t.sName) && JceUtil.equals(this.sImageUrl, t.sImageUrl) && JceUtil.equals(this.iIndex, t.iIndex) && JceUtil.equals(this.iSex, t.iSex);
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sImageUrl), JceUtil.hashCode(this.iIndex), JceUtil.hashCode(this.iSex)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Primitive fields are always written, even when zero; string fields are written only when
     * non-null. Example: with sName null, the output carries tags 0, 2, 3 and 4 and nothing for
     * tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lUid, 0);
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        if (this.sImageUrl != null) {
            _os.write(this.sImageUrl, 2);
        }
        _os.write(this.iIndex, 3);
        _os.write(this.iSex, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Passing the current field value selects the long overload of the read and is the value
        // returned when the optional tag is absent. The false flag marks every tag here as not
        // required.
        setLUid(_is.read(this.lUid, 0, false));
        // Fields are read in the same ascending tag order that writeTo uses.
        setSName(_is.readString(1, false));
        setSImageUrl(_is.readString(2, false));
        setIIndex(_is.read(this.iIndex, 3, false));
        setISex(_is.read(this.iSex, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.sName, "sName");
        _ds.display(this.sImageUrl, "sImageUrl");
        _ds.display(this.iIndex, "iIndex");
        _ds.display(this.iSex, "iSex");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new JCE stream on each call, so nothing is shared between parcels.
     */
    public void writeToParcel(Parcel parcel, int needReturn) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.Show.LiveRoomMcUser";
    }

    public static final Creator<LiveRoomMcUser> CREATOR = new Creator<LiveRoomMcUser>() {
        public LiveRoomMcUser[] newArray(int size) {
            return new LiveRoomMcUser[size];
        }

        // Expects exactly the one byte array that writeToParcel wrote. The instance is
        // default-constructed first, so it holds defaults before readFrom fills it.
        public LiveRoomMcUser createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.warp(data);
            LiveRoomMcUser result = new LiveRoomMcUser();
            result.readFrom(is);
            return result;
        }
    };
}
