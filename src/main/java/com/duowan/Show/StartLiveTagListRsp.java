/*
 * Wraps a list of StartLiveTagRsp entries as a single JCE field under tag 0. readFrom builds a
 * one-element prototype list once, stored statically and shared by all instances, and passes it to
 * the stream for that tag. writeTo skips the field entirely when the list is null.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 获取开播页房间分类 (区分国家版本和 指定用户使用)
 */
public class StartLiveTagListRsp extends JceStruct implements Cloneable {
    /**
     * A prototype list holding one StartLiveTagRsp, filled on the first readFrom and never changed
     * afterwards.
     */
    static ArrayList<StartLiveTagRsp> cache_mTagList;
    public ArrayList<StartLiveTagRsp> mTagList;

    /**
     * The list starts as null rather than empty, so a default response writes no tags at all.
     */
    public StartLiveTagListRsp() {
        setMTagList(null);
    }

    public StartLiveTagListRsp(ArrayList<StartLiveTagRsp> mTagList) {
        this.mTagList = null;
        setMTagList(mTagList);
    }

    public String className() {
        return "Show.StartLiveTagListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.StartLiveTagListRsp";
    }

    public ArrayList<StartLiveTagRsp> getMTagList() {
        return this.mTagList;
    }

    public void setMTagList(ArrayList<StartLiveTagRsp> mTagList) {
        this.mTagList = mTagList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            // Two responses are equal when their lists match under JceUtil.equals, or when both
            // lists are null.
            return JceUtil.equals(this.mTagList, ((StartLiveTagListRsp) o).mTagList);
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.mTagList)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        if (this.mTagList != null) {
            _os.write(this.mTagList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only the first call builds the prototype; later calls reuse the same static list.
        if (cache_mTagList == null) {
            cache_mTagList = new ArrayList<>();
            StartLiveTagRsp rsp = new StartLiveTagRsp();
            cache_mTagList.add(rsp);
        }
        // The stream's result is cast to a raw ArrayList and stored, replacing any list held
        // before.
        setMTagList((ArrayList) _is.read(cache_mTagList, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.mTagList, "mTagList");
    }
}
