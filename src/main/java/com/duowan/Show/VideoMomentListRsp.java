/*
 * Holds a response listing MomentInfoMore entries under Jce tag 0. writeTo emits the tag only when
 * the list is non-null. readFrom decodes the list using a static template list whose single
 * element gives the element type. Parceling wraps the Jce bytes in a Parcel byte array, and
 * CREATOR reads them back through readFrom. Equality and hashing depend only on the list.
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

public class VideoMomentListRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * Null by default, in which case writeTo writes nothing for it.
     */
    public ArrayList<MomentInfoMore> vlist = null;

    public VideoMomentListRsp() {
        this.setVlist(vlist);
    }

    public VideoMomentListRsp(ArrayList<MomentInfoMore> vlist) {
        this.setVlist(vlist);
    }

    public ArrayList<MomentInfoMore> getVlist() {
        return vlist;
    }

    public void setVlist(ArrayList<MomentInfoMore> vlist) {
        this.vlist = vlist;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoMomentListRsp that = (VideoMomentListRsp) o;

        if (!JceUtil.equals(vlist, that.vlist)) return false;

        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(vlist)});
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
        // Skipping a null list means an instance with no list encodes to an empty Jce message.
        if (null != vlist) {
            _os.write(vlist, 0);
        }
    }

    /**
     * A static template shared by every instance. It is built once, on the first readFrom, with
     * one MomentInfoMore so that the stream knows which element type to decode.
     */
    static ArrayList<MomentInfoMore> cache_vlist;

    public void readFrom(JceInputStream _is) {
        if (cache_vlist == null) {
            cache_vlist = new ArrayList<MomentInfoMore>();
            MomentInfoMore _temp = new MomentInfoMore();
            cache_vlist.add(_temp);
        }
        // Passes the template rather than vlist, so the element type comes from cache_vlist. The
        // read is optional for tag 0.
        this.setVlist(_is.read(cache_vlist, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vlist, "vlist");
    }

    public static final Creator<VideoMomentListRsp> CREATOR = new Creator<VideoMomentListRsp>() {
        public VideoMomentListRsp createFromParcel(Parcel _in) {
            byte[] buf = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buf);
            VideoMomentListRsp _jce = new VideoMomentListRsp();
            _jce.readFrom(_is);
            return _jce;
        }

        public VideoMomentListRsp[] newArray(int size) {
            return new VideoMomentListRsp[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "Show.VideoMomentListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.VideoMomentListRsp";
    }
}
