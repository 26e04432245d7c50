/*
 * Carries a request for a fixed entry list as two numbers, a video tag id and a moment id, encoded
 * as Jce tags 0 and 1. writeTo and readFrom must use the same tag numbers, because decoding finds
 * each field by its tag. Parceling goes through the Jce bytes. writeToParcel stores the output of
 * writeTo as one byte array, and CREATOR decodes that array with readFrom into a new instance.
 * equals and hashCode both use the same two fields.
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

public class VideoMomentFixedEntryListReq extends JceStruct implements Cloneable, Parcelable {

    public long videoTagId = 0L;
    public long lMomId = 0L;

    /**
     * Passes the initializer values through the setters, so a fresh instance has both ids at 0.
     */
    public VideoMomentFixedEntryListReq() {
        this.setVideoTagId(videoTagId);
        this.setLMomId(lMomId);
    }

    public VideoMomentFixedEntryListReq(long videoTagId, long lMomId) {
        this.setVideoTagId(videoTagId);
        this.setLMomId(lMomId);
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

    /**
     * Returns false for any other class, subclasses included, and otherwise compares both ids.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoMomentFixedEntryListReq that = (VideoMomentFixedEntryListReq) o;

        if (!JceUtil.equals(videoTagId, that.videoTagId)) return false;
        if (!JceUtil.equals(lMomId, that.lMomId)) return false;

        return true;
    }

    /**
     * Hashes videoTagId and then lMomId in that order, matching the fields equals checks.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(videoTagId), JceUtil.hashCode(lMomId)});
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
    }

    /**
     * Both reads are optional and use the current value as their default, so a stream lacking tag
     * 0 or 1 keeps that id unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.setVideoTagId(_is.read(videoTagId, 0, false));
        this.setLMomId(_is.read(lMomId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(videoTagId, "videoTagId");
        _ds.display(lMomId, "lMomId");
    }

    public static final Creator<VideoMomentFixedEntryListReq> CREATOR = new Creator<VideoMomentFixedEntryListReq>() {
        public VideoMomentFixedEntryListReq createFromParcel(Parcel _in) {
            byte[] buf = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buf);
            VideoMomentFixedEntryListReq _jce = new VideoMomentFixedEntryListReq();
            _jce.readFrom(_is);
            return _jce;
        }

        public VideoMomentFixedEntryListReq[] newArray(int size) {
            return new VideoMomentFixedEntryListReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo into a new JceOutputStream and writes the bytes as one array,
     * which CREATOR.createFromParcel reads back. The flags argument is ignored.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "Show.VideoMomentFixedEntryListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.VideoMomentFixedEntryListReq";
    }
}
