/*
 * Encodes a room's link-mic response of fifteen fields as JCE tags 0 through 14, running from the
 * room id and status, through the mic user list, flags, level limits and scores, to a nested
 * cross-room struct and a JSON string. writeTo and readFrom walk the fields in the same tag order.
 * The three reference fields are skipped on write when null, while the primitives are always
 * written. Two static caches act as type templates for decoding the list and the nested struct.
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
 * Link-mic state of a room: its status, the users on the mics and the link settings.
 */
public final class GetRoomMcInfoRsp extends JceStruct {
    public long lRoomId = 0;
    public int iStatus = 0;
    public int iLiveType = 0;
    public ArrayList<McUser> vUserList = null;
    /**
     * Written and read as a long at tag 4, so its getter returns a long value.
     */
    public long sStreamKey = 0;
    public boolean isAutoMc = false;
    public boolean isVisableMc = false;
    public int iUpMcLimitLevel = 0;
    public int iUpMcMinLevel = 0;
    public int iUpMcMaxLevel = 0;
    public int iMcReward = 0;
    public int iScore = 0;
    public int iRoomScore = 0;
    public GetCrossRoomInfoRsp tCrossRoomInfo = null;
    public String sJson = "";

    public GetRoomMcInfoRsp() {
    }

    /**
     * The getter returns the list itself, so a caller's changes show up in equals, hashCode and
     * the next writeTo.
     */
    public ArrayList<McUser> getVUserList() {
        return vUserList;
    }

    public void setVUserList(ArrayList<McUser> vUserList) {
        this.vUserList = vUserList;
    }

    public long getSStreamKey() {
        return sStreamKey;
    }

    public String getSJson() {
        return sJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GetRoomMcInfoRsp other = (GetRoomMcInfoRsp) o;
        // Equality compares all fifteen fields, including the nested list and the cross-room
        // struct through JceUtil, and hashCode mirrors exactly this set.
        return JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(iStatus, other.iStatus)
                && JceUtil.equals(iLiveType, other.iLiveType)
                && JceUtil.equals(vUserList, other.vUserList)
                && JceUtil.equals(sStreamKey, other.sStreamKey)
                && JceUtil.equals(isAutoMc, other.isAutoMc)
                && JceUtil.equals(isVisableMc, other.isVisableMc)
                && JceUtil.equals(iUpMcLimitLevel, other.iUpMcLimitLevel)
                && JceUtil.equals(iUpMcMinLevel, other.iUpMcMinLevel)
                && JceUtil.equals(iUpMcMaxLevel, other.iUpMcMaxLevel)
                && JceUtil.equals(iMcReward, other.iMcReward)
                && JceUtil.equals(iScore, other.iScore)
                && JceUtil.equals(iRoomScore, other.iRoomScore)
                && JceUtil.equals(tCrossRoomInfo, other.tCrossRoomInfo)
                && JceUtil.equals(sJson, other.sJson);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(lRoomId), JceUtil.hashCode(iStatus), JceUtil.hashCode(iLiveType), JceUtil.hashCode(vUserList), JceUtil.hashCode(sStreamKey), JceUtil.hashCode(isAutoMc), JceUtil.hashCode(isVisableMc), JceUtil.hashCode(iUpMcLimitLevel), JceUtil.hashCode(iUpMcMinLevel), JceUtil.hashCode(iUpMcMaxLevel), JceUtil.hashCode(iMcReward), JceUtil.hashCode(iScore), JceUtil.hashCode(iRoomScore), JceUtil.hashCode(tCrossRoomInfo), JceUtil.hashCode(sJson)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(lRoomId, 0);
        _os.write(iStatus, 1);
        _os.write(iLiveType, 2);
        // A null user list is omitted from the stream, so tag 3 appears only when a list object is
        // set, even an empty one.
        if (vUserList != null) {
            _os.write(vUserList, 3);
        }
        _os.write(sStreamKey, 4);
        _os.write(isAutoMc, 5);
        _os.write(isVisableMc, 6);
        _os.write(iUpMcLimitLevel, 7);
        _os.write(iUpMcMinLevel, 8);
        _os.write(iUpMcMaxLevel, 9);
        _os.write(iMcReward, 10);
        _os.write(iScore, 11);
        _os.write(iRoomScore, 12);
        // Like the user list, tCrossRoomInfo and sJson are optional on the wire and are left out
        // while null. The tags after them are unaffected because each field carries its own tag.
        if (tCrossRoomInfo != null) {
            _os.write(tCrossRoomInfo, 13);
        }
        if (sJson != null) {
            _os.write(sJson, 14);
        }
    }

    /**
     * Both caches are static, so they are built once on the first readFrom and shared by every
     * instance as decoding templates.
     */
    static ArrayList<McUser> cache_vUserList;
    static GetCrossRoomInfoRsp cache_tCrossRoomInfo;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        lRoomId = _is.read(lRoomId, 0, false);
        iStatus = _is.read(iStatus, 1, false);
        iLiveType = _is.read(iLiveType, 2, false);
        // The single McUser in the cache tells the stream what element type to build for tag 3. It
        // is added only when the cache is first created.
        if (cache_vUserList == null) {
            cache_vUserList = new ArrayList<McUser>();
            cache_vUserList.add(new McUser());
        }
        vUserList = _is.read(cache_vUserList, 3, false);
        sStreamKey = _is.read(sStreamKey, 4, false);
        isAutoMc = _is.read(isAutoMc, 5, false);
        isVisableMc = _is.read(isVisableMc, 6, false);
        iUpMcLimitLevel = _is.read(iUpMcLimitLevel, 7, false);
        iUpMcMinLevel = _is.read(iUpMcMinLevel, 8, false);
        iUpMcMaxLevel = _is.read(iUpMcMaxLevel, 9, false);
        iMcReward = _is.read(iMcReward, 10, false);
        iScore = _is.read(iScore, 11, false);
        iRoomScore = _is.read(iRoomScore, 12, false);
        if (cache_tCrossRoomInfo == null) {
            cache_tCrossRoomInfo = new GetCrossRoomInfoRsp();
        }
        // The decoded struct comes back as a general type and is cast to GetCrossRoomInfoRsp,
        // matching the template passed in.
        tCrossRoomInfo = (GetCrossRoomInfoRsp) _is.read(cache_tCrossRoomInfo, 13, false);
        sJson = _is.read(sJson, 14, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(iStatus, "iStatus");
        _ds.display(iLiveType, "iLiveType");
        _ds.display(vUserList, "vUserList");
        _ds.display(sStreamKey, "sStreamKey");
        _ds.display(isAutoMc, "isAutoMc");
        _ds.display(isVisableMc, "isVisableMc");
        _ds.display(iUpMcLimitLevel, "iUpMcLimitLevel");
        _ds.display(iUpMcMinLevel, "iUpMcMinLevel");
        _ds.display(iUpMcMaxLevel, "iUpMcMaxLevel");
        _ds.display(iMcReward, "iMcReward");
        _ds.display(iScore, "iScore");
        _ds.display(iRoomScore, "iRoomScore");
        _ds.display(tCrossRoomInfo, "tCrossRoomInfo");
        _ds.display(sJson, "sJson");
    }
}
