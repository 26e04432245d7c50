/*
 * Reports a user's spending event, with money, order, gift and anchor details, as a fourteen-field
 * JCE struct under tags 0 to 13. writeTo emits every field in ascending tag order, skipping only
 * null strings, and readFrom reads the same tags back. The Parcelable members move the whole JCE
 * encoding through a Parcel as one byte array and rebuild a fresh instance from it. equals,
 * hashCode and display cover all fourteen fields in the same order, so equal objects always hash
 * alike.
 */
package com.duowan.Show;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * 定义用户消费通知的接口
 */
public class OnUserSpendingReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * 推流的房间ID
     */
    public long lRoomId = 0;
    /**
     * 用户id
     */
    public long lUserUid = 0;
    /**
     * 货币类型
     */
    public int iCurrencyType = 0;
    /**
     * 货币数量
     */
    public double dAmount = 0;
    /**
     * 订单id
     */
    public String sOrderId = "";
    /**
     * 消费类型
     */
    public int iSpendType = 0;
    /**
     * 消费数量
     */
    public int iSpendAmount = 0;
    /**
     * 接收礼物的跟美UId
     */
    public long lAnchorUid = 0;
    /**
     * 房展累计流水
     */
    public long lAccumulateIncome = 0;
    /**
     * 此次LiveId
     */
    public long lLiveId = 0;
    /**
     * 礼物类型
     */
    public int iGiftType = 0;
    /**
     * 礼物Id
     */
    public String sGiftId = "";
    /**
     * 原价
     */
    public int iOriginalAmount = 0;
    /**
     * 直播的跟美ID
     */
    public long lRoomHostUid = 0;

    /**
     * Each setter receives its field's initializer value, so a default instance has every number
     * at 0 and both strings empty, which are also the fallbacks readFrom sees on a fresh instance.
     */
    public OnUserSpendingReq() {
        this.setLRoomId(lRoomId);
        this.setLUserUid(lUserUid);
        this.setICurrencyType(iCurrencyType);
        this.setDAmount(dAmount);
        this.setSOrderId(sOrderId);
        this.setISpendType(iSpendType);
        this.setISpendAmount(iSpendAmount);
        this.setLAnchorUid(lAnchorUid);
        this.setLAccumulateIncome(lAccumulateIncome);
        this.setLLiveId(lLiveId);
        this.setIGiftType(iGiftType);
        this.setSGiftId(sGiftId);
        this.setIOriginalAmount(iOriginalAmount);
        this.setLRoomHostUid(lRoomHostUid);
    }

    /**
     * Takes all fourteen values positionally in tag order; neighbouring parameters of the same
     * type, such as the leading long ids, can be swapped without any compile error.
     */
    public OnUserSpendingReq(long lRoomId, long lUserUid, int iCurrencyType, double dAmount, String sOrderId, int iSpendType, int iSpendAmount, long lAnchorUid, long lAccumulateIncome, long lLiveId, int iGiftType, String sGiftId, int iOriginalAmount, long lRoomHostUid) {
        this.setLRoomId(lRoomId);
        this.setLUserUid(lUserUid);
        this.setICurrencyType(iCurrencyType);
        this.setDAmount(dAmount);
        this.setSOrderId(sOrderId);
        this.setISpendType(iSpendType);
        this.setISpendAmount(iSpendAmount);
        this.setLAnchorUid(lAnchorUid);
        this.setLAccumulateIncome(lAccumulateIncome);
        this.setLLiveId(lLiveId);
        this.setIGiftType(iGiftType);
        this.setSGiftId(sGiftId);
        this.setIOriginalAmount(iOriginalAmount);
        this.setLRoomHostUid(lRoomHostUid);
    }

    public long getLRoomId() {
        return this.lRoomId;
    }

    public void setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }

    public long getLUserUid() {
        return this.lUserUid;
    }

    public void setLUserUid(long lUserUid) {
        this.lUserUid = lUserUid;
    }

    public int getICurrencyType() {
        return this.iCurrencyType;
    }

    public void setICurrencyType(int iCurrencyType) {
        this.iCurrencyType = iCurrencyType;
    }

    public double getDAmount() {
        return this.dAmount;
    }

    public void setDAmount(double dAmount) {
        this.dAmount = dAmount;
    }

    public String getSOrderId() {
        return this.sOrderId;
    }

    public void setSOrderId(String sOrderId) {
        this.sOrderId = sOrderId;
    }

    public int getISpendType() {
        return this.iSpendType;
    }

    public void setISpendType(int iSpendType) {
        this.iSpendType = iSpendType;
    }

    public int getISpendAmount() {
        return this.iSpendAmount;
    }

    public void setISpendAmount(int iSpendAmount) {
        this.iSpendAmount = iSpendAmount;
    }

    public long getLAnchorUid() {
        return this.lAnchorUid;
    }

    public void setLAnchorUid(long lAnchorUid) {
        this.lAnchorUid = lAnchorUid;
    }

    public long getLAccumulateIncome() {
        return this.lAccumulateIncome;
    }

    public void setLAccumulateIncome(long lAccumulateIncome) {
        this.lAccumulateIncome = lAccumulateIncome;
    }

    public long getLLiveId() {
        return this.lLiveId;
    }

    public void setLLiveId(long lLiveId) {
        this.lLiveId = lLiveId;
    }

    public int getIGiftType() {
        return this.iGiftType;
    }

    public void setIGiftType(int iGiftType) {
        this.iGiftType = iGiftType;
    }

    public String getSGiftId() {
        return this.sGiftId;
    }

    public void setSGiftId(String sGiftId) {
        this.sGiftId = sGiftId;
    }

    public int getIOriginalAmount() {
        return this.iOriginalAmount;
    }

    public void setIOriginalAmount(int iOriginalAmount) {
        this.iOriginalAmount = iOriginalAmount;
    }

    public long getLRoomHostUid() {
        return this.lRoomHostUid;
    }

    public void setLRoomHostUid(long lRoomHostUid) {
        this.lRoomHostUid = lRoomHostUid;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass equality means a subclass instance never compares equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OnUserSpendingReq other = (OnUserSpendingReq) o;
        // All fourteen fields must match, including dAmount and both strings, each compared
        // through JceUtil.equals.
        return com.duowan.taf.jce.JceUtil.equals(lRoomId, other.lRoomId) && com.duowan.taf.jce.JceUtil.equals(lUserUid, other.lUserUid) && com.duowan.taf.jce.JceUtil.equals(iCurrencyType, other.iCurrencyType) && com.duowan.taf.jce.JceUtil.equals(dAmount, other.dAmount) && com.duowan.taf.jce.JceUtil.equals(sOrderId, other.sOrderId) && com.duowan.taf.jce.JceUtil.equals(iSpendType, other.iSpendType) && com.duowan.taf.jce.JceUtil.equals(iSpendAmount, other.iSpendAmount) && com.duowan.taf.jce.JceUtil.equals(lAnchorUid, other.lAnchorUid) && com.duowan.taf.jce.JceUtil.equals(lAccumulateIncome, other.lAccumulateIncome) && com.duowan.taf.jce.JceUtil.equals(lLiveId, other.lLiveId) && com.duowan.taf.jce.JceUtil.equals(iGiftType, other.iGiftType) && com.duowan.taf.jce.JceUtil.equals(sGiftId, other.sGiftId) && com.duowan.taf.jce.JceUtil.equals(iOriginalAmount, other.iOriginalAmount) && com.duowan.taf.jce.JceUtil.equals(lRoomHostUid, other.lRoomHostUid);
    }

    public int hashCode() {
        // Arrays.hashCode starts at 1 and for each of the fourteen field hashes multiplies by 31
        // and adds it; with only two hashes h0 and h1 this would give 31*(31 + h0) + h1.
        return java.util.Arrays.hashCode(new int[] { com.duowan.taf.jce.JceUtil.hashCode(lRoomId), com.duowan.taf.jce.JceUtil.hashCode(lUserUid), com.duowan.taf.jce.JceUtil.hashCode(iCurrencyType), com.duowan.taf.jce.JceUtil.hashCode(dAmount), com.duowan.taf.jce.JceUtil.hashCode(sOrderId), com.duowan.taf.jce.JceUtil.hashCode(iSpendType), com.duowan.taf.jce.JceUtil.hashCode(iSpendAmount), com.duowan.taf.jce.JceUtil.hashCode(lAnchorUid), com.duowan.taf.jce.JceUtil.hashCode(lAccumulateIncome), com.duowan.taf.jce.JceUtil.hashCode(lLiveId), com.duowan.taf.jce.JceUtil.hashCode(iGiftType), com.duowan.taf.jce.JceUtil.hashCode(sGiftId), com.duowan.taf.jce.JceUtil.hashCode(iOriginalAmount), com.duowan.taf.jce.JceUtil.hashCode(lRoomHostUid) });
    }

    public Object clone() {
        Object o = null;
        try {
            // A CloneNotSupportedException from super.clone() is swallowed, so the method returns
            // null in that case.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 13 are written in ascending order and must stay identical to the tags used in
        // readFrom.
        _os.write(lRoomId, 0);
        _os.write(lUserUid, 1);
        _os.write(iCurrencyType, 2);
        _os.write(dAmount, 3);
        // A null sOrderId is omitted, so tag 4 is absent for the reader rather than encoded as an
        // empty string.
        if (null != sOrderId) {
            _os.write(sOrderId, 4);
        }
        _os.write(iSpendType, 5);
        _os.write(iSpendAmount, 6);
        _os.write(lAnchorUid, 7);
        _os.write(lAccumulateIncome, 8);
        _os.write(lLiveId, 9);
        _os.write(iGiftType, 10);
        // The same null rule applies to sGiftId at tag 11.
        if (null != sGiftId) {
            _os.write(sGiftId, 11);
        }
        _os.write(iOriginalAmount, 12);
        _os.write(lRoomHostUid, 13);
    }

    public void readFrom(JceInputStream _is) {
        // Numeric reads pass the field's current value as fallback, so calling readFrom on an
        // existing instance keeps old values for any tag missing from the input.
        this.setLRoomId(_is.read(lRoomId, 0, false));
        this.setLUserUid(_is.read(lUserUid, 1, false));
        this.setICurrencyType(_is.read(iCurrencyType, 2, false));
        // dAmount is read with a double fallback, matching the double written at tag 3.
        this.setDAmount(_is.read(dAmount, 3, false));
        // readString takes no fallback, so the value it yields for an absent tag replaces
        // sOrderId; the same holds for sGiftId at tag 11.
        this.setSOrderId(_is.readString(4, false));
        this.setISpendType(_is.read(iSpendType, 5, false));
        this.setISpendAmount(_is.read(iSpendAmount, 6, false));
        this.setLAnchorUid(_is.read(lAnchorUid, 7, false));
        this.setLAccumulateIncome(_is.read(lAccumulateIncome, 8, false));
        this.setLLiveId(_is.read(lLiveId, 9, false));
        this.setIGiftType(_is.read(iGiftType, 10, false));
        this.setSGiftId(_is.readString(11, false));
        this.setIOriginalAmount(_is.read(iOriginalAmount, 12, false));
        this.setLRoomHostUid(_is.read(lRoomHostUid, 13, false));
    }

    /**
     * Appends each field under its own name at the given indentation level, in the same tag order
     * writeTo uses.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lUserUid, "lUserUid");
        _ds.display(iCurrencyType, "iCurrencyType");
        _ds.display(dAmount, "dAmount");
        _ds.display(sOrderId, "sOrderId");
        _ds.display(iSpendType, "iSpendType");
        _ds.display(iSpendAmount, "iSpendAmount");
        _ds.display(lAnchorUid, "lAnchorUid");
        _ds.display(lAccumulateIncome, "lAccumulateIncome");
        _ds.display(lLiveId, "lLiveId");
        _ds.display(iGiftType, "iGiftType");
        _ds.display(sGiftId, "sGiftId");
        _ds.display(iOriginalAmount, "iOriginalAmount");
        _ds.display(lRoomHostUid, "lRoomHostUid");
    }

    public String className() {
        // className drops the com.duowan package prefix that fullClassName includes.
        return "Show.OnUserSpendingReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.OnUserSpendingReq";
    }

    public static final Parcelable.Creator<OnUserSpendingReq> CREATOR = new Parcelable.Creator<OnUserSpendingReq>() {

        @Override
        public OnUserSpendingReq createFromParcel(Parcel _p) {
            // Expects exactly the single byte array written by writeToParcel; the decoded fields
            // land on a new instance, so missing tags fall back to initializer defaults.
            byte[] vecTemp = _p.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.warp(vecTemp);
            OnUserSpendingReq _o = new OnUserSpendingReq();
            _o.readFrom(_is);
            return _o;
        }

        @Override
        public OnUserSpendingReq[] newArray(int _s) {
            return new OnUserSpendingReq[_s];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are carried, only a byte array, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel _p, int flags) {
        // The flags argument is not used; the whole JCE encoding goes into the parcel as one byte
        // array.
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        _p.writeByteArray(_os.toByteArray());
    }
}
