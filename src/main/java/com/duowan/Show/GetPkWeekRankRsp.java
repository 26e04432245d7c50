/*
 * Holds the answer to a PK weekly ranking request: the ranking type, one page of ranked users, the
 * caller's own entry for that type and the position for the next page. writeTo and readFrom map
 * these to JCE tags 0 to 3 in a fixed order. The Parcelable methods reuse those JCE bytes to pass
 * the object through an Android Parcel. The returned iPos is the value a following
 * GetPkWeekRankReq sends as its own iPos.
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

/**
 * 获取PK周排行榜
 */
public class GetPkWeekRankRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Seeded with one RankUser so the stream has a sample element to decode the tag 1 list with.
     * Generic erasure leaves no element type at runtime. All instances share this list.
     */
    static ArrayList<RankUser> cache_vRankList;
    /**
     * Shared sample that tells the stream which struct type to build for selfRank at tag 3.
     */
    static RankUser cache_selfRank;

    // 排行榜类型
    public int iType = 0;
    // 排序列表
    public ArrayList<RankUser> vRankList = null;
    // 下次请求用的序号
    public int iPos = 0;
    // 与iType对应的自己的排名信息
    public RankUser selfRank = null;

    public GetPkWeekRankRsp() {
        setIType(this.iType);
        setVRankList(this.vRankList);
        setIPos(this.iPos);
        setSelfRank(this.selfRank);
    }

    public GetPkWeekRankRsp(int iType, ArrayList<RankUser> vRankList, int iPos, RankUser selfRank) {
        setIType(iType);
        setVRankList(vRankList);
        setIPos(iPos);
        setSelfRank(selfRank);
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public ArrayList<RankUser> getVRankList() {
        return this.vRankList;
    }

    public void setVRankList(ArrayList<RankUser> vRankList) {
        this.vRankList = vRankList;
    }

    public int getIPos() {
        return this.iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    public RankUser getSelfRank() {
        return this.selfRank;
    }

    public void setSelfRank(RankUser selfRank) {
        this.selfRank = selfRank;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            GetPkWeekRankRsp other = (GetPkWeekRankRsp) obj;
            // Equality needs all four fields to match, including the whole rank list and the
            // caller's own entry.
            if (!JceUtil.equals(this.iType, other.iType) || !JceUtil.equals(this.vRankList, other.vRankList)
                    || !JceUtil.equals(this.iPos, other.iPos) || !JceUtil.equals(this.selfRank, other.selfRank)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iType), JceUtil.hashCode(this.vRankList),
                JceUtil.hashCode(this.iPos), JceUtil.hashCode(this.selfRank)});
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream tOut) {
        // Order on the wire is type 0, list 1, position 2, own rank 3. A null list or null own
        // rank is omitted, and readFrom reads both tags as optional.
        tOut.write(this.iType, 0);
        if (this.vRankList != null) {
            tOut.write(this.vRankList, 1);
        }
        tOut.write(this.iPos, 2);
        if (this.selfRank != null) {
            tOut.write(this.selfRank, 3);
        }
    }

    public void readFrom(JceInputStream tIn) {
        // Each read passes the current field value as the fallback, so a missing tag leaves the
        // default 0 in place.
        setIType(tIn.read(this.iType, 0, false));
        // The sample list is built only once, on the first decode. Later calls reuse the same
        // one-element list.
        if (cache_vRankList == null) {
            cache_vRankList = new ArrayList<RankUser>();
            RankUser _var = new RankUser();
            cache_vRankList.add(_var);
        }
        setVRankList(tIn.read(cache_vRankList, 1, false));
        setIPos(tIn.read(this.iPos, 2, false));
        if (cache_selfRank == null) {
            cache_selfRank = new RankUser();
        }
        // The stream returns a general struct, so the result is cast back to RankUser using the
        // type given by the cache sample.
        setSelfRank((RankUser) tIn.read(cache_selfRank, 3, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.iType, "iType");
        _os.display(this.vRankList, "vRankList");
        _os.display(this.iPos, "iPos");
        _os.display(this.selfRank, "selfRank");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Same scheme as the request: JCE-encode through writeTo, then write the bytes as one array.
     * CREATOR must decode in that shape.
     */
    public void writeToParcel(Parcel outParcel, int flags) {
        JceOutputStream localJceOutputStream = new JceOutputStream();
        writeTo(localJceOutputStream);
        outParcel.writeByteArray(localJceOutputStream.toByteArray());
    }

    public static final Creator<GetPkWeekRankRsp> CREATOR = new Creator<GetPkWeekRankRsp>() {
        @Override
        public GetPkWeekRankRsp createFromParcel(Parcel source) {
            byte[] arr = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(arr);
            GetPkWeekRankRsp tt = new GetPkWeekRankRsp();
            tt.readFrom(_is);
            return tt;
        }

        @Override
        public GetPkWeekRankRsp[] newArray(int size) {
            return new GetPkWeekRankRsp[size];
        }
    };

    public String className() {
        return "Show.GetPkWeekRankRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPkWeekRankRsp";
    }
}
