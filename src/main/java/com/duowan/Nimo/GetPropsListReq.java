/*
 * Holds a request made of a user id, a language, a client type, an md5 string, an integer version
 * and an anchor country code, and converts it to and from the tagged binary JCE form. writeTo and
 * readFrom pair each field with a fixed tag from 0 to 5. The Android Parcelable methods reuse that
 * encoding by storing the JCE bytes in a Parcel. equals and hashCode both cover the same six
 * fields, so equal requests hash alike while their fields stay unchanged.
 */
package com.duowan.Nimo;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.Show.UserId;
import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class GetPropsListReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Shared by every instance and created on the first readFrom call; it is handed to the reader
     * as the template for decoding the user struct at tag 0.
     */
    static UserId cache_user;
    public UserId user = null;
    public String sLang = "";
    public String sClientType = "";
    public String sMd5 = "";
    public int iVersion = 0;
    public String sAnchorCountryCode = "";

    /**
     * Reassigns each field its own initial value, so a new request starts with a null user, empty
     * strings and version 0.
     */
    public GetPropsListReq() {
        setUser(user);
        setSLang(sLang);
        setSClientType(sClientType);
        setSMd5(sMd5);
        setIVersion(iVersion);
        setSAnchorCountryCode(sAnchorCountryCode);
    }

    public GetPropsListReq(UserId user, String sLang, String sClientType, String sMd5, int iVersion, String sAnchorCountryCode) {
        setUser(user);
        setSLang(sLang);
        setSClientType(sClientType);
        setSMd5(sMd5);
        setIVersion(iVersion);
        setSAnchorCountryCode(sAnchorCountryCode);
    }



    public UserId getUser() {
        return user;
    }

    public void setUser(UserId user) {
        this.user = user;
    }

    public String getSLang() {
        return sLang;
    }

    public void setSLang(String sLang) {
        this.sLang = sLang;
    }

    public String getSClientType() {
        return sClientType;
    }

    public void setSClientType(String sClientType) {
        this.sClientType = sClientType;
    }

    public String getSMd5() {
        return sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public int getIVersion() {
        return iVersion;
    }

    public void setIVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    public String getSAnchorCountryCode() {
        return sAnchorCountryCode;
    }

    public void setSAnchorCountryCode(String sAnchorCountryCode) {
        this.sAnchorCountryCode = sAnchorCountryCode;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // GetPropsListReq.
        if (o == null || getClass() != o.getClass())
            return false;

        GetPropsListReq other = (GetPropsListReq) o;
        return (JceUtil.equals(user, other.user)
                && JceUtil.equals(sLang, other.sLang)
                && JceUtil.equals(sClientType, other.sClientType)
                && JceUtil.equals(sMd5, other.sMd5)
                && JceUtil.equals(iVersion, other.iVersion)
                && JceUtil.equals(sAnchorCountryCode, other.sAnchorCountryCode));
    }

    @Override
    public int hashCode() {
        // Hashes an int array of the six per-field hashes, which are exactly the fields equals
        // compares, so equal requests give equal hashes.
        return Arrays.hashCode(
                new int[]{
                        JceUtil.hashCode(user),
                        JceUtil.hashCode(sLang),
                        JceUtil.hashCode(sClientType),
                        JceUtil.hashCode(sMd5),
                        JceUtil.hashCode(iVersion),
                        JceUtil.hashCode(sAnchorCountryCode)
                });
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If the superclass throws CloneNotSupportedException, the exception is dropped and
            // null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null references are left out of the stream rather than written, so a reader finds those
        // tags absent; iVersion is a primitive and is always written at tag 4.
        if (null != user) {
            _os.write(user, 0);
        }
        if (null != sLang) {
            _os.write(sLang, 1);
        }
        if (null != sClientType) {
            _os.write(sClientType, 2);
        }
        if (null != sMd5) {
            _os.write(sMd5, 3);
        }
        _os.write(iVersion, 4);
        if (null != sAnchorCountryCode) {
            _os.write(sAnchorCountryCode, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_user) {
            cache_user = new UserId();
        }
        // Every tag is read as optional, so a stream missing any field still decodes; the tag
        // numbers here must match writeTo or values land in the wrong member.
        setUser((UserId) _is.read(cache_user, 0, false));

        setSLang(_is.readString(1, false));
        setSClientType(_is.readString(2, false));
        setSMd5(_is.readString(3, false));

        // The current iVersion is passed as the value to keep when tag 4 is absent, so a freshly
        // built instance keeps 0.
        setIVersion(_is.read(iVersion, 4, false));
        setSAnchorCountryCode(_is.readString(5, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user, "user");
        _ds.display(sLang, "sLang");
        _ds.display(sClientType, "sClientType");
        _ds.display(sMd5, "sMd5");
        _ds.display(iVersion, "iVersion");
        _ds.display(sAnchorCountryCode, "sAnchorCountryCode");
    }


    public String className() {
        return "Show.GetPropsListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPropsListReq";
    }


    @Override
    public int describeContents() { 
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Encodes the whole struct with writeTo and stores it in the Parcel as one byte array,
        // which createFromParcel reads back with createByteArray.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        out.writeByteArray(os.toByteArray());
    }

    /**
     * Rebuilds a request by wrapping the parcel's bytes in a JceInputStream and running readFrom
     * on a new default instance; it depends on writeToParcel having stored exactly one byte array.
     */
    public static final Creator<GetPropsListReq> CREATOR = new Creator<GetPropsListReq>() {
        public GetPropsListReq createFromParcel(Parcel in) {
            byte[] bytes = in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(bytes);
            GetPropsListReq _st = new GetPropsListReq();
            _st.readFrom(_is);
            return _st;
        }

        public GetPropsListReq[] newArray(int size) {
            return new GetPropsListReq[size];
        }
    };

}
