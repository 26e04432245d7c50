/*
 * Carries a pull response made of an integer code, an optional RoomLineInfo and a stream info
 * string. writeTo encodes them in JCE form at tags 0, 1 and 2, and readFrom reads them back in the
 * same order with the same tags. equals compares all three fields.
 */
package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class GetPullInfoRsp extends JceStruct implements Cloneable {

    static int cache_code;
    /**
     * Created on the first readFrom call and shared by all instances as the template the reader
     * uses to decode the RoomLineInfo at tag 1.
     */
    static RoomLineInfo cache_roomLine;
    public int code = 0;
    public RoomLineInfo roomLine = null;
    public String sStreamInfo = "";

    /**
     * Reassigns each field its initial value: code 0, a null room line and an empty stream info.
     */
    public GetPullInfoRsp() {
        setCode(code);
        setRoomLine(roomLine);
        setsStreamInfo(sStreamInfo);
    }

    public GetPullInfoRsp(int code, RoomLineInfo roomLine, String sStreamInfo) {
        setCode(code);
        setRoomLine(roomLine);
        setsStreamInfo(sStreamInfo);
    }



    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RoomLineInfo getRoomLine() {
        return roomLine;
    }

    public void setRoomLine(RoomLineInfo roomLine) {
        this.roomLine = roomLine;
    }

    public String getsStreamInfo() {
        return sStreamInfo;
    }

    public void setsStreamInfo(String sStreamInfo) {
        this.sStreamInfo = sStreamInfo;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetPullInfoRsp other = (GetPullInfoRsp) o;
        return (JceUtil.equals(code, other.code)
                && JceUtil.equals(roomLine, other.roomLine)
                && JceUtil.equals(sStreamInfo, other.sStreamInfo));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Yields null if the superclass throws CloneNotSupportedException.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // code is a primitive and is always written; the two references are written only when
        // non-null.
        _os.write(code, 0);
        if (null != roomLine) {
            _os.write(roomLine, 1);
        }
        if (null != sStreamInfo) {
            _os.write(sStreamInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current code is passed as the value to keep if tag 0 is missing, so a fresh instance
        // keeps 0.
        setCode(_is.read(code, 0, false));

        if (null == cache_roomLine) {
            cache_roomLine = new RoomLineInfo();
        }
        setRoomLine((RoomLineInfo) _is.read(cache_roomLine, 1, false));

        // Tag 2 is read as optional, like the other two, and must match the tag used in writeTo.
        setsStreamInfo(_is.readString(2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(code, "code");
        _ds.display(roomLine, "roomLine");
        _ds.display(sStreamInfo, "streamInfo");
    }


    public String className() {
        return "Nimo.GetPullInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.GetPullInfoRsp";
    }

}
