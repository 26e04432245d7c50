package com.duowan.Nimo;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct carrying a room id, a map of CDN line lists keyed by integer, a recommend code and a
 * list of code lines. Field tags 0 to 3 in writeTo and readFrom must stay in step with the peer's
 * schema.
 */
public final class RoomLineInfo extends JceStruct implements Cloneable {
    static Map<Integer, ArrayList<CdnLineInfo>> cache_mLineInfo;
    static ArrayList<CodeLine> cache_vCodeLines;
    public int iRecommendCode = 0;
    public long lRoomId = 0;
    public ArrayList<CodeLine> vCodeLines = null;
    public Map<Integer, ArrayList<CdnLineInfo>> mLineInfo = null;

    /**
     * Passes the field defaults back through the setters, so a new instance has room id 0,
     * recommend code 0 and both collections null.
     */
    public RoomLineInfo() {
        setLRoomId(this.lRoomId);
        setMLineInfo(this.mLineInfo);
        setIRecommendCode(this.iRecommendCode);
        setVCodeLines(this.vCodeLines);
    }
    public RoomLineInfo(long lRoomId, Map<Integer, ArrayList<CdnLineInfo>> mLineInfo, int iRecommendCode, ArrayList<CodeLine> vCodeLines) {
        setLRoomId(lRoomId);
        setMLineInfo(mLineInfo);
        setIRecommendCode(iRecommendCode);
        setVCodeLines(vCodeLines);
    }
    public long  getLRoomId() {
        return this.lRoomId;
    }
    public void  setLRoomId(long lRoomId) {
        this.lRoomId = lRoomId;
    }
    public Map<Integer, ArrayList<CdnLineInfo>> getMLineInfo() {
        return this.mLineInfo;
    }
    public void setMLineInfo(Map<Integer, ArrayList<CdnLineInfo>> mLineInfo) {
        this.mLineInfo = mLineInfo;
    }
    public int  getIRecommendCode() {
        return this.iRecommendCode;
    }
    public void  setIRecommendCode(int iRecommendCode) {
        this.iRecommendCode = iRecommendCode;
    }
    public ArrayList<CodeLine> getVCodeLines() {
        return this.vCodeLines;
    }
    public void setVCodeLines(ArrayList<CodeLine> vCodeLines) {
        this.vCodeLines = vCodeLines;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoomLineInfo roomLineInfo = (RoomLineInfo) obj;
        // Compares all four serialized fields, so two instances decoded from the same bytes are
        // equal.
        return JceUtil.equals(this.lRoomId, roomLineInfo.lRoomId) && JceUtil.equals(this.mLineInfo, roomLineInfo.mLineInfo) && JceUtil.equals(this.iRecommendCode, roomLineInfo.iRecommendCode) && JceUtil.equals(this.vCodeLines, roomLineInfo.vCodeLines);
    }

    @Override
    public int hashCode() {
        // Always returns 0 after printing a stack trace, so every instance lands in one hash
        // bucket and each call writes to the error stream.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares the map and list objects with this instance.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lRoomId, 0);
        // A null map or list is left out of the stream entirely instead of being written as empty;
        // the reader then sees the tag as absent.
        if (this.mLineInfo != null) {
            jceOutputStream.write(this.mLineInfo, 1);
        }
        jceOutputStream.write(this.iRecommendCode, 2);
        if (this.vCodeLines != null) {
            jceOutputStream.write(this.vCodeLines, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        setLRoomId(jceInputStream.read(this.lRoomId, 0, false));
        // The prototype map holds one entry with a sample key and a one-element list, which gives
        // the reader the key and element types it needs to decode tag 1.
        if (cache_mLineInfo == null) {
            cache_mLineInfo = new HashMap();
            Integer key = 0;
            ArrayList<CdnLineInfo> arrayList = new ArrayList<>();
            arrayList.add(new CdnLineInfo());
            cache_mLineInfo.put(key, arrayList);
        }
        // The tag is optional, so when it is absent the value set here comes from the stream's
        // handling of a missing field, not from a fresh empty map.
        setMLineInfo((Map) jceInputStream.read(cache_mLineInfo, 1, false));
        setIRecommendCode(jceInputStream.read(this.iRecommendCode, 2, false));
        // The single placeholder element tells the reader which element type to build for tag 3.
        if (cache_vCodeLines == null) {
            cache_vCodeLines = new ArrayList<>();
            cache_vCodeLines.add(new CodeLine());
        }
        setVCodeLines((ArrayList) jceInputStream.read(cache_vCodeLines, 3, false));
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.lRoomId, "lRoomId");
        jceDisplayer.display(this.mLineInfo, "mLineInfo");
        jceDisplayer.display(this.iRecommendCode, "iRecommendCode");
        jceDisplayer.display(this.vCodeLines, "vCodeLines");
    }

    public String className() {
        return "Nimo.RoomLineInfo";
    }

    public String fullClassName() {
        return "com.duowan.Nimo.RoomLineInfo";
    }
}
