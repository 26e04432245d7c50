/*
 * Encodes twenty-three fields as one JCE struct on tags 0 to 22: fifteen numbers, six strings, a
 * list of GiftEffectInfo and a nested SenderInfo. writeTo walks the tags in order, always writing
 * the numbers and skipping any null string, list or struct. readFrom mirrors it tag for tag and
 * creates the shared static samples for the list and SenderInfo just before their tags. equals and
 * hashCode cover every field, and display lists them in the same order.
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
 * A gift sent in a room, with the combo state and the room's income after it.
 */
public final class SendItemSubBroadcastPacket extends JceStruct {
    /**
     * All numbers start at 0 and all strings at the empty string, so a fresh packet still encodes
     * every numeric tag and every string tag.
     */
    public int iItemType = 0;
    public int iItemCount = 0;
    public int iClass = 0;
    public String sGiftName = "";
    public String sGiftIcon = "";
    public int iCost = 0;
    /**
     * This is null until set or read, and while it is null tag 6 is missing from the output.
     */
    public ArrayList<GiftEffectInfo> vEffectInfo = null;
    public long lSenderUid = 0;
    public String sSenderNick = "";
    public String sSendUserHeadIcon = "";
    /**
     * The nested struct is written under tag 10 only when non-null.
     */
    public SenderInfo tSenderInfo = null;
    public long lPresenterUid = 0;
    public String sPresenterNick = "";
    public long lRoomId = 0;
    public long lTimestamp = 0;
    public int iComboScore = 0;
    public int iQuickComboCount = 0;
    /**
     * Declared long, so tag 17 carries a 64-bit value in both writeTo and readFrom.
     */
    public long iComboGroup = 0;
    public long lRoomShowIncome = 0;
    public long lTotalInCome = 0;
    public long lLuckPayBack = 0;
    public int iLuckLevel = 0;
    public String sMultiRoomUrl = "";

    public SendItemSubBroadcastPacket() {
    }

    /**
     * sSenderNick is the only field with a getter; the others are used through their public
     * fields.
     */
    public String getSSenderNick() {
        return sSenderNick;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SendItemSubBroadcastPacket other = (SendItemSubBroadcastPacket) o;
        // Compares all twenty-three fields in tag order with JceUtil.equals, including the list
        // and the nested struct, and stops at the first difference.
        return JceUtil.equals(iItemType, other.iItemType)
                && JceUtil.equals(iItemCount, other.iItemCount)
                && JceUtil.equals(iClass, other.iClass)
                && JceUtil.equals(sGiftName, other.sGiftName)
                && JceUtil.equals(sGiftIcon, other.sGiftIcon)
                && JceUtil.equals(iCost, other.iCost)
                && JceUtil.equals(vEffectInfo, other.vEffectInfo)
                && JceUtil.equals(lSenderUid, other.lSenderUid)
                && JceUtil.equals(sSenderNick, other.sSenderNick)
                && JceUtil.equals(sSendUserHeadIcon, other.sSendUserHeadIcon)
                && JceUtil.equals(tSenderInfo, other.tSenderInfo)
                && JceUtil.equals(lPresenterUid, other.lPresenterUid)
                && JceUtil.equals(sPresenterNick, other.sPresenterNick)
                && JceUtil.equals(lRoomId, other.lRoomId)
                && JceUtil.equals(lTimestamp, other.lTimestamp)
                && JceUtil.equals(iComboScore, other.iComboScore)
                && JceUtil.equals(iQuickComboCount, other.iQuickComboCount)
                && JceUtil.equals(iComboGroup, other.iComboGroup)
                && JceUtil.equals(lRoomShowIncome, other.lRoomShowIncome)
                && JceUtil.equals(lTotalInCome, other.lTotalInCome)
                && JceUtil.equals(lLuckPayBack, other.lLuckPayBack)
                && JceUtil.equals(iLuckLevel, other.iLuckLevel)
                && JceUtil.equals(sMultiRoomUrl, other.sMultiRoomUrl);
    }

    @Override
    public int hashCode() {
        // Runs Arrays.hashCode over twenty-three per-field hashes, weighting the first by 31^22
        // and the last by 1 with int overflow; keep this array and equals on the same fields.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(iItemType), JceUtil.hashCode(iItemCount), JceUtil.hashCode(iClass), JceUtil.hashCode(sGiftName), JceUtil.hashCode(sGiftIcon), JceUtil.hashCode(iCost), JceUtil.hashCode(vEffectInfo), JceUtil.hashCode(lSenderUid), JceUtil.hashCode(sSenderNick), JceUtil.hashCode(sSendUserHeadIcon), JceUtil.hashCode(tSenderInfo), JceUtil.hashCode(lPresenterUid), JceUtil.hashCode(sPresenterNick), JceUtil.hashCode(lRoomId), JceUtil.hashCode(lTimestamp), JceUtil.hashCode(iComboScore), JceUtil.hashCode(iQuickComboCount), JceUtil.hashCode(iComboGroup), JceUtil.hashCode(lRoomShowIncome), JceUtil.hashCode(lTotalInCome), JceUtil.hashCode(lLuckPayBack), JceUtil.hashCode(iLuckLevel), JceUtil.hashCode(sMultiRoomUrl)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Numbers go out unconditionally, so a value of 0 is still written for its tag.
        _os.write(iItemType, 0);
        _os.write(iItemCount, 1);
        _os.write(iClass, 2);
        // Null strings leave their tag out instead of writing an empty string.
        if (sGiftName != null) {
            _os.write(sGiftName, 3);
        }
        if (sGiftIcon != null) {
            _os.write(sGiftIcon, 4);
        }
        _os.write(iCost, 5);
        // A non-null but empty effect list still emits tag 6 with no elements.
        if (vEffectInfo != null) {
            _os.write(vEffectInfo, 6);
        }
        _os.write(lSenderUid, 7);
        if (sSenderNick != null) {
            _os.write(sSenderNick, 8);
        }
        if (sSendUserHeadIcon != null) {
            _os.write(sSendUserHeadIcon, 9);
        }
        if (tSenderInfo != null) {
            _os.write(tSenderInfo, 10);
        }
        _os.write(lPresenterUid, 11);
        if (sPresenterNick != null) {
            _os.write(sPresenterNick, 12);
        }
        _os.write(lRoomId, 13);
        _os.write(lTimestamp, 14);
        _os.write(iComboScore, 15);
        _os.write(iQuickComboCount, 16);
        _os.write(iComboGroup, 17);
        _os.write(lRoomShowIncome, 18);
        _os.write(lTotalInCome, 19);
        _os.write(lLuckPayBack, 20);
        _os.write(iLuckLevel, 21);
        if (sMultiRoomUrl != null) {
            _os.write(sMultiRoomUrl, 22);
        }
    }

