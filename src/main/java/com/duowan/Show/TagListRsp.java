/*
 * Wraps one list of TagObj entries under JCE tag 0. readFrom decodes it with a static one-element
 * sample list that shows the stream the element type.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TagListRsp extends JceStruct implements Cloneable {

    /**
     * Starts null, and in that case writeTo writes no bytes at all.
     */
    public ArrayList<TagObj> vTagList = null;

    public TagListRsp() {
        setVTagList(this.vTagList);
    }

    public TagListRsp(ArrayList<TagObj> vTagList) {
        setVTagList(vTagList);
    }
    public ArrayList<TagObj> getVTagList() {
        return vTagList;
    }

    public void setVTagList(ArrayList<TagObj> vTagList) {
        this.vTagList = vTagList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagListRsp TagListRsp = (TagListRsp) o;
        return JceUtil.equals(this.vTagList, TagListRsp.vTagList);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance and prints a stack trace on each call, so all instances
        // share a single hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vTagList != null) {
            jceOutputStream.write(this.vTagList, 0);
        }
    }

    static ArrayList<TagObj> cache_vTagList;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Built only once as a list holding one default TagObj, which the stream uses as the
        // element template when decoding tag 0.
        if (cache_vTagList == null) {
            cache_vTagList = new ArrayList<>();
            TagObj TagObj = new TagObj();
            cache_vTagList.add(TagObj);
        }
        // The decoded list replaces the vTagList reference rather than being merged into the
        // current list.
        setVTagList(jceInputStream.read(cache_vTagList, 0, false));
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.vTagList, "vTagList");
    }

    public String className() {
        return "Show.TagListRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.TagListRsp";
    }
}
