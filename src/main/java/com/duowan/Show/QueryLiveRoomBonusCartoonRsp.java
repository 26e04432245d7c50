/*
 * Holds a reply made of a status code, a message and a list of LiveRoomBonusCartoon entries, and
 * converts it to and from JCE tagged bytes and Android Parcels. writeTo and readFrom pair each
 * field with a fixed tag (0, 1, 2). The Parcel path reuses them: writeToParcel stores the writeTo
 * bytes as one byte array, and CREATOR reads that array back into a fresh instance through
 * readFrom. A static template list is shared by every instance and built on the first readFrom.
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

public class QueryLiveRoomBonusCartoonRsp extends JceStruct implements Cloneable, Parcelable {
    public int iStatus = 0;

    public String sMsg = "";

    public ArrayList<LiveRoomBonusCartoon> vLiveRoomBonusCartoonList = null;

    /**
     * Passes each field's initializer value back through its setter, so a new instance holds
     * status 0, an empty message and a null list.
     */
    public QueryLiveRoomBonusCartoonRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
        setVLiveRoomBonusCartoonList(this.vLiveRoomBonusCartoonList);
    }

    public QueryLiveRoomBonusCartoonRsp(int iStatus, String sMsg,
            ArrayList<LiveRoomBonusCartoon> vLiveRoomBonusCartoonList) {
        setIStatus(iStatus);
        setSMsg(sMsg);
        setVLiveRoomBonusCartoonList(vLiveRoomBonusCartoonList);
    }

    public int getIStatus() {
        return this.iStatus;
    }

    public void setIStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public ArrayList<LiveRoomBonusCartoon> getVLiveRoomBonusCartoonList() {
        return this.vLiveRoomBonusCartoonList;
    }

    public void setVLiveRoomBonusCartoonList(ArrayList<LiveRoomBonusCartoon> vLiveRoomBonusCartoonList) {
        this.vLiveRoomBonusCartoonList = vLiveRoomBonusCartoonList;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || (getClass() != obj.getClass()))
            return false;
        QueryLiveRoomBonusCartoonRsp other = (QueryLiveRoomBonusCartoonRsp) obj;
        return ((JceUtil.equals(this.iStatus, other.iStatus))
                && (JceUtil.equals(this.sMsg, other.sMsg))
                && (JceUtil.equals(this.vLiveRoomBonusCartoonList, other.vLiveRoomBonusCartoonList)));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iStatus),
                JceUtil.hashCode(this.sMsg), JceUtil.hashCode(this.vLiveRoomBonusCartoonList) });
    }

    /**
     * Returns whatever super.clone produces; a CloneNotSupportedException is swallowed, and the
     * method then returns null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
        // The status is always written, but a null message or list is skipped, so its tag is
        // simply absent from the output.
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        if (this.vLiveRoomBonusCartoonList != null)
            _os.write(this.vLiveRoomBonusCartoonList, 2);
    }

    /**
     * Shared by all instances and created once; it is only handed to the reader and is never
     * stored in a field of this class.
     */
    static ArrayList<LiveRoomBonusCartoon> cache_vLiveRoomBonusCartoonList;

    public void readFrom(JceInputStream _is) {
        // The current field value goes in as the read's first argument, and false marks each tag
        // optional; tags 0 to 2 must match the ones used in writeTo.
        setIStatus(_is.read(this.iStatus, 0, false));
        setSMsg(_is.readString(1, false));
        // A generic ArrayList carries no element type at runtime, so the list holds one
        // LiveRoomBonusCartoon to show the read what each entry is.
        if (cache_vLiveRoomBonusCartoonList == null) {
            cache_vLiveRoomBonusCartoonList = new ArrayList<LiveRoomBonusCartoon>();
            LiveRoomBonusCartoon _tmp_var = new LiveRoomBonusCartoon();
            cache_vLiveRoomBonusCartoonList.add(_tmp_var);
        }
        setVLiveRoomBonusCartoonList(_is.read(cache_vLiveRoomBonusCartoonList, 2,
                false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.vLiveRoomBonusCartoonList, "vLiveRoomBonusCartoonList");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        // The whole struct travels as a single byte array, so createFromParcel must read exactly
        // one array back.
        byte[] b = _os.toByteArray();
        parcel.writeByteArray(b);
    }

    public static final Parcelable.Creator<QueryLiveRoomBonusCartoonRsp> CREATOR = new Parcelable.Creator<QueryLiveRoomBonusCartoonRsp>() {
        public QueryLiveRoomBonusCartoonRsp createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: the array is wrapped in a JceInputStream and decoded by
            // readFrom into a default-constructed instance.
            byte[] b = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(b);
            QueryLiveRoomBonusCartoonRsp bean = new QueryLiveRoomBonusCartoonRsp();
            bean.readFrom(jis);
            return bean;
        }

        public QueryLiveRoomBonusCartoonRsp[] newArray(int size) {
            return new QueryLiveRoomBonusCartoonRsp[size];
        }
    };

    public String className() {
        return "Show.QueryLiveRoomBonusCartoonRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryLiveRoomBonusCartoonRsp";
    }
}
