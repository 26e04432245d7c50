/*
 * Holds a response made of a GetRoomPushUrlRsp at tag 0 and a list of RecommerMCUserInfo at tag 1,
 * and converts it to and from JCE bytes and Android parcels. writeTo leaves out either field when
 * it is null, and readFrom reads both as optional tags. The parcel methods wrap those two calls
 * around a single byte array. Two static templates, built on the first decode and shared by every
 * instance, tell the stream which types to expect.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class QuickUpMcRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template struct for tag 0, created by the first readFrom and then reused.
     */
    static GetRoomPushUrlRsp cache_tRoomUrlRsp;
    /**
     * Gets one sample element on the first decode; Java erases the list's element type at run
     * time, so that element is what can show the reader which type tag 1 holds.
     */
    static ArrayList<RecommerMCUserInfo> cache_vRecommendList;
    public static final Creator<QuickUpMcRsp> CREATOR = new QuickUpMcRspCreator();
    public ArrayList<RecommerMCUserInfo> vRecommendList = null;
    public GetRoomPushUrlRsp tRoomUrlRsp = null;

    static class QuickUpMcRspCreator implements Creator<QuickUpMcRsp> {
        QuickUpMcRspCreator() {
        }

        /**
         * Decodes the one byte array that writeToParcel stored; both sides go through the same JCE
         * tag layout.
         */
        public QuickUpMcRsp createFromParcel(Parcel _source) {
            byte[] _bc = _source.createByteArray();
            JceInputStream _stream = new JceInputStream();
            _stream.warp(_bc);
            QuickUpMcRsp _u = new QuickUpMcRsp();
            _u.readFrom(_stream);
            return _u;
        }

        public QuickUpMcRsp[] newArray(int _size) {
            return new QuickUpMcRsp[_size];
        }
    }

    public QuickUpMcRsp() {
        // Both setters get null, so a new response has no URL response and no list.
        setTRoomUrlRsp(this.tRoomUrlRsp);
        setVRecommendList(this.vRecommendList);
    }

    public QuickUpMcRsp(GetRoomPushUrlRsp tRoomUrlRsp, ArrayList<RecommerMCUserInfo> vRecommendList) {
        setTRoomUrlRsp(tRoomUrlRsp);
        setVRecommendList(vRecommendList);
    }

    public GetRoomPushUrlRsp getTRoomUrlRsp() {
        return this.tRoomUrlRsp;
    }

    public void setTRoomUrlRsp(GetRoomPushUrlRsp tRoomUrlRsp) {
        this.tRoomUrlRsp = tRoomUrlRsp;
    }

    public ArrayList<RecommerMCUserInfo> getVRecommendList() {
        return this.vRecommendList;
    }

    public void setVRecommendList(ArrayList<RecommerMCUserInfo> vRecommendList) {
        this.vRecommendList = vRecommendList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QuickUpMcRsp other = (QuickUpMcRsp) o;
        // Both fields are compared through JceUtil, the same pair that hashCode combines.
        if (JceUtil.equals(this.tRoomUrlRsp, other.tRoomUrlRsp) && JceUtil.equals(this.vRecommendList, other.vRecommendList)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the two JceUtil hashes with Arrays.hashCode; swapping the fields would change
        // the result.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tRoomUrlRsp), JceUtil.hashCode(this.vRecommendList)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // Each null field is skipped, so a new response encodes to no tags at all.
        if (this.tRoomUrlRsp != null) {
            _os.write(this.tRoomUrlRsp, 0);
        }
        if (this.vRecommendList != null) {
            _os.write(this.vRecommendList, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tRoomUrlRsp == null) {
            cache_tRoomUrlRsp = new GetRoomPushUrlRsp();
        }
        setTRoomUrlRsp((GetRoomPushUrlRsp) _is.read(cache_tRoomUrlRsp, 0, false));
        // The sample RecommerMCUserInfo is added only once, when the template is first made.
        if (cache_vRecommendList == null) {
            cache_vRecommendList = new ArrayList();
            cache_vRecommendList.add(new RecommerMCUserInfo());
        }
        // The raw ArrayList cast is unchecked; the list holds whatever the stream decoded for tag
        // 1.
        setVRecommendList((ArrayList) _is.read(cache_vRecommendList, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tRoomUrlRsp, "tRoomUrlRsp");
        _ds.display(this.vRecommendList, "vRecommendList");
    }

    public void writeToParcel(Parcel dest, int arg1) {
        // Serializes with writeTo and stores the bytes as one parcel entry.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        dest.writeByteArray(_os.toByteArray());
    }

    public int describeContents() {
        return 0;
    }

    public String className() {
        return "Show.QuickUpMcRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QuickUpMcRsp";
    }
}
