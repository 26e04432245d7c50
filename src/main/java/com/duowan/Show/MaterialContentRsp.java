/*
 * Carries one item of material content: a video id, cover and URL, the anchor's id, name and
 * avatar, a like count, an online indicator, a stream URL and a room id. writeTo emits the ten
 * fields under tags 0 to 9 in declaration order, and readFrom reads the same tags back, so a new
 * field needs a fresh tag in both methods. MaterialContentListRsp decodes lists of this type,
 * using a default instance as its element template. equals compares all ten fields, while hashCode
 * gives every instance the same value.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MaterialContentRsp extends JceStruct implements Cloneable {

    public int iVideoId = 0;

    public long lAnchorId = 0;

    public String anchorName = "";

    public String sVideoCover = "";

    public String sVideoUrl = "";

    public int iLikeNum = 0;

    public int iIsOnline = 0;

    public String sStreamUrl = "";

    public long lRoomId = 0;

    public String sAvatarUrl = "";

    /**
     * Reassigns each initializer value through its setter; the resulting default instance, with
     * empty strings and zeros, is what MaterialContentListRsp uses as its element template.
     */
    public MaterialContentRsp() {
        setIVideoId(this.iVideoId);
        setLAnchorId(this.lAnchorId);
        setAnchorName(this.anchorName);
        setSVideoCover(this.sVideoCover);
        setSVideoUrl(this.sVideoUrl);
        setILikeNum(this.iLikeNum);
        setIIsOnline(this.iIsOnline);
        setSStreamUrl(this.sStreamUrl);
        setLRoomId(this.lRoomId);
        setSAvatarUrl(this.sAvatarUrl);
    }

    /**
     * Stores each argument as given through its setter; null strings are accepted, and they later
     * make writeTo omit those tags.
     */
    public MaterialContentRsp(int iVideoId, long lAnchorId, String anchorName, String sVideoCover, String sVideoUrl, int iLikeNum, int iIsOnline,
            String sStreamUrl, long lRoomId, String sAvatarUrl) {
        setIVideoId(iVideoId);
        setLAnchorId(lAnchorId);
        setAnchorName(anchorName);
        setSVideoCover(sVideoCover);
        setSVideoUrl(sVideoUrl);
        setILikeNum(iLikeNum);
        setIIsOnline(iIsOnline);
        setSStreamUrl(sStreamUrl);
        setLRoomId(lRoomId);
        setSAvatarUrl(sAvatarUrl);
    }

    public int getIVideoId() {
        return this.iVideoId;
    }

    public void setIVideoId(int iVideoId) {
        this.iVideoId = iVideoId;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public String getAnchorName() {
        return this.anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSVideoCover() {
        return this.sVideoCover;
    }

    public void setSVideoCover(String sVideoCover) {
        this.sVideoCover = sVideoCover;
    }

    public String getSVideoUrl() {
        return this.sVideoUrl;
    }

    public void setSVideoUrl(String sVideoUrl) {
        this.sVideoUrl = sVideoUrl;
    }

    public int getILikeNum() {
        return this.iLikeNum;
    }

    public void setILikeNum(int iLikeNum) {
        this.iLikeNum = iLikeNum;
    }

    public int getIIsOnline() {
        return this.iIsOnline;
    }

    public void setIIsOnline(int iIsOnline) {
        this.iIsOnline = iIsOnline;
    }

    public String getSStreamUrl() {
        return this.sStreamUrl;
    }

    public void setSStreamUrl(String sStreamUrl) {
        this.sStreamUrl = sStreamUrl;
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public String getSAvatarUrl() {
        return this.sAvatarUrl;
    }

    public void setSAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (getClass() != other.getClass())
            return false;
        MaterialContentRsp t = (MaterialContentRsp) other;
        // Compares all ten fields in tag order through JceUtil and returns false at the first
        // mismatch.
        return (JceUtil.equals(iVideoId, t.iVideoId) && JceUtil.equals(lAnchorId, t.lAnchorId) && JceUtil.equals(anchorName, t.anchorName) && JceUtil
                .equals(sVideoCover, t.sVideoCover) && JceUtil.equals(sVideoUrl, t.sVideoUrl) && JceUtil.equals(iLikeNum, t.iLikeNum) && JceUtil.equals(
                iIsOnline, t.iIsOnline) && JceUtil.equals(sStreamUrl, t.sStreamUrl) && JceUtil.equals(lRoomId, t.lRoomId) && JceUtil.equals(sAvatarUrl,
                t.sAvatarUrl));
    }

    @Override
    public int hashCode() {
        // Prints a stack trace on every call and returns 0, so hash-based collections place every
        // instance under the same code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        // Returned as null if super.clone throws CloneNotSupportedException.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Numeric fields are always written, even when 0. Each string field is written only when
        // non-null, so a null sStreamUrl, for example, leaves tag 7 out while tag 8 still follows.
        _os.write(this.iVideoId, 0);
        _os.write(this.lAnchorId, 1);
        if (null != this.anchorName) {
            _os.write(this.anchorName, 2);
        }
        if (null != this.sVideoCover) {
            _os.write(this.sVideoCover, 3);
        }
        if (null != this.sVideoUrl) {
            _os.write(this.sVideoUrl, 4);
        }
        _os.write(this.iLikeNum, 5);
        _os.write(this.iIsOnline, 6);
        if (null != this.sStreamUrl) {
            _os.write(this.sStreamUrl, 7);
        }
        _os.write(this.lRoomId, 8);
        if (null != this.sAvatarUrl) {
            _os.write(this.sAvatarUrl, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        // Each numeric read passes the current field value as the fallback for an absent tag, so a
        // default instance keeps 0 when tag 0 is missing.
        this.setIVideoId(_is.read(this.iVideoId, 0, false));

        this.setLAnchorId(_is.read(this.lAnchorId, 1, false));

        // String reads take no fallback value, unlike the numeric reads around them.
        this.setAnchorName(_is.readString(2, false));

        this.setSVideoCover(_is.readString(3, false));

        this.setSVideoUrl(_is.readString(4, false));

        this.setILikeNum(_is.read(this.iLikeNum, 5, false));

        this.setIIsOnline(_is.read(this.iIsOnline, 6, false));

        this.setSStreamUrl(_is.readString(7, false));

        this.setLRoomId(_is.read(this.lRoomId, 8, false));

        this.setSAvatarUrl(_is.readString(9, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Fields are printed in the same order as their tags, each labelled with its field name.
        _ds.display(this.iVideoId, "iVideoId");
        _ds.display(this.lAnchorId, "lAnchorId");
        _ds.display(this.anchorName, "anchorName");
        _ds.display(this.sVideoCover, "sVideoCover");
        _ds.display(this.sVideoUrl, "sVideoUrl");
        _ds.display(this.iLikeNum, "iLikeNum");
        _ds.display(this.iIsOnline, "iIsOnline");
        _ds.display(this.sStreamUrl, "sStreamUrl");
        _ds.display(this.lRoomId, "lRoomId");
        _ds.display(this.sAvatarUrl, "sAvatarUrl");
    }

    /**
     * Returns the module-qualified name, while fullClassName returns the Java package path.
     */
    public String className() {
        return "Show.MaterialContentRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.MaterialContentRsp";
    }

}
