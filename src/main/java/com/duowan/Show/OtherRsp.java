/*
 * Carries one deep-link string as a JCE struct that can also cross Android process boundaries as a
 * Parcelable. writeTo and readFrom encode and decode the string under tag 0, and the Parcel path
 * reuses them: writeToParcel serializes the struct into a JCE byte array, and CREATOR decodes that
 * array back into a fresh instance, so both sides must agree on the tag.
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

public class OtherRsp extends JceStruct implements Cloneable, Parcelable {
    public String sDeeplink = "";

    public OtherRsp() {
        setSDeeplink(this.sDeeplink);
    }

    public OtherRsp(String sDeeplink) {
        setSDeeplink(sDeeplink);
    }

    public String getSDeeplink() {
        return this.sDeeplink;
    }

    public void setSDeeplink(String sDeeplink) {
        this.sDeeplink = sDeeplink;
    }

    public boolean equals(Object oParam) {
        if (this == oParam) {
            return true;
        }
        if (oParam == null || getClass() != oParam.getClass()) {
            return false;
        }
        return JceUtil.equals(this.sDeeplink, ((OtherRsp) oParam).sDeeplink);
    }

    public int hashCode() {
        // Wraps the single field hash in a one-element array, so the result is 31 plus the field's
        // JceUtil hash; this matches equals, which compares only this field.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sDeeplink)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream ros) {
        // A null deep link is left out of the stream entirely rather than written as tag 0.
        if (this.sDeeplink != null) {
            ros.write(this.sDeeplink, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        setSDeeplink(jceInputStream.readString(0, false));
    }

    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.sDeeplink, "sDeeplink");
    }

    public String className() {
        return "Show.OtherRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.OtherRsp";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The whole struct goes into the parcel as one length-prefixed byte array, which
        // createFromParcel reads back with createByteArray.
        p.writeByteArray(_os.toByteArray());
    }

    public static final Creator<OtherRsp> CREATOR = new Creator<OtherRsp>() {
        public OtherRsp createFromParcel(Parcel p) {
            JceInputStream _is = new JceInputStream();
            _is.warp(p.createByteArray());
            OtherRsp _jce = new OtherRsp();
            _jce.readFrom(_is);
            return _jce;
        }

        public OtherRsp[] newArray(int size) {
            return new OtherRsp[size];
        }
    };
}
