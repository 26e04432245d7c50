/*
 * Holds one moment record as a JCE struct with 25 tagged fields, and converts it to and from the
 * JCE binary form. writeTo encodes each field under its own tag, 0 through 24. readFrom decodes
 * the same tags in the same order, using static template objects for the nested structs and lists.
 * equals and hashCode cover the same 25 fields, and display renders them as labelled text. The tag
 * number of each field is the wire contract, so writeTo and readFrom must keep the same tag for
 * every field.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Extends JceStruct so the JCE streams can call writeTo and readFrom on it, and implements
 * Cloneable so the superclass clone can copy it; the class is not final, which matters for the
 * getClass check in equals.
 */
public class MomentInfo extends JceStruct implements Cloneable {
    /**
     * Marked transient and left out of writeTo, readFrom, equals, hashCode and display, so it is
     * neither encoded nor compared.
     */
    public transient int mStatCount;
    /**
     * Primitive fields start at zero, strings at the empty string and nested structs or lists at
     * null; readFrom passes the primitive values back into the stream as defaults for tags that
     * are missing.
     */
    public long lMomId = 0L;
    public int iType = 0;
    public long lUid = 0L;
    public long lRoomId = 0L;
    public MomUserInfo userInfo = null;
    public String sTitle = "";
    public String sContent = "";
    public int iFavorCount = 0;
    public int iCommentCount = 0;
    public int iShareCount = 0;
    public ArrayList<CommentInfo> vComment = null;
    public int iCTime = 0;
    public int iStatus = 0;
    public int iOpt = 0;
    public VideoInfo tVideoInfo = null;
    public ArrayList<ImageInfo> vImageUrl = null;
    public ArrayList<Long> vKeyWords = null;
    public ArrayList<String> vTags = null;
    public int iBrowseCount = 0;
    public MomPosition tPosition = null;
    public int iUserType = 0;
    public int iFalseFavorCount = 0;
    public int iFalseCommentCount = 0;
    public String sLang = "";
    public String sServerInfo = "";
    /**
     * Passes each field's declared initial value back through its setter, so a fresh instance has
     * zeros, empty strings and null structs and lists.
     */
    public MomentInfo() {
    	this.setLMomId( this.lMomId );
    	this.setIType( this.iType );
    	this.setLUid( this.lUid );
    	this.setLRoomId( this.lRoomId );
    	this.setUserInfo( this.userInfo );
    	this.setSTitle( this.sTitle );
    	this.setSContent( this.sContent );
    	this.setIFavorCount( this.iFavorCount );
    	this.setICommentCount( this.iCommentCount );
    	this.setIShareCount( this.iShareCount );
    	this.setVComment( this.vComment );
    	this.setICTime( this.iCTime );
    	this.setIStatus( this.iStatus );
    	this.setIOpt( this.iOpt );
    	this.setTVideoInfo( this.tVideoInfo );
    	this.setVImageUrl( this.vImageUrl );
    	this.setVKeyWords( this.vKeyWords );
    	this.setVTags( this.vTags );
    	this.setIBrowseCount( this.iBrowseCount );
    	this.setTPosition( this.tPosition );
    	this.setIUserType( this.iUserType );
    	this.setIFalseFavorCount( this.iFalseFavorCount );
    	this.setIFalseCommentCount( this.iFalseCommentCount );
    	this.setSLang( this.sLang );
    	this.setSServerInfo( this.sServerInfo );
    }
    /**
     * Every setter assigns the argument directly, so lists and nested structs passed in here are
     * shared with the caller rather than copied.
     */
    public MomentInfo(long lMomId, int iType, long lUid, long lRoomId, MomUserInfo userInfo, String sTitle, String sContent, int iFavorCount, int iCommentCount, int iShareCount, ArrayList<CommentInfo> vComment, int iCTime, int iStatus, int iOpt, VideoInfo tVideoInfo, ArrayList<ImageInfo> vImageUrl, ArrayList<Long> vKeyWords, ArrayList<String> vTags, int iBrowseCount, MomPosition tPosition, int iUserType, int iFalseFavorCount, int iFalseCommentCount, String sLang, String sServerInfo) {
    	this.setLMomId( lMomId );
    	this.setIType( iType );
    	this.setLUid( lUid );
    	this.setLRoomId( lRoomId );
    	this.setUserInfo( userInfo );
    	this.setSTitle( sTitle );
    	this.setSContent( sContent );
    	this.setIFavorCount( iFavorCount );
    	this.setICommentCount( iCommentCount );
    	this.setIShareCount( iShareCount );
    	this.setVComment( vComment );
    	this.setICTime( iCTime );
    	this.setIStatus( iStatus );
    	this.setIOpt( iOpt );
    	this.setTVideoInfo( tVideoInfo );
    	this.setVImageUrl( vImageUrl );
    	this.setVKeyWords( vKeyWords );
    	this.setVTags( vTags );
    	this.setIBrowseCount( iBrowseCount );
    	this.setTPosition( tPosition );
    	this.setIUserType( iUserType );
    	this.setIFalseFavorCount( iFalseFavorCount );
    	this.setIFalseCommentCount( iFalseCommentCount );
    	this.setSLang( sLang );
    	this.setSServerInfo( sServerInfo );
    }
    public long getLMomId() {
        return lMomId;
    }
    public void setLMomId(long lMomId) {
        this.lMomId = lMomId;
    }
    public int getIType() {
        return iType;
    }
    public void setIType(int iType) {
        this.iType = iType;
    }
    public long getLUid() {
        return lUid;
    }
    public void setLUid(long lUid) {
        this.lUid = lUid;
    }
    public long getLRoomId() {
        return lRoomId;
    }
    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    public MomUserInfo getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(MomUserInfo userInfo) {
        this.userInfo = userInfo;
    }
    public String getSTitle() {
        return sTitle;
    }
    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }
    public String getSContent() {
        return sContent;
    }
    public void setSContent(String sContent) {
        this.sContent = sContent;
    }
    public int getIFavorCount() {
        return iFavorCount;
    }
    public void setIFavorCount(int iFavorCount) {
        this.iFavorCount = iFavorCount;
    }
    public int getICommentCount() {
        return iCommentCount;
    }
    public void setICommentCount(int iCommentCount) {
        this.iCommentCount = iCommentCount;
    }
    public int getIShareCount() {
        return iShareCount;
    }
    public void setIShareCount(int iShareCount) {
        this.iShareCount = iShareCount;
    }
    public ArrayList<CommentInfo> getVComment() {
        return vComment;
    }
    public void setVComment(ArrayList<CommentInfo> vComment) {
        this.vComment = vComment;
    }
    public int getICTime() {
        return iCTime;
    }
    public void setICTime(int iCTime) {
        this.iCTime = iCTime;
    }
    public int getIStatus() {
        return iStatus;
    }
    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }
    public int getIOpt() {
        return iOpt;
    }
    public void setIOpt(int iOpt) {
        this.iOpt = iOpt;
    }
    public VideoInfo getTVideoInfo() {
        return tVideoInfo;
    }
    public void setTVideoInfo(VideoInfo tVideoInfo) {
        this.tVideoInfo = tVideoInfo;
    }
    public ArrayList<ImageInfo> getVImageUrl() {
        return vImageUrl;
    }
    public void setVImageUrl(ArrayList<ImageInfo> vImageUrl) {
        this.vImageUrl = vImageUrl;
    }
    public ArrayList<Long> getVKeyWords() {
        return vKeyWords;
    }
    public void setVKeyWords(ArrayList<Long> vKeyWords) {
        this.vKeyWords = vKeyWords;
    }
    public ArrayList<String> getVTags() {
        return vTags;
    }
    public void setVTags(ArrayList<String> vTags) {
        this.vTags = vTags;
    }
    public int getIBrowseCount() {
        return iBrowseCount;
    }
    public void setIBrowseCount(int iBrowseCount) {
        this.iBrowseCount = iBrowseCount;
    }
    public MomPosition getTPosition() {
        return tPosition;
    }
    public void setTPosition(MomPosition tPosition) {
        this.tPosition = tPosition;
    }
    public int getIUserType() {
        return iUserType;
    }
    public void setIUserType(int iUserType) {
        this.iUserType = iUserType;
    }
    public int getIFalseFavorCount() {
        return iFalseFavorCount;
    }
    public void setIFalseFavorCount(int iFalseFavorCount) {
        this.iFalseFavorCount = iFalseFavorCount;
    }
    public int getIFalseCommentCount() {
        return iFalseCommentCount;
    }
    public void setIFalseCommentCount(int iFalseCommentCount) {
        this.iFalseCommentCount = iFalseCommentCount;
    }
    public String getSLang() {
        return sLang;
    }
    public void setSLang(String sLang) {
        this.sLang = sLang;
    }
    public String getSServerInfo() {
        return sServerInfo;
    }
    public void setSServerInfo(String sServerInfo) {
        this.sServerInfo = sServerInfo;
    }
    /**
     * Value equality over all 25 fields via JceUtil.equals; because of the getClass comparison, an
     * instance of a subclass never equals a plain MomentInfo even with identical fields.
     */
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MomentInfo t = (MomentInfo) o;
        return (true
                && JceUtil.equals(lMomId, t.lMomId)
                && JceUtil.equals(iType, t.iType)
                && JceUtil.equals(lUid, t.lUid)
                && JceUtil.equals(lRoomId, t.lRoomId)
                && JceUtil.equals(userInfo, t.userInfo)
                && JceUtil.equals(sTitle, t.sTitle)
                && JceUtil.equals(sContent, t.sContent)
                && JceUtil.equals(iFavorCount, t.iFavorCount)
                && JceUtil.equals(iCommentCount, t.iCommentCount)
                && JceUtil.equals(iShareCount, t.iShareCount)
                && JceUtil.equals(vComment, t.vComment)
                && JceUtil.equals(iCTime, t.iCTime)
                && JceUtil.equals(iStatus, t.iStatus)
                && JceUtil.equals(iOpt, t.iOpt)
                && JceUtil.equals(tVideoInfo, t.tVideoInfo)
                && JceUtil.equals(vImageUrl, t.vImageUrl)
                && JceUtil.equals(vKeyWords, t.vKeyWords)
                && JceUtil.equals(vTags, t.vTags)
                && JceUtil.equals(iBrowseCount, t.iBrowseCount)
                && JceUtil.equals(tPosition, t.tPosition)
                && JceUtil.equals(iUserType, t.iUserType)
                && JceUtil.equals(iFalseFavorCount, t.iFalseFavorCount)
                && JceUtil.equals(iFalseCommentCount, t.iFalseCommentCount)
                && JceUtil.equals(sLang, t.sLang)
                && JceUtil.equals(sServerInfo, t.sServerInfo)
        );
    }
    /**
     * Folds the same 25 fields as equals, in declaration order, with the usual multiply-by-31 step
     * starting from 1, so objects that are equal get equal hashes; changing a field in one method
     * means changing it in the other.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + JceUtil.hashCode(lMomId);
        result = 31 * result + JceUtil.hashCode(iType);
        result = 31 * result + JceUtil.hashCode(lUid);
        result = 31 * result + JceUtil.hashCode(lRoomId);
        result = 31 * result + JceUtil.hashCode(userInfo);
        result = 31 * result + JceUtil.hashCode(sTitle);
        result = 31 * result + JceUtil.hashCode(sContent);
        result = 31 * result + JceUtil.hashCode(iFavorCount);
        result = 31 * result + JceUtil.hashCode(iCommentCount);
        result = 31 * result + JceUtil.hashCode(iShareCount);
        result = 31 * result + JceUtil.hashCode(vComment);
        result = 31 * result + JceUtil.hashCode(iCTime);
        result = 31 * result + JceUtil.hashCode(iStatus);
        result = 31 * result + JceUtil.hashCode(iOpt);
        result = 31 * result + JceUtil.hashCode(tVideoInfo);
        result = 31 * result + JceUtil.hashCode(vImageUrl);
        result = 31 * result + JceUtil.hashCode(vKeyWords);
        result = 31 * result + JceUtil.hashCode(vTags);
        result = 31 * result + JceUtil.hashCode(iBrowseCount);
        result = 31 * result + JceUtil.hashCode(tPosition);
        result = 31 * result + JceUtil.hashCode(iUserType);
        result = 31 * result + JceUtil.hashCode(iFalseFavorCount);
        result = 31 * result + JceUtil.hashCode(iFalseCommentCount);
        result = 31 * result + JceUtil.hashCode(sLang);
        result = 31 * result + JceUtil.hashCode(sServerInfo);
        return result;
    }
    /**
     * Delegates to the superclass clone; if that throws CloneNotSupportedException the exception
     * is swallowed and null is returned instead of a copy.
     */
    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    /**
     * Writes fields in tag order 0 to 24; the tag passed with each value must match the tag
     * readFrom uses for the same field, or decoding puts data in the wrong field.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(lMomId, 0);
        _os.write(iType, 1);
        _os.write(lUid, 2);
        _os.write(lRoomId, 3);
        // Null references are skipped, so that tag is absent from the output; readFrom reads every
        // tag as optional, so the absence does not fail decoding.
        if (null != userInfo) {
            _os.write(userInfo, 4);
        }
        if (null != sTitle) {
            _os.write(sTitle, 5);
        }
        if (null != sContent) {
            _os.write(sContent, 6);
        }
        // Primitive counts are written unconditionally, including zeros, since they can never be
        // null.
        _os.write(iFavorCount, 7);
        _os.write(iCommentCount, 8);
        _os.write(iShareCount, 9);
        if (null != vComment) {
            _os.write(vComment, 10);
        }
        _os.write(iCTime, 11);
        _os.write(iStatus, 12);
        _os.write(iOpt, 13);
        if (null != tVideoInfo) {
            _os.write(tVideoInfo, 14);
        }
        if (null != vImageUrl) {
            _os.write(vImageUrl, 15);
        }
        if (null != vKeyWords) {
            _os.write(vKeyWords, 16);
        }
        if (null != vTags) {
            _os.write(vTags, 17);
        }
        _os.write(iBrowseCount, 18);
        if (null != tPosition) {
            _os.write(tPosition, 19);
        }
        _os.write(iUserType, 20);
        _os.write(iFalseFavorCount, 21);
        _os.write(iFalseCommentCount, 22);
        if (null != sLang) {
            _os.write(sLang, 23);
        }
        if (null != sServerInfo) {
            _os.write(sServerInfo, 24);
        }
    }
    /**
     * Shared across all instances and created lazily on first readFrom; they are passed to the
     * stream as templates that tell it which type to decode for a nested struct or list tag.
     */
    static MomUserInfo cache_userInfo;
    static ArrayList<CommentInfo> cache_vComment;
    static VideoInfo cache_tVideoInfo;
    static ArrayList<ImageInfo> cache_vImageUrl;
    static ArrayList<Long> cache_vKeyWords;
    static ArrayList<String> cache_vTags;
    static MomPosition cache_tPosition;
    /**
     * Reads every tag with the required flag false, so a stream missing any of tags 0 to 24 still
     * decodes and the affected fields fall back as described per call.
     */
    public void readFrom(JceInputStream _is) {
        // The current field value is passed as the default, so when tag 0 is absent lMomId keeps
        // its existing value, e.g. 0 on a fresh instance.
        this.setLMomId( _is.read(this.lMomId, 0, false) );
        this.setIType( _is.read(this.iType, 1, false) );
        this.setLUid( _is.read(this.lUid, 2, false) );
        this.setLRoomId( _is.read(this.lRoomId, 3, false) );
    	if (null == this.cache_userInfo) {
    		this.cache_userInfo = new MomUserInfo();
    	}
        // The cast is needed because the stream returns the struct as a general JceStruct; the
        // cached MomUserInfo serves only as the type template.
        this.setUserInfo( (MomUserInfo) _is.read(this.cache_userInfo, 4, false) );
        // Strings are read by tag alone, with no template value needed.
        this.setSTitle( _is.readString(5, false) );
        this.setSContent( _is.readString(6, false) );
        this.setIFavorCount( _is.read(this.iFavorCount, 7, false) );
        this.setICommentCount( _is.read(this.iCommentCount, 8, false) );
        this.setIShareCount( _is.read(this.iShareCount, 9, false) );
    	// The list template is seeded with one CommentInfo because JCE list decoding takes the
    	// element type from the template's first entry; an empty template list would give it no
    	// element type.
    	if (null == this.cache_vComment) {
    		this.cache_vComment = new ArrayList<CommentInfo>();
    		this.cache_vComment.add(new CommentInfo());
    	}
        this.setVComment( _is.read(this.cache_vComment, 10, false) );
        this.setICTime( _is.read(this.iCTime, 11, false) );
        this.setIStatus( _is.read(this.iStatus, 12, false) );
        this.setIOpt( _is.read(this.iOpt, 13, false) );
    	if (null == this.cache_tVideoInfo) {
    		this.cache_tVideoInfo = new VideoInfo();
    	}
        this.setTVideoInfo( (VideoInfo) _is.read(this.cache_tVideoInfo, 14, false) );
    	if (null == this.cache_vImageUrl) {
    		this.cache_vImageUrl = new ArrayList<ImageInfo>();
    		this.cache_vImageUrl.add(new ImageInfo());
    	}
        this.setVImageUrl( _is.read(this.cache_vImageUrl, 15, false) );
    	// Seeded with 0L so the list read knows its elements are longs; the value of the seed
    	// itself does not end up in the decoded result.
    	if (null == this.cache_vKeyWords) {
    		this.cache_vKeyWords = new ArrayList<Long>();
    		this.cache_vKeyWords.add(0L);
    	}
        this.setVKeyWords( _is.read(this.cache_vKeyWords, 16, false) );
    	// Seeded with an empty string for the same reason, marking the elements as strings.
    	if (null == this.cache_vTags) {
    		this.cache_vTags = new ArrayList<String>();
    		this.cache_vTags.add("");
    	}
        this.setVTags( _is.read(this.cache_vTags, 17, false) );
        this.setIBrowseCount( _is.read(this.iBrowseCount, 18, false) );
    	if (null == this.cache_tPosition) {
    		this.cache_tPosition = new MomPosition();
    	}
        this.setTPosition( (MomPosition) _is.read(this.cache_tPosition, 19, false) );
        this.setIUserType( _is.read(this.iUserType, 20, false) );
        this.setIFalseFavorCount( _is.read(this.iFalseFavorCount, 21, false) );
        this.setIFalseCommentCount( _is.read(this.iFalseCommentCount, 22, false) );
        this.setSLang( _is.readString(23, false) );
        this.setSServerInfo( _is.readString(24, false) );
    }
    /**
     * Appends each field with its name to the builder through JceDisplayer, indented by the given
     * level; nested structs and lists are handed to the displayer as well.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lMomId, "lMomId");
        _ds.display(iType, "iType");
        _ds.display(lUid, "lUid");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(userInfo, "userInfo");
        _ds.display(sTitle, "sTitle");
        _ds.display(sContent, "sContent");
        _ds.display(iFavorCount, "iFavorCount");
        _ds.display(iCommentCount, "iCommentCount");
        _ds.display(iShareCount, "iShareCount");
        _ds.display(vComment, "vComment");
        _ds.display(iCTime, "iCTime");
        _ds.display(iStatus, "iStatus");
        _ds.display(iOpt, "iOpt");
        _ds.display(tVideoInfo, "tVideoInfo");
        _ds.display(vImageUrl, "vImageUrl");
        _ds.display(vKeyWords, "vKeyWords");
        _ds.display(vTags, "vTags");
        _ds.display(iBrowseCount, "iBrowseCount");
        _ds.display(tPosition, "tPosition");
        _ds.display(iUserType, "iUserType");
        _ds.display(iFalseFavorCount, "iFalseFavorCount");
        _ds.display(iFalseCommentCount, "iFalseCommentCount");
        _ds.display(sLang, "sLang");
        _ds.display(sServerInfo, "sServerInfo");
    }
    /**
     * Short name without the Java package prefix.
     */
    public String className() {
        return "Show.MomentInfo";
    }

    /**
     * Same name qualified with the full Java package.
     */
    public String fullClassName() {
        return "com.duowan.Show.MomentInfo";
    }
}
