/*
 * Carries a request for moments under a video tag as three numbers: a tag id, a moment id and a
 * count. writeTo encodes them as Jce tags 0, 1 and 2 in that order, and readFrom looks them up by
 * the same tag numbers, so the two methods must keep matching tags. writeToParcel wraps the bytes
 * from writeTo in a Parcel byte array. CREATOR reverses this by feeding those bytes to readFrom on
 * a fresh instance. equals and hashCode both cover all three fields, so equal requests hash alike.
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

public class VideoMomentDDLListReq extends JceStruct implements Cloneable, Parcelable {

    public long videoTagId = 0L;
    public long lMomId = 0L;
    public int iNum = 0;

    /**
     * Passes each field's own initializer value through its setter, so a new instance holds 0, 0
     * and 0 until a setter or readFrom changes it.
     */
    public VideoMomentDDLListReq() {
        this.setVideoTagId(videoTagId);
        this.setLMomId(lMomId);
        this.setINum(iNum);
    }

    public VideoMomentDDLListReq(long videoTagId, long lMomId, int iNum) {
        this.setVideoTagId(videoTagId);
        this.setLMomId(lMomId);
        this.setINum(iNum);
    }

    public long getVideoTagId() {
        return videoTagId;
    }

    public void setVideoTagId(long videoTagId) {
        this.videoTagId = videoTagId;
    }

    public long getLMomId() {
        return lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public int getINum() {
        return iNum;
    }

    public void setINum(int iNum) {
        this.iNum = iNum;
    }

    /**
     * Requires the exact same class before comparing the fields one by one, so a subclass instance
     * never compares equal to this one.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoMomentDDLListReq that = (VideoMomentDDLListReq) o;

        if (!JceUtil.equals(videoTagId, that.videoTagId)) return false;
        if (!JceUtil.equals(lMomId, that.lMomId)) return false;
        if (!JceUtil.equals(iNum, that.iNum)) return false;

        return true;
    }

    /**
     * Combines the three per-field hashes in field order with Arrays.hashCode, so swapping two
     * field values generally changes the result.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(videoTagId), JceUtil.hashCode(lMomId), JceUtil.hashCode(iNum)});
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
        _os.write(videoTagId, 0);
        _os.write(lMomId, 1);
        _os.write(iNum, 2);
    }

    /**
     * Each read passes the current field value as the default and false for required, so a tag
     * missing from the stream leaves that field as it was.
     */
    public void readFrom(JceInputStream _is) {
        this.setVideoTagId(_is.read(videoTagId, 0, false));
        this.setLMomId(_is.read(lMomId, 1, false));
        this.setINum(_is.read(iNum, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(videoTagId, "videoTagId");
        _ds.display(lMomId, "lMomId");
        _ds.display(iNum, "iNum");
    }

    public static final Creator<VideoMomentDDLListReq> CREATOR = new Creator<VideoMomentDDLListReq>() {
        // Reads back the single byte array that writeToParcel stores and decodes it through
        // readFrom, so those two methods must stay paired.
        public VideoMomentDDLListReq createFromParcel(Parcel _in) {
            byte[] buf = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buf);
            VideoMomentDDLListReq _jce = new VideoMomentDDLListReq();
            _jce.readFrom(_is);
            return _jce;
        }

        public VideoMomentDDLListReq[] newArray(int size) {
            return new VideoMomentDDLListReq[size];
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
        return "Show.VideoMomentDDLListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.VideoMomentDDLListReq";
    }
}