    /**
     * Static samples shared across all instances; they are created lazily inside readFrom and tell
     * the stream what to decode for tags 6 and 10.
     */
    static ArrayList<GiftEffectInfo> cache_vEffectInfo;
    static SenderInfo cache_tSenderInfo;

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value with its tag, and false marks the tag
        // optional, so a stream lacking a tag does not throw.
        iItemType = _is.read(iItemType, 0, false);
        iItemCount = _is.read(iItemCount, 1, false);
        iClass = _is.read(iClass, 2, false);
        sGiftName = _is.read(sGiftName, 3, false);
        sGiftIcon = _is.read(sGiftIcon, 4, false);
        iCost = _is.read(iCost, 5, false);
        // The sample list gets one GiftEffectInfo so the element type is known when tag 6 is
        // decoded, which is why the check sits right before that read.
        if (cache_vEffectInfo == null) {
            cache_vEffectInfo = new ArrayList<GiftEffectInfo>();
            cache_vEffectInfo.add(new GiftEffectInfo());
        }
        vEffectInfo = _is.read(cache_vEffectInfo, 6, false);
        lSenderUid = _is.read(lSenderUid, 7, false);
        sSenderNick = _is.read(sSenderNick, 8, false);
        sSendUserHeadIcon = _is.read(sSendUserHeadIcon, 9, false);
        // The SenderInfo sample gets the same lazy set-up, and it must exist before tag 10 is
        // read.
        if (cache_tSenderInfo == null) {
            cache_tSenderInfo = new SenderInfo();
        }
        tSenderInfo = (SenderInfo) _is.read(cache_tSenderInfo, 10, false);
        lPresenterUid = _is.read(lPresenterUid, 11, false);
        sPresenterNick = _is.read(sPresenterNick, 12, false);
        lRoomId = _is.read(lRoomId, 13, false);
        lTimestamp = _is.read(lTimestamp, 14, false);
        iComboScore = _is.read(iComboScore, 15, false);
        iQuickComboCount = _is.read(iQuickComboCount, 16, false);
        iComboGroup = _is.read(iComboGroup, 17, false);
        lRoomShowIncome = _is.read(lRoomShowIncome, 18, false);
        lTotalInCome = _is.read(lTotalInCome, 19, false);
        lLuckPayBack = _is.read(lLuckPayBack, 20, false);
        iLuckLevel = _is.read(iLuckLevel, 21, false);
        // Tag 22 closes the read, matching the last write; a new field would need tag 23 on both
        // sides.
        sMultiRoomUrl = _is.read(sMultiRoomUrl, 22, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Output order follows the tags, so the display text lines up with the wire layout.
        _ds.display(iItemType, "iItemType");
        _ds.display(iItemCount, "iItemCount");
        _ds.display(iClass, "iClass");
        _ds.display(sGiftName, "sGiftName");
        _ds.display(sGiftIcon, "sGiftIcon");
        _ds.display(iCost, "iCost");
        _ds.display(vEffectInfo, "vEffectInfo");
        _ds.display(lSenderUid, "lSenderUid");
        _ds.display(sSenderNick, "sSenderNick");
        _ds.display(sSendUserHeadIcon, "sSendUserHeadIcon");
        _ds.display(tSenderInfo, "tSenderInfo");
        _ds.display(lPresenterUid, "lPresenterUid");
        _ds.display(sPresenterNick, "sPresenterNick");
        _ds.display(lRoomId, "lRoomId");
        _ds.display(lTimestamp, "lTimestamp");
        _ds.display(iComboScore, "iComboScore");
        _ds.display(iQuickComboCount, "iQuickComboCount");
        _ds.display(iComboGroup, "iComboGroup");
        _ds.display(lRoomShowIncome, "lRoomShowIncome");
        _ds.display(lTotalInCome, "lTotalInCome");
        _ds.display(lLuckPayBack, "lLuckPayBack");
        _ds.display(iLuckLevel, "iLuckLevel");
        _ds.display(sMultiRoomUrl, "sMultiRoomUrl");
    }
}
