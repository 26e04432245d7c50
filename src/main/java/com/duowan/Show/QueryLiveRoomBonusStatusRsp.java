/*
 * Holds a reply of seventeen fields and converts it to and from JCE tagged bytes and Android
 * Parcels. The fields run from a status code and message through ids, counters and URL strings,
 * two of them paired with Md5 strings, a LiveRoomBonusPrize list and a level. Each field owns one
 * tag from 0 to 16 in declaration order, and writeTo, readFrom, equals, hashCode and display all
 * walk the fields in that same order. The Parcel path stores the writeTo output as one byte array,
 * and CREATOR decodes it with readFrom into a default instance. A static prize template list is
 * shared by all instances and built on the first readFrom.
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

public class QueryLiveRoomBonusStatusRsp extends JceStruct implements Cloneable, Parcelable {
    public int iStatus = 0;

    public String sMsg = "";

    public long lLiveRoomBonusId = 0L;

    public int iStep = 0;

    public int iRound = 0;

    public String sIconUrl = "";

    public int iScore = 0;

    public int iTopScore = 0;

    public int iNeedFollow = 0;

    public int iNeedSendGift = 0;

    public String sGiftId = "";

    /**
     * Starts null, unlike the string fields, which start as empty strings; a default instance
     * therefore writes every tag except 11.
     */
    public ArrayList<LiveRoomBonusPrize> vLiveRoomBonusPrizeList = null;

    public String sCartoonUrl = "";

    public String sCartoonUrlMd5 = "";

    public String sIconUrlMd5 = "";

    public String sRuleUrl = "";

    public int iLevel = 0;

    /**
     * Sends each field's initializer through its setter, leaving 0 for numbers, empty strings for
     * text and a null prize list.
     */
    public QueryLiveRoomBonusStatusRsp() {
        setIStatus(this.iStatus);
        setSMsg(this.sMsg);
        setLLiveRoomBonusId(this.lLiveRoomBonusId);
        setIStep(this.iStep);
        setIRound(this.iRound);
        setSIconUrl(this.sIconUrl);
        setIScore(this.iScore);
        setITopScore(this.iTopScore);
        setINeedFollow(this.iNeedFollow);
        setINeedSendGift(this.iNeedSendGift);
        setSGiftId(this.sGiftId);
        setVLiveRoomBonusPrizeList(this.vLiveRoomBonusPrizeList);
        setSCartoonUrl(this.sCartoonUrl);
        setSCartoonUrlMd5(this.sCartoonUrlMd5);
        setSIconUrlMd5(this.sIconUrlMd5);
        setSRuleUrl(this.sRuleUrl);
        setILevel(this.iLevel);
    }

    /**
     * Parameters follow tag order 0 to 16, and several neighbouring int parameters share a type,
     * so a swapped argument still compiles. The prize list is stored by reference, so later
     * changes made by the caller show through.
     */
    public QueryLiveRoomBonusStatusRsp(int iStatus, String sMsg, long lLiveRoomBonusId, int iStep, int iRound,
            String sIconUrl, int iScore, int iTopScore, int iNeedFollow, int iNeedSendGift, String sGiftId,
            ArrayList<LiveRoomBonusPrize> vLiveRoomBonusPrizeList, String sCartoonUrl, String sCartoonUrlMd5,
            String sIconUrlMd5, String sRuleUrl, int iLevel) {
        setIStatus(iStatus);
        setSMsg(sMsg);
        setLLiveRoomBonusId(lLiveRoomBonusId);
        setIStep(iStep);
        setIRound(iRound);
        setSIconUrl(sIconUrl);
        setIScore(iScore);
        setITopScore(iTopScore);
        setINeedFollow(iNeedFollow);
        setINeedSendGift(iNeedSendGift);
        setSGiftId(sGiftId);
        setVLiveRoomBonusPrizeList(vLiveRoomBonusPrizeList);
        setSCartoonUrl(sCartoonUrl);
        setSCartoonUrlMd5(sCartoonUrlMd5);
        setSIconUrlMd5(sIconUrlMd5);
        setSRuleUrl(sRuleUrl);
        setILevel(iLevel);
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

    public long getLLiveRoomBonusId() {
        return this.lLiveRoomBonusId;
    }

    public void setLLiveRoomBonusId(long lLiveRoomBonusId) {
        this.lLiveRoomBonusId = lLiveRoomBonusId;
    }

    public int getIStep() {
        return this.iStep;
    }

    public void setIStep(int iStep) {
        this.iStep = iStep;
    }

    public int getIRound() {
        return this.iRound;
    }

    public void setIRound(int iRound) {
        this.iRound = iRound;
    }

    public String getSIconUrl() {
        return this.sIconUrl;
    }

    public void setSIconUrl(String sIconUrl) {
        this.sIconUrl = sIconUrl;
    }

    public int getIScore() {
        return this.iScore;
    }

    public void setIScore(int iScore) {
        this.iScore = iScore;
    }

    public int getITopScore() {
        return this.iTopScore;
    }

    public void setITopScore(int iTopScore) {
        this.iTopScore = iTopScore;
    }

    public int getINeedFollow() {
        return this.iNeedFollow;
    }

    public void setINeedFollow(int iNeedFollow) {
        this.iNeedFollow = iNeedFollow;
    }

    public int getINeedSendGift() {
        return this.iNeedSendGift;
    }

    public void setINeedSendGift(int iNeedSendGift) {
        this.iNeedSendGift = iNeedSendGift;
    }

    public String getSGiftId() {
        return this.sGiftId;
    }

    public void setSGiftId(String sGiftId) {
        this.sGiftId = sGiftId;
    }

    public ArrayList<LiveRoomBonusPrize> getVLiveRoomBonusPrizeList() {
        return this.vLiveRoomBonusPrizeList;
    }

    public void setVLiveRoomBonusPrizeList(ArrayList<LiveRoomBonusPrize> vLiveRoomBonusPrizeList) {
        this.vLiveRoomBonusPrizeList = vLiveRoomBonusPrizeList;
    }

    public String getSCartoonUrl() {
        return this.sCartoonUrl;
    }

    public void setSCartoonUrl(String sCartoonUrl) {
        this.sCartoonUrl = sCartoonUrl;
    }

    public String getSCartoonUrlMd5() {
        return this.sCartoonUrlMd5;
    }

    public void setSCartoonUrlMd5(String sCartoonUrlMd5) {
        this.sCartoonUrlMd5 = sCartoonUrlMd5;
    }

    public String getSIconUrlMd5() {
        return this.sIconUrlMd5;
    }

    public void setSIconUrlMd5(String sIconUrlMd5) {
        this.sIconUrlMd5 = sIconUrlMd5;
    }

    public String getSRuleUrl() {
        return this.sRuleUrl;
    }

    public void setSRuleUrl(String sRuleUrl) {
        this.sRuleUrl = sRuleUrl;
    }

    public int getILevel() {
        return this.iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ((obj == null) || (getClass() != obj.getClass()))
            return false;
        QueryLiveRoomBonusStatusRsp other = (QueryLiveRoomBonusStatusRsp) obj;
        // Each field is compared with JceUtil.equals, and the chain stops at the first mismatch.
        // getClass must match exactly, so subclasses never compare equal. Adding a field means
        // extending this chain, hashCode, writeTo, readFrom and display together.
        return ((JceUtil.equals(this.iStatus, other.iStatus)) && (JceUtil.equals(this.sMsg, other.sMsg))
                && (JceUtil.equals(this.lLiveRoomBonusId, other.lLiveRoomBonusId))
                && (JceUtil.equals(this.iStep, other.iStep)) && (JceUtil.equals(this.iRound, other.iRound))
                && (JceUtil.equals(this.sIconUrl, other.sIconUrl)) && (JceUtil.equals(this.iScore, other.iScore))
                && (JceUtil.equals(this.iTopScore, other.iTopScore))
                && (JceUtil.equals(this.iNeedFollow, other.iNeedFollow))
                && (JceUtil.equals(this.iNeedSendGift, other.iNeedSendGift))
                && (JceUtil.equals(this.sGiftId, other.sGiftId))
                && (JceUtil.equals(this.vLiveRoomBonusPrizeList, other.vLiveRoomBonusPrizeList))
                && (JceUtil.equals(this.sCartoonUrl, other.sCartoonUrl))
                && (JceUtil.equals(this.sCartoonUrlMd5, other.sCartoonUrlMd5))
                && (JceUtil.equals(this.sIconUrlMd5, other.sIconUrlMd5))
                && (JceUtil.equals(this.sRuleUrl, other.sRuleUrl)) && (JceUtil.equals(this.iLevel, other.iLevel)));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode starts at 1 and, for each of the 17 field hashes h in order, computes 31
        // * result + h. It is built from the same fields that equals compares.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.sMsg),
                JceUtil.hashCode(this.lLiveRoomBonusId), JceUtil.hashCode(this.iStep),
                JceUtil.hashCode(this.iRound), JceUtil.hashCode(this.sIconUrl), JceUtil.hashCode(this.iScore),
                JceUtil.hashCode(this.iTopScore), JceUtil.hashCode(this.iNeedFollow),
                JceUtil.hashCode(this.iNeedSendGift), JceUtil.hashCode(this.sGiftId),
                JceUtil.hashCode(this.vLiveRoomBonusPrizeList), JceUtil.hashCode(this.sCartoonUrl),
                JceUtil.hashCode(this.sCartoonUrlMd5), JceUtil.hashCode(this.sIconUrlMd5),
                JceUtil.hashCode(this.sRuleUrl), JceUtil.hashCode(this.iLevel) });
    }

    @Override
    public Object clone() {
        // Any CloneNotSupportedException from super.clone is swallowed, and the method then
        // returns null.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Numbers are always written, while each string and the list are written only when
        // non-null, so a null leaves its tag out. For example, with sGiftId null and everything
        // else at its default, the output carries tags 0 to 9 and 12 to 16.
        _os.write(this.iStatus, 0);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        _os.write(this.lLiveRoomBonusId, 2);
        _os.write(this.iStep, 3);
        _os.write(this.iRound, 4);
        if (this.sIconUrl != null) {
            _os.write(this.sIconUrl, 5);
        }
        _os.write(this.iScore, 6);
        _os.write(this.iTopScore, 7);
        _os.write(this.iNeedFollow, 8);
        _os.write(this.iNeedSendGift, 9);
        if (this.sGiftId != null) {
            _os.write(this.sGiftId, 10);
        }
        if (this.vLiveRoomBonusPrizeList != null)
            _os.write(this.vLiveRoomBonusPrizeList, 11);
        if (this.sCartoonUrl != null) {
            _os.write(this.sCartoonUrl, 12);
        }
        if (this.sCartoonUrlMd5 != null) {
            _os.write(this.sCartoonUrlMd5, 13);
        }
        if (this.sIconUrlMd5 != null) {
            _os.write(this.sIconUrlMd5, 14);
        }
        if (this.sRuleUrl != null) {
            _os.write(this.sRuleUrl, 15);
        }
        // Tag 16 comes last; the tag numbers here must mirror those in readFrom, so each existing
        // field keeps its tag when fields are added.
        _os.write(this.iLevel, 16);
    }

    /**
     * Built on the first readFrom and shared by every instance; it is only passed to the reader
     * and is not stored in any field.
     */
    static ArrayList<LiveRoomBonusPrize> cache_vLiveRoomBonusPrizeList;

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read takes its tag, and false marks the tag optional. Numeric reads also receive
        // the current field value as their first argument, while strings use readString with only
        // the tag.
        setIStatus(_is.read(this.iStatus, 0, false));
        setSMsg(_is.readString(1, false));
        setLLiveRoomBonusId(_is.read(this.lLiveRoomBonusId, 2, false));
        setIStep(_is.read(this.iStep, 3, false));
        setIRound(_is.read(this.iRound, 4, false));
        setSIconUrl(_is.readString(5, false));
        setIScore(_is.read(this.iScore, 6, false));
        setITopScore(_is.read(this.iTopScore, 7, false));
        setINeedFollow(_is.read(this.iNeedFollow, 8, false));
        setINeedSendGift(_is.read(this.iNeedSendGift, 9, false));
        setSGiftId(_is.readString(10, false));
        // Java erases ArrayList's element type, so the template holds one LiveRoomBonusPrize to
        // show the read what each entry of tag 11 is.
        if (cache_vLiveRoomBonusPrizeList == null) {
            cache_vLiveRoomBonusPrizeList = new ArrayList<LiveRoomBonusPrize>();
            LiveRoomBonusPrize _tmp_var = new LiveRoomBonusPrize();
            cache_vLiveRoomBonusPrizeList.add(_tmp_var);
        }
        setVLiveRoomBonusPrizeList(_is.read(cache_vLiveRoomBonusPrizeList, 11,
                false));
        setSCartoonUrl(_is.readString(12, false));
        setSCartoonUrlMd5(_is.readString(13, false));
        setSIconUrlMd5(_is.readString(14, false));
        setSRuleUrl(_is.readString(15, false));
        // Every setter is called, so each field, including one whose tag is absent, ends up
        // holding what its read returned. This instance is the one being filled, and for Parcels
        // it is a fresh default instance.
        setILevel(_is.read(this.iLevel, 16, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name to the builder, passing _level along to the
        // JceDisplayer, in the same order as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.sMsg, "sMsg");
        _ds.display(this.lLiveRoomBonusId, "lLiveRoomBonusId");
        _ds.display(this.iStep, "iStep");
        _ds.display(this.iRound, "iRound");
        _ds.display(this.sIconUrl, "sIconUrl");
        _ds.display(this.iScore, "iScore");
        _ds.display(this.iTopScore, "iTopScore");
        _ds.display(this.iNeedFollow, "iNeedFollow");
        _ds.display(this.iNeedSendGift, "iNeedSendGift");
        _ds.display(this.sGiftId, "sGiftId");
        _ds.display(this.vLiveRoomBonusPrizeList, "vLiveRoomBonusPrizeList");
        _ds.display(this.sCartoonUrl, "sCartoonUrl");
        _ds.display(this.sCartoonUrlMd5, "sCartoonUrlMd5");
        _ds.display(this.sIconUrlMd5, "sIconUrlMd5");
        _ds.display(this.sRuleUrl, "sRuleUrl");
        _ds.display(this.iLevel, "iLevel");
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a byte array goes into the Parcel, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _os = new JceOutputStream();
        // flags is not used; the Parcel content is exactly the writeTo byte output, written as one
        // array.
        writeTo(_os);
        byte[] b = _os.toByteArray();
        parcel.writeByteArray(b);
    }

    public static final Parcelable.Creator<QueryLiveRoomBonusStatusRsp> CREATOR = new Parcelable.Creator<QueryLiveRoomBonusStatusRsp>() {
        @Override
        public QueryLiveRoomBonusStatusRsp createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: one byte array is read, wrapped in a JceInputStream and
            // decoded by readFrom into a default-constructed instance. Any tag missing from the
            // bytes therefore goes through the read's optional path.
            byte[] b = parcel.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.warp(b);
            QueryLiveRoomBonusStatusRsp bean = new QueryLiveRoomBonusStatusRsp();
            bean.readFrom(jis);
            return bean;
        }

        @Override
        public QueryLiveRoomBonusStatusRsp[] newArray(int size) {
            // Returns an array of the given size whose entries are all null, as Parcelable needs
            // for typed array creation.
            return new QueryLiveRoomBonusStatusRsp[size];
        }
    };

    /**
     * className leaves out the Java package prefix that fullClassName keeps; both are fixed
     * strings and do not change if this class is renamed.
     */
    public String className() {
        return "Show.QueryLiveRoomBonusStatusRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.QueryLiveRoomBonusStatusRsp";
    }
}
