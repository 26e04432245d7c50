/*
 * Holds the request for posting a moment and converts it to and from the JCE tagged binary format.
 * Callers fill the fields through the constructors or setters, then writeTo serialises them under
 * tags 0 to 13, and readFrom fills an instance back from a stream using the same tag numbers in
 * the same order. The static cache_ fields are prototypes that readFrom builds once and hands to
 * the stream for the struct and list fields. equals compares all fourteen fields, and display
 * prints them in tag order.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * PostMoment
 * */
public final class PostMomentReq extends JceStruct implements Cloneable {

    /**
     * Prototype passed to the stream when reading tag 0; it is created on the first readFrom call
     * and then shared by all instances of this class.
     */
    static UserId cache_tId;

//用户UID
    public UserId tId = null;
//房间号
    public long lRoomId = 0L;
//动态ID
    public long lMomId = 0L;
//动态标题
    public String sTitle = "";
//动态文字内容
    public String sContent = "";
//动态类型
    public int iType = 0;
//动态状态
    public int iStatus = 2;

    static VideoInfo cache_tVideo;

//视频内容
    public VideoInfo tVideo = null;

    /**
     * Prototype list for tag 8; readFrom seeds it with one ImageInfo element so the stream has an
     * element type for the list it decodes.
     */
    static ArrayList<ImageInfo> cache_vImageUrl;

//图片列表
    public ArrayList<ImageInfo> vImageUrl = null;

    static ArrayList<String> cache_vTags;

//标签列表
    public ArrayList<String> vTags = null;

    static ArrayList<Long> cache_vKeyWords;

//关键字列表
    public ArrayList<Long> vKeyWords = null;

    static MomPosition cache_tPosition;

//位置信息
    public MomPosition tPosition = null;
//当前用户角色
    public int iUserType = 0;
//是否需要同步图片
    public int iSyncImage = 0;

    /**
     * Passes each field's initial value back through its setter, so a new object keeps the
     * declared defaults: null for the struct and list fields, empty strings, zero numbers, and
     * iStatus 2.
     */
    public PostMomentReq() {
        setTId(this.tId);
        setLRoomId(this.lRoomId);
        setLMomId(this.lMomId);
        setSTitle(this.sTitle);
        setSContent(this.sContent);
        setIType(this.iType);
        setIStatus(this.iStatus);
        setTVideo(this.tVideo);
        setVImageUrl(this.vImageUrl);
        setVTags(this.vTags);
        setVKeyWords(this.vKeyWords);
        setTPosition(this.tPosition);
        setIUserType(this.iUserType);
        setISyncImage(this.iSyncImage);
    }

    /**
     * Stores every argument through its setter without copying, so the lists and nested structs
     * passed in stay shared with the caller.
     */
    public PostMomentReq(UserId tId, long lRoomId, long lMomId, String sTitle, String sContent, int iType, int iStatus, VideoInfo tVideo, ArrayList<ImageInfo> vImageUrl, ArrayList<String> vTags, ArrayList<Long> vKeyWords, MomPosition tPosition, int iUserType, int iSyncImage) {
        setTId(tId);
        setLRoomId(lRoomId);
        setLMomId(lMomId);
        setSTitle(sTitle);
        setSContent(sContent);
        setIType(iType);
        setIStatus(iStatus);
        setTVideo(tVideo);
        setVImageUrl(vImageUrl);
        setVTags(vTags);
        setVKeyWords(vKeyWords);
        setTPosition(tPosition);
        setIUserType(iUserType);
        setISyncImage(iSyncImage);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLMomId() {
        return this.lMomId;
    }

    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }

