/*
 * Describes one photo entry as a JCE struct of six tagged fields: a type code, optional video and
 * image descriptions, a source code, a creation time and an id. writeTo always emits the four
 * primitive fields and emits viderInfo and imageInfo only when they are set. readFrom decodes tags
 * 0 through 5 in the same order. Static prototypes supply the struct types for tags 1 and 2 during
 * decoding, and equals compares all six fields through JceUtil.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class PhotoObj extends JceStruct implements Cloneable {
    /**
     * Type templates for decoding tag 2 (cache_imageInfo) and tag 1 (cache_viderInfo), shared by
     * every PhotoObj and created on the first readFrom call.
     */
    static ImageInfo cache_imageInfo;
    static VideoInfo cache_viderInfo;
    public ImageInfo imageInfo = null;
    public int iSource = 0;
    public int iType = 0;
    public long lCreateTime = 0;
    public long lId = 0;
    public VideoInfo viderInfo = null;

    /**
     * Each setter call passes a field its own current value, so a new object keeps the field
     * initializers: zero for the numbers and null for both info structs.
     */
    public PhotoObj() {
        setIType(this.iType);
        setViderInfo(this.viderInfo);
        setImageInfo(this.imageInfo);
        setISource(this.iSource);
        setLCreateTime(this.lCreateTime);
        setLId(this.lId);
    }

    public PhotoObj(int iType, VideoInfo viderInfo, ImageInfo imageInfo, int iSource, long lCreateTime, long lId) {
        setIType(iType);
        setViderInfo(viderInfo);
        setImageInfo(imageInfo);
        setISource(iSource);
        setLCreateTime(lCreateTime);
        setLId(lId);
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public VideoInfo getViderInfo() {
        return this.viderInfo;
    }

    public void setViderInfo(VideoInfo viderInfo) {
        this.viderInfo = viderInfo;
    }

    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public int getISource() {
        return this.iSource;
    }

    public void setISource(int iSource) {
        this.iSource = iSource;
    }

    public long getLCreateTime() {
        return this.lCreateTime;
    }

    public void setLCreateTime(long lCreateTime) {
        this.lCreateTime = lCreateTime;
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public boolean equals(Object oParam) {
        if (this == oParam) {
            return true;
        }
        if (oParam == null || getClass() != oParam.getClass()) {
            return false;
        }
        PhotoObj o = (PhotoObj) oParam;
        return JceUtil.equals(this.iType, o.iType) && JceUtil.equals(this.viderInfo, o.viderInfo) && JceUtil.equals(this.imageInfo, o.imageInfo) && JceUtil.equals(this.iSource, o.iSource) && JceUtil.equals(this.lCreateTime, o.lCreateTime) && JceUtil.equals(this.lId, o.lId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * These tag numbers are the wire contract: tag 0 is iType through tag 5 lId, and they must
     * change together with readFrom and with any peer that decodes this struct.
     */
    public void writeTo(JceOutputStream ros) {
        ros.write(this.iType, 0);
        if (this.viderInfo != null) {
            ros.write(this.viderInfo, 1);
        }
        if (this.imageInfo != null) {
            ros.write(this.imageInfo, 2);
        }
        ros.write(this.iSource, 3);
        ros.write(this.lCreateTime, 4);
        ros.write(this.lId, 5);
    }

    public void readFrom(JceInputStream _is) {
        // Each primitive read passes the field's current value as the fallback and false for
        // required, so a missing tag leaves that field at its present value.
        setIType(_is.read(this.iType, 0, false));
        if (cache_viderInfo == null) {
            cache_viderInfo = new VideoInfo();
        }
        setViderInfo((VideoInfo) _is.read(cache_viderInfo, 1, false));
        if (cache_imageInfo == null) {
            cache_imageInfo = new ImageInfo();
        }
        setImageInfo((ImageInfo) _is.read(cache_imageInfo, 2, false));
        setISource(_is.read(this.iSource, 3, false));
        setLCreateTime(_is.read(this.lCreateTime, 4, false));
        setLId(_is.read(this.lId, 5, false));
    }

    /**
     * Writes each field under its name at the given indent level, in tag order, for debug output.
     */
    public void display(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.iType, "iType");
        _ds.display(this.viderInfo, "viderInfo");
        _ds.display(this.imageInfo, "imageInfo");
        _ds.display(this.iSource, "iSource");
        _ds.display(this.lCreateTime, "lCreateTime");
        _ds.display(this.lId, "lId");
    }

    public String className() {
        return "Show.PhotoObj";
    }

    public String fullClassName() {
        return "com.duowan.Show.PhotoObj";
    }
}
