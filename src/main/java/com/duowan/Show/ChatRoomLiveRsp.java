/*
 * Carries the chat room aggregate page response as four lists (banners, signed anchors, rooms,
 * tags) and converts it to and from the tagged Jce binary form. writeTo emits each list under tags
 * 0 to 3 in field order. readFrom reads the same tags back through the setters, and display
 * renders the same four fields as text. The static cache lists are shared by every instance and
 * are built on the first readFrom call. equals and hashCode both cover all four lists, so the two
 * stay consistent.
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
 * 聊天室聚合页数据返回消息
 */
public class ChatRoomLiveRsp extends JceStruct implements Cloneable {

    /**
     * Tag 0 on the wire; it is null by default, which makes writeTo leave the tag out entirely.
     */
    public ArrayList<BannerRsp> vBannerList = null;

    /**
     * Tag 1; it holds the same element type as vRoomList but travels under its own tag.
     */
    public ArrayList<LiveRoomRsp> vSignAnchorList = null;

    public ArrayList<LiveRoomRsp> vRoomList = null;

    public ArrayList<LiveRoomTagRsp> vTags = null;

    /**
     * Each setter receives the field's own initial value, so all four lists stay null after
     * construction.
     */
    public ChatRoomLiveRsp() {
        this.setVBannerList(this.vBannerList);
        this.setVSignAnchorList(this.vSignAnchorList);
        this.setVRoomList(this.vRoomList);
        this.setVTags(this.vTags);
    }

    /**
     * Stores the given list references directly without copying, so later changes the caller makes
     * to those lists show up here.
     */
    public ChatRoomLiveRsp(ArrayList<BannerRsp> vBannerList, ArrayList<LiveRoomRsp> vSignAnchorList, ArrayList<LiveRoomRsp> vRoomList, ArrayList<LiveRoomTagRsp> vTags) {
        this.setVBannerList(vBannerList);
        this.setVSignAnchorList(vSignAnchorList);
        this.setVRoomList(vRoomList);
        this.setVTags(vTags);
    }

    public ArrayList<BannerRsp> getVBannerList() {
        return this.vBannerList;
    }

    public void setVBannerList(ArrayList<BannerRsp> vBannerList) {
        this.vBannerList = vBannerList;
    }

    public ArrayList<LiveRoomRsp> getVSignAnchorList() {
        return this.vSignAnchorList;
    }

    public void setVSignAnchorList(ArrayList<LiveRoomRsp> vSignAnchorList) {
        this.vSignAnchorList = vSignAnchorList;
    }

    public ArrayList<LiveRoomRsp> getVRoomList() {
        return this.vRoomList;
    }

    public void setVRoomList(ArrayList<LiveRoomRsp> vRoomList) {
        this.vRoomList = vRoomList;
    }

    public ArrayList<LiveRoomTagRsp> getVTags() {
        return this.vTags;
    }

    public void setVTags(ArrayList<LiveRoomTagRsp> vTags) {
        this.vTags = vTags;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ChatRoomLiveRsp t = (ChatRoomLiveRsp) o;
        return (JceUtil.equals(this.vBannerList, t.vBannerList)
                && JceUtil.equals(this.vSignAnchorList, t.vSignAnchorList)
                && JceUtil.equals(this.vRoomList, t.vRoomList)
                && JceUtil.equals(this.vTags, t.vTags));
    }

    @Override
    public int hashCode() {
        // Packs the four list hashes into an array in field order and combines them with
        // Arrays.hashCode, so the position of each list matters to the result.
        int[] result = new int[]{JceUtil.hashCode(this.vBannerList), JceUtil.hashCode(this.vSignAnchorList), JceUtil.hashCode(this.vRoomList), JceUtil.hashCode(this.vTags)};
        return Arrays.hashCode(result);
    }

    /**
     * Object.clone gives a shallow copy: the clone shares the same ArrayList instances, so editing
     * a list through one object affects the other. Because this class implements Cloneable,
     * super.clone does not throw here.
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
     * Null lists are skipped, so a receiver finds such a field absent rather than empty; these tag
     * numbers must match the ones in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.vBannerList != null) {
            _os.write(this.vBannerList, 0);
        }
        if (this.vSignAnchorList != null) {
            _os.write(this.vSignAnchorList, 1);
        }
        if (this.vRoomList != null) {
            _os.write(this.vRoomList, 2);
        }
        if (this.vTags != null) {
            _os.write(this.vTags, 3);
        }
    }

    /**
     * Shared read templates, one per list field; each holds one placeholder element so the stream
     * knows which element type to decode.
     */
    static ArrayList<BannerRsp> cache_vBannerList;
    static ArrayList<LiveRoomRsp> cache_vSignAnchorList;
    static ArrayList<LiveRoomRsp> cache_vRoomList;
    static ArrayList<LiveRoomTagRsp> cache_vTags;

    /**
     * Every read passes false to mark its tag as optional, and the order 0, 1, 2, 3 mirrors
     * writeTo.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_vBannerList == null) {
            cache_vBannerList = new ArrayList<BannerRsp>();
            BannerRsp tmpBannerRsp = new BannerRsp();
            cache_vBannerList.add(tmpBannerRsp);
        }
        this.setVBannerList(_is.read(cache_vBannerList, 0, false));
        if (cache_vSignAnchorList == null) {
            cache_vSignAnchorList = new ArrayList<LiveRoomRsp>();
            LiveRoomRsp tmpLiveRoomRsp = new LiveRoomRsp();
            cache_vSignAnchorList.add(tmpLiveRoomRsp);
        }
        this.setVSignAnchorList(_is.read(cache_vSignAnchorList, 1, false));
        if (cache_vRoomList == null) {
            cache_vRoomList = new ArrayList<LiveRoomRsp>();
            LiveRoomRsp tmpLiveRoomRsp = new LiveRoomRsp();
            cache_vRoomList.add(tmpLiveRoomRsp);
        }
        this.setVRoomList(_is.read(cache_vRoomList, 2, false));
        if (cache_vTags == null) {
            cache_vTags = new ArrayList<LiveRoomTagRsp>();
            LiveRoomTagRsp tmpLiveRoomTagRsp = new LiveRoomTagRsp();
            cache_vTags.add(tmpLiveRoomTagRsp);
        }
        this.setVTags(_is.read(cache_vTags, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vBannerList, "vBannerList");
        _ds.display(vSignAnchorList, "vSignAnchorList");
        _ds.display(vRoomList, "vRoomList");
        _ds.display(vTags, "vTags");
    }

    /**
     * Short name without the package prefix, unlike fullClassName.
     */
    public String className() {
        return "Show.ChatRoomLiveRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.ChatRoomLiveRsp";
    }
}
