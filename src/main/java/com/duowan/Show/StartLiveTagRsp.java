/*
 * Describes one tag entry for the start-live page: a tag id, a nested LiveRoomTagRsp and three
 * further integers, serialized under JCE tags 0 to 4. Defaults come from the field initializers,
 * which are zero for the integers and null for the nested tag. writeTo always writes the four
 * integers and writes tag 1 only when the nested tag is set. readFrom decodes all five as optional
 * in the same tag order, using a static LiveRoomTagRsp as the template for tag 1.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 开播页 房间tag字段
 */
public class StartLiveTagRsp extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and created on the first readFrom. It serves as the decode template
     * for tag 1.
     */
    static LiveRoomTagRsp cache_tLiveRoomTag;

    /**
     * tagId
     */
    public int iTagId = 0;

    /**
     * 标签
     */
    public LiveRoomTagRsp tLiveRoomTag = null;

    /**
     * 热度权重
     */
    public int iWeights = 0;

    /**
     * 是否需要选中
     */
    public int iIsSelect = 0;

    /**
     * 活动标签id
     */
    public int iEventId = 0;

    /**
     * Each setter receives the field's own initializer value, so the object ends up with zeros and
     * a null tLiveRoomTag.
     */
    public StartLiveTagRsp() {
        setITagId(iTagId);
        setTLiveRoomTag(tLiveRoomTag);
        setIWeights(iWeights);
        setIIsSelect(iIsSelect);
        setIEventId(iEventId);
    }

    /**
     * Field initializers run before this body, so each argument simply replaces its default.
     * tLiveRoomTag may be null, in which case tag 1 is not written.
     */
    public StartLiveTagRsp(int iTagId, LiveRoomTagRsp tLiveRoomTag, int iWeights, int iIsSelect, int iEventId) {
        setITagId(iTagId);
        setTLiveRoomTag(tLiveRoomTag);
        setIWeights(iWeights);
        setIIsSelect(iIsSelect);
        setIEventId(iEventId);
    }

    public String className() {
        return "Show.StartLiveTagRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.StartLiveTagRsp";
    }

    public int getITagId() {
        return this.iTagId;
    }

    public void setITagId(int iTagId) {
        this.iTagId = iTagId;
    }

    public LiveRoomTagRsp getTLiveRoomTag() {
        return this.tLiveRoomTag;
    }

    public void setTLiveRoomTag(LiveRoomTagRsp tLiveRoomTag) {
        this.tLiveRoomTag = tLiveRoomTag;
    }

    public int getIWeights() {
        return this.iWeights;
    }

    public void setIWeights(int iWeights) {
        this.iWeights = iWeights;
    }

    public int getIIsSelect() {
        return this.iIsSelect;
    }

    public void setIIsSelect(int iIsSelect) {
        this.iIsSelect = iIsSelect;
    }

    public int getIEventId() {
        return this.iEventId;
    }

    public void setIEventId(int iEventId) {
        this.iEventId = iEventId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            StartLiveTagRsp p = (StartLiveTagRsp) o;
            // The result is true only when all five fields match under JceUtil.equals, including
            // the nested tag object.
            return !JceUtil.equals(this.iTagId, p.iTagId) || !JceUtil.equals(this.tLiveRoomTag, p.tLiveRoomTag) || !JceUtil.equals(this.iWeights, p.iWeights) || !JceUtil.equals(this.iIsSelect, p.iIsSelect) || !JceUtil.equals(this.iEventId, p.iEventId) ? false : true;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same five fields as equals, in tag order, keeping the two methods consistent.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iTagId), JceUtil.hashCode(this.tLiveRoomTag), JceUtil.hashCode(this.iWeights), JceUtil.hashCode(this.iIsSelect), JceUtil.hashCode(this.iEventId)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * When tLiveRoomTag is null, only tags 0, 2, 3 and 4 reach the stream. The tag numbers must
     * match readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iTagId, 0);
        if (this.tLiveRoomTag != null) {
            _os.write(this.tLiveRoomTag, 1);
        }
        _os.write(this.iWeights, 2);
        _os.write(this.iIsSelect, 3);
        _os.write(this.iEventId, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Every read is optional (false). The numeric reads pass the current field value alongside
        // the tag.
        setITagId(_is.read(this.iTagId, 0, false));
        if (cache_tLiveRoomTag == null) {
            cache_tLiveRoomTag = new LiveRoomTagRsp();
        }
        // The value returned by the read, not the shared template, is what gets stored in
        // tLiveRoomTag.
        setTLiveRoomTag((LiveRoomTagRsp) _is.read(cache_tLiveRoomTag, 1, false));
        setIWeights(_is.read(this.iWeights, 2, false));
        setIIsSelect(_is.read(this.iIsSelect, 3, false));
        setIEventId(_is.read(this.iEventId, 4, false));
    }

    /**
     * Appends the five fields with their names at the given nesting level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iTagId, "iTagId");
        _ds.display(this.tLiveRoomTag, "tLiveRoomTag");
        _ds.display(this.iWeights, "iWeights");
        _ds.display(this.iIsSelect, "iIsSelect");
        _ds.display(this.iEventId, "iEventId");
    }
}
