/*
 * Carries the data for one recommended live room and converts it to and from the JCE tagged binary
 * format. Its nineteen fields map to tags 0 through 18 in declaration order. writeTo, readFrom,
 * equals, hashCode and display all follow that one order, so adding a field means touching each of
 * them with a fresh tag number. Number fields are always written; strings, the attribute map and
 * the user list are written only when non-null. readFrom decodes the map and list through static
 * prototypes shared by every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RecommendLiveRoomRsp extends JceStruct implements Cloneable {
    /**
     * A 64-bit value under tag 0; being a long, it keeps values beyond the int range through a
     * round trip.
     */
    public long lId = 0;
    /**
     * The string fields start as "" and not null, so a newly built instance writes every string
     * tag; only a null set later, or read back from a stream, drops the tag.
     */
    public String sRoomTheme = "";
    public String sAnchorAvatarUrl = "";
    /**
     * A second long, under tag 3, written and read just like lId.
     */
    public long lAnchorId = 0;
    /**
     * The int fields, tags 4, 5, 6, 8, 10, 13 and 14, are always written, so 0 goes on the wire
     * like any other value.
     */
    public int iViewerNum = 0;
    public int iLcid = 0;
    public int iHeat = 0;
    public String sCountryCode = "";
    public int iSex = 0;
    public String sStreamUrl = "";
    public int iPkState = 0;
    public String sExtra = "";
    public String sStream = "";
    public int iLiveType = 0;
    public int iTreasureBox = 0;
    public String mp4 = "";
    public String sOpenScreenshot = "";
    /**
     * Null by default, so tag 17 is left out of the output until a map is set.
     */
    public Map<String, String> mAttr = null;
    /**
     * Null by default, so tag 18 is omitted until a list is set; elements are LiveRoomMcUser
     * structs.
     */
    public ArrayList<LiveRoomMcUser> mcUserList = null;

    /**
     * Passes every field's initializer back through its setter, which leaves the numbers at 0, the
     * strings at "" and the map and list null.
     */
    public RecommendLiveRoomRsp() {
        setLId(this.lId);
        setSRoomTheme(this.sRoomTheme);
        setSAnchorAvatarUrl(this.sAnchorAvatarUrl);
        setLAnchorId(this.lAnchorId);
        setIViewerNum(this.iViewerNum);
        setILcid(this.iLcid);
        setIHeat(this.iHeat);
        setSCountryCode(this.sCountryCode);
        setISex(this.iSex);
        setSStreamUrl(this.sStreamUrl);
        setIPkState(this.iPkState);
        setSExtra(this.sExtra);
        setSStream(this.sStream);
        setILiveType(this.iLiveType);
        setITreasureBox(this.iTreasureBox);
        setMp4(this.mp4);
        setSOpenScreenshot(this.sOpenScreenshot);
        setMAttr(this.mAttr);
        setMcUserList(this.mcUserList);
    }

    /**
     * Takes all nineteen values in tag order; the map and list are stored by reference, so later
     * changes by the caller are visible here.
     */
    public RecommendLiveRoomRsp(long lId, String sRoomTheme, String sAnchorAvatarUrl, long lAnchorId, int iViewerNum, int iLcid, int iHeat, String sCountryCode, int iSex, String sStreamUrl, int iPkState, String sExtra, String sStream, int iLiveType, int iTreasureBox, String mp4, String sOpenScreenshot, Map<String, String> mAttr, ArrayList<LiveRoomMcUser> mcUserList) {
        setLId(lId);
        setSRoomTheme(sRoomTheme);
        setSAnchorAvatarUrl(sAnchorAvatarUrl);
        setLAnchorId(lAnchorId);
        setIViewerNum(iViewerNum);
        setILcid(iLcid);
        setIHeat(iHeat);
        setSCountryCode(sCountryCode);
        setISex(iSex);
        setSStreamUrl(sStreamUrl);
        setIPkState(iPkState);
        setSExtra(sExtra);
        setSStream(sStream);
        setILiveType(iLiveType);
        setITreasureBox(iTreasureBox);
        setMp4(mp4);
        setSOpenScreenshot(sOpenScreenshot);
        setMAttr(mAttr);
        setMcUserList(mcUserList);
    }

    public long getLId() {
        return this.lId;
    }

    public void setLId(long lId) {
        this.lId = lId;
    }

    public String getSRoomTheme() {
        return this.sRoomTheme;
    }

    public void setSRoomTheme(String sRoomTheme) {
        this.sRoomTheme = sRoomTheme;
    }

    public String getSAnchorAvatarUrl() {
        return this.sAnchorAvatarUrl;
    }

    public void setSAnchorAvatarUrl(String sAnchorAvatarUrl) {
        this.sAnchorAvatarUrl = sAnchorAvatarUrl;
    }

    public long getLAnchorId() {
        return this.lAnchorId;
    }

    public void setLAnchorId(long lAnchorId) {
        this.lAnchorId = lAnchorId;
    }

    public int getIViewerNum() {
        return this.iViewerNum;
    }

    public void setIViewerNum(int iViewerNum) {
        this.iViewerNum = iViewerNum;
    }

    public int getILcid() {
        return this.iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public int getIHeat() {
        return this.iHeat;
    }

    public void setIHeat(int iHeat) {
        this.iHeat = iHeat;
    }

    public String getSCountryCode() {
        return this.sCountryCode;
    }

    public void setSCountryCode(String sCountryCode) {
        this.sCountryCode = sCountryCode;
    }

    public int getISex() {
        return this.iSex;
    }

    public void setISex(int iSex) {
        this.iSex = iSex;
    }

    public String getSStreamUrl() {
        return this.sStreamUrl;
    }

    public void setSStreamUrl(String sStreamUrl) {
        this.sStreamUrl = sStreamUrl;
    }

    public int getIPkState() {
        return this.iPkState;
    }

    public void setIPkState(int iPkState) {
        this.iPkState = iPkState;
    }

    public String getSExtra() {
        return this.sExtra;
    }

    public void setSExtra(String sExtra) {
        this.sExtra = sExtra;
    }

    public String getSStream() {
        return this.sStream;
    }

    public void setSStream(String sStream) {
        this.sStream = sStream;
    }

    public int getILiveType() {
        return this.iLiveType;
    }

    public void setILiveType(int iLiveType) {
        this.iLiveType = iLiveType;
    }

    public int getITreasureBox() {
        return this.iTreasureBox;
    }

    public void setITreasureBox(int iTreasureBox) {
        this.iTreasureBox = iTreasureBox;
    }

    public String getMp4() {
        return this.mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public String getSOpenScreenshot() {
        return this.sOpenScreenshot;
    }

    public void setSOpenScreenshot(String sOpenScreenshot) {
        this.sOpenScreenshot = sOpenScreenshot;
    }

    public Map<String, String> getMAttr() {
        return this.mAttr;
    }

    public void setMAttr(Map<String, String> mAttr) {
        // Stores the given map itself, with no copy and no null check.
        this.mAttr = mAttr;
    }

    public ArrayList<LiveRoomMcUser> getMcUserList() {
        return this.mcUserList;
    }

    public void setMcUserList(ArrayList<LiveRoomMcUser> mcUserList) {
        this.mcUserList = mcUserList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RecommendLiveRoomRsp recommendLiveRoomRsp = (RecommendLiveRoomRsp) o;
        // Compares all nineteen fields through JceUtil.equals, and any single difference makes the
        // result false; the getClass check above means a subclass instance never matches.
        if (JceUtil.equals(this.lId, recommendLiveRoomRsp.lId) && JceUtil.equals(this.sRoomTheme, recommendLiveRoomRsp.sRoomTheme) && JceUtil.equals(this.sAnchorAvatarUrl, recommendLiveRoomRsp.sAnchorAvatarUrl) && JceUtil.equals(this.lAnchorId, recommendLiveRoomRsp.lAnchorId) && JceUtil.equals(this.iViewerNum, recommendLiveRoomRsp.iViewerNum) && JceUtil.equals(this.iLcid, recommendLiveRoomRsp.iLcid) && JceUtil.equals(this.iHeat, recommendLiveRoomRsp.iHeat) && JceUtil.equals(this.sCountryCode, recommendLiveRoomRsp.sCountryCode) && JceUtil.equals(this.iSex, recommendLiveRoomRsp.iSex) && JceUtil.equals(this.sStreamUrl, recommendLiveRoomRsp.sStreamUrl) && JceUtil.equals(this.iPkState, recommendLiveRoomRsp.iPkState) && JceUtil.equals(this.sExtra, recommendLiveRoomRsp.sExtra) && JceUtil.equals(this.sStream, recommendLiveRoomRsp.sStream) && JceUtil.equals(this.iLiveType, recommendLiveRoomRsp.iLiveType) && JceUtil.equals(this.iTreasureBox, recommendLiveRoomRsp.iTreasureBox) && JceUtil.equals(this.mp4, recommendLiveRoomRsp.mp4) && JceUtil.equals(this.sOpenScreenshot, recommendLiveRoomRsp.sOpenScreenshot) && JceUtil.equals(this.mAttr, recommendLiveRoomRsp.mAttr) && JceUtil.equals(this.mcUserList, recommendLiveRoomRsp.mcUserList)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Feeds the same nineteen fields, in the same order as equals, into Arrays.hashCode, so
        // two equal rooms give the same hash.
        return Arrays.hashCode(new int[] {JceUtil.hashCode(this.lId), JceUtil.hashCode(this.sRoomTheme), JceUtil.hashCode(this.sAnchorAvatarUrl), JceUtil.hashCode(this.lAnchorId), JceUtil.hashCode(this.iViewerNum), JceUtil.hashCode(this.iLcid), JceUtil.hashCode(this.iHeat), JceUtil.hashCode(this.sCountryCode), JceUtil.hashCode(this.iSex), JceUtil.hashCode(this.sStreamUrl), JceUtil.hashCode(this.iPkState), JceUtil.hashCode(this.sExtra), JceUtil.hashCode(this.sStream), JceUtil.hashCode(this.iLiveType), JceUtil.hashCode(this.iTreasureBox), JceUtil.hashCode(this.mp4), JceUtil.hashCode(this.sOpenScreenshot), JceUtil.hashCode(this.mAttr), JceUtil.hashCode(this.mcUserList)});
    }

    public Object clone() {
        try {
            // Delegates to the superclass clone; if that throws CloneNotSupportedException, null
            // is returned.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    /**
     * Worked case: a default instance writes tags 0 through 16, with its numbers as 0 and its
     * strings as "", and omits tags 17 and 18 because the map and list are null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lId, 0);
        // Each reference field is checked for null before writing, and a skipped tag is simply
        // absent on the wire.
        if (this.sRoomTheme != null) {
            jceOutputStream.write(this.sRoomTheme, 1);
        }
        if (this.sAnchorAvatarUrl != null) {
            jceOutputStream.write(this.sAnchorAvatarUrl, 2);
        }
        jceOutputStream.write(this.lAnchorId, 3);
        jceOutputStream.write(this.iViewerNum, 4);
        jceOutputStream.write(this.iLcid, 5);
        jceOutputStream.write(this.iHeat, 6);
        if (this.sCountryCode != null) {
            jceOutputStream.write(this.sCountryCode, 7);
        }
        jceOutputStream.write(this.iSex, 8);
        if (this.sStreamUrl != null) {
            jceOutputStream.write(this.sStreamUrl, 9);
        }
        // Tag 10 follows sStreamUrl at tag 9; the numbers must stay identical to those in
        // readFrom.
        jceOutputStream.write(this.iPkState, 10);
        if (this.sExtra != null) {
            jceOutputStream.write(this.sExtra, 11);
        }
        if (this.sStream != null) {
            jceOutputStream.write(this.sStream, 12);
        }
        jceOutputStream.write(this.iLiveType, 13);
        jceOutputStream.write(this.iTreasureBox, 14);
        if (this.mp4 != null) {
            jceOutputStream.write(this.mp4, 15);
        }
        if (this.sOpenScreenshot != null) {
            jceOutputStream.write(this.sOpenScreenshot, 16);
        }
        // The map goes out whole under tag 17, carrying all of its entries.
        if (this.mAttr != null) {
            jceOutputStream.write(this.mAttr, 17);
        }
        if (this.mcUserList != null) {
            jceOutputStream.write(this.mcUserList, 18);
        }
    }

    // Prototype values that tell the stream which types to decode; created on first read.
    static Map<String, String> cache_mAttr;
    /**
     * The list prototype holds one LiveRoomMcUser, and that element's type is what the decoder
     * uses for the items of tag 18.
     */
    static ArrayList<LiveRoomMcUser> cache_mcUserList;

    /**
     * Reads tags 0 to 18 in the ascending order writeTo emits them, and marks each one as not
     * required, so a stream missing any tag raises no error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // The number reads receive the current field value, which is kept when the tag is absent.
        setLId(jceInputStream.read(this.lId, 0, false));
        // readString takes no current value, so the "" default is not passed as a fallback;
        // whatever the stream returns for this tag replaces it.
        setSRoomTheme(jceInputStream.readString(1, false));
        setSAnchorAvatarUrl(jceInputStream.readString(2, false));
        setLAnchorId(jceInputStream.read(this.lAnchorId, 3, false));
        setIViewerNum(jceInputStream.read(this.iViewerNum, 4, false));
        setILcid(jceInputStream.read(this.iLcid, 5, false));
        setIHeat(jceInputStream.read(this.iHeat, 6, false));
        setSCountryCode(jceInputStream.readString(7, false));
        setISex(jceInputStream.read(this.iSex, 8, false));
        setSStreamUrl(jceInputStream.readString(9, false));
        setIPkState(jceInputStream.read(this.iPkState, 10, false));
        setSExtra(jceInputStream.readString(11, false));
        setSStream(jceInputStream.readString(12, false));
        setILiveType(jceInputStream.read(this.iLiveType, 13, false));
        setITreasureBox(jceInputStream.read(this.iTreasureBox, 14, false));
        setMp4(jceInputStream.readString(15, false));
        setSOpenScreenshot(jceInputStream.readString(16, false));
        // The map prototype is built once, with a single entry whose key and value are both
        // Strings; that is how the decoder learns the map's types.
        if (cache_mAttr == null) {
            cache_mAttr = new HashMap<>();
            cache_mAttr.put("", "");
        }
        // The raw Map cast is unchecked; the entry types come only from the prototype above.
        setMAttr((Map) jceInputStream.read(cache_mAttr, 17, false));
        if (cache_mcUserList == null) {
            cache_mcUserList = new ArrayList<>();
            LiveRoomMcUser cache_mcUserList_element = new LiveRoomMcUser();
            cache_mcUserList.add(cache_mcUserList_element);
        }
        // The read result, not the prototype, becomes the field, so instances do not share the
        // decoded list.
        setMcUserList((ArrayList) jceInputStream.read(cache_mcUserList, 18, false));
    }

    public void display(StringBuilder sb, int i) {
        // Appends all nineteen fields with their names to sb at indent level i, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lId, "lId");
        jceDisplayer.display(this.sRoomTheme, "sRoomTheme");
        jceDisplayer.display(this.sAnchorAvatarUrl, "sAnchorAvatarUrl");
        jceDisplayer.display(this.lAnchorId, "lAnchorId");
        jceDisplayer.display(this.iViewerNum, "iViewerNum");
        jceDisplayer.display(this.iLcid, "iLcid");
        jceDisplayer.display(this.iHeat, "iHeat");
        jceDisplayer.display(this.sCountryCode, "sCountryCode");
        jceDisplayer.display(this.iSex, "iSex");
        jceDisplayer.display(this.sStreamUrl, "sStreamUrl");
        jceDisplayer.display(this.iPkState, "iPkState");
        jceDisplayer.display(this.sExtra, "sExtra");
        jceDisplayer.display(this.sStream, "sStream");
        jceDisplayer.display(this.iLiveType, "iLiveType");
        jceDisplayer.display(this.iTreasureBox, "iTreasureBox");
        jceDisplayer.display(this.mp4, "mp4");
        jceDisplayer.display(this.sOpenScreenshot, "sOpenScreenshot");
        jceDisplayer.display(this.mAttr, "mAttr");
        jceDisplayer.display(this.mcUserList, "mcUserList");
    }

    public String className() {
        // Short name with only the Show prefix; fullClassName adds the com.duowan package.
        return "Show.RecommendLiveRoomRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.RecommendLiveRoomRsp";
    }
}
