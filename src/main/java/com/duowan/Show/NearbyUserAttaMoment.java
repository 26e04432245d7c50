/*
 * Holds six fields (a type code, a text, a list of images, a video struct, a numeric id and a list
 * of keywords) and converts them to and from the JCE tagged binary format under tags 0 to 5.
 * writeTo emits the tags in ascending order and omits object fields that are null. readFrom reads
 * the same tags back through the setters, so each tag number must stay identical in both methods.
 * readFrom also lazily builds three static templates shared by all instances, which tell the input
 * stream what element types to build. equals and display cover the same six fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NearbyUserAttaMoment extends JceStruct implements Cloneable {

    /**
     * Static templates built by the first readFrom call and reused by every later decode in any
     * instance; each list holds one sample element so the stream knows which element type to
     * create.
     */
    static ArrayList<ImageInfo> cache_vImageUrl;
    static VideoInfo cache_tVideoInfo;
    static ArrayList<String> cache_vKeyword;
    
    /**
     * 动态类型
     */
    public int iMomType = 0;
    /**
     * 动态内容
     */
    public String sContent = "";
    /**
     * 动态图片
     */
    public ArrayList<ImageInfo> vImageUrl = null;
    /**
     * 动态视频
     */
    public VideoInfo tVideoInfo = null;
    /**
     * 动态ID
     */
    public long lMomId = 0L;
    /**
     * 关键字列表
     */
    public ArrayList<String> vKeyword = null;

    /**
     * 构造函数
     */
    public NearbyUserAttaMoment() {
        // Each setter receives the field's own initializer value, so a default object has type 0,
        // empty text, id 0, and null lists and video.
        setIMomType(this.iMomType);
        setSContent(this.sContent);
        setVImageUrl(this.vImageUrl);
        setTVideoInfo(this.tVideoInfo);
        setLMomId(this.lMomId);
        setVKeyword(this.vKeyword);
    }

    /**
     * 构造函数
     */
    public NearbyUserAttaMoment(int iMomType, String sContent, ArrayList<ImageInfo> vImageUrl, VideoInfo tVideoInfo, long lMomId, ArrayList<String> vKeyword) {
        setIMomType(iMomType);
        setSContent(sContent);
        setVImageUrl(vImageUrl);
        setTVideoInfo(tVideoInfo);
        setLMomId(lMomId);
        setVKeyword(vKeyword);
    }

    /**
     * 对象比较函数
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NearbyUserAttaMoment other = (NearbyUserAttaMoment) obj;
        // All six fields must match; the && chain stops at the first field that differs.
        return (JceUtil.equals(iMomType, other.iMomType) && JceUtil.equals(sContent, other.sContent) && JceUtil.equals(vImageUrl, other.vImageUrl) && JceUtil.equals(tVideoInfo, other.tVideoInfo) && JceUtil.equals(lMomId, other.lMomId) && JceUtil.equals(vKeyword, other.vKeyword));
    }

    /**
     * 不允许使用
     */
    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * 引用拷贝
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            // The class is final and implements Cloneable, so super.clone does not throw, the
            // catch branch is not reached and o is never null here.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            ;
        }
        return o;
    }

    public int getIMomType() {
        return iMomType;
    }

    public void setIMomType(int iMomType) {
        this.iMomType = iMomType;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public ArrayList<ImageInfo> getVImageUrl() {
        return vImageUrl;
    }

    public void setVImageUrl(ArrayList<ImageInfo> vImageUrl) {
        this.vImageUrl = vImageUrl;
    }

    public VideoInfo getTVideoInfo() {
        return tVideoInfo;
    }

    public void setTVideoInfo(VideoInfo tVideoInfo) {
        this.tVideoInfo = tVideoInfo;
    }

    public long getLMomId() {
        return lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public ArrayList<String> getVKeyword() {
        return vKeyword;
    }

    public void setVKeyword(ArrayList<String> vKeyword) {
        this.vKeyword = vKeyword;
    }

    /**
     * 序列化，编码
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // The two primitive tags, 0 and 4, are always written; tags 1, 2, 3 and 5 are skipped when
        // their field is null, so a reader must treat them as optional.
        _os.write(iMomType, 0);
        if (null != sContent) {
            _os.write(sContent, 1);
        }
        if (null != vImageUrl) {
            _os.write(vImageUrl, 2);
        }
        if (null != tVideoInfo) {
            _os.write(tVideoInfo, 3);
        }
        _os.write(lMomId, 4);
        if (null != vKeyword) {
            _os.write(vKeyword, 5);
        }
    }

    /**
     * 反序列化，解码
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // The false flag makes the tag optional; the current field value is passed as the
        // fallback, so a missing tag 0 leaves iMomType unchanged.
        this.setIMomType(_is.read(this.iMomType, 0, false));
        this.setSContent(_is.readString(1, false));
        // Built only once; its single default ImageInfo tells the stream to decode tag 2 as a list
        // of ImageInfo.
        if (null == cache_vImageUrl) {
            cache_vImageUrl = new ArrayList<ImageInfo>();
            ImageInfo imageInfo = new ImageInfo();
            cache_vImageUrl.add(imageInfo);
        }
        this.setVImageUrl(_is.read(cache_vImageUrl, 2, false));
        if (null == cache_tVideoInfo) {
            cache_tVideoInfo = new VideoInfo();
        }
        // The stream hands back the struct as a JceStruct, hence the cast to VideoInfo.
        this.setTVideoInfo((VideoInfo) (_is.read(cache_tVideoInfo, 3, false)));
        this.setLMomId(_is.read(this.lMomId, 4, false));
        // The single empty string marks tag 5 as a list of strings.
        if (null == cache_vKeyword) {
            cache_vKeyword = new ArrayList<String>();
            String keyword = "";
            cache_vKeyword.add(keyword);
        }
        this.setVKeyword(_is.read(cache_vKeyword, 5, false));
    }

    /**
     * 展示数据
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints the fields in tag order, each labelled with its name, nested to the depth given
        // by _level.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iMomType, "iMomType");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.vImageUrl, "vImageUrl");
        _ds.display(this.tVideoInfo, "tVideoInfo");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.vKeyword, "vKeyword");

    }

    /**
     * 简易名
     */
    public String className() {
        return "Show.NearbyUserAttaMoment";
    }

    /**
     * 全名
     */
    public String fullClassName() {
        return "com.duowan.Show.NearbyUserAttaMoment";
    }

}
