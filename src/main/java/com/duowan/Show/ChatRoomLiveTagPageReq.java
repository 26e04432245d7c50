/*
 * Request for one chat room tag page: a nested recommend-module paging request plus an int tag id,
 * serialized under Jce tags 0 and 1. writeTo and readFrom use the same tag order. The static
 * template cache_tRecommend is built on the first readFrom and reused by every later call.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 聊天室标签页请求消息
 */
public class ChatRoomLiveTagPageReq extends JceStruct implements Cloneable {

    public RecommendModulePageReq tRecommend = null;

    public int iTagId = 0;

    /**
     * Both fields keep their declared defaults: tRecommend stays null and iTagId stays 0.
     */
    public ChatRoomLiveTagPageReq() {
        this.setTRecommend(this.tRecommend);
        this.setITagId(this.iTagId);
    }

    public ChatRoomLiveTagPageReq(RecommendModulePageReq tRecommend, int iTagId) {
        this.setTRecommend(tRecommend);
        this.setITagId(iTagId);
    }

    public RecommendModulePageReq getTRecommend() {
        return this.tRecommend;
    }

    public void setTRecommend(RecommendModulePageReq tRecommend) {
        this.tRecommend = tRecommend;
    }

    public int getITagId() {
        return this.iTagId;
    }

    public void setITagId(int iTagId) {
        this.iTagId = iTagId;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ChatRoomLiveTagPageReq t = (ChatRoomLiveTagPageReq) o;
        return (JceUtil.equals(this.tRecommend, t.tRecommend)
                && JceUtil.equals(this.iTagId, t.iTagId));
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes in declaration order through Arrays.hashCode.
        int[] result = new int[]{JceUtil.hashCode(this.tRecommend), JceUtil.hashCode(this.iTagId)};
        return Arrays.hashCode(result);
    }

    /**
     * Shallow copy: the clone shares the same tRecommend object with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * tRecommend is written only when non-null, while iTagId is always written, so a default
     * request still carries tag 1 with value 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.tRecommend != null) {
            _os.write(this.tRecommend, 0);
        }
        _os.write(this.iTagId, 1);
    }

    static RecommendModulePageReq cache_tRecommend;

    public void readFrom(JceInputStream _is) {
        if (cache_tRecommend == null) {
            cache_tRecommend = new RecommendModulePageReq();
        }
        // The cast narrows the value read against the template back to RecommendModulePageReq.
        this.setTRecommend((RecommendModulePageReq) _is.read(cache_tRecommend, 0, false));
        // The current iTagId is passed as the fallback, so if tag 1 is absent a freshly built
        // object keeps 0.
        this.setITagId(_is.read(this.iTagId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tRecommend, "tRecommend");
        _ds.display(iTagId, "iTagId");
    }

    public String className() {
        return "Show.ChatRoomLiveTagPageReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.ChatRoomLiveTagPageReq";
    }
}
