/*
 * Describes the request for one page of the PK weekly ranking and converts it between two
 * encodings. writeTo and readFrom map the user, type and position to JCE tags 0, 1 and 2.
 * writeToParcel and CREATOR carry those same JCE bytes inside an Android Parcel. The static
 * cache_sUser is shared by all instances and is used only while decoding. For paging, iPos starts
 * at 0 and is then set from the previous response.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取PK周排行版
 */
public class GetPkWeekRankReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created on the first readFrom call and reused by every later call. It is handed to the
     * stream as the sample of the struct type expected at tag 0.
     */
    static UserId cache_sUser;

    // 调用者身份识别
    public UserId sUser = null;
    // 排行版类型
    public int iType = 0;
    // 上次请求返回的pos,首次请求传0
    public int iPos = 0;

    /**
     * Keeps the defaults: no user, type 0 and position 0. readFrom passes these current values to
     * the stream as the fallbacks for tags that are absent.
     */
    public GetPkWeekRankReq() {
        setSUser(this.sUser);
        setIType(this.iType);
        setIPos(this.iPos);
    }

    public GetPkWeekRankReq(UserId sUser, int iType, int iPos) {
        setSUser(sUser);
        setIType(iType);
        setIPos(iPos);
    }

    public UserId getSUser() {
        return this.sUser;
    }

    public void setSUser(UserId sUser) {
        this.sUser = sUser;
    }

    public int getIType() {
        return this.iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getIPos() {
        return this.iPos;
    }

    public void setIPos(int iPos) {
        this.iPos = iPos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            GetPkWeekRankReq other = (GetPkWeekRankReq) obj;
            if (!JceUtil.equals(this.sUser, other.sUser) || !JceUtil.equals(this.iType, other.iType)
                    || !JceUtil.equals(this.iPos, other.iPos)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sUser), JceUtil.hashCode(this.iType),
                JceUtil.hashCode(this.iPos)});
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
        // A null user is skipped rather than written, so tag 0 can be missing from the stream.
        // readFrom matches this by reading tag 0 with the required flag set to false.
        if (this.sUser != null) {
            tOut.write(this.sUser, 0);
        }
        // The tag numbers here must stay identical to those in readFrom; otherwise values would be
        // decoded into the wrong fields.
        tOut.write(this.iType, 1);
        tOut.write(this.iPos, 2);
    }

    public void readFrom(JceInputStream tIn) {
        if (cache_sUser == null) {
            cache_sUser = new UserId();
        }
        setSUser((UserId) tIn.read(cache_sUser, 0, false));
        setIType(tIn.read(this.iType, 1, false));
        setIPos(tIn.read(this.iPos, 2, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.sUser, "sUser");
        _os.display(this.iType, "iType");
        _os.display(this.iPos, "iPos");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Serialises through writeTo into a fresh JCE buffer and stores the result as a single byte
     * array. createFromParcel must read it back with createByteArray to stay symmetric.
     */
    public void writeToParcel(Parcel outParcel, int flags) {
        JceOutputStream localJceOutputStream = new JceOutputStream();
        writeTo(localJceOutputStream);
        outParcel.writeByteArray(localJceOutputStream.toByteArray());
    }

    public static final Creator<GetPkWeekRankReq> CREATOR = new Creator<GetPkWeekRankReq>() {
        @Override
        public GetPkWeekRankReq createFromParcel(Parcel source) {
            // Mirrors writeToParcel: the byte array is wrapped in a JCE stream and decoded by
            // readFrom into a default-constructed request.
            byte[] arr = source.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(arr);
            GetPkWeekRankReq tt = new GetPkWeekRankReq();
            tt.readFrom(_is);
            return tt;
        }

        @Override
        public GetPkWeekRankReq[] newArray(int size) {
            return new GetPkWeekRankReq[size];
        }
    };

    /**
     * Returns the module-qualified name, while fullClassName gives the Java package path.
     */
    public String className() {
        return "Show.GetPkWeekRankReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPkWeekRankReq";
    }
}