    public String getSTitle() {
        return this.sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public VideoInfo getTVideo() {
        return this.tVideo;
    }

    public void setTVideo(VideoInfo tVideo) {
        this.tVideo = tVideo;
    }

    public ArrayList<ImageInfo> getVImageUrl() {
        return this.vImageUrl;
    }

    public void setVImageUrl(ArrayList<ImageInfo> vImageUrl) {
        this.vImageUrl = vImageUrl;
    }

    public ArrayList<String> getVTags() {
        return this.vTags;
    }

    public void setVTags(ArrayList<String> vTags) {
        this.vTags = vTags;
    }

    public ArrayList<Long> getVKeyWords() {
        return this.vKeyWords;
    }

    public void setVKeyWords(ArrayList<Long> vKeyWords) {
        this.vKeyWords = vKeyWords;
    }

    public MomPosition getTPosition() {
        return this.tPosition;
    }

    public void setTPosition(MomPosition tPosition) {
        this.tPosition = tPosition;
    }

    public int getIUserType() {
        return this.iUserType;
    }

    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public int getISyncImage() {
        return this.iSyncImage;
    }

    public void setISyncImage(int iSyncImage) {
        this.iSyncImage = iSyncImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        PostMomentReq t = (PostMomentReq) o;
        // Two requests are equal only if all fourteen fields match through JceUtil.equals;
        // getClass must also match, so subclasses are never equal.
        return (JceUtil.equals(this.tId, t.tId)) && (JceUtil.equals(this.lRoomId, t.lRoomId)) && (JceUtil.equals(this.lMomId, t.lMomId)) && (JceUtil.equals(this.sTitle, t.sTitle)) && (JceUtil.equals(this.sContent, t.sContent)) && (JceUtil.equals(this.iType, t.iType)) && (JceUtil.equals(this.iStatus, t.iStatus)) && (JceUtil.equals(this.tVideo, t.tVideo)) && (JceUtil.equals(this.vImageUrl, t.vImageUrl)) && (JceUtil.equals(this.vTags, t.vTags)) && (JceUtil.equals(this.vKeyWords, t.vKeyWords)) && (JceUtil.equals(this.tPosition, t.tPosition)) && (JceUtil.equals(this.iUserType, t.iUserType)) && (JceUtil.equals(this.iSyncImage, t.iSyncImage));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the copy and the original share the same
            // UserId, VideoInfo, MomPosition and list objects.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null object field is skipped, so its tag is absent from the output rather than written
        // as an empty value.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        // Primitive fields are always written, zero included, so tags 1, 2, 5, 6, 12 and 13 are
        // present in every encoded request.
        _os.write(this.lRoomId, 1);
        _os.write(this.lMomId, 2);
        if (null != this.sTitle) {
            _os.write(this.sTitle, 3);
        }
        if (null != this.sContent) {
            _os.write(this.sContent, 4);
        }
        _os.write(this.iType, 5);
        _os.write(this.iStatus, 6);
        if (null != this.tVideo) {
            _os.write(this.tVideo, 7);
        }
        if (null != this.vImageUrl) {
            _os.write(this.vImageUrl, 8);
        }
        if (null != this.vTags) {
            _os.write(this.vTags, 9);
        }
        if (null != this.vKeyWords) {
            _os.write(this.vKeyWords, 10);
        }
        if (null != this.tPosition) {
            _os.write(this.tPosition, 11);
        }
        _os.write(this.iUserType, 12);
        _os.write(this.iSyncImage, 13);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Every tag is read as optional (false), so a stream without a given tag still decodes.
        setTId((UserId) _is.read(cache_tId, 0, false));
        // The current field value is passed as the fallback for a missing primitive tag. For
        // example, reading a stream with no tag 6 into a freshly built object leaves iStatus at 2.
        setLRoomId(_is.read(this.lRoomId, 1, false));
        setLMomId(_is.read(this.lMomId, 2, false));
        setSTitle(_is.readString(3, false));
        setSContent(_is.readString(4, false));
        setIType(_is.read(this.iType, 5, false));
        setIStatus(_is.read(this.iStatus, 6, false));
        if (cache_tVideo == null) {
            cache_tVideo = new VideoInfo();
        }
        setTVideo((VideoInfo) _is.read(cache_tVideo, 7, false));
        // Each list prototype gets one placeholder element the first time it is built: an
        // ImageInfo for tag 8, an empty string for tag 9 and 0L for tag 10. That element supplies
        // the element type for decoding.
        if (cache_vImageUrl == null) {
            cache_vImageUrl = new ArrayList();
            ImageInfo temp_ImageUrl = new ImageInfo();
            cache_vImageUrl.add(temp_ImageUrl);
        }
        setVImageUrl((ArrayList) _is.read(cache_vImageUrl, 8, false));
        if (cache_vTags == null) {
            cache_vTags = new ArrayList();
            String temp_Tags = "";
            cache_vTags.add(temp_Tags);
        }
        setVTags((ArrayList) _is.read(cache_vTags, 9, false));
        if (cache_vKeyWords == null) {
            cache_vKeyWords = new ArrayList();
            Long temp_KeyWords = 0L;
            cache_vKeyWords.add(temp_KeyWords);
        }
        setVKeyWords((ArrayList) _is.read(cache_vKeyWords, 10, false));
        if (cache_tPosition == null) {
            cache_tPosition = new MomPosition();
        }
        setTPosition((MomPosition) _is.read(cache_tPosition, 11, false));
        setIUserType(_is.read(this.iUserType, 12, false));
        setISyncImage(_is.read(this.iSyncImage, 13, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name at the given indent level, following the same order as
        // the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.lMomId, "lMomId");
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.iType, "iType");
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.tVideo, "tVideo");
        _ds.display(this.vImageUrl, "vImageUrl");
        _ds.display(this.vTags, "vTags");
        _ds.display(this.vKeyWords, "vKeyWords");
        _ds.display(this.tPosition, "tPosition");
        _ds.display(this.iUserType, "iUserType");
        _ds.display(this.iSyncImage, "iSyncImage");
    }

    public String fullClassName() {
        return "com.duowan.Show.PostMomentReq";
    }

    /**
     * Returns the name without the "com.duowan." prefix that fullClassName includes.
     */
    public String className() {
        return "Show.PostMomentReq";
    }
}
