/*
 * Defines a serializable record of a video: three long identifiers, four strings, and integers for
 * direction, width and height. writeTo encodes the ten fields under tags 0 to 9 in declaration
 * order, and readFrom decodes them from the same tags, all as optional. The string fields at tags
 * 3, 4, 5 and 7 are the only ones that can be missing from the output. The numeric fields are
 * always present. equals compares all ten fields, and display prints them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class VideoInfo extends JceStruct implements Cloneable {

    public long lUid = 0;
    public long lMomId = 0;
    public long lVid = 0;
    public String sVideoDuration = "";
    public String sVideoUrl = "";
    public String sVideoUploadTime = "";
    public int iVideoDirection = 0;
    public String sImageUrl = "";
    public int iVideoWidth = 0;
    public int iVideoHeight = 0;

    /**
     * Passes each field's initializer back through its setter, so a new record has zero numbers
     * and empty strings.
     */
    public VideoInfo() {
        setLUid(this.lUid);
        setLMomId(this.lMomId);
        setLVid(this.lVid);
        setSVideoDuration(this.sVideoDuration);
        setSVideoUrl(this.sVideoUrl);
        setSVideoUploadTime(this.sVideoUploadTime);
        setIVideoDirection(this.iVideoDirection);
        setSImageUrl(this.sImageUrl);
        setIVideoWidth(this.iVideoWidth);
        setIVideoHeight(this.iVideoHeight);
    }

    /**
     * Arguments follow the tag order, from lUid at tag 0 to iVideoHeight at tag 9.
     */
    public VideoInfo(long lUid, long lMomId, long lVid, String sVideoDuration, String sVideoUrl, String sVideoUploadTime, int iVideoDirection, String sImageUrl, int iVideoWidth, int iVideoHeight) {
        setLUid(lUid);
        setLMomId(lMomId);
        setLVid(lVid);
        setSVideoDuration(sVideoDuration);
        setSVideoUrl(sVideoUrl);
        setSVideoUploadTime(sVideoUploadTime);
        setIVideoDirection(iVideoDirection);
        setSImageUrl(sImageUrl);
        setIVideoWidth(iVideoWidth);
        setIVideoHeight(iVideoHeight);
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public long getLVid() {
        return this.lVid;
    }

    public void setLVid(long lVid) {
        this.lVid = lVid;
    }

    public String getSVideoDuration() {
        return this.sVideoDuration;
    }

    public void setSVideoDuration(String sVideoDuration) {
        this.sVideoDuration = sVideoDuration;
    }

    public String getSVideoUrl() {
        return this.sVideoUrl;
    }

    public void setSVideoUrl(String sVideoUrl) {
        this.sVideoUrl = sVideoUrl;
    }

    public String getSVideoUploadTime() {
        return this.sVideoUploadTime;
    }

    public void setSVideoUploadTime(String sVideoUploadTime) {
        this.sVideoUploadTime = sVideoUploadTime;
    }

    public int getIVideoDirection() {
        return this.iVideoDirection;
    }

    public void setIVideoDirection(int iVideoDirection) {
        this.iVideoDirection = iVideoDirection;
    }

    public String getSImageUrl() {
        return this.sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public int getIVideoWidth() {
        return this.iVideoWidth;
    }

    public void setIVideoWidth(int iVideoWidth) {
        this.iVideoWidth = iVideoWidth;
    }

    public int getIVideoHeight() {
        return this.iVideoHeight;
    }

    public void setIVideoHeight(int iVideoHeight) {
        this.iVideoHeight = iVideoHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an object of exactly this class can be equal, because of the getClass comparison.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoInfo that = (VideoInfo) o;
        // Checks the ten fields in tag order with JceUtil.equals and returns false at the first
        // one that differs.
        return JceUtil.equals(this.lUid, that.lUid) && JceUtil.equals(this.lMomId, that.lMomId) && JceUtil.equals(this.lVid, that.lVid) && JceUtil.equals(this.sVideoDuration, that.sVideoDuration) && JceUtil.equals(this.sVideoUrl, that.sVideoUrl) && JceUtil.equals(this.sVideoUploadTime, that.sVideoUploadTime) && JceUtil.equals(this.iVideoDirection, that.iVideoDirection) && JceUtil.equals(this.sImageUrl, that.sImageUrl) && JceUtil.equals(this.iVideoWidth, that.iVideoWidth) && JceUtil.equals(this.iVideoHeight, that.iVideoHeight);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override 
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The three longs at tags 0, 1 and 2 are written unconditionally.
        _os.write(this.lUid, 0);
        _os.write(this.lMomId, 1);
        _os.write(this.lVid, 2);
        // A null string is skipped instead of written. For example, a null sVideoUrl leaves tag 4
        // out, and the stream goes from tag 3 straight to tag 5.
        if (this.sVideoDuration != null) {
            _os.write(this.sVideoDuration, 3);
        }
        if (this.sVideoUrl != null) {
            _os.write(this.sVideoUrl, 4);
        }
        if (this.sVideoUploadTime != null) {
            _os.write(this.sVideoUploadTime, 5);
        }
        // The direction at tag 6 and the sizes at tags 8 and 9 sit between the guarded strings,
        // but they are always emitted.
        _os.write(this.iVideoDirection, 6);
        if (this.sImageUrl != null) {
            _os.write(this.sImageUrl, 7);
        }
        _os.write(this.iVideoWidth, 8);
        _os.write(this.iVideoHeight, 9);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each long and int is read with its current value as the fallback the stream uses when
        // that optional tag is absent.
        this.setLUid(_is.read(this.lUid, 0, false));
        this.setLMomId(_is.read(this.lMomId, 1, false));
        this.setLVid(_is.read(this.lVid, 2, false));
        // The string fields are read with readString from tags 3, 4, 5 and 7, matching the tags
        // writeTo used.
        this.setSVideoDuration(_is.readString(3, false));
        this.setSVideoUrl(_is.readString(4, false));
        this.setSVideoUploadTime(_is.readString(5, false));
        this.setIVideoDirection(_is.read(this.iVideoDirection, 6, false));
        this.setSImageUrl(_is.readString(7, false));
        this.setIVideoWidth(_is.read(this.iVideoWidth, 8, false));
        this.setIVideoHeight(_is.read(this.iVideoHeight, 9, false));
    }

    @Override 
    public void display(StringBuilder _os, int _level) {
        // Prints all ten fields with their names at the given level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lUid, "lUid");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.lVid, "lVid");
        _ds.display(this.sVideoDuration, "sVideoDuration");
        _ds.display(this.sVideoUrl, "sVideoUrl");
        _ds.display(this.sVideoUploadTime, "sVideoUploadTime");
        _ds.display(this.iVideoDirection, "iVideoDirection");
        _ds.display(this.sImageUrl, "sImageUrl");
        _ds.display(this.iVideoWidth, "iVideoWidth");
        _ds.display(this.iVideoHeight, "iVideoHeight");
    }



    /**
     * Returns the name without the Java package prefix, whereas fullClassName returns it with the
     * prefix.
     */
    public String className() {
        return "Show.VideoInfo";
    }

    public String fullClassName() {
        return "com.duowan.Show.VideoInfo";
    }
}
