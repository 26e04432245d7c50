/*
 * Carries five lists for a home page reply and moves them to and from the JCE wire format under
 * tags 0 to 4. The first list holds config entries and the other four hold live-room entries.
 * writeTo emits each non-null list under its tag, and readFrom reads the same tags back. readFrom
 * uses per-class static template lists so the stream knows which element type to build. equals and
 * hashCode cover all five lists in field order, and display prints them. Tag numbers in writeTo
 * and readFrom must stay identical, because the peer decodes by tag, not by position.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public final class HomePageWholeRsp extends JceStruct implements Cloneable {
    /**
     * All five lists start null, and a null list is left out of the encoded stream entirely; the
     * class never creates an empty list of its own.
     */
    public ArrayList<WholeConfigRsp> vConfigList = null;
    public ArrayList<LiveRoomRsp> vHotPictureList = null;
    public ArrayList<LiveRoomRsp> vFollowList = null;
    public ArrayList<LiveRoomRsp> tHotLiveList = null;
    public ArrayList<LiveRoomRsp> tVoiceLiveList = null;

    /**
     * Passes each field's declared default, null here, back through its setter, so a fresh
     * instance holds no lists.
     */
    public HomePageWholeRsp() {
        this.setVConfigList(this.vConfigList);
        this.setVHotPictureList(this.vHotPictureList);
        this.setVFollowList(this.vFollowList);
        this.setTHotLiveList(this.tHotLiveList);
        this.setTVoiceLiveList(this.tVoiceLiveList);
    }

    /**
     * Stores the given lists by reference through the setters, which assign without copying, so
     * later changes to a passed list show through this object.
     */
    public HomePageWholeRsp(ArrayList<WholeConfigRsp> vConfigList, ArrayList<LiveRoomRsp> vHotPictureList, ArrayList<LiveRoomRsp> vFollowList, ArrayList<LiveRoomRsp> tHotLiveList, ArrayList<LiveRoomRsp> tVoiceLiveList) {
        this.setVConfigList(vConfigList);
        this.setVHotPictureList(vHotPictureList);
        this.setVFollowList(vFollowList);
        this.setTHotLiveList(tHotLiveList);
        this.setTVoiceLiveList(tVoiceLiveList);
    }

    public ArrayList<WholeConfigRsp> getVConfigList() {
        return this.vConfigList;
    }

    public void setVConfigList(ArrayList<WholeConfigRsp> vConfigList) {
        this.vConfigList = vConfigList;
    }

    public ArrayList<LiveRoomRsp> getVHotPictureList() {
        return this.vHotPictureList;
    }

    public void setVHotPictureList(ArrayList<LiveRoomRsp> vHotPictureList) {
        this.vHotPictureList = vHotPictureList;
    }

    public ArrayList<LiveRoomRsp> getVFollowList() {
        return this.vFollowList;
    }

    public void setVFollowList(ArrayList<LiveRoomRsp> vFollowList) {
        this.vFollowList = vFollowList;
    }

    public ArrayList<LiveRoomRsp> getTHotLiveList() {
        return this.tHotLiveList;
    }

    public void setTHotLiveList(ArrayList<LiveRoomRsp> tHotLiveList) {
        this.tHotLiveList = tHotLiveList;
    }

    public ArrayList<LiveRoomRsp> getTVoiceLiveList() {
        return this.tVoiceLiveList;
    }

    public void setTVoiceLiveList(ArrayList<LiveRoomRsp> tVoiceLiveList) {
        this.tVoiceLiveList = tVoiceLiveList;
    }

    /**
     * Uses getClass rather than instanceof, so only objects of exactly this class can be equal;
     * the lists are compared in field order and the first mismatch returns false.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            HomePageWholeRsp other = (HomePageWholeRsp)o;
            return !JceUtil.equals(this.vConfigList, other.vConfigList)?false:(!JceUtil.equals(this.vHotPictureList, other.vHotPictureList)?false:(!JceUtil.equals(this.vFollowList, other.vFollowList)?false:(!JceUtil.equals(this.tHotLiveList, other.tHotLiveList)?false:JceUtil.equals(this.tVoiceLiveList, other.tVoiceLiveList))));
        } else {
            return false;
        }
    }

    /**
     * Hashes the same five lists equals compares and combines them with Arrays.hashCode, which for
     * field hashes h0 to h4 gives 31^5 + 31^4*h0 + 31^3*h1 + 31^2*h2 + 31*h3 + h4 in int
     * arithmetic, with overflow wrapping.
     */
    public int hashCode() {
        int[] hashes = new int[]{JceUtil.hashCode(this.vConfigList), JceUtil.hashCode(this.vHotPictureList), JceUtil.hashCode(this.vFollowList), JceUtil.hashCode(this.tHotLiveList), JceUtil.hashCode(this.tVoiceLiveList)};
        return Arrays.hashCode(hashes);
    }

    /**
     * Returns whatever the superclass clone yields; if CloneNotSupportedException is thrown it is
     * swallowed and null is returned, so callers should check the result.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    /**
     * Each list goes under its fixed tag from 0 to 4; null lists are skipped, so a reader sees
     * that tag as absent.
     */
    public void writeTo(JceOutputStream _os) {
        if(this.vConfigList != null) {
            _os.write(this.vConfigList, 0);
        }

        if(this.vHotPictureList != null) {
            _os.write(this.vHotPictureList, 1);
        }

        if(this.vFollowList != null) {
            _os.write(this.vFollowList, 2);
        }

        if(this.tHotLiveList != null) {
            _os.write(this.tHotLiveList, 3);
        }

        if(this.tVoiceLiveList != null) {
            _os.write(this.tVoiceLiveList, 4);
        }

    }

    /**
     * Shared by every instance and created on the first readFrom call; each holds one default
     * element that serves as the template telling the input stream which element type to decode.
     */
    static ArrayList<WholeConfigRsp> cache_vConfigList;
    static ArrayList<LiveRoomRsp> cache_vHotPictureList;
    static ArrayList<LiveRoomRsp> cache_vFollowList;
    static ArrayList<LiveRoomRsp> cache_tHotLiveList;
    static ArrayList<LiveRoomRsp> cache_tVoiceLiveList;

    /**
     * Reads tags 0 to 4 with the required flag off, so a stream lacking one of these tags does not
     * fail for that reason.
     */
    public void readFrom(JceInputStream _is) {
        // Built only once per class; every later readFrom reuses the same template list.
        if(cache_vConfigList == null) {
            cache_vConfigList = new ArrayList();
            WholeConfigRsp var_vConfigList = new WholeConfigRsp();
            cache_vConfigList.add(var_vConfigList);
        }

        // Assigns the field directly rather than through its setter, and the raw ArrayList cast
        // does no element-type check of its own.
        this.vConfigList = (ArrayList)_is.read(cache_vConfigList, 0, false);
        if(cache_vHotPictureList == null) {
            cache_vHotPictureList = new ArrayList();
            LiveRoomRsp var_vHotPictureList = new LiveRoomRsp();
            cache_vHotPictureList.add(var_vHotPictureList);
        }

        this.vHotPictureList = (ArrayList)_is.read(cache_vHotPictureList, 1, false);
        if(cache_vFollowList == null) {
            cache_vFollowList = new ArrayList();
            LiveRoomRsp var_vFollowList = new LiveRoomRsp();
            cache_vFollowList.add(var_vFollowList);
        }

        this.vFollowList = (ArrayList)_is.read(cache_vFollowList, 2, false);
        if(cache_tHotLiveList == null) {
            cache_tHotLiveList = new ArrayList();
            LiveRoomRsp var_tHotLiveList = new LiveRoomRsp();
            cache_tHotLiveList.add(var_tHotLiveList);
        }

        this.tHotLiveList = (ArrayList)_is.read(cache_tHotLiveList, 3, false);
        if(cache_tVoiceLiveList == null) {
            cache_tVoiceLiveList = new ArrayList();
            LiveRoomRsp var_tVoiceLiveList = new LiveRoomRsp();
            cache_tVoiceLiveList.add(var_tVoiceLiveList);
        }

        this.tVoiceLiveList = (ArrayList)_is.read(cache_tVoiceLiveList, 4, false);
    }

    /**
     * Appends each list with its field name to the builder at the given indent level, in the same
     * order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vConfigList, "vConfigList");
        _ds.display(this.vHotPictureList, "vHotPictureList");
        _ds.display(this.vFollowList, "vFollowList");
        _ds.display(this.tHotLiveList, "tHotLiveList");
        _ds.display(this.tVoiceLiveList, "tVoiceLiveList");
    }

    /**
     * Short name without the com.duowan prefix; fullClassName below gives the full package path.
     */
    public String className() {
        return "Show.HomePageWholeRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.HomePageWholeRsp";
    }
}
