/*
 * Carries a request for a personal moment list with three numbers: a moment id, a udb id and a
 * route value, encoded as Jce tags 0, 1 and 2. writeTo and readFrom must agree on these tag
 * numbers, since readFrom finds each field by tag. writeToParcel stores the Jce bytes in a Parcel,
 * and CREATOR decodes them with readFrom into a new instance. equals and hashCode both cover all
 * three fields.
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

public class VideoMomentPersonalListReq extends JceStruct implements Cloneable, Parcelable {

    public long lMomId = 0L;
    public long lUdbId = 0L;
    public int lRoute = 0;

    /**
     * Reassigns each field its initializer through the setter, so a fresh request holds 0 for all
     * three values.
     */
    public VideoMomentPersonalListReq() {
        this.setLMomId(lMomId);
        this.setLUdbId(lUdbId);
        this.setLRoute(lRoute);
    }

    public VideoMomentPersonalListReq(long lMomId, long lUdbId, int lRoute) {
        this.setLMomId(lMomId);
        this.setLUdbId(lUdbId);
        this.setLRoute(lRoute);
    }

    public long getLMomId() {
        return lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public long getLUdbId() {
        return lUdbId;
    }

    public void setLUdbId(long lUdbId) {
        this.lUdbId = lUdbId;
    }

    public int getLRoute() {
        return lRoute;
    }

    public void setLRoute(int lRoute) {
        this.lRoute = lRoute;
    }

    /**
     * Accepts only the identical class, then compares the three fields in declaration order.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoMomentPersonalListReq that = (VideoMomentPersonalListReq) o;

        if (!JceUtil.equals(lMomId, that.lMomId)) return false;
        if (!JceUtil.equals(lUdbId, that.lUdbId)) return false;
        if (!JceUtil.equals(lRoute, that.lRoute)) return false;

        return true;
    }

    /**
     * Combines the hashes of lMomId, lUdbId and lRoute in that order, consistent with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(lMomId), JceUtil.hashCode(lUdbId), JceUtil.hashCode(lRoute)});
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
     * The tag numbers written here are the keys readFrom uses. Renumbering one side alone would
     * make a field decode as its default.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lMomId, 0);
        _os.write(lUdbId, 1);
        _os.write(lRoute, 2);
    }

    /**
     * Every read is optional and takes the current field value as its fallback, so a missing tag
     * leaves that field unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.setLMomId(_is.read(lMomId, 0, false));
        this.setLUdbId(_is.read(lUdbId, 1, false));
        this.setLRoute(_is.read(lRoute, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lMomId, "lMomId");
        _ds.display(lUdbId, "lUdbId");
        _ds.display(lRoute, "lRoute");
    }

    public static final Creator<VideoMomentPersonalListReq> CREATOR = new Creator<VideoMomentPersonalListReq>() {
        // Decodes the byte array written by writeToParcel via readFrom on a newly constructed
        // request.
        public VideoMomentPersonalListReq createFromParcel(Parcel _in) {
            byte[] buf = _in.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(buf);
            VideoMomentPersonalListReq _jce = new VideoMomentPersonalListReq();
            _jce.readFrom(_is);
            return _jce;
        }

        public VideoMomentPersonalListReq[] newArray(int size) {
            return new VideoMomentPersonalListReq[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo and stores the result as a single byte array. The flags are not
     * consulted.
     */
    public void writeToParcel(Parcel out, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }

    public String className() {
        return "Show.VideoMomentPersonalListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.VideoMomentPersonalListReq";
    }
}
