/*
 * Holds a UserId and a long bonus id as a JCE struct, and also implements Android Parcelable by
 * wrapping the JCE bytes. writeTo emits the UserId under tag 0 only when it is non-null and the
 * bonus id under tag 1, and readFrom reads both back as optional tags. writeToParcel serialises
 * through writeTo into one byte array. CREATOR reverses this by building a fresh instance and
 * calling readFrom, so the parcel carries exactly the JCE encoding. A static UserId template, made
 * on the first read and shared by all instances, guides decoding of tag 0.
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
 *获取卡通形象请求结构体
 */
public class QueryLiveRoomBonusCartoonReq extends JceStruct implements Cloneable,Parcelable{

    /**
     * A shared decoding template for tag 0, created lazily by readFrom.
     */
    static UserId cache_tId;
    public QueryLiveRoomBonusCartoonReq(){
        setTId(tId);
        setLLiveRoomBonusId(lLiveRoomBonusId);
    }

    public QueryLiveRoomBonusCartoonReq(UserId tId, long lLiveRoomBonusId) {
        setTId(tId);
        setLLiveRoomBonusId(lLiveRoomBonusId);
    }

    /**
     * 用户id
     */
    public UserId tId = null;

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    /**
     * 直播间奖励ID
     */
    public long lLiveRoomBonusId = 0L;

    public long getLLiveRoomBonusId() {
        return lLiveRoomBonusId;
    }

    public void setLLiveRoomBonusId(long lLiveRoomBonusId) {
        this.lLiveRoomBonusId = lLiveRoomBonusId;
    }



    public boolean equals(Object obj) {
       if (this == obj)
            return true;
        if (null == obj || this.getClass() != obj.getClass())
            return false;
        QueryLiveRoomBonusCartoonReq other = (QueryLiveRoomBonusCartoonReq) obj;
        return ( 
           JceUtil.equals(this.tId, other.tId) && 
           JceUtil.equals(this.lLiveRoomBonusId, other.lLiveRoomBonusId) 
         );
    }

    public int hashCode() {
        // Combines the same two fields that equals compares.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tId),
                JceUtil.hashCode(this.lLiveRoomBonusId)
        });
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
          ;//now do nothing
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId leaves tag 0 out of the stream; the bonus id is always written.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        }
        _os.write(this.lLiveRoomBonusId, 1);
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
            cache_tId = new UserId();
        }
        // The result is cast to UserId, and false marks tag 0 as optional.
        setTId((UserId)_is.read(cache_tId, 0, false));
        setLLiveRoomBonusId(_is.read(this.lLiveRoomBonusId, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tId, "tId");
        _ds.display(this.lLiveRoomBonusId, "lLiveRoomBonusId");
    }

    public void writeToParcel(Parcel out, int flags) {
        // The flags argument is unused; the parcel holds only the JCE byte array.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        out.writeByteArray(_os.toByteArray());
    }
    public static final Parcelable.Creator<QueryLiveRoomBonusCartoonReq> CREATOR = new Creator<QueryLiveRoomBonusCartoonReq>() {
        public QueryLiveRoomBonusCartoonReq createFromParcel(Parcel source) {
        // Reads back the single byte array written by writeToParcel, so the two methods must stay
        // paired.
        byte[] data = source.createByteArray();
        JceInputStream _is = new JceInputStream();
        // warp is the stream method used here to load the byte array before decoding.
        _is.warp(data);
        // The no-argument constructor leaves tId null and the bonus id 0 until readFrom fills
        // them.
        QueryLiveRoomBonusCartoonReq value = new QueryLiveRoomBonusCartoonReq();
        value.readFrom(_is);
        return value;
        }
        public QueryLiveRoomBonusCartoonReq[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new QueryLiveRoomBonusCartoonReq[size];
        }
    };
    public String className() {
        return "Show.QueryLiveRoomBonusCartoonReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryLiveRoomBonusCartoonReq";
    }
    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
